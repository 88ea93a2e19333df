/*
 * Shows the user's gold coin balance, today's and total earnings, the coin-to-yuan rate and a
 * dated detail list, and links to the withdrawal page. initView creates the adapter, API object
 * and backing list, and loadGoldDetail depends on all three, so initView must run before the first
 * onResume. Each onResume calls loadGoldDetail. That method empties the shared list and sends a
 * request, and the success callback refills the list and writes the header texts. Clicking back
 * finishes the top activity, and clicking withdraw opens the withdrawal page.
 */
package com.yk.yikeshipin.mvp.ui.activity.gold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.IBaseView;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.MyGoldDetailDateBean;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.presenter.ContextPresenter;
import com.yk.yikeshipin.ui.adapter.GoldDetailDateAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyGoldActivity extends MBaseActivity<ContextPresenter> implements IBaseView {
    private GoldDetailDateAdapter goldDetailAdapter;
    private List<MyGoldDetailDateBean.ListBeanX> goldDetailList;
    private UserApi goldApi;
    LinearLayout mLlBack;
    RecyclerView mRecyclerGoldDate;
    TextView mTvBalance;
    TextView mTvGoldToday;
    TextView mTvGoldTotal;
    TextView mTvTextBalance;
    TextView mTvTextRate;
    TextView mTvTitle;
    TextView mTvToWithdraw;

    /**
     * The list is emptied before each request because the success callback appends with addAll.
     * Without this, every resume would add another copy of the same rows.
     */
    private void loadGoldDetail() {
        List<MyGoldDetailDateBean.ListBeanX> list = this.goldDetailList;
        if (list != null && list.size() > 0) {
            this.goldDetailList.clear();
        }
        // The request has no parameters. onSubscribe hands the Disposable to addSubscription, so
        // the activity tracks the request. Errors only show the server message as a toast and
        // leave the current screen as it is.
        this.goldApi.fetchMyGoldDetail(new HashMap(), new BaseObserver(this, new ResultCallback<MyGoldDetailDateBean>() {
            @Override
            public void onSuccess(int i, MyGoldDetailDateBean myGoldDetailDateBean, String str) {
                MyGoldActivity.this.goldDetailList.addAll(myGoldDetailDateBean.getList());
                // The adapter gets the refilled list. Any earlier rows are already gone because of
                // the clear above.
                MyGoldActivity.this.goldDetailAdapter.setNewData(MyGoldActivity.this.goldDetailList);
                MyGoldActivity.this.mTvBalance.setText(String.valueOf(myGoldDetailDateBean.getDetail().getBalance()));
                // The rate is placed inside fixed text. For example, a coin rate of 10000 shows as
                // "(10000金币= 1元)".
                MyGoldActivity.this.mTvTextRate.setText("(" + myGoldDetailDateBean.getCoinRate() + "金币= 1元)");
                MyGoldActivity.this.mTvGoldToday.setText(String.valueOf(myGoldDetailDateBean.getDetail().getTodayAmount()));
                MyGoldActivity.this.mTvGoldTotal.setText(String.valueOf(myGoldDetailDateBean.getDetail().getTotalAmount()));
            }

            @Override
            public void onError(int i, String str) {
                MyGoldActivity.this.showToast(str);
            }

            @Override
            public void onSubscribe(Disposable d) {
                MyGoldActivity.this.addSubscription(d);
            }
        }));
    }

    @Override
    public ContextPresenter createPresenter() {
        return new ContextPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_gold;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The item layout is passed to the adapter. The RecyclerView needs its layout manager and
        // adapter before data arrives from loadGoldDetail.
        this.goldDetailAdapter = new GoldDetailDateAdapter(R.layout.item_gold_detail_date);
        this.mRecyclerGoldDate.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerGoldDate.setAdapter(this.goldDetailAdapter);
        this.goldApi = new UserApi();
        // goldDetailList starts empty, and loadGoldDetail fills it.
        this.goldDetailList = new ArrayList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is reloaded every time the page comes back to the front, so a balance that changed
        // on another page is shown again.
        loadGoldDetail();
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        // The back row and the withdraw button share this handler, and the view id selects the
        // action. Any other id does nothing.
        if (id == R.id.ll_back) {
            ActivityStack.getInstance().finishTop();
        } else if (id == R.id.tv_to_withdraw) {
            PageJumpUtil.WithDrawMoneyActivity();
        }
    }
}
