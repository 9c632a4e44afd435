/*
 * Grid adapter that reads its cells from AlphabeticalAppsList.getAdapterItems. An item with an
 * AppInfo becomes an icon TextView that carries the three listeners, and an item without one
 * becomes a blank View used as a row break. When the list is empty and a query is stored, a single
 * line saying nothing matched fills the grid. The GridLayoutManager takes its span count from the
 * list. The span lookup gives each item its own span, or the whole row to the no-results line. The
 * list calls notifyDataSetChanged after each rebuild, so the query should be stored before the
 * list changes.
 */
package com.java.launcher.allapps;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.java.launcher.AppInfo;
import com.java.launcher.Launcher;
import com.java.launcher.R;

/**
 * The grid of an app list: an icon with its title per app, tagged with its AppInfo, and empty
 * row breaks; the icons take the touch, click and long-click listeners given.
 */
public class AllAppsGridAdapter extends RecyclerView.Adapter<AllAppsGridAdapter.ViewHolder> {
    /**
     * EMPTY_SEARCH is only used when it is the sole item.
     */
    private static final int APP_ICON = 0;
    private static final int ROW_BREAK = 1;
    private static final int EMPTY_SEARCH = 2;

    private final Launcher mLauncher;
    private final AlphabeticalAppsList mApps;
    private final View.OnTouchListener mTouchListener;
    private final View.OnClickListener mIconClickListener;
    private final View.OnLongClickListener mIconLongClickListener;
    private final GridLayoutManager mGridLayoutMgr;
    /**
     * The query starts empty, so an empty list with no query shows no cells at all.
     */
    private String mLastSearchQuery = "";

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    public AllAppsGridAdapter(Launcher launcher, AlphabeticalAppsList apps, View.OnTouchListener touchListener,
                              View.OnClickListener iconClickListener, View.OnLongClickListener iconLongClickListener) {
        mLauncher = launcher;
        mApps = apps;
        mTouchListener = touchListener;
        mIconClickListener = iconClickListener;
        mIconLongClickListener = iconLongClickListener;
        // The first span count is whatever the list holds now, 4 unless it was changed earlier.
        mGridLayoutMgr = new GridLayoutManager(launcher, apps.getNumAppsPerRow());
        mGridLayoutMgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, with 4 columns and one app in the last row of a section, the row
                // break after it has span 3 and fills that row.
                return isEmptySearch() ? mGridLayoutMgr.getSpanCount() : mApps.getAdapterItems().get(position).span;
            }
        });
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mGridLayoutMgr;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /** The grid follows the view's layout direction by itself. */
    public void setRtl(boolean rtl) {
    }

    public void setNumAppsPerRow(int numAppsPerRow) {
        // This changes only the span count. AlphabeticalAppsList must get the same count, or its
        // row-break spans will not fill rows.
        mGridLayoutMgr.setSpanCount(numAppsPerRow);
    }

    /** The recycler view takes the padding; the cells need none. */
    public void updateBackgroundPadding(Rect padding) {
    }

    public void setLastSearchQuery(String query) {
        // Storing the query does not refresh the grid by itself.
        mLastSearchQuery = query;
    }

    private boolean isEmptySearch() {
        // Both conditions are needed: an empty list with no query is just an empty grid.
        return mApps.getAdapterItems().isEmpty() && !mLastSearchQuery.isEmpty();
    }

    /** A search that matches nothing shows one line saying so. */
    @Override
    public int getItemCount() {
        return isEmptySearch() ? 1 : mApps.getAdapterItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptySearch()) {
            return EMPTY_SEARCH;
        }
        // An item with a null appInfo is a row break.
        return mApps.getAdapterItems().get(position).appInfo == null ? ROW_BREAK : APP_ICON;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ROW_BREAK) {
            // The blank View fills its span and shows nothing.
            return new ViewHolder(new View(mLauncher));
        } else if (viewType == EMPTY_SEARCH) {
            return new ViewHolder(LayoutInflater.from(mLauncher).inflate(R.layout.all_apps_empty_search, parent, false));
        }
        View icon = LayoutInflater.from(mLauncher).inflate(R.layout.all_apps_icon, parent, false);
        // Listeners are attached once at creation; recycled icons keep them, so onBindViewHolder
        // does not set them again.
        icon.setOnTouchListener(mTouchListener);
        icon.setOnClickListener(mIconClickListener);
        icon.setOnLongClickListener(mIconLongClickListener);
        return new ViewHolder(icon);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isEmptySearch()) {
            ((TextView) holder.itemView).setText(mLauncher.getString(R.string.all_apps_no_search_results, mLastSearchQuery));
            return;
        }
        AppInfo info = mApps.getAdapterItems().get(position).appInfo;
        if (info != null) {
            TextView icon = (TextView) holder.itemView;
            int size = mLauncher.getDeviceProfile().allAppsIconSizePx;
            // An app may have no icon. A null drawable passed below clears the top drawable left
            // on a recycled view.
            if (info.icon != null) {
                info.icon.setBounds(0, 0, size, size);
            }
            icon.setCompoundDrawables(null, info.icon, null, null);
            icon.setText(info.title);
            icon.setTextColor(mLauncher.getDeviceProfile().allAppsTextColor);
            // The AppInfo tag links a touched view back to its app.
            icon.setTag(info);
        }
    }
}
