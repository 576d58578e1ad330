package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Another passenger of the same carpool ride, whom a passenger can rate from the ride history.
 */
data class CoPassenger(@Expose @SerializedName("user_id") val userId: Int,
                       @Expose @SerializedName("name") val name: String = "") : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CoPassenger> {
        override fun createFromParcel(parcel: Parcel): CoPassenger = CoPassenger(parcel)
        override fun newArray(size: Int): Array<CoPassenger?> = arrayOfNulls(size)
    }
}
