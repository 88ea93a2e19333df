/*
 * Collects a free-text report for a comment or video and sends it to the report endpoint. initData
 * reads the commentId, videoId, reportType and reasonId strings from the bundle extra keyed
 * "ReportOtherReasonActivity", and initView creates the VideoApi. The commit button drives
 * submitReport, which puts those values and the typed text into one map for VideoApi.report. On
 * success the server message is shown and ActivityStack is asked to finish the top two activities;
 * on error only the message is shown.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ActivityStack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ReportOtherReasonActivity extends MBaseActivity {
    private String videoId;
    private String reportType;
    private String commentId;
    private String reasonId;
    private String content;
    @BindView(R.id.mEdContent)
    EditText mEdContent;
    @BindView(R.id.mRecyclerReportOther)
    RecyclerView mRecyclerReportOther;
    private VideoApi reportModel;

    private String[] imgUrl;

    @OnClick({R.id.mBtnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtnCommit:
                submitReport();
                break;
        }
    }

    private void submitReport() {
        content = mEdContent.getText().toString();
        // Text of fewer than 10 characters is rejected, so at least 10 characters are needed before
        // anything is sent.
        if (content.length() < 10) {
            showToast("舉報內容不少於10個字");
            return;
        }
        // The keys are the same ones ReportReasonListActivity sends, but here the ids are strings:
        // a commentId of 42 is sent as "42" rather than the int 42.
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("videoId", videoId);
        map.put("reportType", reportType);
        map.put("reasonId", reasonId);
        map.put("imgUrl", imgUrl);
        map.put("content", content);
        reportModel.report(map, new BaseObserver<Object>(this, new ResultCallback<Object>() {
            @Override
            public void onSuccess(int code, Object result, String msg) {
                showToast(msg);
                ActivityStack.getInstance().finishTopTwo();
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }


            @Override
            public void onSubscribe(Disposable disposable) {
                // The request's Disposable is handed to the base activity through addSubscription.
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
        return R.layout.activity_report_other_reason;
    }


    @Override
    public void initData() {
        // getBundleExtra returns null when the launcher put no bundle under this key, and the
        // getString calls below would then throw, so this screen must be started with that extra,
        // as ReportReasonListActivity does.
        Bundle data = getIntent().getBundleExtra("ReportOtherReasonActivity");
        commentId = data.getString("commentId");
        videoId = data.getString("videoId");
        reportType = data.getString("reportType");
        reasonId = data.getString("reasonId");
    }

    @Override
    public void initView() {
        setPageTitle("其他举报");
        reportModel = new VideoApi();
    }
}
