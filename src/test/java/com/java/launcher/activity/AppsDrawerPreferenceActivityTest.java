/*
 * Robolectric tests for the app drawer settings screen, driving it the way a user would and then
 * checking both the stored preferences and the launcher that reads them. Setup installs apps,
 * starts the launcher, taps the drawer's settings button and builds the screen from the intent
 * that tap produced. Each test then taps preferences, answers the dialogs that open and checks
 * what changed. The launcher is checked only after a pause/resume cycle, so the drawer state it
 * shows comes from the settings just saved. Three dialog idioms recur: a number picker, a single
 * choice list and a spinner with a live preview.
 */
package com.java.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherStart;
import com.java.launcher.R;
import com.java.launcher.allapps.AllAppsSmartTabContainerView;
import com.java.launcher.preference.ColorPickerPreference;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

@RunWith(RobolectricTestRunner.class)
public class AppsDrawerPreferenceActivityTest {
    /**
     * The launcher is kept through its controller so tests can pause and resume it after changing
     * settings.
     */
    ActivityController<Launcher> launcherController;
    Launcher launcher;
    DeviceProfile profile;
    AppsDrawerPreferenceActivity activity;
    PreferenceFragmentCompat fragment;
    /**
     * These are opened from the launcher's context under the device preference name, so they are
     * the same store the settings screen writes to.
     */
    SharedPreferences prefs;

