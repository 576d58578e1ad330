/*
 * Gson fills Region from the server's region list, and the app completes it: transient fields
 * (local fare structure, fare amount, update time, icon listeners) are skipped by Gson and set by
 * callers. Fare reads use RegionFare once an estimate exists and fall back to the region's own
 * values otherwise, as in getEstimatedFare, getFareId and getTaxableFareBase. Collection and image
 * getters never return null; they hand back a new empty object without storing it. setFare
 * refreshes the time that isStale measures, and equals and hashCode identify a region by id,
 * vehicle type and ride type.
 */
package product.clicklabs.jugnoo.home.models;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.FareStructure;
import product.clicklabs.jugnoo.retrofit.model.Package;
import product.clicklabs.jugnoo.retrofit.model.VehicleServices;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * One bookable vehicle region of the find-drivers / login answer ("regions"): its vehicle and
 * ride type, images, ETA, payment rules, packages and, once a fare estimate arrived, its fare.
 */
public class Region {

	/** A fare shown for a region, set from the fare estimate answer. */
	public static class RegionFare {
		@SerializedName("fare")
		@Expose
		private double fare;
		/**
		 * Min and max matter only for range display in getEstimatedFareText; a single estimate
		 * uses fare.
		 */
		@SerializedName("min_fare")
		@Expose
		private double minFare;
		@SerializedName("max_fare")
		@Expose
		private double maxFare;
		@SerializedName("currency")
		@Expose
		private String currency;
		@SerializedName("toll_charge")
		@Expose
		private double tollCharge;
		@SerializedName("extra_toll_charge")
		@Expose
		private double extraTollCharge;
		@SerializedName("congestion_charge")
		@Expose
		private double congestionCharge;
		@SerializedName("airport_charge")
		@Expose
		private double airportCharge;
		@SerializedName("night_charges")
		@Expose
		private double nightCharges;
		@SerializedName("night_count")
		@Expose
		private int nightCount;
		@SerializedName("driver_allowance")
		@Expose
		private double driverAllowance;
		@SerializedName("tax_percentage")
		@Expose
		private double taxPercentage;
		@SerializedName("tax_amount")
		@Expose
		private double taxAmount;
		@SerializedName("discount")
		@Expose
		private double discount;
		/**
		 * Read only through getOriginalFare, which never returns less than fare.
		 */
		@SerializedName("original_fare")
		@Expose
		private double originalFare;
		@SerializedName("pool_fare_id")
		@Expose
		private int poolFareId;
		@SerializedName("fare_id")
		@Expose
		private int fareId;

		/**
		 * For fares built in the app; extra toll, congestion, airport, night, allowance, tax,
		 * discount and original fare stay 0, so getOriginalFare returns fare.
		 */
		public RegionFare(double fare, double minFare, double maxFare, String currency, double tollCharge, int poolFareId, int fareId) {
			this.fare = fare;
			this.minFare = minFare;
			this.maxFare = maxFare;
			this.currency = currency;
			this.tollCharge = tollCharge;
			this.poolFareId = poolFareId;
			this.fareId = fareId;
		}

		public double getFare() { return fare; }
		public double getMinFare() { return minFare; }
		public double getMaxFare() { return maxFare; }
		public String getCurrency() { return currency; }
		public double getTollCharge() { return tollCharge; }
		public double getExtraTollCharge() { return extraTollCharge; }
		public double getCongestionCharge() { return congestionCharge; }
		public double getAirportCharge() { return airportCharge; }
		public double getNightCharges() { return nightCharges; }
		public int getNightCount() { return nightCount; }
		public double getDriverAllowance() { return driverAllowance; }
		public double getTaxPercentage() { return taxPercentage; }
		public double getTaxAmount() { return taxAmount; }
		public int getPoolFareId() { return poolFareId; }
		public int getFareId() { return fareId; }
		/**
		 * These alternate getters return the same fields as the ones above; the Double versions
		 * box a primitive and are never null.
		 */
		public double getTollCharges() { return tollCharge; }
		public double getExtraTollCharges() { return extraTollCharge; }
		public Double getCongestionCharges() { return congestionCharge; }
		public Double getAirportCharges() { return airportCharge; }
		public double getDiscount() { return discount; }
		public double getNetTax() { return taxAmount; }

		/** The struck-through fare: the original fare when it is above the fare, else the fare. */
		public double getOriginalFare() { return originalFare > fare ? originalFare : fare; }

