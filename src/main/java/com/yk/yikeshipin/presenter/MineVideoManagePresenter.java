/*
 * Loads the user's own uploaded videos and hides the selected ones. loadPage requests a page of 20
 * through fetchAboutMineVideos, and deleteBatch sends the checked ids to hideVideo. On success the
 * view receives either the page bean or the list of hidden ids, and any error message is shown as
 * a toast. Each subscription is registered with addSubscription so the base presenter holds it.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;

import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.mvp.view.MyVideoView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Same flow as the history list, but over the user's own videos. Edit mode calls showEditMode.
 */
public class MineVideoManagePresenter extends BasePresenter<MyVideoView> {
    /**
     * A single VideoApi created in the constructor and shared by both requests.
     */
    private VideoApi model;
    private Context context;

    public MineVideoManagePresenter(Context context) {
        this.context = context;
        model = new VideoApi();
    }
    /**
     * Collects getId() of each row whose isCheck() is true, in list order. An empty selection
     * still sends an empty "batchId" list.
     */
    public void deleteBatch(List<AboutMineListVideoListBean.ListBean> videoList) {

        List<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).isCheck()) {
                selectedIds.add(videoList.get(i).getId());
            }
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("batchId", selectedIds);
        model.hideVideo(paramMap, new BaseObserver<>(context, new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                // The view gets back the exact ids that were sent, so it can remove those rows
                // locally without reloading.
                mRootView.showVideoIds(selectedIds);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }
    /**
     * A null editText throws here. Only a label equal to "编辑" enters edit mode, and every other
     * label shows the empty state.
     */
    public void switchMode(String editText) {
        if (editText.equals("编辑")) {
            mRootView.showEditMode();
        } else {
            mRootView.showEmpty();
        }
    }
    public void loadPage(int page) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("pageSize", 20);
        // page is passed through unchanged, and the result bean goes straight to showVideoList.
        model.fetchAboutMineVideos(paramMap, new BaseObserver<>(context, new ResultCallback<AboutMineListVideoListBean>() {


            @Override
            public void onSuccess(int code, AboutMineListVideoListBean data, String msg) {
                mRootView.showVideoList(data);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
}
