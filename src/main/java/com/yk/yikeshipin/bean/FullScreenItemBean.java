/*
 * Describes one row of a multi-type list: either a video entry with a URL and an image path, or an
 * ad entry carrying a TTNativeExpressAd. getItemType meets the MultiItemEntity contract by
 * returning whatever setItemType stored. Nothing links that value to which of the other fields are
 * filled, so callers must set them consistently.
 */
package com.yk.yikeshipin.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FullScreenItemBean implements MultiItemEntity {
    /**
     * Intended values for itemType. Because itemType defaults to 0, an item whose type is never
     * set reports VIDEO_TYPE.
     */
    public static final int VIDEO_TYPE = 0;
    public static final int AD_TYPE = 1;

    private String videoUrl;
    private String imagePath;
    private int itemType;
    private TTNativeExpressAd ad;

    public TTNativeExpressAd getAd() {
        return ad;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAd(TTNativeExpressAd ad) {
        this.ad = ad;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
