/*
 * Reads and writes single values in the shared preference file named by DevicePreferenceUtils,
 * which is opened in private mode. Each setter makes and applies its own edit. The getters return
 * the drawer's dim settings, falling back to fixed ARGB defaults when a key was never written.
 */
package com.java.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.java.launcher.preference.DevicePreferenceUtils;

/**
 * Writes and reads launcher settings in the device preference file.
 */
public class PreferenceUtils {
    private final SharedPreferences preferences;

    public PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void setInt(String key, int value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // following read sees the new value, but a process killed right after may lose it.
        preferences.edit().putInt(key, value).apply();
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean isDimGradient() {
        return preferences.getBoolean(DevicePreferenceUtils.ALL_APPS_DIM_IS_GRADIENT, false);
    }

    public int getDimNormalBgColor() {
        return preferences.getInt(DevicePreferenceUtils.ALL_APPS_DIM_BACKGROUND_COLOR, 0x99000000);
    }

    public int getDimGradientBgColor1() {
        return preferences.getInt(DevicePreferenceUtils.ALL_APPS_DIM_GRADIENT_BG_COLOR1, 0xCC000000);
    }

    public int getDimGradientBgColor2() {
        return preferences.getInt(DevicePreferenceUtils.ALL_APPS_DIM_GRADIENT_BG_COLOR2, 0x331A237E);
    }
}
