package com.java.launcher.compat;

import android.content.Context;

import java.text.Normalizer;
import java.util.Locale;

/**
 * The section of a title: its first letter without accents, upper-cased; "#" for a digit.
 */
public class AlphabeticIndexCompat {

    public AlphabeticIndexCompat(Context context) {
    }

    public String computeSectionName(CharSequence title) {
        String s = title.toString().trim();
        if (s.isEmpty()) {
            return "";
        }
        String first = new String(Character.toChars(s.codePointAt(0)));
        if (Character.isDigit(first.codePointAt(0))) {
            return "#";
        }
        return Normalizer.normalize(first, Normalizer.Form.NFD).substring(0, 1).toUpperCase(Locale.getDefault());
    }
}
