/*
 * Ties each server icon-set name to two drawable resource ids, one for invoices and one for map
 * markers. In every set shown, both ids are the same drawable. Looking a set up by a server name
 * has to compare against getName(), because the lowercase names differ from the uppercase constant
 * names that valueOf expects.
 */
package product.clicklabs.jugnoo.home.models;

import product.clicklabs.jugnoo.white.R;

/**
 * Icon sets of the vehicle types; the server names a set by its name ("icon_set",
 * "vehicle_icon_set"). Each set has an icon for invoices and one for map markers.
 */
public enum VehicleIconSet {
	AUTO("auto", R.drawable.core_vehicle_auto, R.drawable.core_vehicle_auto),
	CAR("car", R.drawable.core_vehicle_car, R.drawable.core_vehicle_car),
	BIKE("bike", R.drawable.core_vehicle_bike, R.drawable.core_vehicle_bike),
	ERICKSHAW("erickshaw", R.drawable.core_vehicle_erickshaw, R.drawable.core_vehicle_erickshaw),
	TRANSPORT("transport", R.drawable.core_vehicle_transport, R.drawable.core_vehicle_transport);

	private final String name;
	private final int iconInvoice;
	private final int iconMarker;

	VehicleIconSet(String name, int iconInvoice, int iconMarker) {
		this.name = name;
		this.iconInvoice = iconInvoice;
		this.iconMarker = iconMarker;
	}

	public String getName() {
		return name;
	}

	public int getIconInvoice() {
		return iconInvoice;
	}

	public int getIconMarker() {
		return iconMarker;
	}
}
