/*
 * Shows a circular countdown that, once started, advances one step per second and after every 32
 * steps runs a reward cycle for the current video. The cycle pulses the coin image, sends a reward
 * request carrying the video id, and, when the pulse ends, pops the tip image in and shrinks it
 * away later. The timer, the view state and the request subscriptions all belong to this view, so
 * callers set the video id, call startTimer and stopTimer, and call release when the view is done.
 * Tapping the view reports an event and posts to a shared bus channel.
 */
package com.yk.yikeshipin.view.gold;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.network.RetrofitManager;
import com.yk.yikeshipin.util.JsonBodyUtils;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.view.PulseAnimation;
import com.yk.yikeshipin.view.video.PercentCircleViewSmallList;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class TimerSmallViewCircleView extends FrameLayout {
    Context context;
    private PercentCircleViewSmallList progressView;
    private ImageView coinImage;
    private ImageView tipImage;
    private CompositeDisposable disposables;
    /**
     * Tick counter shown on the progress ring; it takes the values 1 to 31 and goes back to 0 on
     * the 32nd tick.
     */
    private int progress = 0;
    /**
     * Sent as video_id in each reward request, so it should be set before the counter first
     * reaches 32.
     */
    private int videoId;

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public TimerSmallViewCircleView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    /**
     * true gives a 0 to 1 scale (pop in) and false gives 1 to 0 (shrink out), both centred on the
     * view.
     */
    private Animation buildPopAnimation(boolean fromSmallToBig) {//播放pop动画
        float scaleX = fromSmallToBig ? 0f : 1f;
        float scaleX2 = fromSmallToBig ? 1f : 0.0f;
        float scaleY = fromSmallToBig ? 0f : 1f;
        float scaleY2 = fromSmallToBig ? 1f : 0.0f;
        Animation scaleAnimation = createScaleAnimation(scaleX, scaleX2, scaleY, scaleY2,
                //锚点为X相对自己，百分比50，Y相对自己百分比50
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        return scaleAnimation;
    }

    private Animation createScaleAnimation(float startScaleX, float endScaleX, float startScaleY,
                                           float endScaleY, int pivotXType, float pivotXValue,
                                           int pivotYType, float pivotYValue) {
        Animation anim = new ScaleAnimation(startScaleX, endScaleX, startScaleY, endScaleY,
                pivotXType, pivotXValue, pivotYType, pivotYValue);
        // The 360 ms here is the same 360 that begins the hide delay in flashView.
        anim.setDuration(360);
        return anim;
    }

    public TimerSmallViewCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public TimerSmallViewCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.yk.yikeshipin.R.styleable.AccountItem);
        typedArray.recycle();
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(com.yk.yikeshipin.R.layout.view_timer_card_small_circle, this, true);
        progressView = view.findViewById(com.yk.yikeshipin.R.id.progress);
        coinImage = view.findViewById(R.id.image);
        tipImage = view.findViewById(com.yk.yikeshipin.R.id.double_coin_tv);
        disposables = new CompositeDisposable();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTestEvent(context, "home_timer", null);
                // Posts an empty string on channel "7", and LiveData.setValue must run on the main
                // thread; listeners on that channel handle the tap.
                LiveDataBus.getInstance().getLiveData("7").setValue("");

            }
        });
    }


    private void requestDoubleGold(int videoId) {
        // When the view is gone or the user check fails, neither the animation nor the request
        // happens, but the timer keeps rescheduling itself.
        if (getVisibility() == View.GONE) return;
        if (!UserSettings.isNormal(context)) {
            return;
        }
        // The pulse starts before the request is sent, so it plays whatever the server replies.
        playEntryAnimation(coinImage);
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        RequestBody requestBody = JsonBodyUtils.buildJsonBody(map);
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance().getApiService().playFullscreenVideoReward(requestBody);
        BaseObserver<GoldDoubleBean> observer = new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put("user", UserSettings.getUserId(context));
                EventReporter.reportEvent(context, "home_timer_content", eventMap);

            }

            @Override
            public void onSubscribe(Disposable d) {
                // Tracking the subscription lets release() cancel a request that is still in
                // flight.
                disposables.add(d);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
        RetrofitManager.getInstance().request(observable, observer);

    }

    /**
     * If the view is already visible this returns at once, so a cycle that comes while the tip is
     * still showing does not restart its timing; otherwise the tip grows over 360 ms and shrinks
     * 1500 ms after showing (360 + 1140).
     */
    private void flashView(View viewToFlash) {
        if (viewToFlash.getVisibility() == View.VISIBLE) {
            return;
        } else {
            Animation animation = buildPopAnimation(true);
            viewToFlash.setVisibility(View.VISIBLE);
            viewToFlash.setAnimation(animation);
            animation.start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips the shrink if something else has already hidden the view.
                    if (viewToFlash.getVisibility() == View.GONE) {
                        return;
                    }
                    Animation animation = buildPopAnimation(false);
                    viewToFlash.setAnimation(animation);
                    animation.start();
                    viewToFlash.setVisibility(View.GONE);
                }
            }, 360 + 1140);
        }
    }

    /**
     * Runs a single PulseAnimation, and when it ends the tip image flashes, which ties the two
     * animations together.
     */
    private void playEntryAnimation(View view) {
        Animation animation = new PulseAnimation();
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flashView(tipImage);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {


            }
        });
        view.startAnimation(animation);
    }

     /**
      * Setting the handler to null turns startTimer and stopTimer into no-ops, and a tick already
      * queued runs once more without posting another; after this the timer cannot be restarted.
      */
     public void release() {

        timerHandler = null;
        if (disposables == null) return;
        disposables.dispose();
     }

    public void startTimer() {
        if (timerHandler == null) return;
        // Removing queued ticks first keeps a single chain running, so calling this twice does not
        // make the count go twice as fast; the first tick runs at once.
        timerHandler.removeMessages(0x1002);
        timerHandler.sendEmptyMessage(0x1002);
    }

    public void stopTimer() {
        if (timerHandler == null) return;
        timerHandler.removeMessages(0x1002);
    }

    /**
     * A Handler built with no Looper uses the looper of the thread that creates the view, and the
     * ticks run there. Example: progress 31 becomes 32, is reset to 0, the request fires and the
     * ring shows 0, so requests go out about every 32 seconds.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x1002:
                    progress += 1;
                    if (progress == 32) {
                        progress = 0;
                        requestDoubleGold(videoId);
                    }
                    progressView.setProgress(progress);
                    // This check ends the chain once release() has run.
                    if (timerHandler == null) return;
                    timerHandler.sendEmptyMessageDelayed(0x1002, 1000);
                    break;

            }
        }
    };

}
