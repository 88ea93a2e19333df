/*
 * Fetches the current user's profile using the id stored by UserSettings and caches the response
 * as JSON in SpUtils under the "userInfo" key. After caching it notifies the LoadingView, and
 * failures are shown as a toast of the server message.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;

import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.mvp.view.LoadingView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.GsonUtils;
import com.yk.yikeshipin.util.SpUtils;
import com.yk.yikeshipin.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends BasePresenter<LoadingView> {

    private Context context;
    private UserApi userModel;

    public UserInfoPresenter(Context context) {
        this.context = context;
        userModel = new UserApi();
    }

    public void fetchUserInfo() {
        Map<String, Object> data = new HashMap<>();
        // The id is read from UserSettings on every call, so a change of user is picked up by the
        // next fetch.
        data.put("customer_id", UserSettings.getUserId(context));
        userModel.getUserInfo(data, new BaseObserver<>(context, new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int statusCode, UserInfoBean data, String msg) {
                // The whole bean is stored as a Gson JSON string, so readers of "userInfo" must
                // parse it back into a UserInfoBean.
                SpUtils.put(context, "userInfo", GsonUtils.toJson(data));
                mRootView.showEmpty();
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }
}
