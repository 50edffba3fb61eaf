/*
 * Binds FragmentClassifyChild's lvClassifyChildList and srClassifyChild for ButterKnife: bind
 * finds each id in source as a required view, casts it to the field's type and assigns it, then
 * returns an unbinder holding the target. That unbinder's unbind clears both fields and forgets
 * the target, so a second call throws IllegalStateException. createUnbinder and unbind(T) are
 * protected, so a subclass can extend either step.
 */
package com.telrono.phone.tgly.activity.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class FragmentClassifyChild$$ViewBinder<T extends FragmentClassifyChild> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.lv_classify_child_list, "field 'lvClassifyChildList'");
    target.lvClassifyChildList = finder.castView(view, R.id.lv_classify_child_list, "field 'lvClassifyChildList'");
    view = finder.findRequiredView(source, R.id.sr_classify_child, "field 'srClassifyChild'");
    target.srClassifyChild = finder.castView(view, R.id.sr_classify_child, "field 'srClassifyChild'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends FragmentClassifyChild> implements Unbinder {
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

    protected void unbind(T target) {
      target.lvClassifyChildList = null;
      target.srClassifyChild = null;
    }
  }
}
