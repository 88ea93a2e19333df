/*
 * Hosts a tab bar and a ViewPager of child pages, with tab titles fetched over the network.
 * Selecting a tab switches the page without animation, posts "find_tab_change" so the video pages
 * release their players, and reports the tab name once the titles are loaded. A gold-coin button
 * is shown or hidden from user settings and from event codes 13 and 12, and its clicks are
 * forwarded to an OnCoinClickListener. loadTabTitles uses findRepository, pagerAdapter and
 * titleList, which initView creates, so it depends on initView having run first.
 */
package com.yk.yikeshipin.mvp.ui.fragment.mainlist;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.bean.FindListTitleBean;
import com.yk.yikeshipin.ad.AdSdkHelper;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.ui.adapter.MainPagerAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.mvp.ui.activity.video.SearchVUCListActivity;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindFragment extends MBaseFragment {

    @BindView(R.id.tab_video)
    TabLayout tabVideo;
    @BindView(R.id.viewpager_video)
    ViewPager viewpagerVideo;
    @BindView(R.id.btn_to_gold)
    ImageView btn_to_gold;
    private MainPagerAdapter pagerAdapter;
    /**
     * A copy of the loaded tab entries, indexed by tab position and used only to name the tab in
     * analytics.
     */
    private List<FindListTitleBean.ListBean> titleList;
    private OnCoinClickListener coinClickListener;
    private VideoApi findRepository;

    /**
     * Callback for the gold-coin button, set by the host through setCoinClickListener. If none is
     * set, the click is only reported.
     */
    public interface OnCoinClickListener {
        void onCoinClick();
    }

    /**
     * Requests the tab titles with an empty parameter map. On success, the adapter receives them
     * and the entries are appended to titleList.
     */
    private void loadTabTitles() {
        HashMap<String, Object> findTitle = new HashMap<>();
        findRepository.fetchFindTitles(findTitle, new BaseObserver<FindListTitleBean>(context, new ResultCallback<FindListTitleBean>() {
            @Override
            public void onSuccess(int code, FindListTitleBean model, String message) {
                pagerAdapter.setTitleBean(model);
                titleList.addAll(model.getList());
                // Posted, so the switch to the second page runs after the current message, once
                // the adapter holds the new titles. ViewPager clamps the index if there are fewer
                // pages than two.
                viewpagerVideo.post(() -> {
                    viewpagerVideo.setCurrentItem(1);
                });
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the request's disposable to addSubscription.
                addSubscription(d);
            }
        }));
    }

    public static FindFragment newInstance() {
        FindFragment fragment = new FindFragment();
        return fragment;
    }

    public void setCoinClickListener(OnCoinClickListener listener) {
        this.coinClickListener = listener;
    }

    @Override
    public void initData() {
        loadTabTitles();
    }

    @Override
    public void initView(View view) {
        titleList = new ArrayList<>();
        // The button is shown only when both settings checks pass, and hidden otherwise.
        if (UserSettings.isHidden(context) && UserSettings.isNormal(context)) {
            btn_to_gold.setVisibility(View.VISIBLE);
        } else {
            btn_to_gold.setVisibility(View.GONE);
        }
        AdSdkHelper.getAdManager().requestPermissionIfNecessary(context);
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        viewpagerVideo.setAdapter(pagerAdapter);
        tabVideo.setupWithViewPager(viewpagerVideo);
        findRepository = new VideoApi();
        // Keeps up to three pages on each side of the current one alive, so their feeds are not
        // rebuilt on every swipe.
        viewpagerVideo.setOffscreenPageLimit(3);
        tabVideo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewpagerVideo.setCurrentItem(position, false);
                // The value is empty because only the notification itself matters. The
                // DKShortVideoFragment observers release playback when they receive it.
                LiveDataBus.getInstance().getLiveData("find_tab_change").setValue("");
                // Before the titles arrive, titleList is empty and nothing is reported.
                // Afterwards, the tab position indexes into it directly.
                if (titleList != null && titleList.size() > 0) {
                    Map<String, Object> tabView = new HashMap<>();
                    tabView.put("tab_name", titleList.get(position).getName());
                    EventReporter.reportEvent(context, "find_tab", tabView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(BaseEventBean eventBean) {
        switch (eventBean.getCode()) {
            case 13:
                // Code 13 shows the button when it is gone and isHidden holds. Unlike initView, it
                // does not check isNormal.
                if (btn_to_gold.getVisibility() == View.GONE && UserSettings.isHidden(context)) {
                    btn_to_gold.setVisibility(View.VISIBLE);
                }
                break;

            case 12:
                if (btn_to_gold.getVisibility() == View.VISIBLE) {
                    btn_to_gold.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // This fragment has no presenter and loads its data directly through VideoApi.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_find_tabs;
    }

    @OnClick({R.id.btn_to_gold, R.id.rel_search})
    public void onViewClicked(View v) {
        // Switches on the id of the clicked view. The binding class attaches this handler to the
        // gold button and to the search view.
        switch (v.getId()) {
            case R.id.btn_to_gold:
                if (coinClickListener != null) {
                    coinClickListener.onCoinClick();
                }
                EventReporter.reportTestEvent(context, "find_click_coin", null);
                break;
            case R.id.tv_find_search:
                EventReporter.reportTestEvent(context, "find_search_click", null);
                ActivityStack.getInstance().startActivity(SearchVUCListActivity.class);
                break;
        }
    }
}
