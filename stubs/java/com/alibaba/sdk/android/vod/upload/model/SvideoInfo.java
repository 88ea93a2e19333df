package com.alibaba.sdk.android.vod.upload.model;

/**
 * Stand-in for Aliyun VOD's short-video details (title and description sent with the upload).
 */
public class SvideoInfo {
    public String title;
    public String desc;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
