/*
 * Shows one user's profile page. The header holds the name, description, avatar, background and
 * follow and fan counts, and two tabs hold video lists, each backed by a fragment. initView builds
 * the tabs, fragments, pull and scroll effects and the image picker. initData then reads the
 * customer id from the intent bundle and starts three separate requests: the profile, the first
 * short-video page and the first small-video page. Both tabs share one SmartRefreshLayout, so
 * refresh and load-more go by currentTab to the visible list, and each list keeps its own page
 * counter.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.api.VideoApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.MyPublicationBean;
import com.yk.yikeshipin.bean.SmallVideoListBean;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.ui.adapter.TabFragmentPagerAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.util.ScreenUtil;
import com.yk.yikeshipin.util.StatusBarUtil;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.comment.ImagePickPopup;
import com.yk.yikeshipin.mvp.ui.fragment.personal.PersonalShortVideoFragment;
import com.yk.yikeshipin.mvp.ui.fragment.personal.PersonalSmallVideoFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the refresh and load-more listener for the shared refresh layout, and as the picker
 * callback that receives a newly chosen background image.
 */
public class NewPersonalPageActivity extends MBaseActivity implements OnRefreshLoadMoreListener, ImagePickPopup.ImageReadyListener{

    @BindView(R.id.iv_personal_bg)
    ImageView mIvPersonalBg;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_dec)
    TextView mTvDec;
    @BindView(R.id.tv_follow_action)
    TextView mTvFollowAction;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.ll_follow)
    LinearLayout mLlFollow;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.ll_fans)
    LinearLayout mLlFans;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout_brand)
    TabLayout mTabLayoutBrand;
    @BindView(R.id.viewpager_personal)
    ViewPager mViewpagerPersonal;
    @BindView(R.id.smartRefresh_personal)
    SmartRefreshLayout mSmartRefreshPersonal;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.toolbar1)
    Toolbar mToolbar1;
    @BindView(R.id.toolbar_username)
    TextView mToolbarUsername;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Both fragments are created once in initView. All requests are made here, and each fragment
     * only gets loaded pages through onVideosLoaded.
     */
    private PersonalShortVideoFragment shortVideoFragment;
    private PersonalSmallVideoFragment smallVideoFragment;

    private UserApi userApi;
    /**
     * Holds the latest profile from loadUserInfo and stays null until that request succeeds.
     * toggleFollow reads and updates its follow flag and fan count in place.
     */
    private UserInfoBean userInfo;

    /**
     * Id of the profile being shown. It is read from the intent in initData and sent with every
     * profile and list request.
     */
    private int customerId;
    /**
     * These are 1-based numbers of the last requested page for each list. Refresh resets the
     * visible one to 1, and load-more raises it by one.
     */
    private int shortVideoPage;
    private int smallVideoPage;

    private List<Fragment> fragments;
    private List<String> tabTitles;
    /**
     * Index of the selected tab, 0 for the first list and 1 for the second. The page change
     * listener keeps it current, and refresh and load-more branch on it.
     */
    private int currentTab;
    /**
     * Base width for the background stretch in onHeaderMoving. initView sets it from
     * ScreenUtil.getScreenWidth.
     */
    private int statusBarHeight;

    private ImagePickPopup pickerHelper;

    /**
     * Both lists start at page 1, with the first tab selected.
     */
    public NewPersonalPageActivity() {
        shortVideoPage = 1;
        smallVideoPage = 1;
        currentTab = 0;
        statusBarHeight = 0;
    }

    /**
     * No presenter is used; this activity makes its requests directly through UserApi and
     * VideoApi.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_personal_page;
    }

    /**
     * Follow and unfollow both use the same followUser call. On success, the cached isFollow flag
     * decides which one happened, and the code flips it along with the button text, colour and fan
     * count. Example: isFollow true with 10 fans shows the follow label, displays 9 and stores 9.
     * The new state is then posted to LiveDataBus under follow_state. A user who is not logged in
     * is sent to login and nothing is requested.
     */
    private void toggleFollow() {
        if (!UserSettings.isLoggedIn(this)) {
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        userApi.followUser(params, new BaseObserver<>(this, new ResultCallback() {
            @Override
            public void onSuccess(int i, Object o, String s) {
                if (userInfo.getIsFollow()) {
                    mTvFollowAction.setText("关注");
                    mTvFollowAction.setTextColor(getResources().getColor(R.color.color_main));
                    userInfo.setIsFollow(false);
                    mTvFansCount.setText("" + (userInfo.getFans_count() - 1));
                    userInfo.setFans_count(userInfo.getFans_count() - 1);
                    LiveDataBus.getInstance().getLiveData("follow_state").setValue(false);
                } else {
                    userInfo.setIsFollow(true);
                    mTvFollowAction.setText("已关注");
                    mTvFollowAction.setTextColor(getResources().getColor(R.color.C999999));
                    mTvFansCount.setText("" + (userInfo.getFans_count() + 1));
                    userInfo.setFans_count(userInfo.getFans_count() + 1);
                    LiveDataBus.getInstance().getLiveData("follow_state").setValue(true);
                }
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * Requests one 20-item page of short videos for the shown user and passes the list, with its
     * page number, to the fragment. Refresh and load-more are both finished on success and on
     * error, because either one may have started the call.
     */
    private void loadShortVideos(int page) {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> pager = new HashMap<>();
        pager.put("page", page);
        pager.put("pageSize", 20);
        params.put("customer_id", customerId);
        params.put("pager", pager);
        userApi.fetchPublicationDrafts(params, new BaseObserver<MyPublicationBean>(this, new ResultCallback<MyPublicationBean>() {
            @Override
            public void onSuccess(int code, MyPublicationBean myPublicationBean, String msg) {
                mSmartRefreshPersonal.finishRefresh();
                mSmartRefreshPersonal.finishLoadMore();
                shortVideoFragment.onVideosLoaded(page, myPublicationBean.getList());
            }

            @Override
            public void onError(int i, String s) {
                mSmartRefreshPersonal.finishRefresh();
                mSmartRefreshPersonal.finishLoadMore();
                showToast(s);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * The requested page is captured at request time. A response whose page no longer matches
     * smallVideoPage is dropped.
     */
    private void loadSmallVideos() {
        final int page = smallVideoPage;
        Map<String, Object> params = new HashMap<>();
        params.put("customer_id", customerId);
        Map<String, Object> pager = new HashMap<>();
        pager.put("page", page);
        pager.put("pageSize", 20);
        params.put("pager", pager);
        new VideoApi().fetchCustomerVideoList(params, new BaseObserver<SmallVideoListBean>(new ResultCallback<SmallVideoListBean>() {
            @Override
            public void onSuccess(int i, SmallVideoListBean data, String s) {
                // Example: load-more asks for page 3, then a refresh sets the counter to 1 before
                // page 3 answers. The page 3 response returns here without touching the refresh
                // layout, and the page 1 response finishes the indicators instead.
                if (page != smallVideoPage) return;
                mSmartRefreshPersonal.finishRefresh();
                mSmartRefreshPersonal.finishLoadMore();
                // An empty first page passes false to setEnableLoadMore, and any page with items passes true. An
                // empty later page also passes true.
                if (smallVideoPage == 1 && (data.getList() == null || data.getList().size() == 0)) {
                    mSmartRefreshPersonal.setEnableLoadMore(false);
                } else {
                    mSmartRefreshPersonal.setEnableLoadMore(true);
                }
                // An empty later page moves the counter back so that the next load-more asks for
                // the same page again. Example: page 4 comes back empty, the counter drops to 3,
                // the fragment is told page 3 with an empty list, and the next load-more requests
                // page 4 again.
                if (smallVideoPage > 1 && data.getList().size() == 0) smallVideoPage--;
                smallVideoFragment.onVideosLoaded(smallVideoPage, data.getList());
            }

            @Override
            public void onError(int i, String s) {
                mSmartRefreshPersonal.finishRefresh();
                mSmartRefreshPersonal.finishLoadMore();
                showToast(s);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * Fills the header from the profile and caches it in userInfo. The follow button is hidden
     * when the id matches the logged-in user. Otherwise it shows the followed label in grey or the
     * follow label in the main colour. The background is replaced only when a home image is given,
     * while an empty avatar falls back to the default drawable.
     */
    private void loadUserInfo(int customer_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("customer_id", customer_id);
        userApi.getUserInfo(params, new BaseObserver<>(this, new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int i, UserInfoBean userInfoBean, String s) {
                userInfo = userInfoBean;
                mTvUserName.setText(userInfo.getCustomerNickname());
                mToolbarUsername.setText(userInfo.getCustomerNickname());
                mTvDec.setText(userInfo.getDesc());
                if (UserSettings.getUserId(NewPersonalPageActivity.this) == customer_id) {
                    mTvFollowAction.setVisibility(View.GONE);
                } else {
                    mTvFollowAction.setVisibility(View.VISIBLE);
                    if (userInfo.getIsFollow()) {
                        mTvFollowAction.setText("已关注");
                        mTvFollowAction.setTextColor(getResources().getColor(R.color.C999999));
                    } else {
                        mTvFollowAction.setText("关注");
                        mTvFollowAction.setTextColor(getResources().getColor(R.color.color_main));
                    }
                }

                if (!InputValidator.isAnyStringEmpty(userInfo.getHomeImg())) {
                    ImageLoader.getInstance().loadImage(NewPersonalPageActivity.this, userInfo.getHomeImg(), mIvPersonalBg);
                }
                if (!InputValidator.isAnyStringEmpty(userInfo.getHeaderImg())) {
                    ImageLoader.getInstance().loadCircle(NewPersonalPageActivity.this, userInfo.getHeaderImg(), mIvHeader);
                } else {
                    mIvHeader.setImageDrawable(getResources().getDrawable(R.drawable.yk_default_photo));
                }
                mTvFansCount.setText("" + userInfo.getFans_count());
                mTvFollowCount.setText("" + userInfo.getFollow_count());
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * Saves the given path as the profile background through updateBanner. The image is shown only
     * once the server accepts it; on error the old background stays and a toast is shown.
     */
    private void updateHomeImage(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("home_img", url);
        userApi.updateBanner(params, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int i, Object o, String s) {
                ImageLoader.getInstance().loadImage(NewPersonalPageActivity.this, url, mIvPersonalBg);
            }

            @Override
            public void onError(int i, String s) {
                showToast(s);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * Only the path from the picker is used; mime and extra are ignored.
     */
    @Override
    public void onImageReady(String mime, String path, String extra) {
        updateHomeImage(path);
    }

    /**
     * Needs initView to have run first, because it uses smallVideoFragment and userApi.
     * customer_id and toPage are read from the bundle stored under this class's simple name, and a
     * missing key reads as 0. toPage picks the opening tab, and setCurrentItem fires the page
     * listener, which keeps currentTab in step. The three loads run independently, so the header
     * and the lists can fill in any order.
     */
    @Override
    public void initData() {
        customerId = getIntent().getBundleExtra(NewPersonalPageActivity.class.getSimpleName()).getInt("customer_id");
        int toPage = getIntent().getBundleExtra(NewPersonalPageActivity.class.getSimpleName()).getInt("toPage");
        mViewpagerPersonal.setCurrentItem(toPage);
        smallVideoFragment.setPageType(customerId);
        loadUserInfo(customerId);
        loadShortVideos(shortVideoPage);
        loadSmallVideos();
    }

    @Override
    public void initView() {

        // Titles and fragments must stay in the same order, because the adapter pairs them by
        // index and currentTab 0 or 1 relies on that order.
        userApi = new UserApi();
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("短视频");
        tabTitles.add("\u5C0F\u89C6\u9891 ");
        mSmartRefreshPersonal.setOnRefreshLoadMoreListener(this);
        ImmersionBar.with(this).keyboardEnable(true).init();

        shortVideoFragment = new PersonalShortVideoFragment();
        smallVideoFragment = new PersonalSmallVideoFragment();
        fragments.add(shortVideoFragment);
        fragments.add(smallVideoFragment);
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mViewpagerPersonal.setAdapter(adapter);
        mTabLayoutBrand.setupWithViewPager(mViewpagerPersonal);
        mViewpagerPersonal.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The picker gets this activity as both host and listener. Its results come in through
        // onActivityResult and then reach onImageReady.
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        pickerHelper = new ImagePickPopup(this, this, rxPermissions);
        statusBarHeight = ScreenUtil.getScreenWidth(this);
        // Both toolbars are adjusted for the status bar. mToolbar fades out while pulling, and
        // mToolbar1 fades in as the app bar collapses.
        StatusBarUtil.adjustToolbar(this, mToolbar);
        StatusBarUtil.adjustToolbar(this, mToolbar1);
        // Pulling the header moves and widens the background image
        mSmartRefreshPersonal.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader refreshLayout, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // The background follows the pull at half speed, using integer halving, so an
                // offset of 7 gives 3. mToolbar's alpha falls with the pull percent, reaches 0 at
                // 100 percent and stays there beyond it.
                mIvPersonalBg.setTranslationY(offset / 2);
                mToolbar.setAlpha(1f - Math.min(percent, 1));
                // Stretching stops at 100 px of pull. The width is the base plus the offset, and
                // the left margin is minus half the added width, which keeps the image centred.
                // Example: base 1080 and offset 60 give width 1140 and a left margin of -30, with
                // a fixed top margin of -200 dp.
                if (offset <= 100) {
                    ViewGroup.LayoutParams layoutParams = mIvPersonalBg.getLayoutParams();
                    layoutParams.width = statusBarHeight + offset;
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(-(layoutParams.width - statusBarHeight) / 2, -ScreenUtil.dpToPx(NewPersonalPageActivity.this, 200f), 0, 0);
                    mIvPersonalBg.requestLayout();
                }
            }
        });
        // Fade in the top toolbar as the header collapses
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // fully collapsed, and the background is moved by the same amount.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                mIvPersonalBg.setTranslationY(verticalOffset);
                // The back icon switches to its dark version after 10 px of collapse.
                if (verticalOffset < -10) {
                    mIvBack.setImageResource(R.drawable.ic_back_dark);
                } else {
                    mIvBack.setImageResource(R.drawable.ic_back_light);
                }
                // Alpha grows linearly with collapse. Example: a range of 500 and an offset of
                // -250 give 127, and full collapse gives 255, which makes the bar opaque white and
                // the name opaque black.
                int offset = (int) Math.abs((255 / (float) totalScrollRange) * (float) verticalOffset);
                mToolbar1.setBackgroundColor(Color.argb(offset, 255, 255, 255));
                mToolbarUsername.setTextColor(Color.argb(offset, 0, 0, 0));
            }
        });
    }

    /**
     * Load-more only advances the counter of the visible tab; the other tab's counter stays
     * unchanged.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (currentTab == 0)
            loadShortVideos(++shortVideoPage);
        else {
            // The counter is raised before the call because loadSmallVideos reads it rather than
            // taking a page argument.
            ++smallVideoPage;
            loadSmallVideos();
        }
    }

    /**
     * Results are passed to the picker only when resultCode is RESULT_OK, so a cancelled pick ends
     * here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            pickerHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Refresh restarts only the visible list at page 1.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (currentTab == 0) {
            shortVideoPage = 1;
            loadShortVideos(shortVideoPage);
        } else {
            smallVideoPage = 1;
            loadSmallVideos();
        }
    }

    /**
     * Clicks on these five views are wired up by the binding class. Follow and fan lists require
     * login, and tapping the background opens the picker only on the user's own profile.
     */
    @OnClick({R.id.iv_back, R.id.ll_follow, R.id.ll_fans, R.id.tv_follow_action, R.id.iv_personal_bg})
    public void onViewClicked(View view) {
        Bundle b;
        switch (view.getId()) {
            case R.id.iv_back:
                // Back finishes the top activity kept by ActivityStack rather than calling finish
                // on this activity.
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.ll_follow:
                if (!UserSettings.isLoggedIn(this)) {
                    PageJumpUtil.LoginInWxActivity();
                    return;
                }
                b = new Bundle();
                b.putInt("customer_id", customerId);
                // select chooses the starting tab of FollowAndFansActivity: 0 for follows here and
                // 1 for fans below. Both pass the shown user's id.
                b.putInt("select", 0);
                ActivityStack.getInstance().startActivityWithExtras(FollowAndFansActivity.class, b, FollowAndFansActivity.class.getSimpleName());
                break;
            case R.id.ll_fans:
                if (!UserSettings.isLoggedIn(this)) {
                    PageJumpUtil.LoginInWxActivity();
                    return;
                }
                b = new Bundle();
                b.putInt("customer_id", customerId);
                b.putInt("select", 1);
                ActivityStack.getInstance().startActivityWithExtras(FollowAndFansActivity.class, b, FollowAndFansActivity.class.getSimpleName());
                break;
            case R.id.tv_follow_action:
                toggleFollow();
                break;
            case R.id.iv_personal_bg:
                // The picker only opens when the shown id equals the logged-in user's id, so other
                // users' backgrounds cannot be changed from here.
                if (customerId == UserSettings.getUserId(this)) {
                    pickerHelper.show("change-bg");
                }
                break;
        }
    }

}
