/*
 * Links eleven fields of ScoreActivity to the views in its layout and returns an object that
 * clears those links. bind fetches each required view by id, casts it to the field's type and
 * assigns it. The nested InnerUnbinder remembers the activity, and its single allowed unbind call
 * sets every one of those fields back to null.
 */
package com.telrono.phone.tgly.activity.score;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;

public class ScoreActivity$$ViewBinder<T extends ScoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder
    // supplies the object returned at the end.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not found in the source, so
    // every one of these views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    target.btnIncludeFinish = finder.castView(view, R.id.btn_include_finish, "field 'btnIncludeFinish'");
    view = finder.findRequiredView(source, R.id.tv_include_title, "field 'tvIncludeTitle'");
    target.tvIncludeTitle = finder.castView(view, R.id.tv_include_title, "field 'tvIncludeTitle'");
    view = finder.findRequiredView(source, R.id.tv_score_name, "field 'tvScoreName'");
    target.tvScoreName = finder.castView(view, R.id.tv_score_name, "field 'tvScoreName'");
    view = finder.findRequiredView(source, R.id.iv_score_crown, "field 'ivScoreCrown'");
    target.ivScoreCrown = finder.castView(view, R.id.iv_score_crown, "field 'ivScoreCrown'");
    view = finder.findRequiredView(source, R.id.tv_score_total, "field 'tvScoreTotal'");
    target.tvScoreTotal = finder.castView(view, R.id.tv_score_total, "field 'tvScoreTotal'");
    view = finder.findRequiredView(source, R.id.rl_score_bill, "field 'rlScoreBill'");
    target.rlScoreBill = finder.castView(view, R.id.rl_score_bill, "field 'rlScoreBill'");
    view = finder.findRequiredView(source, R.id.btn_score_video, "field 'btnScoreVideo'");
    target.btnScoreVideo = finder.castView(view, R.id.btn_score_video, "field 'btnScoreVideo'");
    view = finder.findRequiredView(source, R.id.btn_score_online, "field 'btnScoreOnline'");
    target.btnScoreOnline = finder.castView(view, R.id.btn_score_online, "field 'btnScoreOnline'");
    view = finder.findRequiredView(source, R.id.tv_score_online, "field 'tvScoreOnline'");
    target.tvScoreOnline = finder.castView(view, R.id.tv_score_online, "field 'tvScoreOnline'");
    view = finder.findRequiredView(source, R.id.tv_score_video, "field 'tvScoreVideo'");
    target.tvScoreVideo = finder.castView(view, R.id.tv_score_video, "field 'tvScoreVideo'");
    view = finder.findRequiredView(source, R.id.tv_score_sign, "field 'tvScoreSign'");
    target.tvScoreSign = finder.castView(view, R.id.tv_score_sign, "field 'tvScoreSign'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder subclass with extra clearing.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity only between bind and unbind.
   */
  protected static class InnerUnbinder<T extends ScoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled below, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so a view added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.btnIncludeFinish = null;
      target.tvIncludeTitle = null;
      target.tvScoreName = null;
      target.ivScoreCrown = null;
      target.tvScoreTotal = null;
      target.rlScoreBill = null;
      target.btnScoreVideo = null;
      target.btnScoreOnline = null;
      target.tvScoreOnline = null;
      target.tvScoreVideo = null;
      target.tvScoreSign = null;
    }
  }
}
