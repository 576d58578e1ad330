/*
 * Binds the nearby pickup regions block through Gson: a list of hover points, each with text and
 * with latitude and longitude kept as strings, a default location of the same shape, and a city
 * id.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyPickupRegions {
    @Expose
    @SerializedName("hover_info")
    private List<HoverInfo> hoverInfo;

    public class HoverInfo{
        @Expose
        @SerializedName("text")
        private String text;


        @Expose
        @SerializedName("latitude")
        private String latitude;

        @Expose
        @SerializedName("longitude")
        private String longitude;

    }


    @Expose
    @SerializedName("default_location")
    private HoverInfo defaultLocation;

    @Expose
    @SerializedName("city_id")
    private Integer cityId;
}
