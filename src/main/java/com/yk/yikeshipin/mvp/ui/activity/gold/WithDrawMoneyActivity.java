/*
 * Lets a logged-in user pick a withdrawal amount from a grid, bind a WeChat account, and withdraw
 * gold coins to WeChat through a confirm dialog and a drag captcha. onResume asks the presenter
 * for the withdrawal config and the coin balance, and the results come back through
 * showWithdrawConfig and showGoldInfo. A grid click sets selectedIndex. Submitting goes through
 * tryWithdraw, then the dialog's onSubmit, then the captcha's onVerified, which sends the chosen
 * amount and the shown balance to the presenter. Saved latitude and longitude gate this path: if
 * either is empty, location permission is requested instead.
 */
package com.yk.yikeshipin.mvp.ui.activity.gold;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.bean.GoldInfoBean;
import com.yk.yikeshipin.bean.WithDrawConfigBean;
import com.yk.yikeshipin.mvp.view.GoldInfoView;
import com.yk.yikeshipin.presenter.WithdrawPresenter;
import com.yk.yikeshipin.ui.adapter.WithDrawAdapter;
import com.yk.yikeshipin.image.ImageLoader;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.InputValidator;
import com.yk.yikeshipin.util.LocationManagerUtil;
import com.yk.yikeshipin.util.SpUtils;
import com.yk.yikeshipin.util.ToastUtils;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.view.DragCaptchaView;
import com.yk.yikeshipin.view.dialog.TipDialogFragment;

import io.reactivex.functions.Consumer;

import java.util.List;

public class WithDrawMoneyActivity extends MBaseActivity<WithdrawPresenter> implements GoldInfoView, BaseQuickAdapter.OnItemClickListener, TipDialogFragment.SubmitCallback {
    private List<WithDrawConfigBean.ListBean> configList;
    DragCaptchaView dragView;
    ImageView iv_image;
    private TipDialogFragment mConfirmDialog;
    RecyclerView mRecyclerWithMoney;
    TextView mTvNowGold;
    TextView mTvTextNeedGold;
    TextView mTvToBindWx;
    TextView mTvToSettingWxAccounts;
    private WithDrawAdapter mWithdrawAdapter;
    String[] mPermissions;
    private RxPermissions mRxPermissions;
    private IWXAPI mWXApi;
    // 999 means no amount has been selected yet
    private int selectedIndex = 999;
    TextView tvContent;

    /**
     * Checks run in a fixed order: location, then selection, then the confirm dialog. For example,
     * with an amount selected but no saved longitude, only the permission request runs and no
     * dialog appears. The dialog opens only when selectedIndex is no longer 999.
     */
    private void tryWithdraw() {
        if (InputValidator.isAnyStringEmpty(UserSettings.getLatitude(this), UserSettings.getLongitude(this))) {
            requestLocationPermission();
        } else if (this.selectedIndex == 999) {
            ToastUtils.showAppToast("请选择提现金额");
        } else {
            this.mConfirmDialog.showDialog(getSupportFragmentManager(), "withdraw");
        }
    }

    /**
     * The bind action is stored under wx_action before the client check, so it is stored even when
     * the method returns early because WeChat is missing.
     */
    private void bindWechat() {
        SpUtils.put(this, "wx_action", "wx_action_bind");
        if (!this.mWXApi.isWXAppInstalled()) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // Sends a WeChat SDK auth request with the snsapi_userinfo scope. The result comes back
        // outside this class.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        this.mWXApi.sendReq(req);
    }

