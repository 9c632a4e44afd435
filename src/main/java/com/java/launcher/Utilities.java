/*
 * Static helpers: API-level flags fixed once at class load, and a layout-direction check on the
 * given resources' configuration.
 */
package com.java.launcher;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;

public final class Utilities {
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
