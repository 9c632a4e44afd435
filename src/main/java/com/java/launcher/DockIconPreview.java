package com.java.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dock area of the settings previews; its background shows the chosen colours.
 */
public class DockIconPreview extends View {

    public DockIconPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
