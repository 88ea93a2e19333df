package com.yk.yikeshipin.presenter;

import android.app.Activity;

import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.ViewCallback;
import com.yk.yikeshipin.bean.GoldInfoBean;
import com.yk.yikeshipin.bean.WithDrawConfigBean;
import com.yk.yikeshipin.mvp.view.GoldInfoView;
import com.yk.yikeshipin.network.BaseObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Withdraw screen: the amounts on offer, the coin balance and the withdrawal itself.
 */
public class WithdrawPresenter extends BasePresenter<GoldInfoView> {

    private final Activity activity;
    private final UserApi userModel;

    public WithdrawPresenter(Activity activity) {
        this.activity = activity;
        userModel = new UserApi();
    }

    public void loadWithdrawConfig() {
        userModel.getWithdrawConfig(new HashMap<>(), new BaseObserver<>(activity, new ViewCallback<WithDrawConfigBean>(this) {
            @Override
            public void onSuccess(int code, WithDrawConfigBean data, String msg) {
                mRootView.showWithdrawConfig(data);
            }
        }));
    }

    public void loadGoldInfo() {
        userModel.getGoldInfo(new HashMap<>(), new BaseObserver<>(activity, new ViewCallback<GoldInfoBean>(this) {
            @Override
            public void onSuccess(int code, GoldInfoBean data, String msg) {
                mRootView.showGoldInfo(data);
            }
        }));
    }

    /**
     * Withdraws the amount configId stands for; a balance below its coinNumber is refused here.
     * Afterwards the withdraw history opens.
     */
    public void withdraw(int configId, int coinNumber, int currentGold) {
        if (currentGold < coinNumber) {
            mRootView.showToast("金币不足");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", configId);
        userModel.withdraw(params, new BaseObserver<>(activity, new ViewCallback<Object>(this) {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.showToast(msg);
                mRootView.showWithdrawEmpty();
            }
        }));
    }
}
