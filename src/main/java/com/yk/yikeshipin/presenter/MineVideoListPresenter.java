/*
 * Backs a paged list of the user's video history with batch removal. loadPage fetches 20 items per
 * page. deleteBatch sends the ids of rows whose check flag is set, and on success returns that
 * same id list to the view so it can drop those rows. switchMode picks edit mode or the empty
 * state from the current button label.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;

import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.mvp.view.FavoriteVideoView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class MineVideoListPresenter extends BasePresenter<FavoriteVideoView> {

    private VideoApi model;
    private Context context;

    public MineVideoListPresenter(Context context) {
        this.context = context;
        model = new VideoApi();
    }
    /**
     * Walks the whole list. With no checked rows, an empty id list is still sent under "batchId".
     */
    public void deleteBatch(List<AboutMineListVideoListBean.ListBean> videoList) {
        List<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).isCheck()) {
                // Example: rows with ids 4, 7 and 9, where only 7 and 9 are checked, give [7, 9].
                selectedIds.add(videoList.get(i).getId());
            }
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("batchId", selectedIds);
        model.hideVideo(paramMap, new BaseObserver<>(context, new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                // The list built before the request is passed back, so the view removes exactly
                // the ids that were sent.
                mRootView.showVideoIds(selectedIds);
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
    /**
     * editText must not be null, because equals is called on it. A label equal to "编辑" switches to
     * edit mode, and any other label calls showEmpty.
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
        // page is sent as given, and the page size is fixed at 20.
        paramMap.put("page", page);
        paramMap.put("pageSize", 20);
        model.fetchAboutMineVideoHistory(paramMap, new BaseObserver<>(new ResultCallback<AboutMineListVideoListBean>() {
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
