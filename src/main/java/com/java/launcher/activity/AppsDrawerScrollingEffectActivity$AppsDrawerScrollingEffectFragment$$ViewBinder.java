/*
 * Connects the scrolling-effect fragment to its layout. bind looks up the required view with id
 * fab, casts it into the fragment's btnEffect field and sends its debounced clicks to showEffect.
 * The returned InnerUnbinder keeps that view and the target, so unbind can later remove the click
 * listener and clear the field.
 */
package com.java.launcher.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.java.launcher.R;

public class AppsDrawerScrollingEffectActivity$AppsDrawerScrollingEffectFragment$$ViewBinder<T extends AppsDrawerScrollingEffectActivity.AppsDrawerScrollingEffectFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fab, "field 'btnEffect' and method 'showEffect'");
    target.btnEffect = finder.castView(view, R.id.fab, "field 'btnEffect'");
    // The unbinder keeps the view itself, so it can detach the listener even after btnEffect is
    // nulled.
    unbinder.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEffect();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AppsDrawerScrollingEffectActivity.AppsDrawerScrollingEffectFragment> implements Unbinder {
    View view;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because target is set to null once the first call clears the
      // bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      view.setOnClickListener(null);
      target.btnEffect = null;
    }
  }
}
