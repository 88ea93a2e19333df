/*
 * Shows activity_notification_switch with a fully transparent status bar. The only handled tap is
 * the back area, which closes the top activity. It has no presenter and loads no data.
 */
package com.yk.yikeshipin.mvp.ui.activity.setting;

import android.view.View;

import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.util.ActivityStack;

/**
 * 通知开关
 */
public class NotificationSwitchActivity extends MBaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_notification_switch;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarAlpha(0).init();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Only ll_back is wired by the binding, so no other id reaches this switch.
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                ActivityStack.getInstance().finishTop();
                break;
        }
    }
}
