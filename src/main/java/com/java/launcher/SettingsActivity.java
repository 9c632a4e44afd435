package com.java.launcher;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.MenuItem;

import com.java.launcher.activity.BaseActivity;

/**
 * The settings list; its entries open the Desktop, Dock and App drawer screens. The flags tell
 * the Launcher what to reload when it resumes.
 */
public class SettingsActivity extends BaseActivity {
    public static boolean SHOW_WORKSPACE_ONLY;
    public static boolean RELOAD_ALL_APPS;
    public static boolean RELOAD_WORKSPACE;

    @Override
    public void bindFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            addPreferencesFromResource(R.xml.settings_preference_layout);
        }
    }
}
