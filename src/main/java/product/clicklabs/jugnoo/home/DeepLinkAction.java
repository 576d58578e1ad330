/*
 * Routes a numeric deep-link index to the matching app screen. handleAppLink consumes the index
 * held in Data.deepLinkIndex, and dispatchAppLink compares it against each AppLinkIndex ordinal in
 * turn; the first match wins. Most branches open a screen through MenuAdapter.openMenuItem using a
 * MenuInfoTags tag. Several branches act only when the matching per-offering flag in Data.userData
 * is 1, or when all offerings are enabled. A few branches start activities directly, and the
 * shuttle branch switches HomeActivity's mode. An index that matches no branch, such as the reset
 * value -1, does nothing.
 */
package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import product.clicklabs.jugnoo.ChatActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MivevexStarSubscribedActivity;
import product.clicklabs.jugnoo.datastructure.AppLinkIndex;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.home.adapters.MenuAdapter;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import product.clicklabs.jugnoo.white.R;

public class DeepLinkAction {

	/**
	 * Does nothing unless called from HomeActivity. Before opening the chat screen it resets the
	 * stored "chat_count" to 0, so the unread count starts from zero.
	 */
	public static void openChat(Activity activity) {
		if (activity instanceof HomeActivity) {
			Prefs.with(activity).save("chat_count", 0);
			Intent intent = new Intent(((HomeActivity) activity), ChatActivity.class);
			activity.startActivity(intent);
		}
	}

	/**
	 * Dispatches the pending link, then sets the shared index to -1. Because -1 matches no branch,
	 * a later call does nothing until a new link index is stored, so the same link is never
	 * replayed.
	 */
	public static void handleAppLink(Activity activity, LatLng currentLatLng) {
		DeepLinkAction.dispatchAppLink(activity, currentLatLng, Data.deepLinkIndex);
		Data.deepLinkIndex = -1;
	}

