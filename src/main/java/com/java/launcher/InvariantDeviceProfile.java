/*
 * Holds the desktop grid rows and columns and the dock icon count, read from the device
 * preferences with defaults of 5, 4 and 5. The three count setters change only these fields. The
 * other setters write straight into the DeviceProfile stored in profile, so that profile must
 * exist before any of them is called. Nothing here writes back to the preferences.
 */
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

    /**
     * Package-private and assigned by the DeviceProfile constructor.
     */
    DeviceProfile profile;

    public InvariantDeviceProfile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The default fields are initialised before the constructor body runs, so they are valid
        // fallbacks here.
        numRows = prefs.getInt(DevicePreferenceUtils.DESKTOP_GRID_ROW_NUMBER, defaultNumRows);
        numColumns = prefs.getInt(DevicePreferenceUtils.DESKTOP_GRID_COLUMN_NUMBER, defaultNumColumns);
        numHotseatIcons = prefs.getInt(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER, defaultNumHotseatIcons);
    }

    public void setNumHotseatIcons(int numHotseatIcons) {
        // Only this field changes; the dock's cell count follows the next time Hotseat.onFinish
        // runs.
        this.numHotseatIcons = numHotseatIcons;
    }

    public void setDeskNumberCols(int cols) {
        numColumns = cols;
    }

    public void setDeskNumberRows(int rows) {
        numRows = rows;
    }

    public void setDeskPaddingWidth(float width) {
        // Stored as given; the desktop picks it up when DeviceProfile.setWorkspaceLayout is next
        // called.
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

    public void setAllAppsNumCols(int cols) {
        // Both counts move together because Launcher.loadTopApps cuts the Latest row to
        // allAppsNumPredictiveCols.
        profile.allAppsNumCols = profile.allAppsNumPredictiveCols = cols;
    }

    /** The drawer's lists are padded by width inside the drawer's own side padding. */
    public void setAllAppsPaddingWidth(int width) {
        // Built on backgroundPadding so the lists keep the drawer's side inset: with a 64 px
        // inset, width 16 gives 80 px. Only the left and right sides change.
        profile.recyclerPadding.left = profile.backgroundPadding.left + width;
        profile.recyclerPadding.right = profile.backgroundPadding.right + width;
    }

    public void setAllAppsTransition(int transition) {
        profile.allAppsTransition = transition;
    }

    public void setAllAppsListAnimation(int animation) {
        profile.allAppsListAnimation = animation;
    }

    public void setEnabledFastScrollbar(boolean enabled) {
        profile.isEnabledFastScrollbar = enabled;
    }

    public void setFastScrollbarInactiveColor(int color) {
        profile.fastScrollbarInactiveColor = color;
    }

    public void setFastScrollbarActiveColor(int color) {
        profile.fastScrollbarActiveColor = color;
    }

    public void setLatestAppsEnabled(boolean enabled) {
        profile.isLatestAppsEnabled = enabled;
    }

    public void setSwipeHotseat(boolean swipe) {
        profile.isSwipeHotseat = swipe;
    }

    public void setSwipeTransitionIndex(int index) {
        profile.swipeTransitionIndex = index;
    }

    public void setEnabledDim(boolean enabled) {
        profile.enabledDim = enabled;
    }

    public void setStatusBarColorIndex(int index) {
        profile.statusBarColorIndex = index;
    }

    public void setAllAppsDimNormalBgColor(int color) {
        profile.allAppsDimNormalBgColor = color;
    }

    public void setAllAppsDimGradientBgColor1(int color) {
        profile.allAppsDimGradientBgColor1 = color;
    }

    public void setAllAppsDimGradientBgColor2(int color) {
        profile.allAppsDimGradientBgColor2 = color;
    }

    public void setAllAppsSearchEnabled(boolean enabled) {
        profile.isAllAppsSearchEnabled = enabled;
    }

    public void setAllAppsSearchNormalBgColor(int color) {
        profile.allAppsSearchNormalBgColor = color;
    }

    public void setAllAppsSearchTextColor(int color) {
        profile.allAppsSearchTextColor = color;
    }
}
