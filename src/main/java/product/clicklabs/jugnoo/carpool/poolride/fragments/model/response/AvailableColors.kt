/*
 * Holds one color option, an id and a color name, which Gson fills from the "id" and "color" keys
 * and which travels between Android components as a Parcelable. The Parcel constructor reads the
 * id and then the name in the same order writeToParcel writes them. As a SearchDataModel it is
 * never deletable or selectable, has priority 0 and is named by its color.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AvailableColors(@SerializedName("id") var colorId: Int?,
                      @SerializedName("color") var color: String?) : SearchDataModel(), Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null colorId throws a NullPointerException here, so only colors that have an id can be
        // written to a Parcel.
        parcel.writeInt(colorId!!)
        parcel.writeString(color)
    }

    override fun isDeletable() = false

    override fun getPriority() = 0

    override fun isSelectable() = false

    /**
     * Throws if color is null.
     */
    override fun requireName() = color!!

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<AvailableColors> {
        override fun createFromParcel(parcel: Parcel): AvailableColors {
            return AvailableColors(parcel)
        }

        override fun newArray(size: Int): Array<AvailableColors?> {
            return arrayOfNulls(size)
        }
    }
}
