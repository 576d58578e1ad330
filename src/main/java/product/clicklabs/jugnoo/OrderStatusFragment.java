/*
 * Shows a read-only summary of one order, identified by the order_id and product_type arguments.
 * onCreateView binds the views, fills the fixed labels and hides the optional sections, then
 * getOrderData asks that product's server for its order history and searches the answer for the
 * matching id. showOrder then fills the rest. From the shown order, the cancel and track buttons
 * open another screen over this one through showOver, and the host calls handleBackPress so that
 * back first closes that screen.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import butterknife.Unbinder;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Summary of one order from the history list (or from an order push): order id, date and status,
 * the pickup and delivery places, the amount and how it was paid. The order is fetched by its id
 * from the order history of the product's server; nothing on the screen is editable.
 */
public class OrderStatusFragment extends Fragment {

    /**
     * Set by OrderStatusFragment_ViewBinding in onCreateView; the unbinder returned there is
     * released in onDestroyView.
     */
    TextView tv1l, tv1r, tv2l, tv2r, tv3l, tv3r, tv4l, tv5l;
    ImageView ivDeliveryPlaceFeed, ivPaidVia, ivFromPlace;
    TextView tvDeliveryPlace, tvDeliveryToValFeed, tvAmountValue, tvPaidViaValue, tvFromPlace, tvFromToVal, tvTaskDetails;
    LinearLayout llDeliveryPlaceFeed, llMultipleDelivery, llFromPlace, llFromAddress, llAmount, llPaidVia,
            rlOrderStatusFeed, llFeedExtraCharges;
    Button bNeedHelpFeed, bCancelOrder, btRepeatOrderFeed, btRateOrderFeed;
    View dividerBelowRlOrderStatusFeed, feedFragmentShadowTop;
    CardView cardFeedBillSummary, cardDeliveriesFeedPhotos, cardPickupFeedPhotos;
    RecyclerView rvFeedPickupImages, rvFeedDeliveriesImages;

