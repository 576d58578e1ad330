/*
 * Carries no data; flag stays 0 and message null when the answer lacks them.
 */
package product.clicklabs.jugnoo.carrental.models.reloadprofile

import com.google.gson.annotations.SerializedName

/**
 * Answer of the rental server (ApiService2): the flag and message every answer carries.
 */
class ReloadProfileResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null
}
