/*
 * Inflates the layout that follows a spot reservation and binds the fragment to it through
 * ButterKnife, then releases the binding when the view is destroyed.
 */
package com.mimevo.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.white.R;

/**
 * Shown after reserving a spot on the food feed: the rank and ways to share the invite.
 */
public class FeedSpotReservedSharingFragment extends Fragment {

    /**
     * References to the rank text, the early-access texts and the share options for Facebook,
     * Twitter, email, WhatsApp and more.
     */
    TextView tvRankDescription;
    TextView tvWantEarlyAccessMessage;
    TextView tvShareFB;
    TextView tvShareTweet;
    TextView tvShareEmail;
    TextView tvShareWhatsapp;
    TextView tvMoreSharingOptions;
    TextView tvWantEarlyAccess;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_spot_reserved_sharing, container, false);
        // The Unbinder is kept because onDestroyView needs it to release this binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
