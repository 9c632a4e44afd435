/*
 * Builds the launcher's desktop settings screen: a host activity places a preference fragment in
 * its container, and the fragment reads the live launcher, its invariant profile and device
 * profile from the app state. Each setting is read from the current device profile and written
 * back two ways: through setters on the invariant profile and into shared preferences. Dialogs
 * handle the settings that need a choice (grid size, padding, indicator icon, default screen,
 * transition), and most set SettingsActivity.RELOAD_WORKSPACE so the workspace is rebuilt later.
 * Indicator color goes through the activity: the color preference registers its button via
 * setColorPicker, and the activity's onColorSelection applies the picked color.
 */
package com.java.launcher.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.InvariantDeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherAppState;
import com.java.launcher.LauncherSettings;
import com.java.launcher.R;
import com.java.launcher.SettingsActivity;
import com.java.launcher.adapter.FolderBackgroundListAdapter;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.preference.IndicatorColorPickerPreference;
import com.java.launcher.service.DesktopService;
import com.java.launcher.util.DeviceAppsUtils;
import com.java.launcher.util.DialogUtils;
import com.java.launcher.util.PreferenceUtils;

import java.util.ArrayList;

/**
 * Hosts DesktopFragment and receives color chooser results, which it routes to the fragment's
 * indicator color preference.
 */
public class DesktopPreferenceActivity extends BaseActivity implements ColorChooserDialog.ColorCallback {

    /**
     * Kept so onColorSelection can update the fragment's color button; set in bindFragment on both
     * fresh start and restore.
     */
    DesktopFragment fragment;
    /**
     * The view that opened the color chooser, given by setColorPicker; onColorSelection acts only
     * while it is the color picker button tagged with the indicator color key.
     */
    View colorPicker;
    Toolbar toolbar;