    private Unbinder unbinder;
    /**
     * When arguments are missing, orderId defaults to 0 and the product type to MEALS; with 0, the
     * search in getOrderData can only match an order whose id is 0.
     */
    private int orderId, productType;
    private HistoryResponse.Datum order;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_status, container, false);
        unbinder = new OrderStatusFragment_ViewBinding(this, rootView);
        // Missing arguments are read from an empty Bundle, so every key falls back to its default.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        orderId = args.getInt("order_id", 0);
        productType = args.getInt("product_type", ProductType.MEALS.getOrdinal());
        // The rate and repeat buttons appear only when the caller asks for them; cancel and the
        // photo cards start hidden, and only cancel is shown again, by showOrder.
        btRateOrderFeed.setVisibility(args.getBoolean("key_show_rate_order_button", false) ? View.VISIBLE : View.GONE);
        btRepeatOrderFeed.setVisibility(args.getBoolean("key_show_repeat_order_button", false) ? View.VISIBLE : View.GONE);
        bCancelOrder.setVisibility(View.GONE);
        cardDeliveriesFeedPhotos.setVisibility(View.GONE);
        cardPickupFeedPhotos.setVisibility(View.GONE);
        llMultipleDelivery.setVisibility(View.GONE);
        tv1l.setText(R.string.order_status_screen_tv_order_id);
        tv1r.setText(String.valueOf(orderId));
        tv2l.setText(R.string.order_status_screen_tv_order_date);
        tv3l.setText(R.string.order_status_screen_tv_order_status);
        // The fetch starts before onCreateView returns; its callback checks isAdded because the
        // fragment may be gone when the answer arrives.
        getOrderData(getActivity());
        return rootView;
    }

    /** Fetches the order by its id from the order history of its product's server. */
    private void getOrderData(final Activity activity) {
        // Without a host or a logged-in user there is no access token, so nothing is fetched and
        // the screen keeps only its labels.
        if (activity == null || Data.userData == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("order_id", String.valueOf(orderId));
        params.put("product_type", String.valueOf(productType));
        DialogPopup.showLoadingDialog(activity, getString(R.string.order_status_screen_tv_loading));
        Callback<HistoryResponse> callback = new Callback<HistoryResponse>() {
            @Override
            public void success(HistoryResponse historyResponse, Response response) {
                DialogPopup.dismissProgressDialog();
                // The loading dialog is dismissed even when the fragment has been removed, so it
                // does not outlive the screen; only the alerts and view updates need the fragment
                // attached.
                if (!isAdded()) {
                    return;
                }
                if (historyResponse != null && historyResponse.getData().size() > 0) {
                    // Every entry is checked and the last one with a matching id wins; the null
                    // check comes first because comparing a null Integer with an int would throw
                    // on unboxing.
                    for (HistoryResponse.Datum datum : historyResponse.getData()) {
                        if (datum.getOrderId() != null && datum.getOrderId() == orderId) {
                            order = datum;
                        }
                    }
                    if (order == null) {
                        DialogPopup.showSimpleAlert(activity, "", getString(R.string.order_status_screen_alert_order_not_found));
                    } else {
                        showOrder(order);
                    }
                } else {
                    DialogPopup.showSimpleAlert(activity, "", getString(R.string.order_status_screen_alert_order_not_found));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                if (isAdded()) {
                    DialogPopup.showSimpleAlert(activity, "", getString(R.string.alert_connection_lost_desc));
                }
            }
        };
        // Picks the history endpoint by product. MENUS and DELIVERY_CUSTOMER go to the menus
        // service and FEED to its own service. Every other type, including the default MEALS, goes
        // to the fresh service. All three take the same parameters and answer with
        // HistoryResponse.
        if (productType == ProductType.MENUS.getOrdinal() || productType == ProductType.DELIVERY_CUSTOMER.getOrdinal()) {
            RestClient.getMenusApiService().fetchOrderHistoryV2(params, callback);
        } else if (productType == ProductType.FEED.getOrdinal()) {
            RestClient.getFatafatApiService().fetchOrderHistory(params, callback);
        } else {
            RestClient.getFreshApiService().fetchOrderHistoryV2(params, callback);
        }
    }

    /**
     * Fills the order-specific rows. Each place row hides itself when its text comes out empty, so
     * an absent address or restaurant name leaves no blank row.
     */
    private void showOrder(HistoryResponse.Datum datum) {
        // an anywhere (feed) order is a task from one place to another; the others come from a restaurant or store
        boolean feed = productType == ProductType.FEED.getOrdinal();
        tv2r.setText(datum.getDate());
        tv3r.setText(datum.getOrderStatus());
        tvFromToVal.setText(feed ? datum.getFromAddress() : datum.getRestaurantName());
        llFromAddress.setVisibility(tvFromToVal.getText().length() == 0 ? View.GONE : View.VISIBLE);
        tvDeliveryToValFeed.setText(feed ? datum.getToAddress() : datum.getDeliveryAddress());
        llDeliveryPlaceFeed.setVisibility(tvDeliveryToValFeed.getText().length() == 0 ? View.GONE : View.VISIBLE);
        // Task details are shown only for feed orders; for other products the text is cleared.
        tvTaskDetails.setText(feed ? datum.getDetails() : null);
        tvAmountValue.setText(Utils.formatCurrencyAmount(datum.getCurrency(), datum.getOrderAmount()));
        // The paid-via row is always hidden in this summary.
        llPaidVia.setVisibility(View.GONE);
        // While the order can be cancelled its cancel reasons open over this screen; while it is on its way, its tracking.
        bCancelOrder.setVisibility(datum.getShowCancellationReasons() == 1 ? View.VISIBLE : View.GONE);
        // The cancel screen's client id follows the product. For example, a MENUS order passes the
        // menus client id, a DELIVERY_CUSTOMER order its own, MEALS the meals id, FEED the feed
        // id, and any other type the fresh id. A missing store id is sent as 0.
        bCancelOrder.setOnClickListener(v -> showOver(com.mimevo.fragments.OrderCancelReasonsFragment.newInstance(orderId, productType,
                datum.getStoreId() == null ? 0 : datum.getStoreId(), productType == ProductType.MENUS.getOrdinal() ? Config.getMenusClientId()
                        : productType == ProductType.DELIVERY_CUSTOMER.getOrdinal() ? Config.getDeliveryCustomerClientId()
                        : productType == ProductType.MEALS.getOrdinal() ? Config.getMealsClientId()
                        : feed ? Config.getFeedClientId() : Config.getFreshClientId())));
        final HistoryResponse.LiveTracking tracking = datum.getLiveTracking();
        // The track button is looked up in the root view rather than bound, and nothing is done if
        // it is absent or the view is gone.
        View trackOrder = getView() == null ? null : getView().findViewById(R.id.bTrackOrder);
        if (trackOrder != null) {
            trackOrder.setVisibility(tracking != null && tracking.getShowLiveTracking() == 1 ? View.VISIBLE : View.GONE);
            // The tracking screen gets the pickup and delivery points, the driver details and the
            // height of the container holding this fragment, read when the button is clicked.
            trackOrder.setOnClickListener(v -> showOver(com.mimevo.fragments.TrackOrderFragment.newInstance(Data.userData.accessToken,
                    orderId, tracking.getDeliveryId(), tracking.getPickupLatitude(), tracking.getPickupLongitude(),
                    tracking.getDeliveryLatitude(), tracking.getDeliveryLongitude(), tracking.getShowDeliveryRoute(),
                    tracking.getDriverPhoneNo(), tracking.getDriverName(), tracking.getDriverImage(), datum.getDriverIdentifier(), ((View) getView().getParent()).getHeight(), false)));
            // With open_live_tracking set to 1 in the arguments, tracking opens at once, but only
            // when the server allows tracking for this order.
            if (tracking != null && tracking.getShowLiveTracking() == 1 && getArguments() != null && getArguments().getInt("open_live_tracking", 0) == 1) {
                trackOrder.performClick();
            }
        }
    }

    /** Puts a screen of this order over this one in the host's container. */
    private void showOver(Fragment fragment) {
        // The new screen is added to the parent view's container without replacing this one, and
        // this fragment is hidden. The back-stack entry records both steps, so popping it removes
        // the new screen and shows this one again. commitAllowingStateLoss avoids the exception a
        // plain commit throws after state has been saved.
        getParentFragmentManager().beginTransaction()
                .add(((View) getView().getParent()).getId(), fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .hide(this)
                .commitAllowingStateLoss();
    }

    /** While a screen of this order is shown over it, back closes that screen; otherwise the host handles back. */
    public boolean handleBackPress() {
        // Example: with the cancel screen open, this fragment is hidden, so the pop closes that
        // screen and true tells the host that back was consumed. With nothing over it, isHidden is
        // false and no pop is attempted.
        return isHidden() && getParentFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; clearing the field stops a second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
