/*
 * Shows a user's profile page: a header with avatar, background, nickname, description and
 * follower/following counts, above a paged list of that user's publications. initData reads the
 * customer id from the launching intent, then loadPublications and loadUserInfo send requests
 * through UserApi. Their callbacks fill the views, the shared publications list and the userInfo
 * field. Pull-to-refresh resets pageIndex to 1 and reloads both; load-more increments it and
 * fetches the next page. The page owner can pick a new background through ImagePickPopup, whose
 * result updateBackground uploads, while scroll and header-drag listeners move the header images
 * and fade the title bar.
 */
package com.yk.yikeshipin.mvp.ui.oldversion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.api.UserApi;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.MyPublicationBean;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.network.BaseObserver;
import com.yk.yikeshipin.network.ResultCallback;
import com.yk.yikeshipin.ui.adapter.MyPublicationAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LiveDataBus;
import com.yk.yikeshipin.util.LogUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.comment.ImagePickPopup;
import com.yk.yikeshipin.mvp.ui.activity.user.FollowAndFansActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for list item clicks, for refresh and load-more events of the refresh
 * layout, and for images delivered by the picker popup.
 */
public class PersonalPageActivity extends MBaseActivity implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshLoadMoreListener,
        ImagePickPopup.ImageReadyListener {

    private MyPublicationAdapter publicationAdapter;
    private View footerView;
    /**
     * Holds every loaded page in order. The adapter is handed this same list instance, and item
     * clicks index into it by adapter position, so it must stay in step with what the adapter
     * shows.
     */
    private List<MyPublicationBean.ListBean> publications;
    private UserApi apiClient;
    private ImagePickPopup imagePicker;

    /**
     * Id of the profile being viewed, read from the intent extras in initData. It is compared with
     * the logged-in user's id to hide the follow button and to allow background changes only on
     * one's own page.
     */
    private int customerId;
    /**
     * Last profile returned by loadUserInfo, and null until that request succeeds; toggleFollow
     * updates its follow flag and fan count locally after each successful follow call.
     */
    private UserInfoBean userInfo;

    /**
     * 1-based page number sent to the server. onRefresh resets it, onLoadMore increments it before
     * the request, and a failed load steps it back so a retry asks for the same page.
     */
    private int pageIndex = 1;


    @BindView(R.id.recycler_personal_page)
    RecyclerView recyclerPersonalPage;
    @BindView(R.id.smart_refresh_personal_page)
    SmartRefreshLayout smartRefreshPersonalPage;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.iv_personal_bg)
    ImageView iv_personal_bg;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_desc)
    TextView mTvDec;
    @BindView(R.id.tv_follow_action)
    TextView mTvFollowAction;
    @BindView(R.id.tv_follow_count)
    TextView mTvFollowCount;
    @BindView(R.id.tv_fans_count)
    TextView mTvFansCount;
    @BindView(R.id.image_bg)
    TextView image_bg;
    @BindView(R.id.tv_ame)
    TextView tv_ame;
    /**
     * Half of the refresh header's pull distance, as last computed in onHeaderMoving.
     */
    private int scrollOffset = 0;


    /**
     * One handler serves all five click targets; the binding class routes each of these ids here.
     */
    @OnClick({
            R.id.iv_back,
            R.id.fans_view,
            R.id.following_view,
            R.id.tv_follow_action,
            R.id.bg_edit_view
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ActivityStack.getInstance().finishTop();
                break;
            case R.id.fans_view:
                // Viewing fans or follows requires login; otherwise the login screen opens and no
                // list screen starts.
                if (!UserSettings.isLoggedIn(this)) {
                    PageJumpUtil.LoginInWxActivity();
                    return;
                }
                Bundle fansBundle = new Bundle();
                fansBundle.putInt("customer_id", customerId);
                // Both list cases pass this profile's customer_id and differ only in select (0
                // here, 1 for following), so the opened screen can tell which count was tapped.
                fansBundle.putInt("select", 0);
                ActivityStack.getInstance().startActivityWithExtras(FollowAndFansActivity.class,
                        fansBundle, "FollowAndFansActivity");
                break;
            case R.id.following_view:
                if (!UserSettings.isLoggedIn(this)) {
                    PageJumpUtil.LoginInWxActivity();
                    return;
                }
                Bundle followingBundle = new Bundle();
                followingBundle.putInt("customer_id", customerId);
                followingBundle.putInt("select", 1);
                ActivityStack.getInstance().startActivityWithExtras(FollowAndFansActivity.class,
                        followingBundle, "FollowAndFansActivity");
                break;
            case R.id.tv_follow_action:
                toggleFollow();
                break;
            case R.id.bg_edit_view:
                // only the owner of the page may change its background
                if (customerId == UserSettings.getUserId(this)) {
                    imagePicker.show("change-bg");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request carries only the customer id, not the wanted state. On success the new state is
     * decided by flipping userInfo's current follow flag.
     */
    private void toggleFollow() {
        if (!UserSettings.isLoggedIn(this)) {
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        apiClient.followUser(map, new BaseObserver<>(this, new ResultCallback() {
            @Override
            public void onSuccess(int code, Object obj, String msg) {
                // Example: while the profile is followed with fans_count 10, the label is reset to
                // the main colour, the flag becomes false, and the shown and stored count becomes
                // 9. The new state is also posted on the follow_state LiveData channel for other
                // observers.
                if (userInfo.getIsFollow()) {
                    mTvFollowAction.setText("关注");
                    mTvFollowAction.setTextColor(getResources().getColor(R.color.color_main));

                    userInfo.setIsFollow(false);
                    mTvFansCount.setText((userInfo.getFans_count() - 1) + "");
                    userInfo.setFans_count(userInfo.getFans_count() - 1);
                    LiveDataBus.getInstance().getLiveData("follow_state").setValue(false);
                } else {
                    userInfo.setIsFollow(true);
                    mTvFollowAction.setText("已关注");
                    mTvFollowAction.setTextColor(getResources().getColor(R.color.C999999));
                    mTvFansCount.setText((userInfo.getFans_count() + 1) + "");
                    userInfo.setFans_count(userInfo.getFans_count() + 1);
                    LiveDataBus.getInstance().getLiveData("follow_state").setValue(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_personal_page;
    }


    /**
     * Requests page pageIndex of 20 items for customerId, with page and pageSize nested in a pager
     * map. Results are appended to publications, so a caller starting over must clear the list
     * first, as onRefresh does.
     */
    private void loadPublications() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> map1 = new HashMap<>(); //pager对象
        map1.put("page", pageIndex);
        map1.put("pageSize", 20);
        map.put("customer_id", customerId);
        map.put("pager", map1);
        apiClient.fetchPublicationDrafts(map, new BaseObserver<MyPublicationBean>(this,
                new ResultCallback<MyPublicationBean>() {
                    @Override
                    public void onSuccess(int code, MyPublicationBean obj, String msg) {
                        // Both finish calls are made so that whichever indicator started this
                        // request, refresh or load-more, stops.
                        smartRefreshPersonalPage.finishRefresh();//完成刷新
                        smartRefreshPersonalPage.finishLoadMore();//完成加载更多
                        publications.addAll(obj.getList());
                        // When the accumulated list is empty, the adapter switches to its empty
                        // view and the footer check and data update are skipped.
                        if (publications == null || publications.size() == 0) {
                            publicationAdapter.isUseEmpty(true);
                            return;
                        }
                        // everything loaded: show the footer instead of loading more
                        if (obj.getTotal() == publications.size()) {
                            publicationAdapter.removeAllFooterView();
                            publicationAdapter.addFooterView(footerView);
                        }
                        // The same list instance is passed on every page, so the adapter always
                        // renders the full accumulated list.
                        publicationAdapter.setNewData(publications);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        smartRefreshPersonalPage.finishRefresh();//完成刷新
                        smartRefreshPersonalPage.finishLoadMore();//完成加载更多
                        // Page 1 is never stepped back, so pageIndex stays at least 1.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }
                }
        ));
    }


    /**
     * Fetches the profile for customerId and fills the header. The result replaces userInfo, which
     * toggleFollow later reads and updates.
     */
    private void loadUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("customer_id", customerId);
        apiClient.getUserInfo(map, new BaseObserver<UserInfoBean>(this, new ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(int code, UserInfoBean obj, String msg) {
                userInfo = obj;
                mTvUserName.setText(userInfo.getCustomerNickname());
                mTvDec.setText(userInfo.getDesc());
                tv_ame.setText(userInfo.getCustomerNickname());
                // The follow button appears only on someone else's page. Its text and colour
                // mirror getIsFollow, using the same two looks that toggleFollow switches between.
                if (UserSettings.getUserId(PersonalPageActivity.this) == customerId) {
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
                // When the home image is empty, the bundled default background is shown instead.
                if (!InputValidator.isAnyStringEmpty(userInfo.getHomeImg())) {
                    ImageLoader.getInstance().loadImage(PersonalPageActivity.this, userInfo.getHomeImg(), iv_personal_bg);
                } else {
                    iv_personal_bg.setImageDrawable(getResources().getDrawable(R.drawable.bg_personal_default));
                }
                ImageLoader.getInstance().loadCircle(PersonalPageActivity.this, userInfo.getHeaderImg(), iv_photo);
                mTvFansCount.setText(userInfo.getFans_count() + "");
                mTvFollowCount.setText(userInfo.getFollow_count() + "");

            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    /**
     * Sets up the list, the refresh layout, the API client and the image picker. apiClient and
     * imagePicker are created here and used by every later request and click, so initData's
     * requests need this to have run first.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        publicationAdapter = new MyPublicationAdapter(R.layout.item_personal_publication);
        smartRefreshPersonalPage.setOnRefreshLoadMoreListener(this);
        // Load-more starts automatically when the list is scrolled near its end, calling
        // onLoadMore.
        smartRefreshPersonalPage.setEnableAutoLoadMore(true);
        smartRefreshPersonalPage.setEnableOverScrollDrag(true);
        recyclerPersonalPage.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so that the surrounding NestedScrollView scrolls the header and
        // the items together.
        recyclerPersonalPage.setNestedScrollingEnabled(false);
        recyclerPersonalPage.setAdapter(publicationAdapter);
        publicationAdapter.setOnItemClickListener(this);
        publicationAdapter.setVisible(false);
        publicationAdapter.bindToRecyclerView(recyclerPersonalPage);
        // setEmptyView with a layout id inflates against the RecyclerView bound on the previous
        // line, so that binding has to come first.
        publicationAdapter.setEmptyView(R.layout.layout_common_empty);
        // Inflated once and reused; loadPublications attaches it when every item has been loaded.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_common_footer, null);

        initScrollListeners();
        apiClient = new UserApi();

        RxPermissions rxPermissions = new RxPermissions(this);
        imagePicker = new ImagePickPopup(this, this, rxPermissions);

    }

    /**
     * Adds two header effects: scrolling the page moves the header images and fades the title bar,
     * and dragging the refresh header pulls the images down.
     */
    private void initScrollListeners() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // move the header images up with the content
                if (scrollY > 0 && scrollY < 500) {
                    iv_photo.setTranslationY(-scrollY);
                    iv_personal_bg.setTranslationY(-scrollY);
                }

                // fade the title bar in as the page scrolls
                float scale = scrollY / 400.0f;
                LogUtils.log("NestedScrollView", "NestedScrollView-alpha--" + scale);
                if (scale < 0.2) {
                    tv_ame.setAlpha(0);
                    image_bg.setAlpha(0);
                } else if (scale > 0.7) {
                    tv_ame.setAlpha(1);
                    image_bg.setAlpha(1);
                } else {
                    tv_ame.setAlpha(scale);
                    image_bg.setAlpha(scale);
                }
            }
        });
        // Only onHeaderMoving does anything; the other callbacks stay empty because the interface
        // requires them.
        smartRefreshPersonalPage.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                                       @NonNull RefreshState newState) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader refreshHeader, boolean isDragging) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter refreshLayout, int offset, int headerHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter refreshLayout, boolean isDragging) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterReleased(RefreshFooter refreshLayout, int height, int maxDragHeight) {

            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging, float percent, int moveOffset,
                                       int customHeaderHeight, int maxDragHeight) {
                // pull the header images down along with the refresh header
                scrollOffset = moveOffset / 2;
                if (scrollOffset > 0) {
                    iv_photo.setTranslationY(scrollOffset);
                    iv_personal_bg.setTranslationY(scrollOffset);
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter refreshLayout, boolean isDragging, float percent, int moveOffset,
                                       int customFooterHeight, int maxDragHeight) {
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader refreshHeader, int height, int maxDragHeight) {
            }

            @Override
            public void onHeaderReleased(RefreshHeader refreshHeader, int height, int maxDragHeight) {

            }
        });
    }

    /**
     * The launching intent must carry an extras bundle stored under this class's simple name, with
     * customer_id inside it. The list is created before loadPublications because that request's
     * callback appends to it.
     */
    @Override
    public void initData() {
        customerId = getIntent().getBundleExtra(PersonalPageActivity.class.getSimpleName())
                .getInt("customer_id");

        publications = new ArrayList<>();
        loadPublications();
        loadUserInfo();

    }

    /**
     * Starts over from page 1: clears the old items so the reload does not append to them, reloads
     * the profile too, and re-enables load-more.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        if (publications != null && publications.size() > 0) {
            publications.clear();
            publicationAdapter.notifyDataSetChanged();
        }

        loadPublications();
        loadUserInfo();

        smartRefreshPersonalPage.setEnableLoadMore(true);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; the error callback in loadPublications steps it back on
        // failure.
        pageIndex++;
        loadPublications();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position can index publications directly because the adapter was given that same list.
        PageJumpUtil.VideoDetailActivity(publications.get(position).getId());
    }

    @Override
    public void onImageReady(String imagePath, String imageUrl, String fileName) {
        updateBackground(imageUrl);
    }

    /**
     * Saves the new home image URL to the profile and shows it only after the server accepts it.
     * On error the old background stays and the message is shown as a toast.
     */
    private void updateBackground(String imageUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("home_img", imageUrl);
        apiClient.updateBanner(map, new BaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(int code, Object obj, String msg) {
                ImageLoader.getInstance().loadImage(PersonalPageActivity.this, imageUrl, iv_personal_bg);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscription(disposable);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, are not forwarded to the picker.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }
}
