/*
 * Holds the rider's booking and ride state as one serializable object: pickup and drop points, the
 * region and service-type lists, fares, payment, stops and the current ride's ids. Region lists
 * are built when asked for. getVisibleRegions, getRegionsForTripMode and getFilteredRegions each
 * clear and refill a reused buffer from regions, based on the selected service type, the stops and
 * a stored preference. The selected service type is matched against the server list in
 * setServiceTypes and, while selectionMode is 1, again in the next getVisibleRegions call, which
 * then resets the mode. Some getters change state: getMultiDestinations empties the stop list
 * unless keepMultiDest is set, and getPickupLatLng drops a (0,0) pickup, which also clears the
 * stops. Some methods read outside the object: Data.autoData, the application preferences and the
 * current activity.
 */
package product.clicklabs.jugnoo.datastructure;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.mimevo.retrofit.model.PlaceOrderResponse;
import com.mimevo.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.home.models.PartnerData;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.home.models.SafetyInfoData;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.retrofit.model.CustomerBanners;
import product.clicklabs.jugnoo.retrofit.model.FindADriverResponse;
import product.clicklabs.jugnoo.retrofit.model.NearbyPickupRegions;
import product.clicklabs.jugnoo.retrofit.model.PopularDestination;
import product.clicklabs.jugnoo.retrofit.model.ServiceType;
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue;
import product.clicklabs.jugnoo.retrofit.model.VehicleServices;
import product.clicklabs.jugnoo.utils.MapUtils;
import product.clicklabs.jugnoo.utils.Prefs;

public class AutoData implements Serializable {

    private LatLng pickupLatLng;
    private LatLng destLatLng;
    private SearchResult searchResult;
    private double fareEstimate;
    private String vehicleName;
    private ArrayList<Region> regions;
    /**
     * Single buffer shared by getVisibleRegions and getRegionsForTripMode. Each call clears and
     * refills it, so a list returned earlier changes in its holder's hands when either method runs
     * again.
     */
    private ArrayList<Region> visibleRegions;
    /**
     * Reused output buffer of getFilteredRegions. It is typed Object but is filled only with
     * Region values here.
     */
    private ArrayList<Object> filteredRegions;
    /**
     * Starts as an empty string rather than null, so callers can read it before any address is
     * set.
     */
    private String pickupAddress = "";
    private String sourceAddress;
    private String destAddress;
    private String driverNote = "";
    private DriverInfo driverInfo;
    private UpcomingRide upcomingRide;
    private String promoCode;
    private String cancelReason = "";
    private ArrayList<String> notes;
    private int pendingCount;
    private ArrayList<VehicleServices> vehicleServices;
    /**
     * Created empty here and never replaced by the shown code, so getFeedbackList and
     * getDriverList return a non-null list.
     */
    private ArrayList<FeedBackInfo> feedbackList = new ArrayList<>();
    private ArrayList<DriverInfo> driverList = new ArrayList<>();
    private int nearbyCount;
    private ServiceType selectedServiceType;
    private String serviceMessage = "";
    private CancelOptionsList cancelOptions;
    private EndRideData endRideData;
    private SafetyInfoData safetyInfo;
    private List<String> paymentModes;
    /**
     * Defaults to cash. setPaymentOption passes every later value through the wallet core's
     * validation before storing it.
     */
    private int paymentOption = PaymentOption.CASH.getOrdinal();
    private ArrayList<FeedbackReason> feedbackReasons = new ArrayList<>();
    private int rideType;
    private boolean scheduleFlag = false;
    /**
     * keepMultiDest guards multiDestinations: while it is false, each getMultiDestinations call
     * empties the stop list. autoAssigned is written only by applyAutoAssigned.
     */
    private boolean keepMultiDest, autoAssigned;
    /**
     * Kept as 0/1 ints. isSharedRide and isPromoApplied report true only for exactly 1.
     */
    private int sharedRide = 0;
    private int promoApplied = 0;
    /**
     * Package-private and handed out live by getExtraParams, so callers add entries to this same
     * map.
     */
    HashMap<String, String> extraParams = new HashMap<>();
    private ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
    private double pickupDistance;
    /**
     * 1 tells the next getVisibleRegions call to match the selected service type against the
     * server's list. applyAutoAssigned then sets it back to 0, so that matching runs once per
     * arming.
     */
    private int selectionMode = 0;
    private ArrayList<PartnerData> partnerList;
    private PartnerData partnerInfo;
    private int maxStops = 0;
    /**
     * Set by getVisibleRegions to the name of the previous selection when that selection is
     * replaced by the first service type.
     */
    private String selectedServiceName = "";
    NearbyPickupRegions nearbyPickupRegions;
    private String currentOffer = "";
    private ArrayList<Integer> serviceIds = new ArrayList<>();
    /**
     * Left null until set. getRequestLevels then builds and caches a single default level.
     */
    private ArrayList<FindADriverResponse.RequestLevels> requestLevels;
    private int retryCount = 0;
    private int waitSeconds = 0;
    private int discount = 0;
    /**
     * Read through getMultiDestinations, which empties it unless keepMultiDest is true.
     * setPickupLatLng(null) also empties it.
     */
    private ArrayList<MultiDestDatum> multiDestinations = new ArrayList<>();
    private String paymentNote = "";
    /**
     * Boxed Double, so it stays null until set and callers must allow for that. tipAmount and
     * extraCharge work the same way.
     */
    private Double surgeMultiplier;
    private double distanceBase = 0;
    private double extraFee = 0;
    private double discountAmount = 0;
    private double taxAmount = 0;
    private Double tipAmount;
    private String currency;
    private String sessionToken;
    private double distanceKm;
    private FareStructure fareStructure;
    private Integer extraCharge;
    private ArrayList<CustomerBanners> customerBanners;
    private double estimatedFare;
    private PlaceOrderResponse.ReferralPopupContent referralPopupContent;
    private ArrayList<PopularDestination> popularDestinations;
    private long lastSyncTime, lastETATimeInSec;
    private double tollCharges;
    private ArrayList<BidInfo> bids;
    private int cityId;
    private int cityCode;
    private String distanceUnit;
    private product.clicklabs.jugnoo.retrofit.model.Package selectedPackage;
    private String statusMessage;
    private String pickupNote;

