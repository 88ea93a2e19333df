package com.pelnotra.tgsdklib.player;

/**
 * Events of VideoPlayer: errors, polled progress (position and duration) and the end.
 */
public interface VideoPlayerListener {
    void onError(String error);

    void onProgress(int current, int total);

    void onComplete();
}
