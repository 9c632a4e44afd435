/*
 * Binds the search layout fragment by finding each required view by id in the inflated root,
 * casting it where the field is narrower than View, and assigning it to the fragment. It then
 * loads the font and text-size string arrays from the root's resources. bind returns an
 * InnerUnbinder that keeps the fragment. Its unbind clears all twelve view fields once and leaves
 * the two arrays in place. A second unbind throws IllegalStateException.
 */
package com.java.launcher.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.java.launcher.R;

/**
 * Binds the search layout fragment's annotated view fields and string arrays from the inflated
 * root.
 */
public class AppsDrawerSearchLayoutActivity$AppsDrawerSearchLayoutFragment$$ViewBinder<T extends AppsDrawerSearchLayoutActivity.AppsDrawerSearchLayoutFragment>
		implements ViewBinder<T> {
	/**
	 * Butter Knife's findRequiredView throws when an id is missing from the layout, and puts the
	 * quoted field description in the message, so a renamed id fails here at bind time.
	 */
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder keeps target so the same fields can be cleared later; it is built before
		// any lookup.
		Unbinder unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.apps_container, "field 'appsContainer'");
		target.appsContainer = finder.castView(view, R.id.apps_container, "field 'appsContainer'");
		view = finder.findRequiredView(source, R.id.search_container, "field 'searchContainer'");
		target.searchContainer = finder.castView(view, R.id.search_container, "field 'searchContainer'");
		view = finder.findRequiredView(source, R.id.label_card_view, "field 'labelCV'");
		target.labelCV = finder.castView(view, R.id.label_card_view, "field 'labelCV'");
		view = finder.findRequiredView(source, R.id.preview_layout, "field 'dockParentView'");
		target.dockParentView = finder.castView(view, R.id.preview_layout, "field 'dockParentView'");
		view = finder.findRequiredView(source, R.id.background_card_view, "field 'bgCV'");
		target.bgCV = finder.castView(view, R.id.background_card_view, "field 'bgCV'");
		// The next five fields are typed as plain View, so the found view is assigned with no
		// cast.
		view = finder.findRequiredView(source, R.id.font_layout, "field 'fontView'");
		target.fontView = view;
		view = finder.findRequiredView(source, R.id.text_size_layout, "field 'textSizeView'");
		target.textSizeView = view;
		view = finder.findRequiredView(source, R.id.btn_bg_color_layout, "field 'bgColorView'");
		target.bgColorView = view;
		view = finder.findRequiredView(source, R.id.line_header, "field 'lineHeaderView'");
		target.lineHeaderView = view;
		view = finder.findRequiredView(source, R.id.btn_text_color_layout, "field 'txtColorView'");
		target.txtColorView = view;
		view = finder.findRequiredView(source, R.id.line_header_switch, "field 'lineHeaderSwitch'");
		target.lineHeaderSwitch = finder.castView(view, R.id.line_header_switch, "field 'lineHeaderSwitch'");
		view = finder.findRequiredView(source, R.id.btn_get_premium_font, "field 'btnGetPremiumFont'");
		target.btnGetPremiumFont = finder.castView(view, R.id.btn_get_premium_font, "field 'btnGetPremiumFont'");
		// The arrays are read through the source's context and are not views, so unbind leaves
		// them set.
		Resources res = finder.getContext(source).getResources();
		target.arrayFont = res.getStringArray(R.array.list_text_font);
		target.arrayTextSize = res.getStringArray(R.array.list_text_size);
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends AppsDrawerSearchLayoutActivity.AppsDrawerSearchLayoutFragment> implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		/**
		 * target doubles as the cleared flag: it is null after the first unbind, so a repeat call
		 * throws instead of clearing twice.
		 */
		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Clears exactly the view fields bind assigned. It is protected so a subclass can clear
		 * more before or after calling it.
		 */
		protected void unbind(T target) {
			target.appsContainer = null;
			target.searchContainer = null;
			target.labelCV = null;
			target.dockParentView = null;
			target.bgCV = null;
			target.fontView = null;
			target.textSizeView = null;
			target.bgColorView = null;
			target.lineHeaderView = null;
			target.txtColorView = null;
			target.lineHeaderSwitch = null;
			target.btnGetPremiumFont = null;
		}
	}
}
