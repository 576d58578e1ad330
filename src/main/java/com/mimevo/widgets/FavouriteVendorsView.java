/*
 * Holds a list row that shows vendors in a three-column grid and passes taps on a vendor to a
 * caller-supplied Callback. The constructor binds rvFavouriteVendors through ButterKnife, which
 * must happen before setVendors touches the list. The first setVendors call installs the grid
 * layout and adapter once. Every call, first or later, gives the adapter a fresh copy of the given
 * list.
 */
package com.mimevo.widgets;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimevo.adapters.FavouriteVendorsAdpater;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.white.R;

public class FavouriteVendorsView extends RecyclerView.ViewHolder {

    private Activity mActivity;
    public View view;
    @BindView(R.id.recycler_favourite_vendors)
    RecyclerView rvFavouriteVendors;
    private FavouriteVendorsAdpater adapter;
    private Callback callback;

    public FavouriteVendorsView(Activity activity, View view, Callback callback) {
        super(view);
        this.mActivity = activity;
        this.view = view;
        this.callback = callback;
        ButterKnife.bind(this, view);


    }

    /**
     * Copying into a new ArrayList keeps later changes to the caller's list away from the adapter;
     * a null vendors list throws from addAll.
     */
    public void setVendors(List<MenusResponse.Vendor> vendors) {
        if (adapter == null) {
            rvFavouriteVendors.setLayoutManager(new GridLayoutManager(mActivity, 3));
            adapter = new FavouriteVendorsAdpater(mActivity, new FavouriteVendorsAdpater.Callback() {
                @Override
                public void onVendorClick(MenusResponse.Vendor vendor) {
                    // The callback may be null, in which case vendor taps are ignored.
                    if (callback != null) {
                        callback.onVendorSelected(vendor);
                    }
                }
            }, rvFavouriteVendors);
            rvFavouriteVendors.setAdapter(adapter);
            List<MenusResponse.Vendor> vendorList = new ArrayList<>();
            vendorList.addAll(vendors);
            adapter.setVendors(vendorList);
        } else {
            List<MenusResponse.Vendor> vendorList = new ArrayList<>();
            vendorList.addAll(vendors);
            adapter.setVendors(vendorList);
        }

    }

    public interface Callback {
        void onVendorSelected(MenusResponse.Vendor vendor);
    }
}
