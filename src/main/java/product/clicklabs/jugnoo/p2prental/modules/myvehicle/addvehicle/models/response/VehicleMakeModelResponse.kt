/*
 * Extends FeedCommonResponse with a data map, read by Gson, from a string key to a list of
 * MakeModelModel entries; equality, hash and text use only that map, so inherited fields play no
 * part in them.
 */
package product.clicklabs.jugnoo.p2prental.modules.myvehicle.addvehicle.models.response

import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

class VehicleMakeModelResponse : FeedCommonResponse() {

    @SerializedName("data")
    var data:HashMap<String, ArrayList<MakeModelModel>>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleMakeModelResponse) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "VehicleMakeModelResponse(pVehicleMakeModel=$data)"
    }


}
