/*
 * Pushes support and history screens as fragments into a caller-supplied container view through
 * the activity's support fragment manager. Most methods skip the work when isFragmentShown finds a
 * fragment with the same tag. They add the new fragment under its class name (plus a support id
 * for FAQ lists), use that same string as the back-stack name, and hide the current top fragment
 * so it returns when the new one is popped. That shared naming lets the hide step find the top
 * fragment from the last back-stack entry's name. showActionItem dispatches support menu items and
 * may call itself to walk down single-child levels.
 */
package product.clicklabs.jugnoo.support;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mimevo.home.FreshActivity;

import java.util.ArrayList;

import product.clicklabs.jugnoo.OrderStatusFragment;
import product.clicklabs.jugnoo.datastructure.EndRideData;
import product.clicklabs.jugnoo.fixedRoute.model.RouteData;
import product.clicklabs.jugnoo.fragments.CarPoolingRideSummaryFragment;
import product.clicklabs.jugnoo.fragments.RideSummaryFragment;
import product.clicklabs.jugnoo.fragments.RideTransactionsFragment;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.support.fragments.SupportFAQItemFragment;
import product.clicklabs.jugnoo.support.fragments.SupportFAQItemsListFragment;
import product.clicklabs.jugnoo.support.fragments.SupportRideIssuesFragment;
import product.clicklabs.jugnoo.support.models.ActionType;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.white.R;

public class TransactionUtils {

	public void showCarPoolingSummary(FragmentActivity activity, View view, int orderId, int position) {
		if (!isFragmentShown(activity, CarPoolingRideSummaryFragment.class.getName())) {
			FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
					.add(view.getId(), CarPoolingRideSummaryFragment.newInstance(orderId, position), CarPoolingRideSummaryFragment.class.getName())
					.addToBackStack(CarPoolingRideSummaryFragment.class.getName());
			// Hide only when something is already on the back stack, because with an empty stack
			// there is no entry to read the top tag from.
			if(activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
				fragmentTransaction.hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()));
			}
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Chooses what to show from the item's action type and collects a leaf item and its title in
	 * item1 and title1; the block after the branches opens that leaf. Action types other than
	 * those listed leave item1 null, and nothing is shown.
	 */
	public void showActionItem(FragmentActivity activity, View view, int engagementId, String engagementDate, String title, ShowPanelResponse.Item item,
							   String onlyPhoneNo, int orderId, String orderDate, String region, int productType){

		ShowPanelResponse.Item item1 = null;
		String title1 = null;
		if(ActionType.OPEN_RIDE_HISTORY.getOrdinal() == item.getActionType()){
			if (!isFragmentShown(activity, RideTransactionsFragment.class.getName())) {
				activity.getSupportFragmentManager().beginTransaction()
						.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
						.add(view.getId(), new RideTransactionsFragment(), RideTransactionsFragment.class.getName())
						.addToBackStack(RideTransactionsFragment.class.getName())
						.hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
						.commitAllowingStateLoss();
			}
		}
		else if(ActionType.GENERATE_FRESHDESK_TICKET.getOrdinal() == item.getActionType() || ActionType.INAPP_CALL.getOrdinal() == item.getActionType() || ActionType.TEXT_ONLY.getOrdinal() == item.getActionType()) {
			// These types are leaves: the item is shown as it is, under the title the caller
			// passed.
			item1 = item;
			title1 = title;
		} else if(ActionType.NEXT_LEVEL.getOrdinal() == item.getActionType()){
			// With two or more children a list fragment is pushed. Its tag appends the support id,
			// so lists for different levels can sit on the stack together while the same level is
			// not opened twice.
			if(item.getItems() != null && item.getItems().size()>1) {
				if (!isFragmentShown(activity, SupportFAQItemsListFragment.class.getName() + item.getSupportId())) {
					FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
					// No slide animations when the host is FreshActivity.
					if(!(activity instanceof FreshActivity)) {
						fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
					}
					fragmentTransaction.add(view.getId(), SupportFAQItemsListFragment.newInstance(engagementId, engagementDate, item, onlyPhoneNo, orderId, orderDate, region, productType),
							SupportFAQItemsListFragment.class.getName() + item.getSupportId())
							.addToBackStack(SupportFAQItemsListFragment.class.getName() + item.getSupportId())
							.hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
							.commitAllowingStateLoss();
				}
			} else if(item.getItems() != null && item.getItems().size()==1) {
				// Exactly one child skips the list: the child is shown directly, titled with the
				// parent's text.
				item1 = item.getItems().get(0);
				title1 = item.getText();
			} else {
				// A NEXT_LEVEL item with no child list is treated like a leaf under the caller's
				// title.
				item1 = item;
				title1 = title;
			}
		}



		// The detail fragment opens for any leaf, and for a NEXT_LEVEL item only when it has no
		// child list. All detail screens share one tag, so a second one is not stacked while the
		// first exists.
		if(item1 != null && title1 != null
				&& (item1.getActionType() != ActionType.NEXT_LEVEL.getOrdinal() || item1.getItems() == null)) {
			if (!isFragmentShown(activity, SupportFAQItemFragment.class.getName())) {
				FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
				if(!(activity instanceof FreshActivity)) {
					fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
				}
				fragmentTransaction.add(view.getId(), SupportFAQItemFragment.newInstance(engagementId, engagementDate, title1, item1, onlyPhoneNo, orderId, orderDate, region, productType),
						SupportFAQItemFragment.class.getName())
						.addToBackStack(SupportFAQItemFragment.class.getName())
						.hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
						.commitAllowingStateLoss();
			}
		} else if(item1 != null && title1 != null && item1.getActionType() == ActionType.NEXT_LEVEL.getOrdinal()
				&& item1.getItems() != null && item1.getItems().size() == 1){
			// A single child that is itself a NEXT_LEVEL with one child is unwrapped by recursion.
			// Example: A has one child B, and B has one child C of type TEXT_ONLY. The first call
			// sets item1 to B and title1 to A's text. The recursion then receives B's text and C,
			// so C is shown titled with B's text.
			showActionItem(activity, view, engagementId, engagementDate, item1.getText(), item1.getItems().get(0),
					onlyPhoneNo, orderId, orderDate, region, productType);
		}
	}

