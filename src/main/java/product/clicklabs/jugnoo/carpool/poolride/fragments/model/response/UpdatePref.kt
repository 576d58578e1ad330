/*
 * Holds the preference update fields that Gson writes under the shown keys: the model id, the
 * color id, the vehicle number, the two Int flags and the preference list. They go out together
 * with whatever HomeUtil.DefaultParams contributes. All the fields are private and have no
 * getters, so they are only read through serialisation.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.home.HomeUtil

class UpdatePref(
        @SerializedName("model_id")
        private val modelId: Int?,
        @SerializedName("color_id")
        private val colorId: Int?,
        @SerializedName("vehicle_number")
        private val vehicleNumber: String?,
        @SerializedName("hide_phone_no") private val hidePhoneNo: Int?,
        @SerializedName("allow_flexible_ride") private val allowFlexibleRide: Int?,

        @SerializedName("user_preferences")
        private val userPreferences: List<UserPreferences>) : HomeUtil.DefaultParams() {
}
