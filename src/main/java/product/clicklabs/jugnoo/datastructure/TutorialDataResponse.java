/*
 * Reads the tutorial page list with Gson. getPages() returns null when the answer has no "pages"
 * key.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tutorial pages the server sends for a section.
 */
public class TutorialDataResponse {

	@SerializedName("pages")
	@Expose
	private List<PagerInfo> pages;

	public List<PagerInfo> getPages() {
		return pages;
	}
}
