/*
 * Drives a coin-task page: a pull-to-refresh screen holding a seven-column sign-in grid, a task
 * list and floating coin bubbles. initView builds both adapters and three dialogs, then onResume
 * and onRefresh ask the presenter for sign days and bubbles. The presenter answers through the
 * show* callbacks, which replace the lists kept in signDays and taskList. Taps on child buttons of
 * either adapter arrive in onItemChildClick, which branches on adapter identity and task ID to
 * start ads, claim rewards, post bus events or open other screens. Ad and reward results come back
 * through showTaskReward, showShareInfo and showAdInfo, which choose the next presenter call or
 * dialog.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iBookStar.views.YmConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.yk.yikeshipin.IntCodes;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.BubbleListBean;
import com.yk.yikeshipin.bean.ConfigBean;
import com.yk.yikeshipin.bean.GoldDoubleBean;
import com.yk.yikeshipin.bean.GoldTaskListBean;
import com.yk.yikeshipin.bean.SignDayListBean;
import com.yk.yikeshipin.mvp.view.GoldTaskView;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.presenter.CoinTaskPresenter;
import com.yk.yikeshipin.ui.adapter.GoldTaskAdapter;
import com.yk.yikeshipin.ui.adapter.SignDayAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.util.StringUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.mvp.ui.activity.FillInInviteCodeActivity;
import com.yk.yikeshipin.view.comment.ShareMenuPopup;
import com.yk.yikeshipin.view.dialog.CoinDoubleDialog;
import com.yk.yikeshipin.view.dialog.NewUserGiftDialog;
import com.yk.yikeshipin.view.gold.GoldBubbleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coin-task screen with a seven-column sign-in grid, a task list and floating coin bubbles.
 * Presenter results come back through the GoldTaskView callbacks below. onItemChildClick handles button taps from
 * both adapters.
 */
