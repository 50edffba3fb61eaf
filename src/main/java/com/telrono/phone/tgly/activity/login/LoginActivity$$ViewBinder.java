/*
 * Binds ten view fields of a LoginActivity to views looked up by id in a source, and returns an
 * unbinder that later sets the same fields back to null. The bind method asks the Finder for each
 * view as a required view, then casts it to the field's type. The unbinder keeps the target only
 * until its first unbind call, so the bindings can be cleared once.
 */
package com.telrono.phone.tgly.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.view.PasswordEditText;
import com.telrono.phone.tgly.view.StrokeTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the target; it is returned only after every
    // field has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of lines finds the view by id as required, with the string naming the field for
    // error text, then casts it to the field's declared type, such as Button or EditText.
    view = finder.findRequiredView(source, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    target.btnIncludeFinish = finder.castView(view, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    view = finder.findRequiredView(source, R.id.tv_include_title, "field 'tvIncludeTitle'");
    target.tvIncludeTitle = finder.castView(view, R.id.tv_include_title, "field 'tvIncludeTitle'");
    view = finder.findRequiredView(source, R.id.rl_include, "field 'rlInclude'");
    target.rlInclude = finder.castView(view, R.id.rl_include, "field 'rlInclude'");
    view = finder.findRequiredView(source, R.id.tv_login_title, "field 'tvLoginTitle'");
    target.tvLoginTitle = finder.castView(view, R.id.tv_login_title, "field 'tvLoginTitle'");
    view = finder.findRequiredView(source, R.id.ed_login_num, "field 'edLoginNum'");
    target.edLoginNum = finder.castView(view, R.id.ed_login_num, "field 'edLoginNum'");
    view = finder.findRequiredView(source, R.id.ed_login_password, "field 'edLoginPassword'");
    target.edLoginPassword = finder.castView(view, R.id.ed_login_password, "field 'edLoginPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.tv_login_foget, "field 'tvLoginFoget'");
    target.tvLoginFoget = finder.castView(view, R.id.tv_login_foget, "field 'tvLoginFoget'");
    view = finder.findRequiredView(source, R.id.btn_login_wechat, "field 'btnLoginWechat'");
    target.btnLoginWechat = finder.castView(view, R.id.btn_login_wechat, "field 'btnLoginWechat'");
    view = finder.findRequiredView(source, R.id.btn_login_register, "field 'btnLoginRegister'");
    target.btnLoginRegister = finder.castView(view, R.id.btn_login_register, "field 'btnLoginRegister'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass can hand back its own InnerUnbinder that overrides
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Clears the fields that bind assigned; the final unbind() guards against a second call and
   * delegates the nulling to the overridable unbind(T).
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * The target is non-null from construction until the first unbind; null means the bindings are
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are nulled, so any later call fails the check
      // above instead of running again.
      target = null;
    }

    /**
     * Nulls exactly the ten fields that bind sets, in the same order.
     */
    protected void unbind(T target) {
      target.btnIncludeFinish = null;
      target.tvIncludeTitle = null;
      target.rlInclude = null;
      target.tvLoginTitle = null;
      target.edLoginNum = null;
      target.edLoginPassword = null;
      target.btnLogin = null;
      target.tvLoginFoget = null;
      target.btnLoginWechat = null;
      target.btnLoginRegister = null;
    }
  }
}
