/*
 * Inflates the restaurant header layout and binds its views to the package-visible fields through
 * ButterKnife. The binding lasts from onCreateView until onDestroyView, which releases it. Nothing
 * here fills the views; the factory only attaches an empty argument bundle.
 */
package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Header of a restaurant menu: the restaurant picture with its name, rating and delivery time.
 */
public class RestaurantImageFragment extends Fragment {

    /**
     * The fields are left non-private because ButterKnife assigns them from generated code in the
     * same package.
     */
    ImageView backgroundImageView;
    TextView tvRestTitle;
    TextView tvCollapRestaurantRating;
    LinearLayout llCollapRatingStars;
    TextView tvCollapRestaurantDeliveryTime;
    RelativeLayout layoutRestDetails;
    ImageView ivRestOriginalImage;
    LinearLayout llCollapseRating;
    TextView tvFeedHyperLink;
    View shadowView;

    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the same binding.
     */
    private Unbinder unbinder;

    /**
     * An empty bundle is attached so getArguments returns a bundle and not null.
     */
    public static RestaurantImageFragment newInstance() {
        RestaurantImageFragment fragment = new RestaurantImageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_restaurant_image, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView always runs before onDestroyView, so unbinder is set here. Unbinding drops
        // the references to the destroyed views while the fragment itself may live on in the back
        // stack.
        unbinder.unbind();
    }
}
