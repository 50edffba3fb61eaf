/*
 * Connects SetActivity's view fields to its layout. bind looks up seven views by id in the source,
 * casts each to its field's type and assigns it, then returns an unbinder that later sets the same
 * fields back to null.
 */
package com.telrono.phone.tgly.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.view.StrokeTextView;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, so a layout missing any of these ids makes binding fail; the
    // description string names the field in that error.
    view = finder.findRequiredView(source, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    target.btnIncludeFinish = finder.castView(view, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    view = finder.findRequiredView(source, R.id.tv_include_title, "field 'tvIncludeTitle'");
    target.tvIncludeTitle = finder.castView(view, R.id.tv_include_title, "field 'tvIncludeTitle'");
    view = finder.findRequiredView(source, R.id.tv_set_cache, "field 'tvSetCache'");
    target.tvSetCache = finder.castView(view, R.id.tv_set_cache, "field 'tvSetCache'");
    view = finder.findRequiredView(source, R.id.tv_set_clearcache, "field 'tvSetClearcache'");
    target.tvSetClearcache = finder.castView(view, R.id.tv_set_clearcache, "field 'tvSetClearcache'");
    view = finder.findRequiredView(source, R.id.tv_set_version, "field 'tvSetVersion'");
    target.tvSetVersion = finder.castView(view, R.id.tv_set_version, "field 'tvSetVersion'");
    view = finder.findRequiredView(source, R.id.tv_set_testingversion, "field 'tvSetTestingversion'");
    target.tvSetTestingversion = finder.castView(view, R.id.tv_set_testingversion, "field 'tvSetTestingversion'");
    view = finder.findRequiredView(source, R.id.btn_set_out, "field 'btnSetOut'");
    target.btnSetOut = finder.castView(view, R.id.btn_set_out, "field 'btnSetOut'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can override it to return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind is called.
   */
  protected static class InnerUnbinder<T extends SetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works once: target is cleared after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, releasing the activity's view references.
     */
    protected void unbind(T target) {
      target.btnIncludeFinish = null;
      target.tvIncludeTitle = null;
      target.tvSetCache = null;
      target.tvSetClearcache = null;
      target.tvSetVersion = null;
      target.tvSetTestingversion = null;
      target.btnSetOut = null;
    }
  }
}
