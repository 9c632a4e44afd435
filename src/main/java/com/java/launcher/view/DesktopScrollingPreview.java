/*
 * Shows a scrollable row of mock home-screen pages so that a scrolling effect can be previewed.
 * Each page is a four-column CellLayout built by insertNewWorkspaceScreen, with a dummy search bar
 * across the top row and four preview icons along the bottom row. A page's id is stored in
 * mWorkspaceScreens and its position in mScreenOrder, which stays in step with the child index. On
 * every scroll step, screenScrolled lets the base class handle the scroll, then fades each page's
 * contents by its scroll progress, reveals the custom content page once it slides in, and switches
 * hardware layers on for the visible pages.
 */
package com.java.launcher.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.java.launcher.BubbleTextPreview;
import com.java.launcher.CellLayout;
import com.java.launcher.Launcher;
import com.java.launcher.PagedView;
import com.java.launcher.R;
import com.java.launcher.activity.DesktopScrollingEffectActivity;
import com.java.launcher.model.AppsInfoPreview;
import com.java.launcher.util.FontTypefaceUtils;
import com.java.launcher.util.LongArrayMap;

import java.util.ArrayList;

public class DesktopScrollingPreview extends PagedView{

    // State variables
    private float mLastCustomContentScrollProgress = -1;

    /**
     * Gate for enableHwLayersOnVisiblePages; while false, page layer states are left as they are.
     */
    boolean mChildrenLayersEnabled = true;

    Launcher mLauncher;

    /**
     * Scratch pair that getVisiblePages fills on each scroll; reused rather than allocated per
     * frame.
     */
    private int[] mTempVisiblePagesRange = new int[2];

    /**
     * Marks a trailing empty screen in mScreenOrder; insertNewWorkspaceScreenBeforeEmptyScreen
     * places new pages in front of it.
     */
    static final long EXTRA_EMPTY_SCREEN_ID = -201;
    /**
     * Counts as custom content only when it is the first entry of mScreenOrder.
     */
    private static final long CUSTOM_CONTENT_SCREEN_ID = -301;
    /**
     * Screen ids in page order; entry i matches child i because both are inserted at the same
     * index.
     */
    ArrayList<Long> mScreenOrder = new ArrayList<Long>();
    LongArrayMap<CellLayout> mWorkspaceScreens = new LongArrayMap<CellLayout>();
    /**
     * Kept so that enableLayoutTransitions can restore it after disableLayoutTransitions clears
     * it.
     */
    private LayoutTransition mLayoutTransition;


    /**
     * Stays null until setScrollingEffect is called or the first scroll reads the profile value;
     * "none" turns fading off.
     */
    private String scrollingEffect;

    public int mDefaultPage;
    public int mOriginalDefaultPage;

    public DesktopScrollingPreview(Context context) {
        super(context);
    }

    public DesktopScrollingPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesktopScrollingPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attribute index 0 sets the default page, with 0 as the fallback. The layout constructor
        // comes here too; only the one-argument constructor skips it and initPage.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Workspace, defStyle, 0);
        mOriginalDefaultPage = mDefaultPage = a.getInt(0, 0);
        a.recycle();

