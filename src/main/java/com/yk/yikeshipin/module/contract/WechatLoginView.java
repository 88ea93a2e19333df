package com.yk.yikeshipin.module.contract;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.GoldDoubleBean;

/**
 * View of WechatLoginPresenter (the WeChat callback screen).
 */
public interface WechatLoginView extends IBaseView {

    /** The WeChat account has no phone yet: bind one, carrying the WeChat profile along. */
    void showRewardResult(String wechatId, String wechatImage, String wechatNickname);

    /** The share reward arrived. */
    void showDoubleResult(GoldDoubleBean goldDoubleBean);

    void showLoginSuccess();

    /** WeChat was bound to the current account. */
    void showAdReward();

    /** Nothing to show; the screen closes. */
    void showRewardEmpty();

    void onRefreshComplete();
}
