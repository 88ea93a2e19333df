/*
 * Wraps the gold calls (sign-in days, bubbles, tasks and rewards) on the app's API service. Every
 * public method follows the same path: it turns the params map into a JSON body with
 * JsonBodyUtils.buildJsonBody, asks RetrofitManager's API service for an Observable of BaseBean
 * around the payload type, and hands that Observable, with the caller's observer, to
 * RetrofitManager.request. The class has no fields, so calls share no state here and need no
 * order. Results reach the caller only through the observer. Because GoldApi extends MiscApi, an
 * instance also offers all the general calls.
 */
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
     * The payload is a bare List of SignDayListBean, so the observer must be typed
     * BaseObserver<List<SignDayListBean>>. The params reach the service's getSignDays method
     * unchanged.
     */
    public void getSignDayList(Map<String, Object> params, BaseObserver<List<SignDayListBean>> observer) {
        Observable<BaseBean<List<SignDayListBean>>> observable = RetrofitManager.getInstance()
                .getApiService().getSignDays(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Bubbles come from getBubbles as one BubbleListBean, not as a list, so the observer is typed
     * on that single bean.
     */
    public void getBubbleList(Map<String, Object> params, BaseObserver<BubbleListBean> observer) {
        Observable<BaseBean<BubbleListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getBubbles(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * receiveBubble, receiveTaskReward, doubleSign and sign share GoldDoubleBean with the gold
     * double calls in MiscApi. Each still goes to its own service method.
     */
    public void receiveBubble(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        // A bubble is claimed through the service's pickCoin method. Which bubble is claimed is
        // decided only by the params the caller supplies.
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().pickCoin(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * Tasks come wrapped in GoldTaskListBean, not as a bare list like getSignDayList.
     */
    public void getGoldTaskList(Map<String, Object> params, BaseObserver<GoldTaskListBean> observer) {
        Observable<BaseBean<GoldTaskListBean>> observable = RetrofitManager.getInstance()
                .getApiService().getTaskList(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * The task reward request goes to the service's doubleCoin method and reports the same
     * GoldDoubleBean observer type as receiveBubble.
     */
    public void receiveTaskReward(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().doubleCoin(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * doubleSign sends its JSON body to the service's signIn method.
     */
    public void doubleSign(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().signIn(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }

    /**
     * sign sends its body to finishInviteTask, not to signIn, so sign and doubleSign reach two
     * different service methods.
     */
    public void sign(Map<String, Object> params, BaseObserver<GoldDoubleBean> observer) {
        Observable<BaseBean<GoldDoubleBean>> observable = RetrofitManager.getInstance()
                .getApiService().finishInviteTask(JsonBodyUtils.buildJsonBody(params));
        RetrofitManager.getInstance().request(observable, observer);
    }
}
