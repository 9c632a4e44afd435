/*
 * Maps a page's scroll progress to view transforms for a PagedView. setFromString wraps an effect
 * id in a new instance and installs it on the paged view. screenScrolled first resets the page's
 * pivot, scale, rotation, translation and alpha, then applies the single effect the id names, so a
 * page never keeps a transform from an earlier frame or an earlier effect.
 */
package com.java.launcher.transition;

import android.view.View;

import com.java.launcher.PagedView;

/**
 * A page scroll effect: how each page is transformed by its scroll progress, from -1 (one page
 * right of the centre) to 1 (one page left). The ids are those of R.array.desktop_transition_effect_id.
 */
public class TransitionEffect {
    private final String id;

    /**
     * Private, so instances are made only through setFromString.
     */
    private TransitionEffect(String id) {
        this.id = id;
    }

    public static void setFromString(PagedView pagedView, String id) {
        pagedView.setTransitionEffect(new TransitionEffect(id));
    }

    /** Transforms the page; "none" and unknown ids leave it as laid out. */
    public void screenScrolled(View page, float progress) {
        float width = page.getWidth();
        float abs = Math.abs(progress);
        page.setPivotX(width / 2);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(1f);
        page.setScaleY(1f);
        page.setRotation(0);
        page.setRotationY(0);
        page.setTranslationX(0);
        page.setAlpha(1f);
        // The String switch compares with equals, so a null id throws NullPointerException here.
        switch (id) {
            case "zoom_in":
                // Example: progress -0.5 gives abs 0.5 and scale 1.15; zoom_out at the same
                // progress gives 0.85.
                page.setScaleX(1 + 0.3f * abs);
                page.setScaleY(1 + 0.3f * abs);
                break;
            case "zoom_out":
                page.setScaleX(1 - 0.3f * abs);
                page.setScaleY(1 - 0.3f * abs);
                break;
            case "rotate_up":
                page.setPivotY(page.getHeight());
                page.setRotation(-15 * progress);
                break;
            case "rotate_down":
                page.setPivotY(0);
                page.setRotation(15 * progress);
                break;
            case "cube_in":
                // The pivot is the left edge for negative progress and the right edge otherwise;
                // progress 0.5 turns the page 22.5 degrees about it.
                page.setPivotX(progress < 0 ? 0 : width);
                page.setRotationY(45 * progress);
                break;
            case "cube_out":
                page.setPivotX(progress < 0 ? 0 : width);
                page.setRotationY(-45 * progress);
                break;
            case "flip":
                page.setTranslationX(width * progress);
                page.setRotationY(-180 * progress);
                // Once abs reaches 0.5 the page has turned 90 degrees or more, so it is hidden:
                // progress 0.6 gives rotationY -108 and alpha 0.
                page.setAlpha(abs < 0.5f ? 1f : 0f);
                break;
            case "accordion":
                page.setPivotX(progress < 0 ? 0 : width);
                page.setScaleX(1 - abs);
                break;
            case "fade":
                page.setAlpha(1 - abs);
                break;
        }
    }
}
