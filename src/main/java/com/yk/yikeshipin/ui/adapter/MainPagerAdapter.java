/*
 * Builds the main tab pager, with one fragment per category in FindListTitleBean. No pages exist
 * until setTitleBean supplies a non-empty list, because getCount returns 0 before that, so getItem
 * and getPageTitle are not asked for anything. The fragment class is chosen from each category's
 * catType, and most types get the category id.
 */
package com.yk.yikeshipin.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.yk.yikeshipin.bean.FindListTitleBean;
import com.yk.yikeshipin.mvp.ui.fragment.BookFragment;
import com.yk.yikeshipin.mvp.ui.fragment.GameFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.DKShortVideoFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.FollowVideoFragment;
import com.yk.yikeshipin.mvp.ui.fragment.mainlist.TVSeriesFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    FindListTitleBean titleBean;

    public MainPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter only calls getItem for positions whose fragment the FragmentManager
     * does not already hold, so pages created earlier are reused after a new title bean arrives.
     */
    public void setTitleBean(FindListTitleBean titleBean) {
        this.titleBean = titleBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null bean or an empty list both give zero pages.
        if (titleBean != null && titleBean.getList().size() > 0) {
            return titleBean.getList().size();
        } else {
            return 0;
        }

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // catType 1 maps to short video, 2 to follow, 4 to series, 5 to GameFragment and 6 to
        // BookFragment, and any other value falls back to series. Types 5 and 6 pass the constant
        // 5 instead of the category id.
        if (titleBean.getList().get(position).getCatType() == 1) {
            return DKShortVideoFragment.newInstance(titleBean.getList().get(position).getId());
        } else if (titleBean.getList().get(position).getCatType() == 2) {
            return FollowVideoFragment.newInstance(titleBean.getList().get(position).getId());
        } else if (titleBean.getList().get(position).getCatType() == 4) {
            return TVSeriesFragment.newInstance(titleBean.getList().get(position).getId());
        } else if (titleBean.getList().get(position).getCatType() == 5) {
            return GameFragment.newInstance(5);
        } else if (titleBean.getList().get(position).getCatType() == 6) {
            return BookFragment.newInstance(5);
        } else {
            return TVSeriesFragment.newInstance(titleBean.getList().get(position).getId());
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab label is the category name at the same index used by getItem.
        return titleBean.getList().get(position).getName();
    }
}
