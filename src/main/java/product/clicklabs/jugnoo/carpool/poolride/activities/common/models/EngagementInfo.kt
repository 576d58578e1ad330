/*
 * Parsed by Gson and passed between screens as Parcelable or Serializable. The parcel form is
 * three ints in the order engagementId, status, otp.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The passenger's engagement inside a carpool ride: its id, its CustomerCarPoolStatus type and the
 * OTP the driver checks when the passenger boards.
 */
data class EngagementInfo(@Expose @SerializedName("engagement_id") val engagementId: Int,
                          @Expose @SerializedName("status") val status: Int,
                          @Expose @SerializedName("otp") val otp: Int = 0) : Serializable, Parcelable {

    /**
     * Reads must mirror writeToParcel's order exactly. All three fields are ints, so swapping
     * status and otp would exchange their values silently rather than fail.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(engagementId)
        parcel.writeInt(status)
        parcel.writeInt(otp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EngagementInfo> {
        override fun createFromParcel(parcel: Parcel): EngagementInfo = EngagementInfo(parcel)
        override fun newArray(size: Int): Array<EngagementInfo?> = arrayOfNulls(size)
    }
}
