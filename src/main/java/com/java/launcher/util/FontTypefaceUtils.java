package com.java.launcher.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of the font list, from the system's font families.
 */
public class FontTypefaceUtils {
    /** Families in the order of R.array.list_text_font. */
    private static final String[] FAMILIES = {"sans-serif-thin", "sans-serif-light", "sans-serif-condensed",
            "sans-serif-medium", "serif", "sans-serif", "monospace", "casual", "cursive"};

    public static Typeface getFont(Context context, int index) {
        return Typeface.create(FAMILIES[index], Typeface.NORMAL);
    }
}
