/*
 * Carries the car preferences answer: the user's preference list, the vehicle info, the model and
 * color options, and two Int flags. Gson fills these fields, and the class extends
 * FeedCommonResponse. It is also Parcelable: writeToParcel writes six fields and the Parcel
 * constructor reads them back in the same order, so the two must change together. The fields from
 * FeedCommonResponse are not written by writeToParcel, so a parcelled copy does not carry them.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

class CarPreferencesResponse(@SerializedName("user_preferences") var userPreferences: ArrayList<UserPreferences>?,
                             @SerializedName("vehicle_info") val vehicleInfo: VehicleInfo?,
                             @SerializedName("available_models") val availableModels: List<AvailableModels>?,
                             @SerializedName("available_colors") val availableColors: List<AvailableColors>?,
                             @Expose
                             @SerializedName("hide_phone_no") val hidePhoneNo: Int?,
                             @Expose
                             @SerializedName("allow_flexible_ride") val allowFlexibleRide: Int?) : FeedCommonResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null, so a missing list comes back as null and not as an empty list.
        parcel.writeTypedList(userPreferences)
        // writeParcelable also writes the class name, which is why the reader passes VehicleInfo's
        // class loader to readParcelable.
        parcel.writeParcelable(vehicleInfo, flags)
        parcel.writeTypedList(availableModels)
        parcel.writeTypedList(availableColors)
        // The two flags are always written as values, so a null flag is kept as null and the
        // reader reads both in the same order.
        parcel.writeValue(hidePhoneNo)
        parcel.writeValue(allowFlexibleRide)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarPreferencesResponse> {
        override fun createFromParcel(parcel: Parcel): CarPreferencesResponse {
            return CarPreferencesResponse(parcel)
        }

        override fun newArray(size: Int): Array<CarPreferencesResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The reads here must mirror writeToParcel step by step. The `as? Int` casts turn a null
     * value, or any value that is not an Int, into null.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(UserPreferences.CREATOR),
            parcel.readParcelable(VehicleInfo::class.java.classLoader),
            parcel.createTypedArrayList(AvailableModels.CREATOR),
            parcel.createTypedArrayList(AvailableColors.CREATOR),
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readValue(Int::class.java.classLoader) as? Int) {
    }


}
