package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.white.R;

/**
 * Delivery anywhere: what to pick up, from where, to where, and when.
 */
public class AnywhereHomeFragment extends Fragment {

    LinearLayout llRoot;
    ImageView ivPickUpAddressType;
    ImageView ivDelAddressType;
    SwitchCompat switchDeliveryTime;
    TextView labelDeliveryInfo;
    TextView labelDeliveryValue;
    EditText edtTaskDescription;
    TextView tvPickupAddress;
    EditText etPickupPhone;
    EditText etPickupName;
    TextView tvDeliveryAddress;
    RecyclerView rvDeliveries;
    TextView tvPromoLabel;
    EditText edtPromo;
    TextView tvPromoError;
    RelativeLayout relativeLayout;
    NestedScrollView nsvAnywhere;
    CardView cvImages;
    RecyclerView rvImages;
    HorizontalScrollView svImages;
    TextView tvOffer;
    RecyclerView rvVehicles;
    TextView rbAsap;
    TextView rbSt;
    CardView cvPickupAddress;
    CardView cvDeliveryAddress;
    RelativeLayout rlDeliveryCharge;
    CardView cvPromo;
    Button tvApplyPromo;
    CardView cvUploadImages;
    ImageView ivUploadImage;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_anywhere_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onDeleteAddressClicked(int position) {
    }

    void onViewClicked(View view) {
    }
}
