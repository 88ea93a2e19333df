/*
 * Shows a circular progress that advances one step per second and reports the current video to the
 * server each time 32 ticks are reached. Ticks are Handler messages with code 0x1001. Each tick
 * increments seconds, passes it to the PercentCircleView and schedules the next tick a second
 * later. setVideoId supplies the id sent with each report, and release ends the tick chain and
 * disposes pending requests. Tapping the view finishes the top activity and posts an empty value
 * on the LiveDataBus entry keyed "7".
 */
package com.yk.yikeshipin.view.gold;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.network.RetrofitManager;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.JsonBodyUtils;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.PercentCircleView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 带进度的计时控件
 */
public class TimerPercentCircleView extends FrameLayout {
    private PercentCircleView progressView;

    /**
     * Tick count in the current cycle, from 0 to 31; it is also the value shown as progress.
     */
    private int seconds = 0;

    private int videoId;

    private CompositeDisposable disposables;

    Context context;
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0x1001) {
                seconds++;

                // Worked trace: ticks 1–31 show progress 1–31. Tick 32 resets seconds to 0, sends
                // the report and shows 0, so the circle starts over.
                if (seconds == 32) {
                    seconds = 0;
                    reportVideo(videoId);
                }

                progressView.setProgress(seconds);
                // After release() the handler reference is null, so the chain ends here instead of
                // rescheduling.
                if (timerHandler == null)
                    return;

                timerHandler.sendEmptyMessageDelayed(0x1001, 1000);
            }
        }
    };

    /**
     * Nulling the handler stops the chain at its next tick and makes startCountdown and
     * stopCountdown return early. Disposing the composite cancels pending requests, and RxJava
     * disposes any subscription added to it afterwards.
     */
    public void release() {
        timerHandler = null;

        if (disposables == null)
            return;

        disposables.dispose();
    }

    public TimerPercentCircleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TimerPercentCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    public TimerPercentCircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AccountItem);
        array.recycle();
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_timer_percent, this, true);
        progressView = view.findViewById(R.id.progress_view);

        this.context = context;
        disposables = new CompositeDisposable();

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack activityStack = ActivityStack.getInstance();
                activityStack.finishTop();
                LiveDataBus.getInstance().getLiveData("7").setValue("");
            }
        });
    }

    /**
     * Sends the current video id for the watch reward; both outcomes are ignored. It is skipped
     * when the view is GONE or UserSettings.isNormal is false.
     */
    private void reportVideo(int videoId) {
        if (getVisibility() == GONE)
            return;

        if (!UserSettings.isNormal(context))
            return;

        Map<String, Object> data = new HashMap<>();
        data.put("video_id", videoId);
        RequestBody body = JsonBodyUtils.buildJsonBody(data);
        Observable<BaseBean<GoldDoubleBean>> observable
                = RetrofitManager.getInstance().getApiService().playVideoReward(body);
        RetrofitManager.getInstance().request(observable, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object o, String message) {

            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }
        }));
    }

    /**
     * Removes any queued tick before posting one at once, so only one chain runs. seconds is not
     * reset, so the progress resumes where it was.
     */
    public void startCountdown() {
        if (getVisibility() == GONE)
            return;

        if (timerHandler == null)
            return;

        timerHandler.removeMessages(0x1001);
        timerHandler.sendEmptyMessage(0x1001);
    }

    /**
     * Queued ticks are removed even if the view is already GONE.
     */
    public void stopCountdown() {
        if (getVisibility() == GONE) {
            if (timerHandler != null)
                timerHandler.removeMessages(0x1001);
            return;
        }

        if (timerHandler == null)
            return;

        timerHandler.removeMessages(0x1001);
    }

    /**
     * Used by the next report; set it before 32 ticks have passed so the right video is sent.
     */
    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
