/*
 * Recycler adapter over a fixed array of preview models. Each cell inflates the drawer's icon
 * layout and binds the model's icon and title resources, using the profile's drawer icon size and
 * text colour. The preview therefore matches how the drawer draws its icons.
 */
package com.java.launcher.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.java.launcher.DeviceProfile;
import com.java.launcher.R;
import com.java.launcher.model.AnimPreviewModel;

/**
 * The sample apps of the list animation preview, shown like the drawer's icons.
 */
public class AnimationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final AnimPreviewModel[] data;
    private final DeviceProfile profile;

    public AnimationListAdapter(Context context, AnimPreviewModel[] data, DeviceProfile profile) {
        this.context = context;
        this.data = data;
        this.profile = profile;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.all_apps_icon, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The root of all_apps_icon must be a TextView for this cast.
        TextView icon = (TextView) holder.itemView;
        Drawable drawable = ContextCompat.getDrawable(context, data[position].iconRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to the square
        // icon size first.
        drawable.setBounds(0, 0, profile.allAppsIconSizePx, profile.allAppsIconSizePx);
        icon.setCompoundDrawables(null, drawable, null, null);
        icon.setText(data[position].titleRes);
        icon.setTextColor(profile.allAppsTextColor);
    }

    @Override
    public int getItemCount() {
        // The item count is fixed by the array's length.
        return data.length;
    }
}
