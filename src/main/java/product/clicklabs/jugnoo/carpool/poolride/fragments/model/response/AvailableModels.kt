/*
 * Holds one vehicle model option: an id, a model name and a brand, which Gson fills from "id",
 * "model_name" and "brand". It travels as a Parcelable, and the Parcel constructor reads the id,
 * the model name and the brand in the order writeToParcel writes them. As a SearchDataModel it is
 * named by its brand, not by its model name.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AvailableModels(@SerializedName("id") var modelId: Int?,
                      @SerializedName("model_name") var modelName: String?,
                      @SerializedName("brand") var brand: String?) : SearchDataModel(),
        Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }
    /**
     * Builds an option from a brand alone, setting both modelName and brand to it. For example,
     * AvailableModels(5, "X") gives modelId 5, modelName "X" and brand "X".
     */
    constructor(modelId: Int, brand: String) : this(modelId, brand, brand) {
        this.modelId = modelId
        this.brand = brand
        modelName = brand
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null modelId throws a NullPointerException here.
        parcel.writeInt(modelId!!)
        parcel.writeString(modelName)
        parcel.writeString(brand)
    }

    override fun isDeletable() = false

    override fun getPriority() = 0

    override fun isSelectable() = false

    /**
     * Throws if brand is null.
     */
    override fun requireName() = brand!!

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<AvailableModels> {
        override fun createFromParcel(parcel: Parcel): AvailableModels {
            return AvailableModels(parcel)
        }

        override fun newArray(size: Int): Array<AvailableModels?> {
            return arrayOfNulls(size)
        }
    }
}
