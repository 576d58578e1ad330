/*
 * Builds the support home screen and lets the host SupportActivity drive it. onCreateView hides
 * both the content and error panes, then calls loadSupport, which asks the activity to load the
 * main-menu category. The activity later calls showContent or showError back on this fragment.
 * showContent reads the ride data and panel items the activity then holds, so it only makes sense
 * after that load has finished. The last-ride row and item taps both read the activity's ride data
 * again at tap time instead of keeping a copy, and the retry button simply reruns loadSupport.
 */
package product.clicklabs.jugnoo.support.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.EndRideData;
import product.clicklabs.jugnoo.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.support.SupportActivity;
import product.clicklabs.jugnoo.support.TransactionUtils;
import product.clicklabs.jugnoo.support.adapters.SupportFAQItemsAdapter;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.support.models.SupportCategory;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

/**
 * The support home screen: the user's last ride (opens its summary) and the main support items,
 * both loaded by the host SupportActivity. A failed load shows an error with retry.
 */
public class SupportMainFragment extends Fragment {

	private SupportActivity activity;
	private LinearLayout llContent, llError, llLastRide;
	private TextView textViewLastRide;
	private SupportFAQItemsAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_support_main, container, false);
		// The cast throws ClassCastException under any other host; every later call goes through
		// this SupportActivity reference.
		activity = (SupportActivity) requireActivity();
		llContent = rootView.findViewById(R.id.llContent);
		llError = rootView.findViewById(R.id.llError);
		llLastRide = rootView.findViewById(R.id.llLastRide);
		textViewLastRide = rootView.findViewById(R.id.textViewLastRide);
		textViewLastRide.setTypeface(Fonts.regular(activity));
		((TextView) rootView.findViewById(R.id.textViewError)).setTypeface(Fonts.regular(activity));
		Button buttonRetry = rootView.findViewById(R.id.buttonRetry);
		buttonRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadSupport();
			}
		});
		llLastRide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read when tapped, so a tap before any ride data has arrived finds null and does
				// nothing.
				EndRideData rideData = activity.getRideData();
				if (rideData != null) {
					activity.showRideSummary(rideData, false, EngagementStatus.ENDED.getOrdinal());
				}
			}
		});

		RecyclerView recyclerViewItems = rootView.findViewById(R.id.recyclerViewItems);
		recyclerViewItems.setLayoutManager(new LinearLayoutManager(activity));
		adapter = new SupportFAQItemsAdapter(new ArrayList<ShowPanelResponse.Item>(), activity, R.layout.list_item_support_faq,
				new SupportFAQItemsAdapter.Callback() {
					@Override
					public void onItemClick(int position, ShowPanelResponse.Item item) {
						EndRideData rideData = activity.getRideData();
						// -1 stands for no ride. It stays when there is no ride data, and when
						// engagementId is not a number, since the parse exception is swallowed.
						// For example, "1234" gives 1234, while "" or "abc" keeps -1.
						int engagementId = -1;
						String rideDate = "";
						if (rideData != null) {
							try {
								engagementId = Integer.parseInt(rideData.engagementId);
							} catch (Exception ignored) {
							}
						}
						// Hands the tapped item to TransactionUtils, with the item's own text in
						// the slot where the ride-issues screen passes its title, and AUTO as the
						// product type.
						new TransactionUtils().showActionItem(activity, activity.getContainerLayout(), engagementId, rideDate,
								item.getText(), item, "", -1, "", "", ProductType.AUTO.getOrdinal());
					}
				});
		recyclerViewItems.setAdapter(adapter);

		// Both panes start hidden, so neither shows until showContent or showError is called after
		// the load.
		llContent.setVisibility(View.GONE);
		llError.setVisibility(View.GONE);
		loadSupport();
		return rootView;
	}

	private void loadSupport() {
		// The title is set on every call, retries included; the outcome arrives later through
		// showContent or showError, not as a return value.
		activity.setTitleText(getString(R.string.support_screen_tv_support_main_title));
		activity.loadRideSummary(activity, ProductType.AUTO, SupportCategory.MAIN_MENU.getOrdinal());
	}

	/** The host's ride and items arrived. */
	public void showContent() {
		// The activity may report after this view was destroyed; the view fields would then belong
		// to a dead layout, so the call is ignored.
		if (getView() == null) {
			return;
		}
		llError.setVisibility(View.GONE);
		llContent.setVisibility(View.VISIBLE);
		EndRideData rideData = activity.getRideData();
		// The last-ride row shows only for ride data with a non-empty engagement id; once rideData
		// exists, its engagementId is dereferenced without a null check.
		if (rideData != null && !rideData.engagementId.isEmpty()) {
			llLastRide.setVisibility(View.VISIBLE);
			textViewLastRide.setText(getString(R.string.support_screen_tv_last_ride_format, rideData.engagementId));
		} else {
			llLastRide.setVisibility(View.GONE);
		}
		// Replaces the adapter's list with the items the activity holds now.
		adapter.setResults(activity.getPanelItems());
	}

	/** The load failed. */
	public void showError() {
		if (getView() == null) {
			return;
		}
		llContent.setVisibility(View.GONE);
		llError.setVisibility(View.VISIBLE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// A fragment shown again after being hidden does not rerun onCreateView, so its title is
		// restored here.
		if (!hidden) {
			activity.setTitleText(getString(R.string.support_screen_tv_support_main_title));
		}
	}
}
