/*
 * Describes one scheduled ride that Gson fills from JSON and that can move through an Android
 * Parcel. writeToParcel lays the fields out in one fixed order, and the Parcel constructor reads
 * them back in that same order. Nested locations, active requests and co-passengers are handed to
 * their own classes for that work. The CREATOR companion is the entry point that turns a parcel
 * back into an instance.
 */
package product.clicklabs.jugnoo.carpool.poolride.activities.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only currency, fuel, co2, isScheduled and coPassengers are nullable. status, fuel, co2 and
 * isScheduled are var, so a later write carries whatever values they hold at that moment.
 */
class ScheduledRides(@SerializedName("session_id") val sessionId: Int,
                     @SerializedName("user_id") private val userId: Int,
                     @SerializedName("operator_id") private val operatorId: Int,
                     @SerializedName("city_id") private val cityId: Int,
                     @SerializedName("status") var status: Int,
                     @SerializedName("trip_time") val tripTime: String,
                     @SerializedName("num_seats") private val numSeats: Int,
                     @SerializedName("is_corporate") private val isCorporate: Int,
                     @SerializedName("is_flexible") private val isFlexible: Int,
                     @SerializedName("gender_preference") private val genderPreference: Int,
                     @SerializedName("fare") private val fare: Double,
                     @SerializedName("paid_cash") private val paidCash: Double,
                     @SerializedName("paid_online") private val paidOnline: Double,
                     @SerializedName("estimated_distance") private val estimatedDistance: Double,
                     @SerializedName("estimated_time") private val estimatedTime: Int,
                     @SerializedName("start") val start: UserLocations,
                     @SerializedName("end") val end: UserLocations,
                     @SerializedName("active_requests") val activeRequests: List<ActiveRequest>,
                     @SerializedName("currency") val currency: String?,
                     @SerializedName("fuel") var fuel: Double?,
                     @SerializedName("co2") var co2: Double?,
                     @SerializedName("is_scheduled") var isScheduled: Int?,
                     @SerializedName("co_passengers") val coPassengers: List<CoPassenger>?) : Serializable, Parcelable {

    // The argument order must match writeToParcel one-to-one: 15 scalar fields, two locations, the
    // request list, currency, then the optional tail. start, end, tripTime and activeRequests are
    // required, and !! throws if any was written as null.
    constructor(parcel : Parcel) : this(parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readParcelable(UserLocations::class.java.classLoader)!!,
            parcel.readParcelable(UserLocations::class.java.classLoader)!!,
            parcel.createTypedArrayList(ActiveRequest.CREATOR)!!,
            parcel.readString(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.createTypedArrayList(CoPassenger.CREATOR))

    // flags is passed on to every nested writeParcelable, so each nested object sees the same
    // write context as this one.
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        parcel.writeInt(sessionId)
        parcel.writeInt(userId)
        parcel.writeInt(operatorId)
        parcel.writeInt(cityId)
        // status is var, so this writes its current value, which may differ from the one Gson
        // parsed.
        parcel.writeInt(status)
        parcel.writeString(tripTime)
        parcel.writeInt(numSeats)
        parcel.writeInt(isCorporate)
        parcel.writeInt(isFlexible)
        parcel.writeInt(genderPreference)
        parcel.writeDouble(fare)
        parcel.writeDouble(paidCash)
        parcel.writeDouble(paidOnline)
        parcel.writeDouble(estimatedDistance)
        parcel.writeInt(estimatedTime)
        // writeParcelable records the class name before the contents. That lets readParcelable
        // rebuild the UserLocations through the class loader that the constructor supplies.
        parcel.writeParcelable(start, flags)
        parcel.writeParcelable(end, flags)
        // Elements are written with ActiveRequest.writeToParcel, so that class's field order also
        // shapes this parcel.
        parcel.writeTypedList(activeRequests)
        // writeString records a null currency and readString returns it as null, so currency needs
        // no default here.
        parcel.writeString(currency)
        // A Double? cannot go into writeDouble, so null is written as 0.0. The reader then gets
        // 0.0, not null.
        parcel.writeDouble(fuel?:0.0)
        // A null co2 follows the same rule as fuel. After a round trip, a null and a real 0.0
        // cannot be told apart.
        parcel.writeDouble(co2?:0.0)
        // A null isScheduled is written as 0, so the reader gets 0 rather than null.
        parcel.writeInt(isScheduled?:0)
        // If coPassengers is null, writeTypedList records that, and createTypedArrayList gives
        // back null. That is why the constructor does not force it with !!.
        parcel.writeTypedList(coPassengers)
    }

    // Returning 0 declares that the parcel holds no special objects such as file descriptors.
    override fun describeContents() : Int {
        return 0
    }

    // CarPoolingRideSummary also reads its ride list through this object, so renaming or removing
    // it breaks that read as well.
    companion object CREATOR : Parcelable.Creator<ScheduledRides> {
        override fun createFromParcel(parcel : Parcel) : ScheduledRides {
            return ScheduledRides(parcel)
        }

        /**
         * Gives the framework an array of nulls of the requested size, which it fills when
         * unparcelling arrays of rides.
         */
        override fun newArray(size : Int) : Array<ScheduledRides?> {
            return arrayOfNulls(size)
        }
    }
}
