/*
 * Provides the bottom control bar for a detail-page video player. It holds play and full-screen
 * buttons, a seek bar with time labels, a thin progress bar shown while the bottom bar is hidden,
 * and back, tv, share and like containers. The player's ControlWrapper, handed in through attach,
 * must be set before callbacks or clicks arrive, since they call into it. The wrapper drives the
 * view through onPlayStateChanged, onPlayerStateChanged, onVisibilityChanged and setProgress,
 * while seek-bar touches and button clicks call back into the wrapper. isSeeking joins the two
 * directions: during a drag, progress updates are ignored so they don't move the thumb under the
 * finger.
 */
package com.yk.yikeshipin.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;
import com.yk.yikeshipin.R;

public class MDetailVodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener{
    /**
     * Set by attach; null until then.
     */
    protected ControlWrapper controlWrapper;

    private ImageView fullScreenButton;
    private ImageView playButton;
    private TextView currentTimeText;
    private TextView totalTimeText;
    private SeekBar seekBar;
    private LinearLayout bottomBar;
    private RelativeLayout bottomContainer;
    private RelativeLayout backContainer;
    private RelativeLayout tvContainer;
    private RelativeLayout shareContainer;
    private RelativeLayout likeContainer;
    private ProgressBar miniProgressBar;
    private ImageView likeButton;
    /**
     * Never changed in this class, so the thin progress bar takes over whenever the bottom bar
     * hides.
     */
    private boolean miniProgressEnabled = true;

    /**
     * 是否处于拖动进度条中
     */
    private boolean isSeeking;

