/*
 * Builds ViewPager page transformers for the drawer's tabs from a position in the effect list.
 * Position 0 returns no transformer. Any other position returns one that resets the page on every
 * call and then applies that position's effect. Here p is the page's offset from the current page
 * in page widths, negative to the left.
 */
package com.java.launcher.util;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The drawer's tab scroll effects, one per item of R.array.list_scroll_effect; 0 is none.
 */
public class PagerTransformerUtils {

    public static ViewPager.PageTransformer getTransformer(final int position, ViewPager pager) {
        if (position == 0) {
            return null;
        }
        return new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float p) {
                // Clamping to 1 gives a page more than one page away, such as p = -2, the same
                // transform it has at -1, and keeps the accordion's scaleX at 0 instead of letting
                // it go negative.
                float abs = Math.min(1, Math.abs(p));
                float width = page.getWidth();
                page.setTranslationX(0);
                page.setAlpha(1);
                page.setScaleX(1);
                page.setScaleY(1);
                page.setRotation(0);
                page.setRotationY(0);
                page.setPivotX(width / 2);
                switch (position) {
                    case 1: // zoom out
                        page.setScaleX(1 - 0.15f * abs);
                        page.setScaleY(1 - 0.15f * abs);
                        break;
                    case 2: // depth: the page on the right stays and shrinks behind
                        if (p > 0) {
                            // The translation cancels the page's slide, so it stays under the
                            // current page: p = 0.5 gives translationX of -0.5 width and a scale
                            // of 0.875.
                            page.setTranslationX(-width * p);
                            page.setScaleX(1 - 0.25f * abs);
                            page.setScaleY(1 - 0.25f * abs);
                        }
                        break;
                    case 3: // fade
                        page.setAlpha(1 - abs);
                        break;
                    case 4: // cube
                        page.setPivotX(p < 0 ? width : 0);
                        page.setRotationY(90 * p);
                        break;
                    case 5: // rotate
                        page.setPivotY(page.getHeight());
                        page.setRotation(20 * p);
                        break;
                    case 6: // flip
                        page.setTranslationX(-width * p);
                        page.setRotationY(180 * p);
                        // Hidden once abs reaches 0.5, when the page has turned 90 degrees or
                        // more.
                        page.setAlpha(abs < 0.5f ? 1 : 0);
                        break;
                    case 7: // accordion
                        page.setPivotX(p < 0 ? width : 0);
                        page.setScaleX(1 - abs);
                        break;
                }
            }
        };
    }
}
