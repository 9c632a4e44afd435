package com.java.launcher.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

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
}
