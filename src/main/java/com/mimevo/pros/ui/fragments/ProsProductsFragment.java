package com.mimevo.pros.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import product.clicklabs.jugnoo.white.R;

/**
 * The services (products) of one pros category.
 */
public class ProsProductsFragment extends Fragment {


    public static ProsProductsFragment newInstance(com.mimevo.pros.models.ProsCatalogueData.ProsCatalogueDatum prosCatalogueDatum) {
        ProsProductsFragment fragment = new ProsProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable("pros_catalogue_datum", prosCatalogueDatum);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pros_products, container, false);
        return rootView;
    }
}
