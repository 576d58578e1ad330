/*
 * Carried as JSON through Gson and as Parcelable between screens. The parcel order latitude,
 * longitude, address is the same on both sides, and an address that reads back as null becomes an
 * empty string.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A point of a carpool ride (pickup, drop, driver or passenger position) as the carpool server
 * sends and takes it.
 */
data class UserLocations(@Expose @SerializedName("latitude") val latitude: Double,
                         @Expose @SerializedName("longitude") val longitude: Double,
                         @Expose @SerializedName("address") val address: String = "") : Serializable, Parcelable {

    /**
     * Builds a new LatLng on every read. LatLng clamps latitude to -90..90 and wraps longitude
     * into -180..180, so out-of-range stored values appear adjusted on the map side.
     */
    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble(), parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserLocations> {
        override fun createFromParcel(parcel: Parcel): UserLocations = UserLocations(parcel)
        override fun newArray(size: Int): Array<UserLocations?> = arrayOfNulls(size)
    }
}
