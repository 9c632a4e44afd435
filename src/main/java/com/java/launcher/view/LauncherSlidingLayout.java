/*
 * A SlidingUpPanelLayout that draws a scrim drawable over its first child after that child is
 * drawn. Callers set the drawable and its alpha, and each setter invalidates so the next frame
 * shows the change.
 */
package com.java.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The launcher's sliding panel (the drawer), which draws the dim scrim over the desktop at the
 * alpha given while the drawer slides.
 */
public class LauncherSlidingLayout extends SlidingUpPanelLayout {
    private Drawable scrim;
    private int scrimAlpha;

    public LauncherSlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrim(Drawable scrim) {
        this.scrim = scrim;
        invalidate();
    }

    public Drawable getScrim() {
        return scrim;
    }

    public void setDimScrimAlpha(int alpha) {
        scrimAlpha = alpha;
        invalidate();
    }

    public int getDimScrimAlpha() {
        return scrimAlpha;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Only the first child, the content under the sliding panel, is covered, and nothing is
        // drawn when there is no scrim or the alpha is 0.
        if (child == getChildAt(0) && scrim != null && scrimAlpha > 0) {
            // The bounds follow the child on every draw, so the scrim tracks layout changes.
            scrim.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            scrim.setAlpha(scrimAlpha);
            scrim.draw(canvas);
        }
        return result;
    }
}
