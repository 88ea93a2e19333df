/*
 * Prepares and submits a video's publish form. initFromBundle reads the launch Bundle and,
 * according to its "action" value, fills the view with either an existing video's fields or a new
 * upload's ids. publishVideo then validates the title, description and category and posts the
 * form. Durations arrive in milliseconds and are sent in seconds.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;
import android.os.Bundle;

import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.mvp.view.UploadView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.InputValidator;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class PublishVideoPresenter extends BasePresenter<UploadView> {

    private VideoApi model;
    private Context context;

    public PublishVideoPresenter(Context context) {
        this.context = context;
        model = new VideoApi();
    }
    /**
     * bundle and its "action" string must be non-null, since equals is called on the action.
     */
    public void initFromBundle(Bundle bundle) {
        String action = bundle.getString("action");
        // The "editOld" branch passes back the title, description, category id and label, video
        // id, cover and duration. Any other action value yields only the aliVideoId, cover and
        // duration.
        if (action.equals("editOld")) {
            String title = bundle.getString("title");
            String dec = bundle.getString("dec");
            int carId = bundle.getInt("carId");
            String carStr = bundle.getString("carStr");
            int videoId = bundle.getInt("videoId");  //视频id
            String coverImg = bundle.getString("coverImg");
            long videoTime = bundle.getLong("videoTime");
            mRootView.showUploadProgress(title, dec, carId, carStr, videoId, coverImg, videoTime);
        } else {
            String mAliVideoId = bundle.getString("aliVideoId"); //阿里云id唯一标志
            String coverImg = bundle.getString("coverImg");
            long videoTime = bundle.getLong("videoTime");
            mRootView.showUploadResult(mAliVideoId, coverImg, videoTime);
        }
    }

    public void publishVideo(String videoTitle, String videoDec, int selectCarId, int videoId, String coverImg, String aliVideoId, long videoTime) {
        //毫秒转为秒
        int videoTimeSec = (int) videoTime / 1000;

        // Validation stops at the first failure, in the order title, description, category, and no
        // request is sent.
        if (InputValidator.isAnyStringEmpty(videoTitle)) {
            mRootView.showToast("请输入发布标题");
            return;
        }
        if (InputValidator.isAnyStringEmpty(videoDec)) {
            mRootView.showToast("请输入发布描述内容");
            return;
        }
        // A selectCarId of 999 is rejected with the choose-topic prompt.
        if (selectCarId == 999) {
            mRootView.showToast("请选择发布主题");
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        // videoId goes under "id" and selectCarId under "catId". Both go in the same uploadVideo
        // call, whichever initFromBundle branch set them up.
        paramMap.put("id", videoId);
        paramMap.put("title", videoTitle);
        paramMap.put("desc", videoDec);
        paramMap.put("catId", selectCarId);
        paramMap.put("coverImg", coverImg);
        paramMap.put("aliVideoId", aliVideoId);
        paramMap.put("videoTime", videoTimeSec);  //秒

        //发布视频
        model.uploadVideo(paramMap, new BaseObserver<>(context, new ResultCallback() {

            @Override
            public void onSuccess(int code, Object data, String msg) {
                // On success the view is only notified; no response data is read.
                mRootView.onUploadSuccess();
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
