package com.yk.yikeshipin.view;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "get code" view after an SMS code was requested: the view shows the seconds
 * left and cannot be tapped until the time is up, then gets its text back.
 */
public class CaptchaCountDownTimer extends CountDownTimer {

    private final TextView target;
    private final Activity activity;
    private final CharSequence text;

    public CaptchaCountDownTimer(long millisInFuture, long countDownInterval, TextView target, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.target = target;
        this.activity = activity;
        this.text = target.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.isFinishing()) {
            cancel();
            return;
        }
        target.setEnabled(false);
        target.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        target.setEnabled(true);
        target.setText(text);
    }
}