    @Before
    public void openFromTheDrawersSettingsButton() {
        // Runs before the launcher is built, so the launcher starts with the apps the drawer
        // assertions count on, such as four entries in the latest apps tab.
        LauncherStart.installApps(LauncherStart.APPS);
        launcherController = Robolectric.buildActivity(Launcher.class).setup();
        launcher = launcherController.get();
        profile = launcher.getDeviceProfile();
        launcher.findViewById(R.id.setting_button).performClick();
        // Robolectric only records the intent from the settings button, so the screen is built
        // from that recorded intent, as a user tap would start it.
        activity = Robolectric.buildActivity(AppsDrawerPreferenceActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        fragment = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        prefs = launcher.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    MaterialDialog click(String key) {
        fragment.findPreference(key).performClick();
        // Idling the main looper first lets the dialog posted by the click be shown, so the latest
        // dialog is the one this preference opened.
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    AllAppsSmartTabContainerView resumeAndTab(int index) {
        // The pause/resume cycle is what the tests rely on to get the launcher to apply saved
        // settings, and settling lets the resulting layout and animations finish before a tab page
        // is read.
        launcherController.pause().resume();
        LauncherStart.settle(launcher);
        return (AllAppsSmartTabContainerView) launcher.getAppsView().getViewPager().getChildAt(index);
    }

    static void touch(View view, int action, float x, float y) {
        // A down time of 0 is fine because each event is handled on its own, and the 16 ms idle
        // after it lets the looper run roughly one frame of follow-up work between events.
        MotionEvent ev = MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
    }

    void choose(MaterialDialog dialog, int index) {
        // Setting the index directly and then pressing the positive button stands in for tapping a
        // list row, so the value is applied only through the dialog's confirm path.
        dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void columnsPaddingAndTransitionReachTheDrawer() {
        MaterialDialog dialog = click(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER);
        NumberPicker picker = dialog.getCustomView().findViewById(R.id.dockNumberPicker);
        // The picker value is a one-based position in its displayed strings, so the column count
        // is the displayed string, not the raw value; the default shows "4" and the top entry
        // shows "7".
        assertEquals("4", picker.getDisplayedValues()[picker.getValue() - 1]);
        assertEquals("7", picker.getDisplayedValues()[picker.getMaxValue() - 1]);
        // Position 4 is expected to come out as a span count of 5 in the drawer below, which shows
        // the picker value and the column count differ by one here.
        picker.setValue(4);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Index 3 of the padding choices is "Large", which the drawer shows as 48 px added to the
        // background padding.
        choose(click(DevicePreferenceUtils.ALL_APPS_PADDING_WIDTH), 3);
        assertEquals("Large", fragment.findPreference(DevicePreferenceUtils.ALL_APPS_PADDING_WIDTH).getSummary());
        dialog = click(DevicePreferenceUtils.ALL_APPS_TRANSITION);
        // The transition list has five entries, and index 3, "Fade", is stored as the int 3.
        assertEquals(5, dialog.getItems().size());
        choose(dialog, 3);
        assertEquals("Fade", fragment.findPreference(DevicePreferenceUtils.ALL_APPS_TRANSITION).getSummary());

        RecyclerView list = (RecyclerView) resumeAndTab(0).getContainerView();
        assertEquals(5, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(profile.backgroundPadding.left + 48, profile.recyclerPadding.left);
        assertEquals(profile.allAppsRecyclerPaddingL, list.getPaddingLeft());
        assertEquals(3, prefs.getInt(DevicePreferenceUtils.ALL_APPS_TRANSITION, 0));
        list.getChildAt(0).performClick();
        // A launch through the drawer is expected to carry activity options, which is where the
        // chosen transition reaches the started app.
        assertTrue(shadowOf(launcher).getNextStartedActivityForResult().options != null);

        // The neutral button resets the column count, and the stored default it puts back is 4.
        click(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER).getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(4, prefs.getInt(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER, 0));
    }

    @Test
    public void listAnimationPreviewsAppliesAndLocksPremiumOnes() {
        // The list animation dialog shows its choices in a spinner and previews the chosen one in
        // a small list inside the dialog.
        MaterialDialog dialog = click(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION);
        AppCompatSpinner spinner = dialog.getCustomView().findViewById(R.id.anim_list_spinner);
        RecyclerView preview = dialog.getCustomView().findViewById(R.id.anim_list);
        spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 4 is a premium animation, so without a licence the apply button is disabled and
        // the neutral button opens a "Premium" dialog instead.
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals("Premium", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());

        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing position 1 swaps the preview list's adapter for a fade-in wrapper straight
        // away, before anything is saved.
        assertTrue(preview.getAdapter() instanceof AlphaInAnimationAdapter);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Fade in", fragment.findPreference(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION).getSummary());
        assertEquals(1, prefs.getInt(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION, 0));
        // After apply, the drawer's first tab uses the same fade-in adapter, so the choice is
        // stored as 1 and read back by the launcher.
        assertTrue(((RecyclerView) resumeAndTab(0).getContainerView()).getAdapter() instanceof AlphaInAnimationAdapter);
    }

    @Test
    public void aLicenceUnlocksApplyingPremiumListAnimations() {
        // The licence is a static flag, so it is cleared in finally to keep it from leaking into
        // other tests in the same process.
        CoreActivity.isLicense = true;
        try {
            // A fresh screen is built after the flag is set, and its fragment replaces the one
            // from setup before the dialog is opened.
            fragment = (PreferenceFragmentCompat) Robolectric.setupActivity(AppsDrawerPreferenceActivity.class)
                    .getSupportFragmentManager().findFragmentById(R.id.container);
            MaterialDialog dialog = click(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION);
            ((AppCompatSpinner) dialog.getCustomView().findViewById(R.id.anim_list_spinner)).setSelection(4);
            shadowOf(Looper.getMainLooper()).idle();
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            // With the licence, premium position 4 is saved, where the unlicensed test above could
            // only preview it.
            assertEquals(4, prefs.getInt(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION, 0));
        } finally {
            CoreActivity.isLicense = false;
        }
    }

    @Test
    public void fastScrollbarSwitchAndColoursAndLatestApps() {
        ColorPickerPreference inactive = (ColorPickerPreference) fragment.findPreference("fastScrollbarInactiveColor");
        // Turning the fast scrollbar off disables its colour entries and shows 0 on the colour
        // button; turning it on again brings back the profile's colour.
        fragment.findPreference("isEnabledFastScrollbar").performClick();
        assertFalse(inactive.isEnabled());
        assertEquals(0, inactive.btnColorPicker.getColor());
        assertFalse(profile.isEnabledFastScrollbar);
        fragment.findPreference("isEnabledFastScrollbar").performClick();
        assertEquals(profile.fastScrollbarInactiveColor, inactive.btnColorPicker.getColor());

        // The button click records which colour entry the next pick belongs to, so
        // onColorSelection can be called with a null dialog.
        inactive.btnColorPicker.performClick();
        activity.onColorSelection(null, 0xFFFF0000);
        assertEquals(0xFFFF0000, profile.fastScrollbarInactiveColor);
        assertEquals(0xFFFF0000, prefs.getInt(DevicePreferenceUtils.ALL_APPS_FAST_SCROLL_INACTIVE_COLOR, 0));
        assertEquals(0xFFFF0000, inactive.btnColorPicker.getColor());

        // A screen recreated by a rotation applies a pick to its restored entries.
        activity = Robolectric.buildActivity(AppsDrawerPreferenceActivity.class).setup().recreate().get();
        ColorPickerPreference active = (ColorPickerPreference) ((PreferenceFragmentCompat) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container)).findPreference("fastScrollbarActiveColor");
        active.btnColorPicker.performClick();
        activity.onColorSelection(null, 0xFF00FF00);
        assertEquals(0xFF00FF00, prefs.getInt(DevicePreferenceUtils.ALL_APPS_FAST_SCROLL_ACTIVE_COLOR, 0));
        assertEquals(0xFF00FF00, active.btnColorPicker.getColor());

        // Tab 1 is the latest apps tab; with the setting on it lists four apps and with it off it
        // lists none.
        assertEquals(4, resumeAndTab(1).getApps().getAdapterItems().size());
        fragment.findPreference("isLatestAppsEnabled").performClick();
        assertEquals(0, resumeAndTab(1).getApps().getAdapterItems().size());
        fragment.findPreference("isLatestAppsEnabled").performClick();
        assertEquals(4, resumeAndTab(1).getApps().getAdapterItems().size());
    }

    @Test
    public void swipeHotseatSwipeTransitionAndDim() {
        // The swipe transition entry stays disabled until swipe hotseat is turned on.
        assertFalse(fragment.findPreference(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX).isEnabled());
        fragment.findPreference(DevicePreferenceUtils.DESKTOP_IS_SWIPE_HOTSEAT).performClick();
        assertTrue(fragment.findPreference(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX).isEnabled());
        // Index 1 of the swipe transitions is "Fade" and is stored as the int 1.
        choose(click(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX), 1);
        assertEquals("Fade", fragment.findPreference(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX).getSummary());
        assertEquals(1, prefs.getInt(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX, 0));
        resumeAndTab(0);

        // Swiping the dock up opens the drawer, and the desktop fades as it slides.
        View sliding = launcher.getSlidingUpPanelLayout();
        int[] at = new int[2];
        launcher.getHotseat().getLocationInWindow(at);
        // Touches start 40 px into the dock and 20 px below its top, then move upward in 40 px
        // steps while y is above 100 and lift at y = 100; for a dock at y = 700 the moves run 700,
        // 660 and so on down to 140.
        float x = at[0] + 40;
        touch(sliding, MotionEvent.ACTION_DOWN, x, at[1] + 20);
        for (float y = at[1]; y > 100; y -= 40) {
            touch(sliding, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(sliding, MotionEvent.ACTION_UP, x, 100);
        LauncherStart.settle(launcher);
        assertEquals(PanelState.EXPANDED, launcher.getSlidingUpPanelLayout().getPanelState());
        // Once the panel is expanded the desktop has faded to alpha 0 and the dim scrim is fully
        // opaque at 255.
        assertEquals(0f, launcher.getWorkspace().getAlpha(), 0.01f);
        assertEquals(255, launcher.getSlidingUpPanelLayout().getDimScrimAlpha());

        // The dim switch is usable on a screen opened while swipe hotseat is on.
        fragment = (PreferenceFragmentCompat) Robolectric.setupActivity(AppsDrawerPreferenceActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.findPreference(DevicePreferenceUtils.ENABLED_DIM).performClick();
        assertFalse(fragment.findPreference("dim").isEnabled());
        assertEquals(0, launcher.getSlidingUpPanelLayout().getDimScrimAlpha());
    }

    @Test
    public void statusBarColourPreviewsAndAppliesWhileTheDrawerIsOpen() {
        MaterialDialog dialog = click(DevicePreferenceUtils.STATUS_BAR_COLOR);
        ((AppCompatSpinner) dialog.getCustomView().findViewById(R.id.status_spinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing without apply must leave the status bar colour at index 0, and reopening must
        // show position 0 again, so a spinner choice is only a preview.
        dialog.dismiss();
        assertEquals(0, profile.statusBarColorIndex);

        dialog = click(DevicePreferenceUtils.STATUS_BAR_COLOR);
        AppCompatSpinner spinner = dialog.getCustomView().findViewById(R.id.status_spinner);
        assertEquals(0, spinner.getSelectedItemPosition());
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 previews as opaque white behind a mock status bar.
        assertEquals(0xFFFFFFFF, ((android.graphics.drawable.ColorDrawable) dialog.getCustomView()
                .findViewById(R.id.status_bar_preview).getBackground()).getColor());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, prefs.getInt(DevicePreferenceUtils.STATUS_BAR_COLOR_INDEX, 0));
        resumeAndTab(0);
        // Opening the drawer after applying index 1 switches the window to light status bar icons,
        // checked by masking that one flag out of the system UI flags.
        launcher.findViewById(R.id.drawer_handle).performClick();
        LauncherStart.settle(launcher);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR,
                launcher.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
