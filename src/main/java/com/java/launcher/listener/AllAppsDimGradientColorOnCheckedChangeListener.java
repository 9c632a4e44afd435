package com.java.launcher.listener;

import android.widget.CompoundButton;

import com.java.launcher.activity.AppsDrawerDimActivity.AppsDrawerDimFragment;
import com.java.launcher.preference.DevicePreferenceUtils;

/**
 * The gradient switch of the Dim screen: gradient on enables its two colours and orientation,
 * off the normal colour; the preview and the launcher's scrim follow.
 */
public class AllAppsDimGradientColorOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final AppsDrawerDimFragment fragment;

    public AllAppsDimGradientColorOnCheckedChangeListener(AppsDrawerDimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean gradient) {
        fragment.profile.isAllAppsDimGradient = gradient;
        fragment.utils.setBoolean(DevicePreferenceUtils.ALL_APPS_DIM_IS_GRADIENT, gradient);
        fragment.btnDockBackgroundPicker.setEnabled(!gradient);
        fragment.btnGradientColorPicker1.setEnabled(gradient);
        fragment.btnGradientColorPicker2.setEnabled(gradient);
        fragment.spinnerOrientation.setEnabled(gradient);
        if (gradient) {
            fragment.applyDimGradientBackground();
        } else {
            fragment.setNormalDimBackgroundColor();
        }
        fragment.launcher.setContentScrim();
    }
}
