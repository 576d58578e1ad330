/*
 * Holds one shuttle booking or route record and the helpers screens use to display it. Gson fills
 * the record by the SerializedName keys, and the record is carried between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together. Most helpers only read fields to build coordinates, text,
 * colours and amounts. getSortedSlots, getSelectedSlot and updateSeatSelection change state: they
 * reorder slots, set a slot's selected flag, or rewrite seatId and seatNumber, and seatId and
 * seatNumber are then included when the record is parcelled.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Collections
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * Every property is nullable with a default, so a missing JSON key keeps its default: 0 or 0.0 for
 * most numbers, 1 for isSeatSelectionEnabled, null for strings and empty lists for stops and
 * slots. Because every parameter has a default, Kotlin also generates a no-argument constructor. A
 * key sent as JSON null can still leave a numeric field null, which matters for the helpers below
 * that use !!.
 */
class RouteData(
        @Expose @SerializedName("route_id") val routeId: Int? = 0,
        @Expose @SerializedName("pickup_stop_id") val pickupStopId: Int? = 0,
        @Expose @SerializedName("pickup_stop_latitude") val pickupStopLatitude: String? = null,
        @Expose @SerializedName("pickup_stop_longitude") val pickupStopLongitude: String? = null,
        @Expose @SerializedName("pickup_stop_name") val pickupStopName: String? = null,
        @Expose @SerializedName("pickup_stop_address") val pickupStopAddress: String? = null,
        @Expose @SerializedName("drop_stop_id") val dropStopId: Int? = 0,
        @Expose @SerializedName("drop_stop_latitude") private val dropStopLatitude: String? = null,
        @Expose @SerializedName("drop_stop_longitude") private val dropStopLongitude: String? = null,
        @Expose @SerializedName("drop_stop_name") val dropStopName: String? = null,
        @Expose @SerializedName("drop_stop_address") val dropStopAddress: String? = null,
        @Expose @SerializedName("duration") val duration: Int? = 0,
        @Expose @SerializedName("number_of_stops") val numberOfStops: Int? = 0,
        @Expose @SerializedName("stops") val stops: ArrayList<Stops> = ArrayList(),
        @Expose @SerializedName("slots") val slots: ArrayList<Slots> = ArrayList(),
        @Expose @SerializedName("fare") val fare: Fare? = null,
        @Expose @SerializedName("driver_id") val driverId: String? = null,
        @Expose @SerializedName("vehicle_no") val vehicleNo: String? = null,
        @Expose @SerializedName("driver_name") val driverName: String? = null,
        @Expose @SerializedName("journey_date") val journeyDate: String? = null,
        @Expose @SerializedName("time") val time: String? = null,
        @Expose @SerializedName("amount") val amount: Double? = 0.0,
        @Expose @SerializedName("no_of_tickets") val noOfTickets: String? = null,
        @Expose @SerializedName("seat_id") private var seatId: String? = null,
        @Expose @SerializedName("seat_number") var seatNumber: String? = null,
        @Expose @SerializedName("driver_image") val driverImage: String? = null,
        @Expose @SerializedName("driver_rating") private val driverRating: Double? = null,
        @Expose @SerializedName("currency") val currency: String? = null,
        @Expose @SerializedName("time_to_reach_pickup") private val timeToReachPickup: Int? = null,
        @Expose @SerializedName("engagement_id") val engagementId: Int? = 0,
        @Expose @SerializedName("vehicle_name") val vehicleName: String? = null,
        @Expose @SerializedName("driver_current_latitiude") val driverCurrentLatitude: String? = null,
        @Expose @SerializedName("driver_current_longitude") val driverCurrentLongitude: String? = null,
        @Expose @SerializedName("driver_last_latitude") private val driverLastLatitude: String? = null,
        @Expose @SerializedName("driver_last_longitude") private val driverLastLongitude: String? = null,
        @Expose @SerializedName("driver_phone_number") val driverPhoneNumber: String? = null,
        @Expose @SerializedName("request_pickup_latitude") private val requestPickupLatitude: String? = null,
        @Expose @SerializedName("request_pickup_longitude") private val requestPickupLongitude: String? = null,
        @Expose @SerializedName("request_pickup_address") val requestPickupAddress: String? = null,
        @Expose @SerializedName("request_drop_latitude") private val requestDropLatitude: String? = null,
        @Expose @SerializedName("request_drop_longitude") private val requestDropLongitude: String? = null,
        @Expose @SerializedName("request_drop_address") val requestDropAddress: String? = null,
        @Expose @SerializedName("current_enroute_stop") private val currentEnrouteStop: String? = null,
        @Expose @SerializedName("time_to_reach_drop") val timeToReachDrop: Int? = 0,
        @Expose @SerializedName("order_id") private val orderId: Int? = 0,
        @Expose @SerializedName("booking_id") val bookingId: Int? = 0,
        @Expose @SerializedName("journey_id") private val journeyId: Int? = 0,
        @Expose @SerializedName("operator_id") private val operatorId: Int? = 0,
        @Expose @SerializedName("status") val status: Int? = 0,
        @Expose @SerializedName("fleet_id") private val fleetId: Int? = 0,
        @Expose @SerializedName("is_corporate_ride") private val isCorporateRide: Int? = 0,
        @Expose @SerializedName("pickup_stop_order_id") private val pickupStopOrderId: Int? = 0,
        @Expose @SerializedName("drop_stop_order_id") private val dropStopOrderId: Int? = 0,
        @Expose @SerializedName("luggage_count") private val luggageCount: Int? = 0,
        @Expose @SerializedName("journey_distance") private val journeyDistance: Double? = 0.0,
        @Expose @SerializedName("booking_type") private val bookingType: Double? = 0.0,
        @Expose @SerializedName("drop_off_time") private val dropOffTime: String? = null,
        @Expose @SerializedName("passenger_name") private val passengerName: String? = null,
        @Expose @SerializedName("fleet_name") private val fleetName: String? = null,
        @Expose @SerializedName("ticket_qr_url") val ticketQrUrl: String? = null,
        @Expose @SerializedName("otp") val otp: String? = null,
        @Expose @SerializedName("refund_amount") val refundAmount: Double? = 0.0,
        @Expose @SerializedName("driver_engagement_rating") val driverEngagementRating: Double? = 0.0,
        @Expose @SerializedName("payment_preference") val paymentPreference: Int? = 0,
        @Expose @SerializedName("is_seat_selection_enabled") val isSeatSelectionEnabled: Int? = 1,
        @Expose @SerializedName("origin_stop_id") val originStopId: Int? = 0,
        @Expose @SerializedName("slot_interval") val slotInterval: Int? = null,
        @Expose @SerializedName("drop_stop_offset") val dropStopOffset: Int? = null
) : Parcelable {
    // Rebuilds the record from a Parcel, one value per constructor parameter, in the order
    // writeToParcel wrote them. Boxed numbers come back through readValue with "as? Int" or "as?
    // Double", so a null written by writeValue returns as null. A value read at the wrong position
    // gives null or a mismatched value rather than an error. Adding a field means adding it at the
    // same position here and in writeToParcel.
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readArrayList(Stops::class.java.classLoader) as ArrayList<Stops>,
            parcel.readArrayList(Slots::class.java.classLoader) as ArrayList<Slots>,
            parcel.readParcelable<Fare>(Fare::class.java.classLoader),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    // 1 once the booking is paid for; not parcelled (read from the booking details answer).
    @Expose @SerializedName("payment_status") private val paymentStatus: Int? = null
    fun getPaymentStatus(): Int? = paymentStatus

    // Last reported position of the vehicle (the bus marker when no live driver position is sent).
    fun getVehicleLatitude(): String? = driverLastLatitude
    fun getVehicleLongitude(): String? = driverLastLongitude

    // Sorts the slots list in place with SlotComparator and returns that same list, not a copy.
    // Every caller, and any later read of slots, sees the new order.
    fun getSortedSlots(): ArrayList<Slots> {
        Collections.sort(slots, SlotComparator())
        return slots
    }

    // Maps the five listed statuses to their own strings. Any other status, including null, falls
    // through to the "completed" text.
    fun getStatusText(context: Context): String {
        return when (status) {
            ShuttleEngagementStatus.STARTED.type -> context.getString(R.string.shuttle_screen_tv_started)
            ShuttleEngagementStatus.ACCEPTED.type -> context.getString(R.string.shuttle_screen_tv_accepted)
            ShuttleEngagementStatus.CANCELLED_BY_USER.type -> context.getString(R.string.shuttle_screen_tv_cancelled)
            ShuttleEngagementStatus.REJECTED_BY_DRIVER.type -> context.getString(R.string.shuttle_screen_tv_cancelled_by_driver)
            ShuttleEngagementStatus.CANCELLED_BY_ADMIN.type -> context.getString(R.string.shuttle_screen_tv_cancelled_by_admin)
            else -> context.getString(R.string.shuttle_screen_tv_completed)
        }
    }

    // The wallet core turns the numeric preference into a label. paymentPreference must be
    // non-null here, because !! throws if the JSON sent it as null.
    fun getPaymentPreferenceText(context: Context): String {
        val paymentMethodsConfig = MyApplication.getInstance().getWalletCore()
        return paymentMethodsConfig.getPaymentOptionLabel(paymentPreference!!, context)
    }

    // Only STARTED counts, so an ACCEPTED booking returns false.
    fun isStarted(context: Context): Boolean  = status == ShuttleEngagementStatus.STARTED.type

    // A null or empty time is returned unchanged, so callers must handle null or "". Otherwise
    // DateOperations.formatJourneyTime formats the time together with journeyDate.
    fun getFormattedTime(): String? {
        return if (time.isNullOrEmpty()) time else DateOperations.formatJourneyTime(journeyDate, time)
    }

    // A null or empty journeyDate passes through unchanged. Otherwise it is converted from UTC to
    // a local date before formatting.
    fun getFormattedJourneyDate(): String? {
        return if (journeyDate.isNullOrEmpty()) journeyDate else DateOperations.formatDate(DateOperations.utcToLocalDate(journeyDate))
    }

    // Joins the chosen seats into two comma-separated strings in list order, with a comma only
    // before the second and later entries. Example: seats (12, "A1") and (15, "A2") give seatId
    // "12,15" and seatNumber "A1,A2". An empty list sets both to "" rather than null.
    fun updateSeatSelection(currentSeatsSelected: java.util.ArrayList<BookedSeats>) {
        val idBuilder = StringBuilder()
        val seatNumberBuilder = StringBuilder()
        for (bookedSeat in currentSeatsSelected){
            if(idBuilder.isNotEmpty()) idBuilder.append(",")
            idBuilder.append(bookedSeat.seatId)

            if(seatNumberBuilder.isNotEmpty()) seatNumberBuilder.append(",")
            seatNumberBuilder.append(bookedSeat.seatNumber)
        }
        // seatId has no public getter, but writeToParcel includes it, so the joined ids go
        // wherever this record is parcelled.
        seatId = idBuilder.toString()
        seatNumber = seatNumberBuilder.toString()
    }

    fun getDropLatLng(): LatLng? {
        if (requestDropLatitude != null && requestDropLongitude != null) {
            return LatLng(requestDropLatitude.toDouble(), requestDropLongitude.toDouble())
        } else if (dropStopLatitude != null && dropStopLongitude != null) {
            return LatLng(dropStopLatitude.toDouble(), dropStopLongitude.toDouble())
        }
        return null
    }

    // Pickup location until the ride starts, drop location once it has started
    fun getCurrentLatLng(): LatLng? {
        // A null status is treated like ACCEPTED, so it shows the pickup point. Any status other
        // than null, ACCEPTED or STARTED (for example a cancelled one) gets no branch and returns
        // null.
        if (status == null || status == ShuttleEngagementStatus.ACCEPTED.type) {
            if (requestPickupLatitude != null && requestPickupLongitude != null) {
                return LatLng(requestPickupLatitude.toDouble(), requestPickupLongitude.toDouble())
            } else if (pickupStopLatitude != null && pickupStopLongitude != null) {
                return LatLng(pickupStopLatitude.toDouble(), pickupStopLongitude.toDouble())
            }
        } else if (status == ShuttleEngagementStatus.STARTED.type) {
            // Once started, uses the same requested-drop-then-drop-stop order as getDropLatLng.
            if (requestDropLatitude != null && requestDropLongitude != null) {
                return LatLng(requestDropLatitude.toDouble(), requestDropLongitude.toDouble())
            } else if (dropStopLatitude != null && dropStopLongitude != null) {
                return LatLng(dropStopLatitude.toDouble(), dropStopLongitude.toDouble())
            }

        }
        return null
    }

    // Unlike getCurrentLatLng, this has no fallback to the pickup stop. It returns null whenever
    // the rider's requested pickup coordinates are missing.
    fun getRequestPickupLatLng(): LatLng? {
        if (requestPickupLatitude != null && requestPickupLongitude != null) {
            return LatLng(requestPickupLatitude.toDouble(), requestPickupLongitude.toDouble())
        }
        return null
    }

    // Both STARTED and the else branch show the "ride started" text, so null and any unlisted
    // status read the same as a started ride. ACCEPTED shows the "moving to destination" text.
    fun getRideStatusText(context: Context): String {
        return when(status){
            ShuttleEngagementStatus.STARTED.type -> context.getString(R.string.shuttle_screen_tv_ride_started)
            ShuttleEngagementStatus.ENDED.type -> context.getString(R.string.shuttle_screen_tv_your_ride_has_ended)
            ShuttleEngagementStatus.REJECTED_BY_DRIVER.type -> context.getString(R.string.shuttle_screen_tv_rejected_by_driver)
            ShuttleEngagementStatus.ACCEPTED.type -> context.getString(R.string.shuttle_screen_tv_moving_to_destination)
            else -> context.getString(R.string.shuttle_screen_tv_ride_started)
        }
    }


    // Sorts first, then takes the first slot flagged selected == 1. If none is flagged, it marks
    // the first slot of the sorted list as selected and returns it, so later calls return that
    // same slot. An empty slots list throws IndexOutOfBoundsException at slots[0].
    fun getSelectedSlot(): Slots {
        var selectedSlot : Slots? = getSortedSlots().firstOrNull { it.selected == 1 }
        if(selectedSlot == null){
            slots[0].selected = 1
            selectedSlot = slots[0]
        }
        return selectedSlot
    }

    // Builds a "date time" string from the UTC journey date and time and converts it to local
    // time. It keeps only the hours and minutes, adds the minutes needed to reach the drop, then
    // formats the result. Example: a local time part "09:45:00" becomes "09:45", and then
    // timeToReachDrop minutes are added. Any exception, such as a null journeyDate or a string
    // without the expected pieces, is caught and the method returns "".
    fun getArrivalTime(): String {
        try{
            // Keeps only the part before "T" of an ISO timestamp. A value with no "T" stays whole.
            val updatedJourneyDate = journeyDate!!.split("T")[0]
            val isoDateString = "$updatedJourneyDate $time"
            val localDate = DateOperations.utcToLocal(isoDateString)
            // Expects utcToLocal to return date and time separated by a space, with a
            // colon-separated time. A missing part raises an index error, which the catch below
            // handles.
            val updatedTime = localDate.split(" ")[1].split(":")
            val formattedTime = updatedTime[0] + ":" + updatedTime[1]
            // A null timeToReachDrop falls back to 30 minutes.
            val arrivalTime = DateOperations.addMinutes(formattedTime, timeToReachDrop ?: 30)
            return DateOperations.formatTime(arrivalTime, true)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return ""
    }

    // Unlike getDropLatLng, this ignores the requested drop and never returns null. Both drop stop
    // coordinates must be present, or !! throws.
    fun getDropStopLatLng(): LatLng {
        return LatLng(dropStopLatitude!!.toDouble(), dropStopLongitude!!.toDouble())
    }

    // Uses only the pickup stop coordinates. Both must be present, or !! throws.
    fun getPickupLatLng(): LatLng {
        return LatLng(pickupStopLatitude!!.toDouble(), pickupStopLongitude!!.toDouble())
    }

    // amount must be non-null for !!. The default 0.0 covers a missing key but not an explicit
    // JSON null.
    fun getFormattedAmount(): String {
        return Utils.formatCurrencyAmount(currency, amount!!, false)
    }

    // Amount after refunds, e.g. 250.0 - 50.0 = 200.0. Both values must be non-null, or !! throws.
    fun getNetAmount(): Double {
        return amount!! - refundAmount!!
    }

    // A missing driver rating is shown as the fallback 4.0, formatted to one decimal place.
    fun getDriverRatingDisplay(): String {
        return Utils.getDecimalFormat1Decimal().format(driverRating?:4.0)
    }

    // Same as getDriverRatingDisplay, except the fallback is the Int 4 instead of the Double 4.0.
    fun getFormattedDriverRating(): String {
        return Utils.getDecimalFormat1Decimal().format(driverRating?:4)
    }


    // The three cancelled or rejected statuses get the red background. Everything else, including
    // null, gets green. This must match getStatusColor so text and background agree.
    fun getStatusBgColor() : Int{
        return when(status){
            ShuttleEngagementStatus.CANCELLED_BY_USER.type,
            ShuttleEngagementStatus.REJECTED_BY_DRIVER.type,
            ShuttleEngagementStatus.CANCELLED_BY_ADMIN.type -> {
                R.color.shuttle_status_red_bg
            }
            else -> {
                R.color.shuttle_status_green_bg
            }
        }
    }

    // Same status split as getStatusBgColor, returning the text colour resource instead of the
    // background.
    fun getStatusColor() : Int{
        return when(status){
            ShuttleEngagementStatus.CANCELLED_BY_USER.type,
            ShuttleEngagementStatus.REJECTED_BY_DRIVER.type,
            ShuttleEngagementStatus.CANCELLED_BY_ADMIN.type -> {
                R.color.shuttle_status_red
            }
            else -> {
                R.color.shuttle_status_green
            }
        }
    }

    // Writes every constructor property in the exact order the Parcel constructor reads them.
    // Nullable numbers go through writeValue so null survives the round trip. paymentStatus is
    // declared in the class body and is not written, so an unparcelled copy has it as null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(routeId)
        parcel.writeValue(pickupStopId)
        parcel.writeString(pickupStopLatitude)
        parcel.writeString(pickupStopLongitude)
        parcel.writeString(pickupStopName)
        parcel.writeString(pickupStopAddress)
        parcel.writeValue(dropStopId)
        parcel.writeString(dropStopLatitude)
        parcel.writeString(dropStopLongitude)
        parcel.writeString(dropStopName)
        parcel.writeString(dropStopAddress)
        parcel.writeValue(duration)
        parcel.writeValue(numberOfStops)
        // writeList writes each element with Parcel.writeValue. Stops and Slots elements must
        // therefore be types Parcel can write, and they are read back with those classes' loaders.
        parcel.writeList(stops)
        parcel.writeList(slots)
        // fare may be null. readParcelable on the reading side returns null for it.
        parcel.writeParcelable(fare, flags)
        parcel.writeString(driverId)
        parcel.writeString(vehicleNo)
        parcel.writeString(driverName)
        parcel.writeString(journeyDate)
        parcel.writeString(time)
        parcel.writeValue(amount)
        parcel.writeString(noOfTickets)
        parcel.writeString(seatId)
        parcel.writeString(seatNumber)
        parcel.writeString(driverImage)
        parcel.writeValue(driverRating)
        parcel.writeString(currency)
        parcel.writeValue(timeToReachPickup)
        parcel.writeValue(engagementId)
        parcel.writeString(vehicleName)
        parcel.writeString(driverCurrentLatitude)
        parcel.writeString(driverCurrentLongitude)
        parcel.writeString(driverLastLatitude)
        parcel.writeString(driverLastLongitude)
        parcel.writeString(driverPhoneNumber)
        parcel.writeString(requestPickupLatitude)
        parcel.writeString(requestPickupLongitude)
        parcel.writeString(requestPickupAddress)
        parcel.writeString(requestDropLatitude)
        parcel.writeString(requestDropLongitude)
        parcel.writeString(requestDropAddress)
        parcel.writeString(currentEnrouteStop)
        parcel.writeValue(timeToReachDrop)
        parcel.writeValue(orderId)
        parcel.writeValue(bookingId)
        parcel.writeValue(journeyId)
        parcel.writeValue(operatorId)
        parcel.writeValue(status)
        parcel.writeValue(fleetId)
        parcel.writeValue(isCorporateRide)
        parcel.writeValue(pickupStopOrderId)
        parcel.writeValue(dropStopOrderId)
        parcel.writeValue(luggageCount)
        parcel.writeValue(journeyDistance)
        parcel.writeValue(bookingType)
        parcel.writeString(dropOffTime)
        parcel.writeString(passengerName)
        parcel.writeString(fleetName)
        parcel.writeString(ticketQrUrl)
        parcel.writeString(otp)
        parcel.writeValue(refundAmount)
        parcel.writeValue(driverEngagementRating)
        parcel.writeValue(paymentPreference)
        parcel.writeValue(isSeatSelectionEnabled)
        parcel.writeValue(originStopId)
        parcel.writeValue(slotInterval)
        parcel.writeValue(dropStopOffset)
    }

    // 0 means the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Android looks up a static field named CREATOR to rebuild Parcelable objects. Naming the
    // companion object CREATOR provides that field.
    companion object CREATOR : Parcelable.Creator<RouteData> {
        override fun createFromParcel(parcel: Parcel): RouteData {
            return RouteData(parcel)
        }

        /**
         * Supplies the array Android needs when unparcelling arrays of RouteData. The slots start
         * as null.
         */
        override fun newArray(size: Int): Array<RouteData?> {
            return arrayOfNulls(size)
        }
    }
}
