/*
 * Profile callbacks: the info bean, refresh completion, and a follow state taken from the same
 * bean type.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.UserInfoBean;

public interface UserInfoView extends IBaseView {
    void showUserInfo(UserInfoBean userInfoBean);

    void onRefreshComplete();

    void showFollowState(UserInfoBean userInfoBean);
}
