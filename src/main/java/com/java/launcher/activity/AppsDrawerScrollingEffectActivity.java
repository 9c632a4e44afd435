/*
 * Settings screen for choosing the page transition effect of the apps drawer. The activity puts
 * one fragment in its container and shows the current effect's name as the action bar subtitle.
 * The fragment fills a ViewPager with preview pages and applies the saved transformer. Its
 * floating button opens a single-choice dialog: Preview re-renders the pager with the picked
 * effect, and Apply stores the effect in the device profile and in preferences. A choice above
 * index 3 can only be applied while CoreActivity.isLicense is true.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.java.launcher.DeviceProfile;
import com.java.launcher.DockIconPreview;
import com.java.launcher.Launcher;
import com.java.launcher.LauncherAppState;
import com.java.launcher.R;
import com.java.launcher.SettingsActivity;
import com.java.launcher.fragment.TabsPreviewFragment;
import com.java.launcher.preference.DevicePreferenceUtils;
import com.java.launcher.util.DialogUtils;
import com.java.launcher.util.PagerTransformerUtils;
import com.java.launcher.util.PreferenceUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

public class AppsDrawerScrollingEffectActivity extends BaseLayoutActivity {
	List<String> listTabs;

	@Override
	public void bindFragment(Bundle savedInstanceState) {
		// On a restore this block is skipped, so listTabs stays null and no subtitle is set here.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.container, new AppsDrawerScrollingEffectFragment()).commit();
			listTabs = Arrays.asList(getResources().getStringArray(R.array.list_scroll_effect));
			// allAppsTransformEffect indexes the list_scroll_effect array, so 2 shows its third
			// name. The value must be below the array length or get throws.
			String subtitle = listTabs.get(profile.allAppsTransformEffect);
			setActionBarSubtitle(subtitle);
		}
	}

	@Override
	public void initContainerLayout(FrameLayout frameLayout) {
		frameLayout.setBackgroundColor(
				ContextCompat.getColor(this, R.color.dim_normal_bg_color));
		// The cast assumes the container sits in a RelativeLayout. All four margins are cleared so
		// the preview fills that parent.
		RelativeLayout.LayoutParams params = (
				RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
		params.topMargin = 0;
		params.leftMargin = 0;
		params.rightMargin = 0;
		params.bottomMargin = 0;
		frameLayout.setLayoutParams(params);
	}

	@Override
	public void onColorSelection(@NonNull ColorChooserDialog dialog, @ColorInt int selectedColor) {

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item, the home arrow included, closes the screen.
		finish();
		return super.onOptionsItemSelected(item);
	}

	public int getActionBarHeight() {
		int actionBarHeight = 0;
		// Calculate ActionBar height
		TypedValue tv = new TypedValue();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
				actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
						getResources().getDisplayMetrics());
			}
		} else {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					getResources().getDisplayMetrics());
		}

		return actionBarHeight;
	}


	public static class AppsDrawerScrollingEffectFragment extends Fragment
			implements DialogUtils.DialogCallback {
		/**
		 * Index into list_scroll_effect of the effect picked in the dialog. It starts at the saved
		 * effect and changes with each tap in the list.
		 */
		int effectSelectedIndex;
		Launcher launcher;
		@BindView(R.id.fab)
		public FloatingActionButton btnEffect;
		public ViewPager mViewPager;
		List<String> listTabs;
		public TextView txtIconSize;
		public DockIconPreview dockIconPreview;
		public int step = 5;
		public int max = 110;
		public int min = 80;
		public int normal = 100;
		private DeviceProfile profile;

		PreferenceUtils utils;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The profile comes from the running Launcher, so LauncherAppState must already hold
			// one before this fragment is created.
			launcher = LauncherAppState.getInstance().getLauncher();
			profile = launcher.getDeviceProfile();
			utils = new PreferenceUtils(getContext());
			effectSelectedIndex = profile.allAppsTransformEffect;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			// Inflate the layout for this fragment
			View rootView =
					inflater.inflate(R.layout.app_drawer_scroll_effect_layout, container, false);
			// Binds btnEffect and its click handler. mViewPager has no binding and is looked up by
			// id.
			ButterKnife.bind(this, rootView);
			mViewPager = rootView.findViewById(R.id.all_apps_tab_view_pager);
			setPagerAdapter();
			listTabs = Arrays.asList(getContext().getResources().getStringArray(R.array.list_scroll_effect));
			// The pager first shows the saved effect, not the dialog's pending choice.
			setTransformPager(profile.allAppsTransformEffect);
			return rootView;
		}

		@OnClick(R.id.fab)
		public void showEffect() {
			showEffectList();
		}

		/**
		 * Positive button of the open dialog. It is assigned after build and before show, so the
		 * selection callback always finds it set.
		 */
		View positiveAction = null;

		public void showEffectList() {
			MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
			builder.title(R.string.apps_drawer_scroll_effect);
			builder.titleGravity(GravityEnum.CENTER);
			builder.items(R.array.list_scroll_effect);
			builder.positiveText(R.string.apply_sorting);
			builder.negativeText(R.string.preview);
			builder.onNegative(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					onPreviewEffect(effectSelectedIndex);
				}
			});
			// Makes onSelection run on every tap rather than only on confirm, so
			// effectSelectedIndex and the button state follow the list.
			builder.alwaysCallSingleChoiceCallback();
			builder.itemsCallbackSingleChoice(effectSelectedIndex,
					new MaterialDialog.ListCallbackSingleChoice() {
						@Override
						public boolean onSelection(MaterialDialog dialog, View view, int which,
												   CharSequence text) {
							// Index 4 and up needs a license. Unlicensed, tapping index 5 disables
							// Apply and tapping 2 enables it again. The index is stored in either
							// case, so Preview can still show a locked effect.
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
							return true; // allow selection
						}
					});
			builder.onPositive(new MaterialDialog.SingleButtonCallback() {
				@Override
				public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
					// Second guard: an unlicensed choice above 3 falls back to the saved effect,
					// so Apply then reapplies the current one.
					if (!CoreActivity.isLicense && effectSelectedIndex > 3) {
						effectSelectedIndex = profile.allAppsTransformEffect;
					}
					onPositive(effectSelectedIndex);
				}
			});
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
			positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
			// Sets the button state for the preselected index, since onSelection only runs after a
			// tap.
			if (!CoreActivity.isLicense && effectSelectedIndex > 3) {
				positiveAction.setEnabled(false);
			} else {
				positiveAction.setEnabled(true);
			}
			dialog.show();
		}

		public void setTransformPager(int position) {
			mViewPager.setPageTransformer(true,
					PagerTransformerUtils.getTransformer(position, mViewPager));
		}

		public void setPagerAdapter() {
			FragmentPagerItems pages = new FragmentPagerItems(getContext());
			String title;
			// Five identical preview pages titled 0 to 4. The offscreen limit equals the page
			// count, so every page stays created while the effect animates.
			for (int x = 0; x < 5; x++) {
				title = Integer.toString(x);
				pages.add(FragmentPagerItem.of(title, TabsPreviewFragment.class));
			}
			FragmentPagerItemAdapter adapter =
					new FragmentPagerItemAdapter(getFragmentManager(), pages);
			mViewPager.setAdapter(adapter);
			mViewPager.setOffscreenPageLimit(pages.size());
		}

		public void onPreviewEffect(int which) {
			// Replaces the adapter and then the transformer. It needs mViewPager, so it only works
			// after onCreateView.
			setPagerAdapter();
			setTransformPager(which);
		}

		@Override
		public void onPositive(int which) {
			// Updates the in-memory profile, stores the index in preferences, redraws the preview
			// and raises the static SettingsActivity.RELOAD_ALL_APPS flag.
			profile.allAppsTransformEffect = which;
			utils.setInt(DevicePreferenceUtils.ALL_APPS_TRANSFORMS_EFFECT, which);
			onPreviewEffect(which);
			SettingsActivity.RELOAD_ALL_APPS = true;
		}

		@Override
		public void onNeutral() {
			DialogUtils.showPremiumList(getContext(), R.string.apps_drawer_scroll_effect,
					R.array.premium_list_scroll_effect);
		}
	}

}
