/*
 * A minimal control component for a list player, made of a thin progress bar inflated from its own
 * layout. The ControlWrapper set in attach is used on play state 3, on seek-bar touches and on
 * player-state changes, so attach must come first. Play states -1, 1, 2 and 8 hide the view, 3
 * shows it and starts progress updates, and 0 and 5 hide it and zero the thin bar. isSeeking is
 * set and cleared by the seek-bar touch callbacks and makes setProgress return early.
 */
package com.yk.yikeshipin.view.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;
import com.yk.yikeshipin.R;

public class MSmallListVodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener{
    protected ControlWrapper controlWrapper;

    private ProgressBar miniProgressBar;
    /**
     * Never changed in this class, so the thin bar is shown whenever the conditions below hold.
     */
    private boolean miniProgressEnabled = true;

    /**
     * 是否处于拖动进度条中
     */
    private boolean isSeeking;

    public MSmallListVodControlView(@NonNull Context context) {
        super(context);

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        miniProgressBar = findViewById(R.id.pb_progress);
    }

    public MSmallListVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        miniProgressBar = findViewById(R.id.pb_progress);
    }

    public MSmallListVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        miniProgressBar = findViewById(R.id.pb_progress);
    }

    private int getLayoutId() {
        return R.layout.m_layout_smalllist_vod_control_view;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // A lock is handled as a hide and an unlock as a show, without animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case -1:
            case 1:
            case 2:
            case 8:
                setVisibility(GONE);
                break;
            case 3:
                if (miniProgressEnabled) {
                    // The thin bar is made visible only while the wrapper reports the controls as
                    // hidden; otherwise its visibility is left as it was.
                    if (!controlWrapper.isShowing()) {
                        miniProgressBar.setVisibility(VISIBLE);
                    }
                }
                setVisibility(VISIBLE);

                controlWrapper.startProgress();
                break;
            case 0:
            case 5:
                setVisibility(GONE);
                miniProgressBar.setProgress(0);
                miniProgressBar.setSecondaryProgress(0);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && controlWrapper.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            int cutoutHeight = controlWrapper.getCutoutHeight();
            // On cutout devices, landscape pads the thin bar's left edge by the cutout height and
            // reverse landscape pads its right edge.
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                miniProgressBar.setPadding(cutoutHeight, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                miniProgressBar.setPadding(0, 0, cutoutHeight, 0);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        controlWrapper.getDuration();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses progress updates and the controls' fade-out during a drag; onStopTrackingTouch
        // restarts both.
        isSeeking = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
        // Only the hide case acts: the thin bar fades in over 300 ms, and a show leaves it as it
        // is.
        if (!isVisible) {
            if (miniProgressEnabled) {
                miniProgressBar.setVisibility(VISIBLE);
                AlphaAnimation animation1 = new AlphaAnimation(0f, 1f);
                animation1.setDuration(300);
                miniProgressBar.startAnimation(animation1);
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (isSeeking) {
            return;
        }

    }
}
