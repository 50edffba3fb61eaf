/*
 * Looks up the seven views of the registration screen by resource id, stores them in the
 * activity's fields, and returns an unbinder that later clears those same fields. bind has to run
 * after the activity's layout is set, because every view is fetched with findRequiredView and a
 * missing id fails the binding. The returned unbinder can be used once; a second unbind call
 * throws.
 */
package com.telrono.phone.tgly.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.view.PasswordEditText;
import com.telrono.phone.tgly.view.StrokeTextView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target; a subclass can
    // override createUnbinder to supply its own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id and then casts it to the field's declared type; the quoted
    // text names the field in the error if the view is absent or of another type.
    view = finder.findRequiredView(source, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    target.btnIncludeFinish = finder.castView(view, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    view = finder.findRequiredView(source, R.id.tv_include_title, "field 'tvIncludeTitle'");
    target.tvIncludeTitle = finder.castView(view, R.id.tv_include_title, "field 'tvIncludeTitle'");
    view = finder.findRequiredView(source, R.id.ed_register_num, "field 'edRegisterNum'");
    target.edRegisterNum = finder.castView(view, R.id.ed_register_num, "field 'edRegisterNum'");
    view = finder.findRequiredView(source, R.id.tv_register_code, "field 'tvRegisterCode'");
    target.tvRegisterCode = finder.castView(view, R.id.tv_register_code, "field 'tvRegisterCode'");
    view = finder.findRequiredView(source, R.id.ed_register_code, "field 'edRegisterCode'");
    target.edRegisterCode = finder.castView(view, R.id.ed_register_code, "field 'edRegisterCode'");
    view = finder.findRequiredView(source, R.id.ed_register_password, "field 'edRegisterPassword'");
    target.edRegisterPassword = finder.castView(view, R.id.ed_register_password, "field 'edRegisterPassword'");
    view = finder.findRequiredView(source, R.id.tv_register_next, "field 'tvRegisterNext'");
    target.tvRegisterNext = finder.castView(view, R.id.tv_register_next, "field 'tvRegisterNext'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity only until unbind; a null target marks a binding already cleared.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the seven fields that bind assigns, so the two lists must stay in step.
     */
    protected void unbind(T target) {
      target.btnIncludeFinish = null;
      target.tvIncludeTitle = null;
      target.edRegisterNum = null;
      target.tvRegisterCode = null;
      target.edRegisterCode = null;
      target.edRegisterPassword = null;
      target.tvRegisterNext = null;
    }
  }
}
