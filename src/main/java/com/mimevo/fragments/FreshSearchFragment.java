package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import product.clicklabs.jugnoo.white.R;

/**
 * Search inside the grocery listing of one tab (category) of the current store.
 */
public class FreshSearchFragment extends Fragment {


    public static FreshSearchFragment newInstance(int tabValue, int catId) {
        FreshSearchFragment fragment = new FreshSearchFragment();
        Bundle args = new Bundle();
        args.putInt("tab_value", tabValue);
        args.putInt("cat_id", catId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fresh_search, container, false);
        return rootView;
    }
}
