package com.java.launcher.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.java.launcher.DeviceProfile;
import com.java.launcher.LauncherAppState;

/**
 * Backgrounds of the drawer and its search bar.
 */
public class BackgroundUtils {

    /** A rounded bar of the colour. */
    public static LayerDrawable generateNormalSearchBackgroundDrawable(int color) {
        GradientDrawable bar = new GradientDrawable();
        bar.setColor(color);
        bar.setCornerRadius(8);
        return new LayerDrawable(new Drawable[]{bar});
    }

    public static LayerDrawable generateNormalRevealBackgroundDrawable(int color) {
        return new LayerDrawable(new Drawable[]{new ColorDrawable(color)});
    }

    /** The drawer's own background, behind the previews of the settings screens. */
    public static Drawable getFragmentBackground() {
        return new ColorDrawable(profile().allAppsNormalBgColor);
    }

    /** The dim gradient from colour 1 to colour 2, in the orientation of R.array.dim_orientation. */
    public static Drawable generateDimGradientDrawable() {
        DeviceProfile profile = profile();
        return new GradientDrawable(ORIENTATIONS[profile.allAppsDimOrientationIndex],
                new int[]{profile.allAppsDimGradientBgColor1, profile.allAppsDimGradientBgColor2});
    }

    private static final GradientDrawable.Orientation[] ORIENTATIONS = {GradientDrawable.Orientation.TOP_BOTTOM,
            GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.RIGHT_LEFT};

    private static DeviceProfile profile() {
        return LauncherAppState.getInstance().getLauncher().getDeviceProfile();
    }
}
