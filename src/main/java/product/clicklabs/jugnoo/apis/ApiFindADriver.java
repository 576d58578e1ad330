/*
 * Posts the pickup point to find_drivers and, when the answer arrives, rewrites the stored ride
 * state in Data.autoData. That state covers the regions (each paired with a fare structure),
 * currency, distance unit, services, request levels, coupons, nearby pickup regions and the nearby
 * drivers. parseFindADriverResponse is public and static, so it needs no instance, and
 * setOfferingsVisibility separately copies offering switches into Data.userData. No dialog is
 * shown; the caller hears only onComplete or onFailure.
 */
package product.clicklabs.jugnoo.apis;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.DriverInfo;
import product.clicklabs.jugnoo.datastructure.FareStructure;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.retrofit.OfferingsVisibilityResponse;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.Driver;
import product.clicklabs.jugnoo.retrofit.model.FindADriverResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Asks the server for the drivers, regions (vehicles with fare structures), coupons and
 * services around a pickup (find_drivers) and stores them in Data.autoData.
 */
public class ApiFindADriver {

	private final Activity activity;
	private final Callback callback;

	public ApiFindADriver(Activity activity, Callback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * pickup must be non-null and Data.userData must be set. homeActivity may be null, which only
	 * leaves out vehicle_service_ids.
	 */
	public void findDrivers(LatLng pickup, HomeActivity homeActivity) {
		if (!MyApplication.getInstance().isOnline()) {
			callback.onFailure();
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		params.put("latitude", String.valueOf(pickup.latitude));
		params.put("longitude", String.valueOf(pickup.longitude));
		if (homeActivity != null) {
			homeActivity.addVehicleServiceIds(params, "vehicle_service_ids");
		}
		new HomeUtil().putDefaultParams(params);
		RestClient.getApiService().findDrivers(params, new retrofit.Callback<FindADriverResponse>() {
			@Override
			public void success(FindADriverResponse response, Response r) {
				try {
					// onComplete follows only a full parse. An exception partway reports
					// onFailure, while the fields stored before it keep their new values.
					parseFindADriverResponse(response);
					callback.onComplete();
				} catch (Exception e) {
					e.printStackTrace();
					callback.onFailure();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				callback.onFailure();
			}
		});
	}

	/** Copies the answer into Data.autoData; a region gets the fare structure of its vehicle. */
	public static void parseFindADriverResponse(FindADriverResponse response) {
		// Regions are always replaced, by an empty list when the answer has none. By contrast,
		// currency, distance unit, request levels and nearby regions keep their old values when
		// absent, and services change only for a non-empty list.
		ArrayList<Region> regions = new ArrayList<>();
		if (response.getRegions() != null) {
			for (Region region : response.getRegions()) {
				region.setFareStructure(toFareStructure(region, response));
				regions.add(region);
			}
		}
		Data.autoData.setRegions(regions);
		if (response.getCurrency() != null) {
			Data.autoData.setCurrency(response.getCurrency());
		}
		if (response.getDistanceUnit() != null) {
			Data.autoData.setDistanceUnit(response.getDistanceUnit());
		}
		if (response.getServices() != null && response.getServices().size() > 0) {
			Data.autoData.setServiceTypes(response.getServices());
		}
		if (response.getRequestLevels() != null) {
			Data.autoData.setRequestLevels(response.getRequestLevels());
		}
		// Coupons come before promotions in the list, which is always replaced; two absent lists
		// give an empty one.
		ArrayList<PromoCoupon> coupons = new ArrayList<>();
		if (response.getAutosCoupons() != null) coupons.addAll(response.getAutosCoupons());
		if (response.getAutosPromotions() != null) coupons.addAll(response.getAutosPromotions());
		Data.autoData.setPromoCoupons(coupons);
		// Set even when null, which clears an earlier URL.
		Data.autoData.setGamePredictUrl(response.getGamePredictUrl());
		if (response.getNearbyPickupRegions() != null) {
			Data.autoData.setNearbyPickupRegions(response.getNearbyPickupRegions());
		}
		// the drivers around the pickup, whom the user may call while a request waits (DriverCallDialog)
		Data.autoData.getDriverInfos().clear();
		if (response.getDrivers() != null) {
			for (Driver driver : response.getDrivers()) {
				// Each driver's index is the list size before it is added, so drivers are numbered
				// 0, 1, 2 in answer order. A missing rating becomes "0.0", and missing coordinates
				// and vehicle type become 0. The region id list is copied and must not be null,
				// because copying null throws.
				DriverInfo driverInfo = new DriverInfo(String.valueOf(driver.getUserId()), d(driver.getLatitude()), d(driver.getLongitude()),
						driver.getUserName(), "", "", "", String.valueOf(d(driver.getRating())), "", Data.autoData.getDriverInfos().size(),
						0, driver.getVehicleType() == null ? 0 : driver.getVehicleType(), new ArrayList<>(driver.getRegionIds()), "", 0, 0, "", "");
				driverInfo.setPhone(driver.getPhoneNo());
				driverInfo.setPaymentMethod(driver.getPaymentMethod());
				Data.autoData.getDriverInfos().add(driverInfo);
			}
		}
		// the offerings the answer carries are left to the offerings button (OfferingsVisibilityController): stored here,
		// they would match its next answer, which then would not reach it
	}

	/**
	 * The region's own fare info wins. Otherwise the first shared entry with the same vehicle
	 * type, whose ride type is unset or equal, is used. Currency and unit come from the answer,
	 * else from what is already stored.
	 */
	private static FareStructure toFareStructure(Region region, FindADriverResponse response) {
		product.clicklabs.jugnoo.retrofit.model.FareStructure info = region.getFareStructureInfo();
		if (info == null && response.getFareStructure() != null) {
			for (product.clicklabs.jugnoo.retrofit.model.FareStructure fs : response.getFareStructure()) {
				if (fs.getVehicleType() != null && fs.getVehicleType().equals(region.getVehicleType())
						&& (fs.getRideType() == null || fs.getRideType() == region.getRideType())) {
					info = fs;
					break;
				}
			}
		}
		String currency = response.getCurrency() != null ? response.getCurrency() : Data.autoData.getCurrency();
		String unit = response.getDistanceUnit() != null ? response.getDistanceUnit() : Data.autoData.getDistanceUnit();
		// No match gives a fare structure of zeros that still carries the currency, unit and
		// vehicle type, so every region ends up with one.
		if (info == null) {
			return new FareStructure(0, 0, 0, 0, 0, 0, 0, 0, false, "", "", 0, currency, unit,
					region.getVehicleType() == null ? 0 : region.getVehicleType(), 0, 0, 0, 0, 0, 0, 0);
		}
		FareStructure fareStructure = new FareStructure(d(info.getFareFixed()), d(info.getFareThresholdDistance()), d(info.getFarePerKm()), d(info.getFarePerMin()),
				d(info.getFarePerKmAfterThreshold()), d(info.getFarePerKmThresholdDistance()), d(info.getFarePerMinThresholdTime()),
				d(info.getConvenienceCharge()), false, info.getDisplayFareText(), info.getDisplayBaseFare(), 0, currency, unit,
				info.getVehicleType() == null ? 0 : info.getVehicleType(), info.getTaxPercentage(), d(info.getFarePerWaitingMin()),
				0, 0, 0, 0, d(info.getFarePerKm()));
		// A missing value becomes 0 through d, like every rate passed above.
		fareStructure.setFarePerMinAfterThreshold(d(info.getFarePerMinAfterThreshold()));
		return fareStructure;
	}

	/**
	 * Maps a missing number to 0, so absent fare fields never fail on unboxing.
	 */
	private static double d(Double value) {
		return value == null ? 0d : value;
	}

	/** Stores which offerings the user may see. */
	public static void setOfferingsVisibility(OfferingsVisibilityResponse.OfferingsVisibilityData data) {
		// With no signed-in user or no data, nothing changes.
		if (Data.userData == null || data == null) {
			return;
		}
		// Each switch is written only when present, so a partial answer leaves the other switches
		// as they were.
		if (data.getFreshEnabled() != null) Data.userData.setFreshEnabled(data.getFreshEnabled());
		if (data.getMealsEnabled() != null) Data.userData.setMealsEnabled(data.getMealsEnabled());
		if (data.getDeliveryEnabled() != null) Data.userData.setDeliveryEnabled(data.getDeliveryEnabled());
		if (data.getGroceryEnabled() != null) Data.userData.setGroceryEnabled(data.getGroceryEnabled());
		if (data.getMenusEnabled() != null) Data.userData.setMenusEnabled(data.getMenusEnabled());
		if (data.getDeliveryCustomerEnabled() != null) Data.userData.setDeliveryCustomerEnabled(data.getDeliveryCustomerEnabled());
		if (data.getPayEnabled() != null) Data.userData.setPayEnabled(data.getPayEnabled());
		if (data.getFeedEnabled() != null) Data.userData.setFeedEnabled(data.getFeedEnabled());
		if (data.getProsEnabled() != null) Data.userData.setProsEnabled(data.getProsEnabled());
		// the same switches under the names the offerings button and history filters read
		if (data.getAutosEnabled() != null) Data.userData.setCancellationCount(data.getAutosEnabled());
		if (data.getMealsEnabled() != null) Data.userData.setCashbackPoints(data.getMealsEnabled());
		if (data.getFreshEnabled() != null) Data.userData.setPendingOrders(data.getFreshEnabled());
		if (data.getDeliveryEnabled() != null) Data.userData.setCancelledRides(data.getDeliveryEnabled());
		if (data.getGroceryEnabled() != null) Data.userData.setRatingCount(data.getGroceryEnabled());
		if (data.getMenusEnabled() != null) Data.userData.setCompletedRides(data.getMenusEnabled());
		if (data.getPayEnabled() != null) Data.userData.setActiveRides(data.getPayEnabled());
		if (data.getFeedEnabled() != null) Data.userData.setDeclinedRides(data.getFeedEnabled());
		if (data.getProsEnabled() != null) Data.userData.setPendingRides(data.getProsEnabled());
		if (data.getDeliveryCustomerEnabled() != null) Data.userData.setReviewCount(data.getDeliveryCustomerEnabled());
	}

	/**
	 * onFailure covers no network, transport errors and parse errors alike.
	 */
	public interface Callback {
		void onComplete();

		void onFailure();
	}
}
