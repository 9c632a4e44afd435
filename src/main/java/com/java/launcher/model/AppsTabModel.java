package com.java.launcher.model;

/**
 * A drawer tab: 0 holds every app, 2 the latest installed ones.
 */
public class AppsTabModel {
    private final int id;
    private final String title;

    public AppsTabModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
