/*
 * Binds the four view fields of the password reset screen and clears them again. bind looks up
 * each view by its layout id, casts it to the field's type and stores it on the target, then
 * returns an unbinder that holds that target. Calling unbind nulls the same four fields once and
 * rejects any later call.
 */
package com.telrono.phone.tgly.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class ResetActivity$$ViewBinder<T extends com.telrono.phone.tgly.activity.login.ResetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails binding with a message naming the field if the id is absent from the
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    target.btnIncludeFinish = finder.castView(view, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    view = finder.findRequiredView(source, R.id.tv_include_title, "field 'tvIncludeTitle'");
    target.tvIncludeTitle = finder.castView(view, R.id.tv_include_title, "field 'tvIncludeTitle'");
    view = finder.findRequiredView(source, R.id.ed_reset_password, "field 'edResetPassword'");
    target.edResetPassword = finder.castView(view, R.id.ed_reset_password, "field 'edResetPassword'");
    view = finder.findRequiredView(source, R.id.tv_reset_next, "field 'tvResetNext'");
    target.tvResetNext = finder.castView(view, R.id.tv_reset_next, "field 'tvResetNext'");
    return unbinder;
  }

  /**
   * Kept as a separate protected step so a subclass can return its own unbinder, for example one
   * that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.telrono.phone.tgly.activity.login.ResetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled just below, so a second unbind lands here instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btnIncludeFinish = null;
      target.tvIncludeTitle = null;
      target.edResetPassword = null;
      target.tvResetNext = null;
    }
  }
}