		/** One amount, or "min - max" when the estimate is a range (fareDisplayType 1). */
		public String getEstimatedFareText(int fareDisplayType, Region region, boolean roundOff) {
			// The fare's own currency wins; without one the region's getCurrency is used, which
			// may itself fall back to the fare structure.
			String cur = currency != null ? currency : region.getCurrency();
			// With type 1, min 200 and max 260, the text is the two formatted amounts joined by "
			// - "; if min equals max, or the type is not 1, only fare is shown.
			if (fareDisplayType == 1 && maxFare > minFare) {
				return Utils.formatCurrencyAmount(cur, minFare, roundOff) + " - " + Utils.formatCurrencyAmount(cur, maxFare, roundOff);
			}
			return Utils.formatCurrencyAmount(cur, fare, roundOff);
		}

		/** The estimate text when the caller passes the region's fare factor instead of its display type. */
		public String getEstimatedFareText(double fareFactor, Region region, boolean roundOff) {
			// Java picks this overload for a double argument such as getFareFactor() and the other
			// for an int; either way the display type comes from the region.
			return getEstimatedFareText(region.getFareDisplayType(), region, roundOff);
		}

		public String getStrikeThroughFareText(int fareDisplayType, Region region, boolean roundOff) {
			// Always a single amount, the larger of original fare and fare, whatever the display
			// type.
			String cur = currency != null ? currency : region.getCurrency();
			return Utils.formatCurrencyAmount(cur, getOriginalFare(), roundOff);
		}

		public String formattedFare(String currency, Region region, boolean roundOff) {
			// Display type and currency come from this fare and the region, as in the method it
			// calls.
			return getEstimatedFareText(region.getFareDisplayType(), region, roundOff);
		}

		public String formattedStrikeFare(String currency, Region region, boolean roundOff) {
			return getStrikeThroughFareText(region.getFareDisplayType(), region, roundOff);
		}
	}

	/** An image of the region's vehicle. */
	public static class Images {
		@SerializedName("icon_url")
		@Expose
		private String iconUrl;
		@SerializedName("image_url")
		@Expose
		private String imageUrl;

		public String getIconUrl() { return iconUrl; }
		/**
		 * Falls back to the icon URL when no separate image was sent.
		 */
		public String getImageUrl() { return imageUrl != null ? imageUrl : iconUrl; }
	}

	/** Receives the region's icon once it is loaded (the list clears these on refresh). */
	public interface OnIconLoadedListener {
		void onIconLoaded(Region region);
	}

	@SerializedName("region_id")
	@Expose
	private Integer regionId;
	@SerializedName("operator_id")
	@Expose
	private Integer operatorId;
	@SerializedName("region_name")
	@Expose
	private String regionName;
	@SerializedName("vehicle_type")
	@Expose
	private Integer vehicleType;
	@SerializedName("ride_type")
	@Expose
	private int rideType;
	@SerializedName("service_type")
	@Expose
	private int serviceType;
	/**
	 * Gson builds Region through its implicit no-arg constructor, so this default and the ones
	 * below survive a missing key; getEta repeats the fallback in case the field ends up null.
	 */
	@SerializedName("eta")
	@Expose
	private String eta = "-";
	@SerializedName("max_people")
	@Expose
	private int maxPeople;
	@SerializedName("seat_count")
	@Expose
	private int seatCount;
	@SerializedName("images")
	@Expose
	private Images images;
	@SerializedName("vehicle_icon")
	@Expose
	private Images vehicleIcon;
	@SerializedName("vehicle_icon_set")
	@Expose
	private String vehicleIconSet;
	@SerializedName("disclaimer_text")
	@Expose
	private String disclaimerText;
	/**
	 * The value 1 makes getEstimatedFareText show a min-max range.
	 */
	@SerializedName("fare_display_type")
	@Expose
	private int fareDisplayType;
	@SerializedName("fare_type")
	@Expose
	private int fareType;
	@SerializedName("currency")
	@Expose
	private String currency;
	@SerializedName("payment_options")
	@Expose
	private ArrayList<Integer> paymentOptions = new ArrayList<>();
	@SerializedName("restricted_payment_modes")
	@Expose
	private ArrayList<Integer> restrictedPaymentModes = new ArrayList<>();
	@SerializedName("destination_mandatory")
	@Expose
	private int destinationMandatory;
	@SerializedName("fare_mandatory")
	@Expose
	private int fareMandatory;
	@SerializedName("notes_enabled")
	@Expose
	private int notesEnabled;
	@SerializedName("multiple_destinations_enabled")
	@Expose
	private int multiDestAllowed;
	@SerializedName("reverse_bidding_enabled")
	@Expose
	private int reverseBid;
	@SerializedName("fixed_route")
	@Expose
	private int fixedRoute;
	@SerializedName("fixed_package")
	@Expose
	private int fixedPackage;
	@SerializedName("fixed_fare")
	@Expose
	private int fixedFare;
	@SerializedName("fare_id")
	@Expose
	private int fareId;
	/**
	 * Defaults to 1 when the answer has no fare_factor.
	 */
	@SerializedName("fare_factor")
	@Expose
	private double fareFactor = 1d;
	@SerializedName("packages")
	@Expose
	private ArrayList<Package> packages = new ArrayList<>();
	@SerializedName("vehicle_services")
	@Expose
	private ArrayList<VehicleServices> vehicleServices = new ArrayList<>();
	@SerializedName("fare_structure")
	@Expose
	private product.clicklabs.jugnoo.retrofit.model.FareStructure fareStructureInfo;
	/**
	 * Set either from the answer or later through setFare.
	 */
	@SerializedName("region_fare")
	@Expose
	private RegionFare regionFare;
	@SerializedName("return_region_fare")
	@Expose
	private RegionFare returnRegionFare;

