package com.qq.e.ads.nativ;

/**
 * Stand-in for GDT's express ad size; the stand-in's plain views size themselves, so it keeps nothing.
 */
public class ADSize {
    public ADSize(int width, int height) {
    }
}
