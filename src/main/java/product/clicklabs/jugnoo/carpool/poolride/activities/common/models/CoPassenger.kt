/*
 * Gson maps the server's JSON onto it, and Parcelable lets it travel between screens in bundles.
 * writeToParcel and the Parcel constructor must keep the same order (int, string, int, double), or
 * the fields read back shifted. A name that reads back as null from a parcel becomes an empty
 * string.
 */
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
                       @Expose @SerializedName("name") val name: String = "",
                       @Expose @SerializedName("engagement_id") val engagementId: Int = 0,
                       @Expose @SerializedName("rating") val rating: Double = 0.0) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString() ?: "", parcel.readInt(), parcel.readDouble())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeString(name)
        parcel.writeInt(engagementId)
        parcel.writeDouble(rating)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CoPassenger> {
        override fun createFromParcel(parcel: Parcel): CoPassenger = CoPassenger(parcel)
        override fun newArray(size: Int): Array<CoPassenger?> = arrayOfNulls(size)
    }
}
