/*
 * Describes one vehicle type as read by Gson from JSON, with region, city, display order, type
 * code and applicable gender kept as nullable integers. When code builds an item without a
 * vehicleName, the default is a string resource looked up through MyApplication.getInstance(), so
 * that path needs the application instance ready. Because every constructor parameter has a
 * default, Kotlin emits a no-argument constructor, so Gson instances built through it keep that
 * resource name when vehicle_name is missing. equals, hashCode and toString cover all six
 * properties.
 */
package product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.white.R

/**Vehicle type item model*/
class VehicleTypesItem (

    @Expose
    @SerializedName("region_id")
val regionId: Int? = null,

    @Expose
    @SerializedName("display_order")
val displayOrder: Int? = null,

    @Expose
    @SerializedName("vehicle_type")
val vehicleType: Int? = null,

    @Expose
    @SerializedName("city_id")
val cityId: Int? = null,

    @Expose
    @SerializedName("vehicle_name")
val vehicleName: String? = MyApplication.getInstance().uploadReceiver.getString(R.string.rental_screen_tv_default_vehicle_name),

    @Expose
    @SerializedName("applicable_gender")
val applicableGender: Int? = null):Serializable{
    /**
     * Matches on all six properties, so two items that differ only in vehicleName, such as the
     * resource default against a server-sent name, are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleTypesItem) return false
        if (regionId != other.regionId) return false
        if (displayOrder != other.displayOrder) return false
        if (vehicleType != other.vehicleType) return false
        if (cityId != other.cityId) return false
        if (vehicleName != other.vehicleName) return false
        if (applicableGender != other.applicableGender) return false
        return true
    }

    override fun hashCode(): Int {
        var result = regionId?.hashCode() ?: 0
        result = 31 * result + (displayOrder?.hashCode() ?: 0)
        result = 31 * result + (vehicleType?.hashCode() ?: 0)
        result = 31 * result + (cityId?.hashCode() ?: 0)
        result = 31 * result + (vehicleName?.hashCode() ?: 0)
        result = 31 * result + (applicableGender?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VehicleTypesItem(regionId=$regionId, displayOrder=$displayOrder, vehicleType=$vehicleType, cityId=$cityId, vehicleName=$vehicleName, applicableGender=$applicableGender)"
    }


}
