package com.java.launcher.model;

import com.java.launcher.AppInfo;

/**
 * A layout row of an app list, not an app.
 */
public class GroupAppInfo extends AppInfo {
}
