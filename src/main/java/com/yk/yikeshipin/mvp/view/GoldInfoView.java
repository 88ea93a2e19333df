/*
 * Coin account callbacks: the coin info bean, the withdrawal config bean, and an empty withdrawal
 * state.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.GoldInfoBean;
import com.yk.yikeshipin.bean.WithDrawConfigBean;

public interface GoldInfoView extends IBaseView {
    void showGoldInfo(GoldInfoBean goldInfoBean);

    void showWithdrawConfig(WithDrawConfigBean withDrawConfigBean);

    void showWithdrawEmpty();
}
