/*
 * Gson request body with a session id and a list of scheduled timestamps, added to the shared
 * fields of HomeUtil.DefaultParams, with both fields marked @Expose.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import product.clicklabs.jugnoo.home.HomeUtil

data class RecurringOnceRequest(
    @SerializedName("session_id")
    @Expose
    private var pSessionId: String,

    @SerializedName("scheduled_timestamps")
    @Expose
    private var pRecurring: ArrayList<String>,
) : HomeUtil.DefaultParams(), Serializable
