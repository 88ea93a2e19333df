package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

/**
 * Stand-in for Aliyun VOD's upload session: the files, the STS credentials and the settings of one upload.
 * The stand-in server needs no secret, expiry, request id or transcoding flag, so those are not kept.
 */
public class VodSessionCreateInfo {
    public String imagePath;
    public String videoPath;
    public String accessKeyId;
    public String securityToken;
    public SvideoInfo svideoInfo;
    public VodHttpClientConfig vodHttpClientConfig;

    public static class Builder {
        private final VodSessionCreateInfo info = new VodSessionCreateInfo();

        public Builder setImagePath(String path) {
            info.imagePath = path;
            return this;
        }

        public Builder setVideoPath(String path) {
            info.videoPath = path;
            return this;
        }

        public Builder setAccessKeyId(String id) {
            info.accessKeyId = id;
            return this;
        }

        public Builder setSecurityToken(String token) {
            info.securityToken = token;
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo svideoInfo) {
            info.svideoInfo = svideoInfo;
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig config) {
            info.vodHttpClientConfig = config;
            return this;
        }

        public Builder setAccessKeySecret(String secret) { return this; }
        public Builder setExpriedTime(String time) { return this; }
        public Builder setRequestID(String requestId) { return this; }
        public Builder setIsTranscode(boolean transcode) { return this; }

        public VodSessionCreateInfo build() {
            return info;
        }
    }
}
