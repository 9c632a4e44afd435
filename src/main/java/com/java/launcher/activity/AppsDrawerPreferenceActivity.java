/*
 * Hosts the app drawer settings screen, where every choice made in the embedded preference
 * fragment is pushed into the shared InvariantDeviceProfile and recorded in the device preference
 * file. The fragment fills its preference rows from the current DeviceProfile and routes each row
 * click through onPreferenceClick to a MaterialDialog. It routes switch changes either through its
 * own onPreferenceChange or through inline listeners. Dialog results call setters on the invariant
 * profile, store the value through PreferenceUtils or a SharedPreferences editor, and raise static
 * flags on SettingsActivity or Launcher. Scrollbar color results arrive at the activity through
 * ColorChooserDialog.ColorCallback, and the activity uses the view stored by setColorPicker to
 * pick which color to update. Because of that, bindFragment must have set dockFragment before any
 * color is chosen.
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
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.InvariantDeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherAppState;
import com.java.launcher.R;
import com.java.launcher.SettingsActivity;
import com.java.launcher.Utilities;
import com.java.launcher.adapter.AnimationListAdapter;
import com.java.launcher.adapter.ListAnimSpinnerAdapter;
import com.java.launcher.model.AnimPreviewModel;
import com.java.launcher.preference.ActiveScrollbarColorPickerPreference;
import com.java.launcher.preference.ColorPickerPreference;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.service.DesktopService;
import com.java.launcher.util.DeviceAppsUtils;
import com.java.launcher.util.DialogUtils;
import com.java.launcher.util.ListAnimationUtils;
import com.java.launcher.util.PreferenceUtils;
import com.java.launcher.view.DefaultInsetDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

/**
 * Receives the color chooser result for the fast scrollbar pickers and forwards it to the
 * fragment's picker buttons, which it reaches through dockFragment.
 */
public class AppsDrawerPreferenceActivity extends BaseActivity implements ColorChooserDialog.ColorCallback {
    /**
     * Declared but never assigned or read within this class.
     */
    Toolbar toolbar;
    /**
     * Holds the fragment placed in R.id.container by bindFragment; onColorSelection dereferences
     * it, so it must be set first.
     */
    DockFragment dockFragment;
    /**
     * Last color button handed over through setColorPicker; its id and String tag decide which
     * scrollbar color onColorSelection changes.
     */
    View colorPicker;

    /**
     * Preference screen for the drawer settings, registered as click and change listener for its
     * rows and as the list animation dialog callback.
     */
    public static class DockFragment extends PreferenceFragmentCompat
            implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener, DialogUtils.DialogCallback, SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Animation position chosen in the preview dialog; it is only applied when the positive
         * button runs onPositive.
         */
        int selectedListAnim;
        /**
         * Status bar option chosen in the preview spinner, seeded from the profile each time the
         * dialog opens and saved only on the positive button.
         */
        int selectedStatusBar;
        /**
         * Labels shown by the column number picker; picker value v shows displayNumber[v - 1], and
         * save reads the same slot back.
         */
        String[] displayNumber;
        InvariantDeviceProfile invariant;
        private Launcher mLauncher;
        private DeviceProfile deviceProfile;
        ColorPickerPreference pickerPreference;
        ActiveScrollbarColorPickerPreference activePickerPreference;
        /**
         * Assigned by showAppGridNumberDialog and read by save, so save depends on that dialog
         * having built its custom view.
         */
        NumberPicker numberPicker;
        /**
         * Picker value that makes the current column count visible, which is one less than that
         * count because the labels start at 2.
         */
        int current;

        /**
         * Transition labels; trans[i] names the transition whose id is tranIds[i], so the two
         * arrays must stay the same length and in the same order.
         */
        String[] trans;
        String[] animArray;
        /**
         * Position of the current transition inside trans and tranIds, used to preselect the
         * transition dialog and refreshed after each choice.
         */
        int index = 0;
        int[] tranIds;
        /**
         * Copied once from SettingsActivity.isLicense in onCreate; when false, list animations
         * after position 2 are locked.
         */
        boolean isLicense = false;

