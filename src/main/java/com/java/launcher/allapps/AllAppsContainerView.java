/*
 * Hosts the app drawer, which has two views of the installed apps: a flat alphabetical list (mApps
 * feeding mAdapter and mAppsRecyclerView) that search results and section filters work on, and a
 * ViewPager of tab pages, each an AllAppsSmartTabContainerView tagged with an AppsTabModel. App
 * changes go to the flat list first and then to each page whose tab id matches the app's tabId.
 * The constructor reads sizes and builds the list objects. onFinishInflate finds the child views,
 * wires the recycler view and then runs updateBackgroundAndPaddings, which chains into the search
 * bar, tab strip and reveal background setup. onMeasure recomputes column counts. Key, touch and
 * long-press handling route typing into search, taps outside the apps back to the workspace, and
 * icon drags to the launcher.
 */
package com.java.launcher.allapps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.java.launcher.AppInfo;
import com.java.launcher.CellLayout;
import com.java.launcher.DeleteDropTarget;
import com.java.launcher.DeviceProfile;
import com.java.launcher.DragSource;
import com.java.launcher.DropTarget;
import com.java.launcher.Folder;
import com.java.launcher.ItemInfo;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherTransitionable;
import com.java.launcher.R;
import com.java.launcher.Utilities;
import com.java.launcher.Workspace;
import com.java.launcher.adapter.AllAppsCustomPagerAdapter;
import com.java.launcher.compat.AlphabeticIndexCompat;
import com.java.launcher.model.AppsTabModel;
import com.java.launcher.model.FooterAppInfo;
import com.java.launcher.model.GroupAppInfo;
import com.java.launcher.model.GroupAppList;
import com.java.launcher.model.HeaderAppInfo;
import com.java.launcher.util.AllAppsViewUtils;
import com.java.launcher.util.BackgroundUtils;
import com.java.launcher.util.ComponentKey;
import com.java.launcher.util.PagerTransformerUtils;
import com.java.launcher.util.PreferenceUtils;
import com.java.launcher.view.AllAppsSearchBarView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;


/**
 * Acts as the drag source for icons dragged out of the drawer, as the callback for search results,
 * and as the touch and long-press listener that icons report to.
 */
