package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for a GDT splash ad: shows a plain labelled view, ticks down 5 s, then dismisses (or at once on the skip view);
 * it stops when its activity is destroyed.
 */
public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final SplashADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private long millisLeft = 5000;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The splash belongs to its activity: it stops once that is gone.
            if (activity.isDestroyed()) {
                return;
            }
            if (millisLeft <= 0) {
                dismiss();
                return;
            }
            listener.onADTick(millisLeft);
            millisLeft -= 1000;
            main.postDelayed(this, 1000);
        }
    };

    /** The stand-in's ad arrives at once, so fetchDelay (the fetch time limit) never runs out. */
    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        main.post(() -> {
            // Expires like a fetched splash: half an hour on the elapsedRealtime clock.
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            TextView ad = new TextView(container.getContext());
            ad.setText("Ad (GDT stand-in)");
            container.addView(ad);
            skipView.setOnClickListener(v -> dismiss());
            listener.onADPresent();
            listener.onADExposure();
            tick.run();
        });
    }

    private void dismiss() {
        main.removeCallbacks(tick);
        skipView.setOnClickListener(null);
        listener.onADDismissed();
    }
}
