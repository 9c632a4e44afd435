package com.java.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.java.launcher.util.ComponentKey;

/**
 * A launchable app: its title, icon, launch intent and the drawer tab it belongs to.
 */
public class AppInfo extends ItemInfo {
    public CharSequence title;
    public Drawable icon;
    public Intent intent;
    public ComponentName componentName;
    public long firstInstallTime;
    public int tabId;

    public ComponentKey toComponentKey() {
        return new ComponentKey(componentName);
    }
}
