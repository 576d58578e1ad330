package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

/**
 * A sequenceNumber of -1 and an empty image are the values used when the caller supplies none.
 */
class PickupDropInfo(val name : String,
                     val address : String,
                     val dateTime: String,
                     private val phoneNo : String,
                     val isSelected : Boolean,
                     val passengerCount : Int,
                     val seatCount: Int,
                     val image : String = "",
                     val sequenceNumber : Int = -1,
                     val fare : Double = 0.0) {

    /**
     * The form the ride-summary screen builds its stop rows with: a pickup row is the selected
     * (clickable) kind, the start or pickup time is the row's time and the profile picture its image.
     * The stops adapter reads a row's engagement status from seatCount and its rating from fare.
     */
    constructor(name: String, address: String, time: String, phone: String, isPickup: Boolean,
                passengerCount: Int, status: Int, profileUrl: String, sequenceNumber: Int,
                rating: Double? = 0.0)
            : this(name, address, time, phone, isPickup, passengerCount, status, profileUrl, sequenceNumber, rating ?: 0.0)

}
