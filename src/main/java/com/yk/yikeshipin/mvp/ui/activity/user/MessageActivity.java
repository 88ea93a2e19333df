/*
 * Shows the user's messages in two tabs, interactive and system, with each tab a fragment in a
 * ViewPager. A logged-out user is sent to the login screen instead: initView starts it, closes
 * this activity and returns before the titles, fragments or adapter are built.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.base.PageJumpUtil;
import com.yk.yikeshipin.ui.adapter.TabFragmentPagerAdapter;
import com.yk.yikeshipin.util.ActivityStack;
import com.yk.yikeshipin.util.UserSettings;
import com.yk.yikeshipin.mvp.ui.fragment.message.InteractiveMessageFragment;
import com.yk.yikeshipin.mvp.ui.fragment.message.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MessageActivity extends MBaseActivity {

    @BindView(R.id.tab_message)
    TabLayout tabMessage;
    @BindView(R.id.viewpager_message)
    ViewPager viewpagerMessage;
    /**
     * Titles and fragments are filled in the same order: index 0 is the interactive tab and index
     * 1 the system tab.
     */
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message;
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Nothing below this check runs for a logged-out user, so the pager stays without an
        // adapter.
        if (!UserSettings.isLoggedIn(this)) {
            PageJumpUtil.LoginInWxActivity();
            ActivityStack.getInstance().finishTop();
            return;
        }
        setPageTitle("我的消息");
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("互动消息");
        titles.add("系统消息 ");

        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();

        InteractiveMessageFragment interactiveFragment = new InteractiveMessageFragment();
        SystemMessageFragment systemFragment = new SystemMessageFragment();
        fragments.add(interactiveFragment);
        fragments.add(systemFragment);
        // Both lists are built in the same order so that each tab label sits with its page.
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(),titles,fragments);
        viewpagerMessage.setAdapter(pagerAdapter);
        // The tabs come from the pager adapter set just above.
        tabMessage.setupWithViewPager(viewpagerMessage);

    }


}
