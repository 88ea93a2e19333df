/*
 * Loads one page of a category's videos from VideoApi and hands it to the view, splicing in feed
 * ads when the page is large enough and the user's settings allow ads. Ad configurations are kept
 * as a queue in adConfigs: each qualifying page takes the head entry, whose adType picks the TT or
 * GDT loader, and emptying the queue starts a new config fetch. isAdConfigLoading stops a second
 * config request from starting while one is pending. Every network subscription is registered with
 * addSubscription.
 */
package com.yk.yikeshipin.presenter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.yk.yikeshipin.ads.GdtAdManager;
import com.yk.yikeshipin.ads.TtAdManager;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.CommonVideoListBean;
import com.yk.yikeshipin.mvp.view.CommonVideoLoadView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class CommonVideoPresenter extends BasePresenter<CommonVideoLoadView> {


    private VideoApi videoModel;
    /**
     * Set true when loadAdConfig starts and false on either result; it is only checked when a page
     * finds the queue empty.
     */
    private boolean isAdConfigLoading = false;
    private Activity activity;
    /**
     * Queue of ad configs read from index 0, one entry per qualifying page; each successful config
     * fetch replaces its whole contents.
     */
    private List<AdConfigBean> adConfigs;

    public CommonVideoPresenter(Activity activity){
        this.activity = activity;
        videoModel = new VideoApi();
        adConfigs = new ArrayList<>();
    }

    /**
     * Sends {keyWords:"", catId, pager:{page, pageSize:12}}. Ads are inserted only when total is
     * non-zero, the page has at least 6 items and all three UserSettings checks pass; for example,
     * a page of 5 items is always shown unchanged.
     */
    public void loadCommonList(int catId, final int currentPage){
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("keyWords","");
        paramMap.put("catId",catId);
        Map<String,Object> paramPager = new HashMap<>();
        paramPager.put("page",currentPage);
        paramPager.put("pageSize",12);
        paramMap.put("pager",paramPager);
        videoModel.fetchCommonVideoList(paramMap, new BaseObserver<CommonVideoListBean>(new ResultCallback<CommonVideoListBean>() {
            @Override
            public void onSuccess(int code, CommonVideoListBean data, String msg) {
                mRootView.onRefreshComplete();
                if (data.getTotal()!=0 && data.getList().size()>=6
                        && UserSettings.isHidden(activity)
                        && UserSettings.isShowAd(activity)
                        && UserSettings.isShowTvAd(activity)){
                    // Until the first config fetch returns, qualifying pages are shown without
                    // ads.
                    if (adConfigs.size()>0){
                        String adType = adConfigs.get(0).getAdType();
                        // "1" selects TT ads, and "2" and "3" both select GDT ads; any other value
                        // shows the page without ads but still uses up the entry.
                        if (adType.equals("1")){
                            addTTFeedAds(data.getList(),data.getTotal());
                        }else if (adType.equals("2")){
                            addGdtFeedAds(data.getList(),data.getTotal());
                        } else if (adType.equals("3")){
                            addGdtFeedAds(data.getList(),data.getTotal());
                        } else {
                            mRootView.showVideos(data.getList(), data.getTotal());
                        }
                        // The entry is removed at once, before the asynchronous ad load reports
                        // back, so it is used up even if that load fails.
                        adConfigs.remove(0);
                        if (adConfigs.size()==0){
                            //刷新列表数据未加载前，重新去取广告配置
                            loadAdConfig();
                        }
                    }else {
                        // Without this check, every page shown before the config arrives would
                        // start another config request.
                        if (!isAdConfigLoading){
                            loadAdConfig();
                        }
                        mRootView.showVideos(data.getList(), data.getTotal());
                    }
                }else {
                    mRootView.showVideos(data.getList(), data.getTotal());
                }

            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                mRootView.onRefreshComplete();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * 加载广告配置数据，顺序播放
     */
    public void loadAdConfig() {
        isAdConfigLoading = true;
        Map<String,Object> paramMap = new HashMap<>();
        videoModel.getAdConfig(paramMap, new BaseObserver<List<AdConfigBean>>(new ResultCallback<List<AdConfigBean>>() {
            @Override
            public void onSuccess(int code, List<AdConfigBean> data, String msg) {
                isAdConfigLoading = false;
                // Clears leftover entries so that the queue holds only the latest server list.
                if (adConfigs !=null && adConfigs.size()>0){
                    adConfigs.clear();
                }
                adConfigs.addAll(data);
            }

            @Override
            public void onError(int code, String msg) {
                isAdConfigLoading = false;
                // The queue is left unchanged; if it is empty, the next qualifying page starts
                // another fetch.
                ToastUtils.showAppToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * 添加穿山甲广告
     */
    private void addTTFeedAds(final List<CommonVideoListBean.ListBean> videos, final int total) {
        // Ad width in dp is the screen width minus 40; the height passed is 0, and two ads are
        // requested.
        float adWidth = ScreenUtil.pxToDp(activity, ScreenUtil.getScreenWidth(activity));
        adWidth = adWidth - 40;
        TtAdManager.getInstance().loadNativeExpressFeed(activity, adWidth, 0, "YOUR_TT_AD_CODE_ID", 2, new TtAdManager.TtExpressCallback() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> loadingAdvert) {
                // With no ads, the page is still shown as received.
                if (loadingAdvert == null || loadingAdvert.isEmpty()){
                    mRootView.showVideos(videos, total);
                    return;
                }

                CommonVideoListBean.ListBean listBean1 = new CommonVideoListBean.ListBean();
                listBean1.setItemType(1);
                listBean1.setTTFeedAd(loadingAdvert.get(0));
                // The first ad goes after the sixth video; the caller's check for at least 6 items
                // keeps index 6 in range.
                videos.add(6, listBean1);
                // A second ad is added only for a full page: 12 videos plus the first ad gives 13
                // items, so adding at index 13 puts the ad at the end.
                if (loadingAdvert.size() >= 2 && videos.size() == 13) {
                    CommonVideoListBean.ListBean listBean2 = new CommonVideoListBean.ListBean();
                    listBean2.setItemType(1);
                    listBean2.setTTFeedAd(loadingAdvert.get(1));
                    videos.add(13, listBean2);
                }
                // If the view is gone by the time this callback fires, the list is built but not
                // shown.
                if (mRootView == null) {
                    return;
                }
                mRootView.showVideos(videos, total);
            }

            @Override
            public void onError(int code, String message) {
                mRootView.showVideos(videos, total);
            }
        });
    }

    /**
     * 添加广点通广告
     * @param videos
     */
    private void addGdtFeedAds(final List<CommonVideoListBean.ListBean> videos, final int total) {
        // Asks for three GDT express ads at full width and wrap-content height; at most two are
        // placed, using the same index 6 and 13 rules as the TT path.
        GdtAdManager.getInstance().loadExpressFeedAd(activity, 3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new GdtAdManager.ExpressAdCallback() {
            @Override
            public void onADLoaded(List<NativeExpressADView> loadingAdvert) {
                if (loadingAdvert == null || loadingAdvert.isEmpty()) {
                    mRootView.showVideos(videos, total);
                    return;
                }
                CommonVideoListBean.ListBean listBean1 = new CommonVideoListBean.ListBean();
                listBean1.setItemType(1);
                listBean1.setObject(loadingAdvert.get(0));
                videos.add(6, listBean1);
                if (loadingAdvert.size() >= 2 && videos.size() == 13) {
                    CommonVideoListBean.ListBean listBean2 = new CommonVideoListBean.ListBean();
                    listBean2.setItemType(2);
                    listBean2.setObject(loadingAdvert.get(1));
                    videos.add(13, listBean2);
                }
                if (mRootView == null) {
                    return;
                }
                mRootView.showVideos(videos, total);
            }

            @Override
            public void onAdFailed(String msg) {
                // On failure the page is shown without ads and the error message is toasted.
                mRootView.showVideos(videos, total);
                mRootView.showToast(msg);
            }
        });
    }
}
