/*
 * Loads the list of rental vehicle features and saves the user's chosen ones. initRepository must
 * be called first: until then repository is null, so both request methods launch a coroutine that
 * does nothing and never calls its callback. Each request builds a JSON body from the user's
 * tokens and this object's fields, passes an ApiProcessor to the repository, and reports back
 * through the callback: the parsed response or null when loading, true or false when saving.
 */
package product.clicklabs.jugnoo.carrental.views.vehiclefeatures

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.MyApplication
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.addnewvehicle.RentalConfigurationResponse
import product.clicklabs.jugnoo.carrental.models.addnewvehicle.upsertvehicle.UpsertVehicleResponse
import product.clicklabs.jugnoo.carrental.models.addnewvehicle.vehiclefeatures.Feature
import product.clicklabs.jugnoo.carrental.models.addnewvehicle.vehiclefeatures.VehicleFeaturesResponse
import product.clicklabs.jugnoo.carrental.networkcalls.ApiProcessor
import product.clicklabs.jugnoo.carrental.networkcalls.Repository
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class RentalVehicleFeaturesVM : ViewModel() {

    /**
     * Sent as vehicle_id when saving. If it is null, JSONObject.put removes the key, so the
     * request carries no vehicle_id.
     */
    var vehicleId: Int? = null
    /**
     * Supplies city_id and vehicle_type for the fetch. A null anywhere along the chain leaves
     * those keys out of the request.
     */
    var configurationResponse: RentalConfigurationResponse? = null

    val adapter by lazy { RecyclerAdapter<Feature>(R.layout.item_rental_vehicle_feature) }

    private var repository: Repository? =null

    // The repository is created only once; body runs only on that first creation
    fun initRepository(apiService: ApiService2, body: () -> Unit) {
        if (repository!=null) return
        repository = Repository(apiService)
        body()
    }

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared. The
     * returned Job lets the caller cancel it sooner.
     */
    fun fetchVehicleFeatures(result: (VehicleFeaturesResponse?) -> Unit): Job = viewModelScope.launch{

        val requestJson = JSONObject()

        requestJson.put("access_token", Data.userData.accessToken)
        requestJson.put("operator_token", MyApplication.getInstance().getOperatorToken())
        requestJson.put("user_type", P2PStatuses.USERTYPE.CUSTOMER.pUSERTYPE)
        requestJson.put("login_type", "0")
        requestJson.put("city_id", configurationResponse?.data?.operator_configuration?.cityId)
        requestJson.put("vehicle_type", configurationResponse?.data?.operator_configuration?.vehicleType)

        repository?.executeApi(object :ApiProcessor<Response<VehicleFeaturesResponse>>{
            override fun onError(message: String, flags: Int) {
                super.onError(message, flags)
                result(null)
            }

            override fun onSuccess(response: Response<VehicleFeaturesResponse>) {
                // The callback gets the body only when its flag equals ACTION_COMPLETE's kOrdinal.
                // A missing body or any other flag gives null, just as onError does.
                if (response.body()?.flag == ApiResponseFlags.ACTION_COMPLETE.kOrdinal) result(response.body())
                else result(null)
            }

            override suspend fun sendRequest(apiService: ApiService2): Response<VehicleFeaturesResponse> {
                val requestBody =
                    requestJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
                // Passes this coroutine's continuation as the last argument of the suspending
                // service method. That method either returns the response at once or suspends
                // until it arrives.
                return suspendCoroutineUninterceptedOrReturn { apiService.fetchVehicleFeatures(requestBody, it) }
            }
        })
    }

    /**
     * The IDs are sent in list order, with duplicates kept. An empty list sends an empty array.
     * registration_step is always 5 here.
     */
    fun upsertVehicleInformation(selectedFeatures:List<Int>, result: (Boolean) -> Unit): Job = viewModelScope.launch{

        val requestJson = JSONObject()

        val arrayGenerated = JSONArray()
        // map is used only to append each ID, and the list it returns is discarded. For example,
        // [3, 7] gives the JSON array [3,7].
        selectedFeatures.map {
            arrayGenerated.put(it)
        }

        requestJson.put("access_token", Data.userData.accessToken)
        requestJson.put("operator_token", MyApplication.getInstance().getOperatorToken())
        requestJson.put("user_type", P2PStatuses.USERTYPE.CUSTOMER.pUSERTYPE)
        requestJson.put("login_type", "0")
        requestJson.put("vehicle_id", vehicleId)
        requestJson.put("selected_feature_ids", arrayGenerated)
        requestJson.put("registration_step", 5)

        repository?.executeApi(object : ApiProcessor<Response<UpsertVehicleResponse>> {
            override fun onError(message: String, flags: Int) {
                super.onError(message, flags)
                result(false)
            }

            override fun onSuccess(response: Response<UpsertVehicleResponse>) {
                // Only a body whose flag equals ACTION_COMPLETE's kOrdinal counts as saved. A null
                // body falls through to false.
                if (response.body()?.flag == ApiResponseFlags.ACTION_COMPLETE.kOrdinal) result(true)
                else result(false)
            }

            override suspend fun sendRequest(apiService: ApiService2): Response<UpsertVehicleResponse> {
                val requestBody =
                    requestJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
                return suspendCoroutineUninterceptedOrReturn { apiService.upsertVehicleInformation(requestBody, it) }
            }
        })
    }
}
