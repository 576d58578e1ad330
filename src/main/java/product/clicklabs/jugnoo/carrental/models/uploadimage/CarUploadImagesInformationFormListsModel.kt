package product.clicklabs.jugnoo.carrental.models.uploadimage

import com.google.gson.annotations.SerializedName

/**
 * One group of trip documents to upload (FetchUploadtripVehicleDocumentResponse's data): its name.
 */
class CarUploadImagesInformationFormListsModel {
    @SerializedName("document_name")
    var mDocumentName: String? = null
}
