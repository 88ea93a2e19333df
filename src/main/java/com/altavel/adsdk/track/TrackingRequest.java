package com.altavel.adsdk.track;

import core.helper.listener.SuccessListener;
import core.helper.log.Logger;

import com.altavel.adsdk.parse.StringParser;
import com.altavel.adsdk.request.HttpRequester;
import com.altavel.adsdk.request.RequestTask;
import com.altavel.adsdk.util.AdUtils;

import java.util.ArrayList;

public class TrackingRequest {

    private final int requestType;

    private final ArrayList<String> urls;
    private final boolean multipleUrls;
    private final int playMsec;
    private int intCoordinates = 0;

    private float downX;
    private float downY;
    private float upX;
    private float upY;

    private String clickId;

    private String androidId;
    private String deviceId;
    private String oaid;

    private SuccessListener listener;

    private String url;

    private void sendUrl(final String url) {
        try {
            if (AdUtils.isNullOrEmpty(url)) {
                return;
            }
            // Fill in the macros of the tracking url before it is sent
            String tempUrl = url;
            tempUrl = replacePlayTime(tempUrl, "" + playMsec);
            tempUrl = replaceCoordinates(tempUrl, downX, downY, upX, upY);
            tempUrl = replaceTimestamps(tempUrl);
            tempUrl = replaceClickId(tempUrl, clickId);
            tempUrl = replaceDeviceIds(tempUrl, deviceId, androidId, oaid);

            HttpRequester.requestAd(tempUrl, requestType, new StringParser(), new RequestTask.Callback2() {

                @Override
                public void onError(Object o) {
                    Logger.info(o.toString());
                }

                @Override
                public void onResult(Object o) {
                    try {
                        RequestTask task = (RequestTask) o;
                        if (task.adType == requestType) {
                            if (TrackingRequest.this.listener != null) {
                                TrackingRequest.this.listener.onSuccess(url);
                            }
                        }
                    } catch (Throwable tr) {
                        Logger.error(tr.toString());
                    }
                }
            });
        } catch (Throwable tr) {
            Logger.error(tr.toString());
        }
    }

    public String replaceDeviceIds(String url, String deviceId, String androidId, String oaid) {
        return AdUtils.replaceTokens(url, deviceId, androidId, oaid);
    }

    public String replaceClickId(String url, String clickId) {
        String tempUrl = url;
        if (AdUtils.isNullOrEmpty(clickId)) {
            return url;
        }
        try {
            if (tempUrl.contains("__CLICK_ID__")) {
                tempUrl = tempUrl.replaceAll("__CLICK_ID__", clickId);
            }
        } catch (Throwable tr) {

        }
        return tempUrl;
    }

    public String replaceCoordinates(String url, float downX, float downY, float upX, float upY) {
        String tempUrl = url;
        try {
            if (tempUrl.contains("__DWXY__") && tempUrl.contains("__UPXY__")) {
                if (intCoordinates == 1) {
                    tempUrl = tempUrl.replaceAll("__DWXY__", downX + "x" + downY);
                    tempUrl = tempUrl.replaceAll("__UPXY__", upX + "x" + upY);
                } else {
                    tempUrl = tempUrl.replaceAll("__DWXY__", (int) downX + "x" + (int) downY);
                    tempUrl = tempUrl.replaceAll("__UPXY__", (int) upX + "x" + (int) upY);
                }
            }
        } catch (Throwable t) {

        }
        try {
            if (tempUrl.contains("IT_CLK_PNT_DOWN_X") && tempUrl.contains("IT_CLK_PNT_DOWN_Y") && tempUrl.contains("IT_CLK_PNT_UP_X") && tempUrl.contains("IT_CLK_PNT_UP_Y")) {
                if (intCoordinates == 1) {
                    tempUrl = tempUrl.replaceAll("IT_CLK_PNT_DOWN_X", "" + downX);
                    tempUrl = tempUrl.replaceAll("IT_CLK_PNT_DOWN_Y", "" + downY);
                    tempUrl = tempUrl.replaceAll("IT_CLK_PNT_UP_X", "" + upX);
                    tempUrl = tempUrl.replaceAll("IT_CLK_PNT_UP_Y", "" + upY);
                } else {
                    tempUrl = tempUrl.replaceAll("IT_CLK_PNT_DOWN_X", "" + (int) downX);
                    tempUrl = tempUrl.replaceAll("IT_CLK_PNT_DOWN_Y", "" + (int) downY);
                    tempUrl = tempUrl.replaceAll("IT_CLK_PNT_UP_X", "" + (int) upX);
                    tempUrl = tempUrl.replaceAll("IT_CLK_PNT_UP_Y", "" + (int) upY);
                }
            }
        } catch (Throwable t) {

        }
        return tempUrl;
    }

