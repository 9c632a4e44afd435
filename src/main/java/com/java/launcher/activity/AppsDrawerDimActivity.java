/*
 * Runs the settings screen for the app drawer's dim background. The activity sets the title, adds
 * or restores the fragment, and passes colour-picker results on to it. The fragment inflates its
 * layout, binds views and reads the stored dim mode and colours. It builds a scaled preview with a
 * search bar and enables only the controls for the active mode. Once the activity exists, the
 * fragment loads the dock preview and attaches the gradient-switch and orientation listeners. Each
 * picked colour goes to the picker button and to `invariant`, is saved through `utils`, and is
 * redrawn on the dim layout.
 */
package com.java.launcher.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DockIconPreview;
import com.java.launcher.R;
import com.java.launcher.SettingsActivity;
import com.java.launcher.listener.AllAppsDimGradientColorOnCheckedChangeListener;
import com.java.launcher.listener.AllAppsDimOrientationOnItemSelectedListener;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.preference.DrawerDimPreferenceService;
import com.java.launcher.util.BackgroundUtils;

public class AppsDrawerDimActivity extends BaseLayoutActivity {

    AppsDrawerDimFragment fragment;

    /**
     * Any menu item, including the up arrow, closes the screen; the superclass result is still
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

    public void bindFragment(Bundle savedInstanceState){
        String title = getString(R.string.dim);
        setTitle(title);

        // On restore, the fragment manager re-adds the existing fragment, so a new one is created
        // only on a fresh start; otherwise the field takes the restored one.
        if(savedInstanceState==null) {
            fragment = new AppsDrawerDimFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        } else {
            fragment = (AppsDrawerDimFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public void onColorSelection(@NonNull ColorChooserDialog dialog,
                                 @ColorInt int selectedColor) {
        // Picks are ignored when no picker is active or no fragment is shown.
        if(this.colorPicker==null || fragment==null) return;

        // The picker's tag must hold a decimal integer; a non-numeric tag makes Integer.valueOf
        // throw NumberFormatException.
        int colorPickerID = Integer.valueOf(this.colorPicker.getTag().toString());

        // The background tag sets the normal dim colour, and the two gradient tags set gradient
        // colour 1 and 2. Other tags change no colour but still set the flag below.
        if (colorPickerID == BaseLayoutFragment.TAG_BACKGROUND) {
            fragment.applyNormalDimColor(selectedColor);
        }
        else if(colorPickerID == BaseLayoutFragment.TAG_GRADIENT1){
            fragment.applyGradientBackgroundColor(selectedColor, 1);
        }else if(colorPickerID == BaseLayoutFragment.TAG_GRADIENT2) {
            fragment.applyGradientBackgroundColor(selectedColor, 2);
        }

        // The flag is a static field of SettingsActivity, so the value set here stays in effect
        // after this screen closes.
        SettingsActivity.SHOW_WORKSPACE_ONLY = true;
    }

    /**
     * Zeroes the top, left and right margins so the container sits flush with its parent; the
     * bottom margin is kept. The cast requires the container's parent to be a RelativeLayout.
     */
    @Override
    public void initContainerLayout(FrameLayout rootContainer){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootContainer.getLayoutParams();
        params.topMargin = 0;
        params.leftMargin = 0;
        params.rightMargin = 0;
        rootContainer.setLayoutParams(params);
    }

    /**
     * Holds the preview and controls for the dim settings. Colour changes arrive from the activity
     * through applyNormalDimColor and applyGradientBackgroundColor.
     */
    public static class AppsDrawerDimFragment extends BaseLayoutFragment {

        @BindView(R.id.search_container) public FrameLayout searchContainer;
        @BindView(R.id.dim_layout) public LinearLayout dimViewLayout;
        @BindView(R.id.preview_container) public LinearLayout containerPreview;
        @BindView(R.id.dock_icon_picker) public DockIconPreview dockIconPreview;
        @BindView(R.id.gradient_bg_switch) public SwitchCompat bgGradientSwitch;
        @BindView(R.id.btn_bg_color_layout) View bgColorView;
        @BindView(R.id.gradient_color_layout) View gradientColorView;
        @BindView(R.id.orientation_layout) View orientView;
        @BindView(R.id.btn_get_premium_bg) Button btnGetPremiumBg;
        @BindView(R.id.bg_card_view) CardView bgCardView;

        @BindArray(R.array.status_bar) String[] arrayStatusBar;

