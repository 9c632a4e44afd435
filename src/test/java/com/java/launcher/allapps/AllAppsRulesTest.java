/*
 * Plain JUnit checks, with no Android runtime, of the drawer's word-prefix search rule and of when
 * the section-merge algorithms keep merging.
 */
package com.java.launcher.allapps;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AllAppsRulesTest {

    @Test
    public void searchMatchesTheStartOfAnyWordIgnoringCase() {
        assertTrue(DefaultAppSearchController.matches("Photo Camera", "ca"));
        // A trailing space in the query still matches, while ca inside Arcade does not, because
        // only the starts of words count.
        assertTrue(DefaultAppSearchController.matches("CALENDAR", "cal "));
        assertFalse(DefaultAppSearchController.matches("Arcade", "ca"));
    }

    @Test
    public void aSectionJoinsAShortRowOnlyWhenItFitsAndMergesRemain() {
        SimpleSectionMergeAlgorithm merge = new SimpleSectionMergeAlgorithm(2, 3, 2);
        assertTrue(merge.continueMerging(1, 2, 4, 0));
        assertFalse(merge.continueMerging(2, 1, 4, 0));
        assertFalse(merge.continueMerging(1, 4, 4, 0));
        assertFalse(merge.continueMerging(1, 1, 4, 2));
        assertTrue(new FullMergeAlgorithm().continueMerging(3, 9, 4, 5));
    }
}
