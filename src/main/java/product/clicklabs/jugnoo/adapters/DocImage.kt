package product.clicklabs.jugnoo.adapters

import com.picker.image.model.ImageEntry

/**
 * One image slot of a document: the uploaded image's url, or a picked image waiting to upload.
 */
class DocImage(var url: String?, var imageEntry: ImageEntry?) {
    /** What the server answered for the uploaded image, cleared when the slot is emptied. */
    var uploadedData: String? = null
}
