package com.java.launcher.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The labels of a settings spinner, one row each in the given layout.
 */
public class ListAnimSpinnerAdapter extends ArrayAdapter<String> {

    public ListAnimSpinnerAdapter(Context context, int layoutRes, List<String> labels) {
        super(context, layoutRes, labels);
    }
}
