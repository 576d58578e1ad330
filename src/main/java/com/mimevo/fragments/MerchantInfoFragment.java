/*
 * Fills the restaurant details screen from the vendor currently selected on the host
 * FreshActivity, with no network call of its own. An empty display address falls back to the plain
 * address, and missing cuisines or a missing closing time become empty strings in the formatted
 * texts. The rating and the call button hand control back to the activity, which shows the reviews
 * or the call options. A selected vendor is required, because its name is read without a null
 * check.
 */
package com.mimevo.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.MenusResponse;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.white.R;

/**
 * Information on the restaurant: address, timings, contact. Its rating opens the restaurant's reviews, the call
 * button calls the restaurant.
 */
public class MerchantInfoFragment extends Fragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_merchant_info, container, false);
        // The host and the vendor are read on every view creation, so a reopened screen shows
        // whichever vendor is selected at that time.
        final FreshActivity activity = (FreshActivity) getActivity();
        activity.setTopBarForFragment(this);
        MenusResponse.Vendor vendor = activity.getSelectedVendor();
        activity.setTopBarTitle(vendor.getName());
        ((TextView) rootView.findViewById(R.id.tvMerchantName)).setText(vendor.getName());
        ((TextView) rootView.findViewById(R.id.tvMerchantAddress)).setText(TextUtils.isEmpty(vendor.getDisplayAddress())
                ? vendor.getAddress() : vendor.getDisplayAddress());
        ((TextView) rootView.findViewById(R.id.tvMerchantCuisines)).setText(getString(R.string.merchant_info_screen_tv_cuisines_format,
                vendor.getCuisines() == null ? "" : TextUtils.join(", ", vendor.getCuisines())));
        ((TextView) rootView.findViewById(R.id.tvMerchantTimings)).setText(getString(R.string.merchant_info_screen_tv_timings_format,
                String.valueOf(vendor.getDeliveryTime()), vendor.getCloseAt() == null ? "" : vendor.getCloseAt()));
        ((TextView) rootView.findViewById(R.id.tvMerchantMinOrder)).setText(getString(R.string.checkout_screen_tv_minimum_order_amount_is_format,
                product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(Data.autoData.getCurrency()),
                com.mimevo.utils.Utils.getWholeNumberFormat().format(vendor.getMinimumOrderAmount())));
        // The rating text is built from the vendor's rating and its review count through the same
        // format string the menu header uses.
        TextView rating = (TextView) rootView.findViewById(R.id.tvMerchantRating);
        rating.setText(getString(R.string.vendor_menu_screen_tv_rating_format, String.valueOf(vendor.getRating()), String.valueOf(vendor.getReviewCount())));
        rating.setTextColor(activity.resolveColor(vendor.getRatingColor(), R.color.text_color));
        // The listener reads the selected vendor again at tap time, not the vendor captured above,
        // so it follows whatever the activity holds when the tap happens.
        rating.setOnClickListener(v -> activity.getTransactionUtils().showRestaurantReviews(activity, activity.getRootLayout(), activity.getSelectedVendor()));
        View call = rootView.findViewById(R.id.bMerchantCall);
        // TextUtils.isEmpty treats null like an empty string, so a vendor without contacts gets no
        // call button.
        call.setVisibility(TextUtils.isEmpty(vendor.getContactList()) ? View.GONE : View.VISIBLE);
        call.setOnClickListener(v -> activity.showVendorCallOptions());
        return rootView;
    }
}
