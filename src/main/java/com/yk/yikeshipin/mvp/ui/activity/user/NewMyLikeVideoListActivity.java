/*
 * Shows two tabs of liked videos, short and small, each in its own fragment inside a pager, under
 * one shared pull-to-refresh layout. Each tab keeps its own page counter. loadShortVideos and
 * loadSmallVideos send that page to VideoApi and pass the result, with the page number, to their
 * fragment. Refresh and load-more act only on the tab last selected, which currentTab tracks. The
 * activity calls the API itself and supplies no presenter.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.bean.AboutMineListVideoListBean;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.mvp.ui.fragment.personal.LikeShortVideoFragment;
import com.yk.yikeshipin.mvp.ui.fragment.personal.LikeSmallVideoFragment;
import com.yk.yikeshipin.ui.adapter.TabFragmentPagerAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewMyLikeVideoListActivity extends MBaseActivity implements OnRefreshListener, OnRefreshLoadMoreListener {


    @BindView(R.id.smartRefresh_my_like)
    SmartRefreshLayout mSmartRefreshLookHistory;
    @BindView(R.id.tab_layout_brand)
    TabLayout mTabLayoutBrand;
    @BindView(R.id.viewpager_my_like)
    ViewPager mViewpagerMyLike;
    /**
     * Created in initView together with both fragments, and the loads in initData use all three,
     * so initView has to run first.
     */
    private VideoApi model;

    private List<String> titles;
    private List<Fragment> fragments;

    private LikeShortVideoFragment shortVideoFragment;
    private LikeSmallVideoFragment smallVideoFragment;

    /**
     * Page counters start at 1, one per tab, so paging one tab leaves the other tab's position
     * alone.
     */
    private int shortVideoPage = 1;
    private int smallVideoPage = 1;

    /**
     * Index of the selected pager page: 0 is the short-video tab and 1 the small-video tab,
     * matching the order in which the fragments were added.
     */
    private int currentTab = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_my_like_list;
    }

    @Override
    public void initData() {
        // Both tabs get their first page up front, not only the visible one.
        loadShortVideos();
        loadSmallVideos();
    }

    private void loadShortVideos(){
        // The request body holds the current page and a fixed page size of 20.
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("page", shortVideoPage);
        jsonObject.put("pageSize", 20);

        model.fetchMineVideoRecords(jsonObject,
                new BaseObserver<>(new ResultCallback<AboutMineListVideoListBean>() {
                    @Override
                    public void onSuccess(int code, AboutMineListVideoListBean aboutMineListVideoListBean, String msg) {
                        // && binds tighter than ||, so a null list always steps the counter back,
                        // and an empty list does so only past page 1. Example: a load-more to page
                        // 3 returns nothing, the counter drops to 2, and the next load-more asks
                        // for page 3 again.
                        if (aboutMineListVideoListBean.getList() == null ||
                                aboutMineListVideoListBean.getList().size() == 0 && shortVideoPage != 1) {
                            shortVideoPage--;
                        }

                        // The refresh layout is shared, so both spinners are stopped whatever
                        // started the request.
                        mSmartRefreshLookHistory.finishLoadMore();
                        mSmartRefreshLookHistory.finishRefresh();

                        shortVideoFragment.onVideosLoaded(shortVideoPage, aboutMineListVideoListBean.getList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed page is undone so that the next load-more retries it, and the
                        // counter never drops below 1 here.
                        if (shortVideoPage > 1) {
                            shortVideoPage--;
                        }
                        mSmartRefreshLookHistory.finishLoadMore();
                        mSmartRefreshLookHistory.finishRefresh();

                        showToast(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                }));
    }

    private void loadSmallVideos(){
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("page", smallVideoPage);
        // Same request as the short-video tab with fullScreen set to true, sent to the small-video
        // recommendation endpoint.
        jsonObject.put("fullScreen", true);
        jsonObject.put("pageSize", 20);

        model.fetchSmallVideoRecommend(jsonObject,
                new BaseObserver<>(new ResultCallback<SmallVideoListBean>() {
                    @Override
                    public void onSuccess(int code, SmallVideoListBean aboutMineListVideoListBean, String msg) {
                        // Same rollback rule as the short-video tab, applied to smallVideoPage.
                        if (aboutMineListVideoListBean.getList() == null ||
                                aboutMineListVideoListBean.getList().size() == 0 && smallVideoPage != 1) {
                            smallVideoPage--;
                        }

                        mSmartRefreshLookHistory.finishLoadMore();
                        mSmartRefreshLookHistory.finishRefresh();

                        smallVideoFragment.onVideosLoaded(smallVideoPage, aboutMineListVideoListBean.getList());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (smallVideoPage > 1) {
                            smallVideoPage--;
                        }
                        mSmartRefreshLookHistory.finishLoadMore();
                        mSmartRefreshLookHistory.finishRefresh();

                        showToast(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }
                }));
    }

    @Override
    public void initView() {
        setPageTitle("我的喜欢");
        mSmartRefreshLookHistory.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLookHistory.setEnableAutoLoadMore(true);
        mSmartRefreshLookHistory.setEnableOverScrollDrag(true);

        model = new VideoApi();

        titles=new ArrayList<>();
        fragments=new ArrayList<>();

        titles.add("短视频");
        // Titles are matched to fragments by position, and the second title keeps its trailing
        // space.
        titles.add("小视频 ");

        shortVideoFragment = new LikeShortVideoFragment();
        smallVideoFragment = new LikeSmallVideoFragment();

        fragments.add(shortVideoFragment);
        fragments.add(smallVideoFragment);

        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),titles,fragments);
        mViewpagerMyLike.setAdapter(pagerAdapter);
        mTabLayoutBrand.setupWithViewPager(mViewpagerMyLike);
        mViewpagerMyLike.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the selection matters here, because it decides which tab later refresh and
                // load-more calls act on.
                currentTab = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is advanced before the request, and the callbacks step it back if the page
        // comes back empty or fails.
        if(currentTab == 0){
            shortVideoPage++;
            loadShortVideos();
        }else{
            smallVideoPage++;
            loadSmallVideos();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets only the current tab to page 1, and the other tab keeps its loaded pages.
        if(currentTab == 0){
            shortVideoPage = 1;
            loadShortVideos();
        }else{
            smallVideoPage = 1;
            loadSmallVideos();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
