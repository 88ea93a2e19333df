/*
 * Shows a 15-second countdown; when it runs out, the view requests a coin reward for ad play from
 * the server and pops up the coin amount. Ticks are Handler messages with code 0x1001 on the
 * Looper of the thread that builds the view. Each tick advances countdown, updates the text and
 * posts the next tick, until the 16th tick requests the reward and stops. A successful request
 * sets rewarded, which blocks further ticks until resetCountdown clears it. Pending request
 * subscriptions are cleared when the view is detached.
 */
package com.yk.yikeshipin.view.gold;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.network.RetrofitManager;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.util.JsonBodyUtils;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SmallAdVideoTimerView extends FrameLayout {
    private RelativeLayout rewardPopup;
    private TextView rewardCoinText;
    private TextView countdownText;
    /**
     * Runs the tick chain; each tick schedules the next one a second later.
     */
    private Handler timerHandler;

    Context context;

    /**
     * Ticks counted in the current round, from 0 to 16. It is 0 before the first tick and again
     * right after the reward request.
     */
    private int countdown = 0;
    /**
     * Set after a successful reward request; while true, both the tick handler and startCountdown
     * do nothing.
     */
    private boolean rewarded = false;
    /**
     * Collects request subscriptions so they can be cleared on detach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public SmallAdVideoTimerView(@NonNull Context context) {
        super(context);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_timer, this, true);
        rewardPopup = view.findViewById(R.id.reward_popup);
        rewardCoinText = view.findViewById(R.id.reward_coin_text);
        countdownText = view.findViewById(R.id.countdown_text);

        countdownText.setTextSize(18);
        countdown = 0;
        rewarded = false;
        // Starting text; the first tick keeps it at 15 (16 - 1).
        countdownText.setText("15");
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x1001) {
                    if (rewarded) return;
                    // Worked trace: tick 1 sets countdown to 1 and shows 15, tick 15 shows 1, and
                    // tick 16 shows 领取. The first tick is sent with no delay and the rest 1000 ms
                    // apart, so tick 16 arrives about 15 s after start.
                    countdown++;
                    // Clamps at 16 and switches to the smaller claim text.
                    if (countdown >= 16) {
                        countdownText.setTextSize(13);
                        countdownText.setText("领取");
                        countdown = 16;
                    } else if (countdown == 0) {
                        countdownText.setText("1");
                    } else {
                        countdownText.setText(16 - countdown + "");
                    }

                    // Stops the chain if the handler reference has been cleared.
                    if (timerHandler == null)
                        return;

                    // Resets countdown before requesting so a later start begins a fresh round.
                    // stopCountdown then removes any other queued tick.
                    if (countdown == 16) {
                        countdown = 0;
                        requestReward();
                        stopCountdown();
                    } else if (countdown > 16) {
                        countdown = 0;
                    } else {
                        // Schedules the next tick; this is the only place that keeps the chain
                        // alive.
                        timerHandler.sendEmptyMessageDelayed(0x1001, 1000);
                    }
                }
            }
        };

        this.context = context;
    }

    /**
     * Same setup as the single-argument constructor; the attribute set is only passed to the
     * superclass.
     */
    public SmallAdVideoTimerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_timer, this, true);
        rewardPopup = view.findViewById(R.id.reward_popup);
        rewardCoinText = view.findViewById(R.id.reward_coin_text);
        countdownText = view.findViewById(R.id.countdown_text);

        countdownText.setTextSize(18);
        countdown = 0;
        rewarded = false;
        countdownText.setText("15");
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Same tick logic as in the single-argument constructor.
                if (msg.what == 0x1001) {
                    if (rewarded) return;
                    countdown++;
                    if (countdown >= 16) {
                        countdownText.setTextSize(13);
                        countdownText.setText("领取");
                        countdown = 16;
                    } else if (countdown == 0) {
                        countdownText.setText("1");
                    } else {
                        countdownText.setText(16 - countdown + "");
                    }

                    if (timerHandler == null)
                        return;

                    if (countdown == 16) {
                        countdown = 0;
                        requestReward();
                        stopCountdown();
                    } else if (countdown > 16) {
                        countdown = 0;
                    } else {
                        timerHandler.sendEmptyMessageDelayed(0x1001, 1000);
                    }
                }
            }
        };

        this.context = context;
    }

    /**
     * Same setup as the single-argument constructor; the attributes and style are only passed to
     * the superclass.
     */
    public SmallAdVideoTimerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_video_timer, this, true);
        rewardPopup = view.findViewById(R.id.reward_popup);
        rewardCoinText = view.findViewById(R.id.reward_coin_text);
        countdownText = view.findViewById(R.id.countdown_text);

        countdownText.setTextSize(18);
        countdown = 0;
        rewarded = false;
        countdownText.setText("15");
        timerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0x1001) {
                    if (rewarded) return;
                    countdown++;
                    if (countdown >= 16) {
                        countdownText.setTextSize(13);
                        countdownText.setText("领取");
                        countdown = 16;
                    } else if (countdown == 0) {
                        countdownText.setText("1");
                    } else {
                        countdownText.setText(16 - countdown + "");
                    }

                    if (timerHandler == null)
                        return;

                    if (countdown == 16) {
                        countdown = 0;
                        requestReward();
                        stopCountdown();
                    } else if (countdown > 16) {
                        countdown = 0;
                    } else {
                        timerHandler.sendEmptyMessageDelayed(0x1001, 1000);
                    }
                }
            }
        };

        this.context = context;
    }

    // 创建弹窗动画
    private Animation createPopupAnimation(boolean show) {
        // For showing, scales from 0 to 1 on both axes; for hiding, from 1 to 0. Both pivot on the
        // view's centre.
        return createScaleAnimation(show ? 0f : 1f, show ? 1f : 0f, show ? 0f : 1f, show ? 1f : 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    // 创建缩放动画
    private Animation createScaleAnimation(float fromXScale, float toXScale, float fromYScale, float toYScale, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        Animation animation = new ScaleAnimation(fromXScale, toXScale, fromYScale, toYScale, pivotXType, pivotXValue, pivotYType, pivotYValue);
        animation.setDuration(360);
        return animation;
    }

    /**
     * Asks the server for the ad-play reward. It is skipped when the view is GONE or
     * UserSettings.isNormal is false, and the request body is built from an empty map.
     */
    private void requestReward() {
        if (getVisibility() == GONE)
            return;

        if (!UserSettings.isNormal(context))
            return;

        Map<String, Object> data = new HashMap<>();
        RequestBody body = JsonBodyUtils.buildJsonBody(data);
        Observable<BaseBean<GoldDoubleBean>> observable
                = RetrofitManager.getInstance().getApiService().playAdReward(body);
        RetrofitManager.getInstance().request(observable, new BaseObserver<>(new ResultCallback<GoldDoubleBean>() {
            @Override
            public void onSuccess(int code, GoldDoubleBean goldDoubleBean, String message) {
                countdownText.setText("已领");
                // From here on, ticks and startCountdown do nothing until resetCountdown clears
                // the flag.
                rewarded = true;
                //统计
                Map<String, Object> param = new HashMap<>();
                param.put("user", UserSettings.getUserId(context));
                EventReporter.reportEvent(context, "home_timer_ad", param);

                showRewardPopup(goldDoubleBean.getAdCoinNumber());
            }

            @Override
            public void onError(int code, String message) {
                // rewarded stays false and countdown was already reset to 0, so a later
                // startCountdown runs another full 15-second round.
                ToastUtils.showAppToast(message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Tracked so that onDetachedFromWindow can cancel a request still in flight.
                disposables.add(d);
            }
        }));
    }

    /**
     * Shows the reward popup for 2 s. A call made while it is still visible is ignored, so
     * overlapping rewards do not restart it.
     */
    private void showRewardPopup(int coin) {
        if (rewardPopup.getVisibility() == View.VISIBLE) {
            return;
        }

        rewardPopup.setVisibility(View.VISIBLE);
        Animation animation = createPopupAnimation(true);
        rewardPopup.setAnimation(animation);
        animation.start();

        rewardCoinText.setText("金币 +" + coin);

        // 显示2秒后隐藏弹窗
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rewardPopup.getVisibility() == GONE) return;
                Animation animation = createPopupAnimation(false);
                rewardPopup.setAnimation(animation);
                animation.start();
                rewardPopup.setVisibility(View.GONE);
            }
        }, 2000); // 2000毫秒后隐藏弹窗
    }

    /**
     * Starts ticking only if no reward is held, the view is not GONE and the handler exists. The
     * hasMessages check stops a second tick chain from starting, which would make the count run
     * twice as fast.
     */
    public void startCountdown() {
        if (rewarded) {
            return;
        }

        if (getVisibility() == GONE)
            return;

        if (timerHandler == null)
            return;

        if (timerHandler.hasMessages(0x1001))
            return;

        // Restores the normal text size for a fresh round, since tick 16 shrank it to 13.
        if (countdown == 0)
            countdownText.setTextSize(18);
        timerHandler.sendEmptyMessage(0x1001);
    }

    /**
     * Resets only the state and the text. Queued ticks are left alone, so a running countdown
     * carries on from 0.
     */
    public void resetCountdown() {
        countdownText.setText("15");
        countdownText.setTextSize(18);
        countdown = 0;
        rewarded = false;
    }

    /**
     * Drops any queued tick and posts one at once, keeping the current count, so the countdown
     * resumes rather than restarting. If a reward is held, that tick returns at once.
     */
    public void restartCountdown() {
        if (timerHandler == null)
            return;

        timerHandler.removeMessages(0x1001);
        if (!rewarded && countdown == 0)
            countdownText.setTextSize(18);
        timerHandler.sendEmptyMessage(0x1001);
    }

    /**
     * Keeps countdown as it is, so a later startCountdown carries on from the same second.
     */
    public void stopCountdown() {
        if (timerHandler == null)
            return;

        timerHandler.removeMessages(0x1001);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() disposes the tracked requests but leaves the container usable, so callbacks do
        // not touch the view after detach.
        disposables.clear();
    }
}
