package com.aliyun.player.nativeclass;

/**
 * Stand-in for Aliyun player's cache settings; the stand-in player (MediaPlayer) keeps no cache, so it only holds them.
 */
public class CacheConfig {
    public boolean mEnable;
    public long mMaxDurationS;
    public String mDir;
    public int mMaxSizeMB;
}