public class AllAppsContainerView extends LinearLayout implements DragSource, LauncherTransitionable,
        View.OnTouchListener, View.OnLongClickListener, AllAppsSearchBarController.Callbacks {

    /**
     * Set from the constructor's context by a cast, so the view can only be created with a
     * Launcher context.
     */
    Launcher mLauncher;
    /**
     * The flat app list, shared with mAdapter and mAppsRecyclerView and handed to the search
     * controller.
     */
    AlphabeticalAppsList mApps;
    private AllAppsGridAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.ItemDecoration mItemDecoration;
    private AllAppsSearchBarView mSearchBarContainerView;
    AllAppsRecyclerView mAppsRecyclerView;
    AllAppsSearchBarController mSearchBarController;
    /**
     * Holds the same Rect object that profile held at construction time, not a copy;
     * getAllAppsSearchDrawable reads its left and right.
     */
    Rect backgroundPadding;
    private int mSectionNamesMargin;
    /**
     * Column counts from the last onMeasure that changed them. Both start at 0, so the first
     * measure that yields real counts passes them on.
     */
    private int mNumAppsPerRow;
    private int mNumPredictedAppsPerRow;

    private View mSearchBarView;
    /**
     * Passed with MIN_ROWS_IN_MERGED_SECTION_PHONE to SimpleSectionMergeAlgorithm when onMeasure
     * picks section merging for phones.
     */
    private static final int MAX_NUM_MERGES_PHONE = 2;
    private static final int MIN_ROWS_IN_MERGED_SECTION_PHONE = 3;
    private int mRecyclerViewTopBottomPadding;

    View mRevealView;
    View mContainerView;
    DeviceProfile profile;
    ViewPager mViewPager;
    SmartTabLayout mViewPagerTab;
    AllAppsCustomPagerAdapter viewPagerTabAdapter;
    View allAppsTabContainerView;
    View mContainerTabView;

    /**
     * Section names chosen as filters; matches tests app section names against this list's string
     * form, and filterApps treats an empty list as "no filter".
     */
    ArrayList<String> filterChecked = new ArrayList<>();
    /**
     * A copy of the tab lists from the last setGroupApps; filterApps walks it.
     */
    ArrayList<GroupAppList> groupApps = new ArrayList<>();
    private AllAppsSmartTabContainerView selectedTabView;

    private int marginTopTabsContainer;
    /**
     * Collects printable keys typed while the search field is unfocused; clearSearchResult empties
     * it.
     */
    private SpannableStringBuilder mSearchQueryBuilder = null;

    private int defaultSearchBarHeight;
    private int mSearchBarHeight;
    /**
     * Position of an ACTION_DOWN that handleTouchEvent claimed as outside the apps bounds; (-1,
     * -1) means none is pending.
     */
    private final Point mBoundsCheckLastTouchDownPos = new Point(-1, -1);
    /**
     * Last down or move position reported by onTouch, used as the touch point when onLongClick
     * starts a drag.
     */
    private final Point mIconLastTouchPos = new Point();
    private PreferenceUtils preferenceUtils;
    private AlphabeticIndexCompat mIndexer;
    View elevationView;

    public AllAppsContainerView(Context context) {
        this(context, null);
    }

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters here. The adapter is built around mApps before mApps.setAdapter links it
     * back, and the layout manager and item decoration are taken from the adapter now so that
     * onFinishInflate can attach them to the recycler view. The search bar height starts at the
     * default dimension and stays there until initSearchBarHeight recomputes it.
     */
    public AllAppsContainerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = context.getResources();
        mLauncher = (Launcher) context;
        profile = mLauncher.getDeviceProfile();
        mSectionNamesMargin = res.getDimensionPixelSize(R.dimen.all_apps_grid_view_start_margin);
        mApps = new AlphabeticalAppsList(context);
        mAdapter = new AllAppsGridAdapter(mLauncher, mApps, this, mLauncher, this);
        mApps.setAdapter(mAdapter);
        mLayoutManager = mAdapter.getLayoutManager();
        mItemDecoration = mAdapter.getItemDecoration();
        mRecyclerViewTopBottomPadding =
                res.getDimensionPixelSize(R.dimen.all_apps_list_top_bottom_padding);
        defaultSearchBarHeight = res.getDimensionPixelSize(R.dimen.all_apps_search_bar_height);
        mSearchBarHeight = defaultSearchBarHeight;
        marginTopTabsContainer = mSearchBarHeight;
        mSearchQueryBuilder = new SpannableStringBuilder();
        Selection.setSelection(mSearchQueryBuilder, 0);
        preferenceUtils = new PreferenceUtils(mLauncher);
        mIndexer = new AlphabeticIndexCompat(context);
        backgroundPadding = profile.backgroundPadding;
    }

    /**
     * Sets the search bar height and the top margin of the tab container. When launcherType is 1
     * and the drawer is full screen, Marshmallow and later add the status bar height. With a
     * default of 48 and a status bar of 24, the bar is 72 with search on and 24 with search off.
     * Earlier versions use 48, or 0 with search off. Any other launcherType changes only the
     * margin and leaves mSearchBarHeight as it was.
     */
    public void initSearchBarHeight() {
        if (profile.launcherType == 1) {
            if (Utilities.ATLEAST_MARSHMALLOW) {
                if (profile.isAllAppsDrawerFullScreen) {
                    mSearchBarHeight = defaultSearchBarHeight + mLauncher.getStatusBarHeight();
                    if (!profile.isAllAppsSearchEnabled) {
                        mSearchBarHeight = mLauncher.getStatusBarHeight();
                    }
                    marginTopTabsContainer = mSearchBarHeight;
                } else {
                    mSearchBarHeight = defaultSearchBarHeight;
                    marginTopTabsContainer = defaultSearchBarHeight;
                }
            } else {
                if (profile.isAllAppsDrawerFullScreen) {
                    mSearchBarHeight = defaultSearchBarHeight;
                    if (!profile.isAllAppsSearchEnabled) {
                        mSearchBarHeight = 0;
                    }

                    marginTopTabsContainer = mSearchBarHeight;
                } else {
                    mSearchBarHeight = defaultSearchBarHeight;
                    marginTopTabsContainer = defaultSearchBarHeight;
                }
            }
        } else {
            marginTopTabsContainer = defaultSearchBarHeight;
        }
    }

    /**
     * Switches from the tab pages to the flat list container and applies the given keys as mApps's
     * first filter.
     */
    public void setTopAppsAndUpdateInstalled(final ArrayList<ComponentKey> topApps, final ArrayList<ComponentKey> installed) {

        allAppsTabContainerView.setVisibility(View.INVISIBLE);
        mContainerView.setVisibility(View.VISIBLE);
        mApps.setFirstFilter(topApps, installed);
    }

    /**
     * Hands the predicted apps to the first page whose tag has id 2, then stops. Pages without a
     * tag are skipped, and nothing happens before any page exists.
     */
    public void setTopApps(ArrayList<AppInfo> topApps) {
        if (mViewPager != null && mViewPager.getChildCount() > 0) {
            int childCount = mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                if (containerView == null || containerView.getTag() == null) {
                    continue;
                }

                AppsTabModel appsTabModel = (AppsTabModel) containerView.getTag();
                if (appsTabModel.getId() == 2) {
                    containerView.setPredictedApps(topApps);
                    break;
                }
            }
        }
    }

    /**
     * Returns null while the pager is missing or has no pages.
     */
    public AllAppsSmartTabContainerView getCurrentTabView() {
        if (mViewPager != null && mViewPager.getChildCount() > 0) {
            return (AllAppsSmartTabContainerView) mViewPager.getChildAt(mViewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Rebuilds the tab pages from scratch. Paddings are refreshed, the launcher's section name
     * cache is cleared, the lists are copied, and a new adapter is bound to both the pager and the
     * tab strip. The offscreen limit equals the tab count, so with 4 tabs all 4 pages stay
     * attached; this is what lets the getChildCount loops in this class reach every tab. The first
     * attached page is then handed to the launcher's sliding layout.
     */
    public void setGroupApps(ArrayList<GroupAppList> groupApps) {
        updateBackgroundAndPaddings();

        mLauncher = (Launcher) getContext();
        int tabCount = groupApps.size();

        mLauncher.sectionNameCaches.clear();

        this.groupApps.clear();
        this.groupApps.addAll(groupApps);

        viewPagerTabAdapter = new AllAppsCustomPagerAdapter(mLauncher, groupApps);
        mViewPager.setAdapter(viewPagerTabAdapter);
        mViewPagerTab.setViewPager(mViewPager);
        mViewPager.setOffscreenPageLimit(tabCount);
        // An effect of 0 removes any transformer left over from an earlier call.
        if (profile.allAppsTransformEffect != 0) {
            setTransformPager();
        } else {
            mViewPager.setPageTransformer(true, null);
        }

        if (mViewPager.getChildCount() > 0) {
            AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(0);

            if (containerView != null) {
                mLauncher.setTabViewToSlidingLayout(containerView.getContainerView());
            }
        }
    }

    /**
     * Unlike setTopApps, this does not stop at the first match, so every page whose tag id equals
     * tabId gets the same filter keys.
     */
    public void filterOnFragment(int tabId, ArrayList<ComponentKey> componentKeys) {
        if (mViewPager != null && mViewPager.getChildCount() > 0) {
            int childCount = mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                if (containerView == null || containerView.getTag() == null) {
                    continue;
                }

                AppsTabModel appsTabModel = (AppsTabModel) containerView.getTag();
                if (appsTabModel.getId() == tabId) {
                    containerView.setFilterApps(componentKeys);
                }
            }
        }
    }

    /**
     * Reapplies search bar visibility first, then each page's background and paddings.
     */
    public void changeFromPreference() {
        setSearchBarVisibility();
        changeBackground();
    }

    public void changeBackground() {
        if (mViewPager != null && mViewPager.getChildCount() > 0) {
            int childCount = mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                if (containerView == null) {
                    continue;
                }
                containerView.updateBackgroundAndPaddings();
            }
        }
    }

    /**
     * Asks every attached page to refresh its apps; detached or null children are skipped.
     */
    public void notifyApps() {
        if (mViewPager != null && mViewPager.getChildCount() > 0) {
            int childCount = mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                if (containerView == null) {
                    continue;
                }
                containerView.refreshAllApps();
            }
        }
    }

    public void scrollToTopApps() {
        if (mViewPager != null && mViewPager.getChildCount() > 0) {
            int childCount = mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                if (containerView == null) {
                    continue;
                }
                containerView.scrollToTop();
            }
        }
    }

    /**
     * Updates the flat list once, then sends each app on its own to the first page whose tag id
     * equals the app's tabId. An app whose tabId matches no attached page only reaches the flat
     * list. The cost grows with apps times pages.
     */
    public void updateApps(List<AppInfo> apps) {
        mApps.updateApps(apps);
        for (int x = 0, size = apps.size(); x < size; x++) {
            AppInfo appInfo = apps.get(x);
            if (mViewPager != null && mViewPager.getChildCount() > 0) {
                int childCount = mViewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                    if (containerView == null || containerView.getTag() == null) {
                        continue;
                    }

                    AppsTabModel appsTabModel = (AppsTabModel) containerView.getTag();
                    if (appsTabModel.getId() == appInfo.tabId) {
                        List<AppInfo> newApps = new ArrayList<>();
                        newApps.add(appInfo);
                        containerView.updateApps(newApps);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses an empty filter list rather than the null that clearSearchResult passes, so the search
     * state shows no apps instead of dropping the filter.
     */
    public void emptySearch() {
        mApps.setSearchingAllApps(true);
        mApps.setOrderedFilter(new ArrayList<ComponentKey>());
    }

    public void setFirstSearch() {
        mApps.setEmptySearch();
        mApps.updateAdapterItems();
    }

    public void setContentSearch() {
        mApps.setSearchingAllApps(true);
    }

    public void setApps(List<AppInfo> apps) {
        mApps.setApps(apps);
    }

    public void setEmptyApps(List<AppInfo> apps) {
        mApps.setApps(apps);
        emptySearch();
    }

    /**
     * Added apps take the same path as updated ones, through mApps.updateApps and the per-tab
     * dispatch.
     */
    public void addApps(List<AppInfo> apps) {
        updateApps(apps);
    }

    public void removeApps(List<AppInfo> apps) {
        // Removal reaches the flat list first, then each app's tab page.
        AlphabeticalAppsList.removeByComponent(mApps.getApps(), apps);
        mApps.updateAdapterItems();
        for (int x = 0, size = apps.size(); x < size; x++) {
            AppInfo appInfo = apps.get(x);
            if (mViewPager != null && mViewPager.getChildCount() > 0) {
                int childCount = mViewPager.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                    if (containerView == null || containerView.getTag() == null) {
                        continue;
                    }

                    AppsTabModel appsTabModel = (AppsTabModel) containerView.getTag();
                    // As in updateApps, only the first page with the app's tab id gets the
                    // removal.
                    if (appsTabModel.getId() == appInfo.tabId) {
                        List<AppInfo> newApps = new ArrayList<>();
                        newApps.add(appInfo);
                        containerView.removeApps(newApps);
                        break;
                    }
                }
            }
        }
    }

    public void setPredictedApps(List<ComponentKey> apps) {
    }

    /**
     * May be called only once; a second call throws. The controller is initialized with mApps and
     * this view as its callbacks before the search bar view gets it, and mSearchBarContainerView
     * must already exist, so this runs after onFinishInflate.
     */
    public void setSearchBarController(AllAppsSearchBarController searchController) {
        if (mSearchBarController != null) {
            throw new RuntimeException("Expected search bar controller to only be set once");
        }
        mSearchBarController = searchController;
        mSearchBarController.initialize(mApps, this);

        mSearchBarContainerView.setAppsView(this);
        mSearchBarContainerView.setSearchController(mSearchBarController);
    }

    /**
     * Does nothing until a controller has been set.
     */
    public void startAppsSearch() {
        if (mSearchBarController != null) {
            mSearchBarController.focusSearchField();
        }
    }

    /**
     * Three cases. With search on, the bar and its first child show, and the tab container sits
     * below marginTopTabsContainer. With search off but a full-screen drawer, the bar container
     * stays visible with its content gone, so the height from initSearchBarLayout (the status bar
     * height on Marshmallow and later) still takes space at the top. Otherwise the bar is gone and
     * the tab container moves up to 0.
     */
    public void setSearchBarVisibility() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContainerTabView.getLayoutParams();
        if (profile.isAllAppsSearchEnabled) {
            mSearchBarContainerView.setVisibility(View.VISIBLE);
            if (mSearchBarContainerView.getChildCount() > 0) {
                View view = mSearchBarContainerView.getChildAt(0);
                view.setVisibility(VISIBLE);
            }
            params.topMargin = marginTopTabsContainer;
        } else if (profile.isAllAppsDrawerFullScreen) {
            mSearchBarContainerView.setVisibility(View.VISIBLE);
            if (mSearchBarContainerView.getChildCount() > 0) {
                View view = mSearchBarContainerView.getChildAt(0);
                view.setVisibility(GONE);
            }
            params.topMargin = marginTopTabsContainer;
        } else {
            mSearchBarContainerView.setVisibility(View.GONE);
            params.topMargin = 0;
        }

        mContainerTabView.setLayoutParams(params);
    }

    /**
     * Sets the tab container's top margin directly; the next setSearchBarVisibility call
     * overwrites it.
     */
    public void animateMargin(int marginTop) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContainerTabView.getLayoutParams();
        params.topMargin = marginTop;

        mContainerTabView.setLayoutParams(params);
    }

    /**
     * The height must be computed before initSearchBarLayout applies it, and
     * marginTopTabsContainer must be set before setSearchBarVisibility reads it. Styling runs only
     * when search is on, and setSearchBarBackground(false) paints only when launcherType is 0.
     */
    public void setSearchBarLayout() {
        initSearchBarHeight();
        initSearchBarLayout();
        setSearchBarVisibility();

        if (profile.isAllAppsSearchEnabled) {
            mSearchBarContainerView.updateEditText();
            mSearchBarContainerView.updateIconColor();

            setSearchBarBackground(false);
            mSearchBarContainerView.setAdapterSorting();
        }
    }

    public void showFullScreenButton() {
    }

    /**
     * Runs a filter for each stored tab. With no filters checked, each tab gets an empty list, so
     * its page receives an empty key list.
     */
    public void filterApps() {
        for (int j = 0, size = groupApps.size(); j < size; j++) {
            GroupAppList groupAppList = groupApps.get(j);
            final int position = groupAppList.getAppsTabModel().getId();

            if (!filterChecked.isEmpty()) {
                final ArrayList<AppInfo> list = groupAppList.getList();
                doFilter(position, list);
            } else {
                final ArrayList<AppInfo> emptyList = new ArrayList<>();
                doFilter(position, emptyList);
            }
        }
    }

    /**
     * The result is computed at once on the calling thread. Handing it to the pages is posted to a
     * Handler bound to that thread's Looper, so the pages change on a later pass of that loop.
     */
    public void doFilter(final int position, ArrayList<AppInfo> list) {
        final ArrayList<ComponentKey> result;
        Handler resultHandler = new Handler();
        result = getFilterResult(list);
        resultHandler.post(new Runnable() {
            @Override
            public void run() {
                filterOnFragment(position, result);
            }
        });
    }

    /**
     * Walks the list from its end, so keys come out in reverse order: if apps A, B and C all
     * match, the result is C, B, A.
     */
    protected ArrayList<ComponentKey> getFilterResult(ArrayList<AppInfo> apps) {
        AppInfo info;
        ArrayList<ComponentKey> result = new ArrayList<ComponentKey>();
        for (int i = apps.size() - 1; i >= 0; i--) {
            info = apps.get(i);
            // Group, header and footer entries are layout rows, not apps
            if (info instanceof GroupAppInfo || info instanceof HeaderAppInfo ||
                    info instanceof FooterAppInfo) {
                continue;
            }

            if (matches(info)) {
                result.add(info.toComponentKey());
            }
        }

        return result;
    }

    /**
     * Compares the section name of the title with the string form of filterChecked. If the title's
     * section name is "M" and the filters are "M" and "Z", the string is "[M, Z]", which contains
     * "M", so the app matches. An empty title never matches.
     */
    boolean matches(AppInfo info) {
        boolean valid = false;
        String title = info.title.toString();
        if (title.length() > 0) {
            String firstCharOfTitle = mIndexer.computeSectionName(title);
            String filters = filterChecked.toString();
            valid = filters.contains(firstCharOfTitle);
        }

        return valid;
    }

    public View getAllAppsTabContainerView() {
        return allAppsTabContainerView;
    }

    public View getContainerTabView() {
        return mContainerTabView;
    }

    public void scrollToTop() {
        mAppsRecyclerView.scrollToTop();
    }

    public View getContentView() {
        return mContainerView;
    }

    public View getSearchBarView() {
        return mSearchBarView;
    }

    public View getRevealView() {
        return mRevealView;
    }


    public AllAppsRecyclerView getAppsRecyclerView() {
        return mAppsRecyclerView;
    }

    /**
     * Builds a default controller around this view and the flat recycler view; it still has to be
     * passed to setSearchBarController.
     */
    public AllAppsSearchBarController newDefaultAppSearchController() {
        return new DefaultAppSearchController(getContext(), this, mAppsRecyclerView);
    }

    /**
     * Sets the adapter's RTL flag from resources. Focus given to the search bar container or the
     * list container is passed on to the recycler view. updateBackgroundAndPaddings comes last
     * because it uses every view found here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        boolean isRtl = Utilities.isRtl(getResources());
        mAdapter.setRtl(isRtl);


        View.OnFocusChangeListener focusProxyListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mAppsRecyclerView.requestFocus();
                }
            }
        };

        mSearchBarContainerView = findViewById(R.id.search_box_container);
        mSearchBarContainerView.setOnFocusChangeListener(focusProxyListener);

        mContainerView = findViewById(R.id.all_apps_container);
        mContainerView.setOnFocusChangeListener(focusProxyListener);

        mRevealView = findViewById(R.id.all_apps_reveal);
        allAppsTabContainerView = findViewById(R.id.all_apps_tab);

        mContainerTabView = findViewById(R.id.all_apps_list_tab_container);
        if (profile.launcherType == 1) {
            mContainerTabView.setVisibility(View.VISIBLE);
        }
        mViewPager = findViewById(R.id.all_apps_tab_view_pager);
        mViewPagerTab = findViewById(R.id.all_apps_view_pager_tab);

        mAppsRecyclerView = findViewById(R.id.apps_list_view);
        mAppsRecyclerView.setApps(mApps);
        mAppsRecyclerView.setLayoutManager(mLayoutManager);
        mAppsRecyclerView.setAdapter(mAdapter);
        mAppsRecyclerView.setHasFixedSize(true);
        if (mItemDecoration != null) {
            mAppsRecyclerView.addItemDecoration(mItemDecoration);
        }
        // For launcherType 1, each newly selected page's container is handed to the launcher's
        // sliding layout, the same step setGroupApps takes for the first page.
        if (profile.launcherType == 1) {
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(position);

                    if (containerView != null) {
                        View tabView = containerView.getContainerView();
                        if (tabView != null) {
                            mLauncher.setTabViewToSlidingLayout(tabView);
                        }
                    }
                }
            });
        }

        updateBackgroundAndPaddings();
    }

    /**
     * Makes the search bar full width at the height from initSearchBarHeight.
     */
    public void initSearchBarLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSearchBarContainerView.getLayoutParams();

        params.width = LayoutParams.MATCH_PARENT;
        params.height = mSearchBarHeight;

        mSearchBarContainerView.setLayoutParams(params);
    }

    @Override
    public void onBoundsChanged(Rect newBounds) {
        mLauncher.updateOverlayBounds(newBounds);
    }

    /**
     * Columns are sized to the width left after the left and right background padding. Full
     * merging is used when there is no section name margin or the device is not a phone. Otherwise
     * simple merging gets half the columns rounded up, so 5 columns give 3, along with the two
     * phone constants. The counts are pushed to the recycler view, adapter and list only when one
     * of them changed, and before super.onMeasure so children measure with the new counts.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerBoundsInset = profile.backgroundPadding.left + profile.backgroundPadding.right;
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - containerBoundsInset;

        profile.updateAppsViewNumCols(getResources(), availableWidth);
        if (mNumAppsPerRow != profile.allAppsNumCols ||
                mNumPredictedAppsPerRow != profile.allAppsNumPredictiveCols) {
            mNumAppsPerRow = profile.allAppsNumCols;
            mNumPredictedAppsPerRow = profile.allAppsNumPredictiveCols;

            boolean mergeSectionsFully = mSectionNamesMargin == 0 || !profile.isPhone;
            AlphabeticalAppsList.MergeAlgorithm mergeAlgorithm = mergeSectionsFully ?
                    new FullMergeAlgorithm() :
                    new SimpleSectionMergeAlgorithm((int) Math.ceil(mNumAppsPerRow / 2f),
                            MIN_ROWS_IN_MERGED_SECTION_PHONE, MAX_NUM_MERGES_PHONE);
            mAppsRecyclerView.setNumAppsPerRow(profile, mNumAppsPerRow);
            mAdapter.setNumAppsPerRow(mNumAppsPerRow);
            mApps.setNumAppsPerRow(mNumAppsPerRow, mNumPredictedAppsPerRow, mergeAlgorithm);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Horizontal padding comes from profile.recyclerPadding, with top and bottom 0. The start side
     * gets the larger of the section name margin and the scrollbar width, and the end side gets
     * the scrollbar width. In RTL the two sides swap. With a left padding of 16, a margin of 56
     * and a scrollbar of 8, LTR gives L = 72 and R = right + 8. The totals are stored on profile
     * for others to read, and the method ends by rebuilding the backgrounds.
     */
    protected void updateBackgroundAndPaddings() {
        boolean isRtl = Utilities.isRtl(getResources());
        Rect padding = new Rect();

        padding.bottom = 0;
        padding.left = profile.recyclerPadding.left;
        padding.right = profile.recyclerPadding.right;
        padding.top = 0;

        mAppsRecyclerView.updateBackgroundPadding(padding);
        mAdapter.updateBackgroundPadding(padding);
        setContainerPadding();

        int startInset = Math.max(mSectionNamesMargin, mAppsRecyclerView.getMaxScrollbarWidth());
        int endInset = mAppsRecyclerView.getMaxScrollbarWidth();
        int topBottomPadding = mRecyclerViewTopBottomPadding;
        if (isRtl) {
            int startLeftRightPadding = padding.left + mAppsRecyclerView.getMaxScrollbarWidth();
            int endLeftRightPadding = padding.right + startInset;
            profile.allAppsRecyclerPaddingL = startLeftRightPadding;
            profile.allAppsRecyclerPaddingR = endLeftRightPadding;
            profile.allAppsRecyclerPaddingT = topBottomPadding;
            profile.allAppsRecyclerPaddingB = topBottomPadding;
        } else {
            int startLeftRightPadding = padding.left + startInset;
            int endLeftRightPadding = padding.right + endInset;
            profile.allAppsRecyclerPaddingL = startLeftRightPadding;
            profile.allAppsRecyclerPaddingR = endLeftRightPadding;
            profile.allAppsRecyclerPaddingT = topBottomPadding;
            profile.allAppsRecyclerPaddingB = topBottomPadding;
        }

        setBackgroundView();
    }

    /**
     * A full-screen drawer has no padding. Otherwise the top background padding always applies,
     * and the bottom one only when tabs are on and allAppsTabsMode is not 2.
     */
    public void setContainerPadding() {
        if (profile.isAllAppsDrawerFullScreen) {
            setPadding(0, 0, 0, 0);
        } else {
            boolean isShowCircle = profile.allAppsTabsMode == 2;
            if (isShowCircle || !profile.isAllAppsTabsEnabled) {
                setPadding(0, profile.backgroundPadding.top, 0, 0);
            } else {
                setPadding(0, profile.backgroundPadding.top, 0, profile.backgroundPadding.bottom);
            }
        }
    }

    /**
     * Clears the tab strip and fills it again so that the tabs are rebuilt.
     */
    public void setDisableSmartTabText() {
        mViewPagerTab.getTabStrip().removeAllViews();
        mViewPagerTab.populateTabStrip();
    }

    public void initSmartTabLayout() {
        AllAppsViewUtils.initSmartTabLayout(mLauncher, getContext(), mViewPagerTab);
    }

    /**
     * Search bar layout first, then the scrim for launcherType 1, then the tab strip is shown and
     * styled or hidden, then the reveal background and the flat list layout.
     */
    public void setBackgroundView() {
        setSearchBarLayout();
        if (profile.launcherType == 1) {
            mLauncher.setContentScrim();
        }

        if (profile.isAllAppsTabsEnabled) {
            mViewPagerTab.setVisibility(VISIBLE);
            initSmartTabLayout();
            setSmartTabBackground();
        } else {
            mViewPagerTab.setVisibility(GONE);
        }

        setRevealBackground();

        setSearchingRecyclerViewBackground();
    }

    public void setSearchingRecyclerViewBackground() {
        AllAppsViewUtils.setRecyclerViewLayout(mContainerView, mAppsRecyclerView, mLauncher);
    }

    /**
     * Does nothing until setGroupApps has created the pager adapter; after that every attached
     * page gets new paddings and its shadow reset.
     */
    public void setAllAppsFragmentFullScreen() {
        if (viewPagerTabAdapter != null && mViewPager != null) {
            int size = mViewPager.getChildCount();
            for (int i = 0; i < size; i++) {
                AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                if (containerView != null) {
                    containerView.updateBackgroundAndPaddings();
                    containerView.resetShadow();
                }
            }
        }
    }

    public void resetBackgroundAlpha() {
        if (viewPagerTabAdapter != null && mViewPager != null) {
            int size = mViewPager.getChildCount();
            for (int i = 0; i < size; i++) {
                AllAppsSmartTabContainerView containerView = (AllAppsSmartTabContainerView) mViewPager.getChildAt(i);
                if (containerView != null) {
                    containerView.resetBackgroundAlpha();
                }
            }
        }
    }

    /**
     * A normal color or a gradient drawable also clears this view's own background, while the blur
     * color leaves it alone. Outside full screen the drawable is inset left and right by the
     * background padding, with top 0. When isShowCircle is true (mode is not 2), the bottom inset
     * is the background bottom padding only when tabs are off. When it is false, the bottom inset
     * is the page indicator height with tabs on and the background bottom padding with tabs off.
     * The reveal view's bottom margin is reset to 0 in both cases.
     */
    public void setRevealBackground() {
        LayerDrawable revealBgDrawable;
        if (profile.isAllAppsNormalBackground) {
            revealBgDrawable = BackgroundUtils.generateNormalRevealBackgroundDrawable(profile.allAppsNormalBgColor);
            setBackground(null);
        } else if (profile.isAllAppsGradientBackground) {
            revealBgDrawable = profile.getRevealAllAppsGradientBackground();
            setBackground(null);
        } else {
            revealBgDrawable = BackgroundUtils.generateNormalRevealBackgroundDrawable(profile.allAppsBlurColor);
        }
        InsetDrawable revealBackground;
        if (profile.isAllAppsDrawerFullScreen) {
            revealBackground = new InsetDrawable(revealBgDrawable, 0, 0, 0, 0);
        } else {
            int top = 0;
            int bottom = 0;
            boolean isShowCircle = profile.allAppsTabsMode != 2;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mRevealView.getLayoutParams();
            if (isShowCircle) {
                if (!profile.isAllAppsTabsEnabled) {
                    bottom = profile.backgroundPadding.bottom;
                }
                params.bottomMargin = 0;
                mRevealView.setLayoutParams(params);
            } else {
                params.bottomMargin = 0;
                mRevealView.setLayoutParams(params);

                if (!profile.isAllAppsDrawerFullScreen && profile.isAllAppsTabsEnabled) {
                    bottom = profile.getPageIndicatorHeightPx();
                } else {
                    bottom = profile.backgroundPadding.bottom;
                }
            }
            revealBackground = new InsetDrawable(revealBgDrawable, profile.backgroundPadding.left,
                    top, profile.backgroundPadding.right, bottom);
        }

        mRevealView.setBackground(revealBackground);
    }

    public void setSmartTabBackground() {
        if (profile.isAllAppsTabsEnabled) {
            AllAppsViewUtils.setSmartTabBackground(mLauncher, getContext(), mViewPagerTab);
        }
    }

    /**
     * Paints the bar when launcherType is 0, or for any type when isClicked is true.
     */
    public void setSearchBarBackground(boolean isClicked) {
        if (profile.launcherType == 0 || isClicked) {
            mSearchBarContainerView.setBackground(getAllAppsSearchDrawable());
        }
    }

    /**
     * Full screen spans the whole width; otherwise the drawable is inset left and right by the
     * background padding so it lines up with the reveal background.
     */
    public InsetDrawable getAllAppsSearchDrawable() {
        LayerDrawable bg = BackgroundUtils.generateNormalSearchBackgroundDrawable(profile.allAppsSearchNormalBgColor);
        InsetDrawable drawable;
        if (profile.isAllAppsDrawerFullScreen) {
            drawable = new InsetDrawable(bg, 0, 0, 0, 0);
        } else {
            drawable = new InsetDrawable(bg, backgroundPadding.left, 0, backgroundPadding.right,
                    0);
        }

        return drawable;
    }

    /**
     * The profile's effect number selects the transformer; the true argument tells ViewPager to
     * draw pages in reverse order.
     */
    public void setTransformPager() {
        int position = profile.allAppsTransformEffect;
        mViewPager.setPageTransformer(true, PagerTransformerUtils.getTransformer(position, mViewPager));
    }

    public AllAppsSearchBarView getSearchBarContainerView() {
        return mSearchBarContainerView;
    }

    public void setEnabledEditedText(boolean enabled) {
        if (mSearchBarContainerView != null) {
            mSearchBarContainerView.setEnabledEditText(enabled);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Typing a printable key while the search field is unfocused moves focus to search
        if (!mSearchBarController.isSearchFieldFocused() &&
                event.getAction() == KeyEvent.ACTION_DOWN) {

            // Expects the search bar controller to be set. The key goes into mSearchQueryBuilder,
            // and focus moves only when the listener took the key and the buffer is not empty. The
            // event still continues through super.
            int uniChar = event.getUnicodeChar();
            boolean isKeyNotWhitespace = uniChar > 0 && !Character.isWhitespace(uniChar) &&
                    !Character.isSpaceChar(uniChar);
            if (isKeyNotWhitespace) {
                boolean gotKey = TextKeyListener.getInstance()
                        .onKeyDown(this, mSearchQueryBuilder, event.getKeyCode(), event);
                if (gotKey && mSearchQueryBuilder.length() > 0) {
                    mSearchBarController.focusSearchField();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public SmartTabLayout getSmartTab() {
        return mViewPagerTab;
    }

    /**
     * Intercepting with the same handler lets a down outside the apps bounds be claimed before any
     * child sees it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return handleTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return handleTouchEvent(ev);
    }

    /**
     * Always returns false so the icon still handles its own touches; only the position is kept
     * for onLongClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mIconLastTouchPos.set((int) ev.getX(), (int) ev.getY());
                break;
        }
        return false;
    }

    /**
     * Refuses outside touch mode, while the apps view is hidden, while the workspace is switching
     * state, or while dragging is disabled. Otherwise it collapses the sliding panel, starts a
     * shared drag at the last touch position with this view as the source, enters spring-loaded
     * mode and hides the search bar. It returns false even when a drag started.
     */
    @Override
    public boolean onLongClick(View v) {


        if (!v.isInTouchMode()) {
            return false;
        }
        if (!mLauncher.isAppsViewVisible() ||
                mLauncher.getWorkspace().isSwitchingState() || !mLauncher.isDraggingEnabled()) return false;


        mLauncher.collapseSlidingFromSpringMode();
        mLauncher.getWorkspace().beginDragShared(v, mIconLastTouchPos, this, false);

        mLauncher.enterSpringLoadedDragMode();
        mSearchBarContainerView.hideSearchNoAnim();
        return false;
    }

    @Override
    public boolean supportsFlingToDelete() {
        return true;
    }

    @Override
    public boolean supportsAppInfoDropTarget() {
        return true;
    }

    @Override
    public boolean supportsDeleteDropTarget() {
        return false;
    }

    /**
     * Scales all-apps icons against workspace icons: 60 px over 48 px gives 1.25.
     */
    @Override
    public float getIntrinsicIconScaleFactor() {
        DeviceProfile grid = mLauncher.getDeviceProfile();
        return (float) grid.allAppsIconSizePx / grid.iconSizePx;
    }

    @Override
    public void onFlingToDeleteCompleted() {
        mLauncher.exitSpringLoadedDragModeDelayed(true, 300,
                null);
        mLauncher.unlockScreenOrientation(false);
    }

    /**
     * Spring-loaded mode is left after a fling, a failed drop, or a drop on anything other than
     * the workspace, a delete target or a folder. A failed drop on the workspace checks the
     * current screen for room for the item's spanX by spanY and shows the out-of-space message if
     * there is none. A failed drop also turns off the deferred drag-view cleanup.
     */
    @Override
    public void onDropCompleted(final View target, final DropTarget.DragObject d, final boolean isFlingToDelete,
                                final boolean success) {
        if (isFlingToDelete || !success || (target != mLauncher.getWorkspace() &&
                !(target instanceof DeleteDropTarget) && !(target instanceof Folder))) {
            mLauncher.exitSpringLoadedDragModeDelayed(true, 300,
                    null);
        }
        mLauncher.unlockScreenOrientation(false);

        if (!success) {
            boolean showOutOfSpaceMessage = false;
            if (target instanceof Workspace) {
                int currentScreen = mLauncher.getCurrentWorkspaceScreen();
                Workspace workspace = (Workspace) target;
                CellLayout layout = (CellLayout) workspace.getChildAt(currentScreen);
                ItemInfo itemInfo = (ItemInfo) d.dragInfo;
                if (layout != null) {
                    showOutOfSpaceMessage =
                            !layout.findCellForSpan(null, itemInfo.spanX, itemInfo.spanY);
                }
            }
            if (showOutOfSpaceMessage) {
                mLauncher.showOutOfSpaceMessage(false);
            }

            d.deferDragViewCleanupPostAnimation = false;
        }
    }

    @Override
    public void onLauncherTransitionPrepare(Launcher l, boolean animated, boolean toWorkspace) {
    }

    @Override
    public void onLauncherTransitionStart(Launcher l, boolean animated, boolean toWorkspace) {
    }

    @Override
    public void onLauncherTransitionStep(Launcher l, float t) {
    }

    /**
     * Returning to the workspace clears the search and resets the list, so the drawer reopens
     * fresh.
     */
    @Override
    public void onLauncherTransitionEnd(Launcher l, boolean animated, boolean toWorkspace) {
        if (toWorkspace) {
            mSearchBarController.reset();
            mAppsRecyclerView.reset();
        }
    }

    // A tap outside the apps bounds returns to the workspace
    private boolean handleTouchEvent(MotionEvent ev) {
        DeviceProfile grid = mLauncher.getDeviceProfile();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With a left or right background padding, the apps lie between the two paddings;
                // those bounds are pushed outward by half the all-apps icon size, since inset with
                // a negative amount widens the rect. A down outside those bounds is claimed.
                if (profile.backgroundPadding.left > 0 || profile.backgroundPadding.right > 0) {
                    // With a left and right padding of 40, a width of 1080 and 60 px icons, the
                    // rect spans 40 to 1040 and widens to 10 to 1070, so a down at x = 5 is
                    // claimed.
                    Rect rect = new Rect(profile.backgroundPadding.left, 0, getWidth() - profile.backgroundPadding.right, getHeight());
                    rect.inset(-grid.allAppsIconSizePx / 2, 0);
                    if ((ev.getX() < rect.left) || (ev.getX() > rect.right)) {
                        mBoundsCheckLastTouchDownPos.set(x, y);
                        return true;
                    }
                } else {
                    // Without background padding, the bounds are this view's own left and right
                    // padding.
                    if ((ev.getX() < getPaddingLeft()) || (ev.getX() > (getWidth() - getPaddingRight()))) {
                        mBoundsCheckLastTouchDownPos.set(x, y);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a claimed down counts. With a touch slop of 24, a down at (5, 300) and an
                // up at (10, 310) are about 11.2 apart, so the workspace is shown.
                if (mBoundsCheckLastTouchDownPos.x > -1) {
                    ViewConfiguration viewConfig = ViewConfiguration.get(getContext());
                    float dx = ev.getX() - mBoundsCheckLastTouchDownPos.x;
                    float dy = ev.getY() - mBoundsCheckLastTouchDownPos.y;
                    float distance = (float) Math.hypot(dx, dy);
                    if (distance < viewConfig.getScaledTouchSlop()) {
                        ((Launcher) getContext()).showWorkspace(true);
                        return true;
                    }
                }
            // ACTION_UP falls through to here when it does not return, so both up and cancel clear
            // the pending down.
            case MotionEvent.ACTION_CANCEL:
                mBoundsCheckLastTouchDownPos.set(-1, -1);
                break;
        }
        return false;
    }


    /**
     * A null result is ignored. Otherwise the order is: the list filter, then the adapter's query,
     * then the recycler view is told the results changed.
     */
    @Override
    public void onSearchResult(String query, ArrayList<ComponentKey> apps) {
        if (apps != null) {
            mApps.setOrderedFilter(apps);
            mAdapter.setLastSearchQuery(query);
            mAppsRecyclerView.onSearchResultsChanged();
        }
    }

    /**
     * A null filter drops the search filter. The typed-key buffer is emptied too, so the next
     * unfocused key starts a new query.
     */
    @Override
    public void clearSearchResult() {
        mApps.setOrderedFilter(null);
        mAdapter.setLastSearchQuery("");
        mAppsRecyclerView.onSearchResultsChanged();
        mSearchQueryBuilder.clear();
        mSearchQueryBuilder.clearSpans();
        Selection.setSelection(mSearchQueryBuilder, 0);
    }

    public AlphabeticalAppsList getApps() {
        return mApps;
    }

    public AllAppsSearchBarController getSearchBarController() {
        return mSearchBarController;
    }

    /**
     * Returns the live list, not a copy; changes to it change what matches and filterApps use.
     */
    public ArrayList<String> getFilterChecked() {
        return filterChecked;
    }

}
