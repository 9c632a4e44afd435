package com.java.launcher.allapps;

import android.content.Context;

import com.java.launcher.AppInfo;
import com.java.launcher.Launcher;
import com.java.launcher.compat.AlphabeticIndexCompat;
import com.java.launcher.util.ComponentKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The apps of a list sorted by title, and the items the grid shows: the apps, or with an ordered
 * filter (a search) just the filtered ones in the filter's order. Between sections that the merge
 * algorithm keeps apart, a row break fills the rest of the row.
 */
public class AlphabeticalAppsList {

    /** Decides whether a section may continue the row of the sections before it. */
    public interface MergeAlgorithm {
        boolean continueMerging(int rowApps, int sectionApps, int numAppsPerRow, int mergeCount);
    }

    /** A grid cell: an app, or a row break (no app) spanning the rest of the row. */
    public static class AdapterItem {
        public final AppInfo appInfo;
        public final String sectionName;
        public final int span;

        AdapterItem(AppInfo appInfo, String sectionName, int span) {
            this.appInfo = appInfo;
            this.sectionName = sectionName;
            this.span = span;
        }
    }

    private static final Comparator<AppInfo> TITLE_ORDER = new Comparator<AppInfo>() {
        @Override
        public int compare(AppInfo a, AppInfo b) {
            return a.title.toString().compareToIgnoreCase(b.title.toString());
        }
    };

    private final HashMap<String, String> mSectionNames;
    private final AlphabeticIndexCompat mIndexer;
    private final List<AppInfo> mApps = new ArrayList<>();
    private final List<AdapterItem> mAdapterItems = new ArrayList<>();
    private ArrayList<ComponentKey> mSearchResults;
    private boolean mSearchingAllApps;
    private AllAppsGridAdapter mAdapter;
    private int mNumAppsPerRow = 4;
    private MergeAlgorithm mMergeAlgorithm = new FullMergeAlgorithm();

    public AlphabeticalAppsList(Context context) {
        mSectionNames = ((Launcher) context).sectionNameCaches;
        mIndexer = new AlphabeticIndexCompat(context);
    }

    public void setAdapter(AllAppsGridAdapter adapter) {
        mAdapter = adapter;
    }

    public List<AppInfo> getApps() {
        return mApps;
    }

    public List<AdapterItem> getAdapterItems() {
        return mAdapterItems;
    }

    public int getNumAppsPerRow() {
        return mNumAppsPerRow;
    }

    public void setNumAppsPerRow(int numAppsPerRow, int numPredictedAppsPerRow, MergeAlgorithm mergeAlgorithm) {
        mNumAppsPerRow = numAppsPerRow;
        mMergeAlgorithm = mergeAlgorithm;
        updateAdapterItems();
    }

    public void setApps(List<AppInfo> apps) {
        mApps.clear();
        mApps.addAll(apps);
        Collections.sort(mApps, TITLE_ORDER);
        updateAdapterItems();
    }

    /** Replaces the apps with the same component, and adds the new ones. */
    public void updateApps(List<AppInfo> apps) {
        removeByComponent(mApps, apps);
        mApps.addAll(apps);
        Collections.sort(mApps, TITLE_ORDER);
        updateAdapterItems();
    }

    /** Removes from list the apps with the components of apps. */
    static void removeByComponent(List<AppInfo> list, List<AppInfo> apps) {
        for (AppInfo app : apps) {
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).toComponentKey().equals(app.toComponentKey())) list.remove(i);
            }
        }
    }

    /** Shows just the apps of the list, in its order; null shows every app again. */
    public void setOrderedFilter(ArrayList<ComponentKey> filter) {
        mSearchResults = filter;
        if (filter == null) {
            mSearchingAllApps = false;
        }
        updateAdapterItems();
    }

    public void setSearchingAllApps(boolean searching) {
        mSearchingAllApps = searching;
    }

    /** A search that found nothing. */
    public void setEmptySearch() {
        mSearchingAllApps = true;
        mSearchResults = new ArrayList<>();
    }

    /** The top apps first, then the other installed ones. */
    public void setFirstFilter(ArrayList<ComponentKey> topApps, ArrayList<ComponentKey> installed) {
        ArrayList<ComponentKey> filter = new ArrayList<>(topApps);
        for (ComponentKey key : installed) {
            if (!filter.contains(key)) filter.add(key);
        }
        setOrderedFilter(filter);
    }

    public String getSectionName(AppInfo app) {
        String title = app.title.toString();
        String section = mSectionNames.get(title);
        if (section == null) {
            section = mIndexer.computeSectionName(title);
            mSectionNames.put(title, section);
        }
        return section;
    }

    public void updateAdapterItems() {
        mAdapterItems.clear();
        List<AppInfo> apps = mApps;
        if (mSearchResults != null) {
            apps = new ArrayList<>();
            for (ComponentKey key : mSearchResults) {
                for (AppInfo app : mApps) {
                    if (app.toComponentKey().equals(key)) apps.add(app);
                }
            }
        }
        int column = 0;
        int mergeCount = 0;
        String lastSection = null;
        for (int i = 0; i < apps.size(); i++) {
            AppInfo app = apps.get(i);
            String section = getSectionName(app);
            // A search, and any list in a filter's order, flows without section rows.
            if (!mSearchingAllApps && mSearchResults == null && lastSection != null && !section.equals(lastSection) && column > 0) {
                if (mMergeAlgorithm.continueMerging(column, countSection(apps, i, section), mNumAppsPerRow, mergeCount)) {
                    mergeCount++;
                } else {
                    mAdapterItems.add(new AdapterItem(null, lastSection, mNumAppsPerRow - column));
                    column = 0;
                }
            }
            if (column == 0) {
                mergeCount = 0;
            }
            mAdapterItems.add(new AdapterItem(app, section, 1));
            column = (column + 1) % mNumAppsPerRow;
            lastSection = section;
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private int countSection(List<AppInfo> apps, int start, String section) {
        int count = 0;
        while (start + count < apps.size() && getSectionName(apps.get(start + count)).equals(section)) {
            count++;
        }
        return count;
    }
}
