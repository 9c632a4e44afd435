package com.java.launcher.util;

import android.content.SharedPreferences;

import com.java.launcher.DeviceProfile;
import com.java.launcher.R;

/**
 * Maps between the labels, indexes and values of the settings lists.
 */
public class DeviceAppsUtils {
    /** Labels of R.array.workspace_padding_entries, in the same order. */
    private static final String[] PADDING_LABELS = {"None", "Small", "Medium", "Large", "Extra large"};
    private static final int[] PADDING_VALUES = {0, 16, 32, 48, 64};
    private static final int[] SWIPE_TRANS_TITLES = {R.string.swipe_trans_none, R.string.swipe_trans_fade,
            R.string.swipe_trans_zoom, R.string.swipe_trans_slide};
    private static final String[] INDICATOR_TITLES = {"Arrow", "Circle", "Square"};

    public static int getPaddingIndex(String label) {
        for (int i = 0; i < PADDING_LABELS.length; i++) {
            if (PADDING_LABELS[i].equals(label)) return i;
        }
        return 0;
    }

    public static String getPaddingLabel(int index) {
        return PADDING_LABELS[index];
    }

    public static int getDrawerPaddingValue(int index) {
        return PADDING_VALUES[index];
    }

    public static int getDesktopPaddingIndex(String label) {
        return getPaddingIndex(label);
    }

    /** The desktop padding in pixels: the padding value scaled like the icons. */
    public static float getDesktopPaddingValue(String label, DeviceProfile profile) {
        return getDrawerPaddingValue(getPaddingIndex(label)) * profile.iconSizePx / 48f;
    }

    /** The padding label stored under key, or the first label. */
    public static String getDrawerPaddingLabel(String key, SharedPreferences preferences) {
        return preferences.getString(key, PADDING_LABELS[0]);
    }

    /** Position of id in ids, or 0 when it is not there. */
    public static int getDesktopTransitionIndex(String[] ids, String id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(id)) return i;
        }
        return 0;
    }

    /** Title of the drawer handle icon at index in DesktopService.getListIndicatorView(). */
    public static String getIndicatorTitle(int index) {
        return INDICATOR_TITLES[index];
    }

    /** Position of the transition id in ids, or 0 when it is not there. */
    public static int getDrawerTransitionIndex(int[] ids, int id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) return i;
        }
        return 0;
    }

    /** The label of the list animation, or the first one for an index out of range. */
    public static String getListAnimLabel(int index, String[] labels) {
        return index >= 0 && index < labels.length ? labels[index] : labels[0];
    }

    /** The title of the swipe transition at index in R.array.swipe_trans_entries. */
    public static int getSwipeTransTitle(int index) {
        return SWIPE_TRANS_TITLES[index];
    }
}
