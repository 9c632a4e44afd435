package com.java.launcher.allapps;

/**
 * Sections always share rows: the apps flow without row breaks.
 */
public class FullMergeAlgorithm implements AlphabeticalAppsList.MergeAlgorithm {

    @Override
    public boolean continueMerging(int rowApps, int sectionApps, int numAppsPerRow, int mergeCount) {
        return true;
    }
}
