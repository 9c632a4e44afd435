/*
 * Overrides only the colour the swatch starts with; binding and click handling come from
 * ColorPickerPreference.
 */
package com.java.launcher.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.java.launcher.DeviceProfile;

/**
 * The drawer handle's colour.
 */
public class IndicatorColorPickerPreference extends ColorPickerPreference {

    public IndicatorColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getColor(DeviceProfile profile) {
        // No enable flag is checked here, unlike the scrollbar colours, so the stored colour is
        // shown.
        return profile.desktopIndicatorColor;
    }
}
