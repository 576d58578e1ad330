package com.mimevo.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import product.clicklabs.jugnoo.white.R;

/**
 * Writes a food feed post: an ask or a restaurant review, on two pages.
 */
public class FeedAddPostFragment extends Fragment {


    public static FeedAddPostFragment newInstance(com.mimevo.retrofit.model.feed.generatefeed.FeedDetail feedDetail) {
        FeedAddPostFragment fragment = new FeedAddPostFragment();
        Bundle args = new Bundle();
        args.putSerializable("feed_detail", feedDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_add_post, container, false);
        return rootView;
    }
}
