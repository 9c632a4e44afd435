package com.java.launcher.allapps;

import android.graphics.Rect;

import com.java.launcher.util.ComponentKey;

import java.util.ArrayList;

/**
 * Runs the drawer's search from its search field and reports the results.
 */
public abstract class AllAppsSearchBarController {
    protected AlphabeticalAppsList mApps;
    protected Callbacks mCb;

    public interface Callbacks {
        void onBoundsChanged(Rect newBounds);

        void onSearchResult(String query, ArrayList<ComponentKey> apps);

        void clearSearchResult();
    }

    public final void initialize(AlphabeticalAppsList apps, Callbacks cb) {
        mApps = apps;
        mCb = cb;
    }

    public abstract void focusSearchField();

    public abstract boolean isSearchFieldFocused();

    /** Clears the query and leaves the field. */
    public abstract void reset();
}
