/*
 * Carries the confirmation details between screens as a Parcelable. The public constructor sets
 * every field except notes, which stays null until setNotes is called. The Parcel constructor and
 * writeToParcel move all ten fields in one fixed order, and Android rebuilds the object through
 * CREATOR.
 */
package product.clicklabs.jugnoo.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the ride confirmation, call-driver and no-driver dialogs show of a request: pickup, drop,
 * vehicle, the fare (or its min - max range) in its currency, and whether a tip may be added.
 */
public class RequestRideConfirm implements Parcelable {

	private String pickupAddress;
	private String dropAddress;
	private String vehicleName;
	private String vehicleImage;
	private String currency;
	private double fare;
	private double minFare;
	private double maxFare;
	private boolean tipEnabled;
	private String notes;

	public RequestRideConfirm(String pickupAddress, String dropAddress, String vehicleName, String vehicleImage, String currency,
							  double fare, double minFare, double maxFare, boolean tipEnabled) {
		this.pickupAddress = pickupAddress;
		this.dropAddress = dropAddress;
		this.vehicleName = vehicleName;
		this.vehicleImage = vehicleImage;
		this.currency = currency;
		this.fare = fare;
		this.minFare = minFare;
		this.maxFare = maxFare;
		this.tipEnabled = tipEnabled;
	}

	/**
	 * The reads must match writeToParcel field for field and in the same order. A field added to
	 * one side but not the other shifts every read after it.
	 */
	protected RequestRideConfirm(Parcel in) {
		pickupAddress = in.readString();
		dropAddress = in.readString();
		vehicleName = in.readString();
		vehicleImage = in.readString();
		currency = in.readString();
		fare = in.readDouble();
		minFare = in.readDouble();
		maxFare = in.readDouble();
		// The flag travels as a single byte written as 1 or 0, and any non-zero byte reads back as
		// true.
		tipEnabled = in.readByte() != 0;
		notes = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pickupAddress);
		dest.writeString(dropAddress);
		dest.writeString(vehicleName);
		dest.writeString(vehicleImage);
		dest.writeString(currency);
		dest.writeDouble(fare);
		dest.writeDouble(minFare);
		dest.writeDouble(maxFare);
		dest.writeByte((byte) (tipEnabled ? 1 : 0));
		dest.writeString(notes);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special contents to report.
		return 0;
	}

	public static final Creator<RequestRideConfirm> CREATOR = new Creator<RequestRideConfirm>() {
		@Override
		public RequestRideConfirm createFromParcel(Parcel in) {
			return new RequestRideConfirm(in);
		}

		@Override
		public RequestRideConfirm[] newArray(int size) {
			return new RequestRideConfirm[size];
		}
	};

	public String getPickupAddress() { return pickupAddress; }
	public String getDropAddress() { return dropAddress; }
	public String getVehicleName() { return vehicleName; }
	public String getVehicleImage() { return vehicleImage; }
	public String getCurrency() { return currency; }
	public double getFare() { return fare; }
	public double getMinFare() { return minFare; }
	public double getMaxFare() { return maxFare; }
	/**
	 * Returns the same value as isTipEnabled, boxed, and it is never null.
	 */
	public Boolean getTipEnabled() { return tipEnabled; }
	public boolean isTipEnabled() { return tipEnabled; }
	public String getNotes() { return notes; }
	/**
	 * notes is not in the constructor, so it must be set before parceling for it to travel with
	 * the object.
	 */
	public void setNotes(String notes) { this.notes = notes; }
}
