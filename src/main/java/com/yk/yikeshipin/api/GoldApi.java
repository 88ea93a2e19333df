package com.yk.yikeshipin.api;

import com.yk.yikeshipin.base.BaseBean;
import com.yk.yikeshipin.bean.BubbleListBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.bean.GoldTaskListBean;
import com.yk.yikeshipin.bean.SignDayListBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.RetrofitManager;
import com.yk.yikeshipin.util.JsonBodyUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 金币接口API（签到、金币、金币任务、气泡等）
 */
public class GoldApi extends MiscApi {

    /**
     * GoldApi extends MiscApi, so an instance also carries every MiscApi call. It adds no fields
     * of its own. Sign-in days arrive as a List, not a wrapper bean.
     */
    public void getSignInList(Map<String, Object> params, BaseObserver<List<SignDayListBean>> observer) {
        Observable<BaseBean<List<SignDayListBean>>> observable = RetrofitManager.getInstance()
                .getApiService().getSignInList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getLuckyBubble(Map<String, Object> params, BaseObserver<BubbleListBean> observer) {
        Observable<BaseBean<BubbleListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getLuckyBubble(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * completeTask, receiveTaskBonus and getDouble share GoldDoubleBean with the gold double calls
     * in MiscApi. Each still goes to its own service method.
     */
    public void completeTask(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().completeTask(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Tasks come wrapped in GoldTaskListBean, not as a bare list like getSignInList.
     */
    public void getGoldTasks(Map<String, Object> params, BaseObserver<GoldTaskListBean> observer) {
        Observable<BaseBean<GoldTaskListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getGoldTasks(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void receiveTaskBonus(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().receiveTaskBonus(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    public void getDouble(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().getDouble(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }
}
