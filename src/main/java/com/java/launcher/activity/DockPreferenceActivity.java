/*
 * Settings screen for the launcher dock (hotseat). The activity adds DockFragment once, and the
 * fragment loads dock_preference_layout into the device preference file. Choosing a dock padding
 * value updates the live device profile's hotseat padding. Clicking the icon-count preference
 * opens a dialog with a NumberPicker over the counts 3 to 7. Saving or resetting the count writes
 * it to the invariant profile and preferences and refreshes the hotseat. Both paths set the
 * SettingsActivity.RELOAD_WORKSPACE flag.
 */
package com.java.launcher.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.InvariantDeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherAppState;
import com.java.launcher.NumberIconPreview;
import com.java.launcher.R;
import com.java.launcher.SettingsActivity;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.service.DesktopService;
import com.java.launcher.util.DeviceAppsUtils;
import com.java.launcher.util.PreferenceUtils;

public class DockPreferenceActivity extends BaseActivity {


    Toolbar toolbar;

   DockFragment fragment;

    @Override
    public void bindFragment(Bundle savedInstanceState) {
        // On recreation the manager restores the fragment and this field stays null.
        if (savedInstanceState == null) {
            fragment = new DockFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }


    public static class DockFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener,
            Preference.OnPreferenceClickListener, NumberPicker.OnValueChangeListener {
        Launcher launcher;
        DeviceProfile profile;
        InvariantDeviceProfile invariant;
        NumberIconPreview preview;
        String[] listPosition;


        PreferenceUtils preferenceUtils;
        /**
         * Labels shown by the picker: picker value v, from 1 to 5, maps to displayNumber[v - 1],
         * so value 3 means 5 icons.
         */
        String[] displayNumber = new String[] {"3","4","5","6","7"};
        /**
         * Set only once the count dialog has been built; save checks it for null.
         */
        NumberPicker numberPicker;
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            preferenceUtils = new PreferenceUtils(getActivity());

        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Launcher, invariant profile and device profile come from the LauncherAppState
            // singleton, so a Launcher must exist when preferences are created.
            LauncherAppState app  = LauncherAppState.getInstance();
            launcher = app.getLauncher();
            invariant = app.getInvariantDeviceProfile();
            profile = launcher.getDeviceProfile();
            // The file name must be set before addPreferencesFromResource, so the XML preferences
            // read and write the device preference file.
            getPreferenceManager().setSharedPreferencesName(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME);
            addPreferencesFromResource(R.xml.dock_preference_layout);
            Preference appNumberPreference =  findPreference(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER);
            appNumberPreference.setSummary(getResources().getString(R.string.dock_number_summary));
            bindPreferenceListener(appNumberPreference);
            // Only the padding preference gets a change listener; the icon-count preference uses
            // the click listener instead.
            findPreference(DevicePreferenceUtils.HOTSEAT_PADDING_WIDTH).setOnPreferenceChangeListener(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            final RecyclerView lv = getListView();
            if (lv != null) {
                // This decoration takes the place of list dividers, which the two overrides below
                // hide.
                lv.addItemDecoration(DesktopService.getPreferenceDecoration(getContext(), lv, false));
            }
        }

        @Override
        public void setDivider(Drawable divider) {
            // Whatever divider is passed, a transparent one is used.
            super.setDivider(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void setDividerHeight(int height) {
            // Any requested divider height is forced to 0.
            super.setDividerHeight(0);
        }


        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Reads the launcher and profile again from the singleton instead of the fields.
            Launcher mLauncher = LauncherAppState.getInstance().getLauncher();
            DeviceProfile deviceProfile = mLauncher.getDeviceProfile();
            String value = newValue.toString();
            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue returns -1 for a value not among the entries, and then nothing
                // changes. The padding comes from the entry's index, not from its stored value.
                int prefIndex = listPreference.findIndexOfValue(value);
                if (prefIndex >= 0) {
                    deviceProfile.hotseatPaddingWidth = DeviceAppsUtils.getDrawerPaddingValue(prefIndex);
                    deviceProfile.setHotseatLayoutParam(mLauncher.getHotseat());
                    SettingsActivity.RELOAD_WORKSPACE = true;
                }
            } else {
                // Other preferences just show their new value as the summary.
                preference.setSummary(value);
            }
            // Returning true lets the preference store the new value.
            return true;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference.getKey().equals(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER)) {
                showAppHotseatNumberDialog();
            }
            // Returning false leaves the click to default handling as well.
            return false;
        }

        private void bindPreferenceListener(Preference preference) {
            preference.setOnPreferenceClickListener(this);
        }

        private void showAppHotseatNumberDialog() {
            // The neutral label shows the default count, e.g. "Reset (5)".
            String reset = "Reset (" + profile.inv.defaultNumHotseatIcons + ")";
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.dock_number)
                    .titleGravity(GravityEnum.CENTER)
                    .customView(R.layout.app_list_number_picker, false)
                    .positiveText(R.string.apply_sorting)
                    .neutralText(reset)
                    .negativeText(android.R.string.cancel)
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            resetNumber();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            save();
                        }
                    })
                    .build();


            if (dialog.getCustomView() != null) {
                View view = dialog.getCustomView();
                int current = profile.inv.numHotseatIcons;
                numberPicker = view.findViewById(R.id.dockNumberPicker);
                // Displayed values are cleared before the range changes, because NumberPicker
                // rejects a range larger than the current labels array.
                numberPicker.setDisplayedValues(null);
                // Range 1 to 5, one value per label.
                numberPicker.setMaxValue(displayNumber.length);
                numberPicker.setMinValue(1);
                numberPicker.setDisplayedValues( displayNumber);
                numberPicker.setOnValueChangedListener(this);
                // Maps the current count 3 to 7 onto picker values 1 to 5; any other count starts
                // at value 1, shown as 3.
                if(current== 3){
                    numberPicker.setValue(1);

                }else if(current== 4){
                    numberPicker.setValue(2);

                }else if(current== 5){
                    numberPicker.setValue(3);

                }else if(current== 6){
                    numberPicker.setValue(4);

                }else if(current== 7){
                    numberPicker.setValue(5);

                }else{
                    numberPicker.setValue(1);
                }
                // Keeps the picker's text field from taking focus, so counts are picked by
                // scrolling.
                numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            }

            dialog.show();
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {


        }

        /**
         * Restores the default count everywhere save writes it, then refreshes the hotseat.
         */
        public void resetNumber() {
            int defaultNumber = profile.inv.defaultNumHotseatIcons;
            invariant.setNumHotseatIcons(defaultNumber);
            preferenceUtils.setInt(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER,defaultNumber);
            launcher.getHotseat().onFinish();
            SettingsActivity.RELOAD_WORKSPACE = true;

        }

        public void save() {
            if (numberPicker != null) {
                // Clearing focus first commits any pending picker edit before getValue.
                numberPicker.clearFocus();
                // Value 1 to 5 becomes index 0 to 4; for example, value 2 reads displayNumber[1],
                // giving 4 icons.
                int numberIndex =  numberPicker.getValue() - 1;
                int columns = Integer.valueOf( displayNumber[numberIndex]);
                invariant.setNumHotseatIcons(columns);
                preferenceUtils.setInt(DevicePreferenceUtils.HOTSEAT_ICON_NUMBER,columns);
                // The hotseat is refreshed only after the invariant profile and preference hold
                // the new count.
                launcher.getHotseat().onFinish();
                SettingsActivity.RELOAD_WORKSPACE = true;
            }
        }


    }
}
