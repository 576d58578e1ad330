/*
 * Fare model that Gson reads and that is passed between screens as a Parcelable written by hand.
 */
package product.clicklabs.jugnoo.fixedRoute.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Fare of a fixed route: the amount per ticket and its currency.
 */
class Fare(
        @Expose @SerializedName("amount") val amount: Double? = null,
        @Expose @SerializedName("currency") val currency: String? = null
) : Parcelable {
    /**
     * This reads in the same order that writeToParcel writes. writeValue records a null amount and
     * readValue returns it as null, so an unknown fare stays null instead of becoming 0.0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Double::class.java.classLoader) as? Double,
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(amount)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Fare> {
        override fun createFromParcel(parcel: Parcel): Fare = Fare(parcel)
        override fun newArray(size: Int): Array<Fare?> = arrayOfNulls(size)
    }
}