    public MDetailVodControlView(@NonNull Context context) {
        super(context);

        // Starts hidden; onPlayStateChanged shows the view once the play state reaches 3.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        fullScreenButton = findViewById(R.id.iv_fullscreen);
        fullScreenButton.setOnClickListener(this);

        bottomBar = findViewById(R.id.ll_bottom_bar);
        bottomContainer = findViewById(R.id.bottom_container);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        currentTimeText = findViewById(R.id.tv_current_time);
        totalTimeText = findViewById(R.id.tv_total_time);

        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        miniProgressBar = findViewById(R.id.pb_progress);

        backContainer = findViewById(R.id.rel_back);

        tvContainer = findViewById(R.id.rel_tv);

        shareContainer = findViewById(R.id.rel_share);

        likeContainer = findViewById(R.id.rel_like);

        likeButton = findViewById(R.id.iv_like);

        // -2 is LayoutParams.WRAP_CONTENT, so on API 22 and lower the seek bar's height wraps its
        // content instead of using the layout's value.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = -2;
        }
    }

    public MDetailVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        fullScreenButton = findViewById(R.id.iv_fullscreen);
        fullScreenButton.setOnClickListener(this);

        bottomBar = findViewById(R.id.ll_bottom_bar);
        bottomContainer = findViewById(R.id.bottom_container);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        currentTimeText = findViewById(R.id.tv_current_time);
        totalTimeText = findViewById(R.id.tv_total_time);

        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        miniProgressBar = findViewById(R.id.pb_progress);

        backContainer = findViewById(R.id.rel_back);

        tvContainer = findViewById(R.id.rel_tv);

        shareContainer = findViewById(R.id.rel_share);

        likeContainer = findViewById(R.id.rel_like);

        likeButton = findViewById(R.id.iv_like);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = -2;
        }
    }

    public MDetailVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        fullScreenButton = findViewById(R.id.iv_fullscreen);
        fullScreenButton.setOnClickListener(this);

        bottomBar = findViewById(R.id.ll_bottom_bar);
        bottomContainer = findViewById(R.id.bottom_container);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        currentTimeText = findViewById(R.id.tv_current_time);
        totalTimeText = findViewById(R.id.tv_total_time);

        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        miniProgressBar = findViewById(R.id.pb_progress);

        backContainer = findViewById(R.id.rel_back);

        tvContainer = findViewById(R.id.rel_tv);

        shareContainer = findViewById(R.id.rel_share);

        likeContainer = findViewById(R.id.rel_like);

        likeButton = findViewById(R.id.iv_like);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = -2;
        }
    }

    private int getLayoutId() {
        return R.layout.m_layout_detail_vod_control_view;
    }

    /**
     * Adjusts the side containers from the state before toggling. When not yet in full screen
     * (about to enter), tv, share and like are hidden if the tv container was showing. When
     * already in full screen (about to leave), all three are shown. The toggle itself goes to the
     * wrapper, with the hosting Activity found from the context.
     */
    public void toggleFullScreenView() {
        if (!controlWrapper.isFullScreen()) {
            if (tvContainer.getVisibility() == VISIBLE) {
                tvContainer.setVisibility(GONE);
                shareContainer.setVisibility(GONE);
                likeContainer.setVisibility(GONE);
            }
        } else {
            tvContainer.setVisibility(VISIBLE);
            shareContainer.setVisibility(VISIBLE);
            likeContainer.setVisibility(VISIBLE);
        }

        Activity activity = PlayerUtils.scanForActivity(getContext());
        controlWrapper.toggleFullScreen(activity);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Exposes the like button and the four containers so code outside this view can act on them;
     * this class sets no listeners on them.
     */
    public ImageView getIv_like() {
        return likeButton;
    }

    public RelativeLayout getRel_back() {
        return backContainer;
    }

    public RelativeLayout getRel_like() {
        return likeContainer;
    }

    public RelativeLayout getRel_share() {
        return shareContainer;
    }

    public RelativeLayout getRel_tv() {
        return tvContainer;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_fullscreen) {
            toggleFullScreenView();
        } else if (id == R.id.iv_play) {
            controlWrapper.togglePlay();
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // A lock is handled as a hide and an unlock as a show, both without animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // States -1, 1, 2 and 8 hide the controller. State 3 selects the play button and shows the
        // controller, with either the bottom bar or the thin bar depending on whether the wrapper
        // reports the controls as showing, then starts progress updates. 4 unselects the button, 6
        // and 7 mirror isPlaying, and 0 and 5 hide the controller and zero both bars. Other values
        // change nothing.
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 3:
                playButton.setSelected(true);
                if (miniProgressEnabled) {
                    if (controlWrapper.isShowing()) {
                        miniProgressBar.setVisibility(GONE);
                        bottomBar.setVisibility(VISIBLE);
                        bottomContainer.setVisibility(VISIBLE);
                    } else {
                        bottomBar.setVisibility(GONE);
                        bottomContainer.setVisibility(GONE);
                        miniProgressBar.setVisibility(VISIBLE);
                    }
                } else {
                    bottomBar.setVisibility(GONE);
                    bottomContainer.setVisibility(GONE);
                }
                setVisibility(VISIBLE);

                controlWrapper.startProgress();
                break;
            case 4:
                playButton.setSelected(false);
                break;
            case 6:
            case 7:
                playButton.setSelected(controlWrapper.isPlaying());
                break;
            case 0:
            case 5:
                setVisibility(GONE);
                miniProgressBar.setProgress(0);
                miniProgressBar.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // 10 unselects and 11 selects the full-screen button; any player state then reapplies the
        // cutout padding below.
        switch (playerState) {
            case 10:
                fullScreenButton.setSelected(false);
                break;
            case 11:
                fullScreenButton.setSelected(true);
                break;
        }
        Activity activity = PlayerUtils.scanForActivity(getContext());
        // Padding changes only when the wrapper reports a cutout. Landscape pads the left edge by
        // the cutout height, reverse landscape pads the right edge, and portrait clears the
        // padding. Other orientations keep the previous padding.
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomBar.setPadding(0, 0, 0, 0);
                miniProgressBar.setPadding(0, 0, 0, 0);
                bottomContainer.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomBar.setPadding(cutoutHeight, 0, 0, 0);
                miniProgressBar.setPadding(cutoutHeight, 0, 0, 0);
                bottomContainer.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomBar.setPadding(0, 0, cutoutHeight, 0);
                miniProgressBar.setPadding(0, 0, cutoutHeight, 0);
                bottomContainer.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the label; setProgress moving the bar reports fromUser as false
        // and is ignored here.
        if (!fromUser) {
            return;
        }

        long duration = controlWrapper.getDuration();
        // Maps progress on the bar's scale to milliseconds in long arithmetic, so duration *
        // progress cannot overflow an int. Example: duration 120000, progress 250 and max 1000
        // give 30000.
        long newPosition = duration * progress / this.seekBar.getMax();
        if (currentTimeText != null) {
            currentTimeText.setText(PlayerUtils.stringForTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping progress updates and fade-out keeps the thumb and controls in place while the
        // finger is down; onStopTrackingTouch restarts both.
        isSeeking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // Same mapping as onProgressChanged, applied once on release, so the player seeks a single
        // time rather than on every drag step.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        controlWrapper.seekTo((int) newPosition);
        // The flag clears before startProgress so the restarted updates are applied again.
        isSeeking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
        // Full screen hides tv, share and like, while the inline layout shows them. The same
        // animation runs on both bottom views, and the thin bar hides while the full bar is up.
        if (isVisible) {
            if (controlWrapper.isFullScreen()) {
                tvContainer.setVisibility(GONE);
                shareContainer.setVisibility(GONE);
                likeContainer.setVisibility(GONE);
            } else {
                tvContainer.setVisibility(VISIBLE);
                shareContainer.setVisibility(VISIBLE);
                likeContainer.setVisibility(VISIBLE);
            }

            bottomBar.setVisibility(VISIBLE);
            bottomContainer.setVisibility(VISIBLE);

            if (animation != null) {
                bottomBar.startAnimation(animation);
                bottomContainer.startAnimation(animation);
            }

            if (miniProgressEnabled) {
                miniProgressBar.setVisibility(GONE);
            }
        } else {
            bottomBar.setVisibility(GONE);
            bottomContainer.setVisibility(GONE);
            if (animation != null) {
                bottomBar.startAnimation(animation);
                bottomContainer.startAnimation(animation);
            }
            if (miniProgressEnabled) {
                miniProgressBar.setVisibility(VISIBLE);
                // The thin bar fades in from transparent over 300 ms, independent of the animation
                // passed in.
                AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
                animation1.setDuration(300);
                miniProgressBar.startAnimation(animation1);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // During a drag the wrapper's updates are dropped so the thumb follows the finger.
        if (isSeeking) {
            return;
        }

        if (seekBar != null) {
            // A duration of 0 or less disables seeking. Multiplying by 1.0 keeps the division in
            // double; integer position / duration would give 0 for any position below duration.
            // Example: position 30000 of duration 120000 with max 1000 gives 250.
            if (duration > 0) {
                seekBar.setEnabled(true);
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                miniProgressBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }

            int percent = controlWrapper.getBufferedPercentage();
            // The buffered percentage times 10 becomes the secondary progress, so 40 gives 400.
            // From 95 up, both bars are filled to their max instead.
            if (percent >= 95) {
                seekBar.setSecondaryProgress(seekBar.getMax());
                miniProgressBar.setSecondaryProgress(miniProgressBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                miniProgressBar.setSecondaryProgress(percent * 10);
            }
        }
        if (currentTimeText != null) {
            currentTimeText.setText(PlayerUtils.stringForTime(position));
        }

        if (totalTimeText != null) {
            totalTimeText.setText(PlayerUtils.stringForTime(duration));
        }
    }
}
