package com.java.launcher.model;

import com.java.launcher.AppInfo;

/**
 * A layout row of an app list, not an app.
 */
public class HeaderAppInfo extends AppInfo {
}
