/*
 * Maps the app's layout resource IDs and root-view tags to the binding classes that wrap those
 * layouts, for the androidx data-binding runtime. A static SparseIntArray turns each layout
 * resource ID into a small internal number from 1 to 109. The single-view getDataBinder switches
 * on that number, checks the root view's tag against the one string expected for that layout, and
 * constructs the matching BindingImpl. getLayoutId runs the reverse path, from a tag string back
 * to a resource ID, through a HashMap built on first use. convertBrIdToString and
 * collectDependencies answer the runtime's other questions: the name of a variable ID, and which
 * other mappers to consult.
 */
package product.clicklabs.jugnoo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.databinding.ActivityCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ActivityHistoryBindingImpl;
import product.clicklabs.jugnoo.databinding.ActivityPaymentSuccessfulBindingImpl;
import product.clicklabs.jugnoo.databinding.ActivityPendingRidesBindingImpl;
import product.clicklabs.jugnoo.databinding.ActivityUpcomingRidesBindingImpl;
import product.clicklabs.jugnoo.databinding.AddNewVehicleBindingImpl;
import product.clicklabs.jugnoo.databinding.BottomsheetChooserRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.BottomsheetFareSummaryCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.BottomsheetHomeCarrentalBindingImpl;
import product.clicklabs.jugnoo.databinding.BottomsheetRentalFullDescriptionBindingImpl;
import product.clicklabs.jugnoo.databinding.BottomsheetVehicleRadiusBindingImpl;
import product.clicklabs.jugnoo.databinding.CarDetailsBindingImpl;
import product.clicklabs.jugnoo.databinding.CarsListBindingImpl;
import product.clicklabs.jugnoo.databinding.ChecklistCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.DashboardDetailsBindingImpl;
import product.clicklabs.jugnoo.databinding.DialogEmergencyCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.DialogFeedbackCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.DialogPartialRefundRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.DialogRaiseDisputeRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.EndTripRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.FiltersCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.FragmentGuestChatBindingImpl;
import product.clicklabs.jugnoo.databinding.FragmentHostHippoChatBindingImpl;
import product.clicklabs.jugnoo.databinding.FragmentPendingRidesBindingImpl;
import product.clicklabs.jugnoo.databinding.FragmentReferralLeaderboardItemDetailBindingImpl;
import product.clicklabs.jugnoo.databinding.FragmentRouteStopsDetailBindingImpl;
import product.clicklabs.jugnoo.databinding.FragmentRouteStopsDetailBottomSheetBindingImpl;
import product.clicklabs.jugnoo.databinding.FragmentShuttleRideSummaryBindingImpl;
import product.clicklabs.jugnoo.databinding.HistoryCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.HomeCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemAddMoreCarrentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemCarImageBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemCarImageCarouselBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemCarsListBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemChecklistCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemDeliveryDaysBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemDeliveryHotspotBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemDocumentGroupBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemDocumentItemBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemDoorsBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemDropdownFieldBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemFeedbackCarrentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemFilterGroupCarrentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemFilterItemCarrentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemFixedBookingBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemHistoryCarRentalBigBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemHistoryCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemHistoryHostRentalBigBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemHistoryHostRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemHistoryOfferingsBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemMyVehiclesBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemPartialRefundHostRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemPartialRefundRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemProfileRentalMenuGroupBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemProfileRentalMenuItemBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalAddonBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalDeliveryLocationBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalDiscountBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalEmergencyBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalExtraFeatureBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalRequestBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalRequestHostBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalStartRideRulesBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemRentalVehicleFeatureBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemScheduleRideBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemShuttleUpcomingRidesBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemSpinnerCarrentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemVehicleAvailabilityBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemVehicleDetailsBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemVehicleFeaturesRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ItemViewMediaBindingImpl;
import product.clicklabs.jugnoo.databinding.LayoutScheduleRideBannerBindingImpl;
import product.clicklabs.jugnoo.databinding.LayoutTopBarNewBindingImpl;
import product.clicklabs.jugnoo.databinding.ListItemPendingRideBindingImpl;
import product.clicklabs.jugnoo.databinding.ListItemShowMoreCarrentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ListItemShuttleRideNewBindingImpl;
import product.clicklabs.jugnoo.databinding.ListItemUpcomingRideBindingImpl;
import product.clicklabs.jugnoo.databinding.ListItemUpcomingRideShuttleBindingImpl;
import product.clicklabs.jugnoo.databinding.MyVehicleDetailsBindingImpl;
import product.clicklabs.jugnoo.databinding.MyVehiclesBindingImpl;
import product.clicklabs.jugnoo.databinding.NewVehicleRequestStatusBindingImpl;
import product.clicklabs.jugnoo.databinding.OngoingTripRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.ProfileCarRentalBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalAdditionalInformationBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalBookingDetailsBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalBookingDetailsHostBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalCalendarBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalDeliveryHotspotsBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalHistoryDetailsBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalHistoryDetailsHostBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalHistoryHostBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalPriceDiscountBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalRequestBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalRequestHostBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalRequestStatusBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalStartRideBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleAvailabilityBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleConditionBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleDescriptionBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleDistanceBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleExtraFeaturesBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleFeaturesBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleInstructionsBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleLocationBindingImpl;
import product.clicklabs.jugnoo.databinding.RentalVehicleRadiusBindingImpl;
import product.clicklabs.jugnoo.databinding.TripHostBindingImpl;
import product.clicklabs.jugnoo.databinding.UploadVehicleImageBindingImpl;
import product.clicklabs.jugnoo.databinding.ViewMediaBindingImpl;
import product.clicklabs.jugnoo.databinding.ViewStubCarDetailsBindingImpl;
import product.clicklabs.jugnoo.white.R;

