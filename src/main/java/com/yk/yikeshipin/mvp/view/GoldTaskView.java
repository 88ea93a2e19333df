/*
 * Callbacks for the coin task screen: task list, sign-in days, coin bubbles, config, tips and
 * sign-in success. Task, share and ad reward details are passed as loose positional parameters
 * instead of beans.
 */
package com.yk.yikeshipin.mvp.view;

import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.bean.BubbleListBean;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.bean.GoldTaskListBean;
import com.yk.yikeshipin.bean.SignDayListBean;

import java.util.List;

public interface GoldTaskView extends IBaseView {

    void showTaskList(GoldTaskListBean goldTaskListBean);

    void showSignDays(List<SignDayListBean> list);

    void showBubbles(BubbleListBean bubbleListBean, boolean isDouble);

    void showTip(String msg, String payload, String status);

    void showSignSuccess();

    void showConfig(ConfigBean configBean);

    void showTaskReward(String taskType, int tplNo, int total, int pick);

    /**
     * Ten positional parameters, many sharing String or int types, so swapping two arguments of
     * one type still compiles.
     */
    void showShareInfo(String status, int pick, int tplNo, int total, String title, String description, String url, String banner, String property, String type);

    /**
     * Argument order differs from showShareInfo: tplNo comes before pick here, while
     * showTaskReward puts total before pick.
     */
    void showAdInfo(String status, int tplNo, int pick, int total, String slotId, String title, String description);
}
