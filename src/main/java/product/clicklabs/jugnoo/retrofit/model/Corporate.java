/*
 * The selection is kept as the server's int flag. isSelected treats only 1 as selected, and
 * setSelected writes back 1 or 0, so the flag is serialized in the same form.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A company the user may bill a ride to (corporate payment mode). */
public class Corporate {

	@Expose
	@SerializedName("business_id")
	private int businessId;
	@Expose
	@SerializedName("business_name")
	private String businessName;
	@Expose
	@SerializedName("is_selected")
	private int selected;

	public int getBusinessId() {
		return businessId;
	}

	public String getBusinessName() {
		return businessName;
	}

	public boolean isSelected() {
		return selected == 1;
	}

	public void setSelected(boolean selected) {
		this.selected = selected ? 1 : 0;
	}
}
