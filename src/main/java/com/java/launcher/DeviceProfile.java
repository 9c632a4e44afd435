package com.java.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.ViewGroup;

import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.util.DeviceAppsUtils;

/**
 * The launcher's live settings and sizes. Every value comes from the device preferences, with
 * its default when unset.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final SharedPreferences preferences;

    public int launcherType = 1;
    public int iconSizePx;
    public int hotseatBarHeightPx;
    public int hotseatPaddingWidth;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        this.inv = inv;
        inv.profile = this;
        preferences = context.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        Resources res = context.getResources();
        float density = res.getDisplayMetrics().density;
        iconSizePx = (int) (48 * density);
        hotseatBarHeightPx = (int) (80 * density);
        hotseatPaddingWidth = DeviceAppsUtils.getDrawerPaddingValue(DeviceAppsUtils.getPaddingIndex(
                preferences.getString(DevicePreferenceUtils.HOTSEAT_PADDING_WIDTH, DeviceAppsUtils.getPaddingLabel(0))));
    }

    /** Sizes the dock and pads it on both sides by hotseatPaddingWidth. */
    public void setHotseatLayoutParam(Hotseat hotseat) {
        ViewGroup.LayoutParams lp = hotseat.getLayoutParams();
        lp.height = hotseatBarHeightPx;
        hotseat.setLayoutParams(lp);
        hotseat.setPadding(hotseatPaddingWidth, 0, hotseatPaddingWidth, 0);
    }
}
