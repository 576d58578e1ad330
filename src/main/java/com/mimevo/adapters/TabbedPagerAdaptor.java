/*
 * Provides one Fragment per tab from a fixed list, with each tab titled by the entry at the same
 * index in titles.
 */
package com.mimevo.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the tabbed search: one fragment per tab, titled by the tab names.
 */
public class TabbedPagerAdaptor extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public TabbedPagerAdaptor(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        // With this behaviour only the page on screen is resumed, and the other pages stop at the
        // started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A tab with no matching title gets an empty title rather than an index error.
        return position < titles.length ? titles[position] : "";
    }
}
