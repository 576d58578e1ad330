/*
 * Holds one pending ride as parsed by Gson from the server's snake_case fields, with every field
 * nullable. The getters turn those raw fields into display text for a row: local pickup time,
 * payment label, region and ride type. Each getter falls back to an empty string when its source
 * field is null. Text comes from the application singleton, either through its wallet core or from
 * the string resources of its current activity.
 */
package product.clicklabs.jugnoo.home.pendingrides

import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.retrofit.model.ServiceTypeValue
import product.clicklabs.jugnoo.utils.DateOperations
import product.clicklabs.jugnoo.wallet.WalletCore
import product.clicklabs.jugnoo.white.R

data class PendingRide (
        @SerializedName("id") @Expose val id: Int?,
        @SerializedName("pickup_latitude") @Expose val pickupLatitude: Double?,
        @SerializedName("pickup_longitude") @Expose val pickupLongitude: Double?,
        @SerializedName("pickup_address") @Expose val pickUpAddress: String?,
        @SerializedName("pickup_time") @Expose val pickUpTime: String?,
        @SerializedName("drop_latitude") @Expose val dropLatitude: Double?,
        @SerializedName("drop_longitude") @Expose val dropLongitude: Double?,
        @SerializedName("drop_address") @Expose val dropAddress: String?,
        @SerializedName("payment_mode") @Expose val paymentMode: Int?,
        @SerializedName("card_id") @Expose val cardId: Int?,
        @SerializedName("customer_note") @Expose val customerNote: String?,
        @SerializedName("region_name") @Expose private val regionName: String?,
        @SerializedName("ride_type") @Expose val rideType: Int?
) {
    fun getFormattedPickupTime(): String {
        // The server time is treated as UTC, converted to local time, then formatted; a null
        // pickup time gives an empty string.
        return pickUpTime?.let { DateOperations.formatDateTime(DateOperations.utcToLocal(it)) } ?: ""
    }
    fun getPaymentModeLabel(): String {
        // With a card id, the wallet core is asked for that card's display name, and the generic
        // label for the payment mode is used when it returns null; without a card id the generic
        // label is used directly.
        return paymentMode?.let { it ->
            val temp = cardId?.let { id ->
                MyApplication.getInstance().getWalletCore().getPaymentOptionDisplayName(it , MyApplication.getInstance().uploadReceiver, id) ?: MyApplication.getInstance().getWalletCore().getPaymentOptionLabel(it , MyApplication.getInstance().uploadReceiver)
            } ?: MyApplication.getInstance().getWalletCore().getPaymentOptionLabel(it , MyApplication.getInstance().uploadReceiver)
            // a label made only of digits is a card number and is shown masked
            if(TextUtils.isDigitsOnly(temp)){
                WalletCore.maskCardNumber(MyApplication.getInstance(), temp)
            }else{
                temp
            }
        } ?: ""
    }

    fun getRegionName(): String {
        return regionName ?: ""
    }

    fun getUnassignedText(): String {
        return MyApplication.getInstance().getmActivity().getString(R.string.home_screen_tv_unassigned)
    }

    /**
     * POOL, BIKE_RENTAL, RENTAL and OUTSTATION get their own names; any other non-null type is
     * shown with the normal ride name, and a null type gives an empty string.
     */
    fun getRideTypeName(): String {
        return this.rideType?.let {
            when (it) {
               ServiceTypeValue.POOL.type -> MyApplication.getInstance().getmActivity().getString(R.string.pending_rides_screen_tv_pool)
                ServiceTypeValue.BIKE_RENTAL.type -> MyApplication.getInstance().getmActivity().getString(R.string.pending_rides_screen_tv_bike_rental)
                ServiceTypeValue.RENTAL.type -> MyApplication.getInstance().getmActivity().getString(R.string.pending_rides_screen_tv_rental)
                ServiceTypeValue.OUTSTATION.type -> MyApplication.getInstance().getmActivity().getString(R.string.home_screen_tv_out_station)
                else -> MyApplication.getInstance().getmActivity().getString(R.string.pending_rides_screen_tv_normal)
            }
        } ?: ""
    }

    fun isValid(): Boolean{
        with(this){
            return true
        }
    }
}
