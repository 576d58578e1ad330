/*
 * Extends FeedCommonResponse with the document list Gson reads from data and the img_pixel
 * integer, which defaults to 0. equals, hashCode and toString use only these two properties, and
 * toString labels them mCarUploadImagesInformationFormListsModel and mMaxPixel.
 */
package product.clicklabs.jugnoo.p2prental.modules.uploadtripdocument.models.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

import product.clicklabs.jugnoo.carrental.models.uploadimage.CarUploadImagesInformationFormListsModel

class FetchUploadtripVehicleDocumentResponse(
    @Expose
    @SerializedName("data")
    val vehicleDocuments: ArrayList<CarUploadImagesInformationFormListsModel>?=null,
    @Expose
    @SerializedName("img_pixel")
    val imgPixel: Int=0
) : FeedCommonResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchUploadtripVehicleDocumentResponse) return false
        if (vehicleDocuments != other.vehicleDocuments) return false
        if (imgPixel != other.imgPixel) return false
        return true
    }

    override fun hashCode(): Int {
        var result = vehicleDocuments?.hashCode() ?: 0
        // imgPixel is a plain Int, so it is added directly; e.g. a null list with imgPixel 1080
        // gives 31 * 0 + 1080 = 1080.
        result = 31 * result + imgPixel
        return result
    }

    override fun toString(): String {
        return "FetchUploadtripVehicleDocumentResponse(mCarUploadImagesInformationFormListsModel=$vehicleDocuments, mMaxPixel=$imgPixel)"
    }


}