        public ImageView mSearchButtonView, btnFullScreen, btnFilter;
        EditText txtSearchHint;
        /**
         * Read once from the stored setting in onCreateView; it decides which pickers start
         * enabled.
         */
        boolean enabledGradient;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.app_drawer_dim_layout, container, false);
            ButterKnife.bind(this,rootView);
            // Only the active mode's colours are loaded and the other mode's fields are set to 0.
            // For example, with gradient on, backgroundColor is 0 and both gradient colours come
            // from preferences.
            enabledGradient = utils.isDimGradient();
            backgroundColor = enabledGradient? 0:utils.getDimNormalBgColor();
            gradientColor1 = enabledGradient ? utils.getDimGradientBgColor1() : 0;
            gradientColor2 = enabledGradient? utils.getDimGradientBgColor2() :0;

            // This must run after ButterKnife.bind, because it resizes dockIconPreview.
            setLayoutParam();

            LinearLayout.LayoutParams paramDimLayout =
                    (LinearLayout.LayoutParams) dimViewLayout.getLayoutParams();
            paramDimLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paramDimLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dimViewLayout.setLayoutParams(paramDimLayout);

            // The preview is drawn at 85% size about its pivot; its layout size does not change.
            containerPreview.setScaleX(0.85f);
            containerPreview.setScaleY(0.85f);

            AppsDrawerDimActivity activity = (AppsDrawerDimActivity) getActivity();
            LinearLayout.LayoutParams paramsCard =
                    (LinearLayout.LayoutParams) bgCardView.getLayoutParams();
            // The card's horizontal margins match the activity's left and right padding, so the
            // card lines up with the rest of the screen.
            paramsCard .leftMargin = activity.padding().left;
            paramsCard .rightMargin = activity.padding().right;
            bgCardView.setLayoutParams(paramsCard );

