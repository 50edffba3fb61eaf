/*
 * Connects BirthActivity's three annotated view fields to the views found by id in the given
 * source when bind is called. It clears those same fields when the returned unbinder's unbind is
 * called. findRequiredView fails when an id is absent, so the layout must contain all three views.
 */
package com.telrono.phone.tgly.activity.birth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class BirthActivity$$ViewBinder<T extends BirthActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so it holds the target that the fields are
        // written into.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_birth_name, "field 'tvBirthName'");
        target.tvBirthName = finder.castView(view, R.id.tv_birth_name, "field 'tvBirthName'");
        view = finder.findRequiredView(source, R.id.iv_birth_left, "field 'ivBirthLeft'");
        target.ivBirthLeft = finder.castView(view, R.id.iv_birth_left, "field 'ivBirthLeft'");
        view = finder.findRequiredView(source, R.id.iv_birth_right, "field 'ivBirthRight'");
        target.ivBirthRight = finder.castView(view, R.id.iv_birth_right, "field 'ivBirthRight'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BirthActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, because target is set to null after the first call
            // clears the fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Subclasses can override this to clear extra fields while the final unbind keeps the null
         * check and reset.
         */
        protected void unbind(T target) {
            target.tvBirthName = null;
            target.ivBirthLeft = null;
            target.ivBirthRight = null;
        }
    }
}
