package com.java.launcher.activity;

import android.graphics.Rect;
import android.view.View;

import com.afollestad.materialdialogs.color.ColorChooserDialog;

/**
 * A settings screen with a live preview; colorPicker is the colour button last clicked.
 */
public abstract class BaseLayoutActivity extends BaseActivity implements ColorChooserDialog.ColorCallback {
    public View colorPicker;

    public void setActionBarSubtitle(String subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
    }

    public Rect padding() {
        return profile.settingPadding;
    }
}
