/*
 * Connects ForgetPasswordActivity's six annotated view fields to the views found by id in the
 * source, covering the shared title bar and the phone and code form. It clears those fields on
 * unbind. castView casts each found view to the field's declared type, so tv_forget_next must be a
 * StrokeTextView in the layout.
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
import com.telrono.phone.tgly.view.StrokeTextView;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Creating the unbinder first lets the same target be cleared later through the returned
        // object.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The finish button and title come from the included title bar, so that include must be in
        // the layout for these lookups to succeed.
        view = finder.findRequiredView(source, R.id.btn_include_finish, "field 'btnIncludeFinish'");
        target.btnIncludeFinish = finder.castView(view, R.id.btn_include_finish, "field 'btnIncludeFinish'");
        view = finder.findRequiredView(source, R.id.tv_include_title, "field 'tvIncludeTitle'");
        target.tvIncludeTitle = finder.castView(view, R.id.tv_include_title, "field 'tvIncludeTitle'");
        view = finder.findRequiredView(source, R.id.ed_forget_num, "field 'edForgetNum'");
        target.edForgetNum = finder.castView(view, R.id.ed_forget_num, "field 'edForgetNum'");
        view = finder.findRequiredView(source, R.id.tv_forget_code, "field 'tvForgetCode'");
        target.tvForgetCode = finder.castView(view, R.id.tv_forget_code, "field 'tvForgetCode'");
        view = finder.findRequiredView(source, R.id.ed_forget_code, "field 'edForgetCode'");
        target.edForgetCode = finder.castView(view, R.id.ed_forget_code, "field 'edForgetCode'");
        view = finder.findRequiredView(source, R.id.tv_forget_next, "field 'tvForgetNext'");
        // The last lookup must be a StrokeTextView; a plain TextView under this id makes castView
        // fail at bind time.
        target.tvForgetNext = finder.castView(view, R.id.tv_forget_next, "field 'tvForgetNext'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ForgetPasswordActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, since the stored target is nulled after the fields are
            // cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Overridable hook that nulls every field bound above; a field added to bind must also be
         * cleared here.
         */
        protected void unbind(T target) {
            target.btnIncludeFinish = null;
            target.tvIncludeTitle = null;
            target.edForgetNum = null;
            target.tvForgetCode = null;
            target.edForgetCode = null;
            target.tvForgetNext = null;
        }
    }
}
