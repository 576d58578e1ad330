/*
 * Holds a ride's start and end locations plus fare, seat, gender, time, corporate and flexible
 * settings under Gson's JSON names. It is Serializable and also inherits HomeUtil.DefaultParams.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.home.HomeUtil

class CPScheduleRideModel(@Expose @SerializedName("start") val start : UserLocations,
                          @Expose @SerializedName("end") val end : UserLocations,
                          @Expose @SerializedName("fare") private val fare : Double? = 0.0,
                          @Expose @SerializedName("seats_allowed") private val seatsAllowed : Int? = 0,
                          @Expose @SerializedName("gender_preference") private val genderPreference : Int? = 0,
                          @Expose @SerializedName("time") private val time : String? = "",
                          @Expose @SerializedName("is_corporate") private val isCorporate : Int? = 0,
                          @Expose @SerializedName("is_flexible") private val isFlexible : Int? = 0) : HomeUtil.DefaultParams(),
        Serializable
