/*
 * Wires the views of the logged-in profile layout into a FragmentMyLogin and later releases them.
 * bind looks up fourteen views by id in the given source, casts each one to its field's type and
 * stores it on the target, then returns an unbinder that holds that target. Calling unbind on that
 * unbinder sets the same fourteen fields back to null. Both halves must list the same fields, so a
 * field added to one must also be added to the other.
 */
package com.telrono.phone.tgly.activity.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class FragmentMyLogin$$ViewBinder<T extends FragmentMyLogin> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target; if a required
    // view is missing the lookup fails and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up a view that must exist in the layout, then casts it to the field's
    // declared type; the quoted field name is only text for the failure message when the id is
    // absent or the type does not match.
    view = finder.findRequiredView(source, R.id.lv_frag_mylogin_history_list, "field 'lvFragMylogHistoryList'");
    target.lvFragMylogHistoryList = finder.castView(view, R.id.lv_frag_mylogin_history_list, "field 'lvFragMylogHistoryList'");
    view = finder.findRequiredView(source, R.id.tv_frag_my_login_history_not, "field 'tvFragMyLoginHistoryNot'");
    target.tvFragMyLoginHistoryNot = finder.castView(view, R.id.tv_frag_my_login_history_not, "field 'tvFragMyLoginHistoryNot'");
    view = finder.findRequiredView(source, R.id.rl_frag_my_score, "field 'rlFragMyScore'");
    target.rlFragMyScore = finder.castView(view, R.id.rl_frag_my_score, "field 'rlFragMyScore'");
    view = finder.findRequiredView(source, R.id.rl_frag_my_info, "field 'rl_frag_my_info'");
    target.rl_frag_my_info = finder.castView(view, R.id.rl_frag_my_info, "field 'rl_frag_my_info'");
    view = finder.findRequiredView(source, R.id.rl_frag_my_login_set, "field 'rlFragMyLoginSet'");
    target.rlFragMyLoginSet = finder.castView(view, R.id.rl_frag_my_login_set, "field 'rlFragMyLoginSet'");
    view = finder.findRequiredView(source, R.id.tv_frag_my_login_name, "field 'tvFragMyLoginName'");
    target.tvFragMyLoginName = finder.castView(view, R.id.tv_frag_my_login_name, "field 'tvFragMyLoginName'");
    view = finder.findRequiredView(source, R.id.tv_frag_my_login_score, "field 'tvFragMyLoginScore'");
    target.tvFragMyLoginScore = finder.castView(view, R.id.tv_frag_my_login_score, "field 'tvFragMyLoginScore'");
    view = finder.findRequiredView(source, R.id.iv_frag_my_login_sex, "field 'ivFragMyLoginSex'");
    target.ivFragMyLoginSex = finder.castView(view, R.id.iv_frag_my_login_sex, "field 'ivFragMyLoginSex'");
    view = finder.findRequiredView(source, R.id.tv_frag_my_login_birth, "field 'tvFragMyLoginBirth'");
    target.tvFragMyLoginBirth = finder.castView(view, R.id.tv_frag_my_login_birth, "field 'tvFragMyLoginBirth'");
    view = finder.findRequiredView(source, R.id.tv_frag_my_login_vip, "field 'tvFragMyLoginVip'");
    target.tvFragMyLoginVip = finder.castView(view, R.id.tv_frag_my_login_vip, "field 'tvFragMyLoginVip'");
    view = finder.findRequiredView(source, R.id.rl_frag_my_vip, "field 'rlFragMyVip'");
    target.rlFragMyVip = finder.castView(view, R.id.rl_frag_my_vip, "field 'rlFragMyVip'");
    view = finder.findRequiredView(source, R.id.iv_frag_my_login_crowm, "field 'ivFragMyLoginCrowm'");
    target.ivFragMyLoginCrowm = finder.castView(view, R.id.iv_frag_my_login_crowm, "field 'ivFragMyLoginCrowm'");
    view = finder.findRequiredView(source, R.id.tv_frag_my_login_phone, "field 'tvFragMyLoginPhone'");
    target.tvFragMyLoginPhone = finder.castView(view, R.id.tv_frag_my_login_phone, "field 'tvFragMyLoginPhone'");
    view = finder.findRequiredView(source, R.id.iv_frag_my_crown, "field 'ivFragMyCrown'");
    target.ivFragMyCrown = finder.castView(view, R.id.iv_frag_my_crown, "field 'ivFragMyCrown'");
    return unbinder;
  }

  /**
   * This hook can be overridden so that a subclass binder returns its own unbinder that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FragmentMyLogin> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is a usage error, so it throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every view field that bind assigned, so the fragment no longer holds references to
     * the views once its layout is released.
     */
    protected void unbind(T target) {
      target.lvFragMylogHistoryList = null;
      target.tvFragMyLoginHistoryNot = null;
      target.rlFragMyScore = null;
      target.rl_frag_my_info = null;
      target.rlFragMyLoginSet = null;
      target.tvFragMyLoginName = null;
      target.tvFragMyLoginScore = null;
      target.ivFragMyLoginSex = null;
      target.tvFragMyLoginBirth = null;
      target.tvFragMyLoginVip = null;
      target.rlFragMyVip = null;
      target.ivFragMyLoginCrowm = null;
      target.tvFragMyLoginPhone = null;
      target.ivFragMyCrown = null;
    }
  }
}
