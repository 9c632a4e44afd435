/*
 * Applies one fixed set of insets to every item of a RecyclerView.
 */
package com.java.launcher.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same insets around every item of a list.
 */
public class DefaultInsetDecoration extends RecyclerView.ItemDecoration {
    private final Rect insets;

    public DefaultInsetDecoration(Context context, int left, int top, int right, int bottom) {
        insets = new Rect(left, top, right, bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView adds these around each item, so in a vertical list a top and bottom inset
        // of 8 leave 16 between neighbours.
        outRect.set(insets);
    }
}