        int browserPreview = R.drawable.browser_preview;
        int contactPreview = R.drawable.contact_preview;
        int emailPreview = R.drawable.email_preview;
        int messPreview = R.drawable.mess_preview;
        AnimPreviewModel browserModel = new AnimPreviewModel(R.string.browser, browserPreview);
        AnimPreviewModel contactModel = new AnimPreviewModel(R.string.contact, contactPreview);
        AnimPreviewModel emailModel = new AnimPreviewModel(R.string.email, emailPreview);
        AnimPreviewModel messModel = new AnimPreviewModel(R.string.messaging, messPreview);

        PreferenceUtils utils;
        int listAnimation;
        /**
         * Preview items for the animation grid, repeating the four sample models in a fixed order
         * so the four-column preview list is long enough to scroll and show its animation.
         */
        AnimPreviewModel[] data = {browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel, browserModel, contactModel, emailModel, messModel,
                browserModel, contactModel, emailModel, messModel};

        /**
         * Reads the app's singletons and binds the rows that depend on the live DeviceProfile;
         * preferences already exist here because PreferenceFragmentCompat.onCreate runs
         * onCreatePreferences before returning.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Has to come first, since every findPreference call below depends on the hierarchy it
            // inflates.
            super.onCreate(savedInstanceState);
            // we use a separate xml to save settings
            getPreferenceManager().setSharedPreferencesName(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME);
            LauncherAppState appState = LauncherAppState.getInstance();
            // The settings act on the running launcher instance, so the launcher must already be
            // registered in LauncherAppState when this fragment is created.
            mLauncher = appState.getLauncher();
            invariant = appState.getInvariantDeviceProfile();
            deviceProfile = mLauncher.getDeviceProfile();
            utils = new PreferenceUtils(getContext());

            isLicense = SettingsActivity.isLicense;
            // Lollipop and later offer their own transition list with matching ids; the index
            // lookup below must use the same pair that the dialog shows.
            if (Utilities.ATLEAST_LOLLIPOP) {
                trans = getActivity().getResources().getStringArray(R.array.item_transition_at_least_lol);
                tranIds = getActivity().getResources().getIntArray(R.array.item_transition_lol_id);
            } else {
                trans = getActivity().getResources().getStringArray(R.array.item_transition);
                tranIds = getActivity().getResources().getIntArray(R.array.item_transition_id);
            }
            // Maps the stored transition id to its list position, e.g. if tranIds were {10, 20,
            // 30} and the profile held 20, index would be 1 and the summary would show trans[1].
            index = DeviceAppsUtils.getDrawerTransitionIndex(tranIds, deviceProfile.allAppsTransition);

            pickerPreference = (ColorPickerPreference) findPreference("fastScrollbarInactiveColor");
            AppsDrawerPreferenceActivity activity = (AppsDrawerPreferenceActivity) getActivity();
            pickerPreference.setActivity(activity);
            // Both color rows follow the fast scrollbar switch, so they start disabled when the
            // scrollbar is off.
            pickerPreference.setEnabled(deviceProfile.isEnabledFastScrollbar);

            activePickerPreference = (ActiveScrollbarColorPickerPreference) findPreference("fastScrollbarActiveColor");
            activePickerPreference.setActivity(activity);
            activePickerPreference.setEnabled(deviceProfile.isEnabledFastScrollbar);

            Preference allAppTransitionPreference = findPreference(DevicePreferenceUtils.ALL_APPS_TRANSITION);
            allAppTransitionPreference.setSummary(trans[index]);
            bindPreferenceListener(allAppTransitionPreference);

            listAnimation = R.array.list_anim;
            animArray = getActivity().getResources().getStringArray(listAnimation);
            Preference allAppsListAnimPref = findPreference(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION);
            // Turns the stored animation position into its label from animArray so the row shows
            // the active animation.
            String labelListAnim = DeviceAppsUtils.getListAnimLabel(deviceProfile.allAppsListAnimation, animArray);
            allAppsListAnimPref.setSummary(labelListAnim);
            bindPreferenceListener(allAppsListAnimPref);

            SwitchPreferenceCompat fastScrollSwitch = (SwitchPreferenceCompat) findPreference("isEnabledFastScrollbar");
            fastScrollSwitch.setChecked(deviceProfile.isEnabledFastScrollbar);
            // Handled inline rather than in onPreferenceChange because it must also refresh both
            // color buttons.
            fastScrollSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean enabled = (Boolean) newValue;
                    invariant.setEnabledFastScrollbar(enabled);
                    pickerPreference.setEnabled(enabled);
                    activePickerPreference.setEnabled(enabled);

                    // Color 0 is fully transparent in ARGB, so a disabled scrollbar shows an empty
                    // swatch; re-enabling restores the stored colors from the profile.
                    pickerPreference.btnColorPicker.setColor(enabled ? deviceProfile.fastScrollbarInactiveColor : 0);
                    activePickerPreference.btnColorPicker.setColor(enabled ? deviceProfile.fastScrollbarActiveColor : 0);

                    utils.setBoolean(DevicePreferenceUtils.ALL_APPS_IS_FAST_SCROLL_ENABLED, enabled);
                    // Returning true lets the switch keep its new checked state.
                    SettingsActivity.RELOAD_ALL_APPS = true;
                    return true;
                }
            });

            SwitchPreferenceCompat latestAppsSwitch = (SwitchPreferenceCompat) findPreference("isLatestAppsEnabled");
            latestAppsSwitch.setChecked(deviceProfile.isLatestAppsEnabled);
            // Turning this on asks the launcher to load the top apps; turning it off hands the
            // apps view an empty list, so the change takes effect without waiting for a reload.
            latestAppsSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    boolean enabled = (Boolean) newValue;
                    invariant.setLatestAppsEnabled(enabled);
                    utils.setBoolean("isLatestAppsEnabled", enabled);
                    if (enabled) {
                        mLauncher.loadTopApps();
                    } else {
                        mLauncher.getAppsView().setTopApps(new ArrayList<>());
                    }
                    SettingsActivity.RELOAD_ALL_APPS = true;
                    return true;
                }
            });

            SwitchPreferenceCompat swipeSwitch = (SwitchPreferenceCompat) findPreference(DevicePreferenceUtils.DESKTOP_IS_SWIPE_HOTSEAT);
            // Only Boolean values trigger work in onPreferenceChange, so the initial call made
            // here with a String value just registers the listener.
            bindSummaryToValue(swipeSwitch);

            Preference swipeTrans = findPreference(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX);
            // The swipe transition choice only applies while swipe hotseat is on, so the row
            // starts disabled otherwise.
            swipeTrans.setEnabled(deviceProfile.isSwipeHotseat);
            swipeTrans.setSummary(getString(DeviceAppsUtils.getSwipeTransTitle(deviceProfile.swipeTransitionIndex)));
            bindPreferenceListener(swipeTrans);

            SwitchPreferenceCompat enabledDimSwitch = (SwitchPreferenceCompat) findPreference(DevicePreferenceUtils.ENABLED_DIM);
            enabledDimSwitch.setEnabled(deviceProfile.isSwipeHotseat);
            bindSummaryToValue(enabledDimSwitch);

            Preference dimPref = findPreference("dim");
            // When swipe hotseat is off, the dim row keeps the enabled state given in the layout
            // XML.
            if (deviceProfile.isSwipeHotseat) {
                dimPref.setEnabled(deviceProfile.enabledDim);
            }
        }

        /**
         * Inflates the drawer preference XML and sets the texts and visibility that depend on the
         * Android version.
         */
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // we use a separate xml to save settings
            getPreferenceManager().setSharedPreferencesName(DevicePreferenceUtils.DEVICE_PREFERENCE_NAME);
            // The file name has to be set before inflation so the inflated rows read and persist
            // their values in the device preference file, not the default one.
            addPreferencesFromResource(R.xml.apps_drawer_preference_layout);

