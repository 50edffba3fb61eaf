/*
 * Binds FragmentMy's four ButterKnife fields, llFragMyRegister, lvFragMyHistoryList,
 * tvFragMyHistoryNot and llFragMyScore. bind looks each id up in source as a required view, casts
 * it to the field's type and assigns it, then returns an unbinder holding the target. The
 * unbinder's unbind sets all four fields to null and drops the target.
 */
package com.telrono.phone.tgly.activity.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class FragmentMy$$ViewBinder<T extends FragmentMy> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Lookups run in field order, so the first missing id stops binding, and the fields after it
    // stay as they were.
    view = finder.findRequiredView(source, R.id.ll_frag_my_register, "field 'llFragMyRegister'");
    target.llFragMyRegister = finder.castView(view, R.id.ll_frag_my_register, "field 'llFragMyRegister'");
    view = finder.findRequiredView(source, R.id.lv_frag_my_history_list, "field 'lvFragMyHistoryList'");
    target.lvFragMyHistoryList = finder.castView(view, R.id.lv_frag_my_history_list, "field 'lvFragMyHistoryList'");
    view = finder.findRequiredView(source, R.id.tv_frag_my_history_not, "field 'tvFragMyHistoryNot'");
    target.tvFragMyHistoryNot = finder.castView(view, R.id.tv_frag_my_history_not, "field 'tvFragMyHistoryNot'");
    view = finder.findRequiredView(source, R.id.ll_frag_my_score, "field 'llFragMyScore'");
    target.llFragMyScore = finder.castView(view, R.id.ll_frag_my_score, "field 'llFragMyScore'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FragmentMy> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound marker: the first call clears it, and a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llFragMyRegister = null;
      target.lvFragMyHistoryList = null;
      target.tvFragMyHistoryNot = null;
      target.llFragMyScore = null;
    }
  }
}
