/*
 * Request body for loading a user's requested rides: access token, locale and a show_requested
 * flag, each marked @Expose for Gson. Equality and hashCode cover all three fields. Two requests
 * built with different tokens or app languages therefore differ.
 */
package product.clicklabs.jugnoo.carpool.poolride.fragments.fragment.requested.models.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.utils.LocaleHelper

/**
 * The locale defaults to the app's default language, read once at construction. showRequested
 * defaults to 1, so RequestedRideRequest(token) asks for requested rides in the current language.
 */
class RequestedRideRequest(
    @field:Expose
    @field:SerializedName("access_token")
    private var pAccessToken: String? = null,
    @field:Expose
    @field:SerializedName("locale")
    private val pLocale: String = LocaleHelper.getDefaultLanguage(MyApplication.getInstance()),
    @field:Expose
    @field:SerializedName("show_requested")
    private val showRequested: Int?=1
) : Serializable {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is RequestedRideRequest) return false

        val request = o as RequestedRideRequest?

        if (if (pAccessToken != null) pAccessToken != request!!.pAccessToken else request!!.pAccessToken != null)
            return false
        // The locale is compared directly, since it is a non-null String.
        if (pLocale != request.pLocale) return false
        return if (showRequested != null) showRequested == request.showRequested else request.showRequested == null
    }

    /**
     * Example with only showRequested differing: 1 vs null changes the last term from hash(1) to
     * 0.
     */
    override fun hashCode(): Int {
        var result = pAccessToken?.hashCode() ?: 0
        result = 31 * result + (pLocale?.hashCode() ?: 0)
        result = 31 * result + (showRequested?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return ("RequestedRideRequest(pAccessToken="
                + this.pAccessToken
                + ", pLocale="
                + this.pLocale
                + ", showRequested="
                + this.showRequested
                + ")")
    }
}
