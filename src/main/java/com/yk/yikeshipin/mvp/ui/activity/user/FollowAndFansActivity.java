/*
 * Shows the follow and fan lists for one user as a two-tab pager. The wording is "我的" or "Ta的",
 * chosen by comparing the logged-in user id with the customer_id extra. The extras bundle is read
 * under this class's simple name, and the select extra picks which tab opens first.
 */
package com.yk.yikeshipin.mvp.ui.activity.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.base.BasePresenter;
import com.yk.yikeshipin.base.MBaseActivity;
import com.yk.yikeshipin.ui.adapter.FollowFansPagerAdapter;
import com.yk.yikeshipin.util.UserSettings;

import java.util.ArrayList;
import java.util.List;

public class FollowAndFansActivity extends MBaseActivity {

    @BindView(R.id.tab_follow_fans)
    TabLayout mTabFollowFans;
    @BindView(R.id.viewpager_follow_fans)
    ViewPager mViewpagerFollowFans;
    /**
     * Tab titles in pager order: follows first, fans second.
     */
    List<String> titles;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_follow_and_fans;
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        int mine_userId = UserSettings.getUserId(this);

        // Bundle.getInt returns 0 for an absent key, so a missing select opens the first tab.
        Bundle bundle = getIntent().getBundleExtra(FollowAndFansActivity.class.getSimpleName());
        int customerId = bundle.getInt("customer_id");
        int select = bundle.getInt("select");
        titles = new ArrayList<>();
        // For example, user id 42 viewing customer_id 42 gets the "我的" titles; any other customer
        // id gets the "Ta的" titles.
        if(mine_userId==customerId){
            titles.add("我的关注");
            titles.add("我的粉丝 ");
            setPageTitle("我的好友");
        }else{
            titles.add("Ta的关注");
            titles.add("Ta的粉丝 ");
            setPageTitle("Ta的好友");
        }

        List<Fragment> fragments = new ArrayList<>();


        // The adapter is given both titles and the customer id whose lists are being shown.
        FollowFansPagerAdapter adapter = new FollowFansPagerAdapter(getSupportFragmentManager(), titles, customerId);
        mViewpagerFollowFans.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter set just above, so it must come
        // after setAdapter.
        mTabFollowFans.setupWithViewPager(mViewpagerFollowFans);
        // Selecting the page after setup keeps the tab strip and pager in step; a select of 1
        // opens the fans tab.
        mViewpagerFollowFans.setCurrentItem(select);

    }

    @Override
    public void initData() {

    }


}
