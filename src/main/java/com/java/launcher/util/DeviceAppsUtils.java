package com.java.launcher.util;

/**
 * Maps between the labels, indexes and values of the settings lists.
 */
public class DeviceAppsUtils {
    /** Labels of R.array.workspace_padding_entries, in the same order. */
    private static final String[] PADDING_LABELS = {"None", "Small", "Medium", "Large", "Extra large"};
    private static final int[] PADDING_VALUES = {0, 16, 32, 48, 64};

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
}
