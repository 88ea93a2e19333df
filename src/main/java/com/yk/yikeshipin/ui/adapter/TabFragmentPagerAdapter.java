/*
 * Pairs a prepared list of fragments with a list of tab titles for a pager, page by page at the
 * same index.
 */
package com.yk.yikeshipin.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
private List<Fragment> fragments;
List<String> titles;

public TabFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        }


@Override
public int getCount() {
        // The page count comes from the titles list, so the fragments list must have at least as
        // many entries, or getItem throws IndexOutOfBoundsException.
        return titles.size();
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