    @Override
    public void bindFragment(Bundle savedInstanceState) {
        // The fragment is only created on a fresh start. After a restore, the field takes the
        // fragment that the fragment manager brought back.
        if (savedInstanceState == null) {
            fragment = new DesktopFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commit();
        } else {
            fragment = (DesktopFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up button, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        // The id and tag checks make sure the color is applied only when the indicator color
        // button opened the chooser.
        if (colorPicker != null && colorPicker.getId() == R.id.btn_color_picker) {
            if (colorPicker.getTag() != null && colorPicker.getTag() instanceof String) {
                String tag = (String) colorPicker.getTag();
                if (tag.equals(DevicePreferenceUtils.DESKTOP_INDICATOR_COLOR)) {
                    // profile and launcher are not declared here; without either, the color is
                    // neither stored nor applied.
                    if (profile == null || launcher == null) return;
                    profile.desktopIndicatorColor = selectedColor;
                    // Stored under the same key the color preference uses, so the value survives a
                    // restart.
                    profile.preferences.edit().putInt(DevicePreferenceUtils.DESKTOP_INDICATOR_COLOR, selectedColor).apply();
                    if (fragment != null && fragment.indicatorColorPickerPreference != null) {
                        fragment.indicatorColorPickerPreference.btnColorPicker.setColor(selectedColor);
                        SettingsActivity.RELOAD_WORKSPACE = true;
                    }
                    // Only for launcherType 1 does the launcher also recolor its arrow drawable.
                    if (profile.launcherType == 1) {
                        launcher.setDrawableArrowColor();
                    }
                }
            }
        }
    }

    /**
     * Called by the indicator color preference before it opens the chooser, so onColorSelection
     * can tell which button asked.
     */
    public void setColorPicker(View colorPicker) {
        this.colorPicker = colorPicker;
    }

    /**
     * Preference screen that reads its initial state from the launcher's device profile and
     * handles clicks itself, opening a dialog per setting key.
     */
    public static class DesktopFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, DialogUtils.DialogCallback {

        /**
         * Writes values into shared preferences next to the invariant profile setters, so the
         * change is both applied and persisted.
         */
        PreferenceUtils preferenceUtils;
        InvariantDeviceProfile invariant;
        Launcher mLauncher;
        DeviceProfile deviceProfile;
        IndicatorColorPickerPreference indicatorColorPickerPreference;

        /**
         * Labels and string values of the home screen choices; both arrays are sized to the
         * workspace screen count when the preferences are built.
         */
        CharSequence[] homeScreenList;
        CharSequence[] homeScreenValues;
        /**
         * Selected row of the indicator icon dialog; starts at the profile's icon and follows each
         * pick so reopening the dialog shows it.
         */
        int indicatorIconSelectedIndex;
        FolderBackgroundListAdapter indicatorAdapter;

        ListView listView;

        NumberPicker columnNumberPicker;
        NumberPicker rowNumberPicker;

        /**
         * Text shown by the column picker; the picker's value is a 1-based index into this list,
         * which save() turns back into a number.
         */
        private ArrayList<String> displayColumnNumber = new ArrayList<String>();
        private ArrayList<String> displayRowNumber = new ArrayList<String>();
        /**
         * Smallest grid size offered; the maximum is computed each time the grid dialog opens.
         */
        private int minColumn = 2;
        private int maxColumn;
        private int defaultColumnNumber;
        private int currentColumn;
        /**
         * 1-based picker position of the current column count; it is only updated when the current
         * count falls inside the offered range, otherwise it keeps its previous value.
         */
        private int currentSelectedColumn;

        private int minRow = 2;
        private int maxRow;
        private int defaultRowNumber;
        private int currentRow;
        private int currentSelectedRow;


        /**
         * Resource ids of the transition name and id arrays, plus the index of the active
         * transition within the id array.
         */
        int desktopTransitionArray, desktopTransitionId, transitionIndex;
        String[] desktopTransitionListId;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // PreferenceFragmentCompat.onCreate calls onCreatePreferences, so after this line
            // deviceProfile, invariant and mLauncher are set and the preference tree exists; the
            // lines below rely on that order.
            super.onCreate(savedInstanceState);
            preferenceUtils = new PreferenceUtils(getContext());
            transitionIndex = 0;

            indicatorIconSelectedIndex = deviceProfile.desktopIndicatorIcon;
            SwitchPreferenceCompat s = (SwitchPreferenceCompat) findPreference("isDesktopShowBackgroundShadow");
            s.setChecked(deviceProfile.isDesktopShowBackgroundShadow);
            s.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    // Only the invariant profile setter is called; the switch stores its own value
                    // as a persistent preference.
                    invariant.setDeskShowBackgroundShadow((boolean) value);
                    return true;
                }
            });

            indicatorColorPickerPreference = (IndicatorColorPickerPreference) findPreference(DevicePreferenceUtils.DESKTOP_INDICATOR_COLOR);
            // The color picker is hidden while random indicator colors are on, and the switch
            // below keeps it in step.
            indicatorColorPickerPreference.setVisible(!deviceProfile.isIndicatorRandomColor);
            indicatorColorPickerPreference.setActivity((DesktopPreferenceActivity) getActivity());

