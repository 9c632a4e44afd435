package com.java.launcher.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.InvariantDeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherAppState;
import com.java.launcher.R;
import com.java.launcher.util.PreferenceUtils;

/**
 * A settings screen: a toolbar with Up above the fragment host R.id.container. The fields point
 * at the running launcher's state before bindFragment runs.
 */
public abstract class BaseActivity extends CoreActivity {
    protected Launcher launcher;
    protected DeviceProfile profile;
    protected InvariantDeviceProfile invariant;
    protected PreferenceUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        LauncherAppState app = LauncherAppState.getInstance();
        launcher = app.getLauncher();
        invariant = app.getInvariantDeviceProfile();
        profile = launcher.getDeviceProfile();
        utils = new PreferenceUtils(this);
        initContainerLayout(findViewById(R.id.container));
        bindFragment(savedInstanceState);
    }

    public abstract void bindFragment(Bundle savedInstanceState);

    /** Lets a screen change the fragment host, which sits in a RelativeLayout. */
    public void initContainerLayout(FrameLayout container) {
    }

    public void onColorChooserDismissed(ColorChooserDialog dialog) {
    }

    /** Screens with colour entries keep the swatch clicked last. */
    public void setColorPicker(View colorPicker) {
    }
}
