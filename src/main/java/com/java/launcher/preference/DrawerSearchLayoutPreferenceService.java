/*
 * Sets the two colour buttons from the fragment's own colour fields and the search box text size
 * from the profile.
 */
package com.java.launcher.preference;

import android.util.TypedValue;

import com.java.launcher.activity.AppsDrawerSearchLayoutActivity.AppsDrawerSearchLayoutFragment;

/**
 * Fills the Search layout screen's preview from the profile.
 */
public class DrawerSearchLayoutPreferenceService {

    public static void loadDockPreview(AppsDrawerSearchLayoutFragment fragment) {
        fragment.btnDockBackgroundPicker.setColor(fragment.backgroundColor);
        fragment.btnTextColorColorPicker.setColor(fragment.txtColor);
        // The profile keeps this size in pixels, as the size spinner computes it, hence
        // COMPLEX_UNIT_PX.
        fragment.mSearchBarEditView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.profile.allAppsSearchTextSizePx);
    }
}
