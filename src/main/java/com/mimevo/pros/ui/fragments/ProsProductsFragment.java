/*
 * Lists the pros services of one catalogue, or of every catalogue when none is passed.
 * onCreateView reads the catalogue from the arguments, sets the host's top bar and builds the
 * adapter, then calls getProducts, whose answer goes to that same adapter. A tap on a service
 * opens the pros checkout in the host's root layout. The host must be a FreshActivity, because the
 * fragment casts to it and calls its top bar and layout methods.
 */
package com.mimevo.pros.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;
import com.mimevo.home.TransactionUtils;
import com.mimevo.pros.models.ProsCatalogueData;
import com.mimevo.pros.models.ProsProductData;
import com.mimevo.pros.ui.adapters.ProsProductsAdapter;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The services (products) of one pros category.
 */
public class ProsProductsFragment extends Fragment {

    /**
     * The host, cast once in onCreateView and then used for the top bar, the checkout and the
     * dialogs.
     */
    private FreshActivity activity;
    /**
     * May be null; then the title is the generic one and the request carries no catalogue_id.
     */
    private ProsCatalogueData.ProsCatalogueDatum prosCatalogueDatum;
    /**
     * Created before the fetch starts, so the success callback always has an adapter to fill.
     */
    private ProsProductsAdapter prosProductsAdapter;

    /**
     * A null catalogue may be passed; getSerializable then gives null back, which selects the
     * all-services mode.
     */
    public static ProsProductsFragment newInstance(com.mimevo.pros.models.ProsCatalogueData.ProsCatalogueDatum prosCatalogueDatum) {
        ProsProductsFragment fragment = new ProsProductsFragment();
        Bundle args = new Bundle();
        args.putSerializable("pros_catalogue_datum", prosCatalogueDatum);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pros_products, container, false);
        // Any other host makes this cast throw ClassCastException.
        activity = (FreshActivity) getActivity();
        prosCatalogueDatum = (ProsCatalogueData.ProsCatalogueDatum) getArguments().getSerializable("pros_catalogue_datum");
        activity.setTopBarForFragment(this);
        // the services of one catalogue, or of all when the pros client opened them as its home
        activity.setTopBarTitle(prosCatalogueDatum == null ? getString(R.string.pros_products_screen_tv_title) : prosCatalogueDatum.getName());

        RecyclerView rvProducts = rootView.findViewById(R.id.rvProducts);
        rvProducts.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is also given the RecyclerView itself; its callback passes the tapped
        // product straight to the checkout.
        prosProductsAdapter = new ProsProductsAdapter(activity, new ProsProductsAdapter.Callback() {
            @Override
            public void onProductClick(ProsProductData.ProsProductDatum product) {
                new TransactionUtils().showProsCheckout(activity, activity.getRootLayout(), product);
            }
        }, rvProducts);
        rvProducts.setAdapter(prosProductsAdapter);

        getProducts();
        return rootView;
    }

    /** Fetches the products of the catalogue and shows them. */
    private void getProducts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        // Without a catalogue the key is left out instead of being sent empty.
        if (prosCatalogueDatum != null) {
            params.put("catalogue_id", String.valueOf(prosCatalogueDatum.getCatalogueId()));
        }
        new HomeUtil().putDefaultParams(params);

        DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
        RestClient.getProsApi().getProducts(params, new Callback<ProsProductData>() {
            @Override
            public void success(ProsProductData prosProductData, Response response) {
                DialogPopup.dismissProgressDialog();
                // Skips the adapter update when the fragment was removed while the request ran.
                if (!isAdded()) {
                    return;
                }
                if (prosProductData.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                    // Hands the server's products to the adapter only when the flag is complete.
                    prosProductsAdapter.setProducts(prosProductData.getData());
                } else {
                    DialogPopup.showSimpleAlert(activity, "", prosProductData.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                if (isAdded()) {
                    // Every failure shows the same connection-lost text, and the list is left as
                    // it was.
                    DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_desc));
                }
            }
        });
    }
}
