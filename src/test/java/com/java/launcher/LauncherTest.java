/*
 * Drives the Launcher under Robolectric with synthetic touches. The test checks the default grid
 * sizes, swipes the workspace to the next page and long-presses an empty spot to enter overview
 * mode. It then follows the settings button into SettingsActivity and its dock entry, and taps to
 * leave overview mode. idle advances the main looper's clock, so scroll animations and the
 * long-press timer can run between touches.
 */
package com.java.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.java.launcher.activity.DockPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and no modifier keys are set; the event is
        // recycled once it has been dispatched.
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void homeScreenSwipesPagesAndReachesDockSettingsThroughOverview() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        Workspace workspace = launcher.getWorkspace();
        assertEquals(Workspace.PAGE_COUNT, workspace.getWorkspaceCellLayouts().size());
        CellLayout page = workspace.getWorkspaceCellLayouts().get(0);
        assertEquals(4, page.getCountX());
        assertEquals(5, page.getCountY());
        assertEquals(5, launcher.getHotseat().getLayout().getCountX());

        int width = workspace.getWidth();
        touch(workspace, MotionEvent.ACTION_DOWN, width * 0.8f, 300);
        // Drags leftwards in steps of a tenth of the width, well over half a page, toward the next
        // page.
        for (float x = width * 0.7f; x > width * 0.1f; x -= width * 0.1f) {
            touch(workspace, MotionEvent.ACTION_MOVE, x, 300);
        }
        touch(workspace, MotionEvent.ACTION_UP, width * 0.1f, 300);
        // Gives the snap animation time to settle before the position is read.
        idle(1000);
        assertEquals(1, workspace.getCurrentPage());
        // Page 1 sitting at a scroll of exactly one workspace width means the pages are one width
        // apart.
        assertEquals(width, workspace.getScrollX());

        // A long-press on an empty spot opens overview mode.
        touch(workspace, MotionEvent.ACTION_DOWN, 100, 300);
        // Waiting past the long-press timeout lets the pending long-press fire while the finger is
        // still down.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        touch(workspace, MotionEvent.ACTION_UP, 100, 300);
        assertTrue(workspace.isInOverviewMode());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.overview_panel).getVisibility());

        launcher.findViewById(R.id.settings_button).performClick();
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The intent the settings button started is replayed to build the settings screen.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.container);
        list.findPreference("dock").performClick();
        assertEquals(DockPreferenceActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A tap on the pages leaves overview mode.
        touch(workspace, MotionEvent.ACTION_DOWN, 100, 300);
        touch(workspace, MotionEvent.ACTION_UP, 100, 300);
        assertFalse(workspace.isInOverviewMode());
    }
}
