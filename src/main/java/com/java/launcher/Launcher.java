package com.java.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.java.launcher.service.DesktopService;
import com.java.launcher.transition.TransitionEffect;

import java.util.Random;

/**
 * The home screen: a Workspace of pages above the Hotseat. A long-press on an empty spot opens
 * overview mode, whose Settings button opens SettingsActivity.
 */
public class Launcher extends Activity {
    private DeviceProfile mDeviceProfile;
    private Workspace mWorkspace;
    private Hotseat mHotseat;
    private View mOverviewPanel;
    private ImageView mDrawerHandle;
    private View mBackgroundShadow;
    private final Random mRandom = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance();
        app.setLauncher(this);
        mDeviceProfile = new DeviceProfile(this, app.getInvariantDeviceProfile());

        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mHotseat = findViewById(R.id.hotseat);
        mOverviewPanel = findViewById(R.id.overview_panel);
        mDrawerHandle = findViewById(R.id.drawer_handle);
        mBackgroundShadow = findViewById(R.id.background_shadow);
        findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Launcher.this, SettingsActivity.class));
            }
        });
        mWorkspace.setup(this);
        reloadWorkspace();
        reloadTransitionEffect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SettingsActivity.RELOAD_WORKSPACE) {
            reloadWorkspace();
            SettingsActivity.RELOAD_WORKSPACE = false;
        }
        mBackgroundShadow.setVisibility(mDeviceProfile.isDesktopShowBackgroundShadow ? View.VISIBLE : View.GONE);
        Bundle extras = new Bundle();
        extras.putBoolean("default_value", false);
        Bundle allowRotation = getContentResolver().call(LauncherSettings.Settings.CONTENT_URI,
                "get_boolean_setting", "pref_allowRotation", extras);
        setRequestedOrientation(allowRotation.getBoolean("value")
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }

    /** Applies the desktop settings: grid, padding, dock, drawer handle and default page. */
    private void reloadWorkspace() {
        mWorkspace.reloadGrid();
        mDeviceProfile.setWorkspaceLayout(this);
        mHotseat.onFinish();
        mDrawerHandle.setImageResource(DesktopService.getListIndicatorView()[mDeviceProfile.desktopIndicatorIcon]);
        setDrawableArrowColor();
        mWorkspace.setCurrentPage(mWorkspace.mDefaultPage);
    }

    /** Tints the drawer handle with the chosen colour, or a random one. */
    public void setDrawableArrowColor() {
        int color = mDeviceProfile.isIndicatorRandomColor
                ? Color.rgb(mRandom.nextInt(256), mRandom.nextInt(256), mRandom.nextInt(256))
                : mDeviceProfile.desktopIndicatorColor;
        mDrawerHandle.setColorFilter(color);
    }

    public void reloadTransitionEffect() {
        TransitionEffect.setFromString(mWorkspace, mDeviceProfile.desktopTransitionEffect);
    }

    @Override
    public void onBackPressed() {
        if (mWorkspace.isInOverviewMode()) {
            mWorkspace.setOverviewMode(false);
        }
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    View getOverviewPanel() {
        return mOverviewPanel;
    }
}
