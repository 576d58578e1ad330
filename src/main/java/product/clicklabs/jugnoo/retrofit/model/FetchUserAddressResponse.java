/*
 * Maps a Gson response into a boxed flag, a message and two lists of Address entries read from the
 * addresses and additional_addresses keys. Each Address carries text, coordinates, a frequency
 * count, a type, an id, a place id and a confirmation value. Its getters treat absent keys
 * differently, so callers must know which ones can return null.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class FetchUserAddressResponse {

    @Expose
    @SerializedName("flag")
    private Integer flag;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Both lists start empty, so a missing key yields an empty list, while an explicit JSON null
     * leaves null. The getters hand back these same list objects, so a caller's edits change the
     * response.
     */
    @Expose
    @SerializedName("addresses")
    private List<Address> addresses = new ArrayList<>();

    @Expose
    @SerializedName("additional_addresses")
    private List<Address> additionalAddresses = new ArrayList<>();

    /**
     * Boxed, so this returns null when the key is absent.
     */
    public Integer getFlag() {
        return flag;
    }

    public List<Address> getAdditionalAddresses() {
        return additionalAddresses;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    @SuppressWarnings("WeakerAccess")
    public class Address {

        @Expose
        @SerializedName("addr")
        private String addr;
        @Expose
        @SerializedName("lat")
        private Double latitude;
        @Expose
        @SerializedName("lng")
        private Double longitude;
        @Expose
        @SerializedName("freq")
        private Integer frequency;
        @Expose
        @SerializedName("type")
        private String type;
        @Expose
        @SerializedName("id")
        private Integer id;
        @Expose
        @SerializedName("google_place_id")
        private String googlePlaceId;

        @Expose
        @SerializedName("is_confirmed")
        private Integer isConfirmed;

        /**
         * Returns 0 when the id is absent, so a missing id can't be told apart from an id of 0.
         */
        public Integer getId() {
            return id != null ? id : 0;
        }

        /**
         * Same rule as getId: an absent value and a value of 0 both come back as 0.
         */
        public Integer getConfirmed() {
            return isConfirmed != null ? isConfirmed : 0;
        }

        public String getAddr() {
            return addr != null ? addr : "";
        }

        /**
         * Unlike the id and string getters, the coordinate and frequency getters can return null,
         * so callers must check before unboxing.
         */
        public Integer getFrequency() {
            return frequency;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getGooglePlaceId() {
            return googlePlaceId != null ? googlePlaceId : "";
        }

        public String getType() {
            return type != null ? type : "";
        }
    }

}
