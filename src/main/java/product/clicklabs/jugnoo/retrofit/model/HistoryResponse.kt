/*
 * Models the server's history response that Gson fills through the @SerializedName keys: a list of
 * Datum rows plus the history size and two lists of possible recent order status strings. A Datum
 * carries ride, shop order, shuttle journey and pros job fields side by side. Its methods turn
 * these raw values into display strings, colours and string resources, and many of them resolve
 * text through MyApplication's instance or current activity. toUpcomingRide copies a row into an
 * UpcomingRide. Several getters replace a missing value with a default on read, and the
 * showCancellationReasons and productType getters also store that default back into the field. The
 * nested row types are Kotlin inner classes, so each instance belongs to an enclosing
 * HistoryResponse.
 */
package product.clicklabs.jugnoo.retrofit.model

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.pros.models.ProsOrderStatus
import com.mimevo.pros.models.ProsOrderStatusResponse
import com.mimevo.retrofit.model.menus.Charges
import com.mimevo.retrofit.model.menus.CustomParams
import org.json.JSONArray
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.datastructure.DiscountType
import product.clicklabs.jugnoo.datastructure.ProductType
import product.clicklabs.jugnoo.fixedRoute.model.ShuttleEngagementStatus
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide
import product.clicklabs.jugnoo.retrofit.Deliveries
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.wallet.WalletCore
import product.clicklabs.jugnoo.white.R
import java.io.Serializable

/**
 * Top-level history payload; each response holds its rows in data, and the Serializable marker
 * lets it travel through Java serialization along with its Serializable nested rows.
 */
class HistoryResponse : Serializable {

    @Expose
    @SerializedName("flag")
    private val flag: Int? = null

    /**
     * Filled from either the "data" key or the "order_history" key, so both response shapes end up
     * in the same list.
     */
    @SerializedName(value = "data", alternate = ["order_history"])
    @Expose
    val data: MutableList<Datum> = arrayListOf()

    @Expose
    @SerializedName("history_size")
    val historySize: Int? = null

    @Expose
    @SerializedName("recent_orders_possible_status")
    val recentOrdersPossibleStatus: ArrayList<String> = ArrayList()

    @Expose
    @SerializedName("recent_orders_possible_fatafat_status")
    val recentOrdersPossibleFatafatStatus: ArrayList<String> = ArrayList()

