/*
 * Inflates the address-book layout. It also exposes a flag the host uses to track unsaved edits
 * and a method that replaces the arguments.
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
 * Saves a delivery address to the address book, with its name (home, work or other).
 */
public class AddToAddressBookFragment extends Fragment {

    /**
     * Set while the address shown here has edits that are not saved yet; the host asks before
     * leaving and clears it when the user leaves anyway.
     */
    public boolean hasUnsavedChanges = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_to_address_book, container, false);
        return rootView;
    }

    /**
     * setArguments throws once the fragment is added and its state has been saved, so this must be
     * called before that point.
     */
    public void refreshWithBundle(Bundle bundle) {
        setArguments(bundle);
    }
}
