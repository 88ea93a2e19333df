/*
 * Drives a full-screen short-video list for four entry points chosen by the "action" bundle
 * argument: the home feed, liked videos, one user's videos, and a single video opened from a share
 * or push. handleArguments must run first, because it stores action and customerId, which
 * loadByAction reads for every later page. Home feed pages use the adConfigs queue: the head entry
 * decides whether TT draw ads or GDT unified native ads are inserted at positions 2, 5 and 8
 * before the page is appended. The other entry points show their data without ads. likeVideo sends
 * a user to login before it calls the collect API.
 */
package com.yk.yikeshipin.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.yk.yikeshipin.ads.GdtAdManager;
import com.yk.yikeshipin.ads.TtAdManager;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.IPresenter;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.AdConfigBean;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.bean.VideoDetailBean;
import com.yk.yikeshipin.mvp.view.SmallVideoListView;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.UserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class SmallVideoPresenter extends BasePresenter<SmallVideoListView> {

    private VideoApi videoModel;
    private String action;
    /**
     * Read from the bundle only for the liked and personal entries; loadByAction passes it to
     * loadPersonalList and otherwise it stays 0.
     */
    private int customerId = 0;//用户主页id参数
    private List<AdConfigBean> adConfigs;
    /**
     * Set true while a config request is pending, so pages that find the queue empty do not start
     * duplicate requests.
     */
    private boolean isAdConfigLoading = false;
    private Activity activity;

    public SmallVideoPresenter(Activity activity) {
        this.activity = activity;
        videoModel = new VideoApi();
        adConfigs = new ArrayList<>();
    }

    /**
     * 处理短视频页面传入的参数
     * @param bundle
     */
    public void handleArguments(Bundle bundle) {
        // Stored for loadByAction, which compares it against the same four action strings.
        action = bundle.getString("action");
        if (action.equals("actonHomeList")){
            // The home entry fetches page 1 at once, whereas the liked and personal entries show
            // the list passed in and fetch only later pages through loadByAction.
            loadByAction(1);
        }
        if (action.equals("actonMyLike") || action.equals("actonMyPersonal")){
            //从我的喜欢或个人主页进入，直接展示传入的列表
            int page = bundle.getInt("page");
            int playItem = bundle.getInt("playItem");
            customerId = bundle.getInt("customer_id");
            // The passed list goes straight to the view together with its page number and the
            // index of the item to play first.
            ArrayList listBeans = bundle.getParcelableArrayList("mListBeans");
            mRootView.showVideos(listBeans, page, playItem);
        }
        if (action.equals("actonShareAndPush")){
            //从分享或推送跳转进入，直接展示数据
            int videoId = bundle.getInt("videoId");
            // The share/push entry loads one video by id; for this action loadByAction only ends
            // the refresh, because there are no further pages.
            loadVideoDetail(videoId);
        }
    }


    /**
     * 加载所有小视频首页列表
     * @param currentPage 当前页
     */
    private void loadHomeList(int currentPage){
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("keyWords","");
        paramMap.put("catId","");
        Map<String,Object> paramPager = new HashMap<>();
        paramPager.put("page",currentPage);
        // Home pages hold 7 items and ask for full-screen videos; the ad check below needs at
        // least 6 of them.
        paramPager.put("pageSize",7);
        paramMap.put("pager",paramPager);
        //是否全屏
        paramMap.put("fullScreen",true);
        videoModel.fetchSmallVideoFeed(paramMap, new BaseObserver<SmallVideoListBean>(new ResultCallback<SmallVideoListBean>() {

            @Override
            public void onSuccess(int code, SmallVideoListBean data, String msg) {
                mRootView.onRefreshComplete();
                // An empty first page shows the empty state and stops. An empty later page falls
                // through and is appended unchanged, because it fails the 6-item test.
                if ((currentPage==1 && data.getList().size()==0)) {
                    //没得数据默认
                    mRootView.showEmpty();
                    return;
                }
                // Uses the same head-of-queue ad selection as the category list but leaves out the
                // isShowTvAd check. For example, a page of 7 items with ads enabled goes to an ad
                // loader, while a page of 5 is appended directly.
                if (data.getTotal()!=0 && data.getList().size()>=6
                        && UserSettings.isHidden(activity)
                        && UserSettings.isShowAd(activity)){
                    //返回的集合超过5条，并且不等于0
                    if (adConfigs.size()>0){
                        String adType = adConfigs.get(0).getAdType();
                        if (adType.equals("1")){
                            addTTFeedAds(data.getList(),data.getTotal());
                        }else if (adType.equals("2")){
                            addGdtFeedAds(data.getList(),data.getTotal());
                        } else if (adType.equals("3")){
                            addGdtFeedAds(data.getList(),data.getTotal());
                        } else {
                            mRootView.appendVideos(data.getList(), data.getTotal());
                        }
                        // The entry is removed before the asynchronous ad load finishes, so a
                        // failed load still uses it up.
                        adConfigs.remove(0);
                        // Fetches new configs as soon as the last one is used, so later pages
                        // usually find a filled queue.
                        if (adConfigs.size()==0){
                            //刷新列表数据未加载前，重新去取广告配置
                            loadAdConfig();
                        }
                    }else {
                        // While the first config request is pending, pages are appended without
                        // ads and no duplicate request starts.
                        if (!isAdConfigLoading){
                            loadAdConfig();
                        }
                        mRootView.appendVideos(data.getList(), data.getTotal());
                    }
                }else {
                    mRootView.appendVideos(data.getList(), data.getTotal());
                }
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.showToast(msg);
                mRootView.onRefreshComplete();
                // On failure the view shows a toast, ends the refresh and shows its empty state.
                mRootView.showEmpty();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }


    /**
     * 加载所有我喜欢的列表
     * @param currentPage
     */
    private void loadLikeList(int currentPage){
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("page",currentPage);
        // Unlike the home and personal requests, the liked list sends page and pageSize (20) at
        // the top level instead of inside a nested pager map.
        paramMap.put("pageSize",20);
        //是否全屏
        paramMap.put("fullScreen",true);
        videoModel.fetchSmallVideoRecommend(paramMap, new BaseObserver<SmallVideoListBean>(new ResultCallback<SmallVideoListBean>() {
            @Override
            public void onSuccess(int code, SmallVideoListBean data, String msg) {
                mRootView.onRefreshComplete();
                // Liked pages pass 0 as the playback index, while personal pages pass -1.
                mRootView.showVideos(data.getList(), currentPage, 0);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.onRefreshComplete();
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * 加载指定用户信息列表
     * @param currentPage
     * @param customer_id
     */
    private void loadPersonalList(int currentPage, int customer_id){
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("customer_id", customer_id);
        Map<String,Object> paramPager = new HashMap<>();
        paramPager.put("page",currentPage);
        paramPager.put("pageSize",20);
        paramMap.put("pager",paramPager);
        videoModel.fetchCustomerVideoList(paramMap, new BaseObserver<SmallVideoListBean>(new ResultCallback<SmallVideoListBean>() {
            @Override
            public void onSuccess(int code, SmallVideoListBean data, String msg) {
                mRootView.onRefreshComplete();
                // The personal list uses the customerId saved by handleArguments and sends it with
                // a nested pager of 20 items.
                mRootView.showVideos(data.getList(), currentPage, -1);
            }

            @Override
            public void onError(int code, String msg) {
                mRootView.onRefreshComplete();
                mRootView.showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }


    private void loadVideoDetail(int videoId) {
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("id", videoId);
        // Unlike the other requests here, this observer is also given the activity.
        videoModel.getVideoDetail(paramMap, new BaseObserver<VideoDetailBean>(activity, new ResultCallback<VideoDetailBean>() {

            @Override
            public void onSuccess(int code, VideoDetailBean data, String msg) {
                // With no detail data, only the message is toasted and nothing is shown.
                if (data == null){
                    mRootView.showToast(msg);
                    return;
                }
                // Turns the detail into a one-item list: copies counts, media, episode and
                // customer fields into a ListBean of item type 0, a type neither ad inserter uses,
                // then shows it as a refreshed page 1 playing index 0.
                List<SmallVideoListBean.ListBean> mListBeans = new ArrayList<>();
                SmallVideoListBean.ListBean listBean = new SmallVideoListBean.ListBean();
                listBean.setCommentNum(data.getCommentNum());
                listBean.setLike(data.isLike());
                listBean.setLikeNum(data.getLikeNum());
                listBean.setItemType(0);
                listBean.setCoverImg(data.getCoverImg());
                SmallVideoListBean.ListBean.CustomerBean customerBean = new SmallVideoListBean.ListBean.CustomerBean();
                customerBean.setCoinNumber(data.getCustomer().getCoinNumber());
                customerBean.setCreatedAt(data.getCustomer().getCreatedAt());
                customerBean.setCustomerNickname(data.getCustomer().getCustomerNickname());
                customerBean.setDesc(data.getCustomer().getDesc());
                customerBean.setHeaderImg(data.getCustomer().getHeaderImg());
                listBean.setCustomer(customerBean);
                listBean.setCustomerId(data.getCustomerId());
                listBean.setDesc(data.getDesc());
                listBean.setEpisode(data.getEpisode());
                listBean.setEpisodeId(data.getEpisodeId());
                listBean.setEpisodeList(data.getEpisodeList());
                listBean.setEpisodeNum(data.getEpisodeNum());
                listBean.setFollowNum(data.getFollowNum());
                listBean.setTitle(data.getTitle());
                listBean.setShareNum(data.getShareNum());
                listBean.setUrl(data.getUrl());
                mListBeans.add(listBean);
                mRootView.showRefreshedVideos(mListBeans, 1, 0);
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
     * 根据入口类型获取接口数据
     * @param currentPage
     */
    public void loadByAction(int currentPage){
        // The four action strings differ, so at most one branch runs; an action matching none of
        // them loads nothing.
        if (action.equals("actonHomeList")){
            loadHomeList(currentPage);
        }
        if (action.equals("actonMyLike")){
            loadLikeList(currentPage);
        }
        if (action.equals("actonMyPersonal")){
            loadPersonalList(currentPage,customerId);
        }
        if (action.equals("actonShareAndPush")){
            mRootView.onRefreshComplete();
        }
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
                // Clearing and then adding replaces the queue with the server's latest list.
                if (adConfigs !=null && adConfigs.size()>0){
                    adConfigs.clear();
                }
                adConfigs.addAll(data);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed config fetch only resets the flag, with no toast; the next page that
                // finds the queue empty tries again.
                isAdConfigLoading = false;
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }


    /**
     * 添加穿山甲广告
     * @param loadingAdvert
     */
    private void addTTFeedAds(final List<SmallVideoListBean.ListBean> loadingAdvert, final int total) {
        // The list parameter named loadingAdvert is the video page. Ads go in at 2, then 5, then
        // 8, and each insert shifts later items, so with 7 videos the result is v0 v1 Ad v2 v3 Ad
        // v4 v5 Ad v6, ten items with two videos between ads.
        TtAdManager.getInstance().loadExpressDrawFeed(activity, new TtAdManager.TtExpressDrawCallback() {
            @Override
            public void onExpressDrawLoaded(List<TTNativeExpressAd> ttNativeExpressAds) {
                SmallVideoListBean.ListBean listBean1 = new SmallVideoListBean.ListBean();
                listBean1.setItemType(1);
                listBean1.setTTFeedAd(ttNativeExpressAds.get(0));
                loadingAdvert.add(2, listBean1);
                // The number of ads returned sets how many slots are filled; the page is appended
                // after the last ad is placed.
                if (ttNativeExpressAds.size() == 1) {
                    if (mRootView != null) {
                        mRootView.appendVideos(loadingAdvert, total);
                    }
                    return;
                }
                SmallVideoListBean.ListBean listBean2 = new SmallVideoListBean.ListBean();
                listBean2.setItemType(1);
                listBean2.setTTFeedAd(ttNativeExpressAds.get(1));
                loadingAdvert.add(5, listBean2);
                if (ttNativeExpressAds.size() == 2) {
                    if (mRootView != null) {
                        mRootView.appendVideos(loadingAdvert, total);
                    }
                    return;
                }
                SmallVideoListBean.ListBean listBean3 = new SmallVideoListBean.ListBean();
                listBean3.setItemType(1);
                listBean3.setTTFeedAd(ttNativeExpressAds.get(2));
                // Even a 6-video page reaches 8 items after two inserts, so index 8 appends at the
                // end.
                loadingAdvert.add(8, listBean3);
                if (mRootView == null) {
                    return;
                }
                mRootView.appendVideos(loadingAdvert, total);
            }

            @Override
            public void onError(int code, String message) {
                // If the ad load fails, the page is appended without ads.
                mRootView.appendVideos(loadingAdvert, total);
            }
        });
    }

    /**
     * 添加广点通广告
     * @param loadingAdvert
     */
    private void addGdtFeedAds(final List<SmallVideoListBean.ListBean> loadingAdvert, final int total) {
        // Requests three unified native ads and places them at 2, 5 and 8 like the TT path, but as
        // item type 2 rather than 1.
        GdtAdManager.getInstance().loadUnifiedNativeAd(activity, 3,
                new GdtAdManager.NativeUnifiedAdCallback() {
                    @Override
                    public void onAdLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
                        SmallVideoListBean.ListBean listBean1 = new SmallVideoListBean.ListBean();
                        listBean1.setItemType(2);
                        listBean1.setNativeUnifiedADData(nativeUnifiedADData.get(0));
                        loadingAdvert.add(2, listBean1);
                        if (nativeUnifiedADData.size() == 1) {
                            if (mRootView != null) {
                                mRootView.appendVideos(loadingAdvert, total);
                            }
                            return;
                        }
                        SmallVideoListBean.ListBean listBean2 = new SmallVideoListBean.ListBean();
                        listBean2.setItemType(2);
                        listBean2.setNativeUnifiedADData(nativeUnifiedADData.get(1));
                        loadingAdvert.add(5, listBean2);
                        if (nativeUnifiedADData.size() == 2) {
                            if (mRootView != null) {
                                mRootView.appendVideos(loadingAdvert, total);
                            }
                            return;
                        }
                        SmallVideoListBean.ListBean listBean3 = new SmallVideoListBean.ListBean();
                        listBean3.setItemType(2);
                        listBean3.setNativeUnifiedADData(nativeUnifiedADData.get(2));
                        loadingAdvert.add(8, listBean3);
                        if (mRootView != null){
                            mRootView.appendVideos(loadingAdvert, total);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The error is logged, and then the page is appended without ads.
                        LogUtils.log("SmallVideoFragmentPresenter", "code--" + code + "----message---" + message);
                        if (mRootView != null) {
                            mRootView.appendVideos(loadingAdvert, total);
                        }
                    }
                });
    }

    /**
     * 喜欢视频
     * @param videoId
     * @param playItem
     */
    public void likeVideo(final int videoId, final int playItem) {
        // A logged-out user is sent to login and no request is made.
        if (!UserSettings.isLoggedIn(activity)) {
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("videoId", videoId);
        videoModel.collectVideo(
                paramMap,
                new BaseObserver<>(new ResultCallback() {

                    @Override
                    public void onSuccess(int code, Object data, String msg) {
                        // On success the view is only told, through onPageChanged, the position
                        // that was passed in; no list data is changed here.
                        mRootView.onPageChanged(playItem);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mRootView.showToast(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }
                })
        );
    }

    /**
     * Gives callers the presenter's own VideoApi instance.
     */
    public VideoApi getVideoModel() {
        return videoModel;
    }
}
