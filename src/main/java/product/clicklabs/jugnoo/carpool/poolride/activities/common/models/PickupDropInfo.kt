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

}
