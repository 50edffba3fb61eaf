/*
 * Looks up each of the thirteen views the baby-info screen needs inside the given source and
 * stores it, cast to the field's declared type, into the matching field of the target activity.
 * bind returns an unbinder that holds the same target and later sets those same thirteen fields
 * back to null. createUnbinder is the single point where bind gets that unbinder, so a subclass
 * can return its own InnerUnbinder. The unbinder works only once: its first unbind clears the
 * fields and drops the target.
 */
package com.telrono.phone.tgly.activity.babyinfo;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.view.StrokeTextView;

public class BabyInfoActivity$$ViewBinder<T extends com.telrono.phone.tgly.activity.babyinfo.BabyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so it wraps the target even though no field has been
    // set yet.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is a lookup followed by a cast into a field. The quoted text only names the field
    // in the error raised when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    target.btnIncludeFinish = finder.castView(view, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    view = finder.findRequiredView(source, R.id.tv_include_title, "field 'tvIncludeTitle'");
    target.tvIncludeTitle = finder.castView(view, R.id.tv_include_title, "field 'tvIncludeTitle'");
    view = finder.findRequiredView(source, R.id.ed_babyinfo_name, "field 'edBabyinfoName'");
    target.edBabyinfoName = finder.castView(view, R.id.ed_babyinfo_name, "field 'edBabyinfoName'");
    view = finder.findRequiredView(source, R.id.tv_babyinfo_birth, "field 'tvBabyinfoBirth'");
    target.tvBabyinfoBirth = finder.castView(view, R.id.tv_babyinfo_birth, "field 'tvBabyinfoBirth'");
    view = finder.findRequiredView(source, R.id.rb_babyinfo_boy, "field 'rbBabyinfoBoy'");
    target.rbBabyinfoBoy = finder.castView(view, R.id.rb_babyinfo_boy, "field 'rbBabyinfoBoy'");
    view = finder.findRequiredView(source, R.id.rb_babyinfo_girl, "field 'rbBabyinfoGirl'");
    target.rbBabyinfoGirl = finder.castView(view, R.id.rb_babyinfo_girl, "field 'rbBabyinfoGirl'");
    view = finder.findRequiredView(source, R.id.tv_babyinfo_commit, "field 'tvBabyinfoCommit'");
    target.tvBabyinfoCommit = finder.castView(view, R.id.tv_babyinfo_commit, "field 'tvBabyinfoCommit'");
    view = finder.findRequiredView(source, R.id.tv_babyinfo_cancle, "field 'tvBabyinfoCancle'");
    target.tvBabyinfoCancle = finder.castView(view, R.id.tv_babyinfo_cancle, "field 'tvBabyinfoCancle'");
    view = finder.findRequiredView(source, R.id.tv_babyinfo_birth_cancle, "field 'tvBabyinfoBirthCancle'");
    target.tvBabyinfoBirthCancle = finder.castView(view, R.id.tv_babyinfo_birth_cancle, "field 'tvBabyinfoBirthCancle'");
    view = finder.findRequiredView(source, R.id.tv_babyinfo_birth_confirm, "field 'tvBabyinfoBirthConfirm'");
    target.tvBabyinfoBirthConfirm = finder.castView(view, R.id.tv_babyinfo_birth_confirm, "field 'tvBabyinfoBirthConfirm'");
    view = finder.findRequiredView(source, R.id.dp_babyinfo_date, "field 'dpBabyinfoDate'");
    target.dpBabyinfoDate = finder.castView(view, R.id.dp_babyinfo_date, "field 'dpBabyinfoDate'");
    view = finder.findRequiredView(source, R.id.rl_babyinfo_content, "field 'rlBabyinfoContent'");
    target.rlBabyinfoContent = finder.castView(view, R.id.rl_babyinfo_content, "field 'rlBabyinfoContent'");
    view = finder.findRequiredView(source, R.id.rl_babyinfo, "field 'rlBabyinfo'");
    target.rlBabyinfo = finder.castView(view, R.id.rl_babyinfo, "field 'rlBabyinfo'");
    return unbinder;
  }

  /**
   * bind creates its unbinder here, so overriding this method is how a subclass changes which
   * fields unbind clears.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.telrono.phone.tgly.activity.babyinfo.BabyInfoActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here because the line below nulls target after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field bind filled, so the activity keeps no view references after unbinding; a
     * subclass can override this to clear more.
     */
    protected void unbind(T target) {
      target.btnIncludeFinish = null;
      target.tvIncludeTitle = null;
      target.edBabyinfoName = null;
      target.tvBabyinfoBirth = null;
      target.rbBabyinfoBoy = null;
      target.rbBabyinfoGirl = null;
      target.tvBabyinfoCommit = null;
      target.tvBabyinfoCancle = null;
      target.tvBabyinfoBirthCancle = null;
      target.tvBabyinfoBirthConfirm = null;
      target.dpBabyinfoDate = null;
      target.rlBabyinfoContent = null;
      target.rlBabyinfo = null;
    }
  }
}
