package product.clicklabs.jugnoo.retrofit.model;

/**
 * The image upload settings of the delivery offering ("upload_image_info" of its login data). No
 * present code reads its parts.
 */
public class FatafatUploadImageInfo {
}
