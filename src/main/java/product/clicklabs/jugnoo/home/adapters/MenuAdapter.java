/*
 * Builds the drawer's rows from a plain menu list followed by chosen entries of a tag map, binds
 * each row's name and routes a tap by the row's tag. Routing goes through the static openMenuItem,
 * which other screens can call as well: offering tags map to client ids and go to the app
 * switcher, and other tags look up an activity class name in SCREENS and start it by name with the
 * position and tag as extras. The position comes from the host activity's intent extras, falling
 * back to Data's last latitude and longitude.
 */
package product.clicklabs.jugnoo.home.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.home.models.MenuInfo;
import product.clicklabs.jugnoo.white.R;

/**
 * Rows of the drawer menu. A tap closes the drawer and opens the entry's screen: an offering
 * through the app switcher, any other tag through the screen registered for it below. The
 * rental entries (kept apart by MenuBar in the tag map) follow the plain rows.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    /** Screen opened for each menu tag that is not an offering, by class name. */
    private static final Map<String, String> SCREENS = new HashMap<>();

    static {
        // Class names are strings resolved only when the intent is started. Several tags share a
        // screen (the two free-rides tags, the three rental tags), and each screen receives the
        // tag in the menu_tag extra. Keys are the exact tags, so this lookup is case-sensitive
        // while the offering checks ignore case.
        SCREENS.put(MenuInfoTags.WALLET.getTag(), "product.clicklabs.jugnoo.wallet.PaymentActivity");
        SCREENS.put(MenuInfoTags.INBOX.getTag(), "product.clicklabs.jugnoo.NotificationCenterActivity");
        SCREENS.put(MenuInfoTags.OFFERS.getTag(), "product.clicklabs.jugnoo.home.OfferAndUpdatesActivity");
        SCREENS.put(MenuInfoTags.HISTORY.getTag(), "product.clicklabs.jugnoo.RideTransactionsActivity");
        SCREENS.put(MenuInfoTags.MY_RIDES.getTag(), "product.clicklabs.jugnoo.history.HistoryActivity");
        SCREENS.put(MenuInfoTags.SHUTTLE_BOOKINGS.getTag(), "product.clicklabs.jugnoo.fixedRoute.BookingActivity");
        SCREENS.put(MenuInfoTags.SHUTTLE_PASSES.getTag(), "product.clicklabs.jugnoo.subscriptions.activities.ShuttleSubscriptions");
        SCREENS.put(MenuInfoTags.SHUTTLE_ISSUE.getTag(), "product.clicklabs.jugnoo.fixedRoute.ReportActivity");
        SCREENS.put(MenuInfoTags.SUPPORT.getTag(), "product.clicklabs.jugnoo.support.SupportActivity");
        SCREENS.put(MenuInfoTags.EMAIL_SUPPORT.getTag(), "product.clicklabs.jugnoo.support.SupportMailActivity");
        SCREENS.put(MenuInfoTags.CALL_SUPPORT.getTag(), "product.clicklabs.jugnoo.utils.CallActivity");
        SCREENS.put(MenuInfoTags.MARKETPLACE.getTag(), "product.clicklabs.jugnoo.FatafatWebActivity");
        SCREENS.put(MenuInfoTags.ABOUT.getTag(), "product.clicklabs.jugnoo.AboutActivity");
        SCREENS.put(MenuInfoTags.FREE_RIDES.getTag(), "product.clicklabs.jugnoo.promotion.ShareActivity");
        SCREENS.put(MenuInfoTags.FREE_RIDES_NEW.getTag(), "product.clicklabs.jugnoo.promotion.ShareActivity");
        SCREENS.put(MenuInfoTags.GAME.getTag(), "product.clicklabs.jugnoo.t20.T20Activity");
        // Used only for users without subscription items; openMenuItem sends users who have them
        // to the subscribed screen.
        SCREENS.put(MenuInfoTags.MIVEVEX_STAR.getTag(), "product.clicklabs.jugnoo.MivevexStarActivity");
        SCREENS.put(MenuInfoTags.REFER_A_DRIVER.getTag(), "product.clicklabs.jugnoo.promotion.PartnerTypesActivity");
        SCREENS.put(MenuInfoTags.FARE_DETAILS.getTag(), "product.clicklabs.jugnoo.FareDetailsActivity");
        SCREENS.put(MenuInfoTags.SCHEDULED_RIDES.getTag(), "product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesActivity");
        SCREENS.put(MenuInfoTags.PENDING_RIDES.getTag(), "product.clicklabs.jugnoo.home.pendingrides.PendingRidesActivity");
        SCREENS.put(MenuInfoTags.CARPOOL.getTag(), "product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.PoolRides");
        SCREENS.put(MenuInfoTags.TICKET_SUPPORT.getTag(), "com.sydedex.activity.OpenTicketActivity");
        SCREENS.put(MenuInfoTags.FIND_A_CAR.getTag(), "product.clicklabs.jugnoo.carrental.CarRentalActivity");
        SCREENS.put(MenuInfoTags.MY_VEHICLES.getTag(), "product.clicklabs.jugnoo.carrental.CarRentalActivity");
        SCREENS.put(MenuInfoTags.RENTAL_REQUEST.getTag(), "product.clicklabs.jugnoo.carrental.CarRentalActivity");
    }

    /** The rental entries, shown after the plain rows in this order. */
    private static final String[] TAG_MAP_ORDER = {MenuInfoTags.FIND_A_CAR.getTag(), MenuInfoTags.MY_VEHICLES.getTag(),
            MenuInfoTags.RENTAL_REQUEST.getTag(), MenuInfoTags.DELIVERY.getTag(), MenuInfoTags.MARKETPLACE.getTag()};

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    /**
     * The adapter owns this list and rebuilds it in setRows; it shares the MenuInfo objects with
     * the caller but not the caller's list.
     */
    private final ArrayList<MenuInfo> rows = new ArrayList<>();

    public MenuAdapter(ArrayList<MenuInfo> menuList, Activity activity, DrawerLayout drawerLayout,
                       HashMap<String, MenuInfo> tagMap) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        setRows(menuList, tagMap);
    }

    /**
     * Rows are rebuilt before notifying, and every row is rebound, since positions can shift
     * anywhere.
     */
    public void update(ArrayList<MenuInfo> menuList, HashMap<String, MenuInfo> tagMap) {
        setRows(menuList, tagMap);
        notifyDataSetChanged();
    }

    private void setRows(ArrayList<MenuInfo> menuList, HashMap<String, MenuInfo> tagMap) {
        // The menu list comes first in its own order, then the tag map's entries in TAG_MAP_ORDER;
        // tags missing from the map are skipped, and map tags not in TAG_MAP_ORDER never appear.
        // Example: a map holding MARKETPLACE and FIND_A_CAR appends FIND_A_CAR then MARKETPLACE.
        rows.clear();
        if (menuList != null) {
            rows.addAll(menuList);
        }
        if (tagMap != null) {
            for (String tag : TAG_MAP_ORDER) {
                if (tagMap.containsKey(tag)) {
                    rows.add(tagMap.get(tag));
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row's MenuInfo is captured for the click listener at bind time.
        final MenuInfo menuInfo = rows.get(position);
        holder.textViewMenu.setText(menuInfo.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is optional; with none, the tap only opens the screen.
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                // Zero order id and product type, so the history screen receives no order extras
                // from a drawer tap.
                openMenuItem(menuInfo.getTag(), 0, 0, activity, latLngOf(activity));
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * The intent's own latitude and longitude extras win, with Data's values as the defaults.
     * Screens opened from here receive the same extras, so the position carries through a chain of
     * screens.
     */
    private static LatLng latLngOf(Activity activity) {
        return new LatLng(activity.getIntent().getDoubleExtra("latitude", product.clicklabs.jugnoo.Data.latitude),
                activity.getIntent().getDoubleExtra("longitude", product.clicklabs.jugnoo.Data.longitude));
    }

    /**
     * Opens the screen of a menu tag. orderId and productType reach the history screen, which
     * then opens that order.
     */
    public static void openMenuItem(String tag, int orderId, int productType, Activity activity, LatLng latLng) {
        // Offerings are checked first, so an offering tag never reaches SCREENS; the switcher gets
        // the position and false.
        String clientId = offeringClientId(tag);
        if (clientId != null) {
            MyApplication.getInstance().getAppSwitcher().switchApp(activity, clientId, latLng, false);
            return;
        }
        // a member's star row opens the membership (renew, upgrade) instead of the plans to join
        String screen = MenuInfoTags.MIVEVEX_STAR.getTag().equalsIgnoreCase(tag) && product.clicklabs.jugnoo.Data.userData != null
                && product.clicklabs.jugnoo.Data.userData.hasSubscriptionItems()
                ? "product.clicklabs.jugnoo.MivevexStarSubscribedActivity" : SCREENS.get(tag);
        // A tag that is neither an offering nor in SCREENS does nothing; from the drawer the
        // drawer is already closed by then.
        if (screen == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, screen);
        // A null position sends 0,0 rather than omitting the extras.
        intent.putExtra("latitude", latLng == null ? 0d : latLng.latitude);
        intent.putExtra("longitude", latLng == null ? 0d : latLng.longitude);
        intent.putExtra("menu_tag", tag);
        // Order extras are added only for the HISTORY tag with a non-zero order id. Example:
        // (HISTORY, 123, 2) adds order_id 123 and product_type 2; with order id 0 neither is
        // added.
        if (MenuInfoTags.HISTORY.getTag().equalsIgnoreCase(tag) && orderId != 0) {
            intent.putExtra("order_id", orderId);
            intent.putExtra("product_type", productType);
        }
        if (MenuInfoTags.CALL_SUPPORT.getTag().equalsIgnoreCase(tag)) {
            // The extra's key is the text of the call_number string resource; the number comes
            // from Prefs and is empty when none was saved.
            intent.putExtra(activity.getString(R.string.call_number),
                    product.clicklabs.jugnoo.utils.Prefs.with(activity).getString("customer_support_number", ""));
        }
        activity.startActivity(intent);
        // The slide transition is applied right after the start, so it animates this transition.
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Opens the account screen with no extras.
     */
    public static void openAccount(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "product.clicklabs.jugnoo.AccountActivity");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Matching ignores case; DELIVERY and DELIVERY_CUSTOMER share one client id, so a DELIVERY row
     * from the tag map opens the delivery offering. Null means the tag is not an offering.
     */
    private static String offeringClientId(String tag) {
        if (MenuInfoTags.GET_A_RIDE.getTag().equalsIgnoreCase(tag)) {
            return Config.getAutosClientId();
        } else if (MenuInfoTags.FRESH.getTag().equalsIgnoreCase(tag)) {
            return Config.getFreshClientId();
        } else if (MenuInfoTags.MEALS.getTag().equalsIgnoreCase(tag)) {
            return Config.getMealsClientId();
        } else if (MenuInfoTags.MENUS.getTag().equalsIgnoreCase(tag)) {
            return Config.getMenusClientId();
        } else if (MenuInfoTags.GROCERY.getTag().equalsIgnoreCase(tag)) {
            return Config.getGroceryClientId();
        } else if (MenuInfoTags.DELIVERY_CUSTOMER.getTag().equalsIgnoreCase(tag)
                || MenuInfoTags.DELIVERY.getTag().equalsIgnoreCase(tag)) {
            return Config.getDeliveryCustomerClientId();
        } else if (MenuInfoTags.FEED.getTag().equalsIgnoreCase(tag)) {
            return Config.getFeedClientId();
        } else if (MenuInfoTags.PROS.getTag().equalsIgnoreCase(tag)) {
            return Config.getProsClientId();
        } else if (MenuInfoTags.PAY.getTag().equalsIgnoreCase(tag)) {
            return Config.getPayClientId();
        }
        return null;
    }

    /**
     * Caches the row's text view so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewMenu;

        ViewHolder(View itemView) {
            super(itemView);
            textViewMenu = itemView.findViewById(R.id.textViewMenu);
        }
    }
}
