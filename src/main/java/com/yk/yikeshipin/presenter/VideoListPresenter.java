/*
 * Loads paged video lists and, when the user's settings allow ads, mixes feed ads from one of two
 * ad SDKs into each page before showing it. Ad configs are fetched from the server into the
 * adConfigs queue. Each page that qualifies for ads consumes the head entry, whose adType selects
 * the TT or GDT loader, and the queue is refetched once it runs empty. The ad loaders insert ad
 * items into the page list in place and then call showVideos; if no ads arrive, the unmodified
 * page is shown. It also handles favoriting a video, which first requires login.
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
import com.yk.yikeshipin.mvp.view.CommonVideoListView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.ads.GdtAdManager;
import com.yk.yikeshipin.ads.TtAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class VideoListPresenter extends BasePresenter<CommonVideoListView> {

    private Activity activity;
    private VideoApi videoModel;
    /**
     * A queue of ad configs: loadVideoList removes the head entry for each ad-eligible page, and
     * loadAdConfigs refills the same list object.
     */
    private List<AdConfigBean> adConfigs;
    /**
     * True while a config request is in flight, so an empty queue does not start a second
     * overlapping fetch.
     */
    private boolean loading = false;

    public VideoListPresenter(Activity activity) {
        this.activity = activity;
        videoModel = new VideoApi();
        adConfigs = new ArrayList<>();
    }

    /**
     * 广点通信息流广告
     */
    private void insertGdtAds(final List<CommonVideoListBean.ListBean> list, int total) {
        // Ads are inserted into list in place, so the same list object reaches showVideos.
        GdtAdManager.getInstance().loadExpressFeedAd(activity, 3, -1, -2, new GdtAdManager.ExpressAdCallback() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // With no ads, the page is shown exactly as the server returned it.
                if (adList == null || adList.isEmpty()) {
                    mRootView.showVideos(list, total);
                    return;
                }
                // Each guard ensures that the list.add index is at most the current size, which
                // grows after each insert. For a 6-video page, ads land at index 2 (size becomes
                // 7), then 5 (size 8), then 8 (appended), giving v v A v v A v v A. For a 2-video
                // page, only one ad is appended, at index 2.
                if (adList.size() >= 1 && list.size() > 1) {
                    CommonVideoListBean.ListBean listBeanAd = new CommonVideoListBean.ListBean();
                    // Item type 2 marks a GDT express view carried in object; TT ads use type 1
                    // and setTTFeedAd instead.
                    listBeanAd.setItemType(2);
                    listBeanAd.setObject(adList.get(0));
                    list.add(2, listBeanAd);
                }
                if (adList.size() >= 2 && list.size() > 4) {
                    CommonVideoListBean.ListBean listBeanAd = new CommonVideoListBean.ListBean();
                    listBeanAd.setItemType(2);
                    listBeanAd.setObject(adList.get(1));
                    list.add(5, listBeanAd);
                }
                if (adList.size() >= 3 && list.size() > 7) {
                    CommonVideoListBean.ListBean listBeanAd = new CommonVideoListBean.ListBean();
                    listBeanAd.setItemType(2);
                    listBeanAd.setObject(adList.get(2));
                    list.add(8, listBeanAd);
                }
                if (mRootView != null) {
                    mRootView.showVideos(list, total);
                }
            }

            @Override
            public void onAdFailed(String message) {
                // On GDT failure the page is shown without ads and the SDK's message is toasted.
                mRootView.showVideos(list, total);
                mRootView.showToast(message);
            }
        });
    }

    private void insertTtAds(final List<CommonVideoListBean.ListBean> list, int total) {
        // The ad width is the screen width converted from pixels to dp.
        float screenWidthDp = ScreenUtil.pxToDp(activity, ScreenUtil.getScreenWidth(activity));
        TtAdManager.getInstance().loadNativeExpressFeed(activity, screenWidthDp, 0.0F, "YOUR_TT_AD_CODE_ID", 3, new TtAdManager.TtExpressCallback() {

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    mRootView.showVideos(list, total);
                    return;
                }
                // Same placement rule as the GDT path: ads at indexes 2, 5 and 8, each only if the
                // grown list is long enough.
                if (ads.size() >= 1 && list.size() > 1) {
                    CommonVideoListBean.ListBean listBeanAd = new CommonVideoListBean.ListBean();
                    listBeanAd.setItemType(1);
                    listBeanAd.setTTFeedAd(ads.get(0));
                    list.add(2, listBeanAd);
                }
                if (ads.size() >= 2 && list.size() > 4) {
                    CommonVideoListBean.ListBean listBeanAd = new CommonVideoListBean.ListBean();
                    listBeanAd.setItemType(1);
                    listBeanAd.setTTFeedAd(ads.get(1));
                    list.add(5, listBeanAd);
                }
                if (ads.size() >= 3 && list.size() > 7) {
                    CommonVideoListBean.ListBean listBeanAd = new CommonVideoListBean.ListBean();
                    listBeanAd.setItemType(1);
                    listBeanAd.setTTFeedAd(ads.get(2));
                    list.add(8, listBeanAd);
                }
                if (mRootView != null) {
                    mRootView.showVideos(list, total);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Unlike the GDT path, a TT error shows the plain page without any toast.
                mRootView.showVideos(list, total);
            }
        });
    }

    /**
     * Sets loading before the request and clears it on both success and error, so a failed fetch
     * does not block later retries.
     */
    public void loadAdConfigs() {
        loading = true;
        Map<String, Object> data = new HashMap<>();
        videoModel.getAdConfig(data, new BaseObserver<>(new ResultCallback<List<AdConfigBean>>() {
            @Override
            public void onSuccess(int statusCode, List<AdConfigBean> data, String msg) {
                loading = false;
                // Clearing and then refilling keeps the same list object that loadVideoList reads
                // from.
                if (adConfigs != null && adConfigs.size() > 0) {
                    adConfigs.clear();
                }
                adConfigs.addAll(data);
            }

            @Override
            public void onError(int code, String msg) {
                loading = false;
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    /**
     * Requests one page of six videos for catId with empty keywords, nesting page and pageSize
     * under "pager".
     */
    public void loadVideoList(int catId, final int page) {
        Map<String, Object> data = new HashMap<>();
        data.put("keyWords", "");
        data.put("catId", catId);
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("pageSize", 6);
        data.put("pager", param);
        videoModel.fetchCommonVideoList(data, new BaseObserver<>(activity, new ResultCallback<CommonVideoListBean>() {
            @Override
            public void onSuccess(int statusCode, CommonVideoListBean data, String msg) {
                // The refresh indicator is stopped before any ad work, so ad loading never delays
                // it.
                mRootView.onRefreshComplete();
                // Ads are skipped for an empty result, for pages with fewer than 2 items, or when
                // either UserSettings flag is off; otherwise the page goes through the ad path.
                if (data.getTotal() == 0 || data.getList().size() < 2 || !UserSettings.isHidden(activity) || !UserSettings.isShowAd(activity)) {
                    mRootView.showVideos(data.getList(), data.getTotal());
                    return;
                }
                if (adConfigs.size() > 0) {
                    String adType = adConfigs.get(0).getAdType();
                    // adType "1" uses TT ads, while both "2" and "3" use GDT. Any other value
                    // shows the page without ads but still consumes the config.
                    if (adType.equals("1")) {
                        insertTtAds(data.getList(), data.getTotal());
                    } else if (adType.equals("2")) {
                        insertGdtAds(data.getList(), data.getTotal());
                    } else if (adType.equals("3")) {
                        insertGdtAds(data.getList(), data.getTotal());
                    } else {
                        mRootView.showVideos(data.getList(), data.getTotal());
                    }
                    // The head config is consumed for this page whatever its type, so successive
                    // pages walk through the queue in order.
                    adConfigs.remove(0);
                    if (adConfigs.size() == 0) {
                        // Refetching as soon as the queue empties means the next page can normally
                        // use a fresh config.
                        loadAdConfigs();
                    }
                } else {
                    // With no config available, this page is shown without ads, and a fetch starts
                    // unless one is already running.
                    if (!loading) {
                        loadAdConfigs();
                    }
                    mRootView.showVideos(data.getList(), data.getTotal());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                mRootView.onRefreshComplete();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }
        }));
    }

    public void favoriteVideo(int videoId, final int position) {
        // Without login the user is sent to the login page and no request is made.
        if (!UserSettings.isLoggedIn(activity)) {
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("videoId", videoId);
        videoModel.collectVideo(data, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int statusCode, Object data, String msg) {
                // On success the view is told to update the item at the caller's position.
                mRootView.onPageChanged(position);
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
}
