/*
 * Copies the three stored dim colours onto the screen's picker buttons, sets up the orientation
 * spinner and preview background, and then paints the preview.
 */
package com.java.launcher.preference;

import com.java.launcher.activity.AppsDrawerDimActivity.AppsDrawerDimFragment;

/**
 * Fills the Dim screen's preview from the profile.
 */
public class DrawerDimPreferenceService {

    public static void loadDockPreview(AppsDrawerDimFragment fragment) {
        fragment.btnDockBackgroundPicker.setColor(fragment.profile.allAppsDimNormalBgColor);
        fragment.btnGradientColorPicker1.setColor(fragment.profile.allAppsDimGradientBgColor1);
        fragment.btnGradientColorPicker2.setColor(fragment.profile.allAppsDimGradientBgColor2);
        fragment.setupSpinnerOrientation();
        fragment.setDockPreviewBackground();
        // The same choice the gradient switch makes, so the preview opens in the mode last saved.
        if (fragment.profile.isAllAppsDimGradient) {
            fragment.applyDimGradientBackground();
        } else {
            fragment.setNormalDimBackgroundColor();
        }
    }
}
