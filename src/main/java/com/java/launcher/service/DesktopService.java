package com.java.launcher.service;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.java.launcher.R;

/**
 * Shared pieces of the settings screens.
 */
public class DesktopService {

    /**
     * Spacing between the rows of a preference list; with divider, rows also get a gap of one
     * pixel that shows the list's background as a line.
     */
    public static RecyclerView.ItemDecoration getPreferenceDecoration(Context context, RecyclerView list, final boolean divider) {
        final int space = (int) (4 * context.getResources().getDisplayMetrics().density);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, divider ? space + 1 : space);
            }
        };
    }

    /** The drawer handle icons, in the order of DeviceAppsUtils.getIndicatorTitle. */
    public static int[] getListIndicatorView() {
        return new int[]{R.drawable.ic_indicator_arrow, R.drawable.ic_indicator_circle, R.drawable.ic_indicator_square};
    }
}
