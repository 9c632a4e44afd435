/*
 * Pairs a tab with its apps, keeping both references as passed.
 */
package com.java.launcher.model;

import com.java.launcher.AppInfo;

import java.util.ArrayList;

/**
 * A drawer tab with its apps.
 */
public class GroupAppList {
    private final AppsTabModel appsTabModel;
    private final ArrayList<AppInfo> list;

    public GroupAppList(AppsTabModel appsTabModel, ArrayList<AppInfo> list) {
        this.appsTabModel = appsTabModel;
        this.list = list;
    }

    public AppsTabModel getAppsTabModel() {
        return appsTabModel;
    }

    public ArrayList<AppInfo> getList() {
        // Returns the stored list itself, so changes made through it show in this group.
        return list;
    }
}
