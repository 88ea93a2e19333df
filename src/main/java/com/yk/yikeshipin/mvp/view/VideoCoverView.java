package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;

public interface VideoCoverView extends IBaseView {
    /**
     * The captcha id and the captcha picture path arrive together as two Strings, id first.
     */
    void showResult(String captchaId, String picPath);

    void showLoadingDialog();
}
