/*
 * Stores the chosen position as the search font index, sets that font on the preview's search box,
 * reapplies font and size to the preview apps and raises the reload flag.
 */
package com.java.launcher.listener;

import android.view.View;
import android.widget.AdapterView;

import com.java.launcher.SettingsActivity;
import com.java.launcher.activity.AppsDrawerSearchLayoutActivity.AppsDrawerSearchLayoutFragment;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.util.FontTypefaceUtils;

/**
 * The font spinner of the Search layout screen.
 */
public class AllAppsSpinnerSearchFontSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AppsDrawerSearchLayoutFragment fragment;

    public AllAppsSpinnerSearchFontSelectedListener(AppsDrawerSearchLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position itself is the index that FontTypefaceUtils.getFont takes on the next line.
        fragment.utils.setInt(DevicePreferenceUtils.ALL_APPS_SPINNER_SEARCH_FONT_INDEX, position);
        fragment.mSearchBarEditView.setTypeface(FontTypefaceUtils.getFont(fragment.getContext(), position));
        fragment.applyFontAndSizeToAppsView();
        // The same static flag the other Search layout listeners set after each change.
        SettingsActivity.RELOAD_ALL_APPS = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