            // dimViewLayout only supplies layout parameters during inflation, since attachToRoot
            // is false; the bar is attached to searchContainer.
            View searchView = inflater.inflate(R.layout.all_apps_search_bar, dimViewLayout, false);
            searchContainer.addView(searchView);
            txtSearchHint = searchContainer.findViewById(R.id.search_box_input);
            // The search field is made non-focusable so the preview bar cannot take focus or text
            // input.
            txtSearchHint.setFocusableInTouchMode(false);
            txtSearchHint.setFocusable(false);
            txtSearchHint.setTypeface(profile.getSearchTypeFace());
            txtSearchHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, profile.allAppsSearchTextSizePx);
            mSearchButtonView = searchContainer.findViewById(R.id.search_button);
            btnFullScreen = searchContainer.findViewById(R.id.full_screen_button);
            btnFullScreen.setVisibility(profile.isShowFullScreenButton ? View.VISIBLE : View.GONE);
            btnFilter = searchContainer.findViewById(R.id.filter_button);
            btnFilter.setVisibility(profile.isShowFilterButton ? View.VISIBLE : View.GONE);
            Drawable d = BackgroundUtils.generateNormalSearchBackgroundDrawable(
                    profile.allAppsSearchNormalBgColor);
            // With all insets at 0, the wrapper draws d at the full bounds.
            InsetDrawable backgroundDrawable = new InsetDrawable(d, 0, 0, 0, 0);
            searchContainer.setBackground(backgroundDrawable);

            bindText(bgColorView, R.string.normal_background, R.id.txt_color_label);
            btnDockBackgroundPicker = bgColorView.findViewById(R.id.btn_color_picker);
            // The normal colour picker is enabled only when gradient is off, while the two
            // gradient pickers and the orientation spinner are enabled only when it is on.
            btnDockBackgroundPicker.setEnabled(!enabledGradient);

            bgGradientSwitch.setChecked(enabledGradient);
            // The gradient switch can be toggled only when isLicense is true.
            bgGradientSwitch.setEnabled(isLicense);

            btnGradientColorPicker1 = gradientColorView
                    .findViewById(R.id.btn_gradient_picker1);
            btnGradientColorPicker1.setEnabled(enabledGradient);

            btnGradientColorPicker2 = gradientColorView
                    .findViewById(R.id.btn_gradient_picker2);
            btnGradientColorPicker2.setEnabled(enabledGradient);

            bindText(orientView, R.string.orient, R.id.txt_label);
            spinnerOrientation = orientView.findViewById(R.id.spinner_app);
            spinnerOrientation.setEnabled(enabledGradient);

            setButtonPremium(btnGetPremiumBg);

            return rootView;

        }
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            DrawerDimPreferenceService.loadDockPreview(this);
            setGradientChangeListener();
            spinnerOrientation.setOnItemSelectedListener(new AllAppsDimOrientationOnItemSelectedListener(this));
            initListener();
        }

        public void setStatusBarSelectedListener(){}

        public void setLayoutParam() {
            LinearLayout.LayoutParams paramPreview =
                    (LinearLayout.LayoutParams) dockIconPreview.getLayoutParams();

            // The preview is 1.5 times the hotseat height, using integer division; for example,
            // 100 px gives 150 and 101 px gives 151.
            int previewHeight = profile.hotseatBarHeightPx + profile.hotseatBarHeightPx / 2;
            paramPreview.width = ViewGroup.LayoutParams.MATCH_PARENT;
            paramPreview.height = previewHeight;
            dockIconPreview.setLayoutParams(paramPreview);
        }

        public void setGradientChangeListener() {
            bgGradientSwitch.setOnCheckedChangeListener(
                    new AllAppsDimGradientColorOnCheckedChangeListener(this));
        }

        /**
         * Tints the hint text and the full-screen and filter icons with the current profile
         * colours.
         */
        public void updateIconColor(){
            txtSearchHint.setTextColor(profile.getSearchHintTextColor());
            btnFullScreen.setImageDrawable(profile.getDrawableTintColor(
                    R.drawable.ic_fullscreen_black, profile.allAppsSearchTextColor));

            btnFilter.setImageDrawable(profile.getDrawableTintColor(
                    R.drawable.ic_filter_list_black, profile.allAppsSearchTextColor));
        }

        /**
         * The icon colours are refreshed first, then the dock preview gets the shared fragment
         * background without insets.
         */
        public void setDockPreviewBackground(){
            updateIconColor();
            Drawable d = BackgroundUtils.getFragmentBackground();

            InsetDrawable backgroundDrawable = new InsetDrawable(d, 0, 0, 0, 0);
            dockIconPreview.setBackground(backgroundDrawable);
        }

        public void setupSpinnerOrientation(){
            // The spinner starts at the orientation index stored in the profile.
            setSpinnerAdapter(profile.allAppsDimOrientationIndex);
        }

        /**
         * Updates the button, the in-memory setting, the saved preference and the preview, in that
         * order.
         */
        public void applyNormalDimColor(int selectedColor){
            btnDockBackgroundPicker.setColor(selectedColor);
            invariant.setAllAppsDimNormalBgColor(selectedColor);
            // The value saved is the one read back from profile after the invariant call, not
            // selectedColor itself.
            utils.setInt(DevicePreferenceUtils.ALL_APPS_DIM_BACKGROUND_COLOR, profile.allAppsDimNormalBgColor);
            setNormalDimBackgroundColor();

            // Only launcherType 1 also refreshes the launcher's content scrim.
            if(profile.launcherType==1)
                launcher.setContentScrim();

        }

        public void setNormalDimBackgroundColor(){
            // A solid colour with no inset, unlike the gradient path below.
            Drawable drawable = new ColorDrawable(profile.allAppsDimNormalBgColor);
            dimViewLayout.setBackground(drawable);
        }

        /**
         * The gradient is inset by paddingCard on every side, so it covers only the card area
         * inside dimViewLayout.
         */
        public void applyDimGradientBackground(){
            Drawable d = BackgroundUtils.generateDimGradientDrawable();
            InsetDrawable backgroundDrawable = new InsetDrawable(d, paddingCard().left, paddingCard().top,
                    paddingCard().right, paddingCard().bottom);
            dimViewLayout.setBackground(backgroundDrawable);
        }

        /**
         * colorIndex 1 or 2 picks which gradient stop is updated and saved; any other value
         * changes no colour, but the gradient is still redrawn.
         */
        public void applyGradientBackgroundColor(int selectedColor, int colorIndex) {
            if(colorIndex==1){

                btnGradientColorPicker1.setColor(selectedColor);
                invariant.setAllAppsDimGradientBgColor1(selectedColor);
                utils.setInt(DevicePreferenceUtils.ALL_APPS_DIM_GRADIENT_BG_COLOR1, selectedColor);

            }else if(colorIndex==2){

                btnGradientColorPicker2.setColor(selectedColor);
                invariant.setAllAppsDimGradientBgColor2(selectedColor);
                utils.setInt(DevicePreferenceUtils.ALL_APPS_DIM_GRADIENT_BG_COLOR2, selectedColor);

            }
            // This redraw runs for either index, so the preview always shows both stored gradient
            // colours.
            applyDimGradientBackground();
        }
    }

}
