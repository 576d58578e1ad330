package com.mimevo.pros.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.white.R;

/**
 * Checkout of a pros service: address, date and time slot, notes and payment.
 */
public class ProsCheckoutFragment extends Fragment {

    EditText editTextDeliveryInstructions;
    ImageView imageViewAddressType;
    TextView textViewAddressName;
    TextView textViewAddressValue;
    ImageView imageViewDeliveryAddressForward;
    TextView tvNoAddressAlert;
    ImageView imageViewCashRadio;
    LinearLayout llPaymentOptions;
    ScrollView scrollView;
    RelativeLayout linearLayoutRoot;
    TextView tvProductName;
    TextView tvTerms;
    TextView tvRateCard;
    RelativeLayout relativeLayoutDeliveryAddress;
    TextView tvSelectDate;
    TextView tvSelectTimeSlot;
    RelativeLayout relativeLayoutCash;

    private Unbinder unbinder;

    public static ProsCheckoutFragment newInstance(com.mimevo.pros.models.ProsProductData.ProsProductDatum productSelected) {
        ProsCheckoutFragment fragment = new ProsCheckoutFragment();
        Bundle args = new Bundle();
        args.putSerializable("product_selected", productSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pros_checkout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void onViewClicked(View view) {
    }
}
