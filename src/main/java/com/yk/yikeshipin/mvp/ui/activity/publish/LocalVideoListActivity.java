/*
 * Lets the user pick one local video and upload it before publishing. initData shows a loading
 * dialog and asks VideoUploadPresenter for local materials; the presenter answers through the
 * MaterialView callbacks, where showMaterials fills materialList and the adapter. A tap only moves
 * the selection, while the right title text starts the upload of the selected entry with the VOD
 * upload client created in initView. The showDownloadProgress callback then opens
 * PublicationActionActivity with action "editNew" plus the uploaded video's id, cover and
 * duration, and onDestroy releases the upload client.
 */
package com.yk.yikeshipin.mvp.ui.activity.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.Material;
import com.yk.yikeshipin.mvp.view.MaterialView;
import com.yk.yikeshipin.presenter.VideoUploadPresenter;
import com.yk.yikeshipin.ui.adapter.MaterialAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoListActivity extends MBaseActivity<VideoUploadPresenter> implements BaseQuickAdapter.OnItemClickListener, MaterialView {
    @BindView(R.id.recyclerLocalList)
    RecyclerView mRecyclerLocalList;
    @BindView(R.id.smartRefreshLocal)
    SmartRefreshLayout mSmartRefreshLocal;

    private MaterialAdapter adapter;
    private List<Material> materialList;
    /**
     * Created and initialised in initView, handed to the presenter on each upload, and released in
     * onDestroy.
     */
    private VODSVideoUploadClient uploadClient;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_local_video_list;
    }

    @Override
    public VideoUploadPresenter createPresenter() {
        return new VideoUploadPresenter(this);
    }

    @Override
    public void initData() {
        // loadingDialog is created in initView, so this needs initView to have run first;
        // showMaterials or onRefreshComplete dismisses it.
        loadingDialog.showLoading();
        mPresenter.loadLocalMaterials();
    }

    @Override
    public void initView() {
        setPageTitle("视频", "下一步");
        // Colours the right title text, which acts as the next-step button handled by
        // onBaseTitleRightTextClick.
        mTv_right_text_base.setTextColor(getResources().getColor(R.color.c_d8212b));
        loadingDialog = new LoadingDialog(this);

        adapter = new MaterialAdapter(R.layout.item_local_video_list);
        mRecyclerLocalList.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerLocalList.setAdapter(adapter);

        // Position 0 is preselected, so pressing next without tapping any row uploads the first
        // video.
        adapter.setSelectedPosition(selectedPosition);
        adapter.setOnItemClickListener(this);
        mSmartRefreshLocal.setEnableRefresh(false);
        mSmartRefreshLocal.setEnableAutoLoadMore(true);
        mSmartRefreshLocal.setEnableOverScrollDrag(true);

        //设置FooterView
        View view = LayoutInflater.from(this).inflate(R.layout.layout_land_text, null);
        adapter.addFooterView(view);
        adapter.bindToRecyclerView(mRecyclerLocalList);

        //设置EmptyView
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("没有发现视频文件哦");
        // The empty view is shown only while isUseEmpty is true, which showMaterials sets from the
        // size of the result.
        adapter.setEmptyView(emptyView);

        // showMaterials appends to this list and the upload reads the selected entry from it.
        materialList = new ArrayList<>();

        uploadClient = new VODSVideoUploadClientImpl(getApplicationContext());
        uploadClient.init();
    }

    private int selectedPosition = 0;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap only records the row; nothing is uploaded until the title button is pressed.
        this.selectedPosition = position;
        this.adapter.setSelectedPosition(position);
    }

    @Override
    public void onRefreshComplete() {
        // Closes the loading dialog when the presenter signals completion through MaterialView.
        loadingDialog.dismissLoading();
    }

    @Override
    protected void onBaseTitleRightTextClick(String str) {
        // With no videos listed there is no entry at selectedPosition to upload, so the user is
        // asked to choose one.
        if (materialList == null || materialList.size() == 0) {
            showToast("请选择上传的视频");
            return;
        }
        //加载进度条
        loadingDialog.showLoading();
        // The selected Material supplies the video file, its cover image file and its duration;
        // selecting the second row uploads materialList.get(1).
        String videoPath = materialList.get(selectedPosition).getFilePath();
        String imagePath = materialList.get(selectedPosition).getImageFilePath();
        long videoTime = materialList.get(selectedPosition).getTime();
        // The presenter performs the upload with the shared client and reports back through
        // showDownloadProgress.
        mPresenter.uploadVideo(uploadClient, videoPath, imagePath, videoTime);
    }

    @Override
    public void showDownloadProgress(String aliVideoId, String coverImg, long videoTime) {
        //跳转到视频发布页面
        Bundle bundle = new Bundle();
        // editNew marks a fresh upload, unlike the editOld path used by MyPublicationActivity, and
        // this path passes the VOD video id instead of a server video id.
        bundle.putString("action", "editNew");
        bundle.putString("aliVideoId", aliVideoId);
        bundle.putString("coverImg", coverImg);
        bundle.putLong("videoTime", videoTime);
        ActivityStack.getInstance().startActivityWithExtras(PublicationActionActivity.class, bundle, "PublicationActionActivity");
    }


    @Override
    public void showMaterials(List<Material> list) {
        loadingDialog.dismissLoading();
        if (list == null || list.size() == 0) {
            // Enables the empty view only when the result has no entries, so the empty-state text
            // replaces an empty list.
            adapter.isUseEmpty(true);
        } else {
            adapter.isUseEmpty(false);
        }
        // Results are appended, so a second call would add entries after the first batch instead
        // of replacing them.
        materialList.addAll(list);
        adapter.setNewData(materialList);
    }

    @Override
    protected void onDestroy() {
        if (uploadClient != null) {
            // Frees the upload client before the activity is torn down.
            uploadClient.release();
        }
        super.onDestroy();
    }


}
