/*
 * Describes one drop stop of a multi-destination trip: its position, address, index and an integer
 * status, which isPending and isReached compare against StopStatus types.
 */
package product.clicklabs.jugnoo.datastructure

import com.google.android.gms.maps.model.LatLng

import product.clicklabs.jugnoo.utils.MapUtils

class MultiDestDatum {

    var latLng: LatLng
    var dropAddress: String
    var stopIndex: Int
    /**
     * Set only by the constructor and read only through isPending and isReached.
     */
    private var status: Int = 0

    val isPending: Boolean
        get() = status == StopStatus.PENDING.type

    val isReached: Boolean
        get() = status == StopStatus.REACHED.type

    constructor(latLng: LatLng, dropAddress: String, stopIndex: Int, status: Int) {
        this.latLng = latLng
        this.dropAddress = dropAddress
        this.stopIndex = stopIndex
        this.status = status
    }

    // Two stops are the same when they lie closer than 10 apart and share the same index
    override fun equals(other: Any?): Boolean {
        return if (other is MultiDestDatum) {
            // Uses MapUtils.distanceMeters, so stops 9 m apart with the same index are equal,
            // while stops 10 m apart are not.
            MapUtils.distanceMeters(latLng, other.latLng) < 10.0 && stopIndex == other.stopIndex
        } else {
            false
        }
    }
}
