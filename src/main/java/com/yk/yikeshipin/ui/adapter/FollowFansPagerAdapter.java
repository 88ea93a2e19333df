/*
 * Supplies one follow/fan list page per title, each created by
 * FollowAndFansUserFragment.newInstance from the shared user type and that page's title.
 */
package com.yk.yikeshipin.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yk.yikeshipin.mvp.ui.fragment.FollowAndFansUserFragment;

import java.util.List;

public class FollowFansPagerAdapter extends FragmentPagerAdapter {
    List<String> titles ;
    private int userType ;

    public FollowFansPagerAdapter(FragmentManager fm , List<String> titles, int userType){
        super(fm);
        this.titles = titles;
        this.userType = userType ;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for each call. FragmentPagerAdapter only asks for one when it
        // has no fragment stored for that position.
        return FollowAndFansUserFragment.newInstance(userType, titles.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