	/**
	 * Hands its inputs to OrderStatusFragment through a Bundle under "order_id", "product_type",
	 * "open_live_tracking" and the two button-flag keys. It hides the current top fragment only
	 * when the back stack is not empty.
	 */
	public void showOrderStatus(FragmentActivity activity, View view, int orderId, int productType,
								int openLiveTracking, boolean showRateOrderButton,
								boolean showRepeatOrderButton) {
		if (!isFragmentShown(activity, OrderStatusFragment.class.getName())) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
			Fragment fragment = new OrderStatusFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("order_id", orderId);
			bundle.putInt("product_type", productType);
			bundle.putInt("open_live_tracking", openLiveTracking);
			bundle.putBoolean("key_show_rate_order_button", showRateOrderButton);
			bundle.putBoolean("key_show_repeat_order_button", showRepeatOrderButton);
			fragment.setArguments(bundle);
			fragmentTransaction.add(view.getId(), fragment, OrderStatusFragment.class.getName())
					.addToBackStack(OrderStatusFragment.class.getName());
			if(fragmentManager.getBackStackEntryCount() > 0) {
				fragmentTransaction.hide(fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName()));
			}
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Matches by tag alone, so a fragment that is added but hidden counts as shown too.
	 */
	public boolean isFragmentShown(FragmentActivity activity, String TAG) {
		return activity.getSupportFragmentManager().findFragmentByTag(TAG) != null;
	}

	public void showRideIssuesScreen(FragmentActivity activity, View view, int engagementId, int orderId, EndRideData endRideData,
									 ArrayList<ShowPanelResponse.Item> panelItems, int fromBad, boolean isDeliveryCustomerSupport,
									 int status, HistoryResponse.Datum datum, int missedRideRideId, int missedRideCategory, String carNumber){
		if (!isFragmentShown(activity, SupportRideIssuesFragment.class.getName())) {
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			// A fromBad other than 0 opens the screen without slide animations and without hiding
			// the fragment under it.
			if(fromBad == 0) {
				fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
			}
			fragmentTransaction.add(view.getId(), SupportRideIssuesFragment.newInstance(engagementId, orderId, endRideData, panelItems, isDeliveryCustomerSupport, status, datum, missedRideRideId, missedRideCategory, carNumber), SupportRideIssuesFragment.class.getName())
					.addToBackStack(SupportRideIssuesFragment.class.getName());
			if(fromBad == 0 && fragmentManager.getBackStackEntryCount() > 0) {
				fragmentTransaction.hide(fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName()));
			}
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Passes null ride data, so the summary fragment receives only the engagement id.
	 */
	public void showRideSummaryScreen(FragmentActivity activity, View view, int engagementId, boolean isDeliveryCustomerSupport, int status){
		if (!isFragmentShown(activity, RideSummaryFragment.class.getName())) {
			FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
					.add(view.getId(), RideSummaryFragment.newInstance(engagementId, null, isDeliveryCustomerSupport, status), RideSummaryFragment.class.getName())
					.addToBackStack(RideSummaryFragment.class.getName());
			if(activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
				fragmentTransaction.hide(activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName()));
			}		fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Adds unconditionally, with no duplicate check and no hiding of the fragment below.
	 */
	public void showRideSummaryDirect(FragmentActivity activity, View view, int engagementId, boolean isDeliveryCustomerSupport, int status){
		activity.getSupportFragmentManager().beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.add(view.getId(), RideSummaryFragment.newInstance(engagementId, null, isDeliveryCustomerSupport, status), RideSummaryFragment.class.getName())
				.addToBackStack(RideSummaryFragment.class.getName())
				.commitAllowingStateLoss();
	}

	public void showRouteData(FragmentActivity activity, View view, RouteData routeData, String title){
	}

	/** Shows the schedule-a-ride screen of the home screen in its container. */
	public void showScheduleRide(product.clicklabs.jugnoo.home.HomeActivity activity, View container,
								 product.clicklabs.jugnoo.retrofit.model.ServiceType serviceType, boolean showPopup) {
		// Uses replace without addToBackStack, so the fragment swaps out whatever was in the
		// container and back does not return to it. The tag check keeps a second one from being
		// placed.
		String tag = product.clicklabs.jugnoo.home.fragments.ScheduleRideFragment.class.getName();
		if (activity.getSupportFragmentManager().findFragmentByTag(tag) == null) {
			activity.getSupportFragmentManager().beginTransaction()
					.replace(container.getId(), product.clicklabs.jugnoo.home.fragments.ScheduleRideFragment.newInstance(showPopup), tag)
					.commitAllowingStateLoss();
		}
	}
}
