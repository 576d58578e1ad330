/*
 * Wraps only a session id, sent under the session_id key, on top of whatever
 * HomeUtil.DefaultParams contributes.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.driver.models.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import product.clicklabs.jugnoo.home.HomeUtil

data class DriverHistoryRequest (@SerializedName("session_id") private val pSessionId : String) : HomeUtil.DefaultParams() , Serializable{
    override fun toString(): String {
        return "DriverHistoryRequest(pSessionId=$pSessionId)"
    }

}
