/*
 * Starts WeChat authorisation for binding an account and loads the current user's profile.
 * bindWechat records the pending action in SpUtils and sends a SendAuth request through the
 * supplied IWXAPI. getUserInfo fetches the profile for the stored user id, caches it as JSON and
 * hands it to the view.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.mvp.view.UserInfoView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.GsonUtils;
import com.yk.yikeshipin.util.SpUtils;
import com.yk.yikeshipin.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class WxBindPresenter extends BasePresenter<UserInfoView> {

    private UserApi model;

    private Context context;
    public WxBindPresenter(Context context) {
        this.context = context;
        model = new UserApi();
    }

    //绑定微信
    public void bindWechat(IWXAPI api) {
        // This is written before the install check, so "wx_action" is stored even when the method
        // then returns without sending a request.
        SpUtils.put(context, "wx_action", "wx_action_bind");
        boolean isWXAppInstalled = api.isWXAppInstalled();
        if (!isWXAppInstalled) {
            Toast.makeText(context, "您的设备未安装微信客户端",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the snsapi_userinfo scope. WeChat echoes the state string back in its auth
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_yikeshijie";
        api.sendReq(req);
    }

    public void getUserInfo() {
        // The login state is read once when the call starts, and this captured value picks the
        // view method when the response arrives.
        boolean isLoggedIn = UserSettings.isLoggedIn(context);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("customer_id", UserSettings.getUserId(context));
        model.getUserInfo(paramMap, new BaseObserver<>(context, new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean userInfoBean, String msg) {
                // The profile is cached under "userInfo" on every success, before the view is
                // updated.
                SpUtils.put(context, "userInfo", GsonUtils.toJson(userInfoBean));
                if (!isLoggedIn) {
                    // When the user is not logged in, the full profile goes to showUserInfo. When
                    // logged in, only showFollowState is called.
                    mRootView.showUserInfo(userInfoBean);
                } else {
                    mRootView.showFollowState(userInfoBean);
                }
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                mRootView.onRefreshComplete();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
}
