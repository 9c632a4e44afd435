package com.java.launcher.model;

/**
 * A sample app of the list animation preview: its title and icon resources.
 */
public class AnimPreviewModel {
    public final int titleRes;
    public final int iconRes;

    public AnimPreviewModel(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
