package com.java.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The dock: one CellLayout row of numHotseatIcons cells.
 */
public class Hotseat extends FrameLayout {
    private final CellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = new CellLayout(context);
        mContent.setIsHotseat(true);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CellLayout getLayout() {
        return mContent;
    }

    /** Lays the dock out again from the profile: its cell count, height and padding. */
    public void onFinish() {
        DeviceProfile profile = ((Launcher) getContext()).getDeviceProfile();
        mContent.setGridSize(profile.inv.numHotseatIcons, 1);
        profile.setHotseatLayoutParam(this);
    }
}
