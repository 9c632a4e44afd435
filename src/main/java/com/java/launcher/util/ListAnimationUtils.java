/*
 * Chooses an item animation for a RecyclerView by index by wrapping the given adapter in a
 * recyclerview-animators adapter: 1 fades items in, 2 scales them, and 3 to 5 slide them in from
 * the bottom, left and right.
 */
package com.java.launcher.util;

import android.support.v7.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInRightAnimationAdapter;

/**
 * The list animations, one per item of R.array.list_anim; index 0 animates nothing.
 */
public class ListAnimationUtils {

    public static AnimationAdapter getListAnimationAdapter(int index, RecyclerView.Adapter adapter) {
        switch (index) {
            case 1:
                return new AlphaInAnimationAdapter(adapter);
            case 2:
                return new ScaleInAnimationAdapter(adapter);
            case 3:
                return new SlideInBottomAnimationAdapter(adapter);
            case 4:
                return new SlideInLeftAnimationAdapter(adapter);
            case 5:
                return new SlideInRightAnimationAdapter(adapter);
            // Index 0 and any index outside 1 to 5 return null, so the caller has to check before
            // using the result as the list's adapter.
            default:
                return null;
        }
    }
}
