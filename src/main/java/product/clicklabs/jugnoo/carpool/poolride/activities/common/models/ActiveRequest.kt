/*
 * Holds one ride request that Gson fills from JSON keys such as engagement_info, seats_booked and
 * paid_cash. It can be passed between Android components as a Parcel or as a Java Serializable.
 * The Parcel constructor reads the fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor to rebuild an instance, so the two field lists must always change
 * together.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ActiveRequest(@SerializedName("engagement_info") val engagementInfo : EngagementInfo,
                    @SerializedName("seats_booked") private val seatsBooked : Int,
                    @SerializedName("pickup") val pickup : UserLocations,
                    @SerializedName("drop") val drop : UserLocations,
                    @SerializedName("fare") val fare : Double,
                    @SerializedName("paid_cash") var paidCash : Double,
                    @SerializedName("paid_online") private val paidOnline : Double,
                    @SerializedName("is_flexible") private val isFlexible : Int,
                    @Expose @SerializedName("user_info") val userInfo : UserInfo?,
                    @Expose @SerializedName("driver_info") val driverInfo : DriverInfo?) : Serializable, Parcelable {

    /**
     * Reads are positional, so swapping any two of the int or double reads would mix up seat
     * count, fares and the flexible flag without an error. The !! after engagement info and both
     * locations throws if the parcel holds null in those slots.
     */
    constructor(parcel : Parcel) : this(parcel.readParcelable(EngagementInfo::class.java.classLoader)!!,
            parcel.readInt(),
            parcel.readParcelable(UserLocations::class.java.classLoader)!!,
            parcel.readParcelable(UserLocations::class.java.classLoader)!!,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readParcelable(UserInfo::class.java.classLoader),
            parcel.readParcelable(DriverInfo::class.java.classLoader))


    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeParcelable(engagementInfo, flags)
        parcel.writeInt(seatsBooked)
        parcel.writeParcelable(pickup, flags)
        parcel.writeParcelable(drop, flags)
        parcel.writeDouble(fare)
        parcel.writeDouble(paidCash)
        parcel.writeDouble(paidOnline)
        parcel.writeInt(isFlexible)
        // User info and driver info may be null; writeParcelable then writes a null marker, and
        // the constructor reads it back as null.
        parcel.writeParcelable(userInfo, flags)
        parcel.writeParcelable(driverInfo, flags)
    }

    override fun describeContents() : Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field to rebuild ActiveRequest objects and arrays of
     * them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ActiveRequest> {
        override fun createFromParcel(parcel : Parcel) : ActiveRequest {
            return ActiveRequest(parcel)
        }

        override fun newArray(size : Int) : Array<ActiveRequest?> {
            return arrayOfNulls(size)
        }
    }
}
