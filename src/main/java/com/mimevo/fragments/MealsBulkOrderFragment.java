/*
 * Shows the bulk meals order screen by inflating its layout, with no further setup. The factory
 * keeps the given text in the fragment's arguments under "text", and the system restores those
 * arguments when it recreates the fragment.
 */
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
 * Asks for a bulk meals order.
 */
public class MealsBulkOrderFragment extends Fragment {


    public static MealsBulkOrderFragment newInstance(String text) {
        MealsBulkOrderFragment fragment = new MealsBulkOrderFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves adding the view to the fragment manager, which attaches what
        // onCreateView returns; attaching it here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_meals_bulk_order, container, false);
        return rootView;
    }
}