            Preference gridNumberPreference = findPreference(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER);
            // The grid row always shows a fixed summary; the column count itself is only visible
            // inside the picker dialog.
            gridNumberPreference.setSummary(getResources().getString(R.string.apps_drawer_summary));
            bindPreferenceListener(gridNumberPreference);

            Preference allAppPaddingPreference = findPreference(DevicePreferenceUtils.ALL_APPS_PADDING_WIDTH);
            // The padding label is read from the row's own SharedPreferences, which point at the
            // device preference file set above.
            String label = DeviceAppsUtils.getDrawerPaddingLabel(DevicePreferenceUtils.ALL_APPS_PADDING_WIDTH, allAppPaddingPreference.getSharedPreferences());
            allAppPaddingPreference.setSummary(label);
            bindPreferenceListener(allAppPaddingPreference);

            PreferenceCategory dimCategory = (PreferenceCategory) findPreference("dimCategory");
            Preference dimPreference = findPreference("dim");
            Preference statusBarPreference = findPreference(DevicePreferenceUtils.STATUS_BAR_COLOR);
            bindPreferenceListener(statusBarPreference);

            // On Marshmallow and later the dim category gets its own title and the status bar row
            // becomes visible; below that, the row is hidden and the category is just titled with
            // the dim string.
            if (Utilities.ATLEAST_MARSHMALLOW) {
                dimCategory.setTitle(getString(R.string.apps_drawer_dim_category_marsh));
                dimPreference.setTitle(getString(R.string.dim));
                dimPreference.setSummary(getString(R.string.apps_drawer_dim_color_summary));

                statusBarPreference.setTitle(getString(R.string.status_bar_title));
                statusBarPreference.setSummary(getString(R.string.status_bar_subtitle));
                statusBarPreference.setVisible(true);
            } else {
                dimCategory.setTitle(getString(R.string.dim));
                dimPreference.setTitle(getString(R.string.apps_drawer_dim_color));
                dimPreference.setSummary(getString(R.string.apps_drawer_dim_color_summary));

                statusBarPreference.setVisible(false);
            }
        }

        /**
         * Adds the shared preference decoration once the list view exists; getListView may still
         * be null, so the call is guarded.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            RecyclerView recyclerView = getListView();
            if (recyclerView != null) {
                recyclerView.addItemDecoration(DesktopService.getPreferenceDecoration(getContext(), recyclerView, false));
            }
        }

        /**
         * Ignores the given drawable and always installs a transparent divider, leaving row
         * separation to the item decoration added in onActivityCreated.
         */
        @Override
        public void setDivider(Drawable divider) {
            super.setDivider(new ColorDrawable(Color.TRANSPARENT));
        }

        /**
         * Forces a zero divider height whatever the caller asks for, matching the transparent
         * divider.
         */
        @Override
        public void setDividerHeight(int height) {
            super.setDividerHeight(0);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        }

        /**
         * Registers this fragment as change listener and runs it once with the value stored under
         * the key in the default preferences.
         */
        private void bindSummaryToValue(Preference preference) {
            preference.setOnPreferenceChangeListener(this);
            onPreferenceChange(preference,
                    PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(preference.getKey(), ""));
        }

        /**
         * Routes clicks on the given row to onPreferenceClick, which dispatches on the row key.
         */
        private void bindPreferenceListener(Preference preference) {
            preference.setOnPreferenceClickListener(this);
        }

        /**
         * Chooses the dialog to open by comparing the clicked key with each known key; a key that
         * matches none does nothing.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference.getKey().equals(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER)) {
                showAppGridNumberDialog();
            } else if (preference.getKey().equals(DevicePreferenceUtils.ALL_APPS_PADDING_WIDTH)) {
                showPaddingWidthDialog(preference);
            } else if (preference.getKey().equals(DevicePreferenceUtils.ALL_APPS_TRANSITION)) {
                showTransitionDialog(preference);
            } else if (preference.getKey().equals(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION)) {
                showPreviewAnimListDialog();
            } else if (preference.getKey().equals(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX)) {
                showSwipeTransDialog(preference);
            } else if (preference.getKey().equals(DevicePreferenceUtils.STATUS_BAR_COLOR)) {
                showPreviewStatusBarDialog();
            }
            // Returning false leaves the click unhandled, so the library's default click handling
            // still runs after the dialog opens.
            return false;
        }

        /**
         * The padding is stored as its label string, so the label is turned back into a list
         * position to preselect the current entry.
         */
        private void showPaddingWidthDialog(final Preference preference) {
            SharedPreferences sharedPreferences = preference.getSharedPreferences();
            String label = DeviceAppsUtils.getDrawerPaddingLabel(DevicePreferenceUtils.ALL_APPS_PADDING_WIDTH, sharedPreferences);
            int index = DeviceAppsUtils.getPaddingIndex(label);
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.app_drawer_padding_width)
                    .items(R.array.workspace_padding_entries)
                    .itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            // The chosen position is turned into a width for the profile and into
                            // a label that is both shown and stored, so the next dialog can find
                            // its way back to the same position.
                            int width = DeviceAppsUtils.getDrawerPaddingValue(which);
                            invariant.setAllAppsPaddingWidth(width);
                            String paddingWidth = DeviceAppsUtils.getPaddingLabel(which);
                            preference.setSummary(paddingWidth);
                            utils.setString(DevicePreferenceUtils.ALL_APPS_PADDING_WIDTH, paddingWidth);
                            SettingsActivity.RELOAD_ALL_APPS = true;
                            return true;
                        }
                    })
                    .positiveText(R.string.apply_sorting)
                    .show();
        }

        /**
         * Shows the labels for this Android version, preselected at index; the chosen position
         * picks the id from tranIds, and that id is both applied and stored.
         */
        private void showTransitionDialog(final Preference preference) {
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.apps_drawer_transition)
                    .items(trans)
                    .itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            int tranId = tranIds[which];
                            invariant.setAllAppsTransition(tranId);
                            String appTransition = trans[which];
                            preference.setSummary(appTransition);
                            utils.setInt(DevicePreferenceUtils.ALL_APPS_TRANSITION, tranId);
                            // Recomputes index from the stored id, so reopening the dialog
                            // preselects the entry just chosen.
                            index = DeviceAppsUtils.getDrawerTransitionIndex(tranIds, tranId);
                            return true;
                        }
                    })
                    .positiveText(R.string.apply_sorting)
                    .show();
        }

        /**
         * Writes through an editor on the row's own device preferences instead of utils, and also
         * passes the new transition straight to the launcher.
         */
        private void showSwipeTransDialog(final Preference preference) {
            final SharedPreferences.Editor editor = preference.getSharedPreferences().edit();
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.swipe_transition)
                    .items(R.array.swipe_trans_entries)
                    .itemsCallbackSingleChoice(deviceProfile.swipeTransitionIndex, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            invariant.setSwipeTransitionIndex(which);
                            mLauncher.setSwipeTransition(which);
                            String title = getString(DeviceAppsUtils.getSwipeTransTitle(which));
                            preference.setSummary(title);
                            editor.putInt(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX, which).apply();
                            return true;
                        }
                    })
                    .positiveText(R.string.apply_sorting)
                    .show();
        }

        /**
         * Builds a preview of the status bar look; spinner changes only restyle the preview, and
         * the choice is saved when the positive button is pressed.
         */
        private void showPreviewStatusBarDialog() {
            selectedStatusBar = deviceProfile.statusBarColorIndex;

            final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(R.string.preview);
            builder.titleGravity(GravityEnum.CENTER);
            builder.customView(R.layout.status_bar_dialog_layout, false);
            builder.positiveText(R.string.apply_sorting);

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    saveStatusBarColor(selectedStatusBar);
                }
            });

            MaterialDialog dialog = builder.build();
            // The custom view may be missing, in which case the dialog is shown without the
            // spinner and the positive button saves the unchanged profile value.
            if (dialog.getCustomView() != null) {
                View view = dialog.getCustomView();
                final View statusBarContainer = view.findViewById(R.id.status_bar_preview);
                final ImageView imgBtr = view.findViewById(R.id.img_btr);
                final ImageView imgWireless = view.findViewById(R.id.img_wireless);
                final TextView txtTime = view.findViewById(R.id.txt_time);
                AppCompatSpinner statusBarSpinner = view.findViewById(R.id.status_spinner);

                List<String> list = Arrays.asList(getResources().getStringArray(R.array.status_bar));
                ListAnimSpinnerAdapter adapter = new ListAnimSpinnerAdapter(mLauncher, R.layout.sorting_spinner_adapter, list);
                statusBarSpinner.setAdapter(adapter);
                // Setting the selection makes the spinner call onItemSelected once with the stored
                // position, which draws the starting preview.
                statusBarSpinner.setSelection(selectedStatusBar);
                statusBarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        int color;
                        // Option 0 previews white icons and text on the dim background; any other
                        // option previews gray icons and text on a white background.
                        if (position == 0) {
                            color = Color.WHITE;
                            imgBtr.setImageDrawable(deviceProfile.getDrawableTintColor(R.drawable.ic_battery_80_white, color));
                            imgWireless.setImageDrawable(deviceProfile.getDrawableTintColor(R.drawable.ic_network_wifi_white, color));
                            txtTime.setTextColor(color);
                            statusBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dim_normal_bg_color));
                        } else {
                            color = Color.GRAY;
                            imgBtr.setImageDrawable(deviceProfile.getDrawableTintColor(R.drawable.ic_battery_80_white, color));
                            imgWireless.setImageDrawable(deviceProfile.getDrawableTintColor(R.drawable.ic_network_wifi_white, color));
                            txtTime.setTextColor(color);
                            statusBarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                        }
                        // Remembered for the positive callback; cancelling the dialog discards it.
                        selectedStatusBar = position;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }
            dialog.show();
        }

        /**
         * Applies the status bar option to the profile, stores it, and raises SHOW_WORKSPACE_ONLY
         * instead of the drawer reload flag.
         */
        public void saveStatusBarColor(int position) {
            invariant.setStatusBarColorIndex(position);
            utils.setInt(DevicePreferenceUtils.STATUS_BAR_COLOR_INDEX, position);
            SettingsActivity.SHOW_WORKSPACE_ONLY = true;
        }

        /**
         * Shows a live preview grid whose item animation follows the spinner; positions after 2
         * require a license, which the positive button and the final check both enforce.
         */
        private void showPreviewAnimListDialog() {
            selectedListAnim = deviceProfile.allAppsListAnimation;

            final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(R.string.preview);
            builder.titleGravity(GravityEnum.CENTER);
            builder.customView(R.layout.animation_list_dialog_layout, false);
            builder.positiveText(R.string.apply_sorting);

            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Second guard on the license rule: a locked position falls back to the stored
                    // animation, so onPositive reapplies the current value.
                    if (selectedListAnim > 2 && !isLicense) {
                        selectedListAnim = deviceProfile.allAppsListAnimation;
                    }
                    onPositive(selectedListAnim);
                }
            });

            // Unlicensed users get an extra button that opens the premium content screen.
            if (!isLicense) {
                builder.neutralText(R.string.premium);
                builder.neutralColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                builder.onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        DialogUtils.showPremiumContent(getContext());
                    }
                });
            }

            MaterialDialog dialog = builder.build();
            // Kept so the spinner listener can disable Apply while a locked animation is chosen.
            final View positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
            dialog.getActionButton(DialogAction.NEUTRAL);

            if (dialog.getCustomView() != null) {
                View view = dialog.getCustomView();
                final RecyclerView recyclerView = view.findViewById(R.id.anim_list);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                recyclerView.setHasFixedSize(true);
                // Top and bottom insets equal to the device edge margin, with no side insets.
                int padding = deviceProfile.edgeMarginPx;
                recyclerView.addItemDecoration(new DefaultInsetDecoration(getContext(), 0, padding, 0, padding));

                final AnimationListAdapter animAdapter = new AnimationListAdapter(getContext(), data, mLauncher.getDeviceProfile());
                // Wraps the preview adapter in the animation adapter for the stored position; a
                // null result means plain items, so the bare adapter is used.
                AnimationAdapter animationAdapter = ListAnimationUtils.getListAnimationAdapter(deviceProfile.allAppsListAnimation, animAdapter);
                if (animationAdapter != null) {
                    // setFirstOnly(false) makes items animate every time they scroll into view,
                    // not just on first display, so the preview keeps showing the effect.
                    animationAdapter.setFirstOnly(false);
                    recyclerView.setAdapter(animationAdapter);
                } else {
                    recyclerView.setAdapter(animAdapter);
                }

                AppCompatSpinner listAnimSpinner = view.findViewById(R.id.anim_list_spinner);
                List<String> listSorting = Arrays.asList(getResources().getStringArray(listAnimation));
                ListAnimSpinnerAdapter adapter = new ListAnimSpinnerAdapter(mLauncher, R.layout.sorting_spinner_adapter, listSorting);
                listAnimSpinner.setAdapter(adapter);
                // The initial selection raises onItemSelected with the stored position, which
                // returns early because it matches selectedListAnim.
                listAnimSpinner.setSelection(selectedListAnim);
                listAnimSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Skips rebuilding when the spinner reports the position that is already
                        // shown, such as the initial callback.
                        if (selectedListAnim == position) return;
                        // Replaces the recycler's adapter to restart the preview with the new
                        // animation, wrapping the same item adapter each time.
                        AnimationAdapter animationAdapter = ListAnimationUtils.getListAnimationAdapter(position, animAdapter);
                        if (animationAdapter != null) {
                            animationAdapter.setFirstOnly(false);
                            recyclerView.setAdapter(animationAdapter);
                        } else {
                            recyclerView.setAdapter(animAdapter);
                        }

                        selectedListAnim = position;
                        // E.g. position 3 without a license disables Apply; going back to
                        // positions 0 to 2 enables it again.
                        if (selectedListAnim > 2 && !isLicense) {
                            positiveAction.setEnabled(false);
                        } else {
                            positiveAction.setEnabled(true);
                            builder.neutralColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }


            dialog.show();
        }


        /**
         * Builds a column count picker whose labels start at 2; Apply stores the picked count and
         * the neutral button restores the device default.
         */
        private void showAppGridNumberDialog() {
            // The neutral label shows the default count, e.g. "Reset (4)" when the default is 4
            // columns.
            String reset = "Reset (" + deviceProfile.allAppsDefaultNumCols + ")";
            final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.apps_drawer_number)
                    .titleGravity(GravityEnum.CENTER)
                    .customView(R.layout.app_list_number_picker, false)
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
                    })
                    .build();
            if (dialog.getCustomView() != null) {
                View view = dialog.getCustomView();

                // column choices run from 2 up to the default count plus three
                int addColumnValue = 3;
                // With a default of 4 columns, addColumn is 7, so the labels run "2" to "7".
                int addColumn = deviceProfile.allAppsDefaultNumCols + addColumnValue;
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 2; i <= addColumn; i++) {
                    strings.add(Integer.toString(i));
                }

                displayNumber = new String[strings.size()];
                displayNumber = (strings.toArray(displayNumber));
                // Picker values start at 1 and value v shows label v + 1, so a current count of 5
                // becomes value 4, which shows "5".
                current = deviceProfile.allAppsNumCols - 1;

                numberPicker = view.findViewById(R.id.dockNumberPicker);
                // Displayed values are cleared before the range changes and set again afterwards,
                // so the label array always matches the 1..length range when it is applied.
                numberPicker.setDisplayedValues(null);
                numberPicker.setMaxValue(displayNumber.length);
                numberPicker.setMinValue(1);
                numberPicker.setDisplayedValues(displayNumber);
                numberPicker.setValue(current);
                // Blocking descendant focus keeps the picker's text field from taking keyboard
                // input, so values only change by scrolling.
                numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            }

            dialog.show();
        }

        /**
         * Sets the profile back to the default column count and then stores the profile's current
         * column count.
         */
        public void reset() {
            invariant.setAllAppsNumCols(deviceProfile.allAppsDefaultNumCols);
            utils.setInt(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER, deviceProfile.allAppsNumCols);
            SettingsActivity.RELOAD_ALL_APPS = true;
        }

        /**
         * Converts the picker value back into a column count, e.g. value 4 reads displayNumber[3],
         * which is "5".
         */
        public void save() {
            // Clearing focus makes the picker commit its current value before getValue reads it.
            numberPicker.clearFocus();
            int columnIndex = numberPicker.getValue() - 1;
            int numCol = Integer.valueOf(displayNumber[columnIndex]);
            invariant.setAllAppsNumCols(numCol);
            utils.setInt(DevicePreferenceUtils.ALL_APPS_GRID_COLUMN_NUMBER, numCol);
            SettingsActivity.RELOAD_ALL_APPS = true;
        }

        /**
         * Handles the swipe hotseat and dim switches; non-Boolean values and other keys are
         * accepted without side effects.
         */
        @Override
        public boolean onPreferenceChange(Preference preference, Object o) {
            if (o instanceof Boolean) {
                boolean enabled = (Boolean) o;
                if (preference.getKey().equals(DevicePreferenceUtils.DESKTOP_IS_SWIPE_HOTSEAT)) {

                    invariant.setSwipeHotseat(enabled);

                    Preference swipeTrans = findPreference(DevicePreferenceUtils.DESKTOP_SWIPE_TRANS_INDEX);
                    swipeTrans.setEnabled(enabled);
                    // Raises the launcher's static RESET_MAIN_LAYOUT flag after the swipe hotseat
                    // setting changes.
                    Launcher.RESET_MAIN_LAYOUT = true;

                } else if (preference.getKey().equals(DevicePreferenceUtils.ENABLED_DIM)) {
                    invariant.setEnabledDim(enabled);
                    Preference dimPreference = findPreference("dim");
                    if (enabled) {
                        dimPreference.setEnabled(true);
                    } else {
                        // When dim is turned off, the scrim alpha is also set to 0 at once, if the
                        // sliding panel exists, so no dim stays on screen.
                        dimPreference.setEnabled(false);
                        if (mLauncher.getSlidingUpPanelLayout() != null) {
                            mLauncher.getSlidingUpPanelLayout().setDimScrimAlpha(0);
                        }
                    }
                }
            }
            // Always returns true, so every change is accepted and persisted by the preference.
            return true;
        }

        /**
         * Callback from the list animation dialog: shows the label, applies the position to the
         * profile, stores it and raises the drawer reload flag.
         */
        @Override
        public void onPositive(int which) {
            String labelListAnim = DeviceAppsUtils.getListAnimLabel(which, animArray);
            invariant.setAllAppsListAnimation(which);
            Preference preference = findPreference(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION);
            preference.setSummary(labelListAnim);
            utils.setInt(DevicePreferenceUtils.ALL_APPS_LIST_ANIMATION, which);
            SettingsActivity.RELOAD_ALL_APPS = true;
        }

        @Override
        public void onNeutral() {
            DialogUtils.showPremiumList(getContext(), R.string.apps_drawer_list_anim, R.array.prem_list_anim);
        }
    }

    @Override
    public void bindFragment(Bundle savedInstanceState) {
        // A new fragment is only created on a fresh start. After recreation the fragment manager
        // restores the existing one, and dockFragment takes it.
        if (savedInstanceState == null) {
            dockFragment = new DockFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, dockFragment).commit();
        } else {
            dockFragment = (DockFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    /**
     * Any menu item, such as the toolbar's up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Works only when the stored view is the color picker button; a String tag equal to the
     * inactive color key updates the inactive color, and any other String tag updates the active
     * one.
     */
    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
        if (colorPicker != null && colorPicker.getId() == R.id.btn_color_picker) {
            if (colorPicker.getTag() != null && colorPicker.getTag() instanceof String) {
                String tag = (String) colorPicker.getTag();
                if (tag.equals(DevicePreferenceUtils.ALL_APPS_FAST_SCROLL_INACTIVE_COLOR)) {
                    invariant.setFastScrollbarInactiveColor(selectedColor);
                    utils.setInt(DevicePreferenceUtils.ALL_APPS_FAST_SCROLL_INACTIVE_COLOR, selectedColor);
                    dockFragment.pickerPreference.btnColorPicker.setColor(selectedColor);
                } else {
                    invariant.setFastScrollbarActiveColor(selectedColor);
                    utils.setInt(DevicePreferenceUtils.ALL_APPS_FAST_SCROLL_ACTIVE_COLOR, selectedColor);
                    dockFragment.activePickerPreference.btnColorPicker.setColor(selectedColor);
                }
            }
            // The reload flag is raised whenever the view is the picker button, even if its tag is
            // missing or not a String.
            SettingsActivity.RELOAD_ALL_APPS = true;
        }
    }

    /**
     * Records which color button opened the chooser so onColorSelection can tell the two scrollbar
     * colors apart; it must be called before the chooser returns.
     */
    public void setColorPicker(View colorPicker) {
        this.colorPicker = colorPicker;
    }
}
