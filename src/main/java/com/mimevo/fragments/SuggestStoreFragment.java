/*
 * Inflates the form for suggesting a store and binds its input fields, cards and image list
 * through ButterKnife while the view exists. onDestroyView releases that binding. No input is
 * read, checked or sent in this code.
 */
package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.white.R;

/**
 * Form to suggest a store to add to the delivery offering: name, address, category, phone, timings, pictures and notes.
 */
public class SuggestStoreFragment extends Fragment {

    /**
     * These fields are package-visible so that ButterKnife's generated code can assign them; they
     * refer to live views only between onCreateView and onDestroyView.
     */
    EditText edtBusinessName;
    Spinner spCategory;
    EditText edtPhone;
    EditText edtTimings;
    CardView cvUploadImages;
    CardView cvImages;
    RecyclerView rvImages;
    EditText edtNotes;
    CardView cvNotes;
    ScrollView svSuggestStore;
    LinearLayout llMain;
    HorizontalScrollView svImages;
    TextView tvAddress;
    ImageView ivUploadImage;

    /**
     * Holds the binding made in onCreateView until onDestroyView releases it.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_suggest_store, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references, because the fragment can outlive its view.
        unbinder.unbind();
    }

    void onViewClicked(View view) {
    }
}
