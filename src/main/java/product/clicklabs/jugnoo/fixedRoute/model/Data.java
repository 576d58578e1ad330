/*
 * Gson model for a route response with pickup and drop stop ids and a list of StopDetails. Gson
 * fills each field from its snake_case key, and the getters return the stored objects, so any of
 * them is null when its key is missing.
 */
package product.clicklabs.jugnoo.fixedRoute.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class Data {
    @SerializedName("pickup_stop_id")
    @Expose
    private Integer pickupStopId;

    @SerializedName("drop_stop_id")
    @Expose
    private Integer dropStopId;

    @SerializedName("stop_details")
    @Expose
    private ArrayList<StopDetails> stopDetails;

    public final Integer getDropStopId() {
        return this.dropStopId;
    }

    public final Integer getPickupStopId() {
        return this.pickupStopId;
    }

    public final ArrayList<StopDetails> getStopDetails() {
        return this.stopDetails;
    }

}
