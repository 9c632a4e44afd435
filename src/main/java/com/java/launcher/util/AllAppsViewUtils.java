package com.java.launcher.util;

import android.content.Context;
import android.view.View;

import com.java.launcher.DeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.allapps.AllAppsRecyclerView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Layout of the drawer's parts from the profile.
 */
public class AllAppsViewUtils {

    public static void initSmartTabLayout(Launcher launcher, Context context, SmartTabLayout tabLayout) {
        tabLayout.setDefaultTabTextColor(launcher.getDeviceProfile().allAppsTextColor);
    }

    /** Pads the search list like the tab lists. */
    public static void setRecyclerViewLayout(View container, AllAppsRecyclerView recyclerView, Launcher launcher) {
        DeviceProfile profile = launcher.getDeviceProfile();
        recyclerView.setPadding(profile.allAppsRecyclerPaddingL, profile.allAppsRecyclerPaddingT,
                profile.allAppsRecyclerPaddingR, profile.allAppsRecyclerPaddingB);
    }

    /** The tab strip sits on a darker band of the drawer's colour. */
    public static void setSmartTabBackground(Launcher launcher, Context context, SmartTabLayout tabLayout) {
        tabLayout.setBackgroundColor(launcher.getDeviceProfile().allAppsNormalBgColor & 0x00FFFFFF | 0x40000000);
    }
}
