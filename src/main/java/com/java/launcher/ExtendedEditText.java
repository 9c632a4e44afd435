/*
 * An EditText subclass, adding nothing, used as the drawer's search field.
 */
package com.java.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The drawer's search field.
 */
public class ExtendedEditText extends EditText {

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
