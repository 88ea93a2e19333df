/*
 * Upload callbacks: per-file progress with vid, index, result code, message and loaded count, a
 * result with cover URL and duration, and success.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;

public interface UploadView extends IBaseView {

    void onUploadSuccess();

    void showUploadProgress(String path, String vid, int index, String result, int code, String msg, long loaded);

    void showUploadResult(String vid, String coverUrl, long duration);
}
