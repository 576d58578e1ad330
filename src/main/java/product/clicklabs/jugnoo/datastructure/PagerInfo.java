/*
 * Holds one tutorial page read by Gson; a missing key makes its getter return null. The fields
 * have no setters, so a page is read-only after parsing.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One page of a tutorial: an image, a title and a message.
 */
public class PagerInfo {

	@SerializedName("image_url")
	@Expose
	private String imageUrl;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("message")
	@Expose
	private String message;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
