/*
 * Extends RecyclerView to draw a scrollbar thumb over its children and to take over touches near
 * the right edge. Both happen only while the profile's isEnabledFastScrollbar is on. The thumb's
 * top follows the scroll offset as a fraction of the scrollable range. A down press within three
 * thumb widths of the right edge starts a drag. Each later move jumps to the item at the same
 * fraction of the view's height until the finger lifts or the gesture is cancelled. The colours
 * and the flag are read from the profile on every draw.
 */
package com.java.launcher.allapps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.java.launcher.DeviceProfile;
import com.java.launcher.Launcher;

/**
 * The grid of an app list. While isEnabledFastScrollbar is on, a scrollbar thumb on the end edge
 * shows the position; dragging it (drawn in the active colour) scrolls the list.
 */
public class AllAppsRecyclerView extends RecyclerView {
    private final DeviceProfile mProfile;
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThumbWidth;
    private final int mThumbHeight;
    private boolean mThumbDragging;

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be the Launcher, or this cast throws.
        mProfile = ((Launcher) context).getDeviceProfile();
        float density = getResources().getDisplayMetrics().density;
        // The thumb is 6 by 48 density-independent pixels; at density 2.0 that is 12 by 96 px.
        mThumbWidth = (int) (6 * density);
        mThumbHeight = (int) (48 * density);
        // This clears the will-not-draw flag so the overridden draw runs and paints the thumb.
        setWillNotDraw(false);
    }

    /** The grid reads its apps through its adapter. */
    public void setApps(AlphabeticalAppsList apps) {
    }

    public void setNumAppsPerRow(DeviceProfile profile, int numAppsPerRow) {
        // View type 0 is the grid adapter's app icon. The pool keeps six rows of icons, for
        // example 24 with 4 per row.
        getRecycledViewPool().setMaxRecycledViews(0, numAppsPerRow * 6);
    }

    public void updateBackgroundPadding(Rect padding) {
        // Only the side padding is replaced; the top and bottom padding are kept.
        setPadding(padding.left, getPaddingTop(), padding.right, getPaddingBottom());
    }

    public int getMaxScrollbarWidth() {
        return mThumbWidth;
    }

    public void scrollToTop() {
        scrollToPosition(0);
    }

    public void reset() {
        scrollToTop();
    }

    public void onSearchResultsChanged() {
        scrollToTop();
    }

    private int thumbTop() {
        // The thumb maps the offset into the free track. For example, offset 500 of a range of
        // 1000 on a 1000 px view with a 96 px thumb puts the top at 452. When everything fits, the
        // range is 0 and the thumb stays at the top.
        int range = computeVerticalScrollRange() - computeVerticalScrollExtent();
        float fraction = range > 0 ? (float) computeVerticalScrollOffset() / range : 0;
        return (int) (fraction * (getHeight() - mThumbHeight));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mProfile.isEnabledFastScrollbar) {
            // The active colour shows while a drag is in progress.
            mThumbPaint.setColor(mThumbDragging ? mProfile.fastScrollbarActiveColor : mProfile.fastScrollbarInactiveColor);
            int top = thumbTop();
            canvas.drawRect(getWidth() - mThumbWidth, top, getWidth(), top + mThumbHeight, mThumbPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on the down press sends that event and the rest of the gesture to
        // onTouchEvent instead of the children.
        if (mProfile.isEnabledFastScrollbar && ev.getAction() == MotionEvent.ACTION_DOWN
                && ev.getX() >= getWidth() - 3 * mThumbWidth) {
            mThumbDragging = true;
            invalidate();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mThumbDragging) {
            return super.onTouchEvent(ev);
        }
        // Lifting or cancelling ends the drag, and the invalidate below repaints the thumb in the
        // inactive colour.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mThumbDragging = false;
        } else if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            // The y position is clamped to 0..1. For example, y 300 on a 600 px view with 41 items
            // scrolls to position 20. Positions count row breaks as well as apps.
            float fraction = Math.max(0, Math.min(1, ev.getY() / getHeight()));
            ((GridLayoutManager) getLayoutManager()).scrollToPositionWithOffset(
                    (int) (fraction * (getAdapter().getItemCount() - 1)), 0);
        }
        invalidate();
        // Every event is consumed while dragging, so the list does not also scroll by touch.
        return true;
    }
}
