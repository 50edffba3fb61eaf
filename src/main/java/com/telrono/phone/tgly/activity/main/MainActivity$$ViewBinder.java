/*
 * Connects MainActivity's ten view fields to the views with matching ids under a given source, and
 * returns an unbinder that sets those fields back to null. bind must run after the layout holding
 * these ids is in place, and the unbinder can be used only once.
 */
package com.telrono.phone.tgly.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first with the same target, so an override of createUnbinder can
        // supply its own subclass.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair looks up a view by id and fails with an exception quoting the field
        // description if the view is absent. It then casts the view to the field's declared type,
        // so a view of another type also fails here.
        view = finder.findRequiredView(source, R.id.tv_main_name, "field 'tvMainName'");
        target.tvMainName = finder.castView(view, R.id.tv_main_name, "field 'tvMainName'");
        view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
        target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
        view = finder.findRequiredView(source, R.id.rb_main_recommend, "field 'rbMainRecommend'");
        target.rbMainRecommend = finder.castView(view, R.id.rb_main_recommend, "field 'rbMainRecommend'");
        view = finder.findRequiredView(source, R.id.rb_main_classify, "field 'rbMainClassify'");
        target.rbMainClassify = finder.castView(view, R.id.rb_main_classify, "field 'rbMainClassify'");
        view = finder.findRequiredView(source, R.id.rb_main_my, "field 'rbMainMy'");
        target.rbMainMy = finder.castView(view, R.id.rb_main_my, "field 'rbMainMy'");
        view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
        target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
        view = finder.findRequiredView(source, R.id.tv_main_recommend, "field 'tvMainRecommend'");
        target.tvMainRecommend = finder.castView(view, R.id.tv_main_recommend, "field 'tvMainRecommend'");
        view = finder.findRequiredView(source, R.id.tv_main_classify, "field 'tvMainClassify'");
        target.tvMainClassify = finder.castView(view, R.id.tv_main_classify, "field 'tvMainClassify'");
        view = finder.findRequiredView(source, R.id.tv_main_my, "field 'tvMainMy'");
        target.tvMainMy = finder.castView(view, R.id.tv_main_my, "field 'tvMainMy'");
        view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
        target.rlMain = finder.castView(view, R.id.rl_main, "field 'rlMain'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.telrono.phone.tgly.activity.main.MainActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws because target was cleared by the first call; clearing it
            // also drops this object's reference to the activity.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls the same ten fields that bind set, so the activity no longer holds the views.
         */
        protected void unbind(T target) {
            target.tvMainName = null;
            target.llMain = null;
            target.rbMainRecommend = null;
            target.rbMainClassify = null;
            target.rbMainMy = null;
            target.rgMain = null;
            target.tvMainRecommend = null;
            target.tvMainClassify = null;
            target.tvMainMy = null;
            target.rlMain = null;
        }
    }
}
