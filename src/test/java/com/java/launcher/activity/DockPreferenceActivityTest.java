/*
 * Robolectric tests for the dock settings screen, opened next to a running launcher. One test
 * changes the dock's icon count through a number picker and resets it with the neutral button. The
 * other picks a padding width from a plain list dialog and checks the stored string, the pixels on
 * the dock and a device profile built afterward. Both read results from the preference store
 * shared with the launcher and from the launcher's dock.
 */
package com.java.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.R;
import com.java.launcher.SettingsActivity;
import com.java.launcher.preference.DevicePreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DockPreferenceActivityTest {
    ActivityController<Launcher> launcherController;
    Launcher launcher;
    PreferenceFragmentCompat fragment;
    SharedPreferences prefs;

    @Before
    public void openDockSettings() {
        launcherController = Robolectric.buildActivity(Launcher.class).setup();
        launcher = launcherController.get();
        DockPreferenceActivity dock = Robolectric.setupActivity(DockPreferenceActivity.class);
        fragment = (PreferenceFragmentCompat) dock.getSupportFragmentManager().findFragmentById(R.id.container);
        prefs = launcher.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    MaterialDialog openCountDialog() {
        fragment.findPreference(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void dockIconCountAppliesAndResets() {
        MaterialDialog dialog = openCountDialog();
        NumberPicker picker = dialog.getCustomView().findViewById(R.id.dockNumberPicker);
        // The picker's value is two below the icon count: the default 3 stands for 5 icons and
        // value 2 is saved as 4.
        assertEquals(3, picker.getValue());
        picker.setValue(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The dock's cell count changes without a resume, so the dialog applies the count to the
        // running launcher directly.
        assertEquals(4, prefs.getInt(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER, 0));
        assertEquals(4, launcher.getHotseat().getLayout().getCountX());

        dialog = openCountDialog();
        // Reopening shows the saved value 2, and the neutral button resets the count to the
        // default of 5.
        assertEquals(2, ((NumberPicker) dialog.getCustomView().findViewById(R.id.dockNumberPicker)).getValue());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(5, prefs.getInt(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER, 0));
        assertEquals(5, launcher.getHotseat().getLayout().getCountX());
    }

    @Test
    public void dockPaddingPadsTheDockAndPersists() {
        fragment.findPreference(DevicePreferenceUtils.HOTSEAT_PADDING_WIDTH).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This list is a plain AlertDialog and applies on item click, so row 3, "Large", is saved
        // without a confirm button.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Large", prefs.getString(DevicePreferenceUtils.HOTSEAT_PADDING_WIDTH, null));
        assertEquals(48, launcher.getDeviceProfile().hotseatPaddingWidth);
        assertEquals(48, launcher.getHotseat().getPaddingLeft());
        // The static reload flag is raised so the workspace is rebuilt with the new padding.
        assertTrue(SettingsActivity.RELOAD_WORKSPACE);
        // A device profile built afterward also reads 48, so the width comes from the stored
        // preference, not just the running profile.
        assertEquals(48, new DeviceProfile(launcher, launcher.getDeviceProfile().inv).hotseatPaddingWidth);
    }
}
