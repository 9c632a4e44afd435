/*
 * Binds the scrolling-effect fragment to its views and resources: it fills the preview field,
 * routes floating button clicks to showEffect, and loads the effect id array. It returns an
 * unbinder that later nulls the preview field and removes the click listener.
 */
package com.java.launcher.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.java.launcher.R;

public class DesktopScrollingEffectActivity$DesktopScrollingEffectFragment$$ViewBinder<T extends DesktopScrollingEffectActivity.DesktopScrollingEffectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.screen_container_preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.screen_container_preview, "field 'preview'");
    // The fab view is kept on the unbinder, not on the target, so unbind can detach the listener
    // set here.
    view = finder.findRequiredView(source, R.id.fab, "method 'showEffect'");
    unbinder.fab = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling showEffect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEffect();
      }
    });

    Context context = finder.getContext(source);
    target.arrayListId = context.getResources().getStringArray(R.array.desktop_transition_effect_id);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DesktopScrollingEffectActivity.DesktopScrollingEffectFragment> implements Unbinder {
    private T target;

    View fab;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * arrayListId stays set; only the view reference and the listener are cleared.
     */
    protected void unbind(T target) {
      target.preview = null;

      fab.setOnClickListener(null);
    }
  }
}
