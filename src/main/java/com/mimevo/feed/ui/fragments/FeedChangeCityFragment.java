/*
 * Inflates the city-picker layout and binds the fragment to it through ButterKnife. It keeps the
 * Unbinder so the binding can be released when the view is destroyed.
 */
package com.mimevo.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.white.R;

/**
 * Picks the city of the food feed: a typed city name, the current location or a trending city.
 */
public class FeedChangeCityFragment extends Fragment {

    /**
     * References to the city picker's views: the name input, the "or" label, the current-location
     * row and button, the trending and search-result lists, and the blur overlay.
     */
    EditText edtCityName;
    TextView tvLabelOr;
    LinearLayout layoutUseCurrentLocation;
    TextView labelTrendingCities;
    RecyclerView rlTrendingCities;
    RecyclerView rlSearchResults;
    Button btnUseCurrentLocation;
    View blurView;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_change_city, container, false);
        // The Unbinder is kept because onDestroyView needs it to release this binding.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here stops the fields from holding the destroyed view hierarchy while the
        // fragment lives on, for example on the back stack.
        unbinder.unbind();
    }

    void onClick() {
    }
}