    private String sourceName;
    private String sourceCity;
    private String destName;
    private String destCity;
    private String vehicleType;
    private String vendorName;
    private String vendorCode;
    private String driverName;
    private int serviceId;
    private String bookingRef;
    private String extraNotes;
    private int slotCount;
    private String cityLabel;
    private String regionLabel;
    private int rideOffer;
    private String extraNote;
    private String tag;
    private String pickupZone;
    private String dropZone;
    private int minRideCount;
    private int poolEnabled;
    private int scheduleEnabled;
    private int fixedFare;
    private int supportLevel;
    private int maxRetries;

    /**
     * Copies every argument into its field. Fields not named here keep their declared defaults
     * (cash payment, selectionMode 0, empty lists where initialised) or stay null or 0.
     */
    public AutoData(String sourceName, String sourceCity, String sourceAddress, String destAddress,
                    String destName, String destCity, String vehicleType, String vendorName,
                    String vendorCode, String driverName, int serviceId, String bookingRef,
                    String extraNotes, int slotCount, String cityLabel, String regionLabel,
                    int rideOffer, String extraNote, String tag,
                    NearbyPickupRegions nearbyPickupRegions, String pickupZone, String dropZone,
                    int minRideCount, int poolEnabled, int scheduleEnabled, int fixedFare,
                    int supportLevel, int maxStops, int discount, int maxRetries) {
        this.maxStops = maxStops;
        this.sourceName = sourceName;
        this.sourceCity = sourceCity;
        this.sourceAddress = sourceAddress;
        this.destAddress = destAddress;
        this.destName = destName;
        this.destCity = destCity;
        this.vehicleType = vehicleType;
        this.vendorName = vendorName;
        this.vendorCode = vendorCode;
        this.driverName = driverName;
        this.serviceId = serviceId;
        this.bookingRef = bookingRef;
        this.extraNotes = extraNotes;
        this.slotCount = slotCount;
        this.cityLabel = cityLabel;
        this.regionLabel = regionLabel;
        this.rideOffer = rideOffer;
        this.extraNote = extraNote;
        this.tag = tag;
        this.nearbyPickupRegions = nearbyPickupRegions;
        this.pickupZone = pickupZone;
        this.dropZone = dropZone;
        this.minRideCount = minRideCount;
        this.poolEnabled = poolEnabled;
        this.scheduleEnabled = scheduleEnabled;
        this.fixedFare = fixedFare;
        this.supportLevel = supportLevel;
        this.discount = discount;
        this.maxRetries = maxRetries;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    /**
     * Acts only while selectionMode is 1: it records the match result from getVisibleRegions and
     * returns the mode to 0. With mode 0 it changes nothing, so autoAssigned keeps its last value.
     */
    private void applyAutoAssigned(boolean isAutoAssigned) {
        if (selectionMode == 1) {
            this.autoAssigned = isAutoAssigned;
            setSelectionMode(0);
        }
    }

    public boolean isAutoAssigned() {
        return autoAssigned;
    }

    /**
     * Returns whether any visible region is not one of the special (fixed) region types.
     */
    public boolean hasSpecialRegions() {
        // Goes through getVisibleRegions, so with selectionMode 1 this check can also change the
        // selected service type.
        int countFixedRegions = 0;
        ArrayList<Region> regions = getVisibleRegions();
        for (Region region : regions) {
            if ((region.getRideType() == ServiceTypeValue.OUTSTATION.getType()
                    || region.getRideType() == ServiceTypeValue.AIRPORT.getType()
                    || region.getRideType() == ServiceTypeValue.POOL.getType()
                    || region.getRideType() == ServiceTypeValue.SHUTTLE.getType()
                    || region.getFixedRoute() == 1 || region.getFixedPackage() == 1 || region.getFixedFare() == 1)) {
                countFixedRegions++;
            }
        }
        // Example: with 3 visible regions of which 2 are pool or airport, 2 != 3 gives true. With
        // no visible regions, 0 == 0 gives false.
        return countFixedRegions != regions.size();
    }

    private com.google.android.gms.maps.model.LatLng pendingRides;

    /** The pickup of the rider's pending ride, which the home screen centres on (null when none). */
    public com.google.android.gms.maps.model.LatLng getPendingRides() {
        return pendingRides;
    }

    public void setPendingRides(com.google.android.gms.maps.model.LatLng pendingRides) {
        this.pendingRides = pendingRides;
    }

    private int emailInvoiceEnabled;

    /** 1 when the server offers to e-mail the ride invoice ("email_invoice_enabled"). */
    public int getEmailInvoiceEnabled() {
        return emailInvoiceEnabled;
    }

    public void setEmailInvoiceEnabled(int emailInvoiceEnabled) {
        this.emailInvoiceEnabled = emailInvoiceEnabled;
    }

    /** The region the rider has selected on the home screen, else the first region offered (null if none). */
    public Region getCurrentRegion() {
        // The home screen's own selection wins while it is the current activity and has chosen a
        // region. Otherwise the first region of the current trip mode is used.
        android.app.Activity activity = product.clicklabs.jugnoo.MyApplication.getInstance().getCurrentActivity();
        if (activity instanceof product.clicklabs.jugnoo.home.HomeActivity
                && ((product.clicklabs.jugnoo.home.HomeActivity) activity).getSelectedRegion() != null) {
            return ((product.clicklabs.jugnoo.home.HomeActivity) activity).getSelectedRegion();
        }
        // getRegionsForTripMode clears and refills the shared visibleRegions buffer, so a list
        // obtained earlier from getVisibleRegions is replaced by this call.
        ArrayList<Region> regions = getRegionsForTripMode();
        return regions.isEmpty() ? null : regions.get(0);
    }

    /**
     * Scans regions in list order and returns the first id match, or null. Unlike getRegions, it
     * does not create the list, so regions must have been set first.
     */
    public Region findRegionById(int regionId) {
        for (Region region : regions) {
            if (region.getRegionId() == regionId) {
                return region;
            }
        }
        return null;
    }

    /**
     * Returns list of regions visible to user depending upon the selected service type
     */
    public ArrayList<Region> getVisibleRegions() {
        // Both lists are created lazily, so this works before any region is added; with no regions
        // it returns an empty list.
        if (visibleRegions == null) {
            visibleRegions = new ArrayList<>();
        }

        if (regions == null) {
            regions = new ArrayList<>();
        }

        // The shared buffer is emptied before refilling, so each call reflects the current
        // selection and preference only.
        visibleRegions.clear();
        // Matching runs only when armed through setSelectionMode(1). value ends up true when any
        // service type in the list supports at least one ride type of the current selection.
        if (selectionMode == 1) {
            // check whether the selected service type shares a ride type with the available service types
            boolean value = false;
            // Reads the service types from the global Data.autoData instance, not this object's
            // field. A null getSupportedRideTypes on the selection skips the loop and leaves value
            // false.
            if (Data.autoData != null && Data.autoData.getServiceTypes() != null &&
                    Data.autoData.getServiceTypes().size() > 0 && getSelectedServiceType().getSupportedRideTypes() != null &&
                    getSelectedServiceType().getSupportedRideTypes().size() > 0) {
                for (int i = 0; i < Data.autoData.getServiceTypes().size(); i++) {
                    List<Integer> types = Data.autoData.getServiceTypes().get(i).getSupportedRideTypes();
                    if (types != null && types.size() > 0) {
                        List<Integer> supportedRideTypes = getSelectedServiceType().getSupportedRideTypes();
                        for (int j = 0; j < supportedRideTypes.size(); j++) {
                            int type = supportedRideTypes.get(j);
                            if (types.contains(type)) {
                                value = true;
                                break;
                            }
                        }
                        if (value) {
                            break;
                        }
                    }
                }
            }
            // When the global instance has no service types at all, a default on-demand type is
            // installed if none is selected, and the result counts as a match.
            if (!value && Data.autoData != null && (Data.autoData.getServiceTypes() == null ||
                    Data.autoData.getServiceTypes().isEmpty())) {
                ensureOnDemandService();
                value = true;
            }
            // No match while types exist: the old selection's name is kept in selectedServiceName
            // and the first service type becomes the selection.
            if (!value && getServiceTypes() != null && getServiceTypes().size() > 0) {
                selectedServiceName = "" + getSelectedServiceType().getName();
                setSelectedServiceType(getServiceTypes().get(0));
            }

            // Stores the match result and resets selectionMode to 0, so later calls skip the
            // matching above.
            applyAutoAssigned(value);
        }
        ArrayList<Region> filteredRegions = new ArrayList<>();
        // A stored preference equal to 1 hides regions whose ETA is "-". Any other value, or no
        // value, shows them all.
        boolean hideRegionsWithNoDrivers = Prefs.with(MyApplication.getInstance()).getInt("hide_regions_with_no_drivers", 0) == 1;
        // From here on a selected service type must exist. In mode 0 nothing above creates one, so
        // a null selection fails at this call.
        if (getSelectedServiceType().getSupportedRideTypes() != null &&
                getSelectedServiceType().getSupportedRideTypes().size() > 0) {
            for (Region region : regions) {
                if (getSelectedServiceType().getSupportedRideTypes().contains(region.getRideType())) {
                    if (hideRegionsWithNoDrivers) {
                        // Only the ETA text "-" is treated as having no drivers, compared
                        // case-insensitively. getEta must not be null here while the preference is
                        // on.
                        if (!region.getEta().equalsIgnoreCase("-")) {
                            filteredRegions.add(region);
                        }
                    } else {
                        filteredRegions.add(region);
                    }
                }
            }
            // If hiding leaves nothing, the ride-type filter is applied again without the ETA
            // check. Example: 3 matching regions all with ETA "-" become visible rather than an
            // empty list.
            if (filteredRegions.size() == 0) {
                for (Region region : regions) {
                    if (getSelectedServiceType().getSupportedRideTypes().contains(region.getRideType())) {
                        filteredRegions.add(region);
                    }
                }
            }
            visibleRegions.addAll(filteredRegions);
        } else {
            // A selection without supported ride types shows every region, with the same ETA
            // hiding and the same empty-list fallback.
            for (Region region : regions) {
                if (hideRegionsWithNoDrivers) {
                    if (!region.getEta().equalsIgnoreCase("-")) {
                        filteredRegions.add(region);
                    }
                } else {
                    filteredRegions.add(region);
                }
            }
            // With every region at ETA "-", all regions are shown again.
            if (filteredRegions.size() == 0) {
                filteredRegions.addAll(regions);
            }
            visibleRegions.addAll(filteredRegions);
        }

        return visibleRegions;
    }

    /**
     * Filters by the selected type's ride types and, while stops are set, by their support (as
     * getRegionsForTripMode). No ETA filter and no empty-result fallback apply here. The context
     * argument is not used.
     */
    public ArrayList<Object> getFilteredRegions(Context context) {
        // Reuses one buffer across calls, so the returned list is replaced by the next call.
        if (filteredRegions == null) {
            filteredRegions = new ArrayList<>();
        }
        filteredRegions.clear();

        ArrayList<Region> visibleRegions = new ArrayList<>();


        for (Region region : regions) {
            // Reads regions directly, so regions must have been set. Each getMultiDestinations
            // call here also empties the stops unless keepMultiDest is set, and then no region is
            // skipped.
            if (region.getMultiDestAllowed() == 0 && getMultiDestinations().size() > 0) {
                continue;
            }
            if (getSelectedServiceType().getSupportedRideTypes() != null &&
                    getSelectedServiceType().getSupportedRideTypes().size() > 0) {
                if (getSelectedServiceType().getSupportedRideTypes().contains(region.getRideType())) {
                    visibleRegions.add(region);
                }
            } else {
                visibleRegions.add(region);
            }
        }
        // Copies the Region values into the Object-typed buffer.
        filteredRegions.addAll(visibleRegions);
        return filteredRegions;
    }

    public ArrayList<FindADriverResponse.RequestLevels> getRequestLevels() {
        // The default is level 0, tip disabled, enabled 1. It is stored in the field, so later
        // calls return the same list until setRequestLevels replaces it.
        if (requestLevels == null) {
            FindADriverResponse response = new FindADriverResponse();
            // RequestLevels is an inner class, so it needs an enclosing FindADriverResponse
            // instance, created just for this.
            FindADriverResponse.RequestLevels requestLevels = response.new RequestLevels();
            requestLevels.setLevel(0);
            requestLevels.setTipEnabled(0);
            requestLevels.setEnabled(1);
            this.requestLevels = new ArrayList<>();
            this.requestLevels.add(requestLevels);
        }
        return requestLevels;
    }

    public LatLng getPickupLatLng() {
        // A pickup at exactly (0,0), as judged by Utils.compareDoubles, counts as no pickup.
        // Resetting it goes through setPickupLatLng(null), which also empties multiDestinations.
        if (pickupLatLng != null) {
            if (Utils.compareDoubles(pickupLatLng.latitude, 0) == 0 &&
                    Utils.compareDoubles(pickupLatLng.longitude, 0) == 0)
                setPickupLatLng(null);
        }
        return pickupLatLng;
    }

    public void setPickupDistance(double distance) {
        this.pickupDistance = distance;
    }


    /**
     * Find the ServiceType supporting the given type
     *
     * @param type Ride type
     * @return matching ServiceType, or the selected one if none matches
     */
    public ServiceType findServiceTypeFor(int type) {
        // Returns the first service type, in list order, whose supported ride types include the
        // given type.
        if (getServiceTypes() != null) {
            for (ServiceType serviceType : getServiceTypes()) {
                if (serviceType.getSupportedRideTypes() != null &&
                        serviceType.getSupportedRideTypes().contains(type)) {
                    return serviceType;
                }
            }
        }
        // Falls back to the current selection, which may be null.
        return getSelectedServiceType();
    }

    public ArrayList<ServiceType> getServiceTypes() {
        // Created lazily, so callers get an empty list before setServiceTypes has run.
        if (serviceTypes == null) {
            serviceTypes = new ArrayList<>();
        }

        return serviceTypes;
    }


    public void addRegion(Region region) {
        if (regions == null) {
            regions = new ArrayList<>();
        }
        regions.add(region);
    }

    public void clearRegionListeners() {
        if (regions != null) {
            for (Region region : regions) {
                // Clears both icon listeners on every region. The regions themselves stay in the
                // list.
                region.setIconListener(null);
                region.setSelectedIconListener(null);
            }
        }
    }

    public void setSearchResult(SearchResult searchResult) {
        // A result with an empty or null name takes its address as the name. This changes the
        // passed object itself.
        if (searchResult != null && TextUtils.isEmpty(searchResult.getName())) {
            searchResult.setName(searchResult.getAddress());
        }
        this.searchResult = searchResult;
    }

    public void clearRegions() {
        if (regions == null) {
            regions = new ArrayList<>();
        }
        // Empties the existing list in place, so any list obtained earlier from getRegions is
        // emptied too.
        regions.clear();
    }

    public void ensureOnDemandService() {
        // Does nothing once any service type is selected, so an existing selection is never
        // overwritten here.
        if (selectedServiceType == null) {
            ArrayList<Integer> rides = new ArrayList<>();
            ArrayList<Integer> fences = new ArrayList<>();
            rides.add(ServiceTypeValue.NORMAL.getType());
            rides.add(ServiceTypeValue.POOL.getType());
            rides.add(ServiceTypeValue.BIKE_RENTAL.getType());
            // The stored schedule flag becomes 1 or 0 in the built service type.
            boolean schedule_enabled = Prefs.with(MyApplication.getInstance())
                    .getBoolean("schedule_ride_enabled", false);
            rides.add(ServiceTypeValue.SHUTTLE.getType());
            // The default supports the normal, pool, bike rental and shuttle ride types, with an
            // empty fence list.
            selectedServiceType = new ServiceType("On Demand", "", "",
                    1, rides, fences, null, "on_demand", "", schedule_enabled ? 1 : 0, true, 0, 0, 0, 1, 1, 1);
        }
    }

    public ArrayList<Region> getRegionsForTripMode() {
        if (regions == null) {
            regions = new ArrayList<>();
        }
        if (visibleRegions == null) {
            visibleRegions = new ArrayList<>();
        }
        // Rebuilds the same buffer that getVisibleRegions returns, replacing its contents.
        visibleRegions.clear();
        // the trip mode follows the service: outstation trips list only the outstation regions
        boolean outstation = getSelectedServiceType() != null && getSelectedServiceType().isOutstation();
        // getMultiDestinations runs on every iteration and empties the stops unless keepMultiDest
        // is true. With keepMultiDest false, no region is skipped for lacking stop support.
        for (Region region : regions) {
            // regions without multi destination support are skipped while destinations are added
            if (region.getMultiDestAllowed() != 0 || getMultiDestinations().size() == 0) {
                // Example: with an outstation selection, only outstation regions are listed; with
                // any other selection, or none, every other region is listed.
                if (outstation && region.getRideType() == ServiceTypeValue.OUTSTATION.getType()) {
                    visibleRegions.add(region);
                } else if (!outstation && region.getRideType() != ServiceTypeValue.OUTSTATION.getType()) {
                    visibleRegions.add(region);
                }
            }
        }
        return visibleRegions;
    }

    public ArrayList<Region> getRegions() {
        if (regions == null) {
            regions = new ArrayList<>();
        }
        return regions;
    }

    /**
     * The stop list is never returned null, but it is emptied on every call while keepMultiDest is
     * false. Stops survive only after setKeepMultiDest(true).
     */
    public ArrayList<MultiDestDatum> getMultiDestinations() {
        if (multiDestinations == null) {
            multiDestinations = new ArrayList<>();
        }
        if (!keepMultiDest) {
            multiDestinations.clear();
        }
        return multiDestinations;
    }

    public void setServiceTypes(ArrayList<ServiceType> serviceTypes) {
        this.serviceTypes = serviceTypes;
        // Expects a non-null list and, when the list has entries, a non-null current selection,
        // because its name is read for the match.
        if (this.serviceTypes.size() > 0) {
            boolean selectionFound = false;
            for (ServiceType serviceType : this.serviceTypes) {
                // Matches by name, ignoring case. The matching entry is flagged selected and
                // becomes the selection object, replacing the old instance.
                if (serviceType.getName().equalsIgnoreCase(getSelectedServiceType().getName())) {
                    serviceType.setSelected(true);
                    setSelectedServiceType(serviceType);
                    selectionFound = true;
                    break;
                }
            }
            // No name matches: the first entry is flagged and selected. An empty list leaves the
            // old selection unchanged.
            if (!selectionFound) {
                this.serviceTypes.get(0).setSelected(true);
                setSelectedServiceType(this.serviceTypes.get(0));
            }
        }
    }

    private ArrayList<ServiceType> serviceTypes;

    public String getMultiDestJson() {
        JSONArray multiDestArr = new JSONArray();
        // Stops are numbered from 1 in list order. The counter grows only after a stop is added,
        // so a failed entry does not leave a gap.
        int i = 1;
        // Goes through getMultiDestinations, so unless keepMultiDest is set this finds no stops
        // and returns "[]".
        for (MultiDestDatum datum : getMultiDestinations()) {
            try {
                JSONObject multiDestObj = new JSONObject();
                // Coordinates go out as strings, not JSON numbers.
                multiDestObj.put("latitude", String.valueOf(datum.getLatLng().latitude));
                multiDestObj.put("longitude", String.valueOf(datum.getLatLng().longitude));
                multiDestObj.put("chosen_address", datum.getDropAddress());
                multiDestObj.put("order_id", i);
                multiDestArr.put(multiDestObj);
                i++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return multiDestArr.toString();
    }

    public void setCurrency(String currency) {
        // Also saves the value to the preferences under "currency", so it is available from there
        // as well as from this object.
        this.currency = currency;
        Prefs.with(MyApplication.getInstance()).save("currency", currency);
    }
    /**
     * Converts the stored currency code to its display symbol through the app's Utils.
     */
    public String getCurrencySymbol() { return product.clicklabs.jugnoo.utils.Utils.getCurrencySymbol(getCurrency()); }

    public String getAddressNear(LatLng latLng) {
        // Gives an address only when a search result exists and its address is not "Unnamed",
        // compared ignoring case. A null address passes this check, and null is then returned.
        if (searchResult != null && (searchResult.getAddress() == null || !searchResult.getAddress().equalsIgnoreCase("Unnamed"))) {
            // Example: a search point 150 m from latLng returns its address; one 250 m away
            // returns "". A null latLng skips the distance check.
            if (latLng != null && MapUtils.distanceMeters(searchResult.getLatLng(), latLng) > 200)
                return "";
            if (searchResult != null) {
                return searchResult.getAddress();
            }
            return "";
        } else {
            return "";
        }
    }

    public void setPickupLatLng(LatLng pickupLatLng) {
        this.pickupLatLng = pickupLatLng;
        // Clearing the pickup empties the stops as well, so stops never remain without a pickup
        // through this setter.
        if (pickupLatLng == null) {
            multiDestinations.clear();
        }
    }

    public ArrayList<PopularDestination> getPopularDestinations() {
        // Created lazily like the banner list below, so these getters do not return null.
        if (popularDestinations == null) {
            popularDestinations = new ArrayList<>();
        }
        return popularDestinations;
    }


    public ArrayList<CustomerBanners> getCustomerBanners() {
        if (customerBanners == null) {
            customerBanners = new ArrayList<>();
        }
        return customerBanners;
    }

    public int getDiscount() {
        return discount;
    }


    public PlaceOrderResponse.ReferralPopupContent getReferralPopupContent() {
        return referralPopupContent;
    }

    public void setFareStructure(FareStructure fareStructure) {
        this.fareStructure = fareStructure;
    }

    public double getDistanceBase() {
        return distanceBase;
    }

    public void setPaymentModes(List<String> paymentModes) {
        this.paymentModes = paymentModes;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setFeedbackReasons(ArrayList<FeedbackReason> feedbackReasons) {
        this.feedbackReasons = feedbackReasons;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setPaymentNote(String paymentNote) {
        this.paymentNote = paymentNote;
    }

    public String getDistanceUnitSystem() {
        // Matches "mile" case-sensitively. Example: "miles" gives "imperial", but "Miles" gives
        // "metric"; getUnitSystem lowercases first and gives "imperial" for both.
        return !TextUtils.isEmpty(getDistanceUnit()) && getDistanceUnit().contains("mile") ? "imperial" : "metric";
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public ArrayList<DriverInfo> getDriverList() {
        return driverList;
    }

    public int getSupportLevel() {
        return supportLevel;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getDriverNote() {
        return driverNote;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setNotes(ArrayList<String> notes) {
        this.notes = notes;
    }

    public int getNearbyCount() {
        return nearbyCount;
    }

    public int getMinRideCount() {
        return minRideCount;
    }

    public void setServiceIds(ArrayList<Integer> serviceIds) {
        this.serviceIds = serviceIds;
    }

    public SafetyInfoData getSafetyInfo() {
        return safetyInfo;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public product.clicklabs.jugnoo.retrofit.model.Package getSelectedPackage() {
        return selectedPackage;
    }

    public String getPickupNote() {
        return pickupNote;
    }


    public EndRideData getEndRideData() {
        return endRideData;
    }

    public ServiceType getSelectedServiceType() {
        return selectedServiceType;
    }

    public void setPoolEnabled(int poolEnabled) {
        this.poolEnabled = poolEnabled;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setRideType(int rideType) {
        this.rideType = rideType;
    }

    public double getDistanceKm() {
        return distanceKm;
    }

    public double getExtraFee() {
        return extraFee;
    }

    public FareStructure getFareStructure() {
        return fareStructure;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public List<String> getPaymentModes() {
        return paymentModes;
    }

    /** Whether any payment mode is offered: the payment modes list is set and not empty. */
    public boolean isPaymentEnabled() {
        return paymentModes != null && !paymentModes.isEmpty();
    }

    public Integer getExtraCharge() {
        return extraCharge;
    }

    public void setDestLatLng(LatLng destLatLng) {
        this.destLatLng = destLatLng;
    }

    public ArrayList<FeedBackInfo> getFeedbackList() {
        return feedbackList;
    }

    public Double getTipAmount() {
        return tipAmount;
    }

    public void setSelectionMode(int selectionMode) {
        // Setting 1 arms the one-time matching in the next getVisibleRegions call.
        this.selectionMode = selectionMode;
    }

    public ArrayList<FeedbackReason> getFeedbackReasons() {
        return feedbackReasons;
    }

    public Double getSurgeMultiplier() {
        return surgeMultiplier;
    }

    public void setWaitSeconds(int waitSeconds) {
        this.waitSeconds = waitSeconds;
    }

    public String getPaymentNote() {
        return paymentNote;
    }

    public ArrayList<VehicleServices> getVehicleServices() {
        return vehicleServices;
    }

    public void setKeepMultiDest(boolean keepMultiDest) {
        // Must be true before stops are added, or the next getMultiDestinations call empties them.
        this.keepMultiDest = keepMultiDest;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setMultiDestinations(ArrayList<MultiDestDatum> multiDestinations) {
        // The list given here is still emptied by getMultiDestinations unless keepMultiDest is
        // true.
        this.multiDestinations = multiDestinations;
    }

    public String getPromoCode() {
        return promoCode;
    }


    public void setNearbyPickupRegions(NearbyPickupRegions nearbyPickupRegions) {
        this.nearbyPickupRegions = nearbyPickupRegions;
    }

    public ArrayList<String> getNotes() {
        return notes;
    }

    public String getServiceMessage() {
        return serviceMessage;
    }

    public void setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
    }

    /** 1 while a ride of this user waits for its feedback. */
    private int pendingFeedback;

    public void setPendingFeedback(int pendingFeedback) {
        this.pendingFeedback = pendingFeedback;
    }

    public ArrayList<Integer> getServiceIds() {
        return serviceIds;
    }

    public boolean isPromoApplied() {
        // Only the value 1 means applied. Any other number, including 2, reads as false.
        return promoApplied == 1;
    }

    public void setTollCharges(double tollCharges) {
        this.tollCharges = tollCharges;
    }

    public String getPickupZone() {
        return pickupZone;
    }

    public String getCurrentOffer() {
        return currentOffer;
    }

    public void setPartnerInfo(PartnerData partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public String getDropZone() {
        return dropZone;
    }

    /**
     * Returns the live map, not a copy, so entries added by callers stay in this object.
     */
    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    public void setPartnerList(ArrayList<PartnerData> partnerList) {
        this.partnerList = partnerList;
    }

    /** The partner's document verification state (Constants.DocStatuses status numbers). */
    private int docStatus;

    public void setDocStatus(int docStatus) {
        this.docStatus = docStatus;
    }

    /** 1 while a partner payment begun on the payment-status dialog awaits its result. */
    private int partnerPaymentFlag;

    public void setPartnerPaymentFlag(int partnerPaymentFlag) {
        this.partnerPaymentFlag = partnerPaymentFlag;
    }

    public int getPartnerPaymentFlag() {
        return partnerPaymentFlag;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSharedRide() {
        return sharedRide == 1;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public double getPickupDistance() {
        return pickupDistance;
    }

    public boolean isPoolEnabled() {
        // True only for 1. getPoolEnabled below returns the raw number.
        return poolEnabled == 1;
    }

    public void setPaymentOption(int paymentOption) {
        // Stores the wallet core's validated option, which may differ from the argument.
        this.paymentOption = MyApplication.getInstance().getWalletCore().validateSelectedOption(paymentOption);
    }

    public int getCityId() {
        return cityId;
    }

    public boolean isScheduleFlag() {
        return scheduleFlag;
    }

    public void setSearchResult(String address, LatLng latLng) {
        // latLng must not be null. The address is passed as both of the first two arguments, with
        // an empty third.
        searchResult = new SearchResult(address, address, "", latLng.latitude, latLng.longitude);
    }


    public void setUpcomingRide(UpcomingRide upcomingRide) {
        this.upcomingRide = upcomingRide;
    }

    public int getPoolEnabled() {
        return poolEnabled;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public void setPromoCoupons(ArrayList<PromoCoupon> promoCoupons) {
        this.promoCoupons = promoCoupons;
    }

    public int getRideType() {
        return rideType;
    }

    public void setBids(ArrayList<BidInfo> bids) {
        this.bids = bids;
    }

    public void setReferralPopupContent(PlaceOrderResponse.ReferralPopupContent referralPopupContent) {
        this.referralPopupContent = referralPopupContent;
    }

    public UpcomingRide getUpcomingRide() {
        return upcomingRide;
    }

    public void setLastSyncTime(long lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setRegions(ArrayList<Region> regions) {
        // Replaces the list object. Buffers built earlier from the old list keep their contents
        // until their next rebuild.
        this.regions = regions;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setLastETATimeInSec(long lastETATimeInSec) {
        this.lastETATimeInSec = lastETATimeInSec;
    }

    public void setRequestLevels(ArrayList<FindADriverResponse.RequestLevels> requestLevels) {
        this.requestLevels = requestLevels;
    }

    public boolean isScheduleEnabled() {
        // True only for 1, like the other 0/1 flags.
        return scheduleEnabled == 1;
    }

    public void setMaxStops(int maxStops) {
        this.maxStops = maxStops;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public LatLng getDestLatLng() {
        return destLatLng;
    }

    public void setCancelOptions(CancelOptionsList cancelOptions) {
        this.cancelOptions = cancelOptions;
    }

    public void setSafetyInfo(SafetyInfoData safetyInfo) {
        this.safetyInfo = safetyInfo;
    }

    public int getWaitSeconds() {
        return waitSeconds;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public void setSelectedPackage(product.clicklabs.jugnoo.retrofit.model.Package selectedPackage) {
        this.selectedPackage = selectedPackage;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public boolean isKeepMultiDest() {
        return keepMultiDest;
    }

    public void setDestAddress(String destAddress) {
        this.destAddress = destAddress;
    }

    public void setSelectedServiceType(ServiceType selectedServiceType) {
        // Only replaces the reference. Unlike setServiceTypes, it flags nothing in the list as
        // selected.
        this.selectedServiceType = selectedServiceType;
    }

    public String getExtraNotes() {
        return extraNotes;
    }

    public void setFareEstimate(double fareEstimate) {
        this.fareEstimate = fareEstimate;
    }

    public ArrayList<BidInfo> getBids() {
        return bids;
    }

    public void setFixedFare(int fixedFare) {
        this.fixedFare = fixedFare;
    }

    public long getLastSyncTime() {
        return lastSyncTime;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setScheduleFlag(boolean scheduleFlag) {
        this.scheduleFlag = scheduleFlag;
    }

    public long getLastETATimeInSec() {
        return lastETATimeInSec;
    }

    public double getTollCharges() {
        return tollCharges;
    }

    public void setDistanceBase(double distanceBase) {
        this.distanceBase = distanceBase;
    }

    public void setExtraFee(double extraFee) {
        this.extraFee = extraFee;
    }

    public PartnerData getPartnerInfo() {
        return partnerInfo;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public int getMaxStops() {
        return maxStops;
    }

    public ArrayList<PartnerData> getPartnerList() {
        return partnerList;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setExtraCharge(Integer extraCharge) {
        this.extraCharge = extraCharge;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setEstimatedFare(double estimatedFare) {
        this.estimatedFare = estimatedFare;
    }

    public void setTipAmount(Double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setDriverNote(String driverNote) {
        this.driverNote = driverNote;
    }

    public void setSurgeMultiplier(Double surgeMultiplier) {
        this.surgeMultiplier = surgeMultiplier;
    }

    public LatLng getSearchLatLng() {
        // Null when no search result has been set.
        return searchResult != null ? searchResult.getLatLng() : null;
    }

    public void setNearbyCount(int nearbyCount) {
        this.nearbyCount = nearbyCount;
    }

    public void setVehicleServices(ArrayList<VehicleServices> vehicleServices) {
        this.vehicleServices = vehicleServices;
    }

    public CancelOptionsList getCancelOptions() {
        return cancelOptions;
    }

    public int getPaymentOption() {
        return paymentOption;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }


    public String getDestAddress() {
        return destAddress;
    }

    public void setPickupNote(String pickupNote) {
        this.pickupNote = pickupNote;
    }

    public void setServiceMessage(String serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public double getFareEstimate() {
        return fareEstimate;
    }

    public String getSelectedServiceName() {
        return selectedServiceName;
    }

    public void setEndRideData(EndRideData endRideData) {
        this.endRideData = endRideData;
    }

    public void setCurrentOffer(String currentOffer) {
        this.currentOffer = currentOffer;
    }

    public String getCurrency() {
        return currency;
    }

    public ArrayList<PromoCoupon> getPromoCoupons() {
        return promoCoupons;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setSharedRide(int sharedRide) {
        this.sharedRide = sharedRide;
    }

    public void setDistanceKm(double distanceKm) {
        this.distanceKm = distanceKm;
    }

    // ---- ride state read by the ride screens

    private String cEngagementId = "", cSessionId = "", message = "", encodedPolyline = "", cityName = "";
    /**
     * Created at construction, so getCancellationInfo never returns null. Its charge starts at 0
     * and its currency at null until set.
     */
    private CancellationInfo cancellationInfo = new CancellationInfo();

    /** What cancelling the current ride costs. */
    public static class CancellationInfo {
        private double cancellationCharges;
        private String currency;

        public double getCancellationCharges() {
            return cancellationCharges;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * Sets the charge and its currency together, so the amount is never updated without its
         * currency.
         */
        public void set(double cancellationCharges, String currency) {
            this.cancellationCharges = cancellationCharges;
            this.currency = currency;
        }
    }
    private String cancellationChargesPopupTextLine1 = "", cancellationChargesPopupTextLine2 = "";
    private double addedTip, surgeAmount;
    /**
     * Defaults to cash like paymentOption, but is set directly with no wallet validation.
     */
    private int pickupPaymentOption = PaymentOption.CASH.getOrdinal();
    private ArrayList<DriverInfo> driverInfos = new ArrayList<>();

    /** The engagement id of the current ride. */
    public String getcEngagementId() {
        return cEngagementId;
    }

    public void setcEngagementId(String cEngagementId) {
        this.cEngagementId = cEngagementId;
    }

    /** The session id of the current request. */
    public String getcSessionId() {
        return cSessionId;
    }

    public void setcSessionId(String cSessionId) {
        this.cSessionId = cSessionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEncodedPolyline() {
        return encodedPolyline;
    }

    public void setEncodedPolyline(String encodedPolyline) {
        this.encodedPolyline = encodedPolyline;
    }

    /** The encoded route of the ride, drawn as the ride's path. */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public CancellationInfo getCancellationInfo() {
        return cancellationInfo;
    }

    public String getCancellationChargesPopupTextLine1() {
        return cancellationChargesPopupTextLine1;
    }

    public String getCancellationChargesPopupTextLine2() {
        return cancellationChargesPopupTextLine2;
    }

    /**
     * Both popup lines are set in one call. Each starts as an empty string.
     */
    public void setCancellationChargesPopupText(String line1, String line2) {
        this.cancellationChargesPopupTextLine1 = line1;
        this.cancellationChargesPopupTextLine2 = line2;
    }

    public double getAddedTip() {
        return addedTip;
    }

    public void setAddedTip(double addedTip) {
        this.addedTip = addedTip;
    }

    public double getSurgeAmount() {
        return surgeAmount;
    }

    public void setSurgeAmount(double surgeAmount) {
        this.surgeAmount = surgeAmount;
    }

    public int getPickupPaymentOption() {
        return pickupPaymentOption;
    }

    public void setPickupPaymentOption(int pickupPaymentOption) {
        this.pickupPaymentOption = pickupPaymentOption;
    }

    /** Drivers near the pickup offered for a call before requesting. */
    public ArrayList<DriverInfo> getDriverInfos() {
        return driverInfos;
    }

    /** "imperial" for miles, else "metric", as the maps servers take units. */
    public String getUnitSystem() {
        // Lowercases before checking, so "Miles" and "MILE" both give "imperial". A null unit
        // gives "metric".
        return getDistanceUnit() != null && getDistanceUnit().toLowerCase().contains("mile") ? "imperial" : "metric";
    }

    /** The T20 game page of the user, the "game_predict_url" of find_drivers. */
    private String gamePredictUrl = "";

    public String getGamePredictUrl() {
        return gamePredictUrl;
    }

    public void setGamePredictUrl(String gamePredictUrl) {
        this.gamePredictUrl = gamePredictUrl;
    }

    // ---- star membership and in-ride payment ----
    private String starSubscriptionText = "";
    private String starSubscriptionTitle = "";
    /**
     * Starts empty, and the setter below replaces null with a new empty list, so callers can
     * iterate it without a null check.
     */
    private java.util.ArrayList<Integer> inRidePaymentModes = new java.util.ArrayList<>();

    public String getStarSubscriptionText() {
        return starSubscriptionText;
    }

    public void setStarSubscriptionText(String starSubscriptionText) {
        this.starSubscriptionText = starSubscriptionText;
    }

    public String getStarSubscriptionTitle() {
        return starSubscriptionTitle;
    }

    public void setStarSubscriptionTitle(String starSubscriptionTitle) {
        this.starSubscriptionTitle = starSubscriptionTitle;
    }

    /** The payment modes (server numbers) the ride may be paid with while it is on. */
    public java.util.ArrayList<Integer> getInRidePaymentModes() {
        return inRidePaymentModes;
    }

    public void setInRidePaymentModes(java.util.ArrayList<Integer> inRidePaymentModes) {
        // A null argument becomes a fresh empty list; any other list is kept as given, not copied.
        this.inRidePaymentModes = inRidePaymentModes == null ? new java.util.ArrayList<Integer>() : inRidePaymentModes;
    }
}
