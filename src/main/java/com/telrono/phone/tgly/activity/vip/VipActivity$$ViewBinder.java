/*
 * Binds the six view fields of a VipActivity to views looked up by resource id, and clears them
 * again through the returned unbinder. bind looks up each required view, casts it to the field's
 * type and assigns it, then returns an InnerUnbinder holding the target. That unbinder nulls the
 * same six fields and works once only: a second call finds no target and throws.
 */
package com.telrono.phone.tgly.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first but returned only after all six fields are set, so a failed
    // lookup ends bind without handing one out.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup; the quoted text names the field it serves so a missing id can be traced
    // to it.
    view = finder.findRequiredView(source, R.id.tv_vip_title, "field 'tvVipTitle'");
    // castView's result type is inferred from the field being assigned, so each field gets its own
    // widget type.
    target.tvVipTitle = finder.castView(view, R.id.tv_vip_title, "field 'tvVipTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tvVipTime'");
    target.tvVipTime = finder.castView(view, R.id.tv_vip_time, "field 'tvVipTime'");
    view = finder.findRequiredView(source, R.id.iv_vip_crowm, "field 'ivVipCrowm'");
    target.ivVipCrowm = finder.castView(view, R.id.iv_vip_crowm, "field 'ivVipCrowm'");
    view = finder.findRequiredView(source, R.id.lv_vip_charge, "field 'lvVipCharge'");
    target.lvVipCharge = finder.castView(view, R.id.lv_vip_charge, "field 'lvVipCharge'");
    view = finder.findRequiredView(source, R.id.btn_vip_finish, "field 'btnVipFinish'");
    target.btnVipFinish = finder.castView(view, R.id.btn_vip_finish, "field 'btnVipFinish'");
    view = finder.findRequiredView(source, R.id.tv_vip_name, "field 'tvVipName'");
    target.tvVipName = finder.castView(view, R.id.tv_vip_name, "field 'tvVipName'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VipActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared unbinder keeps no target, so calling unbind twice fails here instead of touching
      // the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvVipTitle = null;
      target.tvVipTime = null;
      target.ivVipCrowm = null;
      target.lvVipCharge = null;
      target.btnVipFinish = null;
      target.tvVipName = null;
    }
  }
}
