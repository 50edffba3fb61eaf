/*
 * Connects eighteen view fields of VideoViewActivity to views in the inflated layout, and later
 * clears them. bind looks up each id through the Finder on the given source, casts the view to the
 * field's type, stores it in the field, and returns an InnerUnbinder that holds the target.
 * Calling unbind on that object nulls the same eighteen fields, and it may be called only once.
 * Binding has to happen before any code reads those fields.
 */
package com.telrono.phone.tgly.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telrono.phone.tgly.R;
import com.telrono.phone.tgly.activity.video.ijkplay.widget.IjkVideoView;
import com.telrono.phone.tgly.view.MoreTextView;

/**
 * Keeps no fields of its own, so one instance can bind any number of VideoViewActivity targets,
 * subclasses included.
 */
public class VideoViewActivity$$ViewBinder<T extends VideoViewActivity> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before the first lookup but is returned only if every lookup succeeds.
    // If a lookup fails partway, the fields assigned before it stay set on the target and nothing
    // can clear them.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, because each view is needed only until its field is
    // assigned.
    View view;
    // findRequiredView fails if the id is missing from the layout, and its error quotes the field
    // name. A view that is not the field's type fails at the assignment.
    view = finder.findRequiredView(source, R.id.vv_videovie, "field 'vvVideovie'");
    target.vvVideovie = finder.castView(view, R.id.vv_videovie, "field 'vvVideovie'");
    view = finder.findRequiredView(source, R.id.btn_video_pause, "field 'btnVideoPause'");
    target.btnVideoPause = finder.castView(view, R.id.btn_video_pause, "field 'btnVideoPause'");
    view = finder.findRequiredView(source, R.id.tv_video_timer, "field 'tvVideoTimer'");
    target.tvVideoTimer = finder.castView(view, R.id.tv_video_timer, "field 'tvVideoTimer'");
    view = finder.findRequiredView(source, R.id.sb_video, "field 'sbVideo'");
    target.sbVideo = finder.castView(view, R.id.sb_video, "field 'sbVideo'");
    view = finder.findRequiredView(source, R.id.btn_video_fullscreen, "field 'btnVideoFullscreen'");
    target.btnVideoFullscreen = finder.castView(view, R.id.btn_video_fullscreen, "field 'btnVideoFullscreen'");
    view = finder.findRequiredView(source, R.id.btn_video_list, "field 'btnVideoList'");
    target.btnVideoList = finder.castView(view, R.id.btn_video_list, "field 'btnVideoList'");
    view = finder.findRequiredView(source, R.id.rl_video_tool, "field 'rlVideoTool'");
    target.rlVideoTool = finder.castView(view, R.id.rl_video_tool, "field 'rlVideoTool'");
    view = finder.findRequiredView(source, R.id.iv_player_volume, "field 'ivPlayerVolume'");
    target.ivPlayerVolume = finder.castView(view, R.id.iv_player_volume, "field 'ivPlayerVolume'");
    view = finder.findRequiredView(source, R.id.tv_volume_percentage, "field 'tvVolumePercentage'");
    target.tvVolumePercentage = finder.castView(view, R.id.tv_volume_percentage, "field 'tvVolumePercentage'");
    view = finder.findRequiredView(source, R.id.rl_volume_layout, "field 'rlVolumeLayout'");
    target.rlVolumeLayout = finder.castView(view, R.id.rl_volume_layout, "field 'rlVolumeLayout'");
    view = finder.findRequiredView(source, R.id.tv_video_content, "field 'tvVideoContent'");
    target.tvVideoContent = finder.castView(view, R.id.tv_video_content, "field 'tvVideoContent'");
    view = finder.findRequiredView(source, R.id.lv_video_list, "field 'lvVideoList'");
    target.lvVideoList = finder.castView(view, R.id.lv_video_list, "field 'lvVideoList'");
    view = finder.findRequiredView(source, R.id.rl_video_root, "field 'rlVideoRoot'");
    target.rlVideoRoot = finder.castView(view, R.id.rl_video_root, "field 'rlVideoRoot'");
    view = finder.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoTitle'");
    target.tvVideoTitle = finder.castView(view, R.id.tv_video_title, "field 'tvVideoTitle'");
    view = finder.findRequiredView(source, R.id.rl_video, "field 'rlVideo'");
    target.rlVideo = finder.castView(view, R.id.rl_video, "field 'rlVideo'");
    view = finder.findRequiredView(source, R.id.tv_video_name, "field 'tvVideoName'");
    target.tvVideoName = finder.castView(view, R.id.tv_video_name, "field 'tvVideoName'");
    view = finder.findRequiredView(source, R.id.rl_video_top, "field 'rlVideoTop'");
    target.rlVideoTop = finder.castView(view, R.id.rl_video_top, "field 'rlVideoTop'");
    view = finder.findRequiredView(source, R.id.btn_video_finish, "field 'btnVideoFinish'");
    target.btnVideoFinish = finder.castView(view, R.id.btn_video_finish, "field 'btnVideoFinish'");
    // The caller keeps this object and calls unbind when the views are no longer used.
    return unbinder;
  }

  /**
   * Protected, so a subclass can return its own InnerUnbinder subtype, for example one whose
   * unbind(T) also clears fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target from bind until the first unbind, and uses it as a marker that unbinding has
   * not yet run.
   */
  protected static class InnerUnbinder<T extends VideoViewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbinding has already run, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity held by this unbinder and makes any later
      // call fail at the check above.
      target = null;
    }

    /**
     * Must list exactly the fields that bind assigns. A field added in bind but not here would
     * keep its view after unbinding. The order of the assignments does not matter.
     */
    protected void unbind(T target) {
      target.vvVideovie = null;
      target.btnVideoPause = null;
      target.tvVideoTimer = null;
      target.sbVideo = null;
      target.btnVideoFullscreen = null;
      target.btnVideoList = null;
      target.rlVideoTool = null;
      target.ivPlayerVolume = null;
      target.tvVolumePercentage = null;
      target.rlVolumeLayout = null;
      target.tvVideoContent = null;
      target.lvVideoList = null;
      target.rlVideoRoot = null;
      target.tvVideoTitle = null;
      target.rlVideo = null;
      target.tvVideoName = null;
      target.rlVideoTop = null;
      target.btnVideoFinish = null;
    }
  }
}
