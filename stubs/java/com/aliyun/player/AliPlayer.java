package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;

import java.io.IOException;

/**
 * Stand-in for the Aliyun player: hands on to android.media.MediaPlayer and reports Aliyun's state codes.
 */
public class AliPlayer {
    private final Context context;
    private final MediaPlayer player = new MediaPlayer();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean autoPlay;
    private boolean loop;
    private boolean prepared;
    /** start() came before the source was prepared: play once it is. */
    private boolean startPending;
    private IPlayer.OnStateChangedListener stateListener;
    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnRenderingStartListener renderingStartListener;

    AliPlayer(Context context) {
        this.context = context;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            player.setLooping(loop);
            state(2);
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay || startPending) {
                start();
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START && renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
            return false;
        });
    }

    /** Like the player, reports a state change later, on the main thread. */
    private void state(int newState) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChanged(newState);
            }
        });
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        player.setLooping(loop);
    }

    /** MediaPlayer draws the video over the whole Surface the app sized; the mode is not applied. */
    public void setScaleMode(IPlayer.ScaleMode mode) {
    }

    /** MediaPlayer keeps no cache. */
    public void setCacheConfig(CacheConfig config) {
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    /** MediaPlayer redraws by itself when the Surface changes size. */
    public void redraw() {
    }

    public void setDataSource(UrlSource source) {
        player.reset();
        prepared = false;
        startPending = false;
        try {
            player.setDataSource(context, Uri.parse(source.getUri()));
            state(1);
        } catch (IOException | RuntimeException e) {
            state(7);
        }
    }

    /** Prepares in the background; onPrepared follows on this thread's Looper. */
    public void prepare() {
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            state(7);
        }
    }

    public void start() {
        if (!prepared) {
            startPending = true;
            return;
        }
        player.start();
        state(3);
    }

    public void pause() {
        startPending = false;
        if (prepared && player.isPlaying()) {
            player.pause();
            state(4);
        }
    }

    public void stop() {
        startPending = false;
        if (prepared) {
            player.stop();
            prepared = false;
            state(5);
        }
    }

    public void reset() {
        player.reset();
        prepared = false;
        startPending = false;
        state(0);
    }

    public void release() {
        player.release();
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
        renderingStartListener = listener;
    }
}
