package com.java.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.util.DeviceAppsUtils;

/**
 * The launcher's live settings and sizes. Every value comes from the device preferences, with
 * its default when unset.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final SharedPreferences preferences;

    public int launcherType = 1;
    public boolean isTablet;
    public boolean isLandscape;
    public int iconSizePx;
    public int hotseatBarHeightPx;
    public int hotseatPaddingWidth;
    public Rect settingPadding;

    public float desktopPaddingWidth;
    public int desktopIndicatorColor;
    public int desktopIndicatorIcon;
    public boolean isIndicatorRandomColor;
    public boolean isDesktopShowBackgroundShadow;
    public boolean isScrollingWallpaper;
    public String desktopTransitionEffect;
    public boolean isSwipeHotseat;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        this.inv = inv;
        inv.profile = this;
        preferences = context.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        isTablet = res.getConfiguration().smallestScreenWidthDp >= 600;
        isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int padding = (int) (16 * density);
        settingPadding = new Rect(padding, padding, padding, padding);
        iconSizePx = (int) (48 * density);
        hotseatBarHeightPx = (int) (80 * density);
        hotseatPaddingWidth = DeviceAppsUtils.getDrawerPaddingValue(DeviceAppsUtils.getPaddingIndex(
                preferences.getString(DevicePreferenceUtils.HOTSEAT_PADDING_WIDTH, DeviceAppsUtils.getPaddingLabel(0))));

        desktopPaddingWidth = DeviceAppsUtils.getDesktopPaddingValue(
                DeviceAppsUtils.getDrawerPaddingLabel(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH, preferences), this);
        desktopIndicatorColor = preferences.getInt(DevicePreferenceUtils.DESKTOP_INDICATOR_COLOR, 0xFFFFFFFF);
        desktopIndicatorIcon = preferences.getInt(DevicePreferenceUtils.DESKTOP_INDICATOR_ICON, 0);
        isIndicatorRandomColor = preferences.getBoolean(DevicePreferenceUtils.DESKTOP_IS_RANDOM_INDICATOR_COLOR, false);
        isDesktopShowBackgroundShadow = preferences.getBoolean("isDesktopShowBackgroundShadow", false);
        isScrollingWallpaper = preferences.getBoolean(DevicePreferenceUtils.DESKTOP_SCROLLING_WALLPAPER, true);
        desktopTransitionEffect = preferences.getString(DevicePreferenceUtils.DESKTOP_TRANSITION_EFFECT, "none");
        isSwipeHotseat = preferences.getBoolean(DevicePreferenceUtils.DESKTOP_IS_SWIPE_HOTSEAT, false);
    }

    /** The dock stands at the side in landscape on phones. */
    public boolean isVerticalBarLayout() {
        return isLandscape && !isTablet;
    }

    /** Pads the desktop pages on both sides by desktopPaddingWidth. */
    public void setWorkspaceLayout(Launcher launcher) {
        int padding = (int) desktopPaddingWidth;
        launcher.getWorkspace().setPadding(padding, 0, padding, 0);
        launcher.getWorkspace().requestLayout();
    }

    /** Sizes the dock and pads it on both sides by hotseatPaddingWidth. */
    public void setHotseatLayoutParam(Hotseat hotseat) {
        ViewGroup.LayoutParams lp = hotseat.getLayoutParams();
        lp.height = hotseatBarHeightPx;
        hotseat.setLayoutParams(lp);
        hotseat.setPadding(hotseatPaddingWidth, 0, hotseatPaddingWidth, 0);
    }
}
