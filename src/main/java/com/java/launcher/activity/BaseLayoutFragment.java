/*
 * Holds the launcher state and the controls of a drawer look screen. onCreate takes the launcher
 * and device profiles from LauncherAppState and makes a PreferenceUtils. The colour ints, colour
 * buttons and spinners are public fields that are filled from outside this class, and they must be
 * set before initListener or the spinner helpers read them. initListener tags each colour button
 * and opens a colour chooser that records the clicked button on the hosting BaseLayoutActivity.
 * The spinner helpers fill a spinner with labels and select an index taken from preferences or
 * from the current search text size.
 */
package com.java.launcher.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.InvariantDeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherAppState;
import com.java.launcher.R;
import com.java.launcher.adapter.ListAnimSpinnerAdapter;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.util.DialogUtils;
import com.java.launcher.util.PreferenceUtils;
import com.java.launcher.view.CircleButton;

import java.util.Arrays;

/**
 * A drawer look screen with a live preview: the launcher's state, the colours being edited, and
 * the pickers and spinners shared by the Dim and Search layout screens.
 */
public class BaseLayoutFragment extends Fragment {
    /** Tags of the colour buttons, read by the activities' onColorSelection. */
    static final int TAG_TEXT = 100;
    static final int TAG_GRADIENT1 = 101;
    static final int TAG_GRADIENT2 = 102;
    static final int TAG_BACKGROUND = 103;

    public Launcher launcher;
    public DeviceProfile profile;
    public InvariantDeviceProfile invariant;
    public PreferenceUtils utils;
    public int backgroundColor;
    public int gradientColor1;
    public int gradientColor2;
    public int txtColor;
    /**
     * Any of these may stay null, because wire skips a null button. A screen without one of these
     * colours still works.
     */
    public CircleButton btnDockBackgroundPicker;
    public CircleButton btnGradientColorPicker1;
    public CircleButton btnGradientColorPicker2;
    public CircleButton btnTextColorColorPicker;
    /**
     * setAdapter does not check for null, so each spinner must be assigned before its helper is
     * called.
     */
    public AppCompatSpinner spinnerOrientation;
    public AppCompatSpinner spinnerFont;
    public AppCompatSpinner spinnerTextSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher must already be running, since profile is read from it right away.
        LauncherAppState app = LauncherAppState.getInstance();
        launcher = app.getLauncher();
        invariant = app.getInvariantDeviceProfile();
        profile = launcher.getDeviceProfile();
        utils = new PreferenceUtils(getContext());
    }

    /** The inset of the preview cards. */
    public Rect paddingCard() {
        return profile.settingPadding;
    }

    public void bindText(View parent, int stringRes, int textViewId) {
        ((TextView) parent.findViewById(textViewId)).setText(stringRes);
    }

    /** The button that shows what premium unlocks, shown only without a licence. */
    public void setButtonPremium(Button button) {
        // isLicense is read only when this runs, so a later change does not update the button.
        button.setVisibility(CoreActivity.isLicense ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showPremiumContent(getContext());
            }
        });
    }

    /** Each colour button opens the colour chooser; its tag tells the activity which colour it is. */
    public void initListener() {
        // Buttons assigned after this call get no tag and no listener.
        wire(btnTextColorColorPicker, TAG_TEXT, txtColor);
        wire(btnGradientColorPicker1, TAG_GRADIENT1, gradientColor1);
        wire(btnGradientColorPicker2, TAG_GRADIENT2, gradientColor2);
        wire(btnDockBackgroundPicker, TAG_BACKGROUND, backgroundColor);
    }

    private void wire(final CircleButton button, int tag, final int color) {
        if (button == null) {
            return;
        }
        // The TAG constant is stored as a boxed Integer.
        button.setTag(tag);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the host to be a BaseLayoutActivity. colorPicker is set before
                // the dialog opens, so the activity's colour callback knows which button was
                // clicked.
                BaseLayoutActivity activity = (BaseLayoutActivity) getActivity();
                activity.colorPicker = v;
                // The dialog preselects the colour the button shows now.
                new ColorChooserDialog.Builder(activity, R.string.choose_color).preselect(button.getColor()).show(activity);
            }
        });
    }

    public void setSpinnerAdapter(int selectedIndex) {
        // selectedIndex is an index into R.array.dim_orientation.
        setAdapter(spinnerOrientation, getResources().getStringArray(R.array.dim_orientation), selectedIndex);
    }

    public void setFontSpinnerAdapter(String[] fonts) {
        // When no font index is stored, index 5 is selected.
        setAdapter(spinnerFont, fonts, profile.preferences.getInt(DevicePreferenceUtils.ALL_APPS_SPINNER_SEARCH_FONT_INDEX, 5));
    }

    /** Selects the size whose pixels match the search text size now. */
    public void setTextSizeSpinnerAdapter(String[] sizes) {
        // If no size matches, the first entry stays selected.
        int selected = 0;
        for (int i = 0; i < sizes.length; i++) {
            // Each entry is read as a scaled size. For example, "14" with scaledDensity 2.0 rounds
            // to 28 and matches a search text size of 28.0 px. A later match overwrites an earlier
            // one, so the last matching index wins. An entry that is not a number throws
            // NumberFormatException.
            if (Math.round(Float.parseFloat(sizes[i]) * getResources().getDisplayMetrics().scaledDensity) == Math.round(profile.allAppsSearchTextSizePx)) {
                selected = i;
            }
        }
        setAdapter(spinnerTextSize, sizes, selected);
    }

    private void setAdapter(AppCompatSpinner spinner, String[] labels, int selected) {
        // Arrays.asList wraps the labels array without copying it. The selection is set after the
        // adapter, so the index refers to these labels.
        spinner.setAdapter(new ListAnimSpinnerAdapter(getContext(), R.layout.sorting_spinner_adapter, Arrays.asList(labels)));
        spinner.setSelection(selected);
    }
}
