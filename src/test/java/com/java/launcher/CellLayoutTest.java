/*
 * Checks how CellLayout finds free cells on a 3 by 2 grid as views fill it, ending with a full
 * grid.
 */
package com.java.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CellLayoutTest {

    @Test
    public void findCellForSpanSkipsOccupiedCellsAndFailsWhenFull() {
        CellLayout layout = new CellLayout(RuntimeEnvironment.getApplication());
        layout.setGridSize(3, 2);
        View wide = new View(layout.getContext());
        // The wide view fills columns 0 and 1 of row 0.
        assertTrue(layout.addViewToCellLayout(wide, 0, 1, new CellLayout.LayoutParams(0, 0, 2, 1), true));
        // A cell outside the grid adds nothing.
        assertFalse(layout.addViewToCellLayout(new View(layout.getContext()), 1, 2, new CellLayout.LayoutParams(3, 0, 1, 1), true));

        int[] cell = new int[2];
        assertTrue(layout.findCellForSpan(cell, 1, 1));
        // The first free single cell is the one left in row 0.
        assertArrayEquals(new int[]{2, 0}, cell);
        assertTrue(layout.findCellForSpan(cell, 2, 1));
        // A 2 by 1 span no longer fits in row 0, so it goes to the start of row 1.
        assertArrayEquals(new int[]{0, 1}, cell);
        assertFalse(layout.findCellForSpan(cell, 2, 2));

        layout.addViewToCellLayout(new View(layout.getContext()), 1, 3, new CellLayout.LayoutParams(0, 1, 3, 1), true);
        layout.addViewToCellLayout(new View(layout.getContext()), 2, 4, new CellLayout.LayoutParams(2, 0, 1, 1), true);
        // With row 1 and cell (2, 0) filled, no cell is free, and a null cell array is accepted
        // when nothing is found.
        assertFalse(layout.findCellForSpan(null, 1, 1));
    }
}
