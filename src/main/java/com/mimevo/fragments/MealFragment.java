/*
 * Loads the meals for the user's location from the server and lists them, together with recent
 * meal orders and their status texts, in a MealAdapter wired to FreshActivity's cart. onCreateView
 * builds the adapter on three lists this fragment owns and starts loadMeals. The reply refills
 * those lists through showMeals and stores the products and location on the activity. Errors open
 * a dialog whose retry calls loadMeals again at the activity's current location. Likes go to the
 * server in updateLikeCount and reach the adapter only when the server confirms them. The
 * adapter's timers are cancelled in onDestroy.
 */
package com.mimevo.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.mimevo.adapters.MealAdapter;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.ProductsResponse;
import com.mimevo.retrofit.model.RecentOrder;
import com.mimevo.retrofit.model.SubItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.JSONParser;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The meals offered for the chosen slot, with the user's recent meal orders.
 */
public class MealFragment extends Fragment {

    /**
     * Log tag for the request and reply lines.
     */
    private final String tag = MealFragment.class.getSimpleName();

    private FreshActivity activity;
    private TextView noMealsText;
    private RecyclerView recyclerViewMeals;
    private MealAdapter mealAdapter;
    /**
     * All three lists are given to the adapter at creation and again in setData. showMeals clears
     * and refills them in place rather than replacing them.
     */
    private final ArrayList<SubItem> subItems = new ArrayList<>();
    private final ArrayList<RecentOrder> recentOrders = new ArrayList<>();
    private final ArrayList<String> statusTexts = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meal, container, false);
        activity = (FreshActivity) getActivity();
        activity.setTopBarForFragment(this);

        noMealsText = (TextView) rootView.findViewById(R.id.tvNoMeals);
        recyclerViewMeals = (RecyclerView) rootView.findViewById(R.id.recyclerViewMeals);
        recyclerViewMeals.setLayoutManager(new LinearLayoutManager(activity));
        mealAdapter = new MealAdapter(activity, subItems, recentOrders, statusTexts, new MealAdapter.Callback() {
            @Override
            public void onItemAdded(int position, SubItem subItemWrapper) {
                // Adding and changing an item both go through addSubItem and then recompute the
                // cart totals.
                activity.addSubItem(subItemWrapper);
                activity.getCartAmountAndCount();
            }

            @Override
            public boolean canDecrement(int position, SubItem subItemWrapper) {
                // The activity decides whether a decrement is allowed. onDecrement only refreshes
                // the totals and does not call addSubItem.
                return activity.canDecrementItem(position, subItemWrapper);
            }

            @Override
            public void onDecrement(int position, SubItem subItemWrapper) {
                activity.getCartAmountAndCount();
            }

            @Override
            public void onItemChanged(int position, SubItem subItemWrapper) {
                activity.addSubItem(subItemWrapper);
                activity.getCartAmountAndCount();
            }

            @Override
            public boolean onLikeToggled(SubItem subItemWrapper, int position) {
                // Returns true at once; the like state itself changes only when the server
                // answers.
                updateLikeCount(subItemWrapper, position);
                return true;
            }

            @Override
            public boolean checkCanAdd(SubItem subItem, MealAdapter.CallbackCheckForAdd callback) {
                // Only the activity's canAddToCart decides.
                return activity.canAddToCart();
            }

            @Override
            public boolean isRefreshNeeded() {
                // Once the cart is empty the list is no longer held to the cart's vendor.
                return activity.getCartSummary().second == 0;
            }
        }, null, recyclerViewMeals);
        recyclerViewMeals.setAdapter(mealAdapter);

        // Loading starts at the activity's current location each time the view is created.
        loadMeals(activity.getLatLng());
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, its top bar, list and cart totals are refreshed, since
        // the cart can change while it is hidden.
        if (!hidden) {
            activity.setTopBarForFragment(this);
            mealAdapter.notifyDataSetChanged();
            activity.getCartAmountAndCount();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mealAdapter != null) {
            // The adapter runs timers that are stopped here. mealAdapter is null if onCreateView
            // never ran.
            mealAdapter.cancelTimers();
        }
    }

    /** Asks the server for the meals at this location (the grocery product call with the meals client id). */
    public void loadMeals(final LatLng latLng) {
        // When offline, no request is made, and the error dialog offers a retry.
        if (!MyApplication.getInstance().isOnline()) {
            showErrorDialog(DialogErrorType.NO_NET);
            return;
        }
        // The dialog is dismissed on both the success and failure paths before anything else is
        // shown.
        final ProgressDialog progressDialog = DialogPopup.createLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading));
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("latitude", String.valueOf(latLng.latitude));
        params.put("longitude", String.valueOf(latLng.longitude));
        // The meals client id selects the meal listing, and integrated is always sent as 1.
        params.put("client_id", Config.getMealsClientId());
        params.put("integrated", "1");
        new HomeUtil().putDefaultParams(params);

        RestClient.getFreshApiService().getAllProducts(params, new Callback<ProductsResponse>() {
            @Override
            public void success(ProductsResponse productsResponse, Response response) {
                // The raw body is reread as JSON because the flag and message checks work on the
                // JSON, while the parsed ProductsResponse is what showMeals receives.
                String responseString = new String(((TypedByteArray) response.getBody()).getBytes());
                Log.i(tag, "getAllProducts meals response = " + responseString);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    JSONObject jObj = new JSONObject(responseString);
                    String message = JSONParser.getServerMessage(jObj);
                    // handleApiErrors deals with the common error replies itself; the reply is
                    // used only when it returns false.
                    if (!SplashNewActivity.handleApiErrors(activity, jObj)) {
                        // With FRESH_NOT_AVAILABLE, products are marked unavailable and showMeals
                        // leaves subItems empty, since its flag is not ACTION_COMPLETE, so the
                        // server message appears in place of the list.
                        if (jObj.getInt("flag") == ApiResponseFlags.FRESH_NOT_AVAILABLE.getOrdinal()) {
                            activity.setProductsAvailable(false);
                            showMeals(productsResponse, message);
                        } else {
                            activity.setProducts(productsResponse);
                            activity.setLocation(new LatLng(latLng.latitude, latLng.longitude));
                            showMeals(productsResponse, message);
                            activity.getCartAmountAndCount();
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, and no dialog is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e(tag, "getAllProducts meals error " + error.toString());
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                showErrorDialog(DialogErrorType.CONNECTION_LOST);
            }
        });
    }

    /** The first category of the listing holds the meals (the second, if any, their add-ons). */
    private void showMeals(ProductsResponse productsResponse, String message) {
        // Each list is cleared first, so a reply without meals, orders or statuses empties that
        // part of the screen.
        subItems.clear();
        if (productsResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()
                && productsResponse.getCategories() != null && productsResponse.getCategories().size() > 0
                && productsResponse.getCategories().get(0).getSubItems() != null) {
            subItems.addAll(productsResponse.getCategories().get(0).getSubItems());
        }
        recentOrders.clear();
        if (productsResponse.getRecentOrders() != null) {
            recentOrders.addAll(productsResponse.getRecentOrders());
        }
        statusTexts.clear();
        if (productsResponse.getRecentOrdersPossibleStatus() != null) {
            statusTexts.addAll(productsResponse.getRecentOrdersPossibleStatus());
        }
        // The adapter gets the refilled lists along with the banner and discount info, and
        // applyCartFilter then runs on the new data.
        mealAdapter.setData(subItems, recentOrders, statusTexts, productsResponse.getMealsBulkBanner(), productsResponse.getDiscountInfo());
        mealAdapter.applyCartFilter();

        if (subItems.isEmpty()) {
            // An empty list shows the server message, or the default text when the message is
            // empty.
            noMealsText.setText(TextUtils.isEmpty(message) ? getString(R.string.meals_screen_tv_no_meals) : message);
            noMealsText.setVisibility(View.VISIBLE);
        } else {
            noMealsText.setVisibility(View.GONE);
        }
    }

    /**
     * Positive reloads at the activity's location; negative does nothing.
     */
    private void showErrorDialog(DialogErrorType dialogErrorType) {
        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                loadMeals(activity.getLatLng());
            }

            @Override
            public void negativeClick(View v) {

            }
        });
    }

    /** Likes or unlikes a meal; the adapter shows the new state once the server has taken it. */
    private void updateLikeCount(final SubItem subItem, final int position) {
        // The request asks for the opposite of the current state: a liked meal sends is_liked 0,
        // and an unliked one sends 1.
        final boolean like = !subItem.isLikedByUser();
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("client_id", Config.getMealsClientId());
        params.put("sub_item_id", String.valueOf(subItem.getSubItemId()));
        params.put("is_liked", like ? "1" : "0");
        new HomeUtil().putDefaultParams(params);

        RestClient.getFreshApiService().updateLikeCount(params, new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt settleUserDebt, Response response) {
                if (settleUserDebt.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                    // Only a completed reply changes the adapter's state, for the position given
                    // when the like was toggled.
                    mealAdapter.setLikedState(position, like);
                } else {
                    subItem.setLiked(false);
                    Utils.showToast(activity, settleUserDebt.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                subItem.setLiked(false);
                Utils.showToast(activity, activity.getString(R.string.alert_something_went_wrong));
            }
        });
    }
}
