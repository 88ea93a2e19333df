/*
 * Shows the user's withdrawal records as one flat list decorated with date group headers. initView
 * sets the title, creates the API object and turns off refresh and load-more. initData then builds
 * the list, adapter and item decoration and sends a single request. Because that request uses
 * historyApi, initView must have run before initData. The success callback turns the response's
 * date groups into one MineWithDrawHistoryBean per record, each carrying its group's date, and
 * gives the whole list to the adapter. No presenter is created.
 */
package com.yk.yikeshipin.mvp.ui.activity.gold;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.MineWithDrawHistoryBean;
import com.yk.yikeshipin.bean.WithDrawHistoryBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.module.ui.adapter.WithDrawHistoryAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.view.item.GroupHeaderDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WithDrawMoneyHistoryActivity extends MBaseActivity {
    private UserApi historyApi;
    private List<MineWithDrawHistoryBean> historyList;
    private WithDrawHistoryAdapter historyAdapter;
    RecyclerView mRecyclerWithdrawHistory;
    SmartRefreshLayout mSmartRefreshWithdrawHistory;

    /**
     * The only caller is initData, so the history loads once per activity instance, and refresh
     * and load-more are both turned off.
     */
    private void loadWithdrawHistory() {
        this.historyApi.fetchWithdrawHistory(new HashMap(), new BaseObserver(this, new ResultCallback<WithDrawHistoryBean>() {
            @Override
            public void onSuccess(int i, WithDrawHistoryBean withDrawHistoryBean, String str) {
                // A null or empty response returns early, and the adapter keeps the data it was
                // built with.
                if (withDrawHistoryBean.getList() == null || withDrawHistoryBean.getList().size() == 0) {
                    return;
                }
                // flatten the per-date groups into one row per withdrawal
                for (int groupIndex = 0; groupIndex < withDrawHistoryBean.getList().size(); groupIndex++) {
                    // Each record in a group is copied with that group's date. For example, group
                    // A with two records and group B with one record gives three beans in the
                    // order A, A, B.
                    for (int rowIndex = 0; rowIndex < withDrawHistoryBean.getList().get(groupIndex).getList().size(); rowIndex++) {
                        String date = withDrawHistoryBean.getList().get(groupIndex).getDate();
                        String timeStr = withDrawHistoryBean.getList().get(groupIndex).getList().get(rowIndex).getTimeStr();
                        // The coin count is converted to a string because the bean takes it as
                        // text.
                        String coinNumber = String.valueOf(withDrawHistoryBean.getList().get(groupIndex).getList().get(rowIndex).getCoinNumber());
                        int withdrawalStatus = withDrawHistoryBean.getList().get(groupIndex).getList().get(rowIndex).getWithdrawalStatus();
                        MineWithDrawHistoryBean mineWithDrawHistoryBean = new MineWithDrawHistoryBean(date, timeStr, coinNumber, withdrawalStatus);
                        WithDrawMoneyHistoryActivity.this.historyList.add(mineWithDrawHistoryBean);
                    }
                }
                // The list is handed over once, after all groups have been added.
                WithDrawMoneyHistoryActivity.this.historyAdapter.setData(WithDrawMoneyHistoryActivity.this.historyList);
            }

            @Override
            public void onError(int i, String str) {
                WithDrawMoneyHistoryActivity.this.showToast(str);
            }

            @Override
            public void onSubscribe(Disposable d) {
                WithDrawMoneyHistoryActivity.this.addSubscription(d);
            }
        }));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used here, because the request goes directly through UserApi.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_print_money_history;
    }

    @Override
    public void initData() {
        this.historyList = new ArrayList();
        this.mRecyclerWithdrawHistory.setLayoutManager(new LinearLayoutManager(this));
        this.historyAdapter = new WithDrawHistoryAdapter(this, null);
        this.mRecyclerWithdrawHistory.setAdapter(this.historyAdapter);
        // The request is sent here, after the adapter is attached, so the callback always finds
        // historyAdapter set.
        loadWithdrawHistory();
        this.mRecyclerWithdrawHistory.addItemDecoration(new GroupHeaderDecoration(this));
    }

    @Override
    public void initView() {
        setPageTitle("提现记录");
        this.historyApi = new UserApi();
        // Pull-to-refresh and load-more are both off. Over-scroll dragging stays on, so the list
        // can still be pulled past its ends without loading anything.
        this.mSmartRefreshWithdrawHistory.setEnableRefresh(false);
        this.mSmartRefreshWithdrawHistory.setEnableLoadMore(false);
        this.mSmartRefreshWithdrawHistory.setEnableAutoLoadMore(true);
        this.mSmartRefreshWithdrawHistory.setEnableOverScrollDrag(true);
    }
}
