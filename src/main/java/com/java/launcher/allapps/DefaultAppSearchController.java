/*
 * Filters the drawer's apps on each edit of the search box and hands the matching component keys
 * to the callback mCb from the base controller; a blank query clears the result instead. The
 * constructor registers this controller as the box's text watcher, so afterTextChanged does the
 * work and the other two watcher methods stay empty. Focus, focus check and reset act on that same
 * box.
 */
package com.java.launcher.allapps;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.java.launcher.AppInfo;
import com.java.launcher.R;
import com.java.launcher.util.ComponentKey;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Searches app titles as the query is typed: an app matches when a word of its title starts with
 * the query, case ignored. While a query is typed the search list shows instead of the tabs.
 */
public class DefaultAppSearchController extends AllAppsSearchBarController implements TextWatcher {
    private final Context mContext;
    private final AllAppsContainerView mAppsView;
    private final AllAppsRecyclerView mAppsRecyclerView;
    private final EditText mInput;

    public DefaultAppSearchController(Context context, AllAppsContainerView appsView, AllAppsRecyclerView appsRecyclerView) {
        mContext = context;
        mAppsView = appsView;
        mAppsRecyclerView = appsRecyclerView;
        // The box is looked up inside the search bar container, so that container's layout must
        // hold search_box_input or the listener cannot be added.
        mInput = appsView.getSearchBarContainerView().findViewById(R.id.search_box_input);
        mInput.addTextChangedListener(this);
    }

    /**
     * Trims and lower-cases the query once, then returns true at the first whitespace-separated
     * title word that starts with it. For example, query " ma" becomes "ma" and title "Google
     * Maps" gives "google" and "maps", so it matches; "aps" would not, since only word starts
     * count. afterTextChanged never passes a blank query.
     */
    static boolean matches(CharSequence title, String query) {
        String q = query.trim().toLowerCase(Locale.getDefault());
        for (String word : title.toString().toLowerCase(Locale.getDefault()).split("\\s+")) {
            if (word.startsWith(q)) return true;
        }
        return false;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = s.toString();
        // A query of only spaces counts as not searching, so it brings the tabs back.
        boolean searching = !query.trim().isEmpty();
        // Tabs and search content swap places; INVISIBLE keeps their layout space.
        mAppsView.getAllAppsTabContainerView().setVisibility(searching ? View.INVISIBLE : View.VISIBLE);
        mAppsView.getContentView().setVisibility(searching ? View.VISIBLE : View.INVISIBLE);
        if (!searching) {
            mCb.clearSearchResult();
            return;
        }
        ArrayList<ComponentKey> results = new ArrayList<>();
        // Scans the apps in mApps order, so the results keep that order.
        for (AppInfo app : mApps.getApps()) {
            // The untrimmed query goes in, since matches trims it itself.
            if (matches(app.title, query)) {
                results.add(app.toComponentKey());
            }
        }
        mApps.setSearchingAllApps(true);
        mCb.onSearchResult(query, results);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void focusSearchField() {
        mInput.requestFocus();
        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mInput, 0);
    }

    @Override
    public boolean isSearchFieldFocused() {
        return mInput.isFocused();
    }

    @Override
    public void reset() {
        // Setting empty text runs afterTextChanged, which clears the result and shows the tabs
        // again.
        mInput.setText("");
        mInput.clearFocus();
        mAppsRecyclerView.scrollToTop();
    }
}
