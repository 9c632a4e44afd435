package com.java.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The home screen: a Workspace of pages above the Hotseat. A long-press on an empty spot opens
 * overview mode, whose Settings button opens SettingsActivity.
 */
public class Launcher extends Activity {
    private DeviceProfile mDeviceProfile;
    private Workspace mWorkspace;
    private Hotseat mHotseat;
    private View mOverviewPanel;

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
        findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Launcher.this, SettingsActivity.class));
            }
        });
        mWorkspace.setup(this);
        mHotseat.onFinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SettingsActivity.RELOAD_WORKSPACE) {
            mWorkspace.reloadGrid();
            mHotseat.onFinish();
            SettingsActivity.RELOAD_WORKSPACE = false;
        }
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
