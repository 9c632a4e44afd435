/*
 * Settings screen for the search bar of the apps drawer. A toolbar switch turns search on or off:
 * it swaps the container between the search settings fragment and DisableFragment, updates the
 * shared invariant, writes the preference and raises SettingsActivity.RELOAD_ALL_APPS. The
 * settings fragment draws a preview of the search bar that takes no input, and binds font, text
 * size, line header and two color pickers. Color choices come back through the activity's
 * onColorSelection, which sends them by picker tag to applyNormalBackgroundColor or
 * applyTextColor. Each apply method updates the invariant, the stored preference and the preview.
 */
package com.java.launcher.activity;

import android.graphics.Typeface;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DockIconPreview;
import com.java.launcher.ExtendedEditText;
import com.java.launcher.R;
import com.java.launcher.SettingsActivity;
import com.java.launcher.fragment.DisableFragment;
import com.java.launcher.listener.AllAppsSpinnerSearchFontSelectedListener;
import com.java.launcher.listener.AllAppsSpinnerSearchTextSizeSelectedListener;
import com.java.launcher.listener.FilterOnCheckedChangeListener;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.preference.DrawerSearchLayoutPreferenceService;
import com.java.launcher.util.BackgroundUtils;
import com.java.launcher.util.FontTypefaceUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class AppsDrawerSearchLayoutActivity extends BaseLayoutActivity {
	Toolbar toolbar;
	AppsDrawerSearchLayoutFragment fragment;
	SwitchCompat tabSwitch;

	@Override
	public void bindFragment(Bundle savedInstanceState) {
		// Only on first creation. After a restore the fragment manager re-creates the shown
		// fragment, and the field takes it when it is the search settings one.
		if (savedInstanceState == null) {
			// The first fragment follows the saved enabled flag.
			replaceFragment(profile.isAllAppsSearchEnabled);
		} else if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof AppsDrawerSearchLayoutFragment) {
			fragment = (AppsDrawerSearchLayoutFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.tab_menu, menu);
		MenuItem menuItem = menu.findItem(R.id.switchId);
		// The switch lives in the action view of the tab_menu item. Its initial state comes from
		// the profile, not from the fragment on screen.
		tabSwitch = menuItem.getActionView().findViewById(R.id.action_bar_switch);
		tabSwitch.setChecked(profile.isAllAppsSearchEnabled);
		tabSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each toggle builds a new fragment, so a settings fragment shown again starts
				// from the profile's values.
				replaceFragment(isChecked);
				invariant.setAllAppsSearchEnabled(isChecked);
				utils.setBoolean(DevicePreferenceUtils.ALL_APPS_IS_SEARCH_ENABLED, isChecked);
				SettingsActivity.RELOAD_ALL_APPS = true;
			}
		});
		return true;
	}

	public void replaceFragment(boolean enabled) {
		if (enabled) {
			// Kept in a field so onColorSelection can reach it. When search is disabled, the field
			// still points at the replaced fragment.
			fragment = new AppsDrawerSearchLayoutFragment();
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, fragment)
					.commit();
			setEnableContainer();
		} else {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, DisableFragment.newInstance()).commit();
			setDisableContainer();
		}
	}

	@Override
	public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {
		if (colorPicker != null) {
			// The picker tag must be a numeric string, or Integer.valueOf throws
			// NumberFormatException. One tag is the background color and one the text color. Any
			// other tag only raises the reload flag.
			int tag = Integer.valueOf(colorPicker.getTag().toString());
			if (tag == BaseLayoutFragment.TAG_BACKGROUND) {
				// Goes to the search fragment held in the fragment field, which replaceFragment or
				// bindFragment must have set.
				fragment.applyNormalBackgroundColor(selectedColor);
			} else if (tag == BaseLayoutFragment.TAG_TEXT) {
				fragment.applyTextColor(selectedColor);
			}
			SettingsActivity.RELOAD_ALL_APPS = true;
		}
	}

	public static class AppsDrawerSearchLayoutFragment extends BaseLayoutFragment {
		public DockIconPreview dockIconPreview;
		public TextView txtIconSize;
		public int step = 5;
		public int max = 110;
		public int min = 80;
		public int normal = 100;
		public ImageView btnFullScreen;
		public ImageView btnFilter;
		public ImageView btnSetting;
		public SmartTabLayout mViewPagerTab;
		@BindView(R.id.apps_container) public FrameLayout appsContainer;
		@BindView(R.id.search_container) public FrameLayout searchContainer;
		@BindView(R.id.label_card_view) CardView labelCV;
		@BindView(R.id.preview_layout) public LinearLayout dockParentView;
		@BindView(R.id.background_card_view) CardView bgCV;
		@BindView(R.id.font_layout) View fontView;
		@BindView(R.id.text_size_layout) View textSizeView;
		@BindView(R.id.btn_bg_color_layout) View bgColorView;
		@BindView(R.id.line_header) public View lineHeaderView;
		@BindView(R.id.btn_text_color_layout) View txtColorView;
		@BindView(R.id.line_header_switch) public SwitchCompat lineHeaderSwitch;
		@BindView(R.id.btn_get_premium_font) Button btnGetPremiumFont;
		@BindArray(R.array.list_text_font) String[] arrayFont;
		@BindArray(R.array.list_text_size) String[] arrayTextSize;

		public ExtendedEditText mSearchBarEditView;
		public ImageView mSearchButtonView;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// Inflate the layout for this fragment
			View rootView = inflater.inflate(R.layout.app_drawer_search_layout, container, false);
			ButterKnife.bind(this, rootView);

			// Seeds the base fragment's current colors from the profile before any picker opens.
			txtColor = profile.allAppsSearchTextColor;
			backgroundColor = profile.allAppsSearchNormalBgColor;

			LinearLayout.LayoutParams layoutParams =
					(LinearLayout.LayoutParams) dockParentView.getLayoutParams();
			// The preview strip is twice the dock bar height, pinned to the top at full width. A
			// 56 px hotseat bar gives a 112 px strip.
			int parentViewHeight = profile.hotseatBarHeightPx * 2;
			layoutParams.gravity = Gravity.TOP;
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = parentViewHeight;
			dockParentView.setLayoutParams(layoutParams);

			// Add the search bar to the preview container
			View searchView = inflater.inflate(R.layout.all_apps_search_bar, dockParentView, false);
			searchContainer.addView(searchView);

			btnFullScreen = searchContainer.findViewById(R.id.full_screen_button);
			btnFilter = searchContainer.findViewById(R.id.filter_button);
			btnSetting = searchContainer.findViewById(R.id.setting_button);

			lineHeaderView.setVisibility(
					profile.isShowLineHeader ? View.VISIBLE : View.GONE);
			lineHeaderView.setBackgroundColor(profile.fastScrollbarInactiveColor);

			// Both backgrounds are inset left and right by the card padding and not at top or
			// bottom, so the search bar and the apps area share the same side edges.
			InsetDrawable background =
					new InsetDrawable(BackgroundUtils.generateNormalSearchBackgroundDrawable(profile.allAppsSearchNormalBgColor),
							paddingCard().left, 0, paddingCard().right, 0);
			searchContainer.setBackground(background);

			InsetDrawable fragmentBackground =
					new InsetDrawable(BackgroundUtils.getFragmentBackground(),
							paddingCard().left, 0, paddingCard().right, 0);
			appsContainer.setBackground(fragmentBackground);

			// The font index defaults to 5 when no preference is stored.
			int fontIndex = profile.preferences.getInt(
					DevicePreferenceUtils.ALL_APPS_SPINNER_SEARCH_FONT_INDEX,
					5);
			Typeface font = FontTypefaceUtils.getFont(getContext(), fontIndex);

			mSearchBarEditView = searchView.findViewById(R.id.search_box_input);
			mSearchBarEditView.setTextColor(profile.allAppsSearchTextColor);
			mSearchBarEditView.setHintTextColor(profile.getSearchHintTextColor());
			mSearchBarEditView.setTypeface(font);
			// The preview field cannot take focus, so a tap on it opens no keyboard.
			mSearchBarEditView.setFocusableInTouchMode(false);
			mSearchBarEditView.setFocusable(false);

			mSearchButtonView = searchView.findViewById(R.id.search_button);
			// Tints the three header buttons found above with the stored text color.
			applyIconTintColor(profile.allAppsSearchTextColor);

			// The rows reuse one layout, so each spinner and color picker is looked up inside its
			// own row with the same id. bindText sets the row's label.
			bindText(fontView, R.string.text_font, R.id.txt_label);
			spinnerFont = fontView.findViewById(R.id.spinner_app);
			setFontSpinnerAdapter(arrayFont);

			bindText(textSizeView, R.string.text_size, R.id.txt_label);
			spinnerTextSize = textSizeView.findViewById(R.id.spinner_app);
			setTextSizeSpinnerAdapter(arrayTextSize);

			bindText(txtColorView, R.string.text_color, R.id.txt_color_label);
			btnTextColorColorPicker = txtColorView.findViewById(R.id.btn_color_picker);

			bindText(bgColorView, R.string.background, R.id.txt_color_label);
			btnDockBackgroundPicker = bgColorView.findViewById(R.id.btn_color_picker);

			lineHeaderSwitch.setText(getResources().getString(R.string.enable_line_header));
			lineHeaderSwitch.setChecked(profile.isShowLineHeader);

			setButtonPremium(btnGetPremiumFont);

			return rootView;
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// The preview is loaded before the spinner and switch listeners are attached. Each
			// listener receives this fragment.
			DrawerSearchLayoutPreferenceService.loadDockPreview(this);
			spinnerFont.setOnItemSelectedListener(
					new AllAppsSpinnerSearchFontSelectedListener(this));
			spinnerTextSize.setOnItemSelectedListener(
					new AllAppsSpinnerSearchTextSizeSelectedListener(this));
			lineHeaderSwitch.setOnCheckedChangeListener(new FilterOnCheckedChangeListener(this));
			initListener();
		}

		public void applyFontAndSizeToAppsView() {
		}

		public void applyHideSearchToAppsView() {
		}

		public void applyNormalBackgroundColor(int selectedColor) {
			btnDockBackgroundPicker.setColor(selectedColor);
			applyNormalBgSearch(selectedColor);
			setDockPreviewNormalBackground();
		}

		/**
		 * Stores the background color in the invariant and the preference without touching the
		 * preview.
		 */
		public void applyNormalBgSearch(int selectedColor) {
			invariant.setAllAppsSearchNormalBgColor(selectedColor);
			utils.setInt(DevicePreferenceUtils.ALL_APPS_SEARCH_BACKGROUND_COLOR, selectedColor);
		}

		/**
		 * Reads the color from profile instead of taking an argument, so the preview shows
		 * whatever the profile holds.
		 */
		public void setDockPreviewNormalBackground() {
			InsetDrawable background =
					new InsetDrawable(BackgroundUtils.generateNormalSearchBackgroundDrawable(profile.allAppsSearchNormalBgColor),
							paddingCard().left, 0, paddingCard().right, 0);
			searchContainer.setBackground(background);
		}

		public void applyTextColor(int selectedColor) {
			btnTextColorColorPicker.setColor(selectedColor);
			invariant.setAllAppsSearchTextColor(selectedColor);
			utils.setInt(DevicePreferenceUtils.ALL_APPS_SEARCH_TEXT_COLOR, selectedColor);
			mSearchBarEditView.setTextColor(selectedColor);
			// The hint color is read again from profile.getSearchHintTextColor after the invariant
			// update.
			mSearchBarEditView.setHintTextColor(profile.getSearchHintTextColor());

			applyIconTintColor(selectedColor);
		}

		/**
		 * Applies one tint to the settings, full-screen and filter icons. These views are assigned
		 * in onCreateView, so this must not run before it.
		 */
		public void applyIconTintColor(int selectedColor) {
			btnSetting.setImageDrawable(
					profile.getDrawableTintColor(R.drawable.ic_settings_white, selectedColor));
			btnFullScreen.setImageDrawable(
					profile.getDrawableTintColor(R.drawable.ic_fullscreen_black, selectedColor));
			btnFilter.setImageDrawable(
					profile.getDrawableTintColor(R.drawable.ic_filter_list_black, selectedColor));
		}
	}
}
