package com.altavel.adsdk.track;

import com.altavel.adsdk.request.ErrorCode;

public interface TrackingCallback {
    void onResponse(ErrorCode errorCode);

    void onFailure();
}
