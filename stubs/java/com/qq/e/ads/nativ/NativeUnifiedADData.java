package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Stand-in for one GDT self-rendered ad: a title, a text and a "video" that is a plain label in the media view.
 */
public class NativeUnifiedADData {
    private final int number;
    private transient NativeADMediaListener mediaListener;

    NativeUnifiedADData(int number) {
        this.number = number;
    }

    public String getTitle() {
        return "GDT stand-in advertiser " + number;
    }

    public String getDesc() {
        return "Stand-in ad " + number;
    }

    /** The stand-in tracks no clicks, so there is nothing to bind to the container. */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews) {
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        TextView label = new TextView(mediaView.getContext());
        label.setText("Video ad (GDT stand-in)");
        mediaView.removeAllViews();
        mediaView.addView(label);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoInit();
            listener.onVideoLoading();
            listener.onVideoReady();
            // No real video: its length is 0 ms.
            listener.onVideoLoaded(0);
            listener.onVideoStart();
        });
    }

    public void resume() {
        if (mediaListener != null) {
            mediaListener.onVideoResume();
        }
    }
}
