/*
 * Uploads a local video with its cover image to a VOD service, and lists local videos for the
 * material view. uploadVideo first fetches temporary STS credentials from VideoApi. startVodUpload
 * then builds the HTTP and session configs from those credentials and starts the upload on the
 * caller's client. A successful upload hands the video id and image URL to the view; an expired
 * token triggers a fresh credential fetch that is pushed into the same client. loadLocalMaterials
 * queries local videos on an IO thread and delivers them on the main thread, and every disposable
 * goes to addSubscription.
 */
package com.yk.yikeshipin.presenter;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.LocalVideoStsBean;
import com.yk.yikeshipin.bean.Material;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.mvp.view.MaterialView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.FileUtils;
import com.yk.yikeshipin.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class VideoUploadPresenter extends BasePresenter<MaterialView> {

    private VideoApi videoModel;
    private Context context;

    public VideoUploadPresenter(Context context) {
        this.context = context;
        this.videoModel = new VideoApi();
    }


    /**
     * 请求阿里的sts
     */
    public void uploadVideo(final VODSVideoUploadClient vodsVideoUploadClient, final String filePath, final String imageFilePath, final long downloadId) {
        HashMap<String, Object> params = new HashMap<>();
        // The request has no parameters. downloadId is not sent; it is carried in the callbacks to
        // the view for when the upload succeeds.
        videoModel.fetchLocalVideoSts(params, new BaseObserver<>(new ResultCallback<LocalVideoStsBean>() {
            @Override
            public void onSuccess(int code, LocalVideoStsBean localVideoStsBean, String msg) {
                // Passes the key id, secret, token and expiration from the credentials, plus the
                // response's request id.
                startVodUpload(vodsVideoUploadClient, filePath, imageFilePath, localVideoStsBean.getCredentials().getAccessKeyId(),
                        localVideoStsBean.getCredentials().getAccessKeySecret(), localVideoStsBean.getCredentials().getSecurityToken(),
                        localVideoStsBean.getCredentials().getExpiration(), localVideoStsBean.getRequestId(), downloadId);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                // The view's refresh completion is signalled here and also on upload success and
                // on upload failure.
                mRootView.onRefreshComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }


    /**
     * Uses up to 2 retries and 15-second connect and socket timeouts (15 * 1000 ms), turns on
     * transcoding, and uploads the video and the image in one call.
     */
    private void startVodUpload(final VODSVideoUploadClient vodsVideoUploadClient, final String uploadFilePath, String uploadImagePath,
                                final String accessKeyId,
                                final String accessKeySecret,
                                final String securityToken, final String expriedTime, final String requestId, final long downloadId) {
        //视频上传配置
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build();
        //视频其他信息配置
        SvideoInfo svideoInfo = new SvideoInfo();
        File file = new File(uploadFilePath);
        // Only the file name, not the full path, becomes the title.
        svideoInfo.setTitle(file.getName());
        svideoInfo.setDesc("");
        //视频信息
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(uploadImagePath)
                .setVideoPath(uploadFilePath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setExpriedTime(expriedTime)
                .setRequestID(requestId)
                .setIsTranscode(true)//是否转码
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();


        vodsVideoUploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VODSVideoUploadCallback() {
            @Override
            public void onUploadSucceed(String videoID, String imageUrl) {
                //点播服务上传视频成功，获取视频id 和图片地址
                LogUtils.log("retrofit", "onUploadSucceedvideoId:" + videoID + "imageUrl" + imageUrl);
                mRootView.onRefreshComplete();
                // The downloadId given to uploadVideo is passed back together with the new video
                // id and image URL.
                mRootView.showDownloadProgress(videoID, imageUrl, downloadId);
            }

            @Override
            public void onUploadFailed(final String code, String message) {
                LogUtils.log("retrofit", "onUploadFailedcode" + code + "message" + message);
                // A failure is logged and the refresh is completed; no toast or error reaches the
                // view.
                mRootView.onRefreshComplete();
            }

            @Override
            public void onUploadProgress(final long uploadedSize, final long totalSize) {
                // Logged as a whole percent. For example, 512 of 2048 bytes gives 512 * 100 / 2048
                // = 25.
                LogUtils.log("retrofit", "onUploadProgress" + (uploadedSize * 100 / totalSize));
            }

            @Override
            public void onSTSTokenExpried() {
                //这里如果回调代表sdk当中缓存的秘钥过期了请及时更新
                videoModel.fetchLocalVideoSts(new HashMap<String, Object>(), new BaseObserver<>(new ResultCallback<LocalVideoStsBean>() {
                    @Override
                    public void onSuccess(int code, LocalVideoStsBean stsBean, String msg) {
                        // The new credentials go into the same client instance that is running the
                        // upload. A failed fetch is only logged.
                        vodsVideoUploadClient.refreshSTSToken(stsBean.getCredentials().getAccessKeyId(),
                                stsBean.getCredentials().getAccessKeySecret(), stsBean.getCredentials().getSecurityToken(),
                                stsBean.getCredentials().getExpiration());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.log("retrofit", "refreshSTSToken" + code + "message" + msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                }));
            }

            @Override
            public void onUploadRetry(String code, String message) {
                // Retries are only logged, and a resumed retry does nothing.
                LogUtils.log("retrofit", "onUploadRetrycode" + code + "message" + message);
            }

            @Override
            public void onUploadRetryResume() {
            }
        });
    }

    /**
     * 加载本地视频
     */
    public void loadLocalMaterials() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<Material>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Material>> e) throws Exception {
                // Emits one list from the file query. An exception thrown here goes to the error
                // consumer below.
                e.onNext(FileUtils.queryLocalVideos(context));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Material>>() {
            @Override
            public void accept(List<Material> materials) throws Exception {
                // Runs on the main thread because of observeOn, so the view can be updated
                // directly.
                mRootView.showMaterials(materials);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only logged, and the view receives nothing.
                LogUtils.log("retrofit", "loadLocalMaterials" + throwable.getMessage());
            }
        });
        // Handed to addSubscription, like the network requests' disposables.
        addSubscription(disposable);
    }
}
