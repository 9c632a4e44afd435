/*
 * Builds one drawer tab page. It uses a private AlphabeticalAppsList over the tab's apps and an
 * AllAppsGridAdapter, with the apps view as touch and long-click listener and the launcher as
 * click listener. The grid is a recycler view from all_apps_tab_list, wrapped in an animation
 * adapter when the profile names one. The column count is copied from the profile during measure.
 * Each filter or update method calls setApps, which sorts by title, rebuilds the items and
 * notifies the grid adapter.
 */
package com.java.launcher.allapps;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.java.launcher.AppInfo;
import com.java.launcher.DeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.R;
import com.java.launcher.model.GroupAppList;
import com.java.launcher.util.AllAppsViewUtils;
import com.java.launcher.util.ComponentKey;
import com.java.launcher.util.ListAnimationUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

/**
 * A drawer tab page: the grid of its own apps, tagged with its AppsTabModel.
 */
public class AllAppsSmartTabContainerView extends FrameLayout {
    private final Launcher mLauncher;
    private final DeviceProfile mProfile;
    private final ArrayList<AppInfo> mTabApps;
    private final AlphabeticalAppsList mApps;
    private final AllAppsGridAdapter mAdapter;
    private final AllAppsRecyclerView mRecyclerView;
    private int mNumAppsPerRow;

    public AllAppsSmartTabContainerView(Launcher launcher, GroupAppList group) {
        super(launcher);
        mLauncher = launcher;
        mProfile = launcher.getDeviceProfile();
        // updateApps and removeApps change this list in place.
        mTabApps = group.getList();
        setTag(group.getAppsTabModel());
        AllAppsContainerView appsView = launcher.getAppsView();
        mApps = new AlphabeticalAppsList(launcher);
        mAdapter = new AllAppsGridAdapter(launcher, mApps, appsView, launcher, appsView);
        // The list is linked to the adapter before setApps, so every rebuild, this first one
        // included, notifies the adapter.
        mApps.setAdapter(mAdapter);
        mApps.setApps(mTabApps);
        // Inflating with this as parent but not attached gives FrameLayout layout params; addView
        // attaches the view below.
        mRecyclerView = (AllAppsRecyclerView) LayoutInflater.from(launcher).inflate(R.layout.all_apps_tab_list, this, false);
        mRecyclerView.setLayoutManager(mAdapter.getLayoutManager());
        // When no animation adapter comes back, the plain adapter is used.
        AnimationAdapter animated = ListAnimationUtils.getListAnimationAdapter(mProfile.allAppsListAnimation, mAdapter);
        mRecyclerView.setAdapter(animated != null ? animated : mAdapter);
        addView(mRecyclerView);
        updateBackgroundAndPaddings();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // mNumAppsPerRow starts at 0, so the first measure applies the profile's count. After
        // that, the list is rebuilt only when the count changes.
        if (mNumAppsPerRow != mProfile.allAppsNumCols) {
            mNumAppsPerRow = mProfile.allAppsNumCols;
            mAdapter.setNumAppsPerRow(mNumAppsPerRow);
            mApps.setNumAppsPerRow(mNumAppsPerRow, mNumAppsPerRow,
                    new SimpleSectionMergeAlgorithm((int) Math.ceil(mNumAppsPerRow / 2f), 3, 2));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public View getContainerView() {
        return mRecyclerView;
    }

    public AlphabeticalAppsList getApps() {
        return mApps;
    }

    /** The latest apps in their given order, for the tab that has none of its own. */
    public void setPredictedApps(List<AppInfo> apps) {
        // setApps sorts by title, so the ordered filter puts the apps back in the given order.
        // Rows then flow without section breaks.
        ArrayList<ComponentKey> order = new ArrayList<>();
        for (AppInfo app : apps) {
            order.add(app.toComponentKey());
        }
        mApps.setApps(apps);
        mApps.setOrderedFilter(order);
    }

    /** Shows just the tab's apps with these keys, in the tab's order; an empty list shows all. */
    public void setFilterApps(ArrayList<ComponentKey> keys) {
        // An empty key list shows all of the tab's apps again.
        if (keys.isEmpty()) {
            mApps.setApps(mTabApps);
            return;
        }
        ArrayList<AppInfo> filtered = new ArrayList<>();
        for (AppInfo app : mTabApps) {
            // The match uses ComponentKey equality, so apps keep the tab's title order, not the
            // order of the keys.
            if (keys.contains(app.toComponentKey())) filtered.add(app);
        }
        mApps.setApps(filtered);
    }

    public void updateBackgroundAndPaddings() {
        AllAppsViewUtils.setRecyclerViewLayout(this, mRecyclerView, mLauncher);
    }

    public void refreshAllApps() {
        // This only repaints the grid; the items are not rebuilt.
        mAdapter.notifyDataSetChanged();
    }

    public void scrollToTop() {
        mRecyclerView.scrollToTop();
    }

    /** Adds the apps to the tab, or replaces those with the same component. */
    public void updateApps(List<AppInfo> apps) {
        // Matching apps are removed before the new ones are added, so an updated app appears once
        // instead of twice.
        AlphabeticalAppsList.removeByComponent(mTabApps, apps);
        mTabApps.addAll(apps);
        mApps.setApps(mTabApps);
    }

    public void removeApps(List<AppInfo> apps) {
        AlphabeticalAppsList.removeByComponent(mTabApps, apps);
        mApps.setApps(mTabApps);
    }


    public void resetShadow() {
        setElevation(0);
    }

    public void resetBackgroundAlpha() {
        // A page without a background is left as it is; 255 makes the background fully opaque.
        if (getBackground() != null) {
            getBackground().setAlpha(255);
        }
    }
}
