/*
 * Gson model that also implements Parcelable by hand. writeToParcel writes the four strings in
 * constructor order, and the parcel constructor reads them back in that same order.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The car the user offers carpool rides in.
 */
class VehicleInfo(@Expose @SerializedName("vehicle_number") val vehicleNumber: String?,
                  @Expose @SerializedName("make") val make: String?,
                  @Expose @SerializedName("model") val model: String?,
                  @Expose @SerializedName("color") val color: String?) : Serializable, Parcelable {

    /**
     * The read order must match writeToParcel exactly. Because all four fields are strings,
     * swapping two calls would silently swap make and model, for example.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleNumber)
        parcel.writeString(make)
        parcel.writeString(model)
        parcel.writeString(color)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VehicleInfo> {
        override fun createFromParcel(parcel: Parcel): VehicleInfo = VehicleInfo(parcel)
        override fun newArray(size: Int): Array<VehicleInfo?> = arrayOfNulls(size)
    }
}
