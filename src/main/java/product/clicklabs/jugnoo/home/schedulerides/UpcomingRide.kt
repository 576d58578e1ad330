/*
 * Holds one booked ride as deserialized by Gson: a scheduled cab ride, or a stop-to-stop journey
 * with seats, tickets and a route. Screens read it only through getters. Several getters turn raw
 * fields into display text. Times go through DateOperations, the numeric status becomes a label
 * and two colours, and the comma-separated seat id string converts to and from lists. Apart from
 * seatIds, which setSeatIds rewrites, the getters do not change any field, so they can be called
 * in any order.
 */
package product.clicklabs.jugnoo.home.schedulerides

import android.content.Context
import android.text.TextUtils

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat

import org.json.JSONArray
import org.json.JSONObject

import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.fixedRoute.model.BookedSeats
import product.clicklabs.jugnoo.retrofit.model.CustomerBanners
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.DateOperations.formatJourneyTime
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

data class UpcomingRide (
        @Expose @SerializedName("pickup_id")
        private var engagementId: String,

        @Expose @SerializedName("pickup_location_address")
        private var pickUpAddress: String,

        @Expose @SerializedName("drop_location_address")
        private var destinationAddress: String,

        @Expose @SerializedName("latitude")
        private var pickupLatitude: String,

        @Expose @SerializedName("longitude")
        private var pickupLongitude: String,

        @Expose @SerializedName("op_drop_latitude")
        private var opDropLatitude: String,

        @Expose @SerializedName("op_drop_longitude")
        private var opDropLongitude: String,

        @Expose @SerializedName("preferred_payment_mode")
        private var preferredPaymentMode: String,

        @Expose @SerializedName("customer_note")
        private var customerNotes: String,

        @Expose @SerializedName("vehicle_name")
        private var vehicleName: String,

        @Expose @SerializedName("region_id")
        private var regionId: Int,

        @Expose @SerializedName("vehicle_type")
        private var vehicleType: Int,

        @Expose @SerializedName("pickup_time")
        private var pickUpTime: String?,

        @Expose @SerializedName("drop_time")
        private var dropTime: String?,

        @Expose @SerializedName("modifiable")
        private val isModifiable: Int,

        @Expose @SerializedName("status")
        private val status: Int,

        @Expose @SerializedName("driver_rating")
        private val driver_rating: Double?,

        @Expose @SerializedName("flight_number")
        private val flightNumber: String?,

        @Expose @SerializedName("multiple_destinations")
        private val multipleDestinations: String?,

        @Expose @SerializedName("vehicle_services")
        private val vehicleServices: String?,

        @Expose @SerializedName("driver_name")
        private val driverName: String?,

        @Expose @SerializedName("driver_vehicle_image")
        private val driverVehicleImage: String?,

        @Expose @SerializedName("driver_image")
        private val driverImage: String?,

        @Expose @SerializedName("business_id")
        private val businessId: String?,

        @Expose @SerializedName("driver_vehicle_brand")
        private val driverVehicleBrand: String?,

        @Expose @SerializedName("vehicle_no")
        private var driverVehicleNumber: String?,

        @Expose @SerializedName("driver_vehicle_number")
        private var driverVehicleNumberFromHistory: String?,

        @Expose @SerializedName("driver_number")
        private val driverNumber: String?,

        @Expose @SerializedName("driver_vehicle_name")
        private var driverVehicleName: String?,

        @Expose @SerializedName("return_time")
        private val returnTime: String?,

        @Expose @SerializedName("customer_fare_estimate")
        private val customerFareEstimate: Double?,

        @Expose @SerializedName("estimated_distance")
        private val estimatedDistance: Double?,

        @Expose @SerializedName("scheduler_alarm_time")
        private val schedulerAlarmTime : Double?,

        @Expose @SerializedName("ride_type")
        private val rideType: Int?,

        @Expose @SerializedName("booking_id")
        private val bookingId: Int?,

        @Expose @SerializedName("journey_id")
        private val journeyId: Int?,

        @Expose @SerializedName("journey_date")
        private val journeyDate: String?,

        @Expose @SerializedName("pickup_stop_id")
        private val pickupStopId: Int?,

        @Expose @SerializedName("drop_stop_id")
        private val dropStopId: Int?,

        @Expose @SerializedName("no_of_tickets")
        private val noOfTickets: Int?,

        @Expose @SerializedName("no_of_stops")
        private val noOfStops: Int?,

        @Expose @SerializedName("pickup_stop_name")
        private val pickupStopName: String?,

        @Expose @SerializedName("drop_stop_name")
        private val dropStopName: String?,

        @Expose @SerializedName("route_id")
        private val routeId: Int?,

        @Expose @SerializedName("seat_id")
        private var seatIds: String?,

        @Expose @SerializedName("amount")
        private val amount: Double?,

        @Expose @SerializedName("currency")
        private val currency: String?,

        @Expose @SerializedName("engagement_id")
        private val shuttleEngagementId: String?,

        @Expose @SerializedName("is_seat_selection_enabled")
        private val isSeatSelectionEnabled: Int?,

        @Expose @SerializedName("pickup_stop_address")
        private var pickupStopFullAddress: String?,

        @Expose @SerializedName("drop_stop_address")
        private val dropStopFullAddress: String?,

        @Expose @SerializedName("customer_banner")
        private val customerBanner: CustomerBanners?

): Serializable {
    // region getters
    fun getBookingId() = bookingId
    // The plain accessors below return fields as received, and most are nullable. Callers must
    // handle null for any field declared with a question mark.
    fun getCustomerBanner() = customerBanner
    fun getDriverNumber() = driverNumber
    fun getDriverName() = driverName
    fun getVehicleName() = vehicleName
    fun getDriverVehicleBrand() = driverVehicleBrand
    fun getDriverImage() = driverImage
    fun getDriverVehicleImage() = driverVehicleImage
    fun getDriverVehicleName() = driverVehicleName
    // The two vehicle number getters read different JSON keys: getVehicleNo reads vehicle_no,
    // while getDriverVehicleNumber reads driver_vehicle_number.
    fun getVehicleNo() = driverVehicleNumber
    fun getDriverVehicleNumber() = driverVehicleNumberFromHistory
    fun getJourneyId() = journeyId
    fun getJourneyDate() = journeyDate
    fun getFlightNumber() = flightNumber
    fun getNoOfTickets() = noOfTickets
    fun getNoOfStops() = noOfStops
    fun getShuttleEngagementId() = shuttleEngagementId
    fun getCustomerFareEstimate() = customerFareEstimate

    // Splices the pickup time into the journey date by replacing every literal 00:00:00 in
    // journeyDate. For example, a date ending in 00:00:00 with pickUpTime 09:30:00 comes back
    // ending in 09:30:00. A journeyDate without that text is returned unchanged, and if either
    // field is null the result is empty.
    fun getJourneyDateWithPickUpTime(): String {
        if(pickUpTime != null && journeyDate != null){
            return journeyDate?.replace("00:00:00",pickUpTime!!,false) ?: ""
        }
        return ""
    }

    // Parses journeyDate with DateOperations and formats it for local display. A missing date
    // gives an empty string.
    fun getFormattedJourneyDate(): String {
        return journeyDate?.let { DateOperations.formatLocalDate(DateOperations.parseJourneyDate(it)) } ?: ""
    }

    // engagementId comes from the pickup_id key. getShuttleEngagementId reads the separate
    // engagement_id key.
    fun getEngagementId() = engagementId
    fun getDropLocationAddress() = destinationAddress
    fun getDropStopName() = dropStopName
    fun getPickupStopName() = pickupStopName
    fun getPickupLocationAddress() = pickUpAddress
    fun getPickupStopId() = pickupStopId
    fun getDropStopId() = dropStopId
    fun getPickupStopFullAddress() = pickupStopFullAddress


    // Treats pickUpTime as a bare time of day, then parses and reformats it. A null value gives an
    // empty string.
    fun getPickUpTimeFormatted() : String {
        return pickUpTime?.let {
            DateOperations.formatTimeOfDay(DateOperations.parseTimeOfDay(it))
        } ?: ""
    }
    // Same conversion as getPickUpTimeFormatted, applied to returnTime.
    fun getReturnTimeFormatted() : String {
        return returnTime?.let {
            DateOperations.formatTimeOfDay(DateOperations.parseTimeOfDay(it))
        } ?: ""
    }
    // Requires pickUpTime as a full yyyy-MM-dd HH:mm:ss timestamp and throws ParseException
    // otherwise. Only the clock part is kept: the value with clock 14:05:00 becomes the string
    // 14:05:00. That string goes to formatJourneyTime together with journeyDate. Both formats use
    // the default time zone, so the clock fields come back unchanged.
    @Throws(ParseException::class)
    fun getPickUpTimeOfDay(): String{
        val pickupTime = pickUpTime
        if (pickupTime == null) return ""
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pickupTime)
        date.let {
            val dateString = SimpleDateFormat("HH:mm:ss").format(date)
            return if(pickUpTime != null) {
                formatJourneyTime(journeyDate, dateString)
            } else {
                ""
            }
        }

    }

    // Unlike getPickUpTimeOfDay, this passes the raw pickUpTime string to formatJourneyTime
    // without stripping the date part. A null pickUpTime gives an empty string.
    fun getPickUpTimeLocal(): String{
        return if(pickUpTime != null) {
            formatJourneyTime(journeyDate, pickUpTime?:"")
        } else {
            ""
        }

    }
    // Gives the same result as getPickUpTimeLocal, written with let and an elvis fallback to an
    // empty string.
    fun getPickUpTimeAmPm(): String{
        val date = pickUpTime?.let {
            formatJourneyTime(journeyDate, it)
        }
        return date?: ""
    }

    // Has no null guard, so pickUpTime must be non-null and in yyyy-MM-dd HH:mm:ss form. A null or
    // mismatched value makes parse throw.
    fun getPickUpTimeLocalFormatted(): String{
        val pickupTime = pickUpTime
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pickupTime)
        date.let {
            val dateString = SimpleDateFormat("HH:mm:ss").format(date)
            return formatJourneyTime(journeyDate, dateString)
        }

    }

    // Drop counterpart of getPickUpTimeLocal: the raw dropTime goes to formatJourneyTime with
    // journeyDate.
    fun getDropTimeLocal(): String{
        return if(dropTime != null) {
            formatJourneyTime(journeyDate, dropTime!!)
        } else {
            ""
        }
    }

    // Drop counterpart of getPickUpTimeOfDay. It needs a full timestamp, keeps only HH:mm:ss, and
    // throws ParseException on other formats.
    @Throws(ParseException::class)
    fun getDropTimeOfDay(): String{
        if (dropTime == null) return ""
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dropTime)
        date.let {
            val dateString = SimpleDateFormat("HH:mm:ss").format(date)
            return if(dropTime != null)  {
                formatJourneyTime(journeyDate, dateString)
            } else {
                ""
            }
        }
    }
    // Gives the same result as getDropTimeLocal.
    fun getDropTimeAmPm(): String{
        val date = dropTime?.let {
            formatJourneyTime(journeyDate, it)
        }
        return date?: ""
    }
    fun getDriverRating() = driver_rating

    // A missing rating is shown as 4, formatted with the shared decimal format.
    fun getDriverRatingText() = Utils.getDecimalFormat().format(driver_rating ?: 4)

    // Drop coordinates are stored as strings and returned unparsed.
    fun getOpDropLatitude() = opDropLatitude
    fun getOpDropLongitude() = opDropLongitude

    fun getOpDropLatLng() = LatLng(opDropLatitude.toDouble(), opDropLongitude.toDouble())

    // Pickup coordinates come from the latitude and longitude keys as raw strings.
    fun getLatitude() = pickupLatitude
    fun getLongitude() = pickupLongitude

    fun getRegionId() = regionId

    fun getRouteId() = routeId
    // Returns routeId, or 195 when the route id is null.
    fun getRouteIdOrDefault() = routeId?: 195
    fun getVehicleType() = vehicleType

    // Returned as received, with no unit conversion.
    fun getSchedulerAlarmTime() = schedulerAlarmTime

    fun getRideType() = rideType

    // Shown only for a positive distance, as the formatted number followed by the unit text for
    // the distance unit in Data.autoData. A null, zero or negative distance gives an empty string.
    fun getEstimatedDistanceText(): String = if (estimatedDistance != null && estimatedDistance > 0) {
        Utils.getDecimalFormat().format(estimatedDistance) + Utils.getDistanceUnitText(Data.autoData.getDistanceUnit())
    } else {
        ""
    }

    // The caller supplies the currency. A null, zero or negative estimate gives an empty string.
    fun getFormattedFareEstimate(currency: String): String {
        return if (customerFareEstimate != null && customerFareEstimate > 0) {
            Utils.formatCurrencyAmount(currency, customerFareEstimate, false)
        } else {
            ""
        }
    }

    // Uses the ride's own currency, or Data.getCurrency() when that is null. Unlike the fare
    // estimate, a zero amount is still formatted. Only a null amount gives an empty string.
    fun getFormattedAmount(): String {
        var text = ""
        amount?.let {
            text = Utils.formatCurrencyAmount(currency?: Data.getCurrency(), it, false)
        }
        return text
    }

    // multipleDestinations must hold a JSON array of objects; malformed JSON makes the JSONArray
    // constructor throw JSONException. Each element becomes one line: the bullet string resource,
    // two spaces, then its chosen_address. Lines are joined with newlines and there is no trailing
    // newline. Null or empty input gives an empty string.
    fun getMultipleDestinationsText(context: Context): String {
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(multipleDestinations)) {
            val jsonArray = JSONArray(multipleDestinations)
            var ob: JSONObject
            for (i in 0 until jsonArray.length()) {
                ob = jsonArray.optJSONObject(i)
                if (builder.isNotEmpty()) {
                    builder.append("\n")
                }
                builder.append(context.getString(R.string.home_screen_tv_bullet_spaces))
                builder.append("  ")
                builder.append(ob.optString("chosen_address"))
            }
        }
        return builder.toString()
    }

    // status codes: 0 scheduled, 1 in progress, 2 processed, 3 cancelled, 4 awaiting driver confirmation,
    // 5 cancelled by customer, 6 no driver available
    fun getStatusText(): String {
        // Labels are resolved through the resources of the activity held by MyApplication. Any
        // code outside 0 to 6 reuses the scheduled label.
        return when (status) {
            0 -> {
                MyApplication.getInstance().getmActivity().resources.getString(R.string.upcoming_rides_screen_tv_ride_scheduled_status)
            }
            1 -> {
                    MyApplication.getInstance().getmActivity().resources.getString(R.string.upcoming_rides_screen_tv_in_progress_status)
            }
            2 -> {
                MyApplication.getInstance().getmActivity().resources.getString(R.string.upcoming_rides_screen_tv_processed_status)
            }
            3 -> {
                MyApplication.getInstance().getmActivity().resources.getString(R.string.upcoming_rides_screen_tv_cancelled_status)
            }
            4 -> {
                MyApplication.getInstance().getmActivity().resources.getString(R.string.upcoming_rides_screen_tv_waiting_for_driver_confirmation)
            }
            5 -> {
                MyApplication.getInstance().getmActivity().resources.getString(R.string.upcoming_rides_screen_tv_cancelled_by_customer)
            }
            6 -> {
                MyApplication.getInstance().getmActivity().resources.getString(R.string.upcoming_rides_screen_tv_no_driver_available)
            }
            else -> {
                MyApplication.getInstance().getmActivity().resources.getString(R.string.upcoming_rides_screen_tv_ride_scheduled_status)
            }
        }
    }

    // Returns a colour string. Codes 1 and 2 use the theme colour via Utils.getColorHex. The
    // cancelled codes 3 and 5 share one literal, and the waiting codes 4 and 6 share another.
    // Unknown codes fall back to the colour for 0.
    fun getStatusColor(): String {
        return when (status){
            0 -> {
                "#2ca456"
            }
            1 -> {
                Utils.getColorHex(MyApplication.getInstance(), R.color.theme_color)
            }
            2 -> {
                Utils.getColorHex(MyApplication.getInstance(), R.color.theme_color)
            }
            3,
            5 -> {
                "#F53C37"
            }
            4,
            6 -> {
                "#faaf40"
            }
            else -> {
                "#2ca456"
            }
        }
    }

    // Keep this in step with getStatusColor. Each literal here is the same RGB value with a 30
    // alpha prefix in #AARRGGBB form, making a translucent background. Codes 1 and 2 use the alpha
    // theme colour resource instead.
    fun getStatusBackgroundColorAlpha(): String {
        return when (status){
            0 -> {
                "#302ca456"
            }
            1 -> {
                Utils.getColorHex(MyApplication.getInstance(), R.color.theme_color_alpha_08)
            }
            2 -> {
                Utils.getColorHex(MyApplication.getInstance(), R.color.theme_color_alpha_08)
            }
            3,
            5 -> {
                "#30F53C37"
            }
            4,
            6 -> {
                "#30faaf40"
            }
            else -> {
                "#302ca456"
            }
        }
    }

    // Splits seatIds on commas and keeps each numeric id once, in first-seen order. Pieces that
    // fail toInt are dropped, including ones with spaces. For example, 3,7,3,x gives [3, 7]. An
    // empty string splits into one empty piece, which is skipped, so the list is empty.
    fun getSeatIdList(): ArrayList<Int> {
        val list = ArrayList<Int>()
        seatIds?.split(",")?.let {
            it.forEach { seatId ->
                try {
                    if(!list.contains(seatId.toInt())){
                        list.add(seatId.toInt())
                    }
                }catch (e: NumberFormatException){
                    // non-numeric ids are skipped
                }
            }
        }
        return list
    }

    // Returns the raw comma-separated string, which may contain duplicates or non-numeric pieces.
    fun getSeatIds() = seatIds

    fun getSeatSelectionEnabled() = isSeatSelectionEnabled

    // Overwrites seatIds with the seatId of each booked seat, joined by commas in list order. An
    // empty list stores an empty string. Duplicates are kept here but dropped later by
    // getSeatIdList.
    fun setSeatIds(currentSeatsSelected: ArrayList<BookedSeats>) {
        val stringBuilder = java.lang.StringBuilder("")
        currentSeatsSelected.forEach {
            if(stringBuilder.isNotEmpty()){
                stringBuilder.append(",")
            }
            stringBuilder.append(it.seatId)
        }
        seatIds = stringBuilder.toString()
    }

    // endregion

    constructor(customerBanner: CustomerBanners?) : this(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            0,
            0,
            null,
            null,
            0,
            0,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            "",
            customerBanner)



    // True only for status 1 or 2. Scheduled, cancelled, waiting and unknown codes all return
    // false.
    fun isOngoing(): Boolean {
        return status != 0 && (status == 1 || status == 2)
    }

    // Only the value 1 counts as modifiable. Every other value returns false.
    fun isModifiable(): Boolean {
        return isModifiable == 1
    }



}