	/**
	 * Takes the index as a parameter, so callers can dispatch without touching Data.deepLinkIndex.
	 * The index is checked against each ordinal in sequence. A value of -1 or any unknown value
	 * falls through every branch and performs no action.
	 */
	public static void dispatchAppLink(Activity activity, LatLng currentLatLng, int deepLinkIndex) {
		try {
			if(AppLinkIndex.INVITE_AND_EARN.getOrdinal() == deepLinkIndex){
				// The two zeros fill the order-id and product-type slots, which only the
				// ride-history branch fills with real values.
				MenuAdapter.openMenuItem(MenuInfoTags.FREE_RIDES.getTag(), 0,0,  activity, currentLatLng);
			} else if(AppLinkIndex.MIVEVEX_CASH.getOrdinal() == deepLinkIndex){
				MenuAdapter.openMenuItem(MenuInfoTags.WALLET.getTag(), 0,0,  activity, currentLatLng);
            } else if(AppLinkIndex.PROMOTIONS.getOrdinal() == deepLinkIndex){
                MenuAdapter.openMenuItem(MenuInfoTags.OFFERS.getTag(), 0,0, activity, currentLatLng);
            } else if(AppLinkIndex.RIDE_HISTORY.getOrdinal() == deepLinkIndex){
                // Passes the order id and product type held in Data, so the history screen can
                // open on that specific order rather than the plain list.
                MenuAdapter.openMenuItem(MenuInfoTags.HISTORY.getTag(), Data.deepLinkOrderId,Data.deepLinkProductType, activity, currentLatLng);
            } else if(AppLinkIndex.SUPPORT.getOrdinal() == deepLinkIndex){
                MenuAdapter.openMenuItem(MenuInfoTags.SUPPORT.getTag(), 0,0,  activity, currentLatLng);
            } else if(AppLinkIndex.ABOUT.getOrdinal() == deepLinkIndex){
                MenuAdapter.openMenuItem(MenuInfoTags.ABOUT.getTag(), 0,0,  activity, currentLatLng);
            } else if (AppLinkIndex.ACCOUNT.getOrdinal() == deepLinkIndex) {
				MenuAdapter.openAccount(activity);
            } else if (AppLinkIndex.NOTIFICATION_CENTER.getOrdinal() == deepLinkIndex) {
                MenuAdapter.openMenuItem(MenuInfoTags.INBOX.getTag(),0,0, activity, currentLatLng);
            } else if (AppLinkIndex.GAME_PAGE.getOrdinal() == deepLinkIndex) {
                MenuAdapter.openMenuItem(MenuInfoTags.GAME.getTag(),0,0, activity, currentLatLng);
            } else if (AppLinkIndex.FRESH_PAGE.getOrdinal() == deepLinkIndex) {
                // Rule shared by the offering pages below: the screen opens only if its own
                // enabled flag equals 1 or isAllOfferingsEnabled() is true; otherwise the link is
                // silently ignored.
                if (Data.userData.getFreshEnabled() == 1 || Data.userData.isAllOfferingsEnabled()) {
                    MenuAdapter.openMenuItem(MenuInfoTags.FRESH.getTag(), 0, 0, activity, currentLatLng);
                }
            } else if (AppLinkIndex.MEAL_PAGE.getOrdinal() == deepLinkIndex) {
                if (Data.userData.getMealsEnabled() == 1 || Data.userData.isAllOfferingsEnabled()) {
                    MenuAdapter.openMenuItem(MenuInfoTags.MEALS.getTag(), 0, 0, activity, currentLatLng);
                }
            } else if (AppLinkIndex.DELIVERY_PAGE.getOrdinal() == deepLinkIndex) {
                if (Data.userData.getDeliveryEnabled() == 1 || Data.userData.isAllOfferingsEnabled()) {
                    MenuAdapter.openMenuItem(MenuInfoTags.DELIVERY.getTag(), 0, 0, activity, currentLatLng);
                }
            } else if (AppLinkIndex.AUTO_PAGE.getOrdinal() == deepLinkIndex) {
                MenuAdapter.openMenuItem(MenuInfoTags.GET_A_RIDE.getTag(), 0, 0, activity, currentLatLng);
            }else if (AppLinkIndex.GROCERY_PAGE.getOrdinal() == deepLinkIndex) {
                if (Data.userData.getGroceryEnabled() == 1 || Data.userData.isAllOfferingsEnabled()) {
                    MenuAdapter.openMenuItem(MenuInfoTags.GROCERY.getTag(), 0, 0, activity, currentLatLng);
                }
            } else if (AppLinkIndex.CHAT_PAGE.getOrdinal() == deepLinkIndex) {
                // Opens chat only when a driver is assigned and that driver has chat enabled. The
                // null check comes first, so getChatEnabled is never called on missing driver
                // info.
                if(Data.autoData.getDriverInfo() != null && Data.autoData.getDriverInfo().getChatEnabled() == 1) {
                    openChat(activity);
                }
            } else if (AppLinkIndex.MENUS_PAGE.getOrdinal() == deepLinkIndex) {
                if (Data.userData.getMenusEnabled() == 1 || Data.userData.isAllOfferingsEnabled()) {
                    MenuAdapter.openMenuItem(MenuInfoTags.MENUS.getTag(), 0, 0, activity, currentLatLng);
                }
            }  else if (AppLinkIndex.DELIVERY_CUSTOMER_PAGE.getOrdinal() == deepLinkIndex) {
                if (Data.userData.getDeliveryCustomerEnabled() == 1 || Data.userData.isAllOfferingsEnabled()) {
                    MenuAdapter.openMenuItem(MenuInfoTags.DELIVERY_CUSTOMER.getTag(), 0, 0, activity, currentLatLng);
                }
            } else if (AppLinkIndex.PAY_PAGE.getOrdinal() == deepLinkIndex) {
                // Unlike the other offering pages, the pay page checks only its own flag and
                // ignores isAllOfferingsEnabled.
                if (Data.userData.getPayEnabled() == 1) {
                    MenuAdapter.openMenuItem(MenuInfoTags.PAY.getTag(), 0, 0, activity, currentLatLng);
                }
            } else if (AppLinkIndex.MIVEVEX_STAR.getOrdinal() == deepLinkIndex) {
                // This starts the subscribed screen directly, while
                // SUBSCRIPTION_PLAN_OPTION_SCREEN goes through the MIVEVEX_STAR menu item.
                activity.startActivity(new Intent(activity, MivevexStarSubscribedActivity.class));
                // Sets the slide-in transition for the activity that was just started.
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
            } else if (AppLinkIndex.SUBSCRIPTION_PLAN_OPTION_SCREEN.getOrdinal() == deepLinkIndex) {
                MenuAdapter.openMenuItem(MenuInfoTags.MIVEVEX_STAR.getTag(), 0, 0, activity, currentLatLng);
            } else if (AppLinkIndex.WALLET_TRANSACTIONS.getOrdinal() == deepLinkIndex) {
                // Opens the payment screen on its wallet path. The extra "wallet_transactions" set
                // to 1 is passed along with it.
                Intent intent = new Intent();
                intent.setClass(activity, PaymentActivity.class);
                intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET.getOrdinal());
                intent.putExtra("wallet_transactions", 1);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
            } else if (AppLinkIndex.FEED_PAGE.getOrdinal() == deepLinkIndex) {
                if (Data.userData.getFeedEnabled() == 1 || Data.userData.isAllOfferingsEnabled()) {
                    MenuAdapter.openMenuItem(MenuInfoTags.FEED.getTag(), 0, 0, activity, currentLatLng);
                }
            } else if (AppLinkIndex.PROS_PAGE.getOrdinal() == deepLinkIndex) {
                if (Data.userData.getProsEnabled() == 1 || Data.userData.isAllOfferingsEnabled()) {
                    MenuAdapter.openMenuItem(MenuInfoTags.PROS.getTag(), 0, 0, activity, currentLatLng);
                }
            } else if(AppLinkIndex.FUGU_SUPPORT.getOrdinal() == deepLinkIndex){
                MenuAdapter.openMenuItem(MenuInfoTags.FUGU_SUPPORT.getTag(), 0,0,  activity, currentLatLng);
            } else if(AppLinkIndex.TICKET_SUPPORT.getOrdinal() == deepLinkIndex){
                MenuAdapter.openMenuItem(MenuInfoTags.TICKET_SUPPORT.getTag(), 0,0,  activity, currentLatLng);
            } else if(AppLinkIndex.REINVITE_USERS.getOrdinal() == deepLinkIndex){
                // no action for this link
			} else if(AppLinkIndex.FARE_DETAILS.getOrdinal() == deepLinkIndex){
				MenuAdapter.openMenuItem(MenuInfoTags.FARE_DETAILS.getTag(), 0,0,  activity, currentLatLng);
			} else if(AppLinkIndex.SCHEDULED_RIDES.getOrdinal() == deepLinkIndex){
				MenuAdapter.openMenuItem(MenuInfoTags.SCHEDULED_RIDES.getTag(), 0,0,  activity, currentLatLng);
			} else if(AppLinkIndex.PENDING_RIDES.getOrdinal() == deepLinkIndex){
				MenuAdapter.openMenuItem(MenuInfoTags.PENDING_RIDES.getTag(), 0,0,  activity, currentLatLng);
			} else if(AppLinkIndex.SHUTTLE_RIDES.getOrdinal() == deepLinkIndex){
                // Both conditions must hold: shuttle is enabled for the user and the caller is
                // HomeActivity, because the later casts depend on it.
                if (Data.userData.isShuttleEnabled() && activity instanceof HomeActivity) {
                    ((HomeActivity) activity).setShuttleMode(true);
                    ((HomeActivity) activity).getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 200 ms after shuttle mode is set, on HomeActivity's handler. It
                            // resets the shared passenger mode to P_INITIAL and switches the
                            // screen, but only if the mode is not already P_INITIAL.
                            if (HomeActivity.passengerScreenMode != PassengerScreenMode.P_INITIAL) {
                                HomeActivity.passengerScreenMode = PassengerScreenMode.P_INITIAL;
                                ((HomeActivity) activity).switchPassengerScreen(PassengerScreenMode.P_INITIAL);
                            }
                        }
                    }, 200);
                }
            }
		} catch (Exception e) {
			// An exception thrown in any branch, for example from null user data, is printed here
			// instead of propagating, so a failed link leaves the caller running.
			e.printStackTrace();
		}
	}
}
