package com.mimevo.fragments;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.DeliverySlotsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MenusCartItemsAdapter;
import com.mimevo.adapters.VehicleTypeAdapterMenus;
import com.mimevo.dialogs.CheckoutPriceMismatchDialog;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.menus.Item;
import java.util.ArrayList;
import java.util.List;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.home.dialogs.FreshPromoCouponDialog;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.white.R;

public class FreshCheckoutMergedFragment extends Fragment implements DeliverySlotsAdapter.Callback,
        FreshCartItemsAdapter.Callback, FreshPromoCouponDialog.Callback,
        MenusCartItemsAdapter.Callback {

    private final String TAG = FreshCheckoutMergedFragment.class.getSimpleName();

    private FreshActivity activity;
    private int cartItemCount;

    private int vehicleType;

    private TextView chooseVehicleText;

    private LinearLayout cardsContainer;
    private RecyclerView cartItemsRecyclerView;
    private NonScrollListView cartItemsListView;

	private boolean cartModified = false;
	private ArrayList<Item> cartItems = new ArrayList<>();

    private List<UserCheckoutResponse.VehiclesList> vehiclesList;
    private int selectedVehicleId = -1;
    private VehicleTypeAdapterMenus vehicleTypeAdapter;

    private boolean isLoading = false;
    private int retryCount = 0;

	private FreshCartItemsAdapter cartItemsAdapter;
	private CheckoutChargesAdapter chargesAdapter;
	private CheckoutPriceMismatchDialog priceMismatchDialog;
	/**
	 * The dialog is created once and reused. setData runs on every call so it always gets the
	 * current adapters and item count.
	 */
	public void showPriceMismatchDialog() {
		if (priceMismatchDialog == null) {
			priceMismatchDialog = CheckoutPriceMismatchDialog.newInstance(activity);
		}
		priceMismatchDialog.setData(new CheckoutPriceMismatchDialog.CheckoutPriceMismatchDialogListener() {
			@Override
			public void onNegativeClick() {
				//do nothing
			}

			@Override
			public void onPositiveClick() {
			    // Only the positive choice refreshes payments. Dismissing with the negative choice
			    // leaves checkout state unchanged.
			    refreshPayments(FreshCheckoutMergedFragment.this);
			}

		}, cartItemsAdapter, chargesAdapter, cartItemCount).show();
	}

	private RelativeLayout rootLayout;

	private RelativeLayout bottomLayout;
	private CardView couponCard;
	private EditText couponEditText;

	private TextView cartItemsText;

	private ImageView checkIcon;

	private ImageView addressChevronView;
	private TextView addressTextView;
	private TextView addressNameText;
    private TextView totalText;

	@Override
	public void onAddMoreClicked() {
        // The field is cleared before applySubscription runs, so nothing reads the old
        // subscription during the reapply.
        subscription = null;
        applySubscription(null, false);
	}

	private SubscriptionData.Subscription subscription = null;
	@Override
	public void onItemRemoved(int position, int type) {
		// Focus is cleared first so the coupon field does not keep pending edits while the cart
		// changes.
		couponEditText.clearFocus();
		cartModified = true;
        updateMinOrderState();
        // Only type 0 removals shrink cartItems. Other types rely on the min-order update above
        // alone.
        if (type == 0) {
            cartItems.remove(position);
            updateEmptyCartState();
        }
        // A coupon refresh is skipped when the cart is now empty, or when handleCompletedCheckout
        // returns true.
        if (cartItems.size() > 0) {
            if (!handleCompletedCheckout()) {
                refreshCouponIfApplied();
            }
        }
	}

	public void setVehicleList(List<UserCheckoutResponse.VehiclesList> vehiclesList) {
        this.vehiclesList = vehiclesList;

        // pick the vehicle flagged as selected, else the first one
        for (int i = 0; i < vehiclesList.size(); i++) {
            if (vehiclesList.get(i).getSelected() != null &&
                    vehiclesList.get(i).getSelected() == 1) {
                selectedVehicleId = i;
                break;
            } else {
                selectedVehicleId = 0;
            }
        }

        if (this.vehiclesList != null && !this.vehiclesList.isEmpty()) {

            vehicleType = vehiclesList.get(selectedVehicleId).getVehicleType();
		    // The adapter is built only on the first call. Later calls keep its original list and
		    // index unless updateList is called below.
		    if (vehicleTypeAdapter == null) {
                vehicleTypeAdapter = new VehicleTypeAdapterMenus(activity, vehiclesList, selectedVehicleId,
                        new VehicleTypeAdapterMenus.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(UserCheckoutResponse.VehiclesList vehiclesList, int pos) {
                                // The tapped position is stored first, and the vehicle type is
                                // then read back from that stored position. Changing the order
                                // would read a stale index.
                                setLastPaymentStatus(FreshCheckoutMergedFragment.this, pos);
                                setSelectedVehicleId(FreshCheckoutMergedFragment.this,
                                        ((UserCheckoutResponse.VehiclesList) getVehiclesList(FreshCheckoutMergedFragment.this)
                                                .get(getLastPaymentStatus(FreshCheckoutMergedFragment.this))).getVehicleType());
                                applySubscription(getSubscription(FreshCheckoutMergedFragment.this), false);
                            }
                        });
            }
            if (isLoading) {
                // On the first loading pass the adapter is attached and the counter moves to 1.
                // Every later pass only pushes the new list into the same adapter.
                if(retryCount == 0) {
                    cardsContainer.setVisibility(View.VISIBLE);
                    cartItemsRecyclerView.setVisibility(View.VISIBLE);
                    cartItemsRecyclerView.setAdapter(vehicleTypeAdapter);
                    retryCount++;
                }
                else{
                    cartItemsRecyclerView.setVisibility(View.VISIBLE);
                    vehicleTypeAdapter.updateList(vehiclesList);
                }
            }
            // This overrides any visibility set in the loading block. The picker shows only with
            // two or more vehicles and the vehicle_list_menus flag on.
            if (this.vehiclesList.size() > 1 && getResources().getBoolean(R.bool.vehicle_list_menus)) {
                cardsContainer.setVisibility(View.VISIBLE);
                cartItemsRecyclerView.setVisibility(View.VISIBLE);
                chooseVehicleText.setVisibility(View.VISIBLE);
            }
            else {
                cardsContainer.setVisibility(View.GONE);
                cartItemsRecyclerView.setVisibility(View.GONE);
                chooseVehicleText.setVisibility(View.GONE);
            }
            // The scroll is posted so it runs after the RecyclerView has laid out its items for
            // the stored position.
            cartItemsRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    getCartItemsRecyclerView(FreshCheckoutMergedFragment.this).smoothScrollToPosition(
                            getLastPaymentStatus(FreshCheckoutMergedFragment.this));
                }
            });
        } else {
            chooseVehicleText.setVisibility(View.GONE);
            cardsContainer.setVisibility(View.GONE);
            cartItemsRecyclerView.setVisibility(View.GONE);
        }
    }


    public  void updateAddressView(){
        // Exceptions from reading or applying the checkout response are only logged, so the view
        // below is still updated.
        try{
            if(TextUtils.isEmpty(activity.getSearchQuery())) {
                UserCheckoutResponse response = activity.getUserCheckoutResponse();
                skipCheckoutResponse(response);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //change address
        checkIcon.setImageResource(R.drawable.ic_loc_other);
        int iconPadding = 0;
        checkIcon.setPaddingRelative(iconPadding, iconPadding, iconPadding, iconPadding);
        addressNameText.setVisibility(View.GONE);
        addressTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
        // The address is shown only when checkout is not empty and a search query exists.
        // Otherwise the add-address prompt is shown instead.
        if (!isCheckoutEmpty() && !TextUtils.isEmpty(activity.getSearchQuery())) {
            addressTextView.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.GONE);
            addressChevronView.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_back_pay_selector));
            addressChevronView.setVisibility(View.VISIBLE);
            addressTextView.setText(activity.getSearchQuery());
            loadSearchResult();
            checkIcon.setImageResource(R.drawable.ic_loc_other);
            if(!TextUtils.isEmpty(activity.getFeedSortText())) {
                addressNameText.setVisibility(View.VISIBLE);
                addressTextView.setTextColor(activity.getResources().getColor(R.color.text_color_light));
                // The sort text is matched case-insensitively against the localized Home and Work
                // labels. Any other value is shown as-is with the generic icon.
                if (activity.getFeedSortText().equalsIgnoreCase(activity.getString(R.string.checkout_screen_tv_home))) {
                    checkIcon.setImageResource(R.drawable.ic_home);
                    addressNameText.setText(activity.getString(R.string.checkout_screen_tv_home));
                } else if (activity.getFeedSortText().equalsIgnoreCase(activity.getString(R.string.checkout_screen_tv_work))) {
                    checkIcon.setImageResource(R.drawable.ic_work);
                    addressNameText.setText(activity.getString(R.string.checkout_screen_tv_work));
                } else {
                    checkIcon.setImageResource(R.drawable.ic_loc_other);
                    addressNameText.setText(activity.getFeedSortText());
                }
            }

        } else {
            addressTextView.setText(activity.getResources().getString(R.string.checkout_screen_tv_add_address));
            checkIcon.setImageResource(R.drawable.ic_exclamation_address);
            // mutate() keeps the red tint on this view's drawable instead of tinting every view
            // sharing the same drawable state.
            addressChevronView.getDrawable().mutate().setColorFilter(ContextCompat.getColor(activity, R.color.red_alert_no_address), PorterDuff.Mode.SRC_ATOP);
            // The warning icon gets dp_2 padding on every side. The other branch keeps the zero
            // padding set above.
            int padding = activity.getResources().getDimensionPixelSize(R.dimen.dp_2);
            checkIcon.setPaddingRelative(padding, padding, padding, padding);
            addressTextView.setVisibility(View.GONE);
            totalText.setVisibility(View.VISIBLE);
        }
    }

}
