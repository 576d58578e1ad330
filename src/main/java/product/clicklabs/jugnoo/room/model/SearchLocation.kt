/*
 * Describes one saved place as a Room entity: coordinates, name, address, place id, a Long date
 * and an Int type. Room generates the id on insert. equals and hashCode compare the seven
 * constructor values and leave out id, so two rows with the same place, date and type are equal
 * whatever their ids.
 */
package product.clicklabs.jugnoo.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class SearchLocation(
    val lat : Double, val lng : Double, val name : String, val address :String,
    val placeId :String, val date :Long, val type : Int
)
{
    /**
     * Left at 0 so Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id :Int = 0
    override fun toString(): String {
        return "SearchLocation(slat=$lat, sLng=$lng, name=$name, address=$address, placeId=$placeId, date=$date, type=$type)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchLocation) return false

        // compareTo uses a total order: NaN equals NaN, and 0.0 differs from -0.0. This matches
        // Double.hashCode, which also tells 0.0 and -0.0 apart.
        if (lat.compareTo(other.lat) != 0) return false
        if (lng.compareTo(other.lng) != 0) return false
        if (name != other.name) return false
        if (address != other.address) return false
        if (placeId != other.placeId) return false
        if (date != other.date) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds the same seven fields that equals checks, multiplying by 31 at each step, so equal
     * objects get equal hashes. type is already an Int and is added as is.
     */
    override fun hashCode(): Int {
        var result = lat.hashCode()
        result = 31 * result + lng.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + placeId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + type
        return result
    }
}
