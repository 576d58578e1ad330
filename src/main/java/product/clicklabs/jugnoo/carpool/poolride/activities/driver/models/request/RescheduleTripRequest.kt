/*
 * Carries a session id and an updated timestamp, both as strings sent under session_id and
 * updated_timestamp. The class imposes no timestamp format, so the caller's string goes out
 * unchanged.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.home.HomeUtil

data class RescheduleTripRequest(@SerializedName("session_id") private val pSessionId : String,
                                 @SerializedName("updated_timestamp") private val pUpdatedTimeStamp : String
 ) : HomeUtil.DefaultParams() , Serializable {
    override fun toString(): String {
        return "RescheduleTripRequest(pSessionId=$pSessionId, pUpdatedTimeStamp=$pUpdatedTimeStamp)"
    }

}
