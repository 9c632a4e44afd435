/*
 * Robolectric tests that hold DeviceAppsUtils' index and label lookups to the app's array
 * resources. Labels and indexes round-trip, unknown input falls back to the first entry or to
 * index 0, and arrays that are used side by side have equal length.
 */
package com.java.launcher.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.res.Resources;

import com.java.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceAppsUtilsTest {

    @Test
    public void paddingLabelsMatchTheListAndUnknownOnesFallBackToTheFirst() {
        String[] entries = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.workspace_padding_entries);
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], DeviceAppsUtils.getPaddingLabel(i));
            assertEquals(i, DeviceAppsUtils.getPaddingIndex(entries[i]));
        }
        // A label that is not in the list maps to index 0. A key with no stored value in a fresh
        // preferences file gives None.
        assertEquals(0, DeviceAppsUtils.getPaddingIndex("Huge"));
        assertEquals("None", DeviceAppsUtils.getDrawerPaddingLabel("unset",
                RuntimeEnvironment.getApplication().getSharedPreferences("p", Context.MODE_PRIVATE)));
    }

    @Test
    public void transitionIdsMapToTheirIndexAndUnknownIdsToNone() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String[] ids = res.getStringArray(R.array.desktop_transition_effect_id);
        // Ids and display names are parallel arrays, so an index found among the ids also picks
        // the matching name.
        assertEquals(res.getStringArray(R.array.desktop_transition_effect).length, ids.length);
        assertEquals(5, DeviceAppsUtils.getDesktopTransitionIndex(ids, "cube_in"));
        assertEquals(0, DeviceAppsUtils.getDesktopTransitionIndex(ids, "gone"));
        // Each free id must resolve to its own position, so the free ids line up with the start of
        // the full id list.
        String[] free = res.getStringArray(R.array.free_transition_effect_id);
        for (int i = 0; i < free.length; i++) {
            assertEquals(i, DeviceAppsUtils.getDesktopTransitionIndex(ids, free[i]));
        }
    }

    @Test
    public void drawerListsLineUpWithTheirIdsAndTitles() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals(res.getStringArray(R.array.item_transition_at_least_lol).length, res.getIntArray(R.array.item_transition_lol_id).length);
        assertEquals(res.getStringArray(R.array.item_transition).length, res.getIntArray(R.array.item_transition_id).length);
        // The lookup is by id value, not by position: id 3 resolves to index 2.
        assertEquals(2, DeviceAppsUtils.getDrawerTransitionIndex(res.getIntArray(R.array.item_transition_id), 3));
        assertEquals(0, DeviceAppsUtils.getDrawerTransitionIndex(res.getIntArray(R.array.item_transition_id), 2));
        String[] swipe = res.getStringArray(R.array.swipe_trans_entries);
        // getSwipeTransTitle returns a string resource id, and its text must equal the entry at
        // the same index.
        for (int i = 0; i < swipe.length; i++) {
            assertEquals(swipe[i], res.getString(DeviceAppsUtils.getSwipeTransTitle(i)));
        }
        String[] anims = res.getStringArray(R.array.list_anim);
        // An index one past the end falls back to the first label.
        assertEquals(anims[0], DeviceAppsUtils.getListAnimLabel(anims.length, anims));
    }
}
