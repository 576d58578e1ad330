/*
 * Posts the position, plus the access token when there is one, to the active-locales endpoint
 * without a loader. On success it compares the offered codes, ignoring case, with the given
 * locale, or LocaleHelper's default language when none is given, and applies and saves the first
 * offered code only when a non-empty offer lacks it. Every failure, thrown or reported, reaches
 * Callback.onError.
 */
package product.clicklabs.jugnoo.restring

import android.app.Activity
import com.google.android.gms.maps.model.LatLng
import com.mimevo.feed.ui.api.APICommonCallback
import com.mimevo.feed.ui.api.ApiCommon
import com.mimevo.feed.ui.api.ApiName
import product.clicklabs.jugnoo.retrofit.model.FetchActiveLocaleResponse
import product.clicklabs.jugnoo.utils.LocaleHelper
import product.clicklabs.jugnoo.utils.Prefs

/**
 * Dynamic translations: asks the server which languages are active at a position before the
 * login answer is shown. When the language in use is no longer offered, the first offered one
 * (or the given locale) is applied. The callback always fires, so login never waits on it.
 */
class LocaleFetcherUtil {

    interface Callback {
        fun onError(exception: Exception)
        fun onComplete()
    }

    companion object {
        fun fetchLocale(activity: Activity, locale: String?, accessToken: String?, latLng: LatLng, callback: Callback) {
            val params = hashMapOf(
                    "latitude" to latLng.latitude.toString(),
                    "longitude" to latLng.longitude.toString())
            // The same null-or-empty test feeds putAccessToken below, so that flag is true exactly
            // when no token went into params.
            if (!accessToken.isNullOrEmpty()) {
                params["access_token"] = accessToken
            }
            try {
                ApiCommon<FetchActiveLocaleResponse>(activity).showLoader(false).putAccessToken(accessToken.isNullOrEmpty())
                        .execute(params, ApiName.FETCH_ACTIVE_LOCALES, object : APICommonCallback<FetchActiveLocaleResponse>() {
                            override fun onSuccess(response: FetchActiveLocaleResponse?, message: String?, flag: Int) {
                                // Entries with no locale are dropped; a missing set gives an empty
                                // list, which changes nothing.
                                val offered = response?.localeSet?.mapNotNull { it.locale } ?: emptyList()
                                val current = locale ?: LocaleHelper.getDefaultLanguage(activity)
                                // Example: offered [en, hi] with current EN matches, so nothing
                                // changes; with current fr nothing matches, so en is applied and
                                // saved.
                                if (offered.isNotEmpty() && offered.none { it.equals(current, ignoreCase = true) }) {
                                    LocaleHelper.applyLocale(activity, offered[0])
                                    Prefs.with(activity).save("default_lang", offered[0])
                                }
                                callback.onComplete()
                            }

                            override fun onError(response: FetchActiveLocaleResponse?, message: String?, flag: Int): Boolean {
                                callback.onError(Exception(message ?: ""))
                                return true
                            }
                        })
            } catch (e: Exception) {
                // Exceptions thrown while building or starting the request also go to onError.
                callback.onError(e)
            }
        }
    }
}
