/*
 * Renders the profile tab from user info that the presenter loads, in one of two modes.
 * showFollowState shows the full account view: nickname, photo, invite code, contribution and
 * settings rows. showUserInfo shows a guest-style view with a login prompt and a default photo.
 * Local flags from UserSettings decide whether the gold, balance, invite-code, game and book rows
 * appear. A pull-to-refresh or event code 1 requests the data again, and each display callback
 * ends the refresh spinner. Clicks on the bound views all go through onViewClicked, which opens
 * pages, sends login-gated entries to the login screen when the user is not logged in, and reports
 * analytics events.
 */
package com.yk.yikeshipin.mvp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.iBookStar.views.YmConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BaseEventBean;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseFragment;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.UserInfoBean;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.presenter.WxBindPresenter;
import com.yk.yikeshipin.mvp.view.UserInfoView;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.EventBusUtils;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.StringUtils;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.analytics.EventReporter;
import com.yk.yikeshipin.mvp.ui.activity.gold.MyGoldActivity;
import com.yk.yikeshipin.mvp.ui.activity.publish.MyPublicationActivity;
import com.yk.yikeshipin.mvp.ui.activity.setting.ChangeNickActivity;
import com.yk.yikeshipin.mvp.ui.activity.setting.FeedbackActivity;
import com.yk.yikeshipin.mvp.ui.activity.setting.SettingActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.LookVideoHistoryActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.MessageActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.MyCacheVideoListActivity;
import com.yk.yikeshipin.mvp.ui.activity.user.NewMyLikeVideoListActivity;
import com.yk.yikeshipin.view.dialog.ViewDialogFragment;
import com.yk.yikeshipin.view.item.MineAccountItem;

/**
 * 我的fragment
 */