    /**
     * The same location check is done again here because initView calls this method directly, not
     * only tryWithdraw. Nothing is requested when both coordinates are already saved.
     */
    private void requestLocationPermission() {
        if (InputValidator.isAnyStringEmpty(UserSettings.getLatitude(this), UserSettings.getLongitude(this))) {
            this.mRxPermissions = new RxPermissions(this);
            String[] strArr = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
            this.mPermissions = strArr;
            // RxPermissions emits true only when both location permissions are granted. A denial
            // shows a toast, and no new request is made until the next tryWithdraw or a new
            // initView.
            this.mRxPermissions.request(strArr).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean bool) throws Exception {
                    if (bool) {
                        WithDrawMoneyActivity.this.startLocation();
                    } else {
                        ToastUtils.showAppToast("为了您能顺利提现到账，请允许获取您的定位权限");
                    }
                }
            });
        }
    }

    private void startLocation() {
        LocationManagerUtil.getInstance(this).startLocation();
    }

    @Override
    public void showGoldInfo(GoldInfoBean goldInfoBean) {
        // The balance is written as plain digits. onVerified later parses this same text back into
        // an int for the withdrawal call.
        this.mTvNowGold.setText(String.valueOf(goldInfoBean.getCoinNumber()));
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void onSubmit(String str) {
        this.mConfirmDialog.dismiss();
        this.dragView.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        setPageTitle("提现");
        // The WeChat API object must exist before bindWechat runs, because that method checks
        // whether the client is installed.
        this.mWXApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        this.mWithdrawAdapter = new WithDrawAdapter(R.layout.item_withdraw);
        this.mWithdrawAdapter.setOnItemClickListener(this);
        // A three-column grid of amounts. Nested scrolling is turned off so the grid scrolls
        // together with the rest of the page.
        this.mRecyclerWithMoney.setLayoutManager(new GridLayoutManager(this, 3));
        this.mRecyclerWithMoney.setNestedScrollingEnabled(false);
        this.mRecyclerWithMoney.setAdapter(this.mWithdrawAdapter);
        this.mConfirmDialog = new TipDialogFragment(this, "确定要提现到微信吗？", true);
        // Permission is asked as soon as the page opens, so a location may already be saved by the
        // time the user submits.
        requestLocationPermission();
        this.dragView.setVerificationResult(new DragCaptchaView.VerificationListener() {
            @Override
            public void onVerified() {
                ToastUtils.showAppToast("验证成功");
                WithdrawPresenter withdrawPresenter = WithDrawMoneyActivity.this.mPresenter;
                // selectedIndex is used as an index into configList. This path is reached only
                // after tryWithdraw has passed the 999 check. For example, with a shown balance of
                // "12000" and a selected item costing 10000 coins, the call is withdraw(id, 10000,
                // 12000).
                int id = WithDrawMoneyActivity.this.configList.get(WithDrawMoneyActivity.this.selectedIndex).getID();
                int coinNumber = WithDrawMoneyActivity.this.configList.get(WithDrawMoneyActivity.this.selectedIndex).getCoinNumber();
                withdrawPresenter.withdraw(id, coinNumber, Integer.parseInt(WithDrawMoneyActivity.this.mTvNowGold.getText().toString()));
            }
        });
    }

    @Override
    public void showWithdrawConfig(WithDrawConfigBean withDrawConfigBean) {
        // configList is replaced only when the new list has items. When it is null or empty, the
        // adapter and configList both keep their previous items.
        if (withDrawConfigBean.getList() != null && withDrawConfigBean.getList().size() > 0) {
            // configList is only ever replaced as a whole by the server list, so grid positions
            // keep matching configList entries.
            this.configList = withDrawConfigBean.getList();
        }
        this.tvContent.setText(withDrawConfigBean.getContent());
        // When WeChat is bound, both account texts stop responding to clicks, and the nickname and
        // circular avatar are shown. When it is not bound, the texts become clickable again and
        // show the prompts to bind.
        if (withDrawConfigBean.isBindWechat()) {
            this.mTvToSettingWxAccounts.setClickable(false);
            this.mTvToBindWx.setClickable(false);
            this.mTvToBindWx.setText("已绑定");
            this.mTvToBindWx.setTextColor(getResources().getColor(R.color.C999999));
            this.iv_image.setVisibility(View.VISIBLE);
            this.mTvToSettingWxAccounts.setText(withDrawConfigBean.getWechatNickname());
            ImageLoader.getInstance().loadCircle(this, withDrawConfigBean.getWechatHeaderImg(), this.iv_image);
        } else {
            this.mTvToBindWx.setTextColor(getResources().getColor(R.color.FF506C));
            this.iv_image.setVisibility(View.GONE);
            this.mTvToSettingWxAccounts.setClickable(true);
            this.mTvToBindWx.setClickable(true);
            this.mTvToBindWx.setText("去绑定");
            this.mTvToSettingWxAccounts.setText("设置微信账户");
        }
        // Leaves the adapter unchanged when no config has arrived yet, or when earlier calls
        // brought only empty lists.
        if (this.configList == null || this.configList.size() == 0) {
            return;
        }
        this.mWithdrawAdapter.setNewData(this.configList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the bind state and balance refresh whenever the
        // user returns to this page.
        this.mPresenter.loadWithdrawConfig();
        this.mPresenter.loadGoldInfo();
    }

    @OnClick
    public void onViewClicked(View view) {
        // The login check comes before the id switch, so it applies to every button, including
        // withdrawal history.
        if (!UserSettings.isLoggedIn(this)) {
            PageJumpUtil.LoginInWxActivity();
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_to_bind_wx || id == R.id.tv_to_setting_wx_accounts) {
            bindWechat();
        } else if (id == R.id.tv_withdraw_submit) {
            tryWithdraw();
        } else if (id == R.id.tv_withdraw_history) {
            ActivityStack.getInstance().startActivity(WithDrawMoneyHistoryActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Unusable amounts are ignored, and any earlier selection stays in place. Index i matches
        // configList because the adapter was given that list.
        if (!this.configList.get(i).isUsable()) {
            return;
        }
        this.selectedIndex = i;
        this.mWithdrawAdapter.setSelectedPosition(this.selectedIndex);
        // Shows the coin cost of the chosen amount.
        this.mTvTextNeedGold.setText(String.valueOf(this.configList.get(this.selectedIndex).getCoinNumber()));
    }

    @Override
    public void showWithdrawEmpty() {
        // Called by the presenter, and it opens the withdrawal history page.
        ActivityStack.getInstance().startActivity(WithDrawMoneyHistoryActivity.class);
    }
}
