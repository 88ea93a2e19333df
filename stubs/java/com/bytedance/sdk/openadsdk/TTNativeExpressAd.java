package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for a Pangle express (template) ad: a plain labelled view whose "video" plays while it is on screen.
 */
public class TTNativeExpressAd {
    private final transient TextView view;
    private transient ExpressVideoAdListener videoListener;

    TTNativeExpressAd(Context context, int number) {
        view = new TextView(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                if (videoListener != null) {
                    videoListener.onVideoLoad();
                    videoListener.onVideoAdStartPlay();
                }
            }

            @Override
            protected void onDetachedFromWindow() {
                super.onDetachedFromWindow();
                if (videoListener != null) {
                    videoListener.onVideoAdPaused();
                }
            }
        };
        view.setText("Ad (Pangle stand-in) " + number);
    }

    public View getExpressAdView() {
        return view;
    }

    /** The plain view is ready as soon as it exists, so there is nothing left to render. */
    public void render() {
    }

    /** The stand-in's view holds no player that another video could interrupt. */
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoListener = listener;
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
