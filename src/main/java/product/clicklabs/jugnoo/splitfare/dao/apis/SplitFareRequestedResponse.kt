/*
 * Wraps a split-fare request list answer: an integer flag and the list of
 * SplitFareRequestedDataItem entries. Both fragments read the list through dataOrNull, so an
 * answer without data is treated as "nothing to show" rather than an empty list.
 */
package product.clicklabs.jugnoo.splitfare.dao.apis

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SplitFareRequestedResponse : Serializable {
    @SerializedName("flag")
    var flag: Int = 0

    /**
     * Gson fills this by reflection; when the key is absent it stays unset, and reading it then
     * throws, which is why the fragments use dataOrNull.
     */
    @SerializedName("data")
    lateinit var data: ArrayList<SplitFareRequestedDataItem>

    /** The data, or null when the answer carried none (Gson then leaves data unset). */
    val dataOrNull: ArrayList<SplitFareRequestedDataItem>?
        get() = if (::data.isInitialized) data else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SplitFareRequestedResponse) return false
        if (flag != other.flag) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        var result = flag
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "SplitFareRequestedResponse(flag=$flag, data=$data)"
    }
}
