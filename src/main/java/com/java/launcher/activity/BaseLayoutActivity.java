package com.java.launcher.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.R;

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

    /** The preview shows on the drawer's dark background. */
    public void setEnableContainer() {
        findViewById(R.id.container).setBackgroundColor(ContextCompat.getColor(this, R.color.dim_normal_bg_color));
    }

    /** A screen that is switched off shows its message on the plain background. */
    public void setDisableContainer() {
        findViewById(R.id.container).setBackgroundColor(Color.TRANSPARENT);
    }
}
