/*
 * Gson model of one destination entry: the name, address, image, coordinates, id and description
 * fields are filled from their JSON keys, and a separate selected flag is changed through
 * setSelected.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.SerializedName;

/**
 * Popular destination
 */

public final class PopularDestination {

	public final Double getLatitude() {
		return latitude;
	}

	public final Double getLongitude() {
		return longitude;
	}

	@SerializedName(value = "address")
	private String address;

	@SerializedName(value = "image")
	private String image;

	/**
	 * Boxed Double, so a missing coordinate reads back as null, and unboxing the getter's result
	 * then throws.
	 */
	@SerializedName(value = "latitude")
	private Double latitude;

	@SerializedName(value = "longitude")
	private Double longitude;

	@SerializedName(value = "name")
	private String name;

	@SerializedName(value = "description")
	private String description;

	public final Integer getId() {
		return id;
	}

	public final String getImage() {
		return image;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	@SerializedName(value = "id")
	private Integer id;

	private boolean selected;

	public final boolean isSelected() {
		return selected;
	}

	public final String getAddress() {
		return address;
	}

	public final String getName() {
		return name;
	}

}
