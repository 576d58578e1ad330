/*
 * Gathers what scheduling a ride needs into one immutable value: region, pickup and drop points,
 * times, vehicle, payment, notes and route data. The companion's fromBundle reads these from an
 * Android Bundle key by key and passes them to the constructor by position. The region arrives as
 * JSON text and is parsed with Gson; the other values are read as primitives, strings or a
 * serialized Date. rideType is private, while every other property is public.
 */
package product.clicklabs.jugnoo.home.models

import android.os.Bundle
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import java.util.Date
import product.clicklabs.jugnoo.Data

class ScheduleRideModel(
    val region: Region?,
    val selectedRegionId: Int?,
    private val rideType: Int?,
    val pickupLatLng: LatLng?,
    val pickupLocationAddress: String?,
    val dropLatLng: LatLng?,
    val dropLocationAddress: String?,
    val scheduleDateTime: String?,
    val scheduleDateTimeReturn: String?,
    val vehicleType: Int?,
    val preferredPaymentMode: Int?,
    val packageId: Int?,
    val customerNote: String?,
    val flightNumber: String?,
    val manualRideRequest: String?,
    val multipleDestinations: String?,
    val vehicleServices: String?,
    val serviceId: Int?,
    val dateTimeReturn: Date?,
    val selectedServiceAirport: Boolean?,
    val roundTripSelected: Boolean?,
    val encodedPolyline: String?,
    val pathLatLongs: String?,
    val poolFareId: Int?
) {

    companion object {

        // Missing optional keys fall back to empty strings, zero or false
        fun fromBundle(intent: Bundle): ScheduleRideModel {

            // Pickup is built unconditionally: absent coordinates fall back to
            // Data.previousLatitude and Data.previousLongitude, so pickupLatLng is never null.
            var pickupLatLng: LatLng?
            var pickupLocationAddress: String?

            pickupLatLng = LatLng(
                intent.getDouble("pickup_latitude", Data.previousLatitude),
                intent.getDouble("pickup_longitude", Data.previousLongitude)
            )
            pickupLocationAddress = intent.getString("pickup_location_address")

            var encodedPolyline = if (intent.containsKey("encoded_polyline")) {
                intent.getString("encoded_polyline").toString()
            } else {
                ""
            }

            var pathLatLongs = if (intent.containsKey("path_lat_longs")) {
                intent.getString("path_lat_longs").toString()
            } else {
                ""
            }


            var dropLatLng: LatLng? = null
            var dropLocationAddress: String? = null

            // Drop is filled only when drop_latitude exists. A missing drop_longitude then falls
            // back to Data.previousLongitude; otherwise both drop fields stay null.
            if (intent.containsKey("drop_latitude")) {
                dropLatLng = LatLng(
                    intent.getDouble("drop_latitude", Data.previousLatitude),
                    intent.getDouble("drop_longitude", Data.previousLongitude)
                )
                dropLocationAddress = intent.getString("drop_location_address")
            }

            val ps = intent.getString("region")
            // Gson returns null for a null JSON string, so a bundle without a region key yields a
            // null region.
            val region = Gson().fromJson(ps, Region::class.java)
            // getInt with a default never yields null, so rideType always holds a value here.
            val rideType = intent.getInt(
                "ride_type",
                RideTypeValue.NORMAL.getOrdinal()
            )

            val scheduleDateTime =
                if (intent.containsKey("schedule_ride_formated_date_time")) intent.getString(
                    "schedule_ride_formated_date_time"
                ) else null

            val scheduleDateTimeReturn =
                if (intent.containsKey("schedule_ride_formated_date_time_return")) intent.getString(
                    "schedule_ride_formated_date_time_return"
                ) else null

            // Unlike the ints below, a missing region id stays null rather than 0, which keeps an
            // absent id apart from id 0.
            val regionID =
                if (intent.containsKey("schedule_ride_selected_region_id")) intent.getInt(
                    "schedule_ride_selected_region_id",
                    0
                ) else null

            // vehicle_type, preferred_payment_mode and package_id use getInt's default of 0
            // instead of a containsKey check.
            val vehicleType = intent.getInt("vehicle_type", 0)

            val preferredPaymentMode =
                intent.getInt("preferred_payment_mode", 0)

            val packageId = intent.getInt("package_id", 0)

            // These string fields check containsKey first, so a key present with a null value
            // still passes null on, while an absent key gives an empty string.
            val customerNote = if (intent.containsKey("customer_note")) {
                intent.getString("customer_note")
            } else {
                ""
            }

            val flightNumber = if (intent.containsKey("flight_number")) {
                intent.getString("flight_number")
            } else {
                ""
            }

            val manual_ride_request = if (intent.containsKey("manual_ride_request")) {
                intent.getString("manual_ride_request")
            } else {
                ""
            }

            val multi_destination = if (intent.containsKey("multiple_destinations")) {
                intent.getString("multiple_destinations")
            } else {
                ""
            }

            val vehicle_services = if (intent.containsKey("vehicle_services")) {
                intent.getString("vehicle_services")
            } else {
                ""
            }

            // Bundle.getInt without a default also returns 0 for a missing key, so this guard
            // gives the same result either way.
            val service_id = if (intent.containsKey("service_id")) {
                intent.getInt("service_id")
            } else {
                0
            }

            val schedule_date_time_return =
                if (intent.containsKey("schedule_ride_date_time_return")) {
                    // The return date travels as a Serializable and is cast back to Date?; a
                    // stored null passes through, and a value of another type would throw
                    // ClassCastException here.
                    intent.getSerializable("schedule_ride_date_time_return") as Date?
                } else {
                    null
                }
            val selected_service_airport =
                if (intent.containsKey("is_selected_service_airport")) {
                    intent.getBoolean("is_selected_service_airport")
                } else {
                    false
                }


            val round_trip_selected =
                if (intent.containsKey("is_round_trip_selected")) {
                    intent.getBoolean("is_round_trip_selected")
                } else {
                    false
                }

            // A missing pool fare id becomes 0, not null, unlike selectedRegionId.
            val poolFareId =
                if (intent.containsKey("pool_fare_id"))
                    intent.getInt("pool_fare_id")
                else
                    0
            // Arguments are positional and must follow the constructor's parameter order; many
            // neighbours share String? or Int? types, so swapping two of them would still compile.
            return ScheduleRideModel(
                region,
                regionID,
                rideType,
                pickupLatLng,
                pickupLocationAddress,
                dropLatLng,
                dropLocationAddress,
                scheduleDateTime,
                scheduleDateTimeReturn,
                vehicleType,
                preferredPaymentMode,
                packageId,
                customerNote,
                flightNumber,
                manual_ride_request,
                multi_destination,
                vehicle_services,
                service_id,
                schedule_date_time_return,
                selected_service_airport,
                round_trip_selected,
                encodedPolyline,
                pathLatLongs,
                poolFareId
            )
        }
    }
}
