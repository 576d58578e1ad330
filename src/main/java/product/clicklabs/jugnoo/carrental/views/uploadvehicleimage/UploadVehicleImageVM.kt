/*
 * Uploads car photos one at a time and saves the collected links to the vehicle. uploadImage posts
 * a multipart image with the user's access token and, on success, appends the returned link to
 * imageAdapter. saveImages sends all listed links in order as step 3 of the vehicle record. Both
 * report null on success or a message on failure.
 */
package product.clicklabs.jugnoo.carrental.views.uploadvehicleimage

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import product.clicklabs.jugnoo.Data
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel
import product.clicklabs.jugnoo.carrental.models.uploadimage.UploadRentalImageResponse
import product.clicklabs.jugnoo.carrental.networkcalls.ApiProcessor
import product.clicklabs.jugnoo.carrental.networkcalls.RentalVM
import product.clicklabs.jugnoo.retrofit.apis.ApiService2
import product.clicklabs.jugnoo.white.R
import retrofit2.Response
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Photos of a car: each picked photo is uploaded (upload_image) and listed; for a vehicle they
 * are saved with it (upsert_vehicle_with_extras, registration step 3). [currentSubtitle] says
 * where the screen was opened: adding a car, a listed car's details, or a trip's start or end.
 */
class UploadVehicleImageVM : RentalVM() {

    /**
     * Holds the uploaded links in upload order, which is the order saveImages sends.
     */
    val imageAdapter = RecyclerAdapter<ImageModel>(R.layout.item_car_image)
    /**
     * Holds ADDING, MY_VEHICLE_DETAILS or a trip stage, set by the screen from its arguments.
     */
    val currentSubtitle = ObservableField<String>()
    /**
     * -1 until the screen sets it.
     */
    var vehicleId = -1

    /**
     * Runs in viewModelScope, so the upload is cancelled when the view model is cleared.
     */
    fun uploadImage(bytes: ByteArray, name: String, result: (String?) -> Unit) = viewModelScope.launch {
        val file = MultipartBody.Part.createFormData("image", name, bytes.toRequestBody("image/*".toMediaTypeOrNull()))
        // The token is sent as a plain-text part beside the image.
        val token = Data.userData.accessToken.toRequestBody("text/plain".toMediaTypeOrNull())
        // If repository is null, no request is made and result is never called.
        repository?.executeApi(object : ApiProcessor<Response<UploadRentalImageResponse>> {
            override suspend fun sendRequest(apiService: ApiService2): Response<UploadRentalImageResponse> =
                suspendCoroutineUninterceptedOrReturn { apiService.uploadRentalImage(file, token, FOLDER_VEHICLE, BUCKET_RENTAL, it) }

            override fun onSuccess(response: Response<UploadRentalImageResponse>) {
                val link = response.body()?.data?.link
                if (response.body()?.flag == OK && link != null) {
                    // The new list is the old items plus the new link. For example, two photos
                    // uploaded and then a third gives three links.
                    imageAdapter.addItems(imageAdapter.getItems() + ImageModel(link))
                    result(null)
                } else result(response.body()?.message ?: "")
            }

            override fun onError(message: String, flags: Int) {
                // The base handling runs first, and then the caller gets the same message.
                super.onError(message, flags)
                result(message)
            }
        })
    }

    fun saveImages(result: (String?) -> Unit) {
        post(ApiService2::upsertVehicleInformation, "vehicle_id" to vehicleId, "registration_step" to 3,
            "multiple_vehicle_images" to JSONArray(imageAdapter.getItems().map { it.link })) {
            result(if (it?.flag == OK) null else it?.message ?: "")
        }
    }

    companion object {
        /**
         * These values go into the screen's arguments and are compared there, so both sides must
         * use these constants.
         */
        const val ADDING = "addVehicle"
        const val MY_VEHICLE_DETAILS = "myVehicleDetails"
        /**
         * Passed to the upload as its folder and bucket arguments.
         */
        private const val FOLDER_VEHICLE = 1
        private const val BUCKET_RENTAL = 1
    }
}
