/*
 * Reads the chosen entry as a whole number of sp, keeps its pixel size in the profile and the sp
 * value in the preferences, then resizes the preview's search box and apps.
 */
package com.java.launcher.listener;

import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.java.launcher.SettingsActivity;
import com.java.launcher.activity.AppsDrawerSearchLayoutActivity.AppsDrawerSearchLayoutFragment;
import com.java.launcher.preference.DevicePreferenceUtils;

/**
 * The text size spinner of the Search layout screen; the sizes are in sp.
 */
public class AllAppsSpinnerSearchTextSizeSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AppsDrawerSearchLayoutFragment fragment;

    public AllAppsSpinnerSearchTextSizeSelectedListener(AppsDrawerSearchLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each spinner entry must be an integer string; parseInt throws NumberFormatException
        // otherwise.
        int size = Integer.parseInt(parent.getItemAtPosition(position).toString());
        // Converts sp to pixels with scaledDensity, which includes the user's font scale: 16 sp at
        // a scaledDensity of 2.0 gives 32.0 px.
        fragment.profile.allAppsSearchTextSizePx = size * fragment.getResources().getDisplayMetrics().scaledDensity;
        fragment.utils.setInt(DevicePreferenceUtils.ALL_APPS_SEARCH_TEXT_SIZE, size);
        // COMPLEX_UNIT_PX because the value is already in pixels; giving it as sp would scale it
        // twice.
        fragment.mSearchBarEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.profile.allAppsSearchTextSizePx);
        fragment.applyFontAndSizeToAppsView();
        SettingsActivity.RELOAD_ALL_APPS = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