    public String replacePlayTime(String url, String playTime) {
        String tempUrl = url;
        try {
            if (!AdUtils.isNullOrEmpty(playTime)) {
                if (tempUrl.contains("{_PLAYMSEC_}")) {
                    tempUrl = tempUrl.replace("{_PLAYMSEC_}", "" + playTime);
                }
            }
        } catch (Throwable tr) {

        }
        return tempUrl;
    }

    public String replaceTimestamps(String url) {
        String tempUrl = url;
        try {
            long times = System.currentTimeMillis();
            if (tempUrl.contains("__TMS__")) {
                tempUrl = tempUrl.replace("__TMS__", "" + times);
            }
            if (tempUrl.contains("__TMMS__")) {
                tempUrl = tempUrl.replace("__TMMS__", "" + times / 1000);
            }
        } catch (Throwable tr) {

        }
        return tempUrl;
    }

    public void sendAll() {
        if (multipleUrls) {
            for (String url : urls) {
                sendUrl(url);
            }
        } else {
            sendUrl(url);
        }
    }

    private TrackingRequest(Builder builder) {
        intCoordinates = builder.intCoordinates;
        if (builder.downX != 0 || builder.downY != 0 || builder.upX != 0 || builder.upY != 0) {
            this.downX = builder.downX >= 0 ? builder.downX : 0;
            this.downY = builder.downY >= 0 ? builder.downY : 0;
            this.upX = builder.upX >= 0 ? builder.upX : 0;
            this.upY = builder.upY >= 0 ? builder.upY : 0;
        }
        if (builder.listener != null) {
            this.listener = builder.listener;
        }
        requestType = builder.requestType;
        if (builder.urls != null && !builder.urls.isEmpty()) {
            multipleUrls = true;
            urls = builder.urls;
        } else {
            multipleUrls = false;
            urls = new ArrayList<>();
        }
        if (!multipleUrls) {
            if (!AdUtils.isNullOrEmpty(builder.url)) {
                url = builder.url;
            }
        }
        if (!AdUtils.isNullOrEmpty(builder.clickId)) {
            clickId = builder.clickId;
        }
        playMsec = builder.playMsec;
        if (!AdUtils.isNullOrEmpty(builder.deviceId)) {
            deviceId = builder.deviceId;
        }
        if (!AdUtils.isNullOrEmpty(builder.androidId)) {
            androidId = builder.androidId;
        }
        if (!AdUtils.isNullOrEmpty(builder.oaid)) {
            oaid = builder.oaid;
        }
    }

    public static final class Builder {
        private float downX;
        private float downY;
        private float upX;
        private float upY;

        private String url;
        private String clickId;
        private int intCoordinates;
        private int playMsec;
        private int requestType = -1;

        private String androidId;
        private String deviceId;
        private String oaid;

        private ArrayList<String> urls;
        private SuccessListener listener;

        public Builder setUrls(ArrayList<String> urls) {
            this.urls = urls;
            return this;
        }

        public TrackingRequest build() {
            return new TrackingRequest(this);
        }

        public Builder setDeviceIds(String deviceId, String androidId, String oaid) {
            this.deviceId = deviceId;
            this.androidId = androidId;
            this.oaid = oaid;
            return this;
        }

        public Builder setClickPoints(float dwX, float dwY, float upX, float upY) {
            this.downX = dwX;
            this.downY = dwY;
            this.upX = upX;
            this.upY = upY;
            return this;
        }

        public Builder setPlayMsec(int playMsec) {
            this.playMsec = playMsec;
            return this;
        }

        public Builder setRequestType(int requestType) {
            this.requestType = requestType;
            return this;
        }

        public Builder setClickId(String clickId) {
            this.clickId = clickId;
            return this;
        }

        public Builder setIntCoordinates(int intCoordinates) {
            this.intCoordinates = intCoordinates;
            return this;
        }

        public Builder setListener(SuccessListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
