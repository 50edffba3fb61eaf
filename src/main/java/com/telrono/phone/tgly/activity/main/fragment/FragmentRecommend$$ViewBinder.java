/*
 * Wires FragmentRecommend's list and pull-to-refresh views by id and clears both fields again on
 * unbind. bind looks up each required view, casts it to its field's type and stores it. It returns
 * an unbinder that holds the target until unbind is called, which may happen only once.
 */
package com.telrono.phone.tgly.activity.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class FragmentRecommend$$ViewBinder<T extends FragmentRecommend> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_recommend_list, "field 'lvRecommendList'");
    target.lvRecommendList = finder.castView(view, R.id.lv_recommend_list, "field 'lvRecommendList'");
    view = finder.findRequiredView(source, R.id.sr_recommend_child, "field 'srRecommendChild'");
    target.srRecommendChild = finder.castView(view, R.id.sr_recommend_child, "field 'srRecommendChild'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentRecommend> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Must clear the same two fields that bind assigned.
      target.lvRecommendList = null;
      target.srRecommendChild = null;
    }
  }
}
