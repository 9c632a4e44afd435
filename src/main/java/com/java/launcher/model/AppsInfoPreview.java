/*
 * Resolves a sample app's title string and icon drawable from a position index, using the given
 * Context for both.
 */
package com.java.launcher.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.java.launcher.R;

/**
 * A sample app shown on the preview pages of the settings screens.
 */
public class AppsInfoPreview {
    /**
     * TITLES and ICONS are parallel arrays: one index must pick a matching title and icon, so both
     * keep the same length and order.
     */
    private static final int[] TITLES = {R.string.browser, R.string.contact, R.string.email, R.string.messaging};
    private static final int[] ICONS = {R.drawable.browser_preview, R.drawable.contact_preview,
            R.drawable.email_preview, R.drawable.mess_preview};

    public final String title;
    public final Drawable icon;

    public AppsInfoPreview(int index, Context context) {
        // The index wraps, so index 5 gives the contact sample; it must not be negative.
        title = context.getString(TITLES[index % TITLES.length]);
        icon = ContextCompat.getDrawable(context, ICONS[index % ICONS.length]);
    }
}
