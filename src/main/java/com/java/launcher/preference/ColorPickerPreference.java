package com.java.launcher.preference;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.LauncherAppState;
import com.java.launcher.R;
import com.java.launcher.activity.BaseActivity;
import com.java.launcher.view.CircleButton;

/**
 * A colour entry: its swatch, btn_color_picker tagged with the preference's key, shows the colour;
 * a click on it hands it to the activity and opens the colour chooser, whose pick the activity
 * stores. This one is the drawer's inactive scrollbar colour, blank while the scrollbar is off.
 */
public class ColorPickerPreference extends Preference {
    public final CircleButton btnColorPicker;
    private BaseActivity activity;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.color_picker_widget);
        btnColorPicker = new CircleButton(context, null);
        btnColorPicker.setId(R.id.btn_color_picker);
        btnColorPicker.setTag(getKey());
        btnColorPicker.setColor(getColor(LauncherAppState.getInstance().getLauncher().getDeviceProfile()));
        btnColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setColorPicker(v);
                new ColorChooserDialog.Builder(activity, R.string.choose_color)
                        .preselect(btnColorPicker.getColor()).show(activity);
            }
        });
    }

    protected int getColor(DeviceProfile profile) {
        return profile.isEnabledFastScrollbar ? profile.fastScrollbarInactiveColor : 0;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ViewGroup swatch = (ViewGroup) holder.findViewById(R.id.color_swatch);
        if (btnColorPicker.getParent() != null) {
            ((ViewGroup) btnColorPicker.getParent()).removeView(btnColorPicker);
        }
        swatch.removeAllViews();
        swatch.addView(btnColorPicker, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        btnColorPicker.setEnabled(isEnabled());
    }
}
