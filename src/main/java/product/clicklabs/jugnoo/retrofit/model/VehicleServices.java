/*
 * Gson fills the service from the region data. selected is transient, so Gson skips it and it
 * starts as false; it holds only the user's choice on screen.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An extra a region's vehicle offers (child seat, luggage, ...), chosen before requesting. */
public class VehicleServices {

	@SerializedName("id")
	@Expose
	private int id;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("images")
	@Expose
	private String images;
	/** 1 when the service is on for the current ride. */
	@SerializedName("status")
	@Expose
	private Integer status;

	private transient boolean selected;

	public int getId() { return id; }
	public String getName() { return name; }
	public String getImages() { return images; }
	public Integer getStatus() { return status; }
	public boolean isSelected() { return selected; }
	public void setSelected(boolean selected) { this.selected = selected; }

	@Override
	public boolean equals(Object o) {
		// Equality and hashCode use id alone. Two copies with the same id therefore match in lists
		// and sets, whatever their name, status or selection.
		return o instanceof VehicleServices && ((VehicleServices) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
