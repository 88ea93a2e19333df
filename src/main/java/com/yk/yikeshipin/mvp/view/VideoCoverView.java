package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;

public interface VideoCoverView extends IBaseView {
    /**
     * The video and the cover arrive together as two Strings, video first.
     */
    void showResult(String video, String cover);

    void showLoadingDialog();
}
