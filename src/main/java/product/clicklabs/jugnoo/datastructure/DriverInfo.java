/*
 * Holds one driver as the rider app sees it, from the map position and vehicle to the engaged
 * ride's fare, notes, payment and pool details. Each constructor fills a different amount of this
 * data. The full one also resolves the vehicle icon set and saves the chosen card to shared
 * preferences. addMarker puts the driver on a GoogleMap. With a previous image URL it adds a
 * transparent placeholder and later swaps in the downloaded photo cut to a circle; otherwise it
 * draws the vehicle icon at once. Drivers compare equal by id, ignoring case.
 */
package product.clicklabs.jugnoo.datastructure;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Locale;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.models.VehicleIconSet;
import product.clicklabs.jugnoo.t20.models.Schedule;
import product.clicklabs.jugnoo.utils.BitmapUtils;
import product.clicklabs.jugnoo.utils.CustomMapMarkerCreator;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class DriverInfo {

    public String id;
    public LatLng location;
    public String name, carNumber, photoUrl, email, ratingText, promoCodeApplied = "No Promo Code applied", code;
    public String label;
    public String phone;
    public String brandingStatus;
    public int position;

    /**
     * Default limit, kept when the full constructor gets an empty rating limit.
     */
    private String ratingLimit = "10";
    /**
     * Starts as an empty list, but setTags and the full constructor store the caller's list
     * itself. Later changes to that list therefore show here.
     */
    private ArrayList<String> tags = new ArrayList<>();
    private ArrayList<Integer> allowedIds = new ArrayList<>();

    private int serviceLevel, count, rank;
    private double distance, estimatedFare, latestFare = 0, latestDistance;
    private int serviceId;
    private String brandingName, description ;
    private Double rating;
    private int ridesTaken;
    private int flag;
    private int level, pickupType, accountType;
    private String engagementId, tripCode, address;
    private String dropNote;
    private String pickupNote;

    private String pickupAddress;
    private int status;
    private Schedule schedule;

    private VehicleIconSet vehicleIconSet;
    private int vehicleType;
    private int paymentType;


    /**
     * Keeps the Picasso Target reachable. Picasso holds targets only weakly, so without this field
     * the callback could be collected before the photo arrives.
     */
    private Target target;


    public DriverInfo(String id) {
        this.id = id;
    }

    private Bitmap createMarkerBitmap(Activity activity, boolean previous){
         // The placeholder is a transparent 51x71 marker that holds the map spot until the photo
         // loads.
         if(previous){
             return CustomMapMarkerCreator.createScaledDrawableMarker(activity, R.drawable.ic_marker_transparent, 51f, 71f);
        }
        else{
            // E-rickshaw icons are scaled to 34x52, while other sets are drawn at their own size.
            // vehicleIconSet must be set first, by the full constructor or setVehicleIconSet, or
            // getIconMarker is called on null.
            if(vehicleIconSet == VehicleIconSet.ERICKSHAW){
                return CustomMapMarkerCreator.createScaledDrawableMarker(activity, vehicleIconSet.getIconMarker(), 34f, 52f);
            }
            else{
                return CustomMapMarkerCreator.createDrawableMarker(activity, vehicleIconSet.getIconMarker());
            }
        }

    }

    public Marker addMarker(String previousImageUrl, final Activity activity, GoogleMap googleMap,
                            final MarkerOptions markerOptions){
        // An empty or null URL skips the download and shows the vehicle icon straight away.
        if(!TextUtils.isEmpty(previousImageUrl)){
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(activity, true)));
            final Marker createdMarker = googleMap.addMarker(markerOptions);
            // The photo is resized to 27x34 dp before it reaches the target below.
            PicassoTools.into(MyApplication.getPicasso(activity).load(previousImageUrl)
                    .resize(Utils.dpToPx(activity, 27), Utils.dpToPx(activity, 34)),

                    target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            try {
                                // The marker may be hidden by the time the download ends. Only a
                                // visible marker gets the circular photo, whose radius comes from
                                // dp_38. Errors while cropping are swallowed and leave the
                                // placeholder.
                                if (createdMarker != null && createdMarker.isVisible()) {
                                    int radius = activity.getResources().getDimensionPixelSize(R.dimen.dp_38);
                                    bitmap = BitmapUtils.getCircleBitmap(bitmap, radius, true);
                                    createdMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                }
                            } catch (Exception e) {

                            }
                        }

                        // On failure the transparent placeholder simply stays in place.
                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
            // Returned before the photo loads, so callers hold the placeholder marker and its icon
            // changes later.
            return createdMarker;
        }
        else{
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(activity, false)));
            return googleMap.addMarker(markerOptions);
        }
    }

    public DriverInfo(String id, double latitude, double longitude, String name, String carNumber, String photoUrl,
                      String email, String ratingText, String promoCode, int position, double distance,
                      int vehicleType, ArrayList<Integer> allowedIds, String brandingStatus, int serviceId,
                      int accountType, String pickupNote, String dropNote) {
        this.id = id;
        this.location = new LatLng(latitude, longitude);
        this.name = name;
        this.carNumber = carNumber;
        this.photoUrl = photoUrl;
        this.email = email;
        this.ratingText = ratingText;
        // promoCode must be non-null. It is upper-cased with the English locale so the result does
        // not depend on the device locale.
        this.code = promoCode.toUpperCase(Locale.ENGLISH);
        this.position = position;
        this.distance = distance;
        this.vehicleType = vehicleType;
        // The list is stored by reference, not copied.
        this.allowedIds = allowedIds;
        this.brandingStatus = brandingStatus;
        this.serviceId = serviceId;
        this.accountType = accountType;
        this.dropNote = dropNote;
        this.pickupNote = pickupNote;
    }

    public DriverInfo(Context context, String id, double latitude, double longitude, String name, String carNumber, String photoUrl, String email,
                      String ratingText, String promoCode, int position, String promoCodeApplied, String ratingLimit, double estimatedFare,
                      int status, Schedule schedule, int vehicleType, String vehicleIconSet, String label, int count, int serviceLevel,
                      String phone, ArrayList<String> tags, double distance, int rank, int serviceId, String brandingName, String description,
                      Double rating, int ridesTaken, String selectedStripeCard, int paymentType, int flag, int level, double latestDistance,
                      String pickupAddress, String tripCode, int pickupType, String engagementId, String address, double latestFare) {

        this.id = id;
        this.location = new LatLng(latitude, longitude);
        this.name = name;
        this.carNumber = carNumber;
        this.photoUrl = photoUrl;
        this.email = email;
        this.ratingText = ratingText;
        this.code = promoCode.toUpperCase(Locale.ENGLISH);
        this.position = position;
        // An empty promoCodeApplied keeps "No Promo Code applied". A null one is not equal to "",
        // so it replaces the default with null. ratingLimit follows the same rule with its default
        // "10".
        if (!"".equalsIgnoreCase(promoCodeApplied)) {
            this.promoCodeApplied = promoCodeApplied;
        }
        if (!"".equalsIgnoreCase(ratingLimit)) {
            this.setRatingLimit(ratingLimit);
        }
        this.estimatedFare = estimatedFare;
        this.status = status;
        this.schedule = schedule;
        this.vehicleType = vehicleType;
        // Turns the server's icon-set name into a VehicleIconSet, which createMarkerBitmap needs
        // for the non-placeholder marker.
        this.vehicleIconSet = new HomeUtil().getVehicleIconSet(vehicleIconSet);
        this.label = label;
        this.count = count;
        this.serviceLevel = serviceLevel;
        this.phone = phone;
        this.tags = tags;
        this.distance = distance;
        this.rank = rank;
        this.serviceId = serviceId;
        this.brandingName = brandingName;
        this.description = description;
        this.rating = rating;
        this.ridesTaken = ridesTaken;
        // Saves the selected card under "selected_stripe_card" in preferences as a side effect of
        // building the object.
        Prefs.with(context).save("selected_stripe_card", selectedStripeCard);
        this.paymentType = paymentType;
        this.flag = flag;
        this.level = level;
        this.latestDistance = latestDistance;
        this.pickupAddress = pickupAddress;
        this.tripCode = tripCode;
        this.pickupType = pickupType;
        Prefs.with(context).save("selected_stripe_card", selectedStripeCard);
        this.engagementId = engagementId;
        this.address = address;
        this.latestFare = latestFare;
    }

    public DriverInfo(String id, String name, String carNumber, String photoUrl, String promoCode, int serviceId) {
        this.id = id;
        // Built without a position, so the location is 0,0 and the rating text is fixed at "4".
        // The promo code must still be non-null.
        this.location = new LatLng(0, 0);
        this.name = name;
        this.carNumber = carNumber;
        this.photoUrl = photoUrl;
        this.email = "";
        this.ratingText = "4";
        this.code = promoCode.toUpperCase(Locale.ENGLISH);
        this.position = 0;
        this.serviceId = serviceId;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public String getAddress() {
        // A null address reads as "", and surrounding whitespace is trimmed.
        return address != null ? address.trim() : "";
    }

    public void setRatingLimit(String ratingLimit) {
        this.ratingLimit = ratingLimit;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setVehicleIconSet(String vehicleIconSet) {
        // Re-resolves the icon set from its name, changing the icon later markers draw.
        this.vehicleIconSet = new HomeUtil().getVehicleIconSet(vehicleIconSet);
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public double getDistance() {
        return distance;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    /** 1 when the driver of the ride can be chatted with ("chat_enabled" of the ride status). */
    public int chatEnabled;

    public int getChatEnabled() {
        return chatEnabled;
    }

    public int getRank() {
        return rank;
    }

    @Override
    public boolean equals(Object o) {
        try {
            // Ids match ignoring case, so "AB12" equals "ab12". A null argument, a non-DriverInfo
            // or a null id on the other side throws inside the try and yields false.
            if (((DriverInfo) o).id.equalsIgnoreCase(this.id)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public String getBrandingName() {
        return brandingName;
    }

    public String getRatingLimit() {
        return ratingLimit;
    }

    public int getLevel() {
        return level;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public int getFlag() {
        return flag;
    }

    public int getRidesTaken() {
        return ridesTaken;
    }

    public int getServiceLevel() {
        return serviceLevel;
    }

    public String getDescription() {
        return description;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getPickupType() {
        return pickupType;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Integer> getAllowedIds() {
        return allowedIds;
    }

    @Override
    public String toString() {
        return "Id: " + id + "\n" + "Branding Status: " + brandingStatus;
    }

    public String getTripCode() {
        return tripCode;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    public Double getRating() {
        // Zero or negative ratings read as null, the same as no rating.
        return rating != null && rating > 0 ? rating : null;
    }

    public double getLatestDistance() {
        return latestDistance;
    }

    public double getLatestFare() {
        return latestFare;
    }

    public enum PaymentMethod{
        CASH(1),
        BOTH(2);
        /**
         * This code is separate from Enum.ordinal(). CASH.getOrdinal() is 1 while CASH.ordinal()
         * is 0, and BOTH gives 2 against 1.
         */
        private int ordinal;

        PaymentMethod(int ordinal) {
            this.ordinal = ordinal;
        }

        public int getOrdinal() {
            return ordinal;
        }
    }

    // ---- what the engaged ride screen shows of the driver

    /** The tip added for the ride; null while none is. */
    private Double tipAmount;
    /**
     * These strings start empty, and payment option, corporate type and pool status start at 0
     * until set.
     */
    private String vehicleName = "", vehicleModel = "", vehicleImage = "", poolRideStatusString = "";
    private int paymentOption, corporateType, poolStatus;

    public String getDriverName() {
        return name;
    }

    public void setBrandingName(String brandingName) {
        this.brandingName = brandingName;
    }

    public String getImage() {
        return photoUrl;
    }

    public void setImage(String image) {
        this.photoUrl = image;
    }

    public String getVehicleNumber() {
        return carNumber;
    }

    public Double getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(Double tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public int getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(int paymentOption) {
        this.paymentOption = paymentOption;
    }

    public int getCorporateType() {
        return corporateType;
    }

    public int getPoolStatus() {
        return poolStatus;
    }

    public String getPoolRideStatusString() {
        return poolRideStatusString;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    /** How the driver takes payment: PaymentMethod code, 0 when unknown. */
    public int getPaymentMethod() {
        // Shares paymentType with getPaymentType, so setPaymentMethod changes what both return.
        return paymentType;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentType = paymentMethod;
    }

    public void setLatestFare(double latestFare) {
        this.latestFare = latestFare;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public String getUserId() {
        // The user id is the driver id given to the constructor.
        return id;
    }

    private int isPooled, editDropCount;
    /**
     * Starts empty until setPoolFareId stores an id.
     */
    private String poolFareId = "";

    /** 1 for a shared (pool) ride. */
    public int getIsPooled() {
        return isPooled;
    }

    public void setIsPooled(int isPooled) {
        this.isPooled = isPooled;
    }

    /** How many more times the drop of this ride may be changed. */
    public int getEditDropCount() {
        return editDropCount;
    }

    public void setEditDropCount(int editDropCount) {
        this.editDropCount = editDropCount;
    }

    public String getPoolFareId() {
        return poolFareId;
    }

    public void setPoolFareId(String poolFareId) {
        this.poolFareId = poolFareId;
    }
}
