/*
 * Holds a route stop with its coordinates kept as strings, and passes it between screens as a
 * Parcel. Only the five constructor fields travel through the Parcel, in the same order both ways.
 * stopStatus is filled only from JSON, so a copy rebuilt from a Parcel returns null from
 * getStopStatus.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A stop listed in a route of fetch_fixed_routes.
 */
class Stops(
        @Expose @SerializedName("stop_id") val stopId: Int? = null,
        @Expose @SerializedName("stop_name") val stopName: String? = null,
        @Expose @SerializedName("stop_address") val stopAddress: String? = null,
        @Expose @SerializedName("latitude") val latitude: String? = null,
        @Expose @SerializedName("longitude") val longitude: String? = null
) : Parcelable {
    /**
     * stopId went out through writeValue, so it can come back as null; the four strings follow in
     * the same order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(stopId)
        parcel.writeString(stopName)
        parcel.writeString(stopAddress)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    // Position of the stop on the map; a missing or non-numeric coordinate throws.
    fun getLatLng(): LatLng = LatLng(latitude!!.toDouble(), longitude!!.toDouble())

    // 0 while the shuttle has not passed the stop yet (drawn orange on the track screen); not parcelled.
    @Expose @SerializedName("stop_status") private val stopStatus: Int? = null
    /**
     * Read-only from outside, because only Gson sets the private field.
     */
    fun getStopStatus(): Int? = stopStatus

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Stops> {
        override fun createFromParcel(parcel: Parcel): Stops = Stops(parcel)
        override fun newArray(size: Int): Array<Stops?> = arrayOfNulls(size)
    }
}
