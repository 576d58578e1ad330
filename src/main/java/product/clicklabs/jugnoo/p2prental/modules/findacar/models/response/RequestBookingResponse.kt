/*
 * Gson fills the three fields by key. A missing key leaves flag at 0 and message and data at null.
 */
package product.clicklabs.jugnoo.p2prental.modules.findacar.models.response

import com.google.gson.annotations.SerializedName

/**
 * Answer of the rental server (ApiService2): the flag and message every answer carries, and the request made.
 */
class RequestBookingResponse {
    @SerializedName("flag")
    var flag: Int = 0

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: RequestBookingData? = null
}