    /**
     * One history row. Private fields are read only through the accessors and formatters below,
     * and many of those return "" or a fixed number when the server left the value out.
     */
    inner class Datum : Serializable {

        @Expose
        @SerializedName("date")
        private val date: String? = null

        /** The ride or order date as the server sends it (UTC "yyyy-MM-dd HH:mm:ss"). */
        fun getDate(): String? = date

        @Expose
        @SerializedName("autos_status")
        val autosStatus: Int? = null

        // This field has @SerializedName but no @Expose, like is_paid, currency,
        // customer_fare_estimate and a few others below. A Gson set up with
        // excludeFieldsWithoutExposeAnnotation would skip such fields and leave their defaults.
        @SerializedName("category")
        val category: Int = 0

        @Expose
        @SerializedName("preferred_payment_mode")
        private val preferredPaymentMode: String? = null

        @Expose
        @SerializedName("engagement_id")
        val engagementId: Int = 0

        @Expose
        @SerializedName("autos_status_color")
        val autosStatusColor: String? = null

        @SerializedName("is_paid")
        val isPaid: Int = 0

        @Expose
        @SerializedName("customer_note")
        private val customerNote: String? = null

        @Expose
        @SerializedName("order_id")
        val orderId: Int? = null

        @Expose
        @SerializedName("autos_status_text")
        val autosStatusText: String? = null

        @SerializedName("currency")
        val currency: String? = null

        @Expose
        @SerializedName("region_id")
        private val regionId: Int = 0

        // Reads return 0 when the key was missing or null, although the declared type stays Int?.
        // So callers can compare against 0 without a null check.
        @Expose
        @SerializedName("support_category")
        val supportCategory: Int? = null
            get() = field ?: 0

        // Feeds getFareEstimateText and toUpcomingRide. A value of 0.0 means no estimate and gives
        // empty text in the formatter.
        @SerializedName("customer_fare_estimate")
        private val customerFareEstimate: Double = 0.0

        @Expose
        @SerializedName("vehicle_services")
        private val vehicleServices: String? = null

        @Expose
        @SerializedName("vehicle_type")
        val vehicleType: Int? = null

        // Feeds getEstimatedDistanceText and toUpcomingRide. A value of 0.0 or less shows as "".
        @SerializedName("estimated_distance")
        private val estimatedDistance: Double = 0.0

        @Expose
        @SerializedName("driver_vehicle_image")
        private val driverVehicleImage: String? = null

        @Expose
        @SerializedName("icon_set")
        val iconSet: String? = null

        @SerializedName("scheduler_alarm_time")
        val schedulerAlarmTime: Double = 0.0

        @Expose
        @SerializedName("business_id")
        private val businessId: String? = null

        @Expose
        @SerializedName("history_icon")
        val historyIcon: String? = null

        @SerializedName("distance_unit")
        private val distanceUnit: String? = null

        @Expose
        @SerializedName("driver_vehicle_brand")
        private val driverVehicleBrand: String? = null

        @Expose
        @SerializedName("store_id")
        val storeId: Int? = null

        @Expose
        @SerializedName("ride_type")
        val rideType: Int? = null

        @SerializedName("currency_code")
        val currencyCode: String? = null

        @Expose
        @SerializedName("vehicle_no")
        private val vehicleNo: String? = null

        // A missing value reads as 0. So the upcoming branch of getShuttleStatusText fires only
        // when the server sends 1.
        @Expose
        @SerializedName("is_upcoming_ride")
        val isUpcomingRide: Int? = null
            get() = field ?: 0

        // Only 1 counts as pending in isPendingFeedback; 0 and every other value read as not
        // pending.
        @Expose
        @SerializedName("pending_feedback")
        private val pendingFeedback: Int = 0

        @Expose
        @SerializedName("driver_vehicle_number")
        private val driverVehicleNumber: String? = null

        @Expose
        @SerializedName("support_number")
        val supportNumber: String? = null

        @Expose
        @SerializedName("feedback_info")
        val feedbackInfo: LoginResponse.FeedbackData? = null

        @Expose
        @SerializedName("route_id")
        val routeId: Int = 0

        @Expose
        @SerializedName("phone_no")
        private val phoneNo: String? = null

        @Expose
        @SerializedName("driver_name")
        val driverName: String? = null

        @Expose
        @SerializedName("seat_id")
        private val seatId: String? = null

        @Expose
        @SerializedName("discounted_amount")
        val discountedAmount: Double = 0.0

        @Expose
        @SerializedName("delivery_address_type")
        private val deliveryAddressType: String? = null

        @Expose
        @SerializedName("multiple_destinations")
        private val multipleDestinations: String? = null

        @Expose
        @SerializedName("order_amount")
        val orderAmount: Double = 0.toDouble()

        @Expose
        @SerializedName("restaurant_name")
        val restaurantName: String? = null

        @Expose
        @SerializedName("driver_number")
        val driverNumber: String? = null

        @Expose
        @SerializedName("restaurant_address")
        val restaurantAddress: String? = null

        @Expose
        @SerializedName("region_name")
        private val regionName: String? = null

        @Expose
        @SerializedName("restaurant_phone_no")
        val restaurantPhoneNo: String? = null

        @SerializedName("driver_identifier")
        val driverIdentifier: String? = null

        @Expose
        @SerializedName("vendor_identifier")
        val vendorIdentifier: String? = null

        @Expose
        @SerializedName("deliveries")
        val deliveries: ArrayList<Deliveries>? = null

        @Expose
        @SerializedName("discount")
        val discount: Double = 0.0

        @Expose
        @SerializedName("merchant_image")
        val merchantImage: String? = null

        @Expose
        @SerializedName("is_corporate")
        private val isCorporate: String? = null

        // Reads return 0 when the server sent no address id.
        @Expose
        @SerializedName("address_id")
        val addressId: Int? = null
            get() = field ?: 0

        @Expose
        @SerializedName("driver_id")
        private val driverId: String? = null

        @Expose
        @SerializedName("payable_amount")
        val payableAmount: Double = 0.0

        @Expose
        @SerializedName("order_created_at")
        private val orderCreatedAt: String? = null

        @Expose
        @SerializedName("note")
        val note: String? = null

        @SerializedName("session_id")
        val sessionId: Int = 0

        // Defaults to 0 on first read when the server did not send it
        @Expose
        @SerializedName("show_cancellation_reasons")
        var showCancellationReasons: Int? = null
            get() {
                // The null check runs on every read but writes only the first time; later reads
                // return the stored 0. The setter is private, so outside this getter only Gson's
                // reflective field writes change the value.
                if (field == null) {
                    field = 0
                }
                return field
            }
            private set

        @SerializedName("num_seats")
        private val numSeats: Int = 0

        @Expose
        @SerializedName("is_seat_selection_enabled")
        private val isSeatSelectionEnabled: Int = 0

        @Expose
        @SerializedName("pickup_stop_address")
        private val pickupStopAddress: String? = null

        @Expose
        @SerializedName("other_payment_mode_text")
        val otherPaymentModeText: String? = null

        @SerializedName("trip_time")
        val tripTime: String? = null

        @Expose
        @SerializedName("order_adjustment")
        val orderAdjustment: Double = 0.0

        @SerializedName("is_scheduled")
        val isScheduled: Int = 0

        @SerializedName("schedule_id")
        val scheduleId: Int = 0

        @Expose
        @SerializedName("sub_total")
        val subTotal: Double = 0.0

        @Expose
        @SerializedName("live_tracking")
        val liveTracking: LiveTracking? = null

        // Source list for getDiscountTypes; null gives an empty result there.
        @SerializedName("card_details")
        private val cardDetails: List<CardDetails>? = null

        @Expose
        @SerializedName("mivevex_deducted")
        val mivevexDeducted: Double = 0.0

        @SerializedName("bill_summary")
        val billSummary: ArrayList<BillSummaryModel>? = null

        @Expose
        @SerializedName("booking_id")
        val bookingId: Int? = null

        @Expose
        @SerializedName("wallet_deducted")
        val walletDeducted: Double = 0.0

        @Expose
        @SerializedName("pickup_time")
        private val pickupTime: String? = null

        @Expose
        @SerializedName("journey_id")
        private val journeyId: Int? = null

        @SerializedName("fugu_channel_name")
        val fuguChannelName: String? = null

        @Expose
        @SerializedName("drop_time")
        private val dropTime: String? = null

        @Expose
        @SerializedName("journey_date")
        private val journeyDate: String? = null

        @SerializedName("fugu_channel_id")
        val fuguChannelId: String? = null

        @SerializedName("delivery_charges")
        private val deliveryCharges: Double = 0.0

        @Expose
        @SerializedName("pickup_stop_id")
        val pickupStopId: Int? = null

        @SerializedName("fugu_tags")
        val fuguTags: ArrayList<String>? = null

        // Either a JSON string or an already parsed CustomParams
        @SerializedName(value = "additional_info", alternate = ["custom_params"])
        private var customParams: Any? = null

        @Expose
        @SerializedName("pickup_stop_name")
        val pickupStopName: String? = null

        @Expose
        @SerializedName("pickup_address")
        val pickupAddress: String? = null

        @Expose
        @SerializedName("job_id")
        val jobId: Int = 0

        @Expose
        @SerializedName("drop_stop_name")
        val dropStopName: String? = null

        @Expose
        @SerializedName("job_time")
        val jobTime: String? = null

        @Expose
        @SerializedName("drop_stop_id")
        val dropStopId: Int? = null

        @Expose
        @SerializedName("job_status")
        val jobStatus: Int = 0

        @Expose
        @SerializedName("no_of_tickets")
        val noOfTickets: Int? = null

        @Expose
        @SerializedName("job_description")
        private val jobDescription: String? = null

        @Expose
        @SerializedName("no_of_stops")
        val noOfStops: Int? = null

        @Expose
        @SerializedName("job_address")
        val jobAddress: String? = null

        // A null rating is shown as 4 by getDriverRatingText but is passed on as null by
        // toUpcomingRide.
        @Expose
        @SerializedName("driver_rating")
        private val driverRating: Double? = null

        @Expose
        @SerializedName("drop_address")
        val dropAddress: String? = null

        @Expose
        @SerializedName("drop_stop_address")
        private val dropStopAddress: String? = null

        @Expose
        @SerializedName("job_pickup_datetime")
        private val jobPickupDatetime: String? = null

        @Expose
        @SerializedName("vehicle_name")
        private val vehicleName: String? = null

        @Expose
        @SerializedName("distance")
        private val distance: Double? = null

        @Expose
        @SerializedName("charges")
        val charges: List<Charges>? = null

        @Expose
        @SerializedName("job_delivery_datetime")
        private val jobDeliveryDatetime: String? = null

        @Expose
        @SerializedName("flight_number")
        val flightNumber: String? = null

        @Expose
        @SerializedName("is_cancelled_ride")
        val isCancelledRide: Int = 0

        @Expose
        @SerializedName("delivery_address")
        val deliveryAddress: String? = null

        // Pros job custom fields. getProductNameAndAmount scans them for the product_name and
        // job_amount labels.
        @Expose
        @SerializedName("fields")
        private val fields: ProsOrderStatusResponse.Fields? = null

        @Expose
        @SerializedName("drop_location_address")
        val dropLocationAddress: String? = null

        @Expose
        @SerializedName("refund_amount")
        val refundAmount: Double = 0.0

        @Expose
        @SerializedName("from_address")
        val fromAddress: String? = null

        @Expose
        @SerializedName("pickup_location_address")
        val pickupLocationAddress: String? = null

        @Expose
        @SerializedName("expected_delivery_date")
        val expectedDeliveryDate: String? = null

        @Expose
        @SerializedName("from_latitude")
        val fromLatitude: Double = 0.0

        @Expose
        @SerializedName("modifiable")
        val modifiable: Int? = null

        @Expose
        @SerializedName("start_time")
        val startTime: String? = null

        @Expose
        @SerializedName("from_longitude")
        val fromLongitude: Double = 0.0

        @Expose
        @SerializedName("driver_vehicle_name")
        private val driverVehicleName: String? = null

        @Expose
        @SerializedName("end_time")
        val endTime: String? = null

        @Expose
        @SerializedName("to_address")
        val toAddress: String? = null

        @Expose
        @SerializedName("return_time")
        private val returnTime: String? = null

        @Expose
        @SerializedName("payment_mode")
        val paymentMode: Int? = null

        @Expose
        @SerializedName("to_latitude")
        val toLatitude: Double = 0.0

        @Expose
        @SerializedName("vehicle_brand")
        private val vehicleBrand: String? = null

        @Expose
        @SerializedName("ride_time")
        private val rideTime: Double? = null

        @Expose
        @SerializedName("order_tracking_index")
        val orderTrackingIndex: Int? = null

        @Expose
        @SerializedName("pickup_latitude")
        val pickupLatitude: Double = 0.0

        @Expose
        @SerializedName("driver_image")
        val driverImage: String? = null

        @Expose
        @SerializedName("order_status_int")
        val orderStatusInt: Int? = null

        @Expose
        @SerializedName("pickup_longitude")
        val pickupLongitude: Double = 0.0

        @Expose
        @SerializedName("cancellation_reason")
        private val cancellationReason: String? = null

        @Expose
        @SerializedName("order_status")
        val orderStatus: String? = null

        @Expose
        @SerializedName("drop_latitude")
        val dropLatitude: Double = 0.0

        @SerializedName("charges_break_down")
        private val chargesBreakDown: ArrayList<HashMap<String, Double>>? = null

        @Expose
        @SerializedName("order_status_color")
        val orderStatusColor: String? = null

        @Expose
        @SerializedName("drop_longitude")
        val dropLongitude: Double = 0.0

        @Expose
        @SerializedName("user_images")
        val userImages: OrderImageTypes? = null

        @Expose
        @SerializedName("order_time")
        val orderTime: String? = null

        @Expose
        @SerializedName("to_longitude")
        val toLongitude: Double = 0.0

        @Expose
        @SerializedName("vehicle_info")
        private val vehicleInfo: VehicleInfo? = null

        @Expose
        @SerializedName("order_delivery_time")
        private val orderDeliveryTime: String? = null

        @Expose
        @SerializedName("details")
        val details: String? = null

        @Expose
        @SerializedName("pickup_id")
        private val pickupId: String? = null

        // Unlike most fields here this is a public var, so code holding a Datum can change the
        // cancellable flag after parsing.
        @Expose
        @SerializedName("cancellable")
        var cancellable: Int = 0

        @Expose
        @SerializedName("created_at")
        val createdAt: String? = null

        @Expose
        @SerializedName("latitude")
        private val latitude: String? = null

        @Expose
        @SerializedName("amount")
        val amount: Double = 0.0

        @Expose
        @SerializedName("can_reorder")
        val canReorder: Int = 0

        @Expose
        @SerializedName("delivery_time")
        val deliveryTime: String? = null

        @Expose
        @SerializedName("longitude")
        private val longitude: String? = null

        // Falls back to the auto product type on first read when missing
        @Expose
        @SerializedName("product_type")
        var productType: Int? = null
            get() {
                // A row without product_type gets AUTO's ordinal stored on first read. So
                // getProductTypeText labels it as a ride, and later reads skip the check.
                if (field == null) {
                    field = ProductType.AUTO.getOrdinal()
                }
                return field
            }
            private set

        @Expose
        @SerializedName("order_items")
        val orderItems: List<OrderItem>? = null

        // Shared code read by getStatusText, both colour methods, isActiveStatus, isRideInProgress
        // and the shuttle status methods. Each of those maps the numbers in its own way.
        @SerializedName("status")
        val status: Int = 0

        @Expose
        @SerializedName("op_drop_latitude")
        private val opDropLatitude: String? = null

        @Expose
        @SerializedName("client_id")
        private val clientId: String? = null

        // Read only by getShuttleStatusText, where 2 and 3 serve as cancellation fallbacks after
        // the engagement status checks.
        @SerializedName("booking_status")
        private val bookingStatus: Int = 0

        @Expose
        @SerializedName("op_drop_longitude")
        private val opDropLongitude: String? = null

        // The expression reduces to status being 1 or 2. For example, 2 gives true, while 0, 3 and
        // 4 give false.
        val isActiveStatus: Boolean
            get() = status != 0 && status != 3 && status != 4 && (status == 1 || status == 2)

        // Only the value 1 counts, so any other number the server sends reads as no pending
        // feedback.
        val isPendingFeedback: Boolean
            get() = pendingFeedback == 1

        // Passes pickupTime through DateOperations.utcToLocal and then formatDateTime. A null
        // pickup time gives "" without calling either.
        fun getPickupTimeText(): String {
            return if (pickupTime != null) {
                DateOperations.formatDateTime(DateOperations.utcToLocal(pickupTime))
            } else {
                ""
            }
        }

        // Same conversion as getPickupTimeText, applied to returnTime; null gives "".
        fun getReturnTimeText(): String {
            return if (returnTime != null) {
                DateOperations.formatDateTime(DateOperations.utcToLocal(returnTime))
            } else {
                ""
            }
        }

        // An ignoreCase compare against "" matches only the empty string, so an empty phoneNo
        // counts as missing. Example: phoneNo "" with supportNumber "123" returns "123", and with
        // both null the result is null.
        fun getContactNumber(): String? {
            return if (phoneNo != null && !phoneNo.equals("", ignoreCase = true)) phoneNo else supportNumber
        }

        // Joins journeyDate and dropTime through combineDateAndTime. A null dropTime gives "" even
        // when a journey date exists; a null journeyDate is still passed through.
        fun getDropTimeWithDate(): String? {
            return if (dropTime != null) DateOperations.combineDateAndTime(journeyDate, dropTime) else ""
        }

        // Same combination as getDropTimeWithDate, declared with a non-null String result.
        fun getDropDateTime(): String {
            return if (dropTime != null) {
                DateOperations.combineDateAndTime(journeyDate, dropTime)
            } else {
                ""
            }
        }

        // Pickup counterpart of getDropTimeWithDate: a null pickupTime gives "", otherwise
        // journeyDate and pickupTime are combined.
        fun getPickupTimeWithDate(): String? {
            return if (pickupTime != null) DateOperations.combineDateAndTime(journeyDate, pickupTime) else ""
        }

        // Starts from getJobTitle, so it throws when jobDescription is missing, even if a
        // product_name field would have replaced the title.
        fun getProductNameAndAmount(): Pair<String, String> {
            var productName = getJobTitle()
            var jobAmount = ""
            val fields = this.fields
            if (fields != null) {
                // Labels compare without case. A product_name field replaces the title with its
                // data, and a job_amount field sets the amount only when its fleetData is
                // non-empty. Later matches overwrite earlier ones. Example: jobDescription
                // "Cleaning: kitchen" plus a job_amount field with fleetData "500" and no
                // product_name gives ("Cleaning", "500").
                for (customField in fields.customFields) {
                    if (customField.label.equals("product_name", ignoreCase = true)) {
                        productName = customField.data
                        // Skips the job_amount check for a field already handled as product_name.
                        continue
                    }
                    if (customField.label.equals("job_amount", ignoreCase = true)
                        && !TextUtils.isEmpty(customField.fleetData)) {
                        jobAmount = customField.fleetData
                    }
                }
            }
            // With fields null, or with no matching label, the result is the job title paired with
            // "".
            return Pair(productName, jobAmount)
        }

        // The unit text comes from the app-wide Data.autoData distance unit, not from this row's
        // distance_unit. Zero or negative distances give "".
        fun getEstimatedDistanceText(): String {
            return if (estimatedDistance > 0.0) {
                // Data.autoData must be set before this runs; the unit text is appended right
                // after the number with no space added here.
                val unitText = Utils.getDistanceUnitText(Data.autoData.getDistanceUnit())
                Utils.getDecimalFormat1Decimal().format(estimatedDistance) + unitText
            } else {
                ""
            }
        }

        // Zero or negative estimates give "". Positive ones go through Utils.formatCurrencyAmount
        // with the caller's currency symbol, since this row's currency is not used.
        fun getFareEstimateText(currencySymbol: String?): String {
            return if (customerFareEstimate > 0.0) {
                Utils.formatCurrencyAmount(currencySymbol, customerFareEstimate, false)
            } else {
                ""
            }
        }

        // Codes 1 to 6 each map to their own string. Code 0 and every other value fall to the
        // scheduled text. Strings come through the current activity's application, so
        // MyApplication must hold an activity when this runs.
        fun getStatusText(): String {
            return when (status) {
                1 -> MyApplication.getInstance().getmActivity().application
                    .getString(R.string.history_screen_tv_in_progress_status)
                2 -> MyApplication.getInstance().getmActivity().application
                    .getString(R.string.history_screen_tv_processed_status)
                3 -> MyApplication.getInstance().getmActivity().application
                    .getString(R.string.history_screen_tv_cancelled_status)
                4 -> MyApplication.getInstance().getmActivity().application
                    .getString(R.string.history_screen_tv_waiting_for_driver_confirmation)
                5 -> MyApplication.getInstance().getmActivity().application
                    .getString(R.string.history_screen_tv_cancelled_by_customer)
                6 -> MyApplication.getInstance().getmActivity().application
                    .getString(R.string.history_screen_tv_no_driver_available)
                else -> MyApplication.getInstance().getmActivity().application
                    .getString(R.string.history_screen_tv_ride_scheduled_status)
            }
        }

        // Uses the same grouping as getStatusText and getStatusColor: 1 and 2 take the
        // theme_color_alpha_08 resource, 3 and 5 share one literal, 4 and 6 share another, and
        // every other code gets the last one.
        fun getStatusBackgroundColor(): String {
            // The resource is converted to a hex string so all four branches return the same
            // string form.
            val themeColorAlpha08Hex = Utils.getColorHex(MyApplication.getInstance(), R.color.theme_color_alpha_08)
            return when (status) {
                1, 2 -> themeColorAlpha08Hex
                3, 5 -> "#30F53C37"
                4, 6 -> "#30faaf40"
                else -> "#302ca456"
            }
        }

        // Foreground colour for the same groups as getStatusBackgroundColor. The theme colour
        // resource is turned into hex through Utils.getColorHex, so callers parse every result the
        // same way.
        fun getStatusColor(): String {
            val themeColorHex = Utils.getColorHex(MyApplication.getInstance(), R.color.theme_color)
            return when (status) {
                1, 2 -> themeColorHex
                3, 5 -> "#F53C37"
                4, 6 -> "#faaf40"
                else -> "#2ca456"
            }
        }

        // Positive amounts go through formatCurrencyAmount. Zero or negative amounts give the raw
        // currency string followed by "0"; for example, currency "$" gives "$0".
        fun getAmountText(): String {
            return if (amount > 0.0) {
                Utils.formatCurrencyAmount(currency, amount, false)
            } else {
                currency + "0"
            }
        }

        /** The ride count label of a shuttle booking row, as a string resource: one ticket or several. */
        fun getRideCountRes(): Int? =
            if ((noOfTickets ?: 1) > 1) R.string.history_screen_tv_group_ride else R.string.history_screen_tv_single_ride

        // Checks run top to bottom: engagement status matches come first, then booking status 2
        // (admin cancel) and 3 (user cancel), then the upcoming check, and anything left reads
        // completed. Example: a row whose status matches no engagement type, with bookingStatus 3
        // and isUpcomingRide 1, reads cancelled because the booking checks come first.
        fun getShuttleStatusText(): String {
            return when {
                status == ShuttleEngagementStatus.STARTED.type ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_started)
                status == ShuttleEngagementStatus.ACCEPTED.type ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_accepted)
                status == ShuttleEngagementStatus.ENDED.type ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_completed)
                status == ShuttleEngagementStatus.REJECTED_BY_DRIVER.type ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_cancelled_by_driver)
                status == ShuttleEngagementStatus.CANCELLED_BY_USER.type ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_cancelled)
                status == ShuttleEngagementStatus.CANCELLED_BY_ADMIN.type ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_cancelled_by_admin)
                // bookingStatus is consulted only when status matched none of the engagement types
                // above.
                bookingStatus == 2 ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_cancelled_by_admin)
                bookingStatus == 3 ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_cancelled)
                // an upcoming booking no driver has taken up yet (status 0) reads scheduled, as its tracking screen does
                isUpcomingRide == 1 && status == 0 ->
                    MyApplication.getInstance().getmActivity().getString(R.string.upcoming_rides_screen_tv_ride_scheduled_status)
                else ->
                    MyApplication.getInstance().getmActivity().getString(R.string.history_screen_tv_completed)
            }
        }

        // Part of the job description before the first ": " separator
        fun getJobTitle(): String {
            // Splits on a colon followed by a space, matched as plain text.
            // With jobDescription "Plumbing: fix leak" the title is "Plumbing", and with no
            // separator the whole text comes back. The !! throws when the server sent no
            // job_description, so callers need a Datum that has one.
            return jobDescription!!.split(": ").toTypedArray()[0]
        }

        // Sums card amounts per payment option, skipping empty ones
        fun getDiscountTypes(): ArrayList<DiscountType> {
            val list = ArrayList<DiscountType>()
            val cards = cardDetails
            if (cards != null) {
                for (i in 0 until cards.size) {
                    // Each card becomes a DiscountType named by the wallet core's payment option
                    // name, with its amount and card info.
                    val discountType = DiscountType(
                        MyApplication.getInstance().getWalletCore().getPaymentOptionName(cards[i].getPaymentOption(), MyApplication.getInstance()),
                        cards[i].getAmount(),
                        cards[i].getCardInfo()
                    )
                    // Cards with an amount of 0 or less are dropped before any merging.
                    if (discountType.amount > 0.0) {
                        // Merging relies on DiscountType equality through indexOf. Two cards of 50
                        // and 30 that compare equal become one entry of 80 at the position of the
                        // first, and the list keeps first-seen order.
                        val index = list.indexOf(discountType)
                        if (index > -1) {
                            list[index].setAmount(list[index].getAmount() + discountType.amount)
                        } else {
                            list.add(discountType)
                        }
                    }
                }
            }
            return list
        }

        // Null or empty journeyDate gives "". Otherwise the date goes through utcToLocalDate and
        // then formatDate.
        fun getJourneyDateText(): String? {
            if (!journeyDate.isNullOrEmpty()) {
                return DateOperations.formatDate(DateOperations.utcToLocalDate(journeyDate))
            }
            return ""
        }

        // Expects multipleDestinations to be a JSON array of objects and writes each object's
        // chosen_address on its own line, prefixed by the bullet_spaces string and two spaces.
        // Null or empty input gives "".
        fun getMultipleDestinationsText(context: Context): String {
            val sb = StringBuilder()
            if (!TextUtils.isEmpty(multipleDestinations)) {
                // A malformed string makes the JSONArray constructor throw a JSONException.
                // Nothing here catches it, so it reaches the caller.
                val array = JSONArray(multipleDestinations)
                for (i in 0 until array.length()) {
                    // The newline goes before every item but the first, so there is no trailing
                    // newline. Destinations A and B give the bullet text, two spaces and A, a
                    // newline, then the same for B.
                    if (sb.isNotEmpty()) {
                        sb.append("\n")
                    }
                    sb.append(context.getString(R.string.bullet_spaces))
                    sb.append("  ")
                    sb.append(array.optJSONObject(i).optString("chosen_address"))
                }
            }
            return sb.toString()
        }

        // Parses the raw JSON once and caches the result
        fun getCustomParams(): CustomParams {
            // The var is copied to a local so the when branches can smart-cast it.
            val params = customParams
            return when (params) {
                is String -> {
                    // After parsing, the field holds the CustomParams object. The next call takes
                    // the CustomParams branch and skips Gson.
                    customParams = Gson().fromJson(params, CustomParams::class.java)
                    // This cast assumes fromJson returned a CustomParams for the stored string.
                    customParams as CustomParams
                }
                is CustomParams -> params
                else -> CustomParams()
            }
        }

        // Both argument lists are positional and must follow UpcomingRide's constructor order.
        // They differ only in the first argument and the fourth through eighth. The engagement
        // form passes engagementId, the from and drop coordinates and "-1". The other passes
        // pickupId, latitude and longitude, the op drop coordinates and preferredPaymentMode.
        fun toUpcomingRide(fromEngagement: Boolean): UpcomingRide {
            if (fromEngagement) {
                // Double coordinates are turned into strings here. engagementId appears both as
                // the first argument and again near the end.
                return UpcomingRide(
                    engagementId.toString(), pickupLocationAddress ?: "", dropLocationAddress ?: "",
                    fromLatitude.toString(), fromLongitude.toString(), dropLatitude.toString(),
                    dropLongitude.toString(), "-1", "", getVehicleName(), regionId, vehicleType ?: 0,
                    pickupTime, dropTime, modifiable ?: 0, status, driverRating, flightNumber,
                    multipleDestinations, vehicleServices, driverName, driverVehicleImage, driverImage,
                    businessId, driverVehicleBrand, vehicleNo, driverVehicleNumber, driverNumber,
                    getDriverVehicleName(), returnTime, customerFareEstimate, estimatedDistance,
                    schedulerAlarmTime, rideType, bookingId, journeyId, journeyDate, pickupStopId,
                    dropStopId, noOfTickets, noOfStops, pickupStopName, dropStopName, routeId, seatId,
                    amount, currency, engagementId.toString(), isSeatSelectionEnabled, pickupStopAddress,
                    dropStopAddress, null
                )
            }
            // These coordinates already arrive as strings, so a missing one becomes "" rather than
            // "0.0". From the pickup time onwards the arguments match the engagement form.
            return UpcomingRide(
                pickupId ?: "", pickupLocationAddress ?: "", dropLocationAddress ?: "", latitude ?: "", longitude ?: "",
                opDropLatitude ?: "", opDropLongitude ?: "", preferredPaymentMode ?: "", "", getVehicleName(), regionId,
                vehicleType ?: 0, pickupTime, dropTime, modifiable ?: 0, status, driverRating, flightNumber,
                multipleDestinations, vehicleServices, driverName, driverVehicleImage, driverImage,
                businessId, driverVehicleBrand, vehicleNo, driverVehicleNumber, driverNumber,
                getDriverVehicleName(), returnTime, customerFareEstimate, estimatedDistance,
                schedulerAlarmTime, rideType, bookingId, journeyId, journeyDate, pickupStopId,
                dropStopId, noOfTickets, noOfStops, pickupStopName, dropStopName, routeId, seatId,
                amount, currency, engagementId.toString(), isSeatSelectionEnabled, pickupStopAddress,
                dropStopAddress, null
            )
        }

        // A null rating is formatted as 4 through the one-decimal format, so the list never shows
        // a blank rating.
        fun getDriverRatingText(): String {
            return Utils.getDecimalFormat1Decimal().format(driverRating ?: 4)
        }

        // Returns "" when the server sent no driver_vehicle_name; toUpcomingRide uses this
        // accessor rather than the raw field.
        fun getDriverVehicleName(): String {
            return driverVehicleName ?: ""
        }

        fun getRegionName(): String {
            return regionName ?: ""
        }

        // Unlike getAmountText, this always goes through formatCurrencyAmount, including for zero.
        fun getFormattedAmount(): String {
            return Utils.formatCurrencyAmount(currency, amount, false)
        }

        // The four statuses FAILED, CANCEL, DELETED and IGNORED give the red resource, and every
        // other job status, including unknown ones, gives green.
        fun getJobStatusColor(): Int {
            return if (jobStatus != ProsOrderStatus.FAILED.getOrdinal()
                && jobStatus != ProsOrderStatus.CANCEL.getOrdinal()
                && jobStatus != ProsOrderStatus.DELETED.getOrdinal()
                && jobStatus != ProsOrderStatus.IGNORED.getOrdinal()) {
                R.color.green_status
            } else {
                R.color.red_status
            }
        }

        // Members the history list rows read (RideTransactionsAdapter).
        @SerializedName("title") private val title: String? = null
        // Cancellation fee for the row; it stays 0.0 when absent.
        @SerializedName("cancellation_charges") private val cancellationCharges: Double = 0.0
        @SerializedName("vehicle_icon_url") private val vehicleIconUrl: String? = null
        @SerializedName("is_driver") private val isDriver: Int = 0
        @SerializedName("pool_request_id") private val poolRequestId: Int = 0
        @SerializedName("schedule_time") private val scheduleTime: String? = null
        // Kept nullable, so getPaymentStatus returns null when the key is missing instead of a
        // default.
        @SerializedName("payment_status") private val paymentStatus: Int? = null

        fun getTitle(): String? = title
        // Status 1 is the in-progress status (see getStatusText).
        fun isRideInProgress(): Boolean = status == 1
        @SerializedName("subtitle") private val subtitle: String? = null
        @SerializedName("driver_tracking_time") private val driverTrackingTime: Double? = null
        fun getSubtitle(): String? = subtitle
        // A missing tracking time reads as 0.0.
        fun getDriverTrackingTime(): Double = driverTrackingTime ?: 0.0
        fun getCancellationCharges(): Double = cancellationCharges
        fun getVehicleIconUrl(): String? = vehicleIconUrl
        fun getIsDriver(): Int = isDriver
        fun getPoolRequestId(): Int = poolRequestId
        fun getScheduleTime(): String? = scheduleTime
        fun getPaymentStatus(): Int? = paymentStatus
        // Returns the raw job_pickup_datetime string as the server sent it, without the local
        // conversion getJobTimeAndAmount applies.
        fun getJobDate(): String? = jobPickupDatetime

        // Pickup time of a pros job ("hh:mm a", local) and its amount, as getProductNameAndAmount reads it.
        fun getJobTimeAndAmount(): Pair<String, String> {
            // time stays "" when jobPickupDatetime is missing or the conversion has no second
            // space-separated part, because the catch swallows every exception.
            var time = ""
            try {
                val local = DateOperations.utcToLocal(jobPickupDatetime)
                // The token after the first space of the local date-time is taken as the time and
                // formatted by formatTime with true.
                time = DateOperations.formatTime(local.split(" ")[1], true)
            } catch (e: Exception) {
            }
            // The amount comes from getProductNameAndAmount, outside the try, so a missing
            // jobDescription still throws here.
            return Pair(time, getProductNameAndAmount().second)
        }

        // Colour resource of a shuttle status: red for the cancelled / rejected ones, green otherwise.
        fun getStatusColorRes(): Int {
            // Statuses that match none of the three cancelled or rejected types, including unknown
            // codes, get green.
            return when (status) {
                ShuttleEngagementStatus.CANCELLED_BY_USER.type,
                ShuttleEngagementStatus.REJECTED_BY_DRIVER.type,
                ShuttleEngagementStatus.CANCELLED_BY_ADMIN.type -> R.color.red_status
                else -> R.color.green_status
            }
        }

        // Name of the entry's product, as the history tabs call it.
        fun getProductTypeText(): String {
            // productType reads AUTO when missing, so such a row gets the rides label. FRESH and
            // GROCERY share one label, and product types not listed give "".
            val context = MyApplication.getInstance()
            return when (productType) {
                ProductType.AUTO.getOrdinal() -> context.getString(R.string.ride_transactions_screen_tv_rides)
                ProductType.FRESH.getOrdinal(), ProductType.GROCERY.getOrdinal() -> context.getString(R.string.ride_transactions_screen_tv_fresh)
                ProductType.MEALS.getOrdinal() -> context.getString(R.string.ride_transactions_screen_tv_meals)
                ProductType.MENUS.getOrdinal() -> context.getString(R.string.ride_transactions_screen_tv_menus)
                ProductType.DELIVERY_CUSTOMER.getOrdinal() -> context.getString(R.string.ride_transactions_screen_tv_delivery)
                ProductType.FEED.getOrdinal() -> context.getString(R.string.ride_transactions_screen_tv_feed)
                ProductType.PROS.getOrdinal() -> context.getString(R.string.ride_transactions_screen_tv_pros)
                ProductType.CAR_POOL.getOrdinal() -> context.getString(R.string.ride_transactions_screen_tv_car_pool)
                else -> ""
            }
        }

        // A missing stop count reads as 2.
        fun getNoOfStopsText(): String {
            return (noOfStops ?: 2).toString()
        }

        // Returns "" when vehicle_name was absent; toUpcomingRide passes this result on.
        fun getVehicleName(): String {
            return vehicleName ?: ""
        }

        // Returns "" when delivery_address_type was absent.
        fun getDeliveryAddressType(): String {
            return deliveryAddressType ?: ""
        }
    }

    /**
     * One line item of an order. Only itemUnitPrice has a non-null default, and itemCancelled
     * reads 0 when absent.
     */
    inner class OrderItem : Serializable {
        @Expose
        @SerializedName("sub_item_id")
        private val subItemId: Int? = null

        @Expose
        @SerializedName("item_amount")
        val itemAmount: Double? = null

        @Expose
        @SerializedName("item_quantity")
        val itemQuantity: Int? = null

        @Expose
        @SerializedName("item_name")
        val itemName: String? = null

        @Expose
        @SerializedName("item_unit_price")
        val itemUnitPrice: Double = 0.0

        /**
         * Reads return 0 when the server left item_cancelled out, so callers can compare it with 1
         * directly.
         */
        @Expose
        @SerializedName("item_cancelled")
        val itemCancelled: Int? = null
            get() = field ?: 0

        @Expose
        @SerializedName("customisations")
        val customisations: String? = null
    }

    /**
     * Delivery tracking data. The Int flags, such as showLiveTracking and showDeliveryRoute, stay
     * 0 when absent.
     */
    inner class LiveTracking : Serializable {
        @Expose
        @SerializedName("driver_image")
        val driverImage: String? = null

        @Expose
        @SerializedName("pickup_latitude")
        val pickupLatitude: Double = 0.0

        @Expose
        @SerializedName("pickup_longitude")
        val pickupLongitude: Double = 0.0

        @Expose
        @SerializedName("delivery_latitude")
        val deliveryLatitude: Double = 0.0

        @Expose
        @SerializedName("delivery_longitude")
        val deliveryLongitude: Double = 0.0

        @Expose
        @SerializedName("show_live_tracking")
        val showLiveTracking: Int = 0

        @Expose
        @SerializedName("delivery_id")
        val deliveryId: Int = 0

        @Expose
        @SerializedName("show_delivery_route")
        val showDeliveryRoute: Int = 0

        @Expose
        @SerializedName("driver_phone_no")
        val driverPhoneNo: String? = null

        @Expose
        @SerializedName("track_delivery_message")
        private val trackDeliveryMessage: String? = null

        @Expose
        @SerializedName("driver_name")
        val driverName: String? = null
    }

    /**
     * Order photos grouped under the "delivery" and "pickup" keys; either list is null when its
     * key is missing.
     */
    inner class OrderImageTypes {
        @Expose
        @SerializedName("delivery")
        val deliveryImages: ArrayList<OrderImages>? = null

        @Expose
        @SerializedName("pickup")
        val pickupImages: ArrayList<OrderImages>? = null
    }

    inner class VehicleInfo {
        @Expose
        @SerializedName("image")
        private val image: String? = null
    }

    /**
     * One order photo with the delivery it belongs to.
     */
    inner class OrderImages {
        @Expose
        @SerializedName("image")
        val image: String? = null

        @Expose
        @SerializedName("delivery_id")
        val deliveryId: Int = 0

        @Expose
        @SerializedName("order_id")
        private val orderId: Int = 0

        @Expose
        @SerializedName("type")
        private val type: Int = 0

        @Expose
        @SerializedName("source")
        private val source: Int = 0

        /**
         * Has no serialization annotation and is changed only through setDisplayIndex, defaulting
         * to 0.
         */
        private var displayIndex: Int = 0

        fun setDisplayIndex(displayIndex: Int) {
            this.displayIndex = displayIndex
        }

        fun getDisplayIndex(): Int {
            return displayIndex
        }
    }
}
