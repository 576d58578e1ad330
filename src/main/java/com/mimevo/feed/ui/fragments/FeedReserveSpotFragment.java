/*
 * Inflates the reserve-spot layout and binds the fragment to it through ButterKnife, then releases
 * that binding when the view is destroyed.
 */
package com.mimevo.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.white.R;

/**
 * Reserves a spot on the food feed, with a handle to create.
 */
public class FeedReserveSpotFragment extends Fragment {

    /**
     * References to the feed user meter, the introduction and rank texts, the background image,
     * the handle-creation row with its input and submit button, the reserve button and a spacer.
     */
    LinearLayout layoutMeterFeedUsers;
    TextView tvPlaceholderFeedIntroudction;
    TextView tvRankDescription;
    ImageView ivBg;
    RelativeLayout rlCreateHandle;
    EditText etCreateHandle;
    Button bSubmit;
    Button btnReserveSpot;
    View vSpacing;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_reserve_spot, container, false);
        // onDestroyView calls unbind on this field, so it relies on this line having run first.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding keeps the fields from holding the old view hierarchy after the view is
        // destroyed.
        unbinder.unbind();
    }

    void onReserveSpotClick() {
    }
}
