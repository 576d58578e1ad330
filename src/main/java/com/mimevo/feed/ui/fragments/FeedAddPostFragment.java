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

    /** The composer pages turn the submit button on once the post has something to send. */
    public void updateSubmitState(boolean enabled) {
        if (getView() != null && getView().findViewById(R.id.bSubmit) != null) {
            getView().findViewById(R.id.bSubmit).setEnabled(enabled);
        }
    }

    /**
     * What a review post sends: the restaurant, the pictures (picked entries or images already
     * on the post), the text, the stars and whether it is posted anonymously.
     */
    public static class PostReviewAPIData {
        private Integer restaurantId;
        private java.util.ArrayList<Object> images;
        private String content;
        private Integer starCount;
        private boolean anonymous;

        public PostReviewAPIData(Integer restaurantId, java.util.ArrayList<Object> images, String content, Integer starCount, boolean anonymous) {
            this.restaurantId = restaurantId;
            this.images = images;
            this.content = content;
            this.starCount = starCount;
            this.anonymous = anonymous;
        }

        public Integer getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(Integer restaurantId) {
            this.restaurantId = restaurantId;
        }

        public java.util.ArrayList<Object> getImages() {
            return images;
        }

        public void setImages(java.util.ArrayList<Object> images) {
            this.images = images;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getStarCount() {
            return starCount;
        }

        public void setStarCount(Integer starCount) {
            this.starCount = starCount;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }
    }
}
