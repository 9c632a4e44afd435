/*
 * Stores the chosen position as the gradient's orientation index, in both the profile and the
 * device preferences, and redraws the preview and the launcher's scrim when gradient mode is on.
 */
package com.java.launcher.listener;

import android.view.View;
import android.widget.AdapterView;

import com.java.launcher.activity.AppsDrawerDimActivity.AppsDrawerDimFragment;
import com.java.launcher.preference.DevicePreferenceUtils;

/**
 * The orientation spinner of the Dim screen: the gradient's direction.
 */
public class AllAppsDimOrientationOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final AppsDrawerDimFragment fragment;

    public AllAppsDimOrientationOnItemSelectedListener(AppsDrawerDimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored as is, as an index into the spinner's entries.
        fragment.profile.allAppsDimOrientationIndex = position;
        fragment.utils.setInt(DevicePreferenceUtils.ALL_APPS_DIM_ORIENTATION_INDEX, position);
        // With a plain colour the orientation has no visible effect, so only the stored value
        // changes.
        if (fragment.profile.isAllAppsDimGradient) {
            fragment.applyDimGradientBackground();
            fragment.launcher.setContentScrim();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