	/**
	 * Transient fields are ignored by Gson and filled by the app after parsing.
	 */
	private transient FareStructure fareStructure;
	private transient double fareAmount;
	/**
	 * Starts at object creation, which for a parsed region is parse time, and moves forward on
	 * each setFare.
	 */
	private transient long updatedAt = System.currentTimeMillis();
	private transient OnIconLoadedListener iconListener, selectedIconListener;

	public Integer getRegionId() { return regionId; }
	public Integer getOperatorId() { return operatorId; }
	public void setRegionId(Integer regionId) { this.regionId = regionId; }
	public String getRegionName() { return regionName; }
	public void setRegionName(String regionName) { this.regionName = regionName; }
	public String getTitle() { return regionName; }
	public Integer getVehicleType() { return vehicleType; }
	public void setVehicleType(Integer vehicleType) { this.vehicleType = vehicleType; }
	public int getRideType() { return rideType; }
	public void setRideType(int rideType) { this.rideType = rideType; }
	public int getServiceType() { return serviceType; }
	public String getEta() { return eta == null ? "-" : eta; }
	public int getMaxPeople() { return maxPeople; }
	public int getSeatCount() { return seatCount; }
	/**
	 * A missing images block yields a fresh empty Images on every call; it is not stored, so
	 * changes to it do not reach the region.
	 */
	public Images getImages() { return images != null ? images : new Images(); }
	/**
	 * Falls back from vehicle_icon to images and then to an empty Images.
	 */
	public Images getVehicleIcon() { return vehicleIcon != null ? vehicleIcon : getImages(); }
	public String getDisclaimerText() { return disclaimerText; }
	/** The icon set the region's vehicles are drawn with. */
	public product.clicklabs.jugnoo.home.models.VehicleIconSet getVehicleIconSet() {
		// The raw string is handed to HomeUtil, which turns it into the icon set.
		return product.clicklabs.jugnoo.home.HomeUtil.getVehicleIconSet(vehicleIconSet);
	}
	public int getFareDisplayType() { return fareDisplayType; }
	public int getFareType() { return fareType; }
	/**
	 * A non-empty region currency wins; if it is null or empty and a fare structure is set, that
	 * structure's currency is used, otherwise the null or empty value is returned.
	 */
	public String getCurrency() {
		if (!TextUtils.isEmpty(currency)) return currency;
		return fareStructure != null ? fareStructure.getCurrency() : currency;
	}
	/**
	 * When present, the stored list itself is returned, so a caller's changes alter the region;
	 * the empty fallback is not stored.
	 */
	public ArrayList<Integer> getPaymentOptions() { return paymentOptions != null ? paymentOptions : new ArrayList<Integer>(); }
	public ArrayList<Integer> getRestrictedPaymentModes() { return restrictedPaymentModes != null ? restrictedPaymentModes : new ArrayList<Integer>(); }
	public int getDestinationMandatory() { return destinationMandatory; }
	public int getFareMandatory() { return fareMandatory; }
	public int getNotesEnabled() { return notesEnabled; }
	public int getMultiDestAllowed() { return multiDestAllowed; }
	public int getReverseBid() { return reverseBid; }
	public int getFixedRoute() { return fixedRoute; }
	public int getFixedPackage() { return fixedPackage; }
	public int getFixedFare() { return fixedFare; }
	/**
	 * A fare id above 0 on the estimate wins: regionFare id 45 with region id 7 gives 45, while
	 * regionFare id 0, or no estimate, gives 7.
	 */
	public int getFareId() { return regionFare != null && regionFare.getFareId() > 0 ? regionFare.getFareId() : fareId; }
	public double getFareFactor() { return fareFactor; }
	public ArrayList<Package> getPackages() { return packages != null ? packages : new ArrayList<Package>(); }
	public ArrayList<VehicleServices> getVehicleServices() { return vehicleServices != null ? vehicleServices : new ArrayList<VehicleServices>(); }
	public product.clicklabs.jugnoo.retrofit.model.FareStructure getFareStructureInfo() { return fareStructureInfo; }

