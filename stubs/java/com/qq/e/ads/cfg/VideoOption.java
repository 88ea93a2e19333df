package com.qq.e.ads.cfg;

/**
 * Stand-in for GDT's video playing options; the stand-in's ads play no real video, so none is kept.
 */
public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setAutoPlayMuted(boolean muted) { return this; }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
