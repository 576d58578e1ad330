/*
 * Parcelable model of one delivery stop, which Gson fills with an address, coordinates, a
 * completion status and notes; the Parcel methods let Android components pass it to each other.
 */
package product.clicklabs.jugnoo.retrofit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery response
 */
public class Deliveries implements Parcelable {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    /**
     * Kept as the string sent in the JSON rather than converted to a boolean.
     */
    @Expose
    @SerializedName("is_completed")
    private String isCompleted;

    @Expose
    @SerializedName("notes")
    private String notes;


    /**
     * No-argument constructor that Gson can use to create the object before it fills the fields.
     */
    public Deliveries() {

    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is two doubles, then address, isCompleted and notes. It must match the
     * read order in the Parcel constructor exactly, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeString(this.isCompleted);
        dest.writeString(this.notes);
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them.
     */
    protected Deliveries(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.isCompleted = in.readString();
        this.notes = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Deliveries> CREATOR = new Parcelable.Creator<Deliveries>() {
        public Deliveries createFromParcel(Parcel source) {
            return new Deliveries(source);
        }

        public Deliveries[] newArray(int size) {
            return new Deliveries[size];
        }
    };
}
