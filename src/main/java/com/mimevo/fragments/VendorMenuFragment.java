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
 * One restaurant's menu: its categories and items, opened at a category, subcategory or item when asked.
 */
public class VendorMenuFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vendor_menu, container, false);
        return rootView;
    }

    public void onUpdateListEvent(com.mimevo.bus.UpdateMainList updateMainList) {
    }

    public void openCategory(Integer categoryPosition, Integer subCategoryPosition, Integer itemPosition) {
    }
}
