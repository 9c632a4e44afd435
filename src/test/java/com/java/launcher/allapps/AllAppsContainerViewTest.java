/*
 * Robolectric tests that drive the launcher's app drawer through its views: the tabbed lists, the
 * search box, the first-letter filter dialog, package broadcasts, and dragging an icon onto the
 * first desktop page. Before each test, openDrawer installs LauncherStart.APPS, builds a fresh
 * Launcher and opens the drawer, filling the two fields that the tests and helpers read. The
 * helpers turn adapter rows into title lists, fetch tab pages, find bound icons and send synthetic
 * touches. Work that may be posted is flushed with settle or a main-looper idle before the test
 * asserts.
 */
package com.java.launcher.allapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.java.launcher.AppInfo;
import com.java.launcher.CellLayout;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherStart;
import com.java.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllAppsContainerViewTest {
    Launcher launcher;
    AllAppsContainerView appsView;

    /**
     * Apps are installed before the activity is built, and visibility is checked only after
     * settle. A failure here fails every test in the class.
     */
    @Before
    public void openDrawer() {
        LauncherStart.installApps(LauncherStart.APPS);
        launcher = Robolectric.setupActivity(Launcher.class);
        appsView = launcher.getAppsView();
        launcher.findViewById(R.id.drawer_handle).performClick();
        LauncherStart.settle(launcher);
        assertTrue(launcher.isAppsViewVisible());
    }

    /**
     * Rows with a null appInfo are dropped, so only app titles remain, in adapter order. A list
     * with no app rows gives an empty list.
     */
    static List<String> titles(AlphabeticalAppsList list) {
        List<String> titles = new ArrayList<>();
        for (AlphabeticalAppsList.AdapterItem item : list.getAdapterItems()) {
            if (item.appInfo != null) titles.add(item.appInfo.title.toString());
        }
        return titles;
    }

    /**
     * The tests read child 0 as the full app list and child 1 as the Latest list.
     */
    AllAppsSmartTabContainerView tab(int index) {
        return (AllAppsSmartTabContainerView) appsView.getViewPager().getChildAt(index);
    }

    /**
     * Only views that the first tab's RecyclerView has attached are searched. An app that is not
     * bound on screen throws an AssertionError carrying its title.
     */
    View iconOf(String title) {
        AllAppsRecyclerView list = (AllAppsRecyclerView) tab(0).getContainerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof AppInfo && ((AppInfo) tag).title.toString().equals(title)) return list.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    static void touch(View view, int action, float x, float y) {
        // Both times are zero and x, y are local to the view. The event skips the window and goes
        // back to the pool once it is dispatched.
        MotionEvent ev = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void drawerListsAppsInTabsLaunchesThemAndClosesOnATapOutside() {
        assertEquals(Arrays.asList(LauncherStart.APPS), titles(tab(0).getApps()));
        assertEquals("Latest", ((TextView) appsView.getSmartTab().getTabStrip().getChildAt(1)).getText());
        // Contacts continues into a row that Maps and Music join; Phone starts its own row.
        assertEquals(null, tab(0).getApps().getAdapterItems().get(7).appInfo);
        assertEquals(1, tab(0).getApps().getAdapterItems().get(7).span);

        launcher.getDeviceProfile().allAppsTransition = 3;
        iconOf("Camera").performClick();
        // The click must start the app for a result. A plain startActivity would leave this queue
        // empty, and this line would fail.
        Intent started = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals("com.example.camera", started.getComponent().getPackageName());

        // A down and an up at one point make a tap. At mid-width the tap leaves the drawer open;
        // at x = 2, near the left edge, it closes the drawer.
        touch(appsView, MotionEvent.ACTION_DOWN, appsView.getWidth() / 2f, 300);
        touch(appsView, MotionEvent.ACTION_UP, appsView.getWidth() / 2f, 300);
        LauncherStart.settle(launcher);
        assertTrue(launcher.isAppsViewVisible());
        touch(appsView, MotionEvent.ACTION_DOWN, 2, 300);
        touch(appsView, MotionEvent.ACTION_UP, 2, 300);
        LauncherStart.settle(launcher);
        assertFalse(launcher.isAppsViewVisible());
    }

    @Test
    public void searchListsWordPrefixMatchesAndClearingBringsTheTabsBack() {
        EditText input = launcher.findViewById(R.id.search_box_input);
        // A key sent to the container reaches the search box, which takes focus and receives the
        // letter before the list is filtered.
        appsView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_M));
        assertTrue(input.isFocused());
        assertEquals("m", input.getText().toString());
        assertEquals(Arrays.asList("Maps", "Music"), titles(appsView.getApps()));

        // Typing shows the search results in place of the tabs, and matching ignores case.
        input.setText("CA");
        assertEquals(View.VISIBLE, appsView.getContentView().getVisibility());
        assertEquals(View.INVISIBLE, appsView.getAllAppsTabContainerView().getVisibility());
        assertEquals(Arrays.asList("Calculator", "Calendar", "Camera"), titles(appsView.getApps()));
        // With no match, the adapter keeps one row, and that row holds no app.
        input.setText("zz");
        assertEquals(1, appsView.getAppsRecyclerView().getAdapter().getItemCount());
        assertTrue(titles(appsView.getApps()).isEmpty());

        input.setText("");
        assertEquals(View.VISIBLE, appsView.getAllAppsTabContainerView().getVisibility());
        assertEquals(LauncherStart.APPS.length, titles(appsView.getApps()).size());
    }

    @Test
    public void filterLeavesTheTabsWithThePickedFirstLetters() {
        launcher.findViewById(R.id.filter_button).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Each distinct first letter appears once, in order. So indices 1 and 2 pick M and P,
        // which keeps Maps, Music and Phone.
        assertEquals(Arrays.asList("C", "M", "P"), new ArrayList<>(dialog.getItems()));
        dialog.setSelectedIndices(new Integer[]{1, 2});
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Maps", "Music", "Phone"), titles(tab(0).getApps()));

        launcher.findViewById(R.id.filter_button).performClick();
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming with nothing picked drops the filter instead of emptying the tab.
        dialog.setSelectedIndices(new Integer[0]);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LauncherStart.APPS.length, titles(tab(0).getApps()).size());
    }

    /**
     * The package travels in a package: URI. Idling the main looper lets the receiver run before
     * the caller asserts.
     */
    void broadcast(String action, String pkg) {
        launcher.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installsChangesAndRemovalsReachTheTabsAndTheLatestApps() {
        LauncherStart.installApp("com.example.notes", "Notes", 99999L);
        broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        assertTrue(titles(tab(0).getApps()).contains("Notes"));
        assertEquals("Notes", titles(tab(1).getApps()).get(0));
        assertEquals(Arrays.asList("Notes", "Phone", "Music", "Maps"), titles(tab(1).getApps()));

        LauncherStart.installApp("com.example.notes", "Notebook", 99999L);
        // The package is the same but the label is new, and the change broadcast replaces the
        // title instead of adding a second entry.
        broadcast(Intent.ACTION_PACKAGE_CHANGED, "com.example.notes");
        assertTrue(titles(tab(0).getApps()).contains("Notebook"));
        assertFalse(titles(tab(0).getApps()).contains("Notes"));

        // The package leaves the package manager before the broadcast. The later search for note
        // checks that no stale entry survives.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.example.notes");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes");
        assertFalse(titles(tab(0).getApps()).contains("Notebook"));
        ((EditText) launcher.findViewById(R.id.search_box_input)).setText("note");
        assertTrue(titles(appsView.getApps()).isEmpty());

        // Turning Latest off and reloading the top apps empties tab 1.
        launcher.getDeviceProfile().isLatestAppsEnabled = false;
        launcher.loadTopApps();
        assertTrue(titles(tab(1).getApps()).isEmpty());
    }

    /** A long-press on the app's icon in the open drawer, then the release at x, y in the window. */
    void drag(String title, float x, float y) throws Exception {
        // A finger's first touch puts a device in touch mode; here the touches skip the window input.
        java.lang.reflect.Method touchMode = android.view.ViewRootImpl.class.getDeclaredMethod("ensureTouchMode", boolean.class);
        // setAccessible lets the reflective call reach ensureTouchMode whatever its access level.
        touchMode.setAccessible(true);
        touchMode.invoke(launcher.getWindow().getDecorView().getViewRootImpl(), true);
        View icon = iconOf(title);
        touch(icon, MotionEvent.ACTION_DOWN, 10, 10);
        // The clock moves 50 ms past the long-press timeout, so the long-press runs while the
        // finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        // The release goes to the activity in window coordinates, unlike the down, which is local
        // to the icon.
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
        launcher.dispatchTouchEvent(up);
    }

    @Test
    public void dragDropsAnAppOnTheDesktopOrSaysThereIsNoRoom() throws Exception {
        CellLayout page = launcher.getWorkspace().getWorkspaceCellLayouts().get(0);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        // This assumes four columns. On a 400 px page, cellWidth is 100, so x = origin + 250 is
        // the middle of column 2, as the cellX check expects.
        float cellWidth = page.getWidth() / 4f;
        drag("Maps", at[0] + cellWidth * 2.5f, at[1] + page.getHeight() * 0.3f);
        LauncherStart.settle(launcher);
        assertFalse(launcher.isAppsViewVisible());
        View dropped = page.getShortcutsAndWidgets().getChildAt(0);
        assertEquals(2, ((CellLayout.LayoutParams) dropped.getLayoutParams()).cellX);
        dropped.performClick();
        assertEquals("com.example.maps", shadowOf(launcher).getNextStartedActivity().getComponent().getPackageName());

        int[] cell = new int[2];
        // Every free 1x1 cell gets a blank view until findCellForSpan finds none.
        while (page.findCellForSpan(cell, 1, 1)) {
            page.addViewToCellLayout(new View(launcher), -1, 1, new CellLayout.LayoutParams(cell[0], cell[1], 1, 1), true);
        }
        // The first drop closed the drawer, so it is reopened here.
        launcher.findViewById(R.id.drawer_handle).performClick();
        LauncherStart.settle(launcher);
        drag("Music", at[0] + cellWidth, at[1] + page.getHeight() * 0.3f);
        assertEquals(launcher.getString(R.string.out_of_space), ShadowToast.getTextOfLatestToast());
        // The 20 children are Maps plus the fillers. The count staying at 20 after the toast shows
        // that the rejected drop added nothing.
        assertEquals(20, page.getShortcutsAndWidgets().getChildCount());
    }
}
