package product.clicklabs.jugnoo.fixedRoute.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One stop of a fixed route, with whether the user asked to be reminded when the shuttle
 * reaches it (1 = on).
 */
class StopDetails(
        @Expose @SerializedName("stop_id") val stopId: Int? = null,
        @Expose @SerializedName("stop_name") val stopName: String? = null,
        @Expose @SerializedName("stop_address") val stopAddress: String? = null,
        @Expose @SerializedName("stop_image") val stopImage: String? = null,
        @Expose @SerializedName("latitude") val latitude: Double? = null,
        @Expose @SerializedName("longitude") val longitude: Double? = null,
        @Expose @SerializedName("stop_arrival_reminder_active") var stopArrivalReminderActive: Int? = null
) : Serializable
