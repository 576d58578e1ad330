/*
 * Builds a JSON request that creates or updates one availability session for a vehicle, sends it
 * through a repository and reports the outcome to a callback. `initRepository` must run first:
 * while `repository` is null, `upsertVehicleSessions` sends nothing and never calls its callback.
 * Callers set `vehicleDetails`, `sessionId`, `startTime` and `endTime` beforehand, and the
 * coroutine reads them when it runs.
 */
package product.clicklabs.jugnoo.carrental.views.rentalcalendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mimevo.feed.models.FeedCommonResponse
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.models.myvehicledetails.MyVehicleDetailsResponse
import product.clicklabs.jugnoo.carrental.networkcalls.ApiProcessor
import product.clicklabs.jugnoo.carrental.networkcalls.Repository
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class RentalCalendarVM : ViewModel() {

    private var repository: Repository? = null

    var vehicleDetails: MyVehicleDetailsResponse? = null
    var sessionId: Int? = null
    var startTime = ""
    var endTime = ""

    fun initRepository(apiService: ApiService2) {
        // Only the first call takes effect, so a later call with a different `ApiService2` keeps
        // the first repository.
        if (repository != null) return
        repository = Repository(apiService)
    }


    fun upsertVehicleSessions(result: (success:Boolean, response: FeedCommonResponse?) -> Unit) =
        viewModelScope.launch {
            val jsonObject = JSONObject()
            val sessionArray = JSONArray()
            val sessionObject = JSONObject()
            // The `session_id` key is left out of the body entirely when `sessionId` is null.
            sessionId?.let { sessionObject.put("session_id",it) }
            sessionObject.put("start_time",startTime)
            sessionObject.put("end_time",endTime)
            sessionArray.put(sessionObject)
            jsonObject.put("access_token", Data.userData.accessToken)
            // `JSONObject.put` with a null value adds no key, so any vehicle field missing from
            // `vehicleDetails` is simply absent from the body.
            jsonObject.put("vehicle_id",vehicleDetails?.data?.vehicle_id)
            jsonObject.put("vehicle_location_address",vehicleDetails?.data?.location_address)
            jsonObject.put("vehicle_location_latitude",vehicleDetails?.data?.location_latitude)
            jsonObject.put("vehicle_location_longitude",vehicleDetails?.data?.location_longitude)
            jsonObject.put("city_id",vehicleDetails?.data?.city_id)
            jsonObject.put("sessions",sessionArray)
            repository?.executeApi(object : ApiProcessor<Response<FeedCommonResponse>> {
                // Passes the current continuation straight to `upsertVehicleSessions`, so that
                // call's result resumes this one. The body is the serialized JSON sent as
                // application/json.
                override suspend fun sendRequest(apiService: ApiService2) = suspendCoroutineUninterceptedOrReturn<Response<FeedCommonResponse>> { apiService.upsertVehicleSessions(jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull()), it) }

                override fun onSuccess(response: Response<FeedCommonResponse>) {
                    // The result is true only when the body's flag equals
                    // `ACTION_COMPLETE.kOrdinal`. Any other flag, or a null body, yields false,
                    // with the body passed along even if it is null.
                    if(response.body()?.flag == ApiResponseFlags.ACTION_COMPLETE.kOrdinal)  result(true,response.body())
                    else result(false,response.body())

                }

                // After the base handling, errors report false with no response.
                override fun onError(message: String, code: Int) {
                    super.onError(message, code)
                    result(false, null)
                }
            })
        }
}
