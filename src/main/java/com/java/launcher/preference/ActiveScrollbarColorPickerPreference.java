package com.java.launcher.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.java.launcher.DeviceProfile;

/**
 * The drawer's scrollbar colour while it is dragged; blank while the scrollbar is off.
 */
public class ActiveScrollbarColorPickerPreference extends ColorPickerPreference {

    public ActiveScrollbarColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getColor(DeviceProfile profile) {
        return profile.isEnabledFastScrollbar ? profile.fastScrollbarActiveColor : 0;
    }
}
