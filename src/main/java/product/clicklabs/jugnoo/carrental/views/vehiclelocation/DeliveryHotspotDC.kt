/*
 * Holds the editable data of one delivery hotspot row: address, coordinates, base charge, free
 * delivery state and a nested adapter for its duration items. Equality, hashing and toString are
 * written out over all constructor values, so two models are equal only when each value matches,
 * including the nested adapter as compared by its own equals. The currency symbol is not stored;
 * it is looked up from shared app data on each read.
 */
package product.clicklabs.jugnoo.carrental.views.vehiclelocation

import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration
import product.clicklabs.jugnoo.utils.Utils
import product.clicklabs.jugnoo.white.R

/**
 * Defaults describe an empty row: blank address, coordinates 0,0, no selected free delivery
 * position and no id. Each instance builds its own adapter for the item_delivery_days layout.
 */
class DeliveryHotspotDC(
    var locationAddress: String = "",
    var locationLatLng: LatLng = LatLng(0.0, 0.0),
    var baseDeliveryCharges: String = "",
    var freeDeliverySelectedPos:Int?=null,
    val freeDeliveryAdapter:RecyclerAdapter<Duration> = RecyclerAdapter(R.layout.item_delivery_days),
    private val locationType: Int = -1,
    var isFreeDeliveryEnabled:Boolean = false,
    val locationId:Int? = null,

) : AbstractModel() {
    /**
     * Computed on every access, so it follows changes to the app's current currency.
     */
    val currency: String get() = Utils.getCurrencySymbol(Data.autoData.currency)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DeliveryHotspotDC) return false

        if (locationAddress != other.locationAddress) return false
        if (locationLatLng != other.locationLatLng) return false
        if (baseDeliveryCharges != other.baseDeliveryCharges) return false
        if (freeDeliverySelectedPos != other.freeDeliverySelectedPos) return false
        if (freeDeliveryAdapter != other.freeDeliveryAdapter) return false
        if (locationType != other.locationType) return false
        if (isFreeDeliveryEnabled != other.isFreeDeliveryEnabled) return false
        if (locationId != other.locationId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = locationAddress.hashCode()
        result = 31 * result + locationLatLng.hashCode()
        result = 31 * result + baseDeliveryCharges.hashCode()
        result = 31 * result + (freeDeliverySelectedPos?.hashCode() ?: 0)
        result = 31 * result + freeDeliveryAdapter.hashCode()
        result = 31 * result + locationType
        // A boolean counts as 1 or 0; flipping only isFreeDeliveryEnabled changes the final hash
        // by 31, because one more multiply by 31 follows.
        result = 31 * result + (if (isFreeDeliveryEnabled) 1 else 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeliveryHotspotDC(locationAddress=$locationAddress, locationLatLng=$locationLatLng, baseDeliveryCharges=$baseDeliveryCharges, freeDeliverySelectedPos=$freeDeliverySelectedPos, freeDeliveryAdapter=$freeDeliveryAdapter, locationType=$locationType, isFreeDeliveryEnabled=$isFreeDeliveryEnabled, locationId=$locationId)"
    }


}
