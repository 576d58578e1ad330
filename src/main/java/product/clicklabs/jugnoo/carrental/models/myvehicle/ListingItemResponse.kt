/*
 * Gson model of a host's vehicle, plus the status text and colour its row binds to. Both are read
 * through the application instance, so they need no current activity.
 */
package product.clicklabs.jugnoo.carrental.models.myvehicle

import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses
import product.clicklabs.jugnoo.white.R

/** One of the host's vehicles as fetch_user_vehicle_list lists it. */
class ListingItemResponse {
    /**
     * -1 until the server sends an id.
     */
    @SerializedName("vehicle_id")
    var mVehicleId: Int = -1

    @SerializedName("brand")
    var mBrand: String? = null

    @SerializedName("model_name")
    var mModelName: String? = null

    @SerializedName("vehicle_image")
    var mVehicleImg: String? = null

    @SerializedName("verification_status")
    var mVerificationStatus: Int? = null

    /** 1 while guests can find and book the car. */
    @SerializedName("listing_status")
    var listingStatus: Int? = null

    /**
     * Verification comes first: any value other than approved, null included, shows pending
     * approval. An approved car then shows listed only when listingStatus is 1.
     */
    fun getStatusText(): String {
        val context = MyApplication.getInstance()
        return context.getString(when {
            mVerificationStatus != P2PStatuses.VerificationStatus.APPROVED.pVerificationStatus -> R.string.car_rental_my_vehicles_screen_tv_pending_approval
            listingStatus == 1 -> R.string.car_rental_my_vehicles_screen_tv_listed
            else -> R.string.car_rental_my_vehicles_screen_tv_not_listed
        })
    }

    /**
     * The colour follows listingStatus alone: 1 gives _0DC462, and anything else, null included,
     * gives _F90C0C.
     */
    fun getStatusColor(): Int = ContextCompat.getColor(MyApplication.getInstance(),
        if (listingStatus == 1) R.color._0DC462 else R.color._F90C0C)
}
