/*
 * Wires the dim-settings fragment's view fields to views found under a given source, and clears
 * them again. bind looks up each required view by id and casts it to the field's type where the
 * field is not a plain View. It then fills the string array from the source's resources and
 * returns an unbinder holding the fragment. unbind nulls the view fields once, and a second call
 * throws.
 */
package com.java.launcher.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.java.launcher.R;

public class AppsDrawerDimActivity$AppsDrawerDimFragment$$ViewBinder<T extends AppsDrawerDimActivity.AppsDrawerDimFragment>
		implements ViewBinder<T> {
	/**
	 * findRequiredView throws if an id is missing under source, so the layout must contain all ten
	 * ids; the quoted field name goes into that error message.
	 */
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
		target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
		view = finder.findRequiredView(source, R.id.dim_layout, "field 'dimViewLayout'");
		target.dimViewLayout = finder.castView(view, R.id.dim_layout, "field 'dimViewLayout'");
		view = finder.findRequiredView(source, R.id.preview_container, "field 'containerPreview'");
		target.containerPreview = finder.castView(view, R.id.preview_container, "field 'containerPreview'");
		view = finder.findRequiredView(source, R.id.dock_icon_picker, "field 'dockIconPreview'");
		target.dockIconPreview = finder.castView(view, R.id.dock_icon_picker, "field 'dockIconPreview'");
		view = finder.findRequiredView(source, R.id.gradient_bg_switch, "field 'bgGradientSwitch'");
		target.bgGradientSwitch = finder.castView(view, R.id.gradient_bg_switch, "field 'bgGradientSwitch'");
		view = finder.findRequiredView(source, R.id.btn_bg_color_layout, "field 'bgColorView'");
		// bgColorView, gradientColorView and orientView are declared as plain View, so they are
		// assigned without a cast.
		target.bgColorView = view;
		view = finder.findRequiredView(source, R.id.gradient_color_layout, "field 'gradientColorView'");
		target.gradientColorView = view;
		view = finder.findRequiredView(source, R.id.orientation_layout, "field 'orientView'");
		target.orientView = view;
		view = finder.findRequiredView(source, R.id.btn_get_premium_bg, "field 'btnGetPremiumBg'");
		target.btnGetPremiumBg = finder.castView(view, R.id.btn_get_premium_bg, "field 'btnGetPremiumBg'");
		view = finder.findRequiredView(source, R.id.bg_card_view, "field 'bgCardView'");
		target.bgCardView = finder.castView(view, R.id.bg_card_view, "field 'bgCardView'");
		// The string array comes from resources rather than the view tree, so the unbinder leaves
		// it in place.
		Resources res = finder.getContext(source).getResources();
		target.arrayStatusBar = res.getStringArray(R.array.status_bar);
		return unbinder;
	}

	/**
	 * The unbinder comes from a protected factory, so a subclass can return its own InnerUnbinder
	 * that clears extra fields.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends AppsDrawerDimActivity.AppsDrawerDimFragment> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// The target is nulled after the first unbind, so this guard makes a repeated call
			// fail loudly.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.searchContainer = null;
			target.dimViewLayout = null;
			target.containerPreview = null;
			target.dockIconPreview = null;
			target.bgGradientSwitch = null;
			target.bgColorView = null;
			target.gradientColorView = null;
			target.orientView = null;
			target.btnGetPremiumBg = null;
			target.bgCardView = null;
		}
	}
}
