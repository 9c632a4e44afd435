/*
 * Stand-in for jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter (see AnimationAdapter): items slide up into place.
 */
package jp.wasabeef.recyclerview.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideInBottomAnimationAdapter extends AnimationAdapter {

    public SlideInBottomAnimationAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected Animator[] getAnimators(View view) {
        // Starts a root-view height below, unlike the library, which starts one measured item
        // height below.
        return new Animator[]{ObjectAnimator.ofFloat(view, "translationY", view.getRootView().getHeight(), 0f)};
    }
}
