package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.DeliveryStoresAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.DeliveryStore;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

/**
 * Lists the delivery stores. Picking a different store sets it on FreshActivity, persists the
 * vendor id and leaves this screen.
 */
public class DeliveryStoresFragment extends Fragment {

    private FreshActivity activity;

    private DeliveryStoresAdapter storesAdapter;

    private RecyclerView storesRecycler;

    private RelativeLayout layoutRoot;
    private View view;

    public static DeliveryStoresFragment newInstance(){
        Bundle args = new Bundle();
        DeliveryStoresFragment fragment = new DeliveryStoresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_delivery_stores, container, false);
        // The host must be a FreshActivity, or this cast throws.
        activity = (FreshActivity) getActivity();
        activity.setTopBarForFragment(DeliveryStoresFragment.this);

        layoutRoot = (RelativeLayout) view.findViewById(R.id.llRoot);
        if (null != layoutRoot) {
            try {
                // If scaling fails, the error is logged and the layout stays unscaled.
                new ASSL(activity, layoutRoot, 1134, 720, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        storesRecycler = view.findViewById(R.id.rvDeliveryStores);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        storesRecycler.setLayoutManager(layoutManager);
        storesRecycler.setItemAnimator(new DefaultItemAnimator());
        storesRecycler.setHasFixedSize(false);
        // The adapter shows the same list that selectStore changes, so notifyDataSetChanged shows
        // the new flags.
        storesAdapter = new DeliveryStoresAdapter(activity, activity.getProductsResponse().getDeliveryStores(),
                storesRecycler, new DeliveryStoresAdapter.Callback() {
            @Override
            public void onStoreSelected(final int position, final DeliveryStore store) {
                // The prompt appears only when a vendor is set, a different store is picked and
                // that vendor's cart is not empty. Tapping the current store does nothing.
                if (activity.getVendorId() != 0 && !store.getId().equals(activity.getVendorId())
                        && activity.getAppCart().getVendorCart(activity.getVendorId()).size() > 0) {

                    DialogPopup.showTwoButtonAlert(activity, "", activity.getString(R.string.marketplace_screen_alert_you_have_selected_cart_from_this_vendor, activity.getDeliveryStore().getName()),
                            activity.getString(R.string.marketplace_screen_tv_checkout), activity.getString(R.string.marketplace_screen_tv_change_store), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Checkout keeps the current vendor and slot.
                                    activity.proceedToCheckout(activity.getCurrentSlot(), false);
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The old vendor's cart is emptied first, so its items do not
                                    // carry over to the new store.
                                    activity.getAppCart().getVendorCart(activity.getVendorId()).clear();
                                    selectStore(position, store);
                                    try {
                                        // Analytics errors are swallowed so they cannot stop the
                                        // switch.
                                        GAUtils.logEventWithParams(activity.getOrderPrefix(), "Delivery Store ", "Select ", "vendor_name", store.getName());
                                    } catch(Exception e){

                                    }
                                }
                            }, true, false);
                } else if (!store.getId().equals(activity.getVendorId())) {
                    selectStore(position, store);
                }
            }
        });
        storesRecycler.setAdapter(storesAdapter);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // The top bar is set again each time the fragment is shown after being hidden.
            activity.setTopBarForFragment(DeliveryStoresFragment.this);
        }
    }

    private void selectStore(int position, DeliveryStore store) {
        // Exactly one store is left flagged. position must index this same list.
        for (int i = 0; i < activity.getProductsResponse().getDeliveryStores().size(); i++) {
            activity.getProductsResponse().getDeliveryStores().get(i).setSelected(0);
        }
        activity.getProductsResponse().getDeliveryStores().get(position).setSelected(1);
        storesAdapter.notifyDataSetChanged();
        // The vendor id is saved before it is applied to the activity.
        Prefs.getInstance(activity).putInt("sp_selected_vendor_id", store.getId());
        activity.setVendorAndStore(store.getId(), store);
        activity.setSlotReserved(true);
        activity.handleBack(false);
    }
}
