/*
 * Gson fills bannerImage from the "banner_image" key, and it stays null when the answer lacks that
 * key. Serializable lets the object be put whole into an Intent or Bundle extra.
 */
package product.clicklabs.jugnoo.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The customer safety checklist of the login answer; its banner image is shown on the offering
 * screens.
 */
public class SafetyInfoData implements Serializable {

	@Expose
	@SerializedName("banner_image")
	private String bannerImage;

	public String getBannerImage() {
		return bannerImage;
	}
}
