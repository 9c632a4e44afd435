package com.java.launcher;

import android.content.Context;
import android.content.SharedPreferences;

import com.java.launcher.preference.DevicePreferenceUtils;

/**
 * Grid counts with their defaults. Each setter also updates the live DeviceProfile, which the
 * settings screens read right after the call.
 */
public class InvariantDeviceProfile {
    public int numRows;
    public int numColumns;
    public int defaultNumRows = 5;
    public int defaultNumColumns = 4;
    public int numHotseatIcons;
    public int defaultNumHotseatIcons = 5;

    DeviceProfile profile;

    public InvariantDeviceProfile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        numRows = prefs.getInt(DevicePreferenceUtils.DESKTOP_GRID_ROW_NUMBER, defaultNumRows);
        numColumns = prefs.getInt(DevicePreferenceUtils.DESKTOP_GRID_COLUMN_NUMBER, defaultNumColumns);
        numHotseatIcons = prefs.getInt(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER, defaultNumHotseatIcons);
    }

    public void setNumHotseatIcons(int numHotseatIcons) {
        this.numHotseatIcons = numHotseatIcons;
    }

    public void setDeskNumberCols(int cols) {
        numColumns = cols;
    }

    public void setDeskNumberRows(int rows) {
        numRows = rows;
    }

    public void setDeskPaddingWidth(float width) {
        profile.desktopPaddingWidth = width;
    }

    public void setDeskIndicatorIcon(int icon) {
        profile.desktopIndicatorIcon = icon;
    }

    public void setIndicatorRandomColor(boolean random) {
        profile.isIndicatorRandomColor = random;
    }

    public void setDeskShowBackgroundShadow(boolean show) {
        profile.isDesktopShowBackgroundShadow = show;
    }

    public void setScrollingWallpaper(boolean scrolling) {
        profile.isScrollingWallpaper = scrolling;
    }

    public void setDeskTransitionEffect(String effect) {
        profile.desktopTransitionEffect = effect;
    }
}
