/*
 * Connects the finish button of ObtainScoreActivity to its field and returns an object that clears
 * that link again. bind finds the required view by id, casts it to the field's type and stores it
 * on the activity. The returned InnerUnbinder keeps the activity until its one allowed unbind
 * call.
 */
package com.telrono.phone.tgly.activity.obtain;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class ObtainScoreActivity$$ViewBinder<T extends ObtainScoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_obtain_finish, "field 'btnObtainFinish'");
    target.btnObtainFinish = finder.castView(view, R.id.btn_obtain_finish, "field 'btnObtainFinish'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ObtainScoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, any second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btnObtainFinish = null;
    }
  }
}
