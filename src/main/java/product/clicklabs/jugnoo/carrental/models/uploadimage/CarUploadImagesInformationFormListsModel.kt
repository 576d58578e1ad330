/*
 * Gson fills only the document name; the adapter is client-side state.
 */
package product.clicklabs.jugnoo.carrental.models.uploadimage

import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel
import product.clicklabs.jugnoo.white.R

/**
 * One group of trip documents to upload (FetchUploadtripVehicleDocumentResponse's data): its name,
 * and the adapter of its document images that the group row (item_document_group) shows.
 */
class CarUploadImagesInformationFormListsModel {
    @SerializedName("document_name")
    var mDocumentName: String? = null

    /**
     * Transient keeps Gson from reading or writing the adapter. Every instance, including the ones
     * Gson builds, gets its own adapter for item_document_item rows.
     */
    @Transient
    var documentsAdapter: RecyclerAdapter<ImageModel> = RecyclerAdapter(R.layout.item_document_item)
}
