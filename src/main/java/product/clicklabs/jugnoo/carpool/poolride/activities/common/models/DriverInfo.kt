/*
 * Holds a driver's image, name, phone number and rating, with empty strings and 0.0 as defaults,
 * and passes it as a Parcel or a Java Serializable.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DriverInfo(@SerializedName("driver_image") val driverImage: String = "",
                      @SerializedName("driver_name") val driverName: String = "",
                      @SerializedName("driver_phone_no") val driverPhoneNo: String = "",
                      @SerializedName("driver_rating") val driverRating : Double = 0.0) : Serializable, Parcelable {
    /**
     * Reads the three strings and then the rating, in the same order writeToParcel uses; the !!
     * throws if any string slot holds null.
     */
    constructor(parcel : Parcel) : this(parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble())

    /**
     * Image, name, phone and rating must stay in this order to match what the Parcel constructor
     * reads.
     */
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeString(driverImage)
        parcel.writeString(driverName)
        parcel.writeString(driverPhoneNo)
        parcel.writeDouble(driverRating)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DriverInfo> {
        override fun createFromParcel(parcel : Parcel) : DriverInfo {
            return DriverInfo(parcel)
        }

        override fun newArray(size : Int) : Array<DriverInfo?> {
            return arrayOfNulls(size)
        }
    }
}
