/*
 * Copies the switch state into the profile and the device preferences, shows or hides the
 * preview's line header and raises the reload flag.
 */
package com.java.launcher.listener;

import android.view.View;
import android.widget.CompoundButton;

import com.java.launcher.SettingsActivity;
import com.java.launcher.activity.AppsDrawerSearchLayoutActivity.AppsDrawerSearchLayoutFragment;
import com.java.launcher.preference.DevicePreferenceUtils;

/**
 * The line header switch of the Search layout screen: a line under the drawer's search bar.
 */
public class FilterOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final AppsDrawerSearchLayoutFragment fragment;

    public FilterOnCheckedChangeListener(AppsDrawerSearchLayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean show) {
        fragment.profile.isShowLineHeader = show;
        fragment.utils.setBoolean(DevicePreferenceUtils.ALL_APPS_SHOW_LINE_HEADER, show);
        // GONE rather than INVISIBLE, so the hidden line takes no space in the preview.
        fragment.lineHeaderView.setVisibility(show ? View.VISIBLE : View.GONE);
        SettingsActivity.RELOAD_ALL_APPS = true;
    }
}