	public FareStructure getFareStructure() { return fareStructure; }
	public void setFareStructure(FareStructure fareStructure) { this.fareStructure = fareStructure; }

	/** The fare of the last estimate (null before one arrived). */
	public RegionFare getRegionFare() { return regionFare; }
	/**
	 * Both are other names for getRegionFare.
	 */
	public RegionFare getFare() { return regionFare; }
	public RegionFare getFareInfo() { return regionFare; }
	public void setFare(RegionFare fare) {
		this.regionFare = fare;
		this.updatedAt = System.currentTimeMillis();
	}
	public RegionFare getReturnRegionFare() { return returnRegionFare; }

	public double getFareAmount() { return fareAmount; }
	public void setFareAmount(double fareAmount) { this.fareAmount = fareAmount; }
	/**
	 * With an estimate of 250 this returns 250; before any estimate it returns the locally set
	 * fareAmount, 0 until setFareAmount is called.
	 */
	public double getEstimatedFare() { return regionFare != null ? regionFare.getFare() : fareAmount; }
	/**
	 * Without a return estimate the one-way estimate is used, through the same fallback.
	 */
	public double getReturnEstimatedFare() { return returnRegionFare != null ? returnRegionFare.getFare() : getEstimatedFare(); }
	/** The fare tax is worked out on: the estimate less tolls. */
	public double getTaxableFareBase() {
		// Fare 250 with toll 30 gives 220; without an estimate fareAmount is returned whole, with
		// nothing subtracted.
		return regionFare != null ? regionFare.getFare() - regionFare.getTollCharge() : fareAmount;
	}

	/** A package by trip type (0 one way, 1 round trip), or null. */
	public Package getPackage(int tripType) {
		// getPackages never returns null, and the first package with the trip type wins.
		for (Package aPackage : getPackages()) {
			// Packages with no trip type are skipped; the check comes first so unboxing never
			// meets null.
			if (aPackage.getTripType() != null && aPackage.getTripType() == tripType) {
				return aPackage;
			}
		}
		return null;
	}

	public Package getDefaultPackage() {
		// The first package, or null when the list is empty.
		return getPackages().size() > 0 ? getPackages().get(0) : null;
	}

	/** Icon shown while the vehicle image loads. */
	public int getPlaceholderIcon() { return R.drawable.ic_vehicle_placeholder; }
	/**
	 * Returns the same drawable as getPlaceholderIcon.
	 */
	public int getPlaceholderRes() { return R.drawable.ic_vehicle_placeholder; }

	public void setIconListener(OnIconLoadedListener iconListener) { this.iconListener = iconListener; }
	public void setSelectedIconListener(OnIconLoadedListener selectedIconListener) { this.selectedIconListener = selectedIconListener; }

	/** A region older than ten minutes is looked up again from the current list. */
	public boolean isStale() {
		// Ten minutes is 600000 ms: a region whose fare was set nine minutes ago is fresh, one set
		// eleven minutes ago is stale.
		return System.currentTimeMillis() - updatedAt > 10L * 60L * 1000L;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Region)) return false;
		Region r = (Region) o;
		// Regions with id 12, vehicle type 3 and ride type 2 are equal whatever their fares; a
		// region with a null id equals only itself.
		return regionId != null && regionId.equals(r.regionId)
				&& (vehicleType == null ? r.vehicleType == null : vehicleType.equals(r.vehicleType))
				&& rideType == r.rideType;
	}

	@Override
	public int hashCode() {
		// Vehicle type is left out, which keeps equal regions on one hash since equality also
		// needs the same id and ride type; id 12 with ride type 2 gives 12 × 31 + 2 = 374.
		return (regionId == null ? 0 : regionId) * 31 + rideType;
	}
}
