/*
 * Robolectric tests for the desktop scrolling effect screen, which shows a small preview of
 * desktop pages and a button that opens a list of effects. A chosen effect is previewed at once;
 * only the positive button saves it to the store and the launcher's device profile. Premium
 * effects can be previewed, but they can be applied only while the static licence flag is set, and
 * that flag is cleared after every test. The pick helper is shared with the drawer scroll effect
 * test.
 */
package com.java.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.java.launcher.Launcher;
import com.java.launcher.R;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.view.DesktopScrollingPreview;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DesktopScrollingEffectActivityTest {

    @After
    public void noLicence() {
        // The licence is a static flag, so it is cleared after each test, whatever the test set it
        // to.
        CoreActivity.isLicense = false;
    }

    /**
     * A RecyclerView binds only rows near the visible area, so the list is scrolled to the index
     * and the looper idled before asking for that row's view holder and clicking it.
     */
    static MaterialDialog pick(MaterialDialog dialog, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getRecyclerView().scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getRecyclerView().findViewHolderForAdapterPosition(index).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void previewAndApplyAnEffectWithPremiumOnesLocked() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        DesktopScrollingEffectActivity activity = Robolectric.setupActivity(DesktopScrollingEffectActivity.class);
        // The subtitle names the current effect, which starts as "None".
        assertEquals("None", activity.getSupportActionBar().getSubtitle());
        DesktopScrollingPreview preview = activity.findViewById(R.id.screen_container_preview);
        assertEquals(5, preview.getChildCount());
        // The preview holds five pages and does not clip its children, so scaled pages stay
        // visible while it scrolls.
        assertFalse(preview.getClipChildren());

        activity.findViewById(R.id.fab).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getSelectedIndex());
        View apply = dialog.getActionButton(DialogAction.POSITIVE);
        // Position 5 is a premium effect, so without a licence the apply button is disabled and
        // the neutral button opens a "Premium" dialog.
        pick(dialog, 5);
        assertFalse(apply.isEnabled());
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals("Premium", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());

        // Picking position 2 and then pressing negative leaves the preview using that effect,
        // while the launcher's effect stays "none".
        pick(dialog, 2).getActionButton(DialogAction.NEGATIVE).performClick();
        // Scrolling the preview half a width puts its first page mid-transition, where this effect
        // scales it to 0.85.
        preview.scrollTo(preview.getWidth() / 2, 0);
        assertEquals(0.85f, preview.getChildAt(0).getScaleX(), 0.001f);
        assertEquals("none", launcher.getDeviceProfile().desktopTransitionEffect);

        activity.findViewById(R.id.fab).performClick();
        dialog = pick((MaterialDialog) ShadowDialog.getLatestDialog(), 1);
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Position 1 is saved as "zoom_in"; half a width of workspace scroll then scales the first
        // page up to 1.15.
        assertEquals("zoom_in", launcher.getDeviceProfile().desktopTransitionEffect);
        assertEquals("zoom_in", launcher.getSharedPreferences(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME, Context.MODE_PRIVATE)
                .getString(DevicePreferenceUtils.DESKTOP_TRANSITION_EFFECT, null));
        launcher.getWorkspace().scrollTo(launcher.getWorkspace().getWidth() / 2, 0);
        assertEquals(1.15f, launcher.getWorkspace().getChildAt(0).getScaleX(), 0.001f);
    }

    @Test
    public void aLicenceUnlocksApplyingPremiumEffects() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        // The flag is set after the launcher starts but before the effect screen is built, and
        // applying premium position 5 then saves "cube_in".
        CoreActivity.isLicense = true;
        DesktopScrollingEffectActivity activity = Robolectric.setupActivity(DesktopScrollingEffectActivity.class);
        activity.findViewById(R.id.fab).performClick();
        MaterialDialog dialog = pick((MaterialDialog) ShadowDialog.getLatestDialog(), 5);
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("cube_in", launcher.getDeviceProfile().desktopTransitionEffect);
    }
}
