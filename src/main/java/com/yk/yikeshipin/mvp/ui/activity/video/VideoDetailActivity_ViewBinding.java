/*
 * Connects VideoDetailActivity's view fields to the views of its layout and wires its click
 * handling. The constructor looks up each view by id in the given root and assigns it to the
 * matching activity field. For nine clickable views it also installs a debounced listener that
 * forwards to the activity's single onViewClicked(View). Those nine views are kept in this
 * object's own fields so unbind can later detach their listeners and clear every activity field,
 * which may happen only once.
 */
package com.yk.yikeshipin.mvp.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.view.CommentDetailView;
import com.yk.yikeshipin.view.SpannableFoldTextView;
import com.yk.yikeshipin.view.gold.TimerPercentCircleView;
import com.yk.yikeshipin.view.video.CastScreenView;
import com.yk.yikeshipin.view.video.MyDKDetailVideoView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private VideoDetailActivity target;

  /**
   * Each of these View fields keeps one clickable view that received a listener, so unbind can
   * remove that listener. This includes the tv_comment view, which has no activity field.
   */
  private View viewPhoto;

  private View viewFollowAction;

  private View viewLikeTimes;

  private View viewCommentTimes;

  private View viewCommentDown;

  private View viewCommentShare;

  private View viewCommentDetail;

  private View viewShare;

  private View viewClickOnly;

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    // Binding runs in one pass on the UI thread. If a required id is missing from source, or a
    // view has the wrong class, Butter Knife throws, and the quoted description names the field or
    // method in the error message. The layout and these ids must therefore stay in sync.
    this.target = target;

    View view;
    target.vewStubVideo = Utils.findRequiredViewAsType(source, R.id.vew_stub_video, "field 'vewStubVideo'", LinearLayout.class);
    // A view that is both a field and a click target is fetched untyped first and then cast. The
    // same View object can then be stored in viewPhoto and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onViewClicked'");
    target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    viewPhoto = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap reaches onViewClicked once. Every listener here calls
    // the same method, which must tell the views apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow_action, "field 'mTvFollowAction' and method 'onViewClicked'");
    target.mTvFollowAction = Utils.castView(view, R.id.tv_follow_action, "field 'mTvFollowAction'", TextView.class);
    viewFollowAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'mTvVideoType'", TextView.class);
    target.mTvVideoPlayTimes = Utils.findRequiredViewAsType(source, R.id.tv_video_play_times, "field 'mTvVideoPlayTimes'", TextView.class);
    target.mTvVideoDec = Utils.findRequiredViewAsType(source, R.id.tv_video_dec, "field 'mTvVideoDec'", SpannableFoldTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like_times, "field 'mTvLikeTimes' and method 'onViewClicked'");
    target.mTvLikeTimes = Utils.castView(view, R.id.tv_like_times, "field 'mTvLikeTimes'", TextView.class);
    viewLikeTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_times, "field 'mTvCommentTimes' and method 'onViewClicked'");
    target.mTvCommentTimes = Utils.castView(view, R.id.tv_comment_times, "field 'mTvCommentTimes'", TextView.class);
    viewCommentTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_down, "field 'mTvCommentDown' and method 'onViewClicked'");
    target.mTvCommentDown = Utils.castView(view, R.id.tv_comment_down, "field 'mTvCommentDown'", TextView.class);
    viewCommentDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_share, "field 'mTvCommentShare' and method 'onViewClicked'");
    target.mTvCommentShare = Utils.castView(view, R.id.tv_comment_share, "field 'mTvCommentShare'", TextView.class);
    viewCommentShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerVideoList = Utils.findRequiredViewAsType(source, R.id.recycler_video_list, "field 'mRecyclerVideoList'", RecyclerView.class);
    target.mRecyclerLikeList = Utils.findRequiredViewAsType(source, R.id.recycler_like_list, "field 'mRecyclerLikeList'", RecyclerView.class);
    target.mRecyclerAboutVideo = Utils.findRequiredViewAsType(source, R.id.recycler_about_video, "field 'mRecyclerAboutVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_comment_detail, "field 'mViewCommentDetail' and method 'onViewClicked'");
    target.mViewCommentDetail = Utils.castView(view, R.id.view_comment_detail, "field 'mViewCommentDetail'", CommentDetailView.class);
    viewCommentDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_gu = Utils.findRequiredViewAsType(source, R.id.ll_gu, "field 'll_gu'", LinearLayout.class);
    target.mBottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'mBottom'", ConstraintLayout.class);
    target.mMyDKDetailVideoView = Utils.findRequiredViewAsType(source, R.id.player_video_detail, "field 'mMyDKDetailVideoView'", MyDKDetailVideoView.class);
    target.mTimerCircle = Utils.findRequiredViewAsType(source, R.id.timer_circle, "field 'mTimerCircle'", TimerPercentCircleView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCastScreenView = Utils.findRequiredViewAsType(source, R.id.cast_view, "field 'mCastScreenView'", CastScreenView.class);
    // tv_comment is bound for its click only and no activity field receives it. viewClickOnly is
    // therefore the sole reference used to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    viewClickOnly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the binding exactly once. The target is taken and nulled before anything else, so a
   * second call throws IllegalStateException instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds its views after
    // unbinding.
    target.vewStubVideo = null;
    target.mIvPhoto = null;
    target.mTvUserName = null;
    target.mTvTime = null;
    target.mTvFollowAction = null;
    target.mTvVideoTitle = null;
    target.mTvVideoType = null;
    target.mTvVideoPlayTimes = null;
    target.mTvVideoDec = null;
    target.mTvLikeTimes = null;
    target.mTvCommentTimes = null;
    target.mTvCommentDown = null;
    target.mTvCommentShare = null;
    target.mRecyclerVideoList = null;
    target.mRecyclerLikeList = null;
    target.mRecyclerAboutVideo = null;
    target.mViewCommentDetail = null;
    target.ll_gu = null;
    target.mBottom = null;
    target.mMyDKDetailVideoView = null;
    target.mTimerCircle = null;
    target.tv_share = null;
    target.mCastScreenView = null;

    // Each anonymous listener captures the activity, so a listener left on a view would keep the
    // activity reachable from that view. The listeners are removed first, and then the stored
    // views are dropped too.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewFollowAction.setOnClickListener(null);
    viewFollowAction = null;
    viewLikeTimes.setOnClickListener(null);
    viewLikeTimes = null;
    viewCommentTimes.setOnClickListener(null);
    viewCommentTimes = null;
    viewCommentDown.setOnClickListener(null);
    viewCommentDown = null;
    viewCommentShare.setOnClickListener(null);
    viewCommentShare = null;
    viewCommentDetail.setOnClickListener(null);
    viewCommentDetail = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewClickOnly.setOnClickListener(null);
    viewClickOnly = null;
  }
}
