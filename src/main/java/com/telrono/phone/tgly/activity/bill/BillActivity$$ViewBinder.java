/*
 * Binds the five views of BillActivity by resource id into its package-visible fields and returns
 * an unbinder that clears them again. bind looks up each view as required and casts it to the
 * field's type, then returns the unbinder built by createUnbinder, which a subclass can override.
 * The unbinder drops its target after the first unbind, so a second call throws instead of
 * clearing twice.
 */
package com.telrono.phone.tgly.activity.bill;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class BillActivity$$ViewBinder<T extends BillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView makes the Finder fail when the id is absent from the source; the quoted
    // field name only labels that failure.
    view = finder.findRequiredView(source, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    target.btnIncludeFinish = finder.castView(view, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    view = finder.findRequiredView(source, R.id.tv_include_title, "field 'tvIncludeTitle'");
    target.tvIncludeTitle = finder.castView(view, R.id.tv_include_title, "field 'tvIncludeTitle'");
    view = finder.findRequiredView(source, R.id.lv_bill_list, "field 'lvBillList'");
    target.lvBillList = finder.castView(view, R.id.lv_bill_list, "field 'lvBillList'");
    view = finder.findRequiredView(source, R.id.sr_bill, "field 'srBill'");
    target.srBill = finder.castView(view, R.id.sr_bill, "field 'srBill'");
    view = finder.findRequiredView(source, R.id.tv_bill_score_total, "field 'tvBillScoreTotal'");
    target.tvBillScoreTotal = finder.castView(view, R.id.tv_bill_score_total, "field 'tvBillScoreTotal'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @SuppressWarnings("UnusedParameters")
  protected static class InnerUnbinder<T extends BillActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that nulls every bound field so the activity stops holding references to
     * its views.
     */
    protected void unbind(T target) {
      target.btnIncludeFinish = null;
      target.tvIncludeTitle = null;
      target.lvBillList = null;
      target.srBill = null;
      target.tvBillScoreTotal = null;
    }
  }
}
