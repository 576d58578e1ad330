/*
 * Holds one service option sent by the server, filled by Gson through the SerializedName field
 * keys. The ride-category flags first check the type string and, if it does not match, look for
 * codes from ServiceTypeValue in supportedRideTypes. A null list gives false. Dispatcher types
 * read as 1 when the server omits them, and the schedule limits start at -1.
 */
package product.clicklabs.jugnoo.retrofit.model

import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.config.Config

class ServiceType(@field:SerializedName("name")
                  val name: String,
                  @field:SerializedName("images")
                  val images: String?,
                  @field:SerializedName("info")
                  var info: String,
                  @field:SerializedName("is_visible")
                  private var isVisible: Int,
                  @field:SerializedName("supported_ride_type")
                  val supportedRideTypes: List<Int>?,
                  @field:SerializedName("supported_vehicle_type")
                  private var supportedVehicleTypes: List<Int>?,
                  @field:SerializedName("tags")
                  private var tags: List<String>?,
                  @field:SerializedName("type")
                  private var type: String?,
                  @field:SerializedName("description")
                  private var description: String?,
                  @field:SerializedName("schedule_available")
                  val scheduleAvailable: Int,
                  var selected: Boolean,
                  @field:SerializedName("id")
                  val serviceId: Int,
                  @field:SerializedName("dispatcher_hop_interval")
                  private var dispatcherHopInterval: Long,
                  @field:SerializedName("dispatcher_hop_radius")
                  private var dispatcherHopRadius: Long,
                  @field:SerializedName("automatic_dispatcher_type")
                  private var automaticDispatcherType: Int?,
                  @field:SerializedName("schedule_dispatcher_type")
                  private var scheduleDispatcherType: Int?,
                  @field:SerializedName("schedule_dispatch_instantly")
                  val scheduleDispatchInstantly: Int?) {

    // Checks run in the order rental, outstation, then airport, so a service whose codes include
    // both RENTAL and OUTSTATION gets "Rental ". Each label ends with a trailing space.
    val rideCategoryLabel: String
        get() = if (isRental) "Rental " else if (isOutstation) "Outstation " else if (isAirport) "Airport " else "On Demand "

    val isAirport: Boolean
        get() = if (type != null) {
            // A type that is not "airport_taxi" does not rule the service out: both branches end
            // with the same list check. So a non-null but different type still returns true when
            // the codes include AIRPORT.
            if (type!!.equals("airport_taxi", ignoreCase = true)) true else supportedRideTypes != null && supportedRideTypes!!.contains(ServiceTypeValue.AIRPORT.type)
        } else {
            supportedRideTypes != null && supportedRideTypes!!.contains(ServiceTypeValue.AIRPORT.type)
        }

    val isOnDemand: Boolean
        get() = if (type != null) {
            // On-demand matches either the NORMAL or the POOL code, so a pool-only service also
            // counts as on demand.
            if (type!!.equals("on_demand", ignoreCase = true)) true else supportedRideTypes != null && (supportedRideTypes!!.contains(ServiceTypeValue.NORMAL.type) ||
                    supportedRideTypes!!.contains(ServiceTypeValue.POOL.type))
        } else {
            supportedRideTypes != null && (supportedRideTypes!!.contains(ServiceTypeValue.NORMAL.type) ||
                    supportedRideTypes!!.contains(ServiceTypeValue.POOL.type))
        }

    val isOutstation: Boolean
        get() = if (type != null) {
            // The type must match "out_station" exactly, apart from letter case. Any other
            // spelling falls through to the OUTSTATION code check.
            if (type!!.equals("out_station", ignoreCase = true)) true else supportedRideTypes != null && supportedRideTypes!!.contains(ServiceTypeValue.OUTSTATION.type)
        } else {
            supportedRideTypes != null && supportedRideTypes!!.contains(ServiceTypeValue.OUTSTATION.type)
        }

    val isRental: Boolean
        get() = if (type != null) {
            if (type!!.equals("rental", ignoreCase = true)) true else supportedRideTypes != null && supportedRideTypes!!.contains(ServiceTypeValue.RENTAL.type)
        } else {
            supportedRideTypes != null && supportedRideTypes!!.contains(ServiceTypeValue.RENTAL.type)
        }

    val isShuttle: Boolean
        get() = if (type != null) {
            if (type!!.equals("shuttle", ignoreCase = true)) true else supportedRideTypes != null && supportedRideTypes!!.contains(ServiceTypeValue.SHUTTLE.type)
        } else {
            supportedRideTypes != null && supportedRideTypes!!.contains(ServiceTypeValue.SHUTTLE.type)
        }

    fun getAutomaticDispatcherType(): Int {
        // A missing automatic_dispatcher_type reads as 1, so callers always get a non-null Int.
        return if (automaticDispatcherType == null) 1 else automaticDispatcherType!!
    }

    val isCourier: Boolean
        get() = if (type != null) type!!.equals("courier", ignoreCase = true) else false

    val isDeliveryCustomer: Boolean
        get() = if (type != null) type!!.equals("delivery_customer", ignoreCase = true) else false

    val isAvailable: Boolean
        get() = true

    val isConfigInfo: Boolean
        get() = info == Config.getTaxiBookingInfo() || info == Config.getAutosBookingInfo()

    val isMarketplace: Boolean
        get() = if (type != null) type!!.equals("marketplace", ignoreCase = true) else false

    val isInterCity: Boolean
        get() = isOutstation || isAirport

    fun getScheduleDispatcherType(): Int {
        // A missing schedule_dispatcher_type reads as 1, the same default as the automatic
        // dispatcher.
        return if (scheduleDispatcherType == null) 1 else scheduleDispatcherType!!
    }

    val isCarRental: Boolean
        get() = if (type != null) type!!.equals("car_rental", ignoreCase = true) else false

    val isRentalOrOutstation: Boolean
        get() = isRental || isOutstation

    @field:SerializedName("schedule_current_time_diff")
    var scheduleCurrentTimeDiff: Int? = -1
        private set

    @field:SerializedName("schedule_days_limit")
    var scheduleDaysLimit: Int? = -1
        private set

    @field:SerializedName("schedule_days_limit_return")
    var scheduleDaysLimitReturn: Int? = -1
        private set
}