public class MineFragment extends MBaseFragment<WxBindPresenter> implements UserInfoView, OnRefreshListener {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_change_name)
    ImageView ivChangeName;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.iv_copy_invite_code)
    ImageView ivCopyInviteCode;
    @BindView(R.id.tv_now_gold)
    TextView tvNowGold;
    @BindView(R.id.tv_now_balance)
    TextView tvNowBalance;
    @BindView(R.id.mine_smart_refresh)
    SmartRefreshLayout mineSmartRefresh;
    @BindView(R.id.mine_contribute)
    MineAccountItem mineContribute;
    @BindView(R.id.line_one)
    View lineOne;
    @BindView(R.id.mine_like)
    MineAccountItem mineLike;
    @BindView(R.id.mine_down)
    MineAccountItem mineDown;
    @BindView(R.id.mine_history)
    MineAccountItem mineHistory;
    @BindView(R.id.mine_email)
    MineAccountItem mineEmail;
    @BindView(R.id.mine_setting)
    MineAccountItem mineSetting;
    @BindView(R.id.is_bind_wx)
    MineAccountItem is_bind_wx;
    @BindView(R.id.ll_gold)
    LinearLayout ll_gold;
    @BindView(R.id.ll_now_balance)
    LinearLayout ll_now_balance;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.mine_game)
    MineAccountItem mine_game;
    @BindView(R.id.mine_book)
    MineAccountItem mine_book;
    /**
     * Tip dialog built once in initView and reused for each customer-service click; its tv_entry
     * button dismisses it.
     */
    private ViewDialogFragment commonDialog;
    /**
     * Created in initView and handed to the presenter when the user taps the WeChat bind row, so a
     * click before initView would pass null.
     */
    private IWXAPI wxApi;
    /**
     * Invite code cached by showFollowState for the copy button. It starts null, and showUserInfo
     * never changes it.
     */
    private String inviteCode;

    /**
     * Account-mode display: shows the account-only views and hides the login button, the reverse
     * of showUserInfo.
     */
    @Override
    public void showFollowState(UserInfoBean userInfo) {
        // The bind row appears only while the account has no WeChat id, for example right after a
        // guest logs in by another route; once an id exists, the row is hidden.
        if (InputValidator.isAnyStringEmpty(userInfo.getWechatId())){
            is_bind_wx.setVisibility(View.VISIBLE);
        } else {
            is_bind_wx.setVisibility(View.GONE);
        }
        // Gold and balance rows need both the reward flag and the wallet flag.
        updateBalanceVisibility(userInfo);
        // The invite code and its copy icon depend on the reward flag alone, so they can show
        // while the balance rows stay hidden.
        if (UserSettings.isRewardEnabled(context)) {
            tvInviteCode.setVisibility(View.VISIBLE);
            ivCopyInviteCode.setVisibility(View.VISIBLE);
            tvInviteCode.setText("邀请码: " + userInfo.getInviteCode());
        } else {
            tvInviteCode.setVisibility(View.GONE);
            ivCopyInviteCode.setVisibility(View.GONE);
        }
        mineSmartRefresh.finishRefresh();
        ivChangeName.setVisibility(View.VISIBLE);
        // With an empty header URL the photo is left untouched, so it keeps whatever drawable it
        // had before, such as the default that showUserInfo sets.
        if (!InputValidator.isAnyStringEmpty(userInfo.getHeaderImg())) {
            ImageLoader.getInstance().loadCircle(context, userInfo.getHeaderImg(), ivPhoto);
        }
        // 25 here against 20 in guest mode, so the font size changes each time the mode switches.
        tvUserName.setTextSize(25);
        tvUserName.setText(userInfo.getCustomerNickname());
        inviteCode = userInfo.getInviteCode();
        lineOne.setVisibility(View.VISIBLE);
        mineContribute.setVisibility(View.VISIBLE);
        mineSetting.setVisibility(View.VISIBLE);
        ivPhoto.setVisibility(View.VISIBLE);
        tv_login.setVisibility(View.GONE);
    }

    /**
     * Shared by both display modes. When either flag is off, the rows are hidden and their texts
     * are not updated.
     */
    private void updateBalanceVisibility(UserInfoBean userInfo) {
        if (UserSettings.isRewardEnabled(context) && UserSettings.isWalletEnabled(context)) {
            ll_now_balance.setVisibility(View.VISIBLE);
            ll_gold.setVisibility(View.VISIBLE);
            tvNowGold.setText(String.valueOf(userInfo.getCoinNumber()));
            tvNowBalance.setText(userInfo.getBalance());
        } else {
            ll_now_balance.setVisibility(View.GONE);
            ll_gold.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // Guests never see the bind row, whatever their WeChat id is.
        is_bind_wx.setVisibility(View.GONE);
        updateBalanceVisibility(userInfo);
        tv_login.setVisibility(View.VISIBLE);
        mineSmartRefresh.finishRefresh();

        tvUserName.setTextSize(20);
        // The guest nickname gets a fixed prefix, so this text does not equal the raw nickname.
        tvUserName.setText("游客用户_" + userInfo.getCustomerNickname());
        ivChangeName.setVisibility(View.GONE);

        // Only the text is replaced; tvInviteCode keeps whatever visibility it had, while its copy
        // icon is hidden.
        tvInviteCode.setText("提现秒到账");
        ivCopyInviteCode.setVisibility(View.GONE);

        // Written whether or not the rows are visible, so the counts are current if event 13 later
        // reveals the rows.
        tvNowGold.setText(String.valueOf(userInfo.getCoinNumber()));
        tvNowBalance.setText(userInfo.getBalance());
        lineOne.setVisibility(View.GONE);
        mineContribute.setVisibility(View.GONE);
        mineSetting.setVisibility(View.GONE);
        // Resets the photo to the default image, because an earlier account-mode display may have
        // loaded a header picture into it.
        ivPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.yk_default_photo));
    }

    /**
     * Lets the presenter stop the spinner when neither display callback runs, for example when a
     * request fails.
     */
    @Override
    public void onRefreshComplete() {
        mineSmartRefresh.finishRefresh();
    }

    /**
     * The presenter built here is of the generic type WxBindPresenter, which mPresenter's calls
     * such as getUserInfo and bindWechat rely on.
     */
    @Override
    public BasePresenter createPresenter() {
        return new WxBindPresenter(context);
    }

    /**
     * The game and book flags are read only here, so a flag change takes effect the next time
     * initData runs, not on refresh.
     */
    @Override
    public void initData() {
        mPresenter.getUserInfo();
        if (UserSettings.isGameEnabled(context)) {
            mine_game.setVisibility(View.VISIBLE);
        } else {
            mine_game.setVisibility(View.GONE);
        }
        if (UserSettings.isBookEnabled(context)) {
            mine_book.setVisibility(View.VISIBLE);
        } else {
            mine_book.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    /**
     * Load-more is turned off, so the layout acts purely as pull-to-refresh; this fragment handles
     * the refresh.
     */
    @Override
    public void initView(View view) {
        mineSmartRefresh.setEnableLoadMore(false);
        mineSmartRefresh.setOnRefreshListener(this);
        mineSmartRefresh.setEnableAutoLoadMore(true);
        mineSmartRefresh.setEnableOverScrollDrag(true);

        commonDialog = new ViewDialogFragment(R.layout.dialog_common_tip, new ViewDialogFragment.ChildViewCallback() {
            @Override
            public void ChildView(View view) {
                TextView dismiss = view.findViewById(R.id.tv_entry);
                dismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
            }
        });
        // The API handle must exist before the bind row is tapped, because bindWechat receives it.
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
    }

    /**
     * Dispatches on the clicked view's id. The like, history, message and photo entries check
     * login first and open the login screen otherwise.
     */
    @OnClick({R.id.tv_user_name, R.id.iv_change_name, R.id.iv_photo, R.id.iv_copy_invite_code,
            R.id.ll_gold, R.id.ll_now_balance, R.id.mine_contribute, R.id.mine_like, R.id.mine_down,
            R.id.mine_history, R.id.mine_email, R.id.mine_setting,R.id.is_bind_wx,
            R.id.mine_kefu,R.id.tv_login,R.id.iv_message_mine,R.id.mine_game,R.id.mine_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.is_bind_wx:
                mPresenter.bindWechat(wxApi);
                break;
            case R.id.iv_change_name:
                // The nickname is read from the screen. The change-name icon is shown only by
                // showFollowState, so this is the plain nickname rather than the prefixed guest
                // text.
                Bundle bundle = new Bundle();
                bundle.putString("nick",tvUserName.getText().toString());
                ActivityStack.getInstance().startActivityWithExtras(ChangeNickActivity.class,bundle,"nick");
                break;
            case R.id.iv_copy_invite_code://复制邀请码
                // Copies the value cached by showFollowState, not the text on screen, which in
                // guest mode holds a slogan instead.
                StringUtils.copyToClipboard(inviteCode,context);
                EventReporter.reportTestEvent(context, "mine_click_invite_code", null);
                ToastUtils.showAppToast("复制成功");
                break;
            case R.id.iv_photo://跳转顯示個人主頁
                // Logged-in users open their own personal page using the stored user id; guests go
                // to login, and no event is reported for them.
                if (UserSettings.isLogin(context)) {
                    EventReporter.reportTestEvent(context, "mine_click_user_photo", null);
                    PageJumpUtil.NewPersonalPageActivity(0,UserSettings.getUserId(context));
                } else {
                    PageJumpUtil.LoginInWxActivity();
                }
                break;
            case R.id.ll_gold:
                EventReporter.reportTestEvent(context, "mine_click_coin", null);
                ActivityStack.getInstance().startActivity(MyGoldActivity.class);
                break;
            case R.id.ll_now_balance:
                PageJumpUtil.WithDrawMoneyActivity();
                EventReporter.reportTestEvent(context, "mine_click_balance", null);
                break;
            case R.id.mine_contribute://投稿
                EventReporter.reportTestEvent(context, "mine_click_contribution", null);
                ActivityStack.getInstance().startActivity(MyPublicationActivity.class);
                break;
            case R.id.mine_like:
                if (UserSettings.isLogin(context)) {
                    EventReporter.reportTestEvent(context, "mine_click_like", null);
                    ActivityStack.getInstance().startActivity(NewMyLikeVideoListActivity.class);
                } else {
                    PageJumpUtil.LoginInWxActivity();
                }
                break;
            // Cached videos open without a login check or an analytics event.
            case R.id.mine_down://缓存
                ActivityStack.getInstance().startActivity(MyCacheVideoListActivity.class);
                break;
            case R.id.mine_history:
                if (UserSettings.isLogin(context)) {
                    EventReporter.reportTestEvent(context, "mine_click_history", null);
                    ActivityStack.getInstance().startActivity(LookVideoHistoryActivity.class);
                } else {
                    PageJumpUtil.LoginInWxActivity();
                }
                break;
            case R.id.mine_email:
                EventReporter.reportTestEvent(context, "mine_click_opinion", null);
                ActivityStack.getInstance().startActivity(FeedbackActivity.class);
                break;
            case R.id.mine_setting:
                EventReporter.reportTestEvent(context, "mine_click_setting", null);
                ActivityStack.getInstance().startActivity(SettingActivity.class);
                break;
            case R.id.mine_kefu:
                // Reuses the single dialog built in initView under the tag "efu".
                commonDialog.showFragment(getChildFragmentManager(), "efu");
                break;
            case R.id.iv_message_mine:
                // Reported before the login check, so guest taps are counted too, unlike the like
                // and history entries, which report only when logged in.
                EventReporter.reportTestEvent(context, "click_message_icon", null);
                if (UserSettings.isLogin(context)) {
                    ActivityStack.getInstance().startActivity(MessageActivity.class);
                } else {
                    PageJumpUtil.LoginInWxActivity();
                }
                break;
            case R.id.tv_login:
                PageJumpUtil.LoginInWxActivity();
                break;
            case R.id.mine_game:
                EventReporter.reportTestEvent(context, "mine_click_game", null);
                // No page opens here; the game entry only posts event code 11, which this
                // fragment's receiveEvent does not handle.
                EventBusUtils.post(new BaseEventBean(11));
                break;
            case R.id.mine_book:
                // The title-bar colors are set before openReader so that the reader opens with
                // them.
                YmConfig.setTitleBarColors(Color.WHITE,Color.BLACK);
                YmConfig.openReader();
                break;
        }

    }

    /**
     * Triggered by the pull gesture. The spinner stays until a display callback or
     * onRefreshComplete calls finishRefresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getUserInfo();
    }

    /**
     * Event code 1 reloads the profile, 13 reveals the gold and balance rows, and 12 hides them.
     * The visibility checks make repeated events no-ops. Code 13 checks both the reward and the
     * wallet flag.
     */
    @Override
    protected void receiveEvent(BaseEventBean baseEventBean) {
        switch (baseEventBean.getCode()) {
            case 1:
                mPresenter.getUserInfo();
                break;
            case 13:
                if (ll_now_balance.getVisibility() == View.GONE && UserSettings.isRewardEnabled(context)
                        && UserSettings.isWalletEnabled(context)){
                    ll_now_balance.setVisibility(View.VISIBLE);
                }
                if (ll_gold.getVisibility() == View.GONE && UserSettings.isRewardEnabled(context)
                        && UserSettings.isWalletEnabled(context)){
                    ll_gold.setVisibility(View.VISIBLE);
                }
                break;
            // Hiding ignores the reward and wallet flags.
            case 12:
                if (ll_now_balance.getVisibility() == View.VISIBLE) {
                    ll_now_balance.setVisibility(View.GONE);
                }
                if (ll_gold.getVisibility() == View.VISIBLE) {
                    ll_gold.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Opts this fragment in to event delivery, which receiveEvent depends on.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
