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
 * The restaurants that deliver to the current location.
 */
public class MenusFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menus, container, false);
        return rootView;
    }

    public void refreshList() {
    }

    /** The top bar shows back instead of the menu while the list is opened for a chosen category. */
    public boolean shouldShowBackButton() {
        return getArguments() != null && getArguments().containsKey("category_id");
    }
}
