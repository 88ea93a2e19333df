/*
 * Loads a category's short-video feed page by page. When settings allow, it mixes native feed ads
 * from one of two ad SDKs into each page before handing it to the view. Ad configs are kept as a
 * queue: each ad-eligible page uses the head entry, whose adType picks the SDK, and emptying the
 * queue starts a new fetch. isAdLoading stops a second config request from starting while one is
 * in flight. Each outcome of the ad loaders ends in showVideos while a view is attached, so a page
 * is shown whether or not ads arrive.
 */
package com.yk.yikeshipin.presenter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.mvp.view.CommonVideoView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.ads.GdtAdManager;
import com.yk.yikeshipin.ads.TtAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class ShortVideoListPresenter extends BasePresenter<CommonVideoView> {
    private VideoApi model;
    /**
     * True from the moment a config request starts until it succeeds or fails. loadVideoList
     * checks it so that an empty queue does not start a duplicate request.
     */
    private boolean isAdLoading = false;
    /**
     * Queue of ad configs, used from index 0 by loadVideoList. It starts empty, so an eligible
     * page that arrives before any configs have loaded is shown without ads and starts a fetch.
     */
    private List<AdConfigBean> adConfigs;
    private Activity activity;

    public ShortVideoListPresenter(Activity activity) {
        this.activity = activity;
        model = new VideoApi();
        this.adConfigs = new ArrayList<>();
    }
    /**
     * Requests 3 TT express feed ads sized to the screen width in dp. It splices them into
     * originalList in place, so the list from the video response is the one that gets modified and
     * shown.
     */
    private void loadTTFeedAd(List<CommonVideoListBean.ListBean> originalList, int total) {
        //获取屏幕宽度
        float expressViewWidth = ScreenUtil.pxToDp(this.activity, ScreenUtil.getScreenWidth(this.activity));
        float expressViewHeight = 0;//高度设置为0,则高度会自适应
        TtAdManager.getInstance().loadNativeExpressFeed(this.activity, expressViewWidth, expressViewHeight,
                "YOUR_TT_FEED_CODE_ID", 3, new TtAdManager.TtExpressCallback() {

                    @Override
                    public void onError(int i, String s) {
                        LogUtils.log("ShortVideoListFragmentPresenter", "ShortVideoListFragmentPresenter--code" + i);
                        LogUtils.log("ShortVideoListFragmentPresenter", "ShortVideoListFragmentPresenter--message" + s);
                        // A failed ad load still shows the page unchanged, so the feed does not
                        // wait on ads.
                        mRootView.showVideos(originalList, total);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.isEmpty()) {
                            mRootView.showVideos(originalList, total);
                            return;
                        }

                        // Once the ad list is non-empty, the first ad always gets a row, stored
                        // through setTTFeedAd.
                        CommonVideoListBean.ListBean bean = new CommonVideoListBean.ListBean();
                        bean.setItemType(1);    //穿山甲广告
                        bean.setTTFeedAd(ads.get(0));
                        // Index 2 needs at least 2 existing rows, and loadVideoList skips ads for
                        // shorter pages.
                        originalList.add(2, bean);

                        // Each later slot is used only if an ad exists for it and the list is long
                        // enough at that moment. Example with 6 videos and 3 ads: after index 2
                        // the size is 7, and 7 > 4, so the second ad goes at 5. The size is then
                        // 8, and 8 > 7, so the third goes at 8, the end. With 3 videos the size
                        // becomes 4, so the second and third ads are dropped.
                        if (ads.size() >= 2 && originalList.size() > 4) {
                            CommonVideoListBean.ListBean bean2 = new CommonVideoListBean.ListBean();
                            bean2.setItemType(1);
                            bean2.setTTFeedAd(ads.get(1));
                            originalList.add(5, bean2);
                        }

                        if (ads.size() >= 3 && originalList.size() > 7) {
                            CommonVideoListBean.ListBean bean3 = new CommonVideoListBean.ListBean();
                            bean3.setItemType(1);
                            bean3.setTTFeedAd(ads.get(2));
                            originalList.add(8, bean3);
                        }

                        if (mRootView != null) {
                            mRootView.showVideos(originalList, total);
                        }
                    }
                });
    }

    /**
     * Same splicing as loadTTFeedAd, but through the GDT SDK: it requests 3 ads, tags their rows
     * with itemType 2 and stores each ad view with setObject.
     */
    private void loadGdtFeedAd(List<CommonVideoListBean.ListBean> originalList, int total) {
        GdtAdManager.getInstance().loadExpressFeedAd(this.activity, 3, -1, -2, new GdtAdManager.ExpressAdCallback() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (list == null || list.isEmpty()) {
                    mRootView.showVideos(originalList, total);
                    return;
                }

                CommonVideoListBean.ListBean bean = new CommonVideoListBean.ListBean();
                bean.setItemType(2);
                bean.setObject(list.get(0));
                originalList.add(2, bean);

                if (list.size() >= 2 && originalList.size() > 4) {
                    CommonVideoListBean.ListBean bean2 = new CommonVideoListBean.ListBean();
                    bean2.setItemType(2);
                    bean2.setObject(list.get(1));
                    originalList.add(5, bean2);
                }

                if (list.size() >= 3 && originalList.size() > 7) {
                    CommonVideoListBean.ListBean bean3 = new CommonVideoListBean.ListBean();
                    bean3.setItemType(2);
                    bean3.setObject(list.get(2));
                    originalList.add(8, bean3);
                }

                if (mRootView != null) {
                    mRootView.showVideos(originalList, total);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // Shows the unchanged page and then the failure message. If the view has detached,
                // it does nothing.
                if (mRootView == null) {
                    return;
                }
                mRootView.showVideos(originalList, total);
                mRootView.showToast(msg);
            }
        });
    }
    /**
     * When the user is not logged in, opens the login page and sends nothing. Otherwise it sends
     * collectVideo for itemId and, on success, passes position to the view through onPageChanged.
     */
    public void praiseVideo(int itemId, int position) {
        if (!UserSettings.isLoggedIn(activity)) {
            PageJumpUtil.LoginInWxActivity();

            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("videoId", itemId);
        model.collectVideo(paramMap, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object data, String msg) {
                mRootView.onPageChanged(position);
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
     * Sends getAdConfig with an empty parameter map and replaces the whole queue with the result.
     */
    public void loadAdConfigs() {
        isAdLoading = true;

        HashMap<String, Object> map = new HashMap<>();
        model.getAdConfig(map, new BaseObserver<>(new ResultCallback<List<AdConfigBean>>() {

            @Override
            public void onSuccess(int code, List<AdConfigBean> data, String msg) {
                isAdLoading = false;
                // Old entries are cleared before adding, so the queue holds only the latest server
                // list.
                if (adConfigs != null && adConfigs.size() > 0) {
                    adConfigs.clear();
                }

                adConfigs.addAll(data);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the flag is cleared, so the next ad-eligible page that finds an empty
                // queue tries again.
                isAdLoading = false;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
    public void loadVideoList(int catId, int page) {
        Map<String, Object> paramMap = new HashMap<>();
        // The request body holds an empty keyWords, the category id and a nested "pager" map with
        // the page number and 6 items per page.
        paramMap.put("keyWords", "");
        paramMap.put("catId", catId);
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", 6);
        paramMap.put("pager", map);
        model.fetchCommonVideoList(paramMap, new BaseObserver<>(new ResultCallback<CommonVideoListBean>() {

            @Override
            public void onSuccess(int code, CommonVideoListBean data, String msg) {
                mRootView.onRefreshComplete();
                // Ads are skipped and the page is shown as-is when total is 0, when fewer than 2
                // items came back, or when either isHidden or isShowAd in UserSettings returns
                // false.
                if (data.getTotal() == 0 ||
                        data.getList().size() < 2 ||
                        !UserSettings.isHidden(activity) ||
                        !UserSettings.isShowAd(activity)) {
                    if (mRootView != null) {
                        mRootView.showVideos(data.getList(), data.getTotal());
                    }
                    return;
                }

                if (adConfigs.size() > 0) {
                    // adType "1" loads TT ads, "2" and "3" both load GDT ads, and any other value
                    // shows the page without ads.
                    String adType = adConfigs.get(0).getAdType();
                    if (adType.equals("1")) {
                        loadTTFeedAd(data.getList(), data.getTotal());
                    } else if (adType.equals("2")) {
                        loadGdtFeedAd(data.getList(), data.getTotal());
                    } else if (adType.equals("3")) {
                        loadGdtFeedAd(data.getList(), data.getTotal());
                    } else {
                        mRootView.showVideos(data.getList(), data.getTotal());
                    }
                    // The head config is dropped after one use, whatever its type, so each
                    // eligible page uses the next entry. For example, a queue of 3 configs serves
                    // 3 pages, and the third page starts a new fetch.
                    adConfigs.remove(0);
                    if (adConfigs.size() == 0) {
                        loadAdConfigs();
                    }
                } else {
                    // With no configs queued, the page is shown without ads, and a fetch starts
                    // unless one is already running.
                    if (!isAdLoading) {
                        loadAdConfigs();
                    }
                    mRootView.showVideos(data.getList(), data.getTotal());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                // onRefreshComplete is called on both the success and the error path, so the
                // view's refresh state ends either way.
                mRootView.onRefreshComplete();

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }
}
