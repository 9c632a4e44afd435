package com.java.launcher.allapps;

/**
 * A section joins the row before it only while that row holds fewer than minAppsPerRow apps, the
 * whole section fits in the columns left, and the row has taken fewer than maxAllowableMerges
 * sections. A merged section fits one row, so minRowsInMergedSection needs no check of its own.
 */
public class SimpleSectionMergeAlgorithm implements AlphabeticalAppsList.MergeAlgorithm {
    private final int mMinAppsPerRow;
    private final int mMaxAllowableMerges;

    public SimpleSectionMergeAlgorithm(int minAppsPerRow, int minRowsInMergedSection, int maxAllowableMerges) {
        mMinAppsPerRow = minAppsPerRow;
        mMaxAllowableMerges = maxAllowableMerges;
    }

    @Override
    public boolean continueMerging(int rowApps, int sectionApps, int numAppsPerRow, int mergeCount) {
        return rowApps < mMinAppsPerRow && rowApps + sectionApps <= numAppsPerRow
                && mergeCount < mMaxAllowableMerges;
    }
}
