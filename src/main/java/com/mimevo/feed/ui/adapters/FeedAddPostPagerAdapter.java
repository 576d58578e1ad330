/*
 * Supplies the fragments for the add-post pager. With no FeedDetail it shows two new pages, ask at
 * 0 and review at 1. Given a FeedDetail it shows a single page built from that detail: an ask
 * fragment for POST and a review fragment for any other type.
 */
package com.mimevo.feed.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mimevo.feed.ui.fragments.FeedChildAskFragment;
import com.mimevo.feed.ui.fragments.FeedChildReviewFragment;
import com.mimevo.retrofit.model.feed.generatefeed.FeedDetail;

public class FeedAddPostPagerAdapter extends FragmentStatePagerAdapter {

    private FeedChildAskFragment askFragment;
    private FeedChildReviewFragment reviewFragment;
    private int count = 2;
    private Fragment fragment;


    public FeedAddPostPagerAdapter(FragmentManager fm, FeedDetail feedDetail) {
        super(fm);

        if(feedDetail != null){
            // count also acts as the mode flag that getItem checks.
            count = 1;
            if(feedDetail.getFeedType() == FeedDetail.FeedType.POST){
                fragment = FeedChildAskFragment.newInstance(feedDetail);
            } else {
                fragment = FeedChildReviewFragment.newInstance(feedDetail);
            }
        } else {
            reviewFragment = new FeedChildReviewFragment();
            askFragment = new FeedChildAskFragment();
        }


    }


    @Override
    public Fragment getItem(int position) {

        // In single mode getCount is 1, so only position 0 is asked for.
        if (count == 1) {
            return fragment;
        } else {
            if (position == 0) {
                return askFragment;
            } else {
                return reviewFragment;
            }
        }
    }

    @Override
    public int getCount() {
        return count;
    }
}
