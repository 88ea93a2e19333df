package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for a Pangle splash ad: a plain labelled view that counts 3 s once shown; tapping it skips.
 */
public class TTSplashAd {
    /** Interaction type 2: the ad opens a page in the browser (4 would be an app download). */
    private static final int INTERACTION_BROWSER = 2;

    private final TextView view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    TTSplashAd(Context context) {
        view = new TextView(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Posted: the app sets the listener only after it has added this view.
                TTAdSdk.MAIN.post(() -> listener.onAdShow(view, INTERACTION_BROWSER));
                TTAdSdk.MAIN.postDelayed(timeOver, 3000);
            }
        };
        view.setText("Ad (Pangle stand-in) · tap to skip");
        view.setOnClickListener(v -> {
            TTAdSdk.MAIN.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_BROWSER;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Only download ads report to this listener; the stand-in's ad downloads nothing. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
