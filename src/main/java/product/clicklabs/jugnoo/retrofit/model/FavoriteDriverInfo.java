/*
 * Gson fills the public fields from one favourite driver JSON entry; getters also return them, so
 * callers may read or write the fields directly.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A favourite driver entry. Fields are public and primitive, so missing numbers read as 0.
 */
public class FavoriteDriverInfo {

    /**
     * userId has no getter, unlike the other fields, so it can only be reached as a public field.
     */
    @Expose
    @SerializedName("user_id")
    public int userId;

    @Expose
    @SerializedName("driver_id")
    public int driverId;

    @Expose
    @SerializedName("type")
    public int type;

    @Expose
    @SerializedName("driver_name")
    public String driverName;

    @Expose
    @SerializedName("vehicle_type")
    public int vehicleType;

    @Expose
    @SerializedName("avg_rating")
    public double avgRating;

    public double getAvgRating() {
        return avgRating;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public int getType() {
        return type;
    }

    public int getVehicleType() {
        return vehicleType;
    }
}
