/*
 * Looks up reverse geocodes, place details and autocomplete predictions by asking a caching
 * backend first and falling back to JungleApisImpl when the cache is bypassed, switched off or
 * gives back nothing it can parse. Each public method launches a GlobalScope coroutine on the main
 * dispatcher, runs its network calls on IO and reports through a callback. It returns the Job so
 * the caller can cancel it. When a fallback result is non-empty and not marked skipCaching, it is
 * written back to the cache in a separate fire-and-forget coroutine. The caching switch and user
 * id come from Prefs and Data.userData.
 */
package product.clicklabs.jugnoo.apis

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mimevo.datastructure.GoogleGeocodeResponse
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.directions.JungleApisImpl
import product.clicklabs.jugnoo.retrofit.RestClient
import product.clicklabs.jugnoo.retrofit.model.PlaceDetailsResponse
import product.clicklabs.jugnoo.utils.MapUtils
import product.clicklabs.jugnoo.utils.Prefs
import retrofit.mime.TypedByteArray

object GoogleJungleCaching {
    /**
     * One Gson instance is shared by all three lookups for parsing cached JSON strings.
     */
    private val gson = Gson()
    fun hitGeocode(latLng: LatLng, callback: GeocodeCachingCallback): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            var googleGeocodeResponse : GoogleGeocodeResponse? = null
            try{
                // The bypass rules are stored as a JSON string, and "{}" is used when the pref is
                // missing, so JSONObject never gets a null string.
                val geocare = Prefs.with(MyApplication.getInstance()).getString("jungle_geocode_obj", "{}")
                val geocareObj = JSONObject(geocare)
                if(JungleApisImpl.shouldBypassCache(geocareObj)){
                    // An empty Exception is thrown to jump into the catch block. This sends
                    // bypass, disabled caching and cache failures down the same fallback path.
                    throw Exception()
                }
                if(!checkCachingEnabled()){
                    throw Exception()
                }
                // A failed cache request becomes null instead of escaping, so the parse step below
                // decides whether to fall back.
                val cachingResponse = withContext(Dispatchers.IO) {
                    try {
                        RestClient.getMapsCachingApiService().getReverseGeocodingData(
                            latLng.latitude,
                            latLng.longitude,
                            2,
                            loadUserId()
                        )
                    }
                    catch (e: Exception) {
                        null
                    }
                }
                // When cachingResponse is null, the cast to TypedByteArray throws, and control
                // goes to the fallback. A missing "data" key, an empty array or a missing
                // "json_data" does the same. The expected shape is {"data":[{"json_data":"<geocode
                // json>"}]}.
                val responseString = JSONObject(String((cachingResponse?.body as TypedByteArray).bytes)).getJSONArray("data").getJSONObject(0).getString("json_data")
                googleGeocodeResponse = gson.fromJson<GoogleGeocodeResponse>(responseString, GoogleGeocodeResponse::class.java)
            }catch (ignored: Exception){
                // The current locale's language code is uppercased and passed as the region, for
                // example "en" becomes "EN".
                val regionInUpperCase = MyApplication.getInstance().currentLocale.language.uppercase(Locale.ROOT)
                val googleAPIResponse = withContext(Dispatchers.IO) {
                    try {
                        JungleApisImpl.hitGeocode(latLng, regionInUpperCase)
                    }
                    catch (e: Exception) {
                        null
                    }
                }
                if(googleAPIResponse != null) {
                    // Only a non-empty results list counts as success. A null or empty list sends
                    // the response's error to the callback instead.
                    if (googleAPIResponse.response != null && googleAPIResponse.response.results != null && googleAPIResponse.response.results.size > 0) {
                        googleGeocodeResponse = googleAPIResponse.response
                        // Caching is checked again because the fallback is also reached when
                        // caching is off. skipCaching lets a fallback response opt out of the
                        // write-back.
                        if(checkCachingEnabled() && !googleAPIResponse.skipCaching) {
                            val address = MapUtils.buildAddressFromGeocode(googleAPIResponse.response).formattedAddress
                            // The active value 2 matches the 2 sent as the third argument of the
                            // cache read. The stored address is the formatted address built from
                            // the same response.
                            insertGeocodeCache(
                                InsertGeocode(
                                    active = 2,
                                    type = "reverse_geocoding",
                                    address = address,
                                    userId = loadUserId(),
                                    lat = latLng.latitude,
                                    lng = latLng.longitude,
                                    jsonData = googleAPIResponse.response
                                )
                            )
                        }
                    } else {
                        callback.onGeocodeResult(null, googleAPIResponse.error)
                        // Returning here stops the success callback at the end of the coroutine
                        // from also firing.
                        return@launch
                    }
                }
                else{
                    callback.onGeocodeResult(null, null)
                    return@launch
                }
            }
            // This is reached after a cache hit or a fallback that returned results.
            callback.onGeocodeResult(googleGeocodeResponse, null)
        }
    }
    /**
     * This uses the same cache-then-fallback flow as hitGeocode, wrapped in an outer try that
     * turns any other exception into onFailure. placeAddress is used only as the address stored
     * with a cache write. latLng and sessiontoken go only to the fallback call.
     */
    fun getPlaceById(placeId: String, placeAddress: String, latLng: LatLng, sessiontoken: String, callback: PlaceDetailCallback): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            var placeDetailsResponse : PlaceDetailsResponse ? = null
            try {
                try{
                    val geocare = Prefs.with(MyApplication.getInstance()).getString("jungle_autocomplete_obj", "{}")
                    val geocareObj = JSONObject(geocare)
                    if(JungleApisImpl.shouldBypassCache(geocareObj)){
                        throw Exception()
                    }
                    if(!checkCachingEnabled()){
                        throw Exception()
                    }
                    val cachingResponse = withContext(Dispatchers.IO) {
                        try {
                            RestClient.getMapsCachingApiService().getGeocodingData(
                                placeId,
                                2,
                                loadUserId()
                            )
                        }
                        catch (e: Exception) {
                            null
                        }
                    }
                    // Unlike the geocode lookup, the whole first element of "data" is parsed as
                    // the PlaceDetailsResponse.
                    val responseString = JSONObject(String((cachingResponse?.body as TypedByteArray).bytes)).getJSONArray("data").getJSONObject(0).toString()
                    placeDetailsResponse = gson.fromJson(responseString, PlaceDetailsResponse::class.java)

                }catch (ignored: Exception){
                    val googleAPIResponse = withContext(Dispatchers.IO) {
                        try {
                            JungleApisImpl.getPlaceById(placeId, latLng, sessiontoken)
                        }
                        catch (e: Exception) {
                            null
                        }
                    }
                    if(googleAPIResponse != null) {
                        val results = googleAPIResponse.response
                        // The fallback response is kept even when its results are empty. Only the
                        // cache write-back needs a non-empty list.
                        placeDetailsResponse = results
                        // Exceptions while writing back are ignored, so the fetched response is
                        // still delivered.
                        try {
                            if (results.results != null) {
                                if (results.results.size > 0 && checkCachingEnabled()&& !googleAPIResponse.skipCaching) {
                                    insertPlaceDetailCache(
                                        InsertPlaceDetail(
                                            active = 2,
                                            type = "geocoding",
                                            address = placeAddress,
                                            userId = loadUserId(),
                                            placeId = placeId,
                                            jsonData = results
                                        )
                                    )
                                }
                            }
                        }
                        catch (ignored: Exception){
                        }
                    }
                    else{
                        // A null value here means the fallback call itself threw.
                        callback.onFailure()
                        return@launch
                    }
                }
                // If the cache path parsed to null, this reports onFailure instead of passing null
                // on.
                if(placeDetailsResponse != null) {
                    callback.onPlaceDetailReceived(placeDetailsResponse)
                }
                else{
                    callback.onFailure()
                }
            }
            catch (e: Exception) {
                // CancellationException is rethrown so that cancelling the returned Job actually
                // cancels the coroutine instead of reporting a failure.
                if (e is CancellationException) throw e
                callback.onFailure()
            }
        }
    }
    /**
     * This uses the same cache-then-fallback flow. Unlike getPlaceById, a failed fallback does not
     * call onFailure: onPlacesReceived gets null.
     */
    fun getAutoCompletePredictions(input: String, sessiontoken: String, components: String, location: String, radius: Double, callback: PlacesCallback): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            var predictions : List<String>? = null
            // location is expected as "lat,lng", for example "28.6,77.2" becomes ["28.6","77.2"].
            // Without a comma, center[1] throws. That sends the cache read to the fallback and
            // makes the write-back get skipped silently.
            val center = location.split(",")
            try {
                try{
                    val geocare = Prefs.with(MyApplication.getInstance()).getString("jungle_autocomplete_obj", "{}")
                    val geocareObj = JSONObject(geocare)
                    if(JungleApisImpl.shouldBypassCache(geocareObj)){
                        throw Exception()
                    }
                    if(!checkCachingEnabled()){
                        throw Exception()
                    }
                    val cachingResponse = withContext(Dispatchers.IO) {
                        try {
                            RestClient.getMapsCachingApiService().getAutocompleteData(
                                input,
                                center[0].toDouble(),
                                center[1].toDouble(),
                                2,
                                loadUserId()
                            )
                        }
                        catch (e: Exception) {
                            null
                        }
                    }
                    // The "data" array is read directly as a list of strings, not through a
                    // json_data field.
                    val responseString = JSONObject(String((cachingResponse?.body as TypedByteArray).bytes)).getJSONArray("data").toString()
                    val itemType = object : TypeToken<List<String?>?>() {}.type
                    predictions = gson.fromJson(responseString, itemType)
                }catch (ignored: Exception){
                    val googleAPIResponse = withContext(Dispatchers.IO) {
                        try {
                            JungleApisImpl.getAutoCompletePredictions(input, sessiontoken, components, location, radius)
                        }
                        catch (e: Exception) {
                            null
                        }
                    }
                    // When the fallback returned null, predictions stays null, and that null
                    // reaches the callback.
                    if(googleAPIResponse != null) {
                        val places = googleAPIResponse.response
                        predictions = places.predictions
                        try {
                            if (checkCachingEnabled() && !googleAPIResponse.skipCaching) {
                                if (predictions != null && predictions.size > 0) {
                                    // The whole autocomplete response is cached, keyed by the
                                    // typed input and the parsed center coordinates.
                                    insertPlaceAutocompleteCache(
                                        InsertAutocomplete(
                                            active = 2,
                                            type = "auto_complete",
                                            address = input,
                                            userId = loadUserId(),
                                            lat = center[0].toDouble(),
                                            lng = center[1].toDouble(),
                                            jsonData = places
                                        )
                                    )
                                }
                            }
                        }
                        catch (ignored: Exception){

                        }
                    }
                }
                callback.onPlacesReceived(predictions)
            }
            catch (e: Exception) {
                // CancellationException is rethrown so cancellation propagates. Every other
                // exception becomes onFailure.
                if (e is CancellationException) throw e
                callback.onFailure()
            }
        }
    }
    /**
     * The in-memory userData is used when present. Otherwise the id comes from Prefs "user_id",
     * and "0" is used when it has never been stored.
     */
    private fun loadUserId() : String{
        val userData = Data.userData
        return if (userData != null) userData.userId else Prefs.with(MyApplication.getInstance()).getString("user_id", "0")
    }

    /**
     * The write-back runs in its own GlobalScope coroutine, so cancelling the Job returned by a
     * lookup does not stop it. Any error is swallowed.
     */
    private fun insertGeocodeCache(geocode: InsertGeocode) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                RestClient.getMapsCachingApiService().insertGeocode(geocode)
            }
            catch (e: Exception) {
            }
        }
    }
    /**
     * This write-back is fire-and-forget, like the geocode one. Failures never reach the
     * place-detail callback.
     */
    private fun insertPlaceDetailCache(detail: InsertPlaceDetail) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                RestClient.getMapsCachingApiService().insertPlaceDetail(detail)
            }
            catch (e: Exception) {
            }
        }
    }

    /**
     * This write-back is also fire-and-forget. Failures never reach the autocomplete callback.
     */
    private fun insertPlaceAutocompleteCache(autocomplete: InsertAutocomplete) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                RestClient.getMapsCachingApiService().insertAutocomplete(autocomplete)
            }
            catch (e: Exception) {
            }
        }
    }

    private fun checkCachingEnabled() : Boolean{
        // Caching is on only when the stored int equals 1. A missing pref defaults to 1, so
        // caching is on by default. Any other value turns off both cache reads and write-backs.
        return Prefs.with(MyApplication.getInstance()).getInt("customer_google_caching_enabled", 1) == 1
    }
}
