package com.mimevo.pros.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.white.R;

/**
 * Status of a pros order: its steps, the place, the amount and the way it was paid, with cancel and help.
 */
public class ProsOrderStatusFragment extends Fragment {

    TextView tv2r;
    TextView tv3r;
    ImageView ivDeliveryPlaceFeed;
    TextView tvDeliveryPlace;
    LinearLayout llDeliveryPlaceFeed;
    TextView tvDeliveryToValFeed;
    TextView tvAmountValue;
    ImageView ivPaidVia;
    TextView tvPaidViaValue;
    Button bNeedHelpFeed;
    TextView tv1r;
    TextView tv1l;
    TextView tv2l;
    TextView tv3l;
    TextView tv4l;
    ImageView ivFromPlace;
    TextView tvFromPlace;
    LinearLayout llFromPlace;
    TextView tvFromToVal;
    LinearLayout llFromAddress;
    TextView tv5l;
    TextView tvTaskDetails;
    LinearLayout llAmount;
    LinearLayout llPaidVia;
    Button bCancelOrder;

    private Unbinder unbinder;

    public static ProsOrderStatusFragment newInstance(int status, int orderId) {
        ProsOrderStatusFragment fragment = new ProsOrderStatusFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pros_order_status, container, false);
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
