/*
 * Robolectric tests for the desktop settings screen, opened directly next to a running launcher.
 * Each test taps a preference, answers its dialog and then checks the stored value and how the
 * launcher's workspace, dock handle, background shadow, orientation or wallpaper react. The
 * launcher is mostly checked after a pause/resume cycle; some values, such as the workspace
 * padding, are checked right after the dialog closes. The wallpaper checks read the last x offset
 * kept by the wallpaper shadow used in these tests.
 */
package com.java.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.TwoStatePreference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.CellLayout;
import com.java.launcher.Launcher;
import com.java.launcher.R;
import com.java.launcher.ShadowWallpaperOffsets;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.preference.IndicatorColorPickerPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DesktopPreferenceActivityTest {
    ActivityController<Launcher> launcherController;
    Launcher launcher;
    DesktopPreferenceActivity activity;
    PreferenceFragmentCompat fragment;
    SharedPreferences prefs;

    @Before
    public void openDesktopSettings() {
        launcherController = Robolectric.buildActivity(Launcher.class).setup();
        launcher = launcherController.get();
        // The screen is set up after the launcher so both share one preference store, read here
        // through the launcher's context.
        activity = Robolectric.setupActivity(DesktopPreferenceActivity.class);
        fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        prefs = launcher.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    MaterialDialog click(String key) {
        fragment.findPreference(key).performClick();
        // Unlike the drawer test's helper, this one does not idle the looper first, so it is used
        // only for dialogs that show during the click itself.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    void resumeLauncher() {
        launcherController.pause().resume();
    }

    @Test
    public void gridAppliesToThePagesAndResets() {
        MaterialDialog dialog = click(DevicePreferenceUtils.DESKTOP_GRID_COLS_ROW_NUMBER);
        NumberPicker columns = dialog.getCustomView().findViewById(R.id.columnNumberPicker);
        NumberPicker rows = dialog.getCustomView().findViewById(R.id.rowNumberPicker);
        // Both pickers hold one-based positions into their displayed strings, so the defaults read
        // as 4 columns and 5 rows.
        assertEquals("4", columns.getDisplayedValues()[columns.getValue() - 1]);
        assertEquals("5", rows.getDisplayedValues()[rows.getValue() - 1]);
        // Positions 4 and 5 are expected to become a 5 by 6 grid on the pages, one more than the
        // raw picker values.
        columns.setValue(4);
        rows.setValue(5);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        resumeLauncher();
        // Page index 2 is checked after the resume, and the same page object is checked again
        // after the reset, so the grid change reaches pages that already exist.
        CellLayout page = launcher.getWorkspace().getWorkspaceCellLayouts().get(2);
        assertEquals(5, page.getCountX());
        assertEquals(6, page.getCountY());
        assertEquals(6, prefs.getInt(DevicePreferenceUtils.DESKTOP_GRID_ROW_NUMBER, 0));

        // The neutral button resets the grid, bringing back 4 columns and a stored row count of 5.
        click(DevicePreferenceUtils.DESKTOP_GRID_COLS_ROW_NUMBER).getActionButton(DialogAction.NEUTRAL).performClick();
        resumeLauncher();
        assertEquals(4, page.getCountX());
        assertEquals(5, prefs.getInt(DevicePreferenceUtils.DESKTOP_GRID_ROW_NUMBER, 0));
    }

    @Test
    public void paddingAndDefaultHomeScreenApplyToTheDesktop() {
        MaterialDialog dialog = click(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH);
        // Index 2 of the padding choices is "Medium", stored as that string and applied as 32 px
        // of left padding on the workspace.
        dialog.setSelectedIndex(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Medium", fragment.findPreference(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH).getSummary());
        assertEquals("Medium", prefs.getString(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH, null));
        assertEquals(32, launcher.getWorkspace().getPaddingLeft());

        dialog = click(DevicePreferenceUtils.DESKTOP_DEFAULT_HOME_SCREEN);
        // The home screen list offers one entry per desktop page, here three, and stores the
        // chosen index as a string, so "Screen 3" is saved as "2".
        assertEquals(3, dialog.getItems().size());
        assertEquals("Screen 3", dialog.getItems().get(2));
        dialog.setSelectedIndex(2);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("2", prefs.getString(DevicePreferenceUtils.DESKTOP_DEFAULT_HOME_SCREEN, null));
        resumeLauncher();
        assertEquals(2, launcher.getWorkspace().getCurrentPage());
        // A newly started launcher must open on the saved page with the saved padding, so both
        // values are read from the store, not only from the running launcher.
        Launcher restarted = Robolectric.setupActivity(Launcher.class);
        assertEquals(2, restarted.getWorkspace().getCurrentPage());
        assertEquals(32, restarted.getWorkspace().getPaddingLeft());
    }

    @Test
    public void drawerHandleIconColourAndRandomColour() {
        MaterialDialog dialog = click(DevicePreferenceUtils.DESKTOP_INDICATOR_ICON);
        ListView list = dialog.getCustomView().findViewById(R.id.single_choice_list_view);
        // Clicking row 1 of the icon list applies at once without a confirm button, storing 1 with
        // the summary "Circle".
        shadowOf(list).performItemClick(1);
        assertEquals(1, prefs.getInt(DevicePreferenceUtils.DESKTOP_INDICATOR_ICON, 0));
        assertEquals("Circle", fragment.findPreference(DevicePreferenceUtils.DESKTOP_INDICATOR_ICON).getSummary());
        resumeLauncher();
        ImageView handle = launcher.findViewById(R.id.drawer_handle);
        assertEquals(R.drawable.ic_indicator_circle, shadowOf(handle.getDrawable()).getCreatedFromResId());

        IndicatorColorPickerPreference colour = (IndicatorColorPickerPreference) fragment.findPreference(DevicePreferenceUtils.DESKTOP_INDICATOR_COLOR);
        // The colour entry is scrolled into view and the looper idled so its row, and with it the
        // colour button, is bound before the click.
        fragment.scrollToPreference(colour);
        shadowOf(Looper.getMainLooper()).idle();
        colour.btnColorPicker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour chooser is shown as a fragment, second in the manager's list after the
        // settings fragment, and it is passed back to onColorSelection as a real dialog.
        ColorChooserDialog chooser = (ColorChooserDialog) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(chooser.isAdded());
        activity.onColorSelection(chooser, 0xFF00FF00);
        assertEquals(0xFF00FF00, prefs.getInt(DevicePreferenceUtils.DESKTOP_INDICATOR_COLOR, 0));
        // The chosen colour reaches the drawer handle as a SRC_ATOP colour filter.
        assertEquals(new PorterDuffColorFilter(0xFF00FF00, PorterDuff.Mode.SRC_ATOP), handle.getColorFilter());

        // Turning random colour on hides the fixed colour entry and sets the flag on the
        // launcher's device profile.
        fragment.findPreference(DevicePreferenceUtils.DESKTOP_IS_RANDOM_INDICATOR_COLOR).performClick();
        assertFalse(colour.isVisible());
        assertTrue(prefs.getBoolean(DevicePreferenceUtils.DESKTOP_IS_RANDOM_INDICATOR_COLOR, false));
        assertTrue(launcher.getDeviceProfile().isIndicatorRandomColor);
    }

    @Test
    public void shadowWallpaperAndRotationSwitches() {
        // Both switches start off; after one tap each and a resume, the background shadow is
        // visible and the launcher no longer fixes its orientation.
        fragment.findPreference("isDesktopShowBackgroundShadow").performClick();
        fragment.findPreference("pref_allowRotation").performClick();
        resumeLauncher();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.background_shadow).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, launcher.getRequestedOrientation());
        // A freshly opened screen shows rotation as allowed, so the switch's state is stored, not
        // only held by the first screen.
        PreferenceFragmentCompat reopened = (PreferenceFragmentCompat) Robolectric.setupActivity(DesktopPreferenceActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(((TwoStatePreference) reopened.findPreference("pref_allowRotation")).isChecked());

        launcher.getWorkspace().setCurrentPage(2);
        // The shadow keeps only the last x offset, so each check sees the offset set by the page
        // change just before it.
        assertEquals(1f, ShadowWallpaperOffsets.xOffset, 0.001f);
        // Tapping the scrolling wallpaper entry stores false, since it starts out on.
        fragment.findPreference(DevicePreferenceUtils.DESKTOP_SCROLLING_WALLPAPER).performClick();
        assertFalse(prefs.getBoolean(DevicePreferenceUtils.DESKTOP_SCROLLING_WALLPAPER, true));
        launcher.getWorkspace().setCurrentPage(1);
        assertEquals(0.5f, ShadowWallpaperOffsets.xOffset, 0.001f);
    }
}
