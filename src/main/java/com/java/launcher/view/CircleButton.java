/*
 * Draws a filled circle of the set colour with a thin dark outline, centred in the view and sized
 * to its shorter side; while the view is disabled, the fill is drawn at a fixed low alpha.
 */
package com.java.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round colour swatch; greyed out while disabled.
 */
public class CircleButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(0x40000000);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setAlpha(isEnabled() ? Color.alpha(getColor()) : 0x40);
        // Subtracting 1 keeps the outline inside the view: a 48 by 40 view gets radius 19, centred
        // at (24, 20).
        float radius = Math.min(getWidth(), getHeight()) / 2f - 1;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        // The outline keeps a white or blank swatch visible on a light list.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, outline);
    }
}