/**
 * Subclass of the androidx DataBinderMapper. Every method overrides that contract, and the class
 * has no instance fields, so all instances behave the same and share the static tables. A layout
 * is handled here only if it appears in four places that agree: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Leaving out one of them makes that layout either return null or throw when
 * its binding is requested.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats only values above 0 as known layouts. The numbers are consecutive and
   * follow the alphabetical order of the layout names. They are private to this class, so they can
   * be renumbered as long as the lookup puts and the switch cases change together.
   */
  private static final int LAYOUT_ACTIVITYCARRENTAL = 1;

  private static final int LAYOUT_ACTIVITYHISTORY = 2;

  private static final int LAYOUT_ACTIVITYPAYMENTSUCCESSFUL = 3;

  private static final int LAYOUT_ACTIVITYPENDINGRIDES = 4;

  private static final int LAYOUT_ACTIVITYUPCOMINGRIDES = 5;

  private static final int LAYOUT_ADDNEWVEHICLE = 6;

  private static final int LAYOUT_BOTTOMSHEETCHOOSERRENTAL = 7;

  private static final int LAYOUT_BOTTOMSHEETFARESUMMARYCARRENTAL = 8;

  private static final int LAYOUT_BOTTOMSHEETHOMECARRENTAL = 9;

  private static final int LAYOUT_BOTTOMSHEETRENTALFULLDESCRIPTION = 10;

  private static final int LAYOUT_BOTTOMSHEETVEHICLERADIUS = 11;

  private static final int LAYOUT_CARDETAILS = 12;

  private static final int LAYOUT_CARSLIST = 13;

  private static final int LAYOUT_CHECKLISTCARRENTAL = 14;

  private static final int LAYOUT_DASHBOARDDETAILS = 15;

  private static final int LAYOUT_DIALOGEMERGENCYCARRENTAL = 16;

  private static final int LAYOUT_DIALOGFEEDBACKCARRENTAL = 17;

  private static final int LAYOUT_DIALOGPARTIALREFUNDRENTAL = 18;

  private static final int LAYOUT_DIALOGRAISEDISPUTERENTAL = 19;

  private static final int LAYOUT_ENDTRIPRENTAL = 20;

  private static final int LAYOUT_FILTERSCARRENTAL = 21;

  private static final int LAYOUT_FRAGMENTGUESTCHAT = 22;

  private static final int LAYOUT_FRAGMENTHOSTHIPPOCHAT = 23;

  private static final int LAYOUT_FRAGMENTPENDINGRIDES = 24;

  private static final int LAYOUT_FRAGMENTREFERRALLEADERBOARDITEMDETAIL = 25;

  private static final int LAYOUT_FRAGMENTROUTESTOPSDETAIL = 26;

  private static final int LAYOUT_FRAGMENTROUTESTOPSDETAILBOTTOMSHEET = 27;

  private static final int LAYOUT_FRAGMENTSHUTTLERIDESUMMARY = 28;

  private static final int LAYOUT_HISTORYCARRENTAL = 29;

  private static final int LAYOUT_HOMECARRENTAL = 30;

  private static final int LAYOUT_ITEMADDMORECARRENTAL = 31;

  private static final int LAYOUT_ITEMCARIMAGE = 32;

  private static final int LAYOUT_ITEMCARIMAGECAROUSEL = 33;

  private static final int LAYOUT_ITEMCARSLIST = 34;

  private static final int LAYOUT_ITEMCHECKLISTCARRENTAL = 35;

  private static final int LAYOUT_ITEMDELIVERYDAYS = 36;

  private static final int LAYOUT_ITEMDELIVERYHOTSPOT = 37;

  private static final int LAYOUT_ITEMDOCUMENTGROUP = 38;

  private static final int LAYOUT_ITEMDOCUMENTITEM = 39;

  private static final int LAYOUT_ITEMDOORS = 40;

  private static final int LAYOUT_ITEMDROPDOWNFIELD = 41;

  private static final int LAYOUT_ITEMFEEDBACKCARRENTAL = 42;

  private static final int LAYOUT_ITEMFILTERGROUPCARRENTAL = 43;

  private static final int LAYOUT_ITEMFILTERITEMCARRENTAL = 44;

  private static final int LAYOUT_ITEMFIXEDBOOKING = 45;

  /**
   * Numbers 46 and 47 belong to two layouts whose names differ only by a "_big" suffix. Each has
   * its own number, its own case and its own binding class, so one can never be built in place of
   * the other, even though their tags share a prefix.
   */
  private static final int LAYOUT_ITEMHISTORYCARRENTAL = 46;

  private static final int LAYOUT_ITEMHISTORYCARRENTALBIG = 47;

  private static final int LAYOUT_ITEMHISTORYHOSTRENTAL = 48;

  private static final int LAYOUT_ITEMHISTORYHOSTRENTALBIG = 49;

  private static final int LAYOUT_ITEMHISTORYOFFERINGS = 50;

  private static final int LAYOUT_ITEMMYVEHICLES = 51;

  private static final int LAYOUT_ITEMPARTIALREFUNDHOSTRENTAL = 52;

  private static final int LAYOUT_ITEMPARTIALREFUNDRENTAL = 53;

  private static final int LAYOUT_ITEMPROFILERENTALMENUGROUP = 54;

  private static final int LAYOUT_ITEMPROFILERENTALMENUITEM = 55;

  private static final int LAYOUT_ITEMRENTALADDON = 56;

  private static final int LAYOUT_ITEMRENTALDELIVERYLOCATION = 57;

  private static final int LAYOUT_ITEMRENTALDISCOUNT = 58;

  private static final int LAYOUT_ITEMRENTALEMERGENCY = 59;

  private static final int LAYOUT_ITEMRENTALEXTRAFEATURE = 60;

  private static final int LAYOUT_ITEMRENTALREQUEST = 61;

  private static final int LAYOUT_ITEMRENTALREQUESTHOST = 62;

  private static final int LAYOUT_ITEMRENTALSTARTRIDERULES = 63;

  private static final int LAYOUT_ITEMRENTALVEHICLEFEATURE = 64;

  private static final int LAYOUT_ITEMSCHEDULERIDE = 65;

  private static final int LAYOUT_ITEMSHUTTLEUPCOMINGRIDES = 66;

  private static final int LAYOUT_ITEMSPINNERCARRENTAL = 67;

  private static final int LAYOUT_ITEMVEHICLEAVAILABILITY = 68;

  private static final int LAYOUT_ITEMVEHICLEDETAILS = 69;

  private static final int LAYOUT_ITEMVEHICLEFEATURESRENTAL = 70;

  private static final int LAYOUT_ITEMVIEWMEDIA = 71;

  /**
   * Each constant name is the layout name in upper case with the underscores removed, so this
   * layout's own "layout_" prefix shows up as the doubled LAYOUTLAYOUT.
   */
  private static final int LAYOUT_LAYOUTSCHEDULERIDEBANNER = 72;

  private static final int LAYOUT_LAYOUTTOPBARNEW = 73;

  private static final int LAYOUT_LISTITEMPENDINGRIDE = 74;

  private static final int LAYOUT_LISTITEMSHOWMORECARRENTAL = 75;

  private static final int LAYOUT_LISTITEMSHUTTLERIDENEW = 76;

  private static final int LAYOUT_LISTITEMUPCOMINGRIDE = 77;

  private static final int LAYOUT_LISTITEMUPCOMINGRIDESHUTTLE = 78;

  private static final int LAYOUT_MYVEHICLEDETAILS = 79;

  private static final int LAYOUT_MYVEHICLES = 80;

  private static final int LAYOUT_NEWVEHICLEREQUESTSTATUS = 81;

  private static final int LAYOUT_ONGOINGTRIPRENTAL = 82;

  private static final int LAYOUT_PROFILECARRENTAL = 83;

  private static final int LAYOUT_RENTALADDITIONALINFORMATION = 84;

  private static final int LAYOUT_RENTALBOOKINGDETAILS = 85;

  private static final int LAYOUT_RENTALBOOKINGDETAILSHOST = 86;

  private static final int LAYOUT_RENTALCALENDAR = 87;

  private static final int LAYOUT_RENTALDELIVERYHOTSPOTS = 88;

  private static final int LAYOUT_RENTALHISTORYDETAILS = 89;

  private static final int LAYOUT_RENTALHISTORYDETAILSHOST = 90;

  private static final int LAYOUT_RENTALHISTORYHOST = 91;

  private static final int LAYOUT_RENTALPRICEDISCOUNT = 92;

  private static final int LAYOUT_RENTALREQUEST = 93;

  private static final int LAYOUT_RENTALREQUESTHOST = 94;

  private static final int LAYOUT_RENTALREQUESTSTATUS = 95;

  private static final int LAYOUT_RENTALSTARTRIDE = 96;

  private static final int LAYOUT_RENTALVEHICLEAVAILABILITY = 97;

  private static final int LAYOUT_RENTALVEHICLECONDITION = 98;

  private static final int LAYOUT_RENTALVEHICLEDESCRIPTION = 99;

  private static final int LAYOUT_RENTALVEHICLEDISTANCE = 100;

  private static final int LAYOUT_RENTALVEHICLEEXTRAFEATURES = 101;

  private static final int LAYOUT_RENTALVEHICLEFEATURES = 102;

  private static final int LAYOUT_RENTALVEHICLEINSTRUCTIONS = 103;

  private static final int LAYOUT_RENTALVEHICLELOCATION = 104;

  private static final int LAYOUT_RENTALVEHICLERADIUS = 105;

  private static final int LAYOUT_TRIPHOST = 106;

  private static final int LAYOUT_UPLOADVEHICLEIMAGE = 107;

  private static final int LAYOUT_VIEWMEDIA = 108;

  /**
   * The last number, 109, equals the count of registered layouts and the initial capacity passed
   * to both lookup tables. A new layout would take 110, and the two capacities would need raising
   * to match.
   */
  private static final int LAYOUT_VIEWSTUBCARDETAILS = 109;

  /**
   * Sparse map from Android layout resource IDs, which are not small consecutive numbers, to the
   * dense 1..109 numbers above. SparseIntArray keeps its keys sorted, finds them by binary search,
   * and boxes neither key nor value. The capacity 109 covers exactly the entries added in the
   * static block below, so the table does not grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

  static {
    // Runs once, when the class is initialised, before any method can read the table. Each put
    // pairs one resource ID with its internal number. If two puts used the same resource ID, the
    // later would overwrite the earlier; if an ID were left out, getDataBinder would return null
    // for that layout instead of building its binding. For example, after this block
    // get(R.layout.activity_car_rental) yields 1, and get of any unregistered ID yields 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_rental, LAYOUT_ACTIVITYCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_successful, LAYOUT_ACTIVITYPAYMENTSUCCESSFUL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pending_rides, LAYOUT_ACTIVITYPENDINGRIDES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upcoming_rides, LAYOUT_ACTIVITYUPCOMINGRIDES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_vehicle, LAYOUT_ADDNEWVEHICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_chooser_rental, LAYOUT_BOTTOMSHEETCHOOSERRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_fare_summary_car_rental, LAYOUT_BOTTOMSHEETFARESUMMARYCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_home_carrental, LAYOUT_BOTTOMSHEETHOMECARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_rental_full_description, LAYOUT_BOTTOMSHEETRENTALFULLDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottomsheet_vehicle_radius, LAYOUT_BOTTOMSHEETVEHICLERADIUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_details, LAYOUT_CARDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cars_list, LAYOUT_CARSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checklist_car_rental, LAYOUT_CHECKLISTCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_details, LAYOUT_DASHBOARDDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_emergency_car_rental, LAYOUT_DIALOGEMERGENCYCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_feedback_car_rental, LAYOUT_DIALOGFEEDBACKCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_partial_refund_rental, LAYOUT_DIALOGPARTIALREFUNDRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_raise_dispute_rental, LAYOUT_DIALOGRAISEDISPUTERENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.end_trip_rental, LAYOUT_ENDTRIPRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filters_car_rental, LAYOUT_FILTERSCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_chat, LAYOUT_FRAGMENTGUESTCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_host_hippo_chat, LAYOUT_FRAGMENTHOSTHIPPOCHAT);
        // fragment_pending_rides (24), activity_pending_rides (4) and list_item_pending_ride (74)
        // are three different resource IDs mapped to three different numbers. The layout ID passed
        // in therefore chooses the case, and similar names play no part.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pending_rides, LAYOUT_FRAGMENTPENDINGRIDES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_leaderboard_item_detail, LAYOUT_FRAGMENTREFERRALLEADERBOARDITEMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_stops_detail, LAYOUT_FRAGMENTROUTESTOPSDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_stops_detail_bottom_sheet, LAYOUT_FRAGMENTROUTESTOPSDETAILBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shuttle_ride_summary, LAYOUT_FRAGMENTSHUTTLERIDESUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_car_rental, LAYOUT_HISTORYCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_car_rental, LAYOUT_HOMECARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_more_carrental, LAYOUT_ITEMADDMORECARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_image, LAYOUT_ITEMCARIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_image_carousel, LAYOUT_ITEMCARIMAGECAROUSEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cars_list, LAYOUT_ITEMCARSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checklist_car_rental, LAYOUT_ITEMCHECKLISTCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery_days, LAYOUT_ITEMDELIVERYDAYS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delivery_hotspot, LAYOUT_ITEMDELIVERYHOTSPOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_group, LAYOUT_ITEMDOCUMENTGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_item, LAYOUT_ITEMDOCUMENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doors, LAYOUT_ITEMDOORS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dropdown_field, LAYOUT_ITEMDROPDOWNFIELD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feedback_carrental, LAYOUT_ITEMFEEDBACKCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_group_carrental, LAYOUT_ITEMFILTERGROUPCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_item_carrental, LAYOUT_ITEMFILTERITEMCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fixed_booking, LAYOUT_ITEMFIXEDBOOKING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_car_rental, LAYOUT_ITEMHISTORYCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_car_rental_big, LAYOUT_ITEMHISTORYCARRENTALBIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_host_rental, LAYOUT_ITEMHISTORYHOSTRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_host_rental_big, LAYOUT_ITEMHISTORYHOSTRENTALBIG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_offerings, LAYOUT_ITEMHISTORYOFFERINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_vehicles, LAYOUT_ITEMMYVEHICLES);
        // Entries need not be added in key order, because SparseIntArray keeps its keys sorted as
        // they are inserted. Insertion order affects only how much the arrays shift during
        // filling, never the result of a lookup.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partial_refund_host_rental, LAYOUT_ITEMPARTIALREFUNDHOSTRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_partial_refund_rental, LAYOUT_ITEMPARTIALREFUNDRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_rental_menu_group, LAYOUT_ITEMPROFILERENTALMENUGROUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_rental_menu_item, LAYOUT_ITEMPROFILERENTALMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_addon, LAYOUT_ITEMRENTALADDON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_delivery_location, LAYOUT_ITEMRENTALDELIVERYLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_discount, LAYOUT_ITEMRENTALDISCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_emergency, LAYOUT_ITEMRENTALEMERGENCY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_extra_feature, LAYOUT_ITEMRENTALEXTRAFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_request, LAYOUT_ITEMRENTALREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_request_host, LAYOUT_ITEMRENTALREQUESTHOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_start_ride_rules, LAYOUT_ITEMRENTALSTARTRIDERULES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rental_vehicle_feature, LAYOUT_ITEMRENTALVEHICLEFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_schedule_ride, LAYOUT_ITEMSCHEDULERIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shuttle_upcoming_rides, LAYOUT_ITEMSHUTTLEUPCOMINGRIDES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_spinner_carrental, LAYOUT_ITEMSPINNERCARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_availability, LAYOUT_ITEMVEHICLEAVAILABILITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_details, LAYOUT_ITEMVEHICLEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_features_rental, LAYOUT_ITEMVEHICLEFEATURESRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_media, LAYOUT_ITEMVIEWMEDIA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_schedule_ride_banner, LAYOUT_LAYOUTSCHEDULERIDEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top_bar_new, LAYOUT_LAYOUTTOPBARNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_pending_ride, LAYOUT_LISTITEMPENDINGRIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_show_more_carrental, LAYOUT_LISTITEMSHOWMORECARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_shuttle_ride_new, LAYOUT_LISTITEMSHUTTLERIDENEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_upcoming_ride, LAYOUT_LISTITEMUPCOMINGRIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_upcoming_ride_shuttle, LAYOUT_LISTITEMUPCOMINGRIDESHUTTLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_vehicle_details, LAYOUT_MYVEHICLEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_vehicles, LAYOUT_MYVEHICLES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_vehicle_request_status, LAYOUT_NEWVEHICLEREQUESTSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ongoing_trip_rental, LAYOUT_ONGOINGTRIPRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_car_rental, LAYOUT_PROFILECARRENTAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_additional_information, LAYOUT_RENTALADDITIONALINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_booking_details, LAYOUT_RENTALBOOKINGDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_booking_details_host, LAYOUT_RENTALBOOKINGDETAILSHOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_calendar, LAYOUT_RENTALCALENDAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_delivery_hotspots, LAYOUT_RENTALDELIVERYHOTSPOTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_history_details, LAYOUT_RENTALHISTORYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_history_details_host, LAYOUT_RENTALHISTORYDETAILSHOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_history_host, LAYOUT_RENTALHISTORYHOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_price_discount, LAYOUT_RENTALPRICEDISCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_request, LAYOUT_RENTALREQUEST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_request_host, LAYOUT_RENTALREQUESTHOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_request_status, LAYOUT_RENTALREQUESTSTATUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_start_ride, LAYOUT_RENTALSTARTRIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_availability, LAYOUT_RENTALVEHICLEAVAILABILITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_condition, LAYOUT_RENTALVEHICLECONDITION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_description, LAYOUT_RENTALVEHICLEDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_distance, LAYOUT_RENTALVEHICLEDISTANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_extra_features, LAYOUT_RENTALVEHICLEEXTRAFEATURES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_features, LAYOUT_RENTALVEHICLEFEATURES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_instructions, LAYOUT_RENTALVEHICLEINSTRUCTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_location, LAYOUT_RENTALVEHICLELOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_vehicle_radius, LAYOUT_RENTALVEHICLERADIUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trip_host, LAYOUT_TRIPHOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.upload_vehicle_image, LAYOUT_UPLOADVEHICLEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_media, LAYOUT_VIEWMEDIA);
        // Final entry. The block adds 109 pairs in total, one per LAYOUT_ constant, which matches
        // the table's initial size.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_stub_car_details, LAYOUT_VIEWSTUBCARDETAILS);
  }

  /**
   * Builds the binding for a single inflated layout root. It first maps layoutId to an internal
   * number; an unknown layout falls through to return null, which tells the caller this mapper has
   * no binding for it. For a known layout, the root view must carry a tag equal to the exact
   * string expected for that layout; only then is the BindingImpl constructed from the given
   * component and view. Example: R.layout.item_doors maps to 40, and a root tagged
   * "layout/item_doors_0" yields a new ItemDoorsBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that was never put into the table, including 0, comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This test is the only membership check. It works because every stored value lies between 1
    // and 109 and the table returns 0 for a missing key.
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered here, so views of other
      // layouts are never inspected and never trigger the exceptions below.
      final Object tag = view.getTag();
      // A null tag leaves nothing to compare. There is no fallback: a registered layout whose root
      // has no tag, for example after setTag(null), fails here instead of returning null.
      if (tag == null) {
        // An absent tag throws RuntimeException here, while a tag with the wrong value throws
        // IllegalArgumentException in the cases below. This lets a caller tell the two failures
        // apart.
        throw new RuntimeException("view must have a tag");
      }
      // Every case ends in either a return or a throw, so no case falls through into the next. The
      // table values and the case labels cover the same 109 numbers, so a known layout always
      // leaves through one of the cases. The final return null is reached only when the outer test
      // fails.
      switch (localizedLayoutId) {
        // Case 1. Only the root view's tag is compared; child views are not looked at in this
        // method.
        case  LAYOUT_ACTIVITYCARRENTAL: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String with
          // any extra or missing character, compares false and drops to the throw. The match is
          // exact and case-sensitive, with no prefix or pattern matching.
          if ("layout/activity_car_rental_0".equals(tag)) {
            // The component argument goes to the binding constructor unchanged. This mapper
            // neither inspects nor stores it, and a null component is passed on as null.
            return new ActivityCarRentalBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation, which uses the tag's toString. For example, a view tagged
          // "layout/activity_history_0" passed with R.layout.activity_car_rental produces "The tag
          // for activity_car_rental is invalid. Received: layout/activity_history_0".
          throw new IllegalArgumentException("The tag for activity_car_rental is invalid. Received: " + tag);
        }
        // Layout 2 expects "layout/activity_history_0". The same string is the key
        // InnerLayoutIdLookup maps back to R.layout.activity_history, so getLayoutId and this case
        // agree.
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTSUCCESSFUL: {
          if ("layout/activity_payment_successful_0".equals(tag)) {
            return new ActivityPaymentSuccessfulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_successful is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPENDINGRIDES: {
          if ("layout/activity_pending_rides_0".equals(tag)) {
            return new ActivityPendingRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pending_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPCOMINGRIDES: {
          if ("layout/activity_upcoming_rides_0".equals(tag)) {
            return new ActivityUpcomingRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upcoming_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDNEWVEHICLE: {
          if ("layout/add_new_vehicle_0".equals(tag)) {
            return new AddNewVehicleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_new_vehicle is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCHOOSERRENTAL: {
          if ("layout/bottomsheet_chooser_rental_0".equals(tag)) {
            return new BottomsheetChooserRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_chooser_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFARESUMMARYCARRENTAL: {
          if ("layout/bottomsheet_fare_summary_car_rental_0".equals(tag)) {
            return new BottomsheetFareSummaryCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_fare_summary_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETHOMECARRENTAL: {
          if ("layout/bottomsheet_home_carrental_0".equals(tag)) {
            return new BottomsheetHomeCarrentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_home_carrental is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETRENTALFULLDESCRIPTION: {
          if ("layout/bottomsheet_rental_full_description_0".equals(tag)) {
            return new BottomsheetRentalFullDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_rental_full_description is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETVEHICLERADIUS: {
          if ("layout/bottomsheet_vehicle_radius_0".equals(tag)) {
            return new BottomsheetVehicleRadiusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_vehicle_radius is invalid. Received: " + tag);
        }
        // Case 12 accepts only "layout/car_details_0". A root tagged
        // "layout/view_stub_car_details_0" ends with the same text but fails equals, so it throws
        // here instead of building CarDetailsBindingImpl.
        case  LAYOUT_CARDETAILS: {
          if ("layout/car_details_0".equals(tag)) {
            return new CarDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_details is invalid. Received: " + tag);
        }
        // Case 13 accepts "layout/cars_list_0" but not "layout/item_cars_list_0". Whole-string
        // equality rejects the item layout's tag even though both end in "cars_list_0".
        case  LAYOUT_CARSLIST: {
          if ("layout/cars_list_0".equals(tag)) {
            return new CarsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cars_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKLISTCARRENTAL: {
          if ("layout/checklist_car_rental_0".equals(tag)) {
            return new ChecklistCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for checklist_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDDETAILS: {
          if ("layout/dashboard_details_0".equals(tag)) {
            return new DashboardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_details is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMERGENCYCARRENTAL: {
          if ("layout/dialog_emergency_car_rental_0".equals(tag)) {
            return new DialogEmergencyCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_emergency_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFEEDBACKCARRENTAL: {
          if ("layout/dialog_feedback_car_rental_0".equals(tag)) {
            return new DialogFeedbackCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPARTIALREFUNDRENTAL: {
          if ("layout/dialog_partial_refund_rental_0".equals(tag)) {
            return new DialogPartialRefundRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_partial_refund_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRAISEDISPUTERENTAL: {
          if ("layout/dialog_raise_dispute_rental_0".equals(tag)) {
            return new DialogRaiseDisputeRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_raise_dispute_rental is invalid. Received: " + tag);
        }
        // Layout 20. A root tagged for any other layout, for example
        // "layout/ongoing_trip_rental_0", gets IllegalArgumentException naming end_trip_rental
        // together with the tag received.
        case  LAYOUT_ENDTRIPRENTAL: {
          if ("layout/end_trip_rental_0".equals(tag)) {
            return new EndTripRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for end_trip_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_FILTERSCARRENTAL: {
          if ("layout/filters_car_rental_0".equals(tag)) {
            return new FiltersCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for filters_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUESTCHAT: {
          if ("layout/fragment_guest_chat_0".equals(tag)) {
            return new FragmentGuestChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guest_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOSTHIPPOCHAT: {
          if ("layout/fragment_host_hippo_chat_0".equals(tag)) {
            return new FragmentHostHippoChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_host_hippo_chat is invalid. Received: " + tag);
        }
        // Case 24 accepts only the fragment_ form. "layout/activity_pending_rides_0" fails here
        // even though the rest of the name matches, and the fragment tag fails case 4 in the same
        // way.
        case  LAYOUT_FRAGMENTPENDINGRIDES: {
          if ("layout/fragment_pending_rides_0".equals(tag)) {
            return new FragmentPendingRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pending_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALLEADERBOARDITEMDETAIL: {
          if ("layout/fragment_referral_leaderboard_item_detail_0".equals(tag)) {
            return new FragmentReferralLeaderboardItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_leaderboard_item_detail is invalid. Received: " + tag);
        }
        // A root tagged "layout/fragment_route_stops_detail_bottom_sheet_0" starts with the same
        // text as this case's expected tag. Because equals compares whole strings, it does not
        // match here; only case 27 builds its binding.
        case  LAYOUT_FRAGMENTROUTESTOPSDETAIL: {
          if ("layout/fragment_route_stops_detail_0".equals(tag)) {
            return new FragmentRouteStopsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_stops_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTESTOPSDETAILBOTTOMSHEET: {
          if ("layout/fragment_route_stops_detail_bottom_sheet_0".equals(tag)) {
            return new FragmentRouteStopsDetailBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_stops_detail_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHUTTLERIDESUMMARY: {
          if ("layout/fragment_shuttle_ride_summary_0".equals(tag)) {
            return new FragmentShuttleRideSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shuttle_ride_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYCARRENTAL: {
          if ("layout/history_car_rental_0".equals(tag)) {
            return new HistoryCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECARRENTAL: {
          if ("layout/home_car_rental_0".equals(tag)) {
            return new HomeCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDMORECARRENTAL: {
          if ("layout/item_add_more_carrental_0".equals(tag)) {
            return new ItemAddMoreCarrentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_more_carrental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARIMAGE: {
          if ("layout/item_car_image_0".equals(tag)) {
            return new ItemCarImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCARIMAGECAROUSEL: {
          if ("layout/item_car_image_carousel_0".equals(tag)) {
            return new ItemCarImageCarouselBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_car_image_carousel is invalid. Received: " + tag);
        }
        // Case 34 is the item form of cars_list. Its tag "layout/item_cars_list_0" is listed
        // separately in InnerLayoutIdLookup, so each tag resolves back to its own resource ID.
        case  LAYOUT_ITEMCARSLIST: {
          if ("layout/item_cars_list_0".equals(tag)) {
            return new ItemCarsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cars_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHECKLISTCARRENTAL: {
          if ("layout/item_checklist_car_rental_0".equals(tag)) {
            return new ItemChecklistCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_checklist_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELIVERYDAYS: {
          if ("layout/item_delivery_days_0".equals(tag)) {
            return new ItemDeliveryDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery_days is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDELIVERYHOTSPOT: {
          if ("layout/item_delivery_hotspot_0".equals(tag)) {
            return new ItemDeliveryHotspotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_delivery_hotspot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTGROUP: {
          if ("layout/item_document_group_0".equals(tag)) {
            return new ItemDocumentGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOCUMENTITEM: {
          if ("layout/item_document_item_0".equals(tag)) {
            return new ItemDocumentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_document_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOORS: {
          if ("layout/item_doors_0".equals(tag)) {
            return new ItemDoorsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_doors is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDROPDOWNFIELD: {
          if ("layout/item_dropdown_field_0".equals(tag)) {
            return new ItemDropdownFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dropdown_field is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDBACKCARRENTAL: {
          if ("layout/item_feedback_carrental_0".equals(tag)) {
            return new ItemFeedbackCarrentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feedback_carrental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERGROUPCARRENTAL: {
          if ("layout/item_filter_group_carrental_0".equals(tag)) {
            return new ItemFilterGroupCarrentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_group_carrental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTERITEMCARRENTAL: {
          if ("layout/item_filter_item_carrental_0".equals(tag)) {
            return new ItemFilterItemCarrentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter_item_carrental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFIXEDBOOKING: {
          if ("layout/item_fixed_booking_0".equals(tag)) {
            return new ItemFixedBookingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fixed_booking is invalid. Received: " + tag);
        }
        // Case 46 matches only the tag without "_big". Passing R.layout.item_history_car_rental
        // with a root tagged "layout/item_history_car_rental_big_0" throws rather than building
        // either binding.
        case  LAYOUT_ITEMHISTORYCARRENTAL: {
          if ("layout/item_history_car_rental_0".equals(tag)) {
            return new ItemHistoryCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_car_rental is invalid. Received: " + tag);
        }
        // Case 47 is the "_big" counterpart. Its tag string is longer, and equals requires every
        // character, so the two history layouts never share a binding.
        case  LAYOUT_ITEMHISTORYCARRENTALBIG: {
          if ("layout/item_history_car_rental_big_0".equals(tag)) {
            return new ItemHistoryCarRentalBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_car_rental_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYHOSTRENTAL: {
          if ("layout/item_history_host_rental_0".equals(tag)) {
            return new ItemHistoryHostRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_host_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYHOSTRENTALBIG: {
          if ("layout/item_history_host_rental_big_0".equals(tag)) {
            return new ItemHistoryHostRentalBigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_host_rental_big is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYOFFERINGS: {
          if ("layout/item_history_offerings_0".equals(tag)) {
            return new ItemHistoryOfferingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_offerings is invalid. Received: " + tag);
        }
        // item_my_vehicles (51), my_vehicles (80) and my_vehicle_details (79) are three cases with
        // three distinct tags. A root tagged "layout/my_vehicles_0" passed with
        // R.layout.item_my_vehicles therefore throws here.
        case  LAYOUT_ITEMMYVEHICLES: {
          if ("layout/item_my_vehicles_0".equals(tag)) {
            return new ItemMyVehiclesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_vehicles is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTIALREFUNDHOSTRENTAL: {
          if ("layout/item_partial_refund_host_rental_0".equals(tag)) {
            return new ItemPartialRefundHostRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partial_refund_host_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPARTIALREFUNDRENTAL: {
          if ("layout/item_partial_refund_rental_0".equals(tag)) {
            return new ItemPartialRefundRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_partial_refund_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILERENTALMENUGROUP: {
          if ("layout/item_profile_rental_menu_group_0".equals(tag)) {
            return new ItemProfileRentalMenuGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_rental_menu_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILERENTALMENUITEM: {
          if ("layout/item_profile_rental_menu_item_0".equals(tag)) {
            return new ItemProfileRentalMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_rental_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALADDON: {
          if ("layout/item_rental_addon_0".equals(tag)) {
            return new ItemRentalAddonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_addon is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALDELIVERYLOCATION: {
          if ("layout/item_rental_delivery_location_0".equals(tag)) {
            return new ItemRentalDeliveryLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_delivery_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALDISCOUNT: {
          if ("layout/item_rental_discount_0".equals(tag)) {
            return new ItemRentalDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALEMERGENCY: {
          if ("layout/item_rental_emergency_0".equals(tag)) {
            return new ItemRentalEmergencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_emergency is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALEXTRAFEATURE: {
          if ("layout/item_rental_extra_feature_0".equals(tag)) {
            return new ItemRentalExtraFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_extra_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALREQUEST: {
          if ("layout/item_rental_request_0".equals(tag)) {
            return new ItemRentalRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALREQUESTHOST: {
          if ("layout/item_rental_request_host_0".equals(tag)) {
            return new ItemRentalRequestHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_request_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALSTARTRIDERULES: {
          if ("layout/item_rental_start_ride_rules_0".equals(tag)) {
            return new ItemRentalStartRideRulesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_start_ride_rules is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTALVEHICLEFEATURE: {
          if ("layout/item_rental_vehicle_feature_0".equals(tag)) {
            return new ItemRentalVehicleFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rental_vehicle_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHEDULERIDE: {
          if ("layout/item_schedule_ride_0".equals(tag)) {
            return new ItemScheduleRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_schedule_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHUTTLEUPCOMINGRIDES: {
          if ("layout/item_shuttle_upcoming_rides_0".equals(tag)) {
            return new ItemShuttleUpcomingRidesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shuttle_upcoming_rides is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSPINNERCARRENTAL: {
          if ("layout/item_spinner_carrental_0".equals(tag)) {
            return new ItemSpinnerCarrentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_spinner_carrental is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEAVAILABILITY: {
          if ("layout/item_vehicle_availability_0".equals(tag)) {
            return new ItemVehicleAvailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_availability is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEDETAILS: {
          if ("layout/item_vehicle_details_0".equals(tag)) {
            return new ItemVehicleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVEHICLEFEATURESRENTAL: {
          if ("layout/item_vehicle_features_rental_0".equals(tag)) {
            return new ItemVehicleFeaturesRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vehicle_features_rental is invalid. Received: " + tag);
        }
        // Case 71 expects "layout/item_view_media_0". The plain "layout/view_media_0" belongs to
        // case 108 and is rejected here.
        case  LAYOUT_ITEMVIEWMEDIA: {
          if ("layout/item_view_media_0".equals(tag)) {
            return new ItemViewMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_media is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSCHEDULERIDEBANNER: {
          if ("layout/layout_schedule_ride_banner_0".equals(tag)) {
            return new LayoutScheduleRideBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_schedule_ride_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOPBARNEW: {
          if ("layout/layout_top_bar_new_0".equals(tag)) {
            return new LayoutTopBarNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_bar_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPENDINGRIDE: {
          if ("layout/list_item_pending_ride_0".equals(tag)) {
            return new ListItemPendingRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_pending_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHOWMORECARRENTAL: {
          if ("layout/list_item_show_more_carrental_0".equals(tag)) {
            return new ListItemShowMoreCarrentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_show_more_carrental is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHUTTLERIDENEW: {
          if ("layout/list_item_shuttle_ride_new_0".equals(tag)) {
            return new ListItemShuttleRideNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_shuttle_ride_new is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUPCOMINGRIDE: {
          if ("layout/list_item_upcoming_ride_0".equals(tag)) {
            return new ListItemUpcomingRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_upcoming_ride is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMUPCOMINGRIDESHUTTLE: {
          if ("layout/list_item_upcoming_ride_shuttle_0".equals(tag)) {
            return new ListItemUpcomingRideShuttleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_upcoming_ride_shuttle is invalid. Received: " + tag);
        }
        // Layout 79 uses the singular "my_vehicle_details". A tag spelled with "vehicles" would
        // differ by one character and throw.
        case  LAYOUT_MYVEHICLEDETAILS: {
          if ("layout/my_vehicle_details_0".equals(tag)) {
            return new MyVehicleDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_vehicle_details is invalid. Received: " + tag);
        }
        case  LAYOUT_MYVEHICLES: {
          if ("layout/my_vehicles_0".equals(tag)) {
            return new MyVehiclesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_vehicles is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWVEHICLEREQUESTSTATUS: {
          if ("layout/new_vehicle_request_status_0".equals(tag)) {
            return new NewVehicleRequestStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_vehicle_request_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ONGOINGTRIPRENTAL: {
          if ("layout/ongoing_trip_rental_0".equals(tag)) {
            return new OngoingTripRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ongoing_trip_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILECARRENTAL: {
          if ("layout/profile_car_rental_0".equals(tag)) {
            return new ProfileCarRentalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_car_rental is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALADDITIONALINFORMATION: {
          if ("layout/rental_additional_information_0".equals(tag)) {
            return new RentalAdditionalInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_additional_information is invalid. Received: " + tag);
        }
        // Case 85 accepts only the tag without "_host". The host variant is a separate layout with
        // number 86 and its own binding class.
        case  LAYOUT_RENTALBOOKINGDETAILS: {
          if ("layout/rental_booking_details_0".equals(tag)) {
            return new RentalBookingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_booking_details is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALBOOKINGDETAILSHOST: {
          if ("layout/rental_booking_details_host_0".equals(tag)) {
            return new RentalBookingDetailsHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_booking_details_host is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALCALENDAR: {
          if ("layout/rental_calendar_0".equals(tag)) {
            return new RentalCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALDELIVERYHOTSPOTS: {
          if ("layout/rental_delivery_hotspots_0".equals(tag)) {
            return new RentalDeliveryHotspotsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_delivery_hotspots is invalid. Received: " + tag);
        }
        // Same split as the booking details: "layout/rental_history_details_host_0" belongs to
        // case 90. Given R.layout.rental_history_details, it throws here.
        case  LAYOUT_RENTALHISTORYDETAILS: {
          if ("layout/rental_history_details_0".equals(tag)) {
            return new RentalHistoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_history_details is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALHISTORYDETAILSHOST: {
          if ("layout/rental_history_details_host_0".equals(tag)) {
            return new RentalHistoryDetailsHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_history_details_host is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALHISTORYHOST: {
          if ("layout/rental_history_host_0".equals(tag)) {
            return new RentalHistoryHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_history_host is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALPRICEDISCOUNT: {
          if ("layout/rental_price_discount_0".equals(tag)) {
            return new RentalPriceDiscountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_price_discount is invalid. Received: " + tag);
        }
        // rental_request (93), rental_request_host (94) and rental_request_status (95) share a
        // prefix. Exact comparison keeps each tag to its own case: R.layout.rental_request with a
        // root tagged "layout/rental_request_status_0" throws.
        case  LAYOUT_RENTALREQUEST: {
          if ("layout/rental_request_0".equals(tag)) {
            return new RentalRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_request is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALREQUESTHOST: {
          if ("layout/rental_request_host_0".equals(tag)) {
            return new RentalRequestHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_request_host is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALREQUESTSTATUS: {
          if ("layout/rental_request_status_0".equals(tag)) {
            return new RentalRequestStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_request_status is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALSTARTRIDE: {
          if ("layout/rental_start_ride_0".equals(tag)) {
            return new RentalStartRideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_start_ride is invalid. Received: " + tag);
        }
        // Case 97 is rental_vehicle_availability. item_vehicle_availability is a different layout
        // at 68, so their tags and bindings are not interchangeable.
        case  LAYOUT_RENTALVEHICLEAVAILABILITY: {
          if ("layout/rental_vehicle_availability_0".equals(tag)) {
            return new RentalVehicleAvailabilityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_availability is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALVEHICLECONDITION: {
          if ("layout/rental_vehicle_condition_0".equals(tag)) {
            return new RentalVehicleConditionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALVEHICLEDESCRIPTION: {
          if ("layout/rental_vehicle_description_0".equals(tag)) {
            return new RentalVehicleDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_description is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALVEHICLEDISTANCE: {
          if ("layout/rental_vehicle_distance_0".equals(tag)) {
            return new RentalVehicleDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALVEHICLEEXTRAFEATURES: {
          if ("layout/rental_vehicle_extra_features_0".equals(tag)) {
            return new RentalVehicleExtraFeaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_extra_features is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALVEHICLEFEATURES: {
          if ("layout/rental_vehicle_features_0".equals(tag)) {
            return new RentalVehicleFeaturesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_features is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALVEHICLEINSTRUCTIONS: {
          if ("layout/rental_vehicle_instructions_0".equals(tag)) {
            return new RentalVehicleInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALVEHICLELOCATION: {
          if ("layout/rental_vehicle_location_0".equals(tag)) {
            return new RentalVehicleLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_location is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALVEHICLERADIUS: {
          if ("layout/rental_vehicle_radius_0".equals(tag)) {
            return new RentalVehicleRadiusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_vehicle_radius is invalid. Received: " + tag);
        }
        case  LAYOUT_TRIPHOST: {
          if ("layout/trip_host_0".equals(tag)) {
            return new TripHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for trip_host is invalid. Received: " + tag);
        }
        case  LAYOUT_UPLOADVEHICLEIMAGE: {
          if ("layout/upload_vehicle_image_0".equals(tag)) {
            return new UploadVehicleImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upload_vehicle_image is invalid. Received: " + tag);
        }
        // Case 108 expects "layout/view_media_0". The item form belongs to case 71, so each media
        // layout builds only its own binding class.
        case  LAYOUT_VIEWMEDIA: {
          if ("layout/view_media_0".equals(tag)) {
            return new ViewMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_media is invalid. Received: " + tag);
        }
        // Last case, number 109. Its expected tag is "layout/view_stub_car_details_0", and only a
        // root carrying exactly that string yields ViewStubCarDetailsBindingImpl.
        case  LAYOUT_VIEWSTUBCARDETAILS: {
          if ("layout/view_stub_car_details_0".equals(tag)) {
            return new ViewStubCarDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_stub_car_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. The view is left untouched
    // and its tag is never read.
    return null;
  }

  /**
   * Overload for bindings whose root is several views, passed as an array. The switch has no
   * cases, so this path never returns a binding. For a registered layout it checks that the first
   * view has a tag and then returns null; for any other layout it returns null straight away.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; an unregistered layout skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other entries of the array are not read.
      final Object tag = views[0].getTag();
      // This throw comes before the switch, so it applies to every registered layout whose first
      // root view has no tag.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so every value continues to the return below.
      switch (localizedLayoutId) {
      }
    }
    // Null is the result for every input that does not throw.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource ID. Example: "layout/trip_host_0"
   * returns R.layout.trip_host, while an unregistered tag such as "layout/trip_host_1" returns 0,
   * as does null. Passing the result to getDataBinder with a view carrying the same tag builds the
   * matching binding, because both methods use identical strings.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key, so get(null) would also end in 0. The explicit test instead
    // avoids touching InnerLayoutIdLookup at all, so a null tag never causes that map to be built.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup initialises that class, building the 109-entry map
    // once; later calls reuse it. Java runs class initialisation at most once, even when several
    // threads arrive together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check, because unboxing null would throw
    // NullPointerException. 0 stands for not found, since Android never assigns 0 as a resource
    // ID.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable ID back into its name. InnerBrLookup holds one name, "_all", at index 0. So
   * id 0 returns "_all", and any other id, negative or 1 and above, returns null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id yields null instead of
    // ArrayIndexOutOfBoundsException. With a one-element array, the valid range is exactly 0..0.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // The array index doubles as the ID, so each name must sit at the position equal to its
    // numeric ID.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Lists the mappers of other libraries so the runtime can use them alongside this one. Each call
   * creates a new list and new mapper instances. The list order is the order of the adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 3 matches the three adds below, so the list's backing array never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper for the data-binding library's base adapters. It is named in full because its simple
    // name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Fully qualified for the same reason: all three dependencies share this class's simple name,
    // DataBinderMapperImpl.
    result.add(new com.sydedex.DataBinderMapperImpl());
    // Each dependency is built with its no-argument constructor and kept only in the returned
    // list; this class holds no reference to any of them.
    result.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
    // The caller receives the list itself and may change it; nothing here keeps or reuses it.
    return result;
  }

  /**
   * Holder for the variable-name table. Keeping it in its own nested class means the array is
   * built only when convertBrIdToString first reads it, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Holds a single name. A new name must be appended at the index equal to its ID; the bounds
     * check in convertBrIdToString follows automatically through sKeys.length.
     */
    static final String[] sKeys = new String[]{
      "_all"}
    ;
  }

  /**
   * Holder for the tag-to-resource table used by getLayoutId. As a nested class, its static block
   * runs on the first read of sKeys rather than when DataBinderMapperImpl loads, so code that
   * never calls getLayoutId with a non-null tag never builds the map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 109, the number of entries added below. The map is filled once in the
     * static block and only read afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(109);

    static {
      // Each key is the exact tag that the matching case in getDataBinder accepts, and each value
      // is the resource ID registered in INTERNAL_LAYOUT_ID_LOOKUP. R is written in full here but
      // is the same class as the imported R. Example: "layout/activity_car_rental_0" maps to
      // R.layout.activity_car_rental, which INTERNAL_LAYOUT_ID_LOOKUP maps to 1.
      sKeys.put("layout/activity_car_rental_0", product.clicklabs.jugnoo.white.R.layout.activity_car_rental);
      sKeys.put("layout/activity_history_0", product.clicklabs.jugnoo.white.R.layout.activity_history);
      sKeys.put("layout/activity_payment_successful_0", product.clicklabs.jugnoo.white.R.layout.activity_payment_successful);
      sKeys.put("layout/activity_pending_rides_0", product.clicklabs.jugnoo.white.R.layout.activity_pending_rides);
      sKeys.put("layout/activity_upcoming_rides_0", product.clicklabs.jugnoo.white.R.layout.activity_upcoming_rides);
      sKeys.put("layout/add_new_vehicle_0", product.clicklabs.jugnoo.white.R.layout.add_new_vehicle);
      sKeys.put("layout/bottomsheet_chooser_rental_0", product.clicklabs.jugnoo.white.R.layout.bottomsheet_chooser_rental);
      sKeys.put("layout/bottomsheet_fare_summary_car_rental_0", product.clicklabs.jugnoo.white.R.layout.bottomsheet_fare_summary_car_rental);
      sKeys.put("layout/bottomsheet_home_carrental_0", product.clicklabs.jugnoo.white.R.layout.bottomsheet_home_carrental);
      sKeys.put("layout/bottomsheet_rental_full_description_0", product.clicklabs.jugnoo.white.R.layout.bottomsheet_rental_full_description);
      sKeys.put("layout/bottomsheet_vehicle_radius_0", product.clicklabs.jugnoo.white.R.layout.bottomsheet_vehicle_radius);
      sKeys.put("layout/car_details_0", product.clicklabs.jugnoo.white.R.layout.car_details);
      sKeys.put("layout/cars_list_0", product.clicklabs.jugnoo.white.R.layout.cars_list);
      sKeys.put("layout/checklist_car_rental_0", product.clicklabs.jugnoo.white.R.layout.checklist_car_rental);
      sKeys.put("layout/dashboard_details_0", product.clicklabs.jugnoo.white.R.layout.dashboard_details);
      sKeys.put("layout/dialog_emergency_car_rental_0", product.clicklabs.jugnoo.white.R.layout.dialog_emergency_car_rental);
      sKeys.put("layout/dialog_feedback_car_rental_0", product.clicklabs.jugnoo.white.R.layout.dialog_feedback_car_rental);
      sKeys.put("layout/dialog_partial_refund_rental_0", product.clicklabs.jugnoo.white.R.layout.dialog_partial_refund_rental);
      sKeys.put("layout/dialog_raise_dispute_rental_0", product.clicklabs.jugnoo.white.R.layout.dialog_raise_dispute_rental);
      sKeys.put("layout/end_trip_rental_0", product.clicklabs.jugnoo.white.R.layout.end_trip_rental);
      sKeys.put("layout/filters_car_rental_0", product.clicklabs.jugnoo.white.R.layout.filters_car_rental);
      sKeys.put("layout/fragment_guest_chat_0", product.clicklabs.jugnoo.white.R.layout.fragment_guest_chat);
      sKeys.put("layout/fragment_host_hippo_chat_0", product.clicklabs.jugnoo.white.R.layout.fragment_host_hippo_chat);
      sKeys.put("layout/fragment_pending_rides_0", product.clicklabs.jugnoo.white.R.layout.fragment_pending_rides);
      sKeys.put("layout/fragment_referral_leaderboard_item_detail_0", product.clicklabs.jugnoo.white.R.layout.fragment_referral_leaderboard_item_detail);
      sKeys.put("layout/fragment_route_stops_detail_0", product.clicklabs.jugnoo.white.R.layout.fragment_route_stops_detail);
      sKeys.put("layout/fragment_route_stops_detail_bottom_sheet_0", product.clicklabs.jugnoo.white.R.layout.fragment_route_stops_detail_bottom_sheet);
      sKeys.put("layout/fragment_shuttle_ride_summary_0", product.clicklabs.jugnoo.white.R.layout.fragment_shuttle_ride_summary);
      sKeys.put("layout/history_car_rental_0", product.clicklabs.jugnoo.white.R.layout.history_car_rental);
      sKeys.put("layout/home_car_rental_0", product.clicklabs.jugnoo.white.R.layout.home_car_rental);
      sKeys.put("layout/item_add_more_carrental_0", product.clicklabs.jugnoo.white.R.layout.item_add_more_carrental);
      sKeys.put("layout/item_car_image_0", product.clicklabs.jugnoo.white.R.layout.item_car_image);
      sKeys.put("layout/item_car_image_carousel_0", product.clicklabs.jugnoo.white.R.layout.item_car_image_carousel);
      sKeys.put("layout/item_cars_list_0", product.clicklabs.jugnoo.white.R.layout.item_cars_list);
      sKeys.put("layout/item_checklist_car_rental_0", product.clicklabs.jugnoo.white.R.layout.item_checklist_car_rental);
      sKeys.put("layout/item_delivery_days_0", product.clicklabs.jugnoo.white.R.layout.item_delivery_days);
      sKeys.put("layout/item_delivery_hotspot_0", product.clicklabs.jugnoo.white.R.layout.item_delivery_hotspot);
      sKeys.put("layout/item_document_group_0", product.clicklabs.jugnoo.white.R.layout.item_document_group);
      sKeys.put("layout/item_document_item_0", product.clicklabs.jugnoo.white.R.layout.item_document_item);
      sKeys.put("layout/item_doors_0", product.clicklabs.jugnoo.white.R.layout.item_doors);
      sKeys.put("layout/item_dropdown_field_0", product.clicklabs.jugnoo.white.R.layout.item_dropdown_field);
      sKeys.put("layout/item_feedback_carrental_0", product.clicklabs.jugnoo.white.R.layout.item_feedback_carrental);
      sKeys.put("layout/item_filter_group_carrental_0", product.clicklabs.jugnoo.white.R.layout.item_filter_group_carrental);
      sKeys.put("layout/item_filter_item_carrental_0", product.clicklabs.jugnoo.white.R.layout.item_filter_item_carrental);
      sKeys.put("layout/item_fixed_booking_0", product.clicklabs.jugnoo.white.R.layout.item_fixed_booking);
      sKeys.put("layout/item_history_car_rental_0", product.clicklabs.jugnoo.white.R.layout.item_history_car_rental);
      // Keys are whole strings, so "layout/item_history_car_rental_big_0" and
      // "layout/item_history_car_rental_0" are separate entries with separate values, matching
      // cases 47 and 46.
      sKeys.put("layout/item_history_car_rental_big_0", product.clicklabs.jugnoo.white.R.layout.item_history_car_rental_big);
      sKeys.put("layout/item_history_host_rental_0", product.clicklabs.jugnoo.white.R.layout.item_history_host_rental);
      sKeys.put("layout/item_history_host_rental_big_0", product.clicklabs.jugnoo.white.R.layout.item_history_host_rental_big);
      sKeys.put("layout/item_history_offerings_0", product.clicklabs.jugnoo.white.R.layout.item_history_offerings);
      sKeys.put("layout/item_my_vehicles_0", product.clicklabs.jugnoo.white.R.layout.item_my_vehicles);
      sKeys.put("layout/item_partial_refund_host_rental_0", product.clicklabs.jugnoo.white.R.layout.item_partial_refund_host_rental);
      sKeys.put("layout/item_partial_refund_rental_0", product.clicklabs.jugnoo.white.R.layout.item_partial_refund_rental);
      sKeys.put("layout/item_profile_rental_menu_group_0", product.clicklabs.jugnoo.white.R.layout.item_profile_rental_menu_group);
      sKeys.put("layout/item_profile_rental_menu_item_0", product.clicklabs.jugnoo.white.R.layout.item_profile_rental_menu_item);
      sKeys.put("layout/item_rental_addon_0", product.clicklabs.jugnoo.white.R.layout.item_rental_addon);
      sKeys.put("layout/item_rental_delivery_location_0", product.clicklabs.jugnoo.white.R.layout.item_rental_delivery_location);
      sKeys.put("layout/item_rental_discount_0", product.clicklabs.jugnoo.white.R.layout.item_rental_discount);
      sKeys.put("layout/item_rental_emergency_0", product.clicklabs.jugnoo.white.R.layout.item_rental_emergency);
      sKeys.put("layout/item_rental_extra_feature_0", product.clicklabs.jugnoo.white.R.layout.item_rental_extra_feature);
      sKeys.put("layout/item_rental_request_0", product.clicklabs.jugnoo.white.R.layout.item_rental_request);
      sKeys.put("layout/item_rental_request_host_0", product.clicklabs.jugnoo.white.R.layout.item_rental_request_host);
      sKeys.put("layout/item_rental_start_ride_rules_0", product.clicklabs.jugnoo.white.R.layout.item_rental_start_ride_rules);
      sKeys.put("layout/item_rental_vehicle_feature_0", product.clicklabs.jugnoo.white.R.layout.item_rental_vehicle_feature);
      sKeys.put("layout/item_schedule_ride_0", product.clicklabs.jugnoo.white.R.layout.item_schedule_ride);
      sKeys.put("layout/item_shuttle_upcoming_rides_0", product.clicklabs.jugnoo.white.R.layout.item_shuttle_upcoming_rides);
      sKeys.put("layout/item_spinner_carrental_0", product.clicklabs.jugnoo.white.R.layout.item_spinner_carrental);
      sKeys.put("layout/item_vehicle_availability_0", product.clicklabs.jugnoo.white.R.layout.item_vehicle_availability);
      sKeys.put("layout/item_vehicle_details_0", product.clicklabs.jugnoo.white.R.layout.item_vehicle_details);
      sKeys.put("layout/item_vehicle_features_rental_0", product.clicklabs.jugnoo.white.R.layout.item_vehicle_features_rental);
      sKeys.put("layout/item_view_media_0", product.clicklabs.jugnoo.white.R.layout.item_view_media);
      sKeys.put("layout/layout_schedule_ride_banner_0", product.clicklabs.jugnoo.white.R.layout.layout_schedule_ride_banner);
      sKeys.put("layout/layout_top_bar_new_0", product.clicklabs.jugnoo.white.R.layout.layout_top_bar_new);
      sKeys.put("layout/list_item_pending_ride_0", product.clicklabs.jugnoo.white.R.layout.list_item_pending_ride);
      sKeys.put("layout/list_item_show_more_carrental_0", product.clicklabs.jugnoo.white.R.layout.list_item_show_more_carrental);
      sKeys.put("layout/list_item_shuttle_ride_new_0", product.clicklabs.jugnoo.white.R.layout.list_item_shuttle_ride_new);
      sKeys.put("layout/list_item_upcoming_ride_0", product.clicklabs.jugnoo.white.R.layout.list_item_upcoming_ride);
      sKeys.put("layout/list_item_upcoming_ride_shuttle_0", product.clicklabs.jugnoo.white.R.layout.list_item_upcoming_ride_shuttle);
      sKeys.put("layout/my_vehicle_details_0", product.clicklabs.jugnoo.white.R.layout.my_vehicle_details);
      // A repeated key would replace the earlier value rather than add an entry, so each tag
      // string must be unique for its layout to be found.
      sKeys.put("layout/my_vehicles_0", product.clicklabs.jugnoo.white.R.layout.my_vehicles);
      sKeys.put("layout/new_vehicle_request_status_0", product.clicklabs.jugnoo.white.R.layout.new_vehicle_request_status);
      sKeys.put("layout/ongoing_trip_rental_0", product.clicklabs.jugnoo.white.R.layout.ongoing_trip_rental);
      sKeys.put("layout/profile_car_rental_0", product.clicklabs.jugnoo.white.R.layout.profile_car_rental);
      sKeys.put("layout/rental_additional_information_0", product.clicklabs.jugnoo.white.R.layout.rental_additional_information);
      sKeys.put("layout/rental_booking_details_0", product.clicklabs.jugnoo.white.R.layout.rental_booking_details);
      sKeys.put("layout/rental_booking_details_host_0", product.clicklabs.jugnoo.white.R.layout.rental_booking_details_host);
      sKeys.put("layout/rental_calendar_0", product.clicklabs.jugnoo.white.R.layout.rental_calendar);
      sKeys.put("layout/rental_delivery_hotspots_0", product.clicklabs.jugnoo.white.R.layout.rental_delivery_hotspots);
      sKeys.put("layout/rental_history_details_0", product.clicklabs.jugnoo.white.R.layout.rental_history_details);
      sKeys.put("layout/rental_history_details_host_0", product.clicklabs.jugnoo.white.R.layout.rental_history_details_host);
      sKeys.put("layout/rental_history_host_0", product.clicklabs.jugnoo.white.R.layout.rental_history_host);
      sKeys.put("layout/rental_price_discount_0", product.clicklabs.jugnoo.white.R.layout.rental_price_discount);
      sKeys.put("layout/rental_request_0", product.clicklabs.jugnoo.white.R.layout.rental_request);
      sKeys.put("layout/rental_request_host_0", product.clicklabs.jugnoo.white.R.layout.rental_request_host);
      sKeys.put("layout/rental_request_status_0", product.clicklabs.jugnoo.white.R.layout.rental_request_status);
      sKeys.put("layout/rental_start_ride_0", product.clicklabs.jugnoo.white.R.layout.rental_start_ride);
      sKeys.put("layout/rental_vehicle_availability_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_availability);
      sKeys.put("layout/rental_vehicle_condition_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_condition);
      sKeys.put("layout/rental_vehicle_description_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_description);
      sKeys.put("layout/rental_vehicle_distance_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_distance);
      sKeys.put("layout/rental_vehicle_extra_features_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_extra_features);
      sKeys.put("layout/rental_vehicle_features_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_features);
      sKeys.put("layout/rental_vehicle_instructions_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_instructions);
      sKeys.put("layout/rental_vehicle_location_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_location);
      sKeys.put("layout/rental_vehicle_radius_0", product.clicklabs.jugnoo.white.R.layout.rental_vehicle_radius);
      sKeys.put("layout/trip_host_0", product.clicklabs.jugnoo.white.R.layout.trip_host);
      sKeys.put("layout/upload_vehicle_image_0", product.clicklabs.jugnoo.white.R.layout.upload_vehicle_image);
      sKeys.put("layout/view_media_0", product.clicklabs.jugnoo.white.R.layout.view_media);
      // Last of the 109 entries. There is one key for each case in the single-view getDataBinder,
      // so any tag accepted there resolves to a layout ID here.
      sKeys.put("layout/view_stub_car_details_0", product.clicklabs.jugnoo.white.R.layout.view_stub_car_details);
    }
  }
}
