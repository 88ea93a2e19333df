/*
 * Callbacks for coin reward outcomes: a GoldDoubleBean result, a reward given as type, status and
 * amount strings, and failed, empty and ad states.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.GoldDoubleBean;

public interface GoldDoubleView extends IBaseView {

    void showDoubleResult(GoldDoubleBean goldDoubleBean);

    void showRewardResult(String type, String status, String reward);

    void onRefreshComplete();

    void showRewardFailed();

    void showAdReward();

    void showRewardEmpty();
}
