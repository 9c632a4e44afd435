/*
 * Shows a scaled-down desktop preview and lets the user pick a desktop scrolling effect from a
 * dialog, then preview or apply it. The activity adds the fragment once, sets the action bar
 * subtitle to the saved effect's name, and removes the container's margins. In onCreate the
 * fragment takes the launcher, utils and invariant profile from the activity. It then binds views
 * in onCreateView, fills the preview with five placeholder screens and applies the saved effect.
 * The effect name array and the effect id array are matched by index: the dialog lists names, and
 * the chosen index reads an id from arrayListId.
 */
package com.java.launcher.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.DockIconPreview;
import com.java.launcher.InvariantDeviceProfile;
import com.java.launcher.Launcher;
import com.java.launcher.R;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.transition.TransitionEffect;
import com.java.launcher.util.DeviceAppsUtils;
import com.java.launcher.util.DialogUtils;
import com.java.launcher.util.PreferenceUtils;
import com.java.launcher.view.DesktopScrollingPreview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesktopScrollingEffectActivity extends BaseLayoutActivity {
    /**
     * Display names, in the same order as desktop_transition_effect_id.
     */
    List<String> listTabs;


    @Override
    public void bindFragment(Bundle savedInstanceState) {
        // Only on a fresh start; on recreation the fragment manager restores the fragment and
        // listTabs stays null.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new DesktopScrollingEffectFragment()).commit();
            listTabs = Arrays.asList(getResources().getStringArray(R.array.desktop_transition_effect));
            // The subtitle names the saved desktop effect, found by its id.
            String subtitle = listTabs.get(DeviceAppsUtils.getDesktopTransitionIndex(
                    getResources().getStringArray(R.array.desktop_transition_effect_id), profile.desktopTransitionEffect));
            setActionBarSubtitle(subtitle);

        }
    }

    @Override
    public void initContainerLayout(FrameLayout mContainer) {
        mContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.dim_normal_bg_color));
        // The cast assumes the container's parent is a RelativeLayout; zeroing all four margins
        // lets the dimmed container fill it.
        RelativeLayout.LayoutParams paramsContainer = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
        paramsContainer.topMargin = 0;
        paramsContainer.leftMargin = 0;
        paramsContainer.rightMargin = 0;
        paramsContainer.bottomMargin = 0;
        mContainer.setLayoutParams(paramsContainer);
    }


    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up button, closes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels and returns 0 when the attribute does
     * not resolve.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        } else {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }


    /**
     * Effect picker shown inside the activity; DialogCallback routes onPositive and onNeutral
     * here.
     */
    public static class DesktopScrollingEffectFragment extends Fragment implements
            DialogUtils.DialogCallback {
        List<String> listTabs;

        @BindView(R.id.screen_container_preview)
        DesktopScrollingPreview preview;
        public int step = 5;
        public int max = 110;
        public int min = 80;
        public int normal = 100;

        @BindArray(R.array.desktop_transition_effect_id)
        String[] arrayListId;
        private DeviceProfile profile;
        public ViewPager mViewPager;
        public TextView txtIconSize;
        FloatingActionButton btnEffect;
        InvariantDeviceProfile invariant;
        Launcher launcher;
        public DockIconPreview dockIconPreview;
        View positiveAction = null;
        /**
         * Index into arrayListId of the effect chosen in the dialog. It starts at the saved effect
         * and changes on every tap, even if the dialog is then closed without applying.
         */
        int effectSelectedIndex;
        PreferenceUtils utils;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The cast assumes this fragment is hosted only by DesktopScrollingEffectActivity,
            // whose launcher, utils and invariant must already be set.
            DesktopScrollingEffectActivity activity = (DesktopScrollingEffectActivity) getActivity();
            launcher = activity.launcher;
            profile = launcher.getDeviceProfile();
            utils = activity.utils;
            invariant = activity.invariant;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.desktop_scroll_effect_layout, container, false);
            ButterKnife.bind(this, rootView);
            // arrayListId is filled by ButterKnife.bind just above, so this lookup must come after
            // it.
            effectSelectedIndex = DeviceAppsUtils.getDesktopTransitionIndex(arrayListId, profile.desktopTransitionEffect);
            preview.setScrollingEffect(profile.desktopTransitionEffect);
            // Scaling to 80% shows the preview smaller than the real desktop.
            preview.setScaleX(0.8f);
            preview.setScaleY(0.8f);
            // Five fixed ids, 100 to 500, give the preview pages to scroll through.
            ArrayList<Long> screens = new ArrayList<>();
            screens.add(Long.valueOf(100));
            screens.add(Long.valueOf(200));
            screens.add(Long.valueOf(300));
            screens.add(Long.valueOf(400));
            screens.add(Long.valueOf(500));
            bindAddScreens(screens);
            return rootView;
        }


        /**
         * Inserts each id in list order before the preview's empty screen, then applies the saved
         * effect once all screens exist.
         */
        public void bindAddScreens(ArrayList<Long> orderedScreenIds) {
            int count = orderedScreenIds.size();
            for (int i = 0; i < count; i++) {
                long screenId = orderedScreenIds.get(i).longValue();
                preview.insertNewWorkspaceScreenBeforeEmptyScreen(screenId);
            }
            setTransitionEffect();
        }

        @OnClick(R.id.fab)
        public void showEffect() {
            showEffectList();
        }

        public void showEffectList() {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
            builder.title(R.string.desktop_scroll_effect);
            builder.titleGravity(GravityEnum.CENTER);
            builder.items(R.array.desktop_transition_effect);
            builder.positiveText(R.string.apply_sorting);
            builder.negativeText(R.string.preview);
            builder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    onPreviewEffect(effectSelectedIndex);
                }
            });
            // This makes onSelection run on every tap, so the apply button's enabled state follows
            // the highlighted item at once.
            builder.alwaysCallSingleChoiceCallback();
            builder.itemsCallbackSingleChoice(effectSelectedIndex, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                    // Items at index 4 and above need CoreActivity.isLicense; without it the apply
                    // button is disabled, while indices 0 to 3 always enable it. The index is
                    // still recorded, so Preview works for any item.
                    if (which > 3) {
                        if (!CoreActivity.isLicense) {
                            positiveAction.setEnabled(false);
                        } else {
                            positiveAction.setEnabled(true);
                        }

                    } else {
                        positiveAction.setEnabled(true);
                    }
                    effectSelectedIndex = which;
                    // Returning true accepts the tapped item as the new selection.
                    return true;
                }
            });
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Without the license, a gated index falls back to the saved effect's index,
                    // so choosing index 5 and applying re-applies the current effect.
                    if (!CoreActivity.isLicense) {
                        if (effectSelectedIndex > 3) {
                            effectSelectedIndex = DeviceAppsUtils.getDesktopTransitionIndex(arrayListId, profile.desktopTransitionEffect);
                        }
                    }

                    onPositive(effectSelectedIndex);
                }
            });
            // The premium button is added only when the license flag is off.
            if (!CoreActivity.isLicense) {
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
            // positiveAction must be set right after build, because onSelection and the check
            // below use it.
            positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
            // Sets the starting enabled state for the preselected item with the same rule as
            // onSelection.
            if (!CoreActivity.isLicense) {
                if (effectSelectedIndex > 3) {
                    positiveAction.setEnabled(false);
                } else {
                    positiveAction.setEnabled(true);
                }
            } else {
                positiveAction.setEnabled(true);
            }
            dialog.show();
        }

        /**
         * Changes only the preview; nothing is stored, so the saved effect is unchanged until
         * onPositive runs.
         */
        public void onPreviewEffect(int i) {
            String effectId = arrayListId[i];
            preview.setScrollingEffect(effectId);
            TransitionEffect.setFromString(preview, effectId);
        }

        /**
         * Applies the profile's saved effect to the preview pages.
         */
        public void setTransitionEffect() {
            String effect = profile.desktopTransitionEffect;
            TransitionEffect.setFromString(preview, effect);
        }


        /**
         * Writes the chosen id to the live device profile, the invariant profile and preferences.
         * The launcher reloads its transition only when the workspace is not in overview mode.
         */
        @Override
        public void onPositive(int index) {
            String effectId = arrayListId[index];
            profile.desktopTransitionEffect = effectId;
            invariant.setDeskTransitionEffect(effectId);
            utils.setString(DevicePreferenceUtils.DESKTOP_TRANSITION_EFFECT, effectId);
            if (!launcher.getWorkspace().isInOverviewMode()) {
                launcher.reloadTransitionEffect();
            }

        }

        @Override
        public void onNeutral() {
            // Opens the list of premium scroll effects through DialogUtils.
            DialogUtils.showPremiumList(getContext(), R.string.apps_drawer_scroll_effect, R.array.premium_list_scroll_effect);
        }
    }
}
