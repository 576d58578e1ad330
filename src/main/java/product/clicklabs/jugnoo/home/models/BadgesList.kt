/*
 * Holds one badge entry that Gson fills from JSON, with @Expose and @SerializedName mapping the
 * snake_case keys onto private fields. Only name and image can be read from outside. Equality,
 * hashing and the string form all use the same four fields, so two entries with the same id, name,
 * image and count compare and hash alike.
 */
package product.clicklabs.jugnoo.home.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BadgesList : Serializable{
    @Expose
    @SerializedName("name")
    private var name: String? = null

    @Expose
    @SerializedName("badge_id")
    private var badgeId: Int = 0

    @Expose
    @SerializedName("image")
    private var image: String? = null

    @Expose
    @SerializedName("badge_count")
    private var badgeCount: Int = 0

    fun getImage(): String? {
        return image
    }
    fun getName(): String? {
        return name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgesList) return false
        if (badgeId != other.badgeId) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (badgeCount != other.badgeCount) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from badgeId and folds in each later field with factor 31; a null name or image
        // adds 0.
        var result = badgeId
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + badgeCount
        return result
    }

    override fun toString(): String {
        return "BadgesList(badge_id=$badgeId, name=$name, badgesImage=$image, badgeCount=$badgeCount)"
    }


}
