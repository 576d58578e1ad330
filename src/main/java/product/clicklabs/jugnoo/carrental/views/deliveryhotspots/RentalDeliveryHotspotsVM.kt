/*
 * Asks the server whether the selected vehicle can be delivered to a requested point, and holds
 * the state a delivery-hotspot screen works with: the vehicle id, the candidate delivery
 * locations, the chosen one and their list adapter. initRepository must run before
 * isVehicleDeliveryPossible, which builds a JSON body from vehicleId and the given coordinates and
 * sends it through the repository. The answer reaches the caller only through the result callback.
 */
package product.clicklabs.jugnoo.carrental.views.deliveryhotspots

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carpool.poolride.activities.common.models.UserLocations
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.vehicledelivery.VehicleDeliveryResponse
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation
import product.clicklabs.jugnoo.carrental.networkcalls.ApiProcessor
import product.clicklabs.jugnoo.carrental.networkcalls.Repository
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class RentalDeliveryHotspotsVM : ViewModel() {

    /**
     * Starts at -1 and is sent unchanged as vehicle_id, so callers set it before asking about
     * delivery.
     */
    var vehicleId = -1
    val deliveryLocations = ArrayList<DeliveryLocation>()
    var selectedLocation: DeliveryLocation? = null
    /**
     * Stays null until initRepository runs; while null, the safe call skips the request and the
     * result callback is never invoked.
     */
    private var repository: Repository? = null
    val hotspotAdapter by lazy { RecyclerAdapter<DeliveryLocation>(R.layout.item_rental_delivery_location) }

    fun initRepository(apiService: ApiService2){
        // Later calls keep the first repository and ignore the new service.
        if (repository != null) return
        repository = Repository(apiService)
    }

    fun isVehicleDeliveryPossible(locations: UserLocations?, result: (response: VehicleDeliveryResponse?, isDeliveryPossible: Boolean) -> Unit): Job = viewModelScope.launch {
        val jsonObject = JSONObject().apply {
            put("access_token", Data.userData.accessToken)
            put("vehicle_id", vehicleId)
            // With null locations, org.json's put with a null value drops the key, so both
            // coordinates are omitted.
            put("requested_delivery_latitude", locations?.latitude)
            put("requested_delivery_longitude", locations?.longitude)
        }
        repository?.executeApi(object : ApiProcessor<Response<VehicleDeliveryResponse>> {
            // After the base handling, the caller gets no response and false.
            override fun onError(message: String, responseCode: Int) {
                super.onError(message, responseCode)
                result(null, false)
            }

            override suspend fun sendRequest(apiService: ApiService2): Response<VehicleDeliveryResponse>? {
                return suspendCoroutineUninterceptedOrReturn { apiService.isVehicleDeliveryPossible(
                    jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull()), it
                ) }
            }

            override fun onSuccess(response: Response<VehicleDeliveryResponse>) {
                // Only a body whose flag equals ACTION_COMPLETE's kOrdinal means deliverable; any
                // other flag, or a missing body, gives false along with whatever body came back.
                if (response.body()?.flag == ApiResponseFlags.ACTION_COMPLETE.kOrdinal) {
                    result(response.body(), true)
                } else {
                    result(response.body(), false)
                }
            }
        })
    }

}
