/*
 * Robolectric tests for the screens opened from the app drawer settings: dim colour, search bar
 * layout and drawer scroll effect. Each screen is opened through its settings entry, with a check
 * that the right screen was requested, and is then built directly. Colour picks go through the
 * screen's recorded picker button followed by onColorSelection, and the results are checked in the
 * store and in the launcher after a resume. Premium features, such as the gradient dim and some
 * scroll effects, depend on the static licence flag, which every test clears afterward.
 */
package com.java.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherStart;
import com.java.launcher.R;
import com.java.launcher.fragment.DisableFragment;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.util.FontTypefaceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerLookScreensTest {
    ActivityController<Launcher> launcherController;
    Launcher launcher;
    PreferenceFragmentCompat drawerSettings;
    SharedPreferences prefs;

    @Before
    public void openAppDrawerSettings() {
        // Apps are installed before the launcher starts so the drawer has pages and tabs to style
        // and drag.
        LauncherStart.installApps(LauncherStart.APPS);
        launcherController = Robolectric.buildActivity(Launcher.class).setup();
        launcher = launcherController.get();
        drawerSettings = (PreferenceFragmentCompat) Robolectric.setupActivity(AppsDrawerPreferenceActivity.class)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        prefs = launcher.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    @After
    public void noLicence() {
        // The licence is a static flag, so it is cleared after each test to keep later tests
        // unlicensed.
        CoreActivity.isLicense = false;
    }

    /** Opens a screen from its App drawer settings entry, as a user does. */
    @SuppressWarnings("unchecked")
    <T extends BaseLayoutActivity> T open(String key, Class<T> screen) {
        drawerSettings.findPreference(key).performClick();
        // Robolectric records the intent instead of starting the screen, so its class name is
        // checked here and the screen is then built directly.
        assertEquals(screen.getName(), shadowOf(drawerSettings.getActivity()).getNextStartedActivity().getComponent().getClassName());
        return Robolectric.setupActivity(screen);
    }

    static void pickColour(BaseLayoutActivity screen, View button, int colour) {
        button.performClick();
        // Clicking a colour button records it as the screen's current picker; that record tells
        // the null-dialog onColorSelection call which colour to set.
        assertTrue(screen.colorPicker == button);
        screen.onColorSelection(null, colour);
    }

    @Test
    public void dimColourAndTheLockedGradient() {
        AppsDrawerDimActivity screen = open("dim", AppsDrawerDimActivity.class);
        AppsDrawerDimActivity.AppsDrawerDimFragment dim = screen.fragment;
        // Without a licence the gradient switch is disabled, so only the solid dim colour can
        // change.
        assertFalse(dim.bgGradientSwitch.isEnabled());
        pickColour(screen, dim.btnDockBackgroundPicker, 0x80FF0000);
        assertEquals(0x80FF0000, prefs.getInt(DevicePreferenceUtils.ALL_APPS_DIM_BACKGROUND_COLOR, 0));
        assertEquals(0x80FF0000, ((ColorDrawable) dim.dimViewLayout.getBackground()).getColor());
        // The solid colour lands in three places: the store, the preview's background and the
        // launcher panel's scrim.
        assertEquals(0x80FF0000, ((ColorDrawable) launcher.getSlidingUpPanelLayout().getScrim()).getColor());
    }

    @Test
    public void aLicenceUnlocksTheGradientWithItsColoursAndOrientation() {
        CoreActivity.isLicense = true;
        AppsDrawerDimActivity screen = open("dim", AppsDrawerDimActivity.class);
        AppsDrawerDimActivity.AppsDrawerDimFragment dim = screen.fragment;
        // With the gradient on, the gradient pickers become usable and the solid colour picker is
        // disabled.
        dim.bgGradientSwitch.setChecked(true);
        assertTrue(dim.btnGradientColorPicker1.isEnabled());
        assertFalse(dim.btnDockBackgroundPicker.isEnabled());
        pickColour(screen, dim.btnGradientColorPicker2, 0xFF00FF00);
        // Orientation index 2 is stored as 2 and turns the scrim's gradient left to right, with
        // the second picked colour as its second stop.
        dim.spinnerOrientation.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getBoolean(DevicePreferenceUtils.ALL_APPS_DIM_IS_GRADIENT, false));
        assertEquals(0xFF00FF00, prefs.getInt(DevicePreferenceUtils.ALL_APPS_DIM_GRADIENT_BG_COLOR2, 0));
        assertEquals(2, prefs.getInt(DevicePreferenceUtils.ALL_APPS_DIM_ORIENTATION_INDEX, 0));
        GradientDrawable scrim = (GradientDrawable) launcher.getSlidingUpPanelLayout().getScrim();
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, scrim.getOrientation());
        assertEquals(0xFF00FF00, scrim.getColors()[1]);
    }

    @Test
    public void colourPicksApplyOnScreensRecreatedByARotation() {
        // Each screen is recreated as a rotation would, and a pick made on the restored fragment's
        // button must still be saved.
        AppsDrawerDimActivity dimScreen = Robolectric.buildActivity(AppsDrawerDimActivity.class).setup().recreate().get();
        pickColour(dimScreen, ((AppsDrawerDimActivity.AppsDrawerDimFragment) dimScreen.getSupportFragmentManager()
                .findFragmentById(R.id.container)).btnDockBackgroundPicker, 0x80FF0000);
        assertEquals(0x80FF0000, prefs.getInt(DevicePreferenceUtils.ALL_APPS_DIM_BACKGROUND_COLOR, 0));

        AppsDrawerSearchLayoutActivity searchScreen = Robolectric.buildActivity(AppsDrawerSearchLayoutActivity.class).setup().recreate().get();
        pickColour(searchScreen, ((AppsDrawerSearchLayoutActivity.AppsDrawerSearchLayoutFragment) searchScreen.getSupportFragmentManager()
                .findFragmentById(R.id.container)).btnTextColorColorPicker, 0xFFFFEB3B);
        assertEquals(0xFFFFEB3B, prefs.getInt(DevicePreferenceUtils.ALL_APPS_SEARCH_TEXT_COLOR, 0));
    }

    @Test
    public void searchLayoutStylesTheDrawersSearchBarAndSwitchesItOff() {
        AppsDrawerSearchLayoutActivity screen = open("search_layout", AppsDrawerSearchLayoutActivity.class);
        AppsDrawerSearchLayoutActivity.AppsDrawerSearchLayoutFragment search = screen.fragment;
        // Font index 6 and text size index 4 show up straight away in the preview's search field
        // and, after a resume, in the launcher's search box, where index 4 comes out as 20 sp.
        search.spinnerFont.setSelection(6);
        search.spinnerTextSize.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FontTypefaceUtils.getFont(screen, 6), search.mSearchBarEditView.getTypeface());
        pickColour(screen, search.btnTextColorColorPicker, 0xFFFFEB3B);
        pickColour(screen, search.btnDockBackgroundPicker, 0xFF1B5E20);
        // Turning on the line header shows it in the preview and stores true.
        search.lineHeaderSwitch.setChecked(true);
        assertEquals(View.VISIBLE, search.lineHeaderView.getVisibility());

        launcherController.pause().resume();
        TextView input = launcher.findViewById(R.id.search_box_input);
        assertEquals(6, prefs.getInt(DevicePreferenceUtils.ALL_APPS_SPINNER_SEARCH_FONT_INDEX, 0));
        assertEquals(FontTypefaceUtils.getFont(screen, 6), input.getTypeface());
        assertEquals(20 * launcher.getResources().getDisplayMetrics().scaledDensity, input.getTextSize(), 0.01f);
        assertEquals(0xFFFFEB3B, input.getCurrentTextColor());
        assertEquals(0xFF1B5E20, prefs.getInt(DevicePreferenceUtils.ALL_APPS_SEARCH_BACKGROUND_COLOR, 0));
        assertTrue(prefs.getBoolean(DevicePreferenceUtils.ALL_APPS_SHOW_LINE_HEADER, false));

        SwitchCompat searchSwitch = screen.findViewById(R.id.action_bar_switch);
        // Turning the search switch off replaces the screen's content with the disabled fragment
        // and hides the launcher's search box after a resume; turning it back on shows the box
        // again.
        searchSwitch.setChecked(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DisableFragment);
        launcherController.pause().resume();
        assertEquals(View.GONE, launcher.findViewById(R.id.search_box_container).getVisibility());
        searchSwitch.setChecked(true);
        launcherController.pause().resume();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.search_box_container).getVisibility());
    }

    @Test
    public void drawerScrollEffectPreviewsAppliesAndLocksPremiumOnes() {
        AppsDrawerScrollingEffectActivity screen = open("apps_drawer_scroll_effect", AppsDrawerScrollingEffectActivity.class);
        ViewPager pager = screen.findViewById(R.id.all_apps_tab_view_pager);
        // The preview pager holds five drawer pages, so the effect can be seen while paging.
        assertEquals(5, pager.getAdapter().getCount());
        screen.findViewById(R.id.fab).performClick();
        // Position 6 is premium and locked, while position 1 is applied and stored as the int 1.
        MaterialDialog dialog = DesktopScrollingEffectActivityTest.pick((MaterialDialog) ShadowDialog.getLatestDialog(), 6);
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        DesktopScrollingEffectActivityTest.pick(dialog, 1).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, prefs.getInt(DevicePreferenceUtils.ALL_APPS_TRANSFORMS_EFFECT, 0));

        launcherController.pause().resume();
        launcher.findViewById(R.id.drawer_handle).performClick();
        LauncherStart.settle(launcher);
        ViewPager tabs = launcher.getAppsView().getViewPager();
        // A fake drag leftward by half the width puts the first tab mid-transition, where the
        // applied effect scales it below 1.
        tabs.beginFakeDrag();
        tabs.fakeDragBy(-tabs.getWidth() / 2f);
        assertTrue(tabs.getChildAt(0).getScaleX() < 1f);
    }
}
