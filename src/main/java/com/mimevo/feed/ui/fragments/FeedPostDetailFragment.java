/*
 * Puts a post and its display options into a new fragment's arguments through newInstance, then
 * inflates the post-detail layout when the view is created.
 */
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
 * One food feed post with its comments.
 */
public class FeedPostDetailFragment extends Fragment {


    /**
     * Stores the post, its position in the parent list, whether to show the keyboard and the
     * openReportPopup value under fixed keys. Any code that reads them back must use the same
     * keys.
     */
    public static FeedPostDetailFragment newInstance(com.mimevo.retrofit.model.feed.generatefeed.FeedDetail feedDetail, int parentPosition, boolean showKeyboard, int openReportPopup) {
        FeedPostDetailFragment fragment = new FeedPostDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("feed_detail", feedDetail);
        args.putInt("parent_position", parentPosition);
        args.putBoolean("show_keyboard", showKeyboard);
        args.putInt("open_report_popup", openReportPopup);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_post_detail, container, false);
        return rootView;
    }
}
