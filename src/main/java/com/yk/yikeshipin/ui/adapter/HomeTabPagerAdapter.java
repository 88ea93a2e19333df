/*
 * Feeds a ViewPager from two parallel lists: titles sets the page count and the tab labels, and
 * fragments gives the page at the same index.
 */
package com.yk.yikeshipin.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomeTabPagerAdapter extends FragmentPagerAdapter {
      List<String> titles;
      private List<Fragment> fragments;

    public HomeTabPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so fragments must have at least as many entries or
        // getItem throws IndexOutOfBoundsException.
        return  titles.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
