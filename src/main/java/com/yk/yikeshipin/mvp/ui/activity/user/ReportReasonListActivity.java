/*
 * Shows the list of report reasons for a comment or video and submits the chosen one. initData
 * reads int ids from the "ReportReasonListActivity" bundle and calls loadReasons, whose success
 * callback appends the fetched reasons to the shared reasons list and passes that list to the
 * adapter. Tapping a row records selectedPosition and highlights it. A row titled "其他" also opens
 * ReportOtherReasonActivity for free text. The commit button sends the reason at selectedPosition
 * with an empty imgUrl and content, then finishes the top activity on success.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.ReportReasonBean;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.ui.adapter.ReportReasonAdapter;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportReasonListActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.mRecyclerReport)
    RecyclerView mRecyclerReport;
    @BindView(R.id.mBtnCommit)
    Button mBtnCommit;
    private ReportReasonAdapter adapter;
    private int commentId;
    private int videoId;
    private int reportType;
    private List<ReportReasonBean.ListBean> reasons;
    private VideoApi reportModel;
    private int reasonId;
    /**
     * This starts at 0, so committing without tapping any row reports the first reason in the
     * list.
     */
    private int selectedPosition = 0;

    @OnClick({R.id.mBtnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnCommit:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        // Nothing is submitted until the reasons have loaded.
        if (reasons.isEmpty()) {
            return;
        }
        // selectedPosition indexes reasons. That matches the adapter rows because the same list
        // object was passed to setNewData.
        reasonId = reasons.get(selectedPosition).getID();
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("videoId", videoId);
        map.put("reportType", reportType);
        map.put("reasonId", reasonId);
        // Reports sent from this screen carry no image and no text, unlike reports from the
        // free-text screen.
        map.put("imgUrl", "");
        map.put("content", "");
        reportModel.report(map, new BaseObserver<Object>(this, new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, Object result, String msg) {
                showToast(msg);
                ActivityStack.getInstance().finishTop();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }


            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_report_reason_list;
    }


    @Override
    public void initData() {
        // The list is created before loadReasons runs, so the success callback and the isEmpty
        // check in submitReport always have a list to use.
        reasons = new ArrayList<>();
        reportModel = new VideoApi();
        Bundle data = getIntent().getBundleExtra("ReportReasonListActivity");
        commentId = data.getInt("commentId");
        videoId = data.getInt("videoId");
        reportType = data.getInt("reportType");
        loadReasons();
    }

    @Override
    public void initView() {
        setPageTitle("选择举报理由");

        adapter = new ReportReasonAdapter(R.layout.item_report_reason);
        mRecyclerReport.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerReport.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The empty layout is added as a footer with its text made visible, so it stays below the
        // rows rather than replacing them.
        View emptyRootView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        emptyRootView.findViewById(R.id.mTvEmpty).setVisibility(View.VISIBLE);
        adapter.addFooterView(emptyRootView);
    }

    private void loadReasons() {
        // The reasons request takes no parameters.
        HashMap<String, Object> map = new HashMap<>();
        reportModel.fetchReportReasons(map, new BaseObserver<ReportReasonBean>(this, new ResultCallback<ReportReasonBean>() {
            @Override
            public void onSuccess(int code, ReportReasonBean result, String msg) {
                // The result is appended to the existing list rather than replacing it.
                reasons.addAll(result.getList());
                adapter.setNewData(reasons);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }


            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        selectedPosition = position;
        // The adapter keeps its own copy of the selection for highlighting. Both must be set so
        // that the row shown as selected is the one that gets submitted.
        adapter.setSelectedPosition(position);
        if (reasons.get(position).getTitle().equals("其他")) {
            // The free-text screen reads its ids as strings from the bundle "ReportOtherReasonActivity".
            Bundle other = new Bundle();
            // For a commentId of 42 this stores "42". A video report that carries commentId 0
            // still passes it on, as "0".
            other.putString("commentId", String.valueOf(commentId));
            other.putString("videoId", String.valueOf(videoId));
            other.putString("reportType", String.valueOf(reportType));
            other.putString("reasonId", String.valueOf(reasons.get(position).getID()));
            ActivityStack.getInstance().startActivityWithExtras(ReportOtherReasonActivity.class, other, "ReportOtherReasonActivity");
        }
    }
}
