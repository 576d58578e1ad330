/*
 * Loads the super categories available at the user's current location and shows them in a
 * three-column grid, using the host FreshActivity for the top bar, checkout bar, cart and
 * navigation. fetchSuperCategories sends the user's token, coordinates and selected vendor to
 * getSuperCategories, and the reply's flag decides the screen. One flag shows the not-available
 * layout, another shows the categories (possibly after a city-change confirmation), and any other
 * flag shows an alert. A successful reply then checks for a pending UPI order. onCreateView must
 * run first, because every other method uses the views and host reference it assigns.
 */
package com.mimevo.fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimevo.adapters.FreshSuperCategoriesAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.commoncalls.ApiCurrentStatusIciciUpi;
import com.mimevo.enums.IciciPaymentOrderStatus;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.SuperCategoriesData;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Home page, shows the fresh super categories
 */
public class FreshHomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Host activity, cast from getActivity in onCreateView; nearly every method reads or changes
	 * host state through it.
	 */
	private FreshActivity activity;
	private View rootView;

	private LinearLayout rootLayout;

	private SwipeRefreshLayout swipeRefreshLayout;

	/* Layout shown when nothing is available for the user's current location */
	private RelativeLayout noMenusLayout;
	private TextView nothingFoundText;

	/* Fresh Super Categories UI components */
	private RecyclerView superCategoriesList;
	private FreshSuperCategoriesAdapter superCategoriesAdapter;

    /**
     * Stays false until the first onResume ends, so that resume does not repeat the load already
     * requested in onCreateView.
     */
    private boolean wasResumed = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_fresh_home, container, false);

		rootLayout = rootView.findViewById(R.id.llRoot);

		try {
			activity = (FreshActivity) getActivity();
			if (rootLayout != null) {
				new ASSL(activity, rootLayout, 1134, 720, false);
			}
			GAUtils.trackScreen("F Home ");
		} catch (Exception e) {
			e.printStackTrace();
		}

		activity.setTopBarForFragment(this);

		// Lookup the swipe container view
		swipeRefreshLayout = rootView.findViewById(R.id.swipeContainer);
		// Setup refresh listener which triggers new data loading
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(R.color.white);
		swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.grey_icon_color);
		swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		swipeRefreshLayout.setEnabled(true);

		// Layout shown when nothing is available
		noMenusLayout = rootView.findViewById(R.id.relativeLayoutNoMenus);
		TextView textViewOhSnap = rootView.findViewById(R.id.textViewOhSnap);
		textViewOhSnap.setTypeface(Fonts.getRegularTypeface(activity), Typeface.BOLD);
		nothingFoundText = rootView.findViewById(R.id.textViewNothingFound);
		nothingFoundText.setTypeface(Fonts.getRegularTypeface(activity));
		noMenusLayout.setVisibility(View.GONE);

		// Fresh super categories UI components
		superCategoriesList = rootView.findViewById(R.id.rvFreshSuper);
		superCategoriesList.setItemAnimator(new DefaultItemAnimator());
		// Each row holds three spans: view type 0 takes two and type 2 takes the whole row, while
		// other types take one. For example, a type 0 item followed by a type 1 item fills a row
		// (2 + 1 = 3).
		final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(final int position) {
				// The lookup reads superCategoriesAdapter, which is assigned just below; this
				// works because spans are only asked for during layout, after the adapter is set.
				switch (superCategoriesAdapter.getItemViewType(position)) {
					case 0: return 2;
					case 2: return 3;
					default:
						return 1;
				}
			}
		});
		superCategoriesList.setLayoutManager(layoutManager);
		superCategoriesAdapter = new FreshSuperCategoriesAdapter(activity, new FreshSuperCategoriesAdapter.Callback() {
			@Override
			public void onCategorySelected(int position, SuperCategoriesData.SuperCategory category) {
				try {
					// The bulk-order check comes before the enabled check, so a bulk-order
					// category dials its number even when it is disabled.
					if(category.isBulkOrder()){
                        Utils.openCallIntent(activity, category.getBulkOrderCellNumber());
					} else{
						// A category without an id is ignored, and no analytics event is logged
						// for it.
						if(category.getSuperCategoryId() != null) {
							// An enabled value of 0 only shows a toast, but the click event below
							// is still logged because logging follows the if/else.
							if(category.getIsEnabled().intValue() == 0) {
                                Utils.showToast(activity, getString(R.string.marketplace_screen_tv_coming_soon_to_your_city));
							} else {
                                activity.getTransactionUtils().showFresh(activity, activity.getRootLayout(), category);
                            }

                            try {
                                GAUtils.logEventWithParams("F ", "Home ", "Super Category Click ", "Category ", category.getSuperCategoryName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		superCategoriesList.setAdapter(superCategoriesAdapter);

		// Set empty listener - so that click events aren't propagated to fragments below this one
		noMenusLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// This is the first load for a new view; onResume skips its own reload on this pass
		// through wasResumed.
		activity.loadCategoryItems(1);

		//Start feedback timer
		try {
			// The feedback dialog is scheduled only when search is hidden and the menus data marks
			// pending feedback as 1. It is posted 300 ms later on the activity's handler.
			if(!activity.isSearchVisible() && Data.getMenus() != null
					&& Data.getMenus().getPendingFeedback() == 1){
                activity.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						activity.showFeedbackDialog(Config.getMenusClientId());
					}
				}, 300);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		try {
			if(!hidden) {
				// Redraws the existing items with the current host state when the fragment is
				// shown again, without fetching anything.
				superCategoriesAdapter.notifyDataSetChanged();
				if(!activity.isSearchOpen()) {
					activity.refreshAddressHeader();
				}

				activity.setTopBarForFragment(this);

				if(activity.isCouponApplied()) {
					activity.refreshCartItems();
					activity.getCartAmountAndCount();
				}
				// The coupon flag is cleared on every show, so the cart refresh above runs once
				// per applied coupon.
				activity.setCouponApplied(false);

				activity.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// After 300 ms, categories are reloaded only if home is still active or a
						// load was flagged. The slot-reserved and loading flags are cleared either
						// way.
						if (activity.isHomeActive() || activity.isLoading) {
							activity.loadCategoryItems(1);
						}
						activity.setSlotReserved(false);
						activity.isLoading = false;
					}
				}, 300);
			}

			// This runs on both hide and show, so while the not-available layout is up the top-bar
			// actions and checkout bar stay hidden.
			if(noMenusLayout.getVisibility() == View.VISIBLE){
				activity.getTopBar().getMainLayout().setVisibility(View.VISIBLE);
				activity.getTopBar().getActionsLayout().setVisibility(View.GONE);
				activity.updateCheckoutBar(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when visible and this is not the first resume after creation.
		if(!isHidden() && wasResumed) {
			activity.loadCategoryItems(1);
		}
		wasResumed = true;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh passes false because the swipe spinner already shows progress.
		fetchSuperCategories(false);
	}

	/**
	 * With showLoading true, a modal loading dialog is shown until the reply arrives. Every path
	 * stops the swipe spinner, and when offline a NO_NET error dialog offers a retry.
	 */
	public void fetchSuperCategories(final boolean showLoading) {
        try {
            if (MyApplication.getInstance().isOnline()) {
                final Dialog dialog = showLoading ? DialogPopup.createLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading)) : null;
                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("latitude", String.valueOf(activity.getLatLng().latitude));
                params.put("longitude", String.valueOf(activity.getLatLng().longitude));
                params.put("client_id", Config.getClientId(activity));
                params.put("integrated", "1");
                params.put("vendor_id", String.valueOf(activity.getSelectedVendorId()));
                // Adds the shared default request parameters to the same map before the call.
                new HomeUtil().putDefaultParams(params);
                RestClient.getFreshApiService().getSuperCategories(params, new Callback<SuperCategoriesData>() {
					@Override
					public void success(SuperCategoriesData superCategoriesData, Response response) {
						String json = new String(((TypedByteArray)response.getBody()).getBytes());
						if(dialog != null) {
							dialog.dismiss();
						}
						try {
							// FRESH_NOT_AVAILABLE shows the not-available layout, ACTION_COMPLETE
							// shows the categories, and any other flag shows the server message
							// and then the normal home view.
							if (superCategoriesData.getFlag().intValue() == ApiResponseFlags.FRESH_NOT_AVAILABLE.getOrdinal()) {
								showNotAvailable(superCategoriesData.getMessage());
							} else if (superCategoriesData.getFlag().intValue() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                // With a cart count of -1, the cart quantity is updated for the
                                // city in the reply.
                                if(activity.getCartCount() == -1){
                                    activity.updateCartQuantity(superCategoriesData.getDeliveryInfo().getCityId());
                                }

								// When confirmCityChange returns false, the categories are shown
								// at once. When it returns true, they are shown only if the user
								// confirms; cancelling leaves the current screen as it is.
								if (!activity.confirmCityChange(superCategoriesData.getDeliveryInfo().getCityId(), new FreshActivity.CityChangeCallback() {
									@Override
									public void onCityChangeConfirmed() {
										showSuperCategories(superCategoriesData);
									}

									@Override
									public void onCityChangeCancelled() {

									}
								})) {
									showSuperCategories(superCategoriesData);
								}
							} else {
								DialogPopup.showSimpleAlert(activity, "", superCategoriesData.getMessage());
								showHomeView();
							}
						} catch (Exception e) {
							e.printStackTrace();
                            // Any exception while handling the reply shows a server-error dialog
                            // and resets to the home view.
                            showErrorDialog(DialogErrorType.SERVER_ERROR);
							showHomeView();
						}
						swipeRefreshLayout.setRefreshing(false);
						// The UPI status is checked only after a successful reply, not after a
						// failure.
						checkUpiPaymentStatus();
					}

					@Override
					public void failure(RetrofitError error) {
						if(dialog != null) {
							dialog.dismiss();
						}
						showErrorDialog(DialogErrorType.CONNECTION_LOST);
						showHomeView();
						swipeRefreshLayout.setRefreshing(false);
					}
				});
			}
			else {
				showErrorDialog(DialogErrorType.NO_NET);
				swipeRefreshLayout.setRefreshing(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	private void checkUpiPaymentStatus(){
		// A stored place-order response for this app type means a UPI order may be pending. It is
		// copied to the activity and its status is checked, and checkout proceeds whatever status
		// comes back.
		if(Data.getPlaceOrderResponse(activity.getAppType()) != null){
            activity.setPlaceOrderResponse(Data.getPlaceOrderResponse(activity.getAppType()));
            ApiCurrentStatusIciciUpi.checkStatus(activity, false, new ApiCurrentStatusIciciUpi.ApiCurrentStatusListener() {
				@Override
				public void onStatusReceived(IciciPaymentOrderStatus status) {
                    activity.proceedToCheckout(1, true);
				}
			}, 1);
		}
	}

	public void showNotAvailable(String text) {
		activity.getTopBar().getMainLayout().setVisibility(View.VISIBLE);
		activity.getTopBar().getActionsLayout().setVisibility(View.GONE);
		noMenusLayout.setVisibility(View.VISIBLE);
		// An empty or null server message falls back to the local "nothing found near you" string.
		nothingFoundText.setText(TextUtils.isEmpty(text) ? getString(R.string.marketplace_feed_screen_tv_nothing_found_near_you) : text);
		activity.updateCheckoutBar(View.GONE);
		activity.setHeaderVisible(false);
	}

	public void showHomeView() {
		noMenusLayout.setVisibility(View.GONE);
		activity.getTopBar().getMainLayout().setVisibility(View.VISIBLE);
		activity.getTopBar().getActionsLayout().setVisibility(View.VISIBLE);
		activity.updateCheckoutBar(View.VISIBLE);
		activity.setHeaderVisible(false);
	}

	private void showErrorDialog(DialogErrorType dialogErrorType) {
		// The swipe layout is made visible before the dialog so the screen behind it is not blank.
		swipeRefreshLayout.setVisibility(View.VISIBLE);
                DialogPopup.showErrorDialogWithClose(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
                    @Override
                    public void positiveClick(View v) {
                        // Retry fetches again with the modal loading dialog.
                        fetchSuperCategories(true);
                    }

                    @Override
                    public void negativeClick(View v) {

                    }
                }, (Data.getPlaceOrderResponse(activity.getAppType()) == null));
	}

	private void showSuperCategories(SuperCategoriesData superCategoriesData) {
		activity.getTopBar().getMainLayout().setVisibility(View.VISIBLE);
		// The categories data is stored on the host first, so other screens reading it from the
		// activity see the new data.
		activity.setCategoriesData(superCategoriesData);
		activity.updateCheckoutBar(View.VISIBLE);
		activity.getCartAmountAndCount();

		// Hides the not-available layout and shows the top-bar actions and checkout bar again.
		showHomeView();

		// Scroll to top of recycler view
		superCategoriesList.smoothScrollToPosition(0);
		// Update adapter data
		superCategoriesAdapter.updateData(superCategoriesData.getSuperCategories(), superCategoriesData.getAds());
	}

	public RecyclerView getSuperCategoriesList() {
		return superCategoriesList;
	}

}
