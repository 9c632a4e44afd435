/*
 * Shows an AppsInfoPreview as its icon above its title, with the icon sized to the launcher's
 * iconSizePx.
 */
package com.java.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.java.launcher.model.AppsInfoPreview;

/**
 * An app icon with its title below, on the preview pages.
 */
public class BubbleTextPreview extends TextView {

    public BubbleTextPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyInfoPreview4Effect(AppsInfoPreview info) {
        // Needs the launcher already registered with LauncherAppState. The bounds are set because
        // setCompoundDrawables draws at the drawable's own bounds.
        int size = LauncherAppState.getInstance().getLauncher().getDeviceProfile().iconSizePx;
        info.icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, info.icon, null, null);
        setText(info.title);
    }
}
