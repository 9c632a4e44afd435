package com.java.launcher.preference;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.LauncherAppState;
import com.java.launcher.R;
import com.java.launcher.activity.DesktopPreferenceActivity;
import com.java.launcher.view.CircleButton;

/**
 * The drawer handle colour entry: its swatch shows the colour, and a click on the swatch opens
 * the colour chooser, whose pick the activity stores.
 */
public class IndicatorColorPickerPreference extends Preference {
    public CircleButton btnColorPicker;
    private DesktopPreferenceActivity activity;

    public IndicatorColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(R.layout.color_picker_widget);
    }

    public void setActivity(DesktopPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        btnColorPicker = (CircleButton) holder.findViewById(R.id.btn_color_picker);
        btnColorPicker.setTag(DevicePreferenceUtils.DESKTOP_INDICATOR_COLOR);
        btnColorPicker.setColor(LauncherAppState.getInstance().getLauncher().getDeviceProfile().desktopIndicatorColor);
        btnColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setColorPicker(v);
                new ColorChooserDialog.Builder(activity, R.string.desktop_indicator_color).preselect(btnColorPicker.getColor()).show(activity);
            }
        });
    }
}
