package com.alibaba.sdk.android.vod.upload.session;

/**
 * Stand-in for Aliyun VOD's HTTP settings: retries and timeouts (ms) of the upload request.
 */
public class VodHttpClientConfig {
    public int maxRetryCount;
    public int connectionTimeout;
    public int socketTimeout;

    public static class Builder {
        private final VodHttpClientConfig config = new VodHttpClientConfig();

        public Builder setMaxRetryCount(int count) {
            config.maxRetryCount = count;
            return this;
        }

        public Builder setConnectionTimeout(int millis) {
            config.connectionTimeout = millis;
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            config.socketTimeout = millis;
            return this;
        }

        public VodHttpClientConfig build() {
            return config;
        }
    }
}