            SwitchPreferenceCompat isRandomColorDesktopIndicator = (SwitchPreferenceCompat) findPreference(DevicePreferenceUtils.DESKTOP_IS_RANDOM_INDICATOR_COLOR);
            // Indicator options are disabled while the device profile's isSwipeHotseat is set.
            isRandomColorDesktopIndicator.setEnabled(!deviceProfile.isSwipeHotseat);
            isRandomColorDesktopIndicator.setChecked(deviceProfile.isIndicatorRandomColor);
            isRandomColorDesktopIndicator.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object value) {
                    invariant.setIndicatorRandomColor((boolean) value);
                    indicatorColorPickerPreference.setVisible(!(boolean) value);
                    SettingsActivity.RELOAD_WORKSPACE = true;
                    return true;
                }
            });

            desktopTransitionArray = R.array.free_transition_effect;
            desktopTransitionId = R.array.free_transition_effect_id;
            // Licensed installs get the full transition list; others get the free list, and
            // transitionIndex is looked up in whichever id array was picked.
            if (SettingsActivity.isLicense) {
                desktopTransitionArray = R.array.desktop_transition_effect;
                desktopTransitionId = R.array.desktop_transition_effect_id;
            }
            getActivity().getResources().getStringArray(desktopTransitionArray);
            desktopTransitionListId = getActivity().getResources().getStringArray(desktopTransitionId);
            transitionIndex = DeviceAppsUtils.getDesktopTransitionIndex(desktopTransitionListId, deviceProfile.desktopTransitionEffect);
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String s) {
            // Runs inside super.onCreate, before the rest of onCreate, so the launcher state is
            // fetched here.
            LauncherAppState app = LauncherAppState.getInstance();
            mLauncher = app.getLauncher();
            invariant = app.getInvariantDeviceProfile();
            deviceProfile = mLauncher.getDeviceProfile();

            PreferenceManager manager = getPreferenceManager();
            // Must be set before addPreferencesFromResource so the inflated preferences read and
            // write the device preference file rather than the default one.
            manager.setSharedPreferencesName(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME);
            addPreferencesFromResource(R.xml.desktop_main_preference_layout);
            Preference paddingWidthPreference = findPreference(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH);
            // The summary shows the stored padding label, the same label the padding dialog uses
            // to find its checked row.
            String title = DeviceAppsUtils.getDrawerPaddingLabel(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH, paddingWidthPreference.getSharedPreferences());
            paddingWidthPreference.setSummary(title);
            bindPreferenceListener(paddingWidthPreference);

            Preference gridPreference = findPreference(DevicePreferenceUtils.DESKTOP_GRID_COLS_ROW_NUMBER);
            gridPreference.setSummary(getResources().getString(R.string.desktop_grid_mode_summary));
            bindPreferenceListener(gridPreference);

            Preference defaultScreen = findPreference(DevicePreferenceUtils.DESKTOP_DEFAULT_HOME_SCREEN);
            defaultScreen.setSummary(getResources().getString(R.string.desktop_default_screen_summary));
            bindPreferenceListener(defaultScreen);
            // Builds the home screen choices once; screens added later are not listed until the
            // fragment is created again.
            bindHomeScreenToValue();

            // Registers this fragment as change listener and runs onPreferenceChange once with the
            // stored string, or an empty string when none is saved.
            bindSummaryToValue(findPreference("desktop_default_screen"));
            bindSummaryToValue(findPreference(DevicePreferenceUtils.DESKTOP_SCROLLING_WALLPAPER));

            Preference iconPreference = findPreference(DevicePreferenceUtils.DESKTOP_INDICATOR_ICON);
            iconPreference.setEnabled(!deviceProfile.isSwipeHotseat);
            iconPreference.setSummary(DeviceAppsUtils.getIndicatorTitle(deviceProfile.desktopIndicatorIcon));
            bindPreferenceListener(iconPreference);

            // Rotation is kept by the launcher's settings provider, not in this fragment's
            // preference file, so local persistence is turned off.
            SwitchPreferenceCompat pref = (SwitchPreferenceCompat) findPreference("pref_allowRotation");
            pref.setPersistent(false);
            Bundle extras = new Bundle();
            // Default passed to the provider when no rotation value has been saved yet.
            extras.putBoolean("default_value", false);
            Bundle value = getActivity().getContentResolver().call(LauncherSettings.Settings.CONTENT_URI,
                    "get_boolean_setting",
                    "pref_allowRotation", extras);
            // When the provider returns no bundle the switch keeps its inflated state.
            if (value != null) {
                pref.setChecked(value.getBoolean("value"));
            }

            pref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    Bundle extra = new Bundle();
                    extra.putBoolean("value", (Boolean) newValue);
                    // The preference key is sent as the setting name so the provider stores the
                    // same key it is read with above.
                    getActivity().getContentResolver().call(LauncherSettings.Settings.CONTENT_URI,
                            "set_boolean_setting",
                            preference.getKey(), extra);
                    return true;
                }
            });

        }

        @Override
        public void onActivityCreated(Bundle savedInstance) {
            super.onActivityCreated(savedInstance);
            RecyclerView recyclerView = getListView();
            if (recyclerView != null) {
                // The item decoration provides the visual separation, since the divider overrides
                // below remove the built-in divider.
                recyclerView.addItemDecoration(DesktopService.getPreferenceDecoration(getContext(), recyclerView, false));
            }
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {

            // Only Boolean values are handled, and only the scrolling wallpaper key is acted on;
            // anything else is accepted without side effects.
            if (value instanceof Boolean) {
                boolean v = (boolean) value;
                if (preference.getKey().equals(DevicePreferenceUtils.DESKTOP_SCROLLING_WALLPAPER)) {
                    invariant.setScrollingWallpaper(v);
                }
            }
            return true;
        }

        @Override
        public void setDivider(Drawable divider) {
            // The argument is ignored: the divider is always transparent, whatever the caller
            // passes.
            super.setDivider(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void setDividerHeight(int height) {
            // Height is forced to zero for the same reason.
            super.setDividerHeight(0);
        }

        private void bindHomeScreenToValue() {
            int screenCount = mLauncher.getWorkspace().getWorkspaceCellLayouts().size();
            homeScreenList = new CharSequence[screenCount];
            homeScreenValues = new CharSequence[screenCount];
            for (int i = 0; i < screenCount; i++) {
                // Labels are 1-based for display while the stored values are 0-based page indices;
                // with three screens the labels are Screen 1 to Screen 3 and the values 0 to 2.
                homeScreenList[i] = "Screen " + Integer.toString(i + 1);
                homeScreenValues[i] = Integer.toString(i);
            }

        }

        private void bindSummaryToValue(Preference preference) {
            preference.setOnPreferenceChangeListener(this);
            onPreferenceChange(preference, PreferenceManager
                    .getDefaultSharedPreferences(preference.getContext())
                    .getString(preference.getKey(), ""));

        }

        private void bindPreferenceListener(Preference preference) {
            // All clickable settings share one click handler that dispatches on the preference
            // key.
            preference.setOnPreferenceClickListener(this);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference.getKey().equals(DevicePreferenceUtils.DESKTOP_INDICATOR_ICON)) {
                showIndicatorDialog(preference);

            } else if (preference.getKey().equals(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH)) {
                showPaddingWidthDialog(preference);

            } else if (preference.getKey().equals(DevicePreferenceUtils.DESKTOP_GRID_COLS_ROW_NUMBER)) {
                showDesktopNumberDialog();

            } else if (preference.getKey().equals(DevicePreferenceUtils.DESKTOP_DEFAULT_HOME_SCREEN)) {
                showHomeScreenDialog(preference);

            }
            // Returning false lets the default click handling continue after the dialog is shown.
            return false;
        }

        private void showDesktopNumberDialog() {
            // The neutral button label shows the default grid, e.g. Reset (4x5) when the profile
            // defaults are 4 columns and 5 rows.
            String reset = "Reset (" + deviceProfile.inv.defaultNumColumns + "x" + deviceProfile.inv.defaultNumRows + ")";
            MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.desktop_grid_number)
                    .titleGravity(GravityEnum.CENTER)
                    .customView(R.layout.number_picker, false)
                    .positiveText(R.string.apply_sorting)
                    .neutralText(reset)
                    .negativeText(android.R.string.cancel)
                    .onNeutral(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            reset();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            save();
                        }
                    }).build();
            // The ranges and pickers are set up before show(); save() and reset() read the fields
            // filled here, so they only work after this dialog has been built once.
            if (dialog.getCustomView() != null) {
                View view = dialog.getCustomView();

                // Column settings
                maxColumn = deviceProfile.inv.defaultNumColumns + 3;
                defaultColumnNumber = deviceProfile.inv.defaultNumColumns;
                currentColumn = deviceProfile.inv.numColumns;

                // Row Settings
                maxRow = deviceProfile.inv.defaultNumRows + 3;
                defaultRowNumber = deviceProfile.inv.defaultNumRows;
                currentRow = deviceProfile.inv.numRows;

                // Get the "columnPicker" picker from the View object.
                columnNumberPicker = view.findViewById(R.id.columnNumberPicker);
                // Blocks focus on the picker's text field so values are picked by scrolling only
                // and no keyboard opens.
                columnNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // Worked example: default 4 columns gives a range of 2 to 7, six entries, picker
                // values 1 to 6; a current count of 5 sits at index 4.
                int indexColumn = 1;
                displayColumnNumber.clear();
                for (int i = minColumn; i <= maxColumn; i++) {
                    // Fill the displayed values of the columnPicker from the minimum to the maximum value
                    // and remember the position of the current column number
                    displayColumnNumber.add(String.valueOf(i));

                    if (i == currentColumn) {
                        currentSelectedColumn = indexColumn;
                    }
                    indexColumn++;
                }
                // Displayed values are cleared before the range changes so the old array is never
                // indexed against a wider range, then set again once the range fits.
                columnNumberPicker.setDisplayedValues(null);
                columnNumberPicker.setMaxValue(displayColumnNumber.size());
                columnNumberPicker.setMinValue(1);
                columnNumberPicker.setDisplayedValues(displayColumnNumber.toArray(new String[displayColumnNumber.size()]));
                columnNumberPicker.setValue(currentSelectedColumn);


                // Get the "rowPicker" picker from the View object.
                rowNumberPicker = view.findViewById(R.id.rowNumberPicker);
                rowNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
                // Rows follow the same scheme as columns: from minRow up to default rows plus
                // three, with a 1-based index of the current count.
                int indexRow = 1;
                displayRowNumber.clear();
                for (int i = minRow; i <= maxRow; i++) {
                    displayRowNumber.add(String.valueOf(i));
                    if (i == currentRow) {
                        currentSelectedRow = indexRow;
                    }
                    indexRow++;
                }
                rowNumberPicker.setDisplayedValues(null);
                rowNumberPicker.setMaxValue(displayRowNumber.size());
                rowNumberPicker.setMinValue(1);
                rowNumberPicker.setDisplayedValues(displayRowNumber.toArray(new String[displayRowNumber.size()]));
                rowNumberPicker.setValue(currentSelectedRow);
            }
            dialog.show();
        }

        private void showHomeScreenDialog(Preference preference) {
            // The dialog opens with the workspace's current default page checked.
            int defaultScreen = mLauncher.getWorkspace().mDefaultPage;
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.desktop_default_screen)
                    .items(homeScreenList)
                    .itemsCallbackSingleChoice(defaultScreen, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence text) {
                            // The page is applied to the live workspace at once and stored as a
                            // string index, matching homeScreenValues.
                            mLauncher.getWorkspace().mDefaultPage = which;
                            preference.getSharedPreferences().edit().putString(DevicePreferenceUtils.DESKTOP_DEFAULT_HOME_SCREEN, Integer.toString(which)).apply();
                            SettingsActivity.RELOAD_WORKSPACE = true;
                            return true;
                        }
                    }).positiveText(R.string.apply_sorting).show();
        }

        private void showPaddingWidthDialog(Preference preference) {
            SharedPreferences preferences = preference.getSharedPreferences();
            String title = DeviceAppsUtils.getDrawerPaddingLabel(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH, preferences);
            // The stored label is turned back into a list position so the dialog opens on the
            // current choice.
            int index = DeviceAppsUtils.getDesktopPaddingIndex(title);

            new MaterialDialog.Builder(getActivity())
                    .title(R.string.desktop_grid_padding_width)
                    .items(R.array.workspace_padding_entries)
                    .itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence text) {
                            // Selection goes position to label to width: the label becomes the
                            // summary and stored value, and the width is computed from it against
                            // the device profile.
                            String paddingWidthLabel = DeviceAppsUtils.getPaddingLabel(which);
                            float width = DeviceAppsUtils.getDesktopPaddingValue(paddingWidthLabel, deviceProfile);
                            preference.setSummary(paddingWidthLabel);
                            setWorkspacePadding(width, paddingWidthLabel);
                            return true;
                        }
                    }).positiveText(R.string.apply_sorting).show();
        }

        /**
         * Applies a padding width to the invariant profile, stores its label, then lays out the
         * workspace and hotseat again so the change shows immediately.
         */
        public void setWorkspacePadding(float width, String label) {
            invariant.setDeskPaddingWidth(width);
            preferenceUtils.setString(DevicePreferenceUtils.DESKTOP_PADDING_WIDTH, label);
            deviceProfile.setWorkspaceLayout(mLauncher);
            deviceProfile.setHotseatLayoutParam(mLauncher.getHotseat());
        }

        public void showIndicatorDialog(Preference preference) {
            final MaterialDialog  materialDialog = new MaterialDialog.Builder(getActivity())
                    .titleGravity(GravityEnum.CENTER)
                    .backgroundColorRes(R.color.black)
                    .theme(Theme.DARK)
                    .customView(R.layout.indicator_list_dialog_layout, false)
                    .build();

            if (materialDialog.getCustomView() != null) {
                listView = materialDialog.getCustomView().findViewById(R.id.single_choice_list_view);
                // The adapter starts with the last chosen icon marked.
                indicatorAdapter = new FolderBackgroundListAdapter(getContext(), DesktopService.getListIndicatorView(), indicatorIconSelectedIndex);
                indicatorAdapter.setTextColor(ContextCompat.getColor(getContext(), R.color.alpha_white_70));
                /**
                 * Set List Adapter
                 */
                listView.setAdapter(indicatorAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> myAdapter, View myView, int position, long mylng) {
                        FolderBackgroundListAdapter listAdapter = (FolderBackgroundListAdapter) myAdapter.getAdapter();
                        // The adapter is told the new row before refresh so the check mark moves
                        // before the dialog closes.
                        listAdapter.setSelected(position);
                        listAdapter.notifyDataSetChanged();
                        indicatorIconSelectedIndex = position;
                        // The choice goes to the invariant profile, shared preferences and the
                        // summary, and a workspace reload is requested.
                        invariant.setDeskIndicatorIcon(position);
                        preferenceUtils.setInt(DevicePreferenceUtils.DESKTOP_INDICATOR_ICON, position);
                        preference.setSummary(DeviceAppsUtils.getIndicatorTitle(position));
                        SettingsActivity.RELOAD_WORKSPACE = true;
                        materialDialog.dismiss();
                    }
                });
            }
            materialDialog.show();
        }

        /**
         * Picker values are 1-based, so one is taken off before indexing; e.g. column picker value
         * 4 reads displayColumnNumber[3], which is 5 for a range starting at 2.
         */
        public void save() {
            int columnIndex = columnNumberPicker.getValue() - 1;
            int rowIndex = rowNumberPicker.getValue() - 1;

            int col = Integer.valueOf(displayColumnNumber.get(columnIndex));
            int row = Integer.valueOf(displayRowNumber.get(rowIndex));
            saveGridNumber(col, row);
        }

        /**
         * Uses the defaults captured when the grid dialog was built.
         */
        public void reset() {
            saveGridNumber(defaultColumnNumber, defaultRowNumber);
        }

        /**
         * Applies and stores a grid size; the new grid takes effect through the requested
         * workspace reload rather than at once.
         */
        public void saveGridNumber(int col, int row) {
            // Clears focus on both pickers, which requires that the grid dialog has assigned them
            // first.
            columnNumberPicker.clearFocus();
            rowNumberPicker.clearFocus();

            invariant.setDeskNumberCols(col);
            invariant.setDeskNumberRows(row);
            preferenceUtils.setInt(DevicePreferenceUtils.DESKTOP_GRID_COLUMN_NUMBER, col);
            preferenceUtils.setInt(DevicePreferenceUtils.DESKTOP_GRID_ROW_NUMBER, row);

            SettingsActivity.RELOAD_WORKSPACE = true;
        }

        @Override
        public void onPositive(int selectedIndex) {
            String id = desktopTransitionListId[selectedIndex];
            invariant.setDeskTransitionEffect(id);
            preferenceUtils.setString(DevicePreferenceUtils.DESKTOP_TRANSITION_EFFECT, id);
            transitionIndex = selectedIndex;
            // The transition effect is reloaded only when the workspace is not in overview mode.
            if (!mLauncher.getWorkspace().isInOverviewMode()) {
                mLauncher.reloadTransitionEffect();
            }
        }

        @Override
        public void onNeutral() {
            // The neutral button opens the list of extra transition effects under the scroll
            // effect title.
            DialogUtils.showPremiumList(getContext(), R.string.desktop_scroll_effect, R.array.more_transition_effect);
        }

    }

}