public class GoldCoinsFragment extends MBaseFragment<CoinTaskPresenter> implements GoldTaskView,
        OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, GoldBubbleView.OnBubbleClickListener {
    /**
     * These view fields are assigned by GoldCoinsFragment_ViewBinding from the layout and set back
     * to null on unbind.
     */
    @BindView(R.id.btnGetGold)
    Button btnGetGold;
    @BindView(R.id.recyclerGoldTask)
    RecyclerView recyclerGoldTask;
    @BindView(R.id.recyclerGoldSign)
    RecyclerView recyclerGoldSign;
    @BindView(R.id.smartRefreshGold)
    SmartRefreshLayout smartRefreshGold;
    @BindView(R.id.tvTipSign)
    TextView tvTipSign;
    @BindView(R.id.mViewGoldList)
    GoldBubbleView mViewGoldList;
    @BindView(R.id.mSwitchSign)
    Switch mSwitchSign;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Both lists are indexed by adapter position in onItemChildClick, so they must stay the same lists that were
     * handed to the adapters.
     */
    private List<GoldTaskListBean.ListBean> taskList;
    /**
     * Set only in showSignDays; the click handlers read it directly, so a sign tap works only
     * after that callback has delivered the days.
     */
    private List<SignDayListBean> signDays;
    private SignDayAdapter signAdapter;
    private GoldTaskAdapter taskAdapter;
    private ShareMenuPopup shareDialog;
    private CoinDoubleDialog rewardDialog;
    /**
     * Shown on every showConfig; its getCoinSuccess action hands its result to rewardDialog.
     */
    private NewUserGiftDialog goldDoubleDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gold;
    }

    @Override
    public CoinTaskPresenter createPresenter() {
        return new CoinTaskPresenter(getActivity());
    }

    @Override
    public void initData() {
        // The config result arrives in showConfig, which opens the new-user gift dialog;
        // onHiddenChanged repeats this load each time the fragment is shown again.
        mPresenter.loadConfig();
    }

    @Override
    public void initView(View rootView) {
        mPresenter.loadAdConfigs();
        mViewGoldList.setOnBubbleClickListener(this);
        StringUtils.highlightText(context, tvTipSign, "连续签到七天领神秘大礼包", "七天");
        // Load-more is turned off, so onRefresh is reached only by pulling down.
        smartRefreshGold.setEnableLoadMore(false);
        smartRefreshGold.setOnRefreshListener(this);
        smartRefreshGold.setEnableAutoLoadMore(true);
        smartRefreshGold.setEnableOverScrollDrag(true);
        signAdapter = new SignDayAdapter(R.layout.item_sign_date);
        // Seven columns give one week per row; adapter position 0 is day 1, which is why the sign
        // clicks report position + 1.
        recyclerGoldSign.setLayoutManager(new GridLayoutManager(context, 7));
        recyclerGoldSign.setAdapter(signAdapter);
        signAdapter.setOnItemChildClickListener(this);
        // Nested scrolling is off on both lists, so the outer ScrollView scrolls the page as one
        // block.
        recyclerGoldSign.setNestedScrollingEnabled(false);

        taskAdapter = new GoldTaskAdapter(R.layout.item_task);
        taskAdapter.setOnItemChildClickListener(this);
        recyclerGoldTask.setLayoutManager(new LinearLayoutManager(context));
        recyclerGoldTask.setAdapter(taskAdapter);
        recyclerGoldTask.setNestedScrollingEnabled(false);
        shareDialog = new ShareMenuPopup(getActivity());
        rewardDialog = new CoinDoubleDialog(getActivity());
        goldDoubleDialog = new NewUserGiftDialog(getActivity());
        goldDoubleDialog.setListener(new NewUserGiftDialog.ActionListener() {
            @Override
            public void onAction(String type, Object obj) {
                // For this action type the payload must be a GoldDoubleBean, or the cast throws
                // ClassCastException.
                if(type.equals("getCoinSuccess")){
                    GoldDoubleBean bean = (GoldDoubleBean) obj;
                    // Reuses the result dialog with task ID typeThirteen and zero for excitation
                    // ID and price, the same dialog showAdInfo fills from presenter data.
                    rewardDialog.showCoinResult(IntCodes.typeThirteen, 0, 0, bean.getTopContent(), bean.getMyCoinNumber(), "YOUR_NEW_USER_AD_CODE_ID");
                }
            }
        });
    }

    @Override
    public void showConfig(ConfigBean bean) {
        // The bean is not read; every config result simply reopens the gift dialog.
        goldDoubleDialog.show();
    }

    @Override
    public void showSignSuccess() {
        // Ends the pull-to-refresh indicator started by onRefresh.
        smartRefreshGold.finishRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Config is reloaded only when the fragment becomes visible again; hiding it does nothing.
        if (!hidden)
            mPresenter.loadConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same loads as a pull refresh in onRefresh, so both paths rebuild the same state.
        mPresenter.loadSignDays();
        // Passing true makes showBubbles replace the displayed bubbles rather than only update the
        // balance.
        mPresenter.loadBubbles(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadSignDays();
        mPresenter.loadBubbles(true);
    }

    @Override
    public void showSignDays(List<SignDayListBean> signBeans) {
        // The same list object goes to the adapter, so adapter positions index signDays directly.
        signDays = signBeans;
        signAdapter.setNewData(signBeans);
    }

    @Override
    public void showTaskList(GoldTaskListBean bean) {
        taskList = bean.getList();
        taskAdapter.setNewData(taskList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // 签到
        if (signAdapter == adapter) {
            if (view.getId() == R.id.gold_count) {
                // 签到
                if (signDays.get(position).isCanSign()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("days", position + 1);
                    EventReporter.reportEvent(context, "action_sign", map);
                    // Example: tapping the third cell reports days = 3 and sends that day's ID;
                    // the ad result comes back to showTaskReward with type "sign".
                    mPresenter.showAdAndReward(getActivity(), "YOUR_SIGN_AD_CODE_ID", "sign", IntCodes.typeOne, signDays.get(position).getID(), 0);
                } // 双倍
                else if (signDays.get(position).isCanDouble()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("days", position + 1);
                    EventReporter.reportEvent(context, "action_sign_double", map);
                    mPresenter.showAdAndReward(getActivity(), "YOUR_SIGN_AD_CODE_ID", "sign-double", IntCodes.typeOne, signDays.get(position).getID(), 0);
                }
            }
        }
        // 金币任务
        if (taskAdapter == adapter) {
            if (view.getId() == R.id.tv_go_finish) {
                // The invite-code task needs a logged-in user; otherwise the login screen opens
                // and the return skips every later branch.
                if (taskList.get(position).getID() == IntCodes.typeSix && !UserSettings.isLoggedIn(context)) {
                    PageJumpUtil.LoginInWxActivity();
                    return;
                }
                // 签到
                if (taskList.get(position).getID() == IntCodes.typeOne && taskList.get(position).getCustomerTaskStatus() != 2) {
                    int signDayID = 0;
                    // The last day with isCanSign set wins, and the ID stays 0 when none is
                    // signable; e.g. with days 1 and 2 signed and day 3 open, day 3's ID is sent.
                    for (int i = 0; i < signDays.size(); i++) {
                        if (signDays.get(i).isCanSign()) {
                            signDayID = signDays.get(i).getID();
                        }
                    }
                    EventReporter.reportEvent(context, "sign_task_sign", null);
                    mPresenter.showAdAndReward(getActivity(), "YOUR_SIGN_AD_CODE_ID", "sign", IntCodes.typeOne, signDayID, 0);
                }

                // 填写邀请码
                if (taskList.get(position).getID() == IntCodes.typeSix) {
                    // A task status of 1 means the reward can be claimed now; any other status
                    // sends the user to enter an invite code.
                    if (taskList.get(position).getTaskStatus() == 1) {
                        // 领取奖励
                        mPresenter.claimSignReward(IntCodes.typeSix, 0);
                    } else {
                        ActivityStack.getInstance().startActivity(FillInInviteCodeActivity.class);
                    }
                }

                //邀请好友
                if (taskList.get(position).getID() == IntCodes.typeFour) {
                    mPresenter.loadUserInfo();
                    EventReporter.reportEvent(context, "coin_task_invite", null);
                }

                //看视频
                if (taskList.get(position).getID() == IntCodes.typeFive ||
                        taskList.get(position).getID() == IntCodes.typeSeven ||
                        taskList.get(position).getID() == IntCodes.typeTen) {
                    // A finished video task returns before any report or bus event.
                    if(taskList.get(position).getCustomerTaskStatus()==2){
                        return;
                    }
                    // Event names are chosen by task ID. An ID not listed reports nothing, but
                    // the bus event below is still posted.
                    switch (taskList.get(position).getID()){
                        case IntCodes.typeFive:
                            EventReporter.reportEvent(context, "coin_task_lookshort", null);
                            break;
                        case IntCodes.typeSeven:
                            EventReporter.reportEvent(context, "coin_task_share", null);
                            break;
                        case IntCodes.typeTen:
                            EventReporter.reportEvent(context, "coin_task_looktv", null);
                            break;
                    }
                    // All three video task IDs post the same bus code 4, which other screens
                    // receive through EventBusUtils.
                    EventBusUtils.post(new BaseEventBean<>(4));
                }

                if (taskList.get(position).getID() == IntCodes.typeEight) {
                    if (taskList.get(position).getTaskStatus() == 1) {
                        // Status 1 claims the bonus through doubleSignBonus; otherwise the page
                        // scrolls back to its top.
                        mPresenter.doubleSignBonus(IntCodes.typeEight, 0);
                    }else{
                        scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                }

                //提现
                if (taskList.get(position).getID() == IntCodes.typeNine) {
                    // Status 1 claims the withdrawal task coins; otherwise the withdrawal screen
                    // opens after the event report.
                    if (taskList.get(position).getTaskStatus() == 1) {
                        mPresenter.doubleTaskCoins(IntCodes.typeNine, 0);
                    } else {
                        EventReporter.reportEvent(context, "coin_task_withdrawal", null);
                        PageJumpUtil.WithDrawMoneyActivity();
                    }
                }

                //看激励广告
                if (taskList.get(position).getID() == IntCodes.typeEleven) {
                    // The event is reported on every tap, but the ad starts only while the task is
                    // not at status 2.
                    EventReporter.reportEvent(context, "action_reward_video", null);
                    if (taskList.get(position).getCustomerTaskStatus() != 2)
                        mPresenter.showAdAndReward(getActivity(), "YOUR_REWARD_VIDEO_AD_CODE_ID", "look-reward-video", IntCodes.typeEleven, 0, 0);
                }

                //领取新人礼包
                if (taskList.get(position).getID() == IntCodes.typeThirteen) {
                    if (taskList.get(position).getCustomerTaskStatus() != 2)
                        mPresenter.showAdAndReward(getActivity(), "YOUR_NEW_USER_AD_CODE_ID", "get-new-user-reward", IntCodes.typeThirteen, 0, 0);
                }

                //看小视频
                if (taskList.get(position).getID() == IntCodes.typeSixteen) {
                    EventReporter.reportEvent(context, "coin_task_looksmall", null);
                    // The small-video and game tasks differ only in their event name and the bus
                    // code posted, 10 or 11.
                    EventBusUtils.post(new BaseEventBean<>(10));
                }

                if (taskList.get(position).getID() == IntCodes.typeEighteen) {
                    EventReporter.reportEvent(context, "coin_task_game", null);
                    EventBusUtils.post(new BaseEventBean<>(11));
                }

                //看趣味电子书
                if (taskList.get(position).getID() == IntCodes.typeNineteen) {
                    // The reader's title bar colours are set before it opens so the reader starts
                    // with them.
                    YmConfig.setTitleBarColors(-1, -16777216);
                    YmConfig.openReader();
                }
            }
        }
    }

    @Override
    public void showBubbles(BubbleListBean bubbleListBean, boolean refresh) {
        // true replaces the shown bubbles, false only updates the balance.
        if (refresh)
            mViewGoldList.showBubbles(bubbleListBean);
        else
            mViewGoldList.updateBalance(bubbleListBean);
    }

    @Override
    public void showTip(String title, String content, String buttonTxt) {
        // Every tip opens the share popup with the fixed type "share".
        shareDialog.showUserInvite("share", title, content, buttonTxt);
    }

    @Override
    public void onBubbleClick(TextView tv, int bubbleID) {
        // 点击金币悬浮气泡
        mPresenter.claimBubbleReward(bubbleID);
    }

    @Override
    public void showTaskReward(String type, int CustomerTaskID, int ID, int TaskExcitationID) {
        // Maps the reward type string to a small code; an unknown string keeps -1, which matches
        // no case below, so nothing happens for it.
        int typeInt = -1;
        switch (type) {
            case "sign":
                typeInt = 0;
                break;
            case "sign-double":
                typeInt = 1;
                break;
            case "look-reward-video":
                typeInt = 2;
                break;
            case "get-new-user-reward":
                typeInt = 3;
                break;
        }
        switch (typeInt) {
            case 0:
                // A finished sign ad passes only the day ID on, to double that day's coins.
                mPresenter.doubleSignCoinsById(ID);
                break;
            case 1:
                EventReporter.reportEvent(context, "sign_double_success", null);
                // Example: "sign-double" maps to 1, reports sign_double_success and passes the
                // type string and all three IDs to claimTaskReward unchanged.
                mPresenter.claimTaskReward(type, CustomerTaskID, ID, TaskExcitationID);
                break;
            case 2:
                Map<String, Object> map1 = new HashMap<>();
                map1.put("user", UserSettings.getUserId(context));
                EventReporter.reportEvent(context, "reward_video_success", map1);
                // 观看激励视频
                mPresenter.doubleSignCoins(CustomerTaskID, ID);
                break;
            case 3:
                Map<String, Object> map2 = new HashMap<>();
                map2.put("user", UserSettings.getUserId(context));
                EventReporter.reportEvent(context, "get_newuser_gift", map2);
                //领取 新人礼包
                mPresenter.doubleNewUserCoins(CustomerTaskID, ID);
                break;
        }
    }

    @Override
    public void showShareInfo(String type, int customerTaskID, int ID, int taskExcitationID, String topContent, String myCoinNumber,
                              String rewardMax, String rewardNormal, String rewardVideo, String adCode) {
        // Forwards every value unchanged to the double-coin dialog, which takes the ad code for
        // any follow-up ad.
        rewardDialog.showDoubleCoinDialog(type, customerTaskID, ID, taskExcitationID, topContent, myCoinNumber, rewardMax, rewardNormal, rewardVideo, adCode);
    }

    @Override
    public void showAdInfo(String type, int taskID, int excitationID, int price, String topContent,
                           String myCoinNumber, String adCode) {
        // The type argument is not forwarded; the dialog gets the task ID in the slot that
        // initView's listener fills with typeThirteen.
        rewardDialog.showCoinResult(taskID, excitationID, price, topContent, myCoinNumber, adCode);
    }
}