        initPage();
    }
    protected void initPage() {
        // Lets this view's own drawing run, and lets children draw outside their bounds and the
        // padding.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        setupLayoutTransition();

    }
    /**
     * Only removals animate, covering both the view that disappears and the shift of its
     * neighbours; added pages appear without animation.
     */
    private void setupLayoutTransition() {
        mLayoutTransition = new LayoutTransition();
        mLayoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        mLayoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        mLayoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        setLayoutTransition(mLayoutTransition);
    }
    void enableLayoutTransitions() {
        setLayoutTransition(mLayoutTransition);
    }

    void disableLayoutTransitions() {
        setLayoutTransition(null);
    }
    @Override
    protected void getEdgeVerticalPostion(int[] pos) {
        // The vertical edge is taken from the top and bottom of the last page.
        final View child = getChildAt(getPageCount() - 1);
        // pos must hold two values: top first, then bottom.
        pos[0] = child.getTop();
        pos[1] = child.getBottom();
    }
    @Override
    protected void onUnhandledTap(MotionEvent ev) {
    }
    int getPageCount() {
        // Every child counts as a page, including any custom content page.
        return getChildCount();
    }
    @Override
    protected void screenScrolled(int screenCenter) {
        super.screenScrolled(screenCenter);
        // The base class handles the scroll first; then contents fade, the custom page is revealed
        // and layers follow the visible range.
        updatePageAlphaValues(screenCenter);
        updateStateForCustomContent(screenCenter);
        enableHwLayersOnVisiblePages();
    }
    private void updatePageAlphaValues(int screenCenter) {

        if (scrollingEffect == null) {
            scrollingEffect = profile.desktopTransitionEffect;
        }

        // With "none", alphas are not touched. Example: if getScrollProgress returns 0.25 or
        // -0.25, alpha is 0.75; at 1 or -1 it is 0.
        if (!scrollingEffect.equals("none")) {
            int childCount = getChildCount();
            // Starts after the custom content page, so that page is never faded.
            for (int i = numCustomPages(); i < childCount; i++) {
                CellLayout child = (CellLayout) getChildAt(i);
                if (child != null) {
                    float scrollProgress = getScrollProgress(screenCenter, child, i);
                    float alpha = 1 - Math.abs(scrollProgress);
                    // Alpha goes on the shortcuts-and-widgets child, which also carries the panel
                    // background set at creation, so the background fades too.
                    child.getShortcutsAndWidgets().setAlpha(alpha);
                }
            }
        }
    }
    public int numCustomPages() {
        return hasCustomContent() ? 1 : 0;
    }
    public boolean hasCustomContent() {
        // The Long is unboxed, so the id's value is compared, not the object.
        return mScreenOrder.size() > 0 && mScreenOrder.get(0) == CUSTOM_CONTENT_SCREEN_ID;
    }
    private void updateStateForCustomContent(int screenCenter) {
        float progress = 0;
        if (hasCustomContent()) {
            int index = mScreenOrder.indexOf(CUSTOM_CONTENT_SCREEN_ID);
            int scrollDelta = getScrollX() - getScrollForPage(index) -
                    getLayoutTransitionOffsetForPage(index);
            // Example: with the custom page at scroll 0, the next page at 1000, scrollX at 250 and
            // no layout offset, progress is (1000 - 250) / 1000 = 0.75; once scrollX passes 1000,
            // progress turns negative and is clamped to 0.
            float scrollRange = getScrollForPage(index + 1) - getScrollForPage(index);
            float translationX = scrollRange - scrollDelta;
            progress = (scrollRange - scrollDelta) / scrollRange;

            translationX = mIsRtl ? Math.min(0, translationX) : Math.max(0, translationX);
            progress = Math.max(0, progress);
        }

        // Acts only when progress has changed. Without custom content, progress stays 0 and the
        // progress > 0 test comes first, so a missing custom screen is never read.
        if (Float.compare(progress, mLastCustomContentScrollProgress) != 0) {
            CellLayout customScreen = mWorkspaceScreens.get(CUSTOM_CONTENT_SCREEN_ID);

            // Make the custom content screen visible once it starts scrolling in
            if (progress > 0 && customScreen.getVisibility() != VISIBLE) {
                customScreen.setVisibility(VISIBLE);
            }

            mLastCustomContentScrollProgress = progress;
        }
    }
    private void enableHwLayersOnVisiblePages() {
        if (mChildrenLayersEnabled) {
            // Enable layers for the visible pages, plus a neighbour when only one page is visible.
            int screenCount = getChildCount();

            getVisiblePages(mTempVisiblePagesRange);
            int leftScreen = mTempVisiblePagesRange[0];
            int rightScreen = mTempVisiblePagesRange[1];

            // Example: with five pages and a range of [2,2], the right end becomes 3; with [4,4]
            // it cannot grow, so the left end becomes 3.
            if (leftScreen == rightScreen) {
                // if only one page needs a hw layer, the other page in the transition
                // is just the one to the right or left
                if (rightScreen < screenCount - 1) {
                    rightScreen++;
                } else if (leftScreen > 0) {
                    leftScreen--;
                }
            }

            CellLayout customScreen = mWorkspaceScreens.get(CUSTOM_CONTENT_SCREEN_ID);
            for (int i = 0; i < screenCount; i++) {
                final CellLayout cl = (CellLayout) getPageAt(i);
                // The custom content page never gets a layer; pages outside the range or not drawn
                // have their layers switched off.
                boolean layerRequired = (cl != customScreen) &&
                        (leftScreen <= i && i <= rightScreen) && shouldDrawChild(cl);
                cl.enableHardwareLayer(layerRequired);
            }
        }
    }
    public long insertNewWorkspaceScreenBeforeEmptyScreen(long screenId) {
        // Find the index to insert this view into.  If the empty screen exists, then
        // insert it before that.
        int insertIndex = mScreenOrder.indexOf(EXTRA_EMPTY_SCREEN_ID);
        // Example: the order [10, 11, -201] gives index 2, so the new id lands between 11 and
        // -201; with no empty screen, the page is appended.
        if (insertIndex < 0) {
            insertIndex = mScreenOrder.size();
        }
        return insertNewWorkspaceScreen(screenId, insertIndex);
    }
    public long insertNewWorkspaceScreen(long screenId) {
        // Appends after the last child.
        return insertNewWorkspaceScreen(screenId, getChildCount());
    }
    public long insertNewWorkspaceScreen(long screenId, int insertIndex) {
        // Duplicate ids are rejected before anything is inflated, so a failed call leaves the map,
        // the order list and the children unchanged.
        if (mWorkspaceScreens.containsKey(screenId)) {
            throw new RuntimeException("Screen id " + screenId + " already exists!");
        }
        // The grid is always four columns wide; rows come from profile.inv.defaultNumRows and icon
        // size from profile.iconSizePx.
        int countX = 4;
        int countY = profile.inv.defaultNumRows;
        int iconSize = profile.iconSizePx;

        // The view must be hosted by DesktopScrollingEffectActivity, or this cast throws
        // ClassCastException.
        DesktopScrollingEffectActivity context = ((DesktopScrollingEffectActivity)getContext());
        CellLayout newScreen =
                (CellLayout) context.getLayoutInflater().inflate(R.layout.workspace_screen, this, false);
        newScreen.setGridSize(countX, countY);
        newScreen.setIsHotseat(false);

        {

            View searchBar =
                    context.getLayoutInflater().inflate(R.layout.search_bar_dummy_layout, newScreen, false);

            TextView txtSearchBar = searchBar.findViewById(R.id.txt_search_bar);
            txtSearchBar.setTypeface(FontTypefaceUtils.getFont(getContext(), 5));

            LinearLayout.LayoutParams textLayoutParam = (LinearLayout.LayoutParams) txtSearchBar.getLayoutParams();
            textLayoutParam.width = android.widget.FrameLayout.LayoutParams.MATCH_PARENT;
            // Search bar text is one icon tall in pixels and fills the width of its span.
            textLayoutParam.height = iconSize;
            txtSearchBar.setLayoutParams(textLayoutParam);

            // Takes cell (0,0) across all columns in a single row and cannot be reordered.
            CellLayout.LayoutParams searchParams = new CellLayout.LayoutParams(0, 0, countX, 1);
            searchParams.canReorder = false;
            newScreen.setIsHotseat(false);
            newScreen.addViewToCellLayout(searchBar, 0, searchBar.getId(), searchParams, true);
        }


        for (int i = 0; i < countX; i++) {
            AppsInfoPreview info = new AppsInfoPreview(i, context);

            BubbleTextPreview icon = (BubbleTextPreview) context.getLayoutInflater().inflate(
                    R.layout.all_apps_icon_preview, newScreen, false);

            icon.applyInfoPreview4Effect(info);

            // Icon i goes in column i of the bottom row (countY - 1), one icon per column.
            CellLayout.LayoutParams lp = new CellLayout.LayoutParams(i, countY - 1, 1, 1);
            lp.canReorder = false;
            newScreen.setIsHotseat(false);
            newScreen.addViewToCellLayout(icon, i, icon.getId(), lp, true);

        }

        // Content is drawn through a hardware layer, and the panel drawable set on the next line
        // is faded along with it.
        newScreen.getShortcutsAndWidgets().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        newScreen.getShortcutsAndWidgets().setBackground(ContextCompat.getDrawable(getContext(),R.drawable.screenpanel));
        // Map, order list and children are updated together, so entry i of mScreenOrder stays the
        // id of child i.
        mWorkspaceScreens.put(screenId, newScreen);
        mScreenOrder.add(insertIndex, screenId);
        addView(newScreen, insertIndex);
        return screenId;
    }
    public void setScrollingEffect(String scrollingEffect) {
        // Replaces the profile value; takes effect on the next scroll.
        this.scrollingEffect = scrollingEffect;
    }
}
