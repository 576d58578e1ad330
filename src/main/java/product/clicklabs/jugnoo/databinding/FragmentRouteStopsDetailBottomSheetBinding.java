/*
 * Holds every view of the route stops bottom sheet, 46 in all, as public final fields set once by
 * the constructor. There is no binding logic here. The constructor's parameters are named after
 * layout ids and listed in a different order from the fields. Several of them map to fields with
 * unrelated names, so the assignment block is the only reliable map between a parameter and its
 * field.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRouteStopsDetailBottomSheetBinding extends ViewDataBinding {
    public final Button btCloseRouteStopsDetail;
    public final ImageView backIcon;
    public final RelativeLayout amountLayout;
    public final TextView amountText;
    public final TextView amountValueText;
    public final RelativeLayout dateLayout;
    public final TextView dateText;
    public final TextView dateValueText;
    public final ImageView destinationGpsIcon;
    public final RelativeLayout destinationSearchBar;
    public final TextView destinationSearchText;
    public final RelativeLayout driverIdLayout;
    public final TextView driverIdText;
    public final TextView driverIdValueText;
    /**
     * Typed as plain View and filled from layoutDots and layoutDots2, so only View methods are
     * available without a cast.
     */
    public final View dotsView1;
    public final View dotsView2;
    public final TextView dropLocationText;
    public final LinearLayout cancelRideLayout;
    public final ImageView initialGpsIcon;
    public final RelativeLayout initialSearchBar;
    public final TextView initialSearchText;
    public final LinearLayout infoStatusLayout;
    public final RelativeLayout mainLayout;
    /**
     * Filled from the rlOrderDescription argument. The subclass gives it slot 1, the only slot
     * apart from the root that has no id entry.
     */
    public final RelativeLayout headerLayout;
    public final TextView addressDropText;
    public final TextView addressPickupText;
    public final TextView pickupLocationText;
    public final RelativeLayout noOfStopsLayout;
    public final TextView noOfStopsText;
    public final TextView noOfStopsValueText;
    /**
     * Filled from the txtvwRupeeIcon argument. The subclass passes the layout root here, so this
     * CoordinatorLayout is the bottom sheet's top view.
     */
    public final CoordinatorLayout rootLayout;
    /**
     * Filled from the nsv argument.
     */
    public final NestedScrollView scrollView;
    public final RecyclerView customerMoveStatusList;
    public final RecyclerView routeDetailsList;
    public final TextView routeDetailsText;
    public final RelativeLayout timeLayout;
    public final TextView timeText;
    public final TextView timeValueText;
    public final TextView titleText;
    public final RelativeLayout topBar;
    /**
     * Filled from the userText argument and typed as plain View.
     */
    public final View topBarView;
    public final RelativeLayout vehicleLayout;
    public final TextView vehicleText;
    public final TextView vehicleValueText;
    public final TextView walkTimeDestText;
    public final TextView walkTimeText;
    /**
     * Purely positional: the subclass passes 46 views in this exact order. Many neighbouring
     * parameters share a type, such as the run of TextViews from tvAddressDrop to tvdateValue.
     * Swapping two of them still compiles but binds the wrong view to a field. tvdateValue comes
     * last, after tvWalkTimeDest, even though its field sits with the other date fields.
     */
    protected FragmentRouteStopsDetailBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btCloseRouteStopsDetail, ImageView backIcon, ImageView icDestinationGps,
        ImageView icInitialGps, View layoutDots, View layoutDots2, LinearLayout llCancelRide,
        LinearLayout llInfoStatus, NestedScrollView nsv, RelativeLayout relativeLayoutDestinationSearchBar,
        RelativeLayout relativeLayoutInitialSearchBar, RelativeLayout rlAmount, RelativeLayout rlDate,
        RelativeLayout rlDriverId, RelativeLayout rlMain, RelativeLayout rlNoOfStops,
        RelativeLayout rlOrderDescription, RelativeLayout rlTime, RelativeLayout rlVehicleNo,
        RecyclerView rvCustomerMoveStatus, RecyclerView rvRouteDetails,
        TextView textViewDestinationSearch, TextView textViewDropLocation, TextView textViewInitialSearch,
        TextView textViewPickupLocation, TextView textViewTitle, RelativeLayout topBar,
        CoordinatorLayout txtvwRupeeIcon, View userText, TextView tvAddressDrop, TextView tvAddressPickup,
        TextView tvAmount, TextView tvAmountValue, TextView tvDate, TextView tvDriverId, TextView tvDriverIdValue,
        TextView tvNoOfStops, TextView tvNoOfStopsValue, TextView tvRouteDetails,
        TextView tvTime, TextView tvTimeValue, TextView tvVehicle, TextView tvVehicleValue,
        TextView tvWalkTime, TextView tvWalkTimeDest, TextView tvdateValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btCloseRouteStopsDetail = btCloseRouteStopsDetail;
        // backIcon keeps its parameter name, and the subclass fills it from the imageViewBack id.
        this.backIcon = backIcon;
        this.amountLayout = rlAmount;
        this.amountText = tvAmount;
        this.amountValueText = tvAmountValue;
        this.dateLayout = rlDate;
        this.dateText = tvDate;
        // Receives the last constructor argument, not one near the other date parameters.
        this.dateValueText = tvdateValue;
        this.destinationGpsIcon = icDestinationGps;
        this.destinationSearchBar = relativeLayoutDestinationSearchBar;
        this.destinationSearchText = textViewDestinationSearch;
        this.driverIdLayout = rlDriverId;
        this.driverIdText = tvDriverId;
        this.driverIdValueText = tvDriverIdValue;
        this.dotsView1 = layoutDots;
        this.dotsView2 = layoutDots2;
        this.dropLocationText = textViewDropLocation;
        this.cancelRideLayout = llCancelRide;
        this.initialGpsIcon = icInitialGps;
        this.initialSearchBar = relativeLayoutInitialSearchBar;
        this.initialSearchText = textViewInitialSearch;
        this.infoStatusLayout = llInfoStatus;
        this.mainLayout = rlMain;
        this.headerLayout = rlOrderDescription;
        this.addressDropText = tvAddressDrop;
        this.addressPickupText = tvAddressPickup;
        this.pickupLocationText = textViewPickupLocation;
        this.noOfStopsLayout = rlNoOfStops;
        this.noOfStopsText = tvNoOfStops;
        this.noOfStopsValueText = tvNoOfStopsValue;
        this.rootLayout = txtvwRupeeIcon;
        this.scrollView = nsv;
        this.customerMoveStatusList = rvCustomerMoveStatus;
        this.routeDetailsList = rvRouteDetails;
        this.routeDetailsText = tvRouteDetails;
        this.timeLayout = rlTime;
        this.timeText = tvTime;
        this.timeValueText = tvTimeValue;
        this.titleText = textViewTitle;
        this.topBar = topBar;
        this.topBarView = userText;
        this.vehicleLayout = rlVehicleNo;
        this.vehicleText = tvVehicle;
        this.vehicleValueText = tvVehicleValue;
        this.walkTimeDestText = tvWalkTimeDest;
        this.walkTimeText = tvWalkTime;
    }
}
