package com.aliyun.player;

/**
 * Stand-in for Aliyun player's shared types: scale mode and listeners.
 */
public interface IPlayer {

    enum ScaleMode { SCALE_ASPECT_FILL }

    interface OnStateChangedListener {
        /** 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused, 5 stopped, 7 error. */
        void onStateChanged(int newState);
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnRenderingStartListener {
        void onRenderingStart();
    }
}
