/*
 * Shows the support items for one ride or order and routes a tapped item to TransactionUtils,
 * under either SupportActivity or RideTransactionsActivity. newInstance puts the plain ids and
 * flags into the arguments bundle, and onCreateView reads them back. The ride data, item list and
 * history datum are kept only in fields, so they are null if the system recreates the fragment.
 * When no item list was handed in, fetchPanelItems asks for the ride summary and fills the adapter
 * from its result. Its error dialog offers a retry, which repeats the same call, or going back.
 */
package product.clicklabs.jugnoo.support.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.RideTransactionsActivity;
import product.clicklabs.jugnoo.apis.ApiGetRideSummary;
import product.clicklabs.jugnoo.datastructure.EndRideData;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.support.SupportActivity;
import product.clicklabs.jugnoo.support.TransactionUtils;
import product.clicklabs.jugnoo.support.adapters.SupportFAQItemsAdapter;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

/**
 * The issues a user can report about one ride or order: which ride it is, and its support items;
 * a tapped item goes on to its answer, next level or ticket form.
 */
@SuppressLint("ValidFragment")
public class SupportRideIssuesFragment extends Fragment {

	/**
	 * Ids default to -1 when missing from the arguments; status is sent to get_ride_summary as the
	 * ride's support category.
	 */
	private int engagementId, orderId, status, missedRideRideId, missedRideCategory;
	private boolean isDeliveryCustomerSupport;
	private String carNumber;
	private EndRideData endRideData;
	private ArrayList<ShowPanelResponse.Item> panelItems;
	private HistoryResponse.Datum datum;

	/**
	 * Only the values put into the bundle survive recreation; endRideData, panelItems and datum
	 * are set on the instance directly.
	 */
	public static SupportRideIssuesFragment newInstance(int engagementId, int orderId, EndRideData endRideData,
														ArrayList<ShowPanelResponse.Item> panelItems, boolean isDeliveryCustomerSupport,
														int status, HistoryResponse.Datum datum, int missedRideRideId,
														int missedRideCategory, String carNumber) {
		SupportRideIssuesFragment fragment = new SupportRideIssuesFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("engagement_id", engagementId);
		bundle.putInt("order_id", orderId);
		bundle.putBoolean("is_delivery_customer_support", isDeliveryCustomerSupport);
		bundle.putInt("status", status);
		bundle.putInt("missed_ride_ride_id", missedRideRideId);
		bundle.putInt("missed_ride_category", missedRideCategory);
		bundle.putString("car_number", carNumber);
		fragment.setArguments(bundle);
		fragment.endRideData = endRideData;
		fragment.panelItems = panelItems;
		fragment.datum = datum;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_support_ride_issues, container, false);
		Bundle args = requireArguments();
		engagementId = args.getInt("engagement_id", -1);
		orderId = args.getInt("order_id", -1);
		isDeliveryCustomerSupport = args.getBoolean("is_delivery_customer_support", false);
		status = args.getInt("status", 0);
		missedRideRideId = args.getInt("missed_ride_ride_id", -1);
		missedRideCategory = args.getInt("missed_ride_category", -1);
		carNumber = args.getString("car_number", "");

		final FragmentActivity activity = requireActivity();
		TextView textViewRide = rootView.findViewById(R.id.textViewRide);
		textViewRide.setTypeface(Fonts.regular(activity));
		// The order id wins over the engagement id. With orderId 57 and engagementId 12 the order
		// line shows; with neither above zero the line is hidden.
		if (orderId > 0) {
			textViewRide.setText(getString(R.string.support_screen_tv_order_format, String.valueOf(orderId)));
		} else if (engagementId > 0) {
			textViewRide.setText(getString(R.string.support_screen_tv_last_ride_format, String.valueOf(engagementId)));
		} else {
			textViewRide.setVisibility(View.GONE);
		}
		setTitle();

		RecyclerView recyclerViewItems = rootView.findViewById(R.id.recyclerViewItems);
		recyclerViewItems.setLayoutManager(new LinearLayoutManager(activity));
		// panelItems may still be null here; in that case the adapter's list is filled later by
		// fetchPanelItems.
		final SupportFAQItemsAdapter adapter = new SupportFAQItemsAdapter(panelItems, activity, R.layout.list_item_support_faq,
				new SupportFAQItemsAdapter.Callback() {
					@Override
					public void onItemClick(int position, ShowPanelResponse.Item item) {
						// Only these two hosts provide a container; under any other host, tapping
						// an item does nothing.
						ViewGroup containerLayout = null;
						if (activity instanceof SupportActivity) {
							containerLayout = ((SupportActivity) activity).getContainerLayout();
						} else if (activity instanceof RideTransactionsActivity) {
							containerLayout = ((RideTransactionsActivity) activity).getContainerLayout();
						}
						if (containerLayout != null) {
							// With a history datum the product type is sent as NOT_SURE, otherwise
							// as AUTO.
							int productType = datum != null ? ProductType.NOT_SURE.getOrdinal() : ProductType.AUTO.getOrdinal();
							new TransactionUtils().showActionItem(activity, containerLayout, engagementId, "",
									getString(R.string.support_screen_tv_support_ride_issues_title), item, "", orderId, "",
									"", productType);
						}
					}
				});
		recyclerViewItems.setAdapter(adapter);
		// opened from a past ride, its items are not known yet: they come with the ride's summary
		if (panelItems == null) {
			fetchPanelItems(adapter);
		}
		return rootView;
	}

	/** The support items of the ride's category (its status) come with its summary (get_ride_summary). */
	private void fetchPanelItems(final SupportFAQItemsAdapter adapter) {
		// Passes the fixed fare of the current fare structure, or 0 when there is none. The
		// callbacks run later, so requireActivity inside them throws if the fragment has been
		// detached by then.
		new ApiGetRideSummary(requireActivity(), Data.userData.accessToken, engagementId, orderId,
				Data.autoData.getFareStructure() == null ? 0 : Data.autoData.getFareStructure().getFixedFare(), new ApiGetRideSummary.Callback() {
			@Override
			public void onSuccess(EndRideData rideData, HistoryResponse.Datum rideDatum, ArrayList<ShowPanelResponse.Item> items) {
				// Stored so panelItems is no longer null; the ride data and datum in the result
				// are not used here.
				panelItems = items;
				adapter.setResults(items);
			}

			@Override
			public boolean onError(String message) {
				DialogPopup.showSimpleAlert(requireActivity(), "", message);
				return true;
			}

			@Override
			public void onFailure() {
				// On failure the list is set to empty rather than left unset.
				adapter.setResults(new ArrayList<ShowPanelResponse.Item>());
			}

			@Override
			public void onNoRetry(View view) {
				// Declining the retry leaves the screen, since it has no items to show.
				requireActivity().onBackPressed();
			}

			@Override
			public void onRetry(View view) {
				// Retry repeats the whole request and fills the same adapter.
				fetchPanelItems(adapter);
			}
		}).getRideSummaryAPI(status, ProductType.AUTO, false);
	}

	/**
	 * Each host has its own title setter; under any other host, no title is set.
	 */
	private void setTitle() {
		if (getActivity() instanceof SupportActivity) {
			((SupportActivity) getActivity()).setTitleText(getString(R.string.support_screen_tv_support_ride_issues_title));
		} else if (getActivity() instanceof RideTransactionsActivity) {
			((RideTransactionsActivity) getActivity()).setToolbarTitle(getString(R.string.support_screen_tv_support_ride_issues_title));
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Restores the title when the screen is shown again after being hidden.
		if (!hidden) {
			setTitle();
		}
	}
}
