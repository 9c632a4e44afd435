/*
 * List adapter over an array of drawable ids. Each row reuses convertView or inflates
 * indicator_list_item, then sets the icon, the title for its position, the text colour, and the
 * activated state. setSelected and setTextColor only store values, so rows already shown change
 * only when the list redraws them.
 */
package com.java.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.java.launcher.R;
import com.java.launcher.util.DeviceAppsUtils;

/**
 * Rows of the drawer handle icons with their titles; the selected row is highlighted.
 */
public class FolderBackgroundListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final int[] icons;
    private int selected;
    /**
     * This stays 0 until setTextColor is called, so titles bound before then get colour 0.
     */
    private int textColor;

    public FolderBackgroundListAdapter(Context context, int[] icons, int selected) {
        inflater = LayoutInflater.from(context);
        this.icons = icons;
        this.selected = selected;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the drawable resource id as a boxed Integer.
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its old state, so every property below is set again on each call.
        View row = convertView != null ? convertView : inflater.inflate(R.layout.indicator_list_item, parent, false);
        ((ImageView) row.findViewById(R.id.indicator_icon)).setImageResource(icons[position]);
        TextView title = row.findViewById(R.id.indicator_title);
        title.setText(DeviceAppsUtils.getIndicatorTitle(position));
        title.setTextColor(textColor);
        // Setting false clears a highlight that a recycled row kept from its last position.
        row.setActivated(position == selected);
        return row;
    }
}
