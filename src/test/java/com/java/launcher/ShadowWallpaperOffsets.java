package com.java.launcher;

import android.app.WallpaperManager;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: Robolectric 4.18.1's own WallpaperManager shadow names an SDK 36 class and cannot load
 * on SDK 35, so this one takes its place (robolectric.properties) and keeps the last offsets.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperOffsets {
    public static float xOffset = -1;

    @Implementation
    protected void setWallpaperOffsets(IBinder windowToken, float x, float y) {
        xOffset = x;
    }
}
