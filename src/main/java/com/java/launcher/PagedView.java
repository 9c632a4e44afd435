/*
 * Lays its children out as a row of pages, each the view's inner size and one view width apart,
 * and scrolls the row by horizontal drags. Both touch handlers share the down x, the last x, the
 * drag flag and a VelocityTracker. On release the scroll snaps to a page chosen from position and
 * fling speed. A Runnable steps the snap's Scroller once per animation frame, and each scroll
 * change passes the screen centre to screenScrolled, which gives every page its progress through
 * the transition effect if one is set.
 */
package com.java.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.java.launcher.transition.TransitionEffect;

/**
 * Pages laid side by side, one screen wide each. A horizontal swipe scrolls them and the release
 * snaps to a page; screenScrolled runs on every scroll change.
 */
public abstract class PagedView extends ViewGroup {
    /**
     * The threshold is in pixels per second, matching computeCurrentVelocity(1000) on release.
     */
    private static final int FLING_VELOCITY = 500;

    protected DeviceProfile profile;
    protected boolean mIsRtl;
    protected int mCurrentPage;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mIsBeingDragged;
    private TransitionEffect mTransitionEffect;

    public PagedView(Context context) {
        this(context, null);
    }

    public PagedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The settings previews run in other activities, so the profile comes from the live launcher.
        Launcher launcher = LauncherAppState.getInstance().getLauncher();
        if (launcher != null) {
            profile = launcher.getDeviceProfile();
        }
        mIsRtl = Utilities.isRtl(getResources());
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected abstract void getEdgeVerticalPostion(int[] pos);

    protected abstract void onUnhandledTap(MotionEvent ev);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each page gets exactly the inner size, so all pages share one width.
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i starts at i view widths, so scrolling to getScrollForPage(i) shows that page;
            // with a width of 1080, page 2 sits at 2160.
            int left = getScrollForPage(i) + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        // Jumps to the current page only when no snap or drag is running, so a relayout does not
        // cut one short.
        if (mScroller.isFinished() && !mIsBeingDragged) {
            scrollTo(getScrollForPage(mCurrentPage), 0);
        }
        screenScrolled(getScrollX() + getWidth() / 2);
    }

    public int getScrollForPage(int index) {
        return index * getWidth();
    }

    /**
     * Because onLayout places page i at getScrollForPage(i) plus left padding, this leaves only
     * the page's x translation, or 0 if no page has that index.
     */
    public int getLayoutTransitionOffsetForPage(int index) {
        View page = getChildAt(index);
        return page == null ? 0 : (int) page.getX() - getScrollForPage(index) - getPaddingLeft();
    }

    /** How far the page is from the screen centre, from -1 (one screen left) to 1 (one screen right). */
    public float getScrollProgress(int screenCenter, View page, int index) {
        // The width is floored at 1 to avoid dividing by zero before layout. With width 1000 and
        // centre 1500, page 1 gives 0, page 0 gives 1 and page 2 gives -1.
        int width = Math.max(1, getWidth());
        float progress = (screenCenter - (getScrollForPage(index) + width / 2f)) / width;
        return Math.max(-1f, Math.min(1f, progress));
    }

    public void getVisiblePages(int[] range) {
        int width = Math.max(1, getWidth());
        // With width 1000, scrollX 1500 gives pages 1 to 2, while scrollX 1000 gives only page 1;
        // the end is capped at the last child.
        range[0] = Math.max(0, getScrollX() / width);
        range[1] = Math.min(getChildCount() - 1, (getScrollX() + width - 1) / width);
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    protected boolean shouldDrawChild(View child) {
        return child.getVisibility() == VISIBLE && child.getAlpha() > 0;
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mTransitionEffect = effect;
        screenScrolled(getScrollX() + getWidth() / 2);
    }

    /** Called with the x coordinate of the screen centre whenever the pages scroll. */
    protected void screenScrolled(int screenCenter) {
        if (mTransitionEffect != null) {
            for (int i = 0; i < getChildCount(); i++) {
                mTransitionEffect.screenScrolled(getChildAt(i), getScrollProgress(screenCenter, getChildAt(i), i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        screenScrolled(l + getWidth() / 2);
    }

    public void snapToPage(int page) {
        // The page is clamped to a valid index, and with no children it becomes 0.
        page = Math.max(0, Math.min(getChildCount() - 1, page));
        mCurrentPage = page;
        // Animates from the current scroll over the remaining distance, using the Scroller's
        // default duration.
        mScroller.startScroll(getScrollX(), 0, getScrollForPage(page) - getScrollX(), 0);
        postOnAnimation(mScrollStep);
    }

    public void setCurrentPage(int page) {
        // Stopping the Scroller also ends a running step chain, because the next
        // computeScrollOffset returns false.
        mScroller.forceFinished(true);
        mCurrentPage = Math.max(0, Math.min(getChildCount() - 1, page));
        scrollTo(getScrollForPage(mCurrentPage), 0);
    }

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A down while a snap is still moving counts as a drag at once, so the touch
                // catches the page.
                mIsBeingDragged = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // mLastX is reset where the slop is crossed, so the first scrollBy starts here
                // instead of jumping by the slop.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastX = ev.getX();
                }
                break;
        }
        trackVelocity(ev);
        // Returning true takes the gesture from the children, and the rest of it goes to
        // onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                if (mIsBeingDragged) {
                    // The scroll moves opposite to the finger: a 20 px move left scrolls the
                    // content 20 px right.
                    scrollBy((int) (mLastX - ev.getX()), 0);
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    // The nearest page by position is taken first, and a fast fling overrides it.
                    // With width 1000, page 1 current and scrollX 1300, rounding gives 1, and a
                    // velocity of -800 moves it to page 2. At scrollX 1700 the rounded page is
                    // already 2 and stays.
                    int page = Math.round((float) getScrollX() / Math.max(1, getWidth()));
                    if (velocity > FLING_VELOCITY && page >= mCurrentPage) {
                        page = mCurrentPage - 1;
                    } else if (velocity < -FLING_VELOCITY && page <= mCurrentPage) {
                        page = mCurrentPage + 1;
                    }
                    snapToPage(page);
                } else {
                    // A release without a drag counts as a tap and goes to the subclass.
                    onUnhandledTap(ev);
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    // A cancelled drag returns to the page it started from.
                    snapToPage(mCurrentPage);
                }
                endDrag();
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        // The tracker is obtained lazily, because endDrag recycles it and clears the field after
        // each gesture.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void endDrag() {
        mIsBeingDragged = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
