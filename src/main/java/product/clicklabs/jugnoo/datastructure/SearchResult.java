/*
 * Models one place offered in address search, built by Gson from JSON through the serialized names
 * or by the constructors, which stamp the current time. The getters normalize raw values: a name
 * of home or work, in any case, is capitalized and decides the type, type code, icon and localized
 * label. The address is split at its first comma into a short part and a detail. bind turns these
 * into a two- or three-line label and an icon. Equality compares server ids only, so two results
 * with different coordinates but the same id are equal.
 */
package product.clicklabs.jugnoo.datastructure;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class SearchResult {


    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("placeId")
    private String placeId;
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;
    @Expose
    @SerializedName("personName")
    private String personName;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("time")
    private long time;
    @Expose
    @SerializedName("id")
    private Integer serverId;
    /**
     * Starts at 0, so bind shows no usage line unless a count is set or read from JSON.
     */
    @Expose
    @SerializedName("freq")
    private Integer frequency = 0;
    @Expose
    @SerializedName("is_confirmed")
    private Integer confirmed = 0;
    @Expose
    @SerializedName("thirdPartyAttributions")
    private CharSequence attributions;
    /**
     * Not serialized; it starts as SEARCHED, and getType ignores it when the name is home or work.
     */
    private SearchResult.Type type = SearchResult.Type.SEARCHED;

    public SearchResult(String name, String address, String placeId, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.placeId = placeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.attributions = null;
        this.time = System.currentTimeMillis();
    }

    public SearchResult(String name, String address, String placeId, double latitude, double longitude,
            String personName, String phone) {
        this.name = name;
        this.address = address;
        this.placeId = placeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.personName = personName;
        this.phone = phone;
        this.attributions = null;
        this.time = System.currentTimeMillis();
    }

    public SearchResult(String name, String address, String placeId, double latitude, double longitude, int serverId, int confirmed, int frequency) {
        this.name = name;
        this.address = address;
        this.placeId = placeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.serverId = serverId;
        this.confirmed = confirmed;
        this.frequency = frequency;
        this.attributions = null;
        this.time = System.currentTimeMillis();
    }

    /**
     * Sets only serverId and leaves the rest null; since equals compares serverId alone, this
     * instance still matches any result carrying that id.
     */
    public SearchResult(Integer serverId) {
        this.serverId = serverId;
    }

    public String getAddress() {
        // Turns a null address into empty text; the other address methods read the field directly.
        return address == null ? "" : address;
    }

    /**
     * When the name is empty or equals the address, drops the part up to the first comma, because
     * that part is what getShortAddress shows on the first line. Example: an empty name and the
     * address "Sector 17, Chandigarh" give idx 9, and the method returns "Chandigarh".
     */
    public String getAddressDetail() {
        String shortName = getName();
        int idx = address.indexOf(",");
        // A distinct name, or an address without a comma, keeps the whole address as the detail.
        if (!(TextUtils.isEmpty(shortName) || address.equalsIgnoreCase(shortName)) || idx <= -1)
            return address;

        // A comma at the very end leaves nothing after it, so the whole address is kept.
        return (idx + 1) < address.length() ? address.substring(idx + 1).trim() : address;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public Integer getConfirmed() {
        return confirmed;
    }

    public Integer getServerId() {
        // A missing id reads as 0, which isNew treats as not yet saved.
        return serverId != null ? serverId : 0;
    }

    public LatLng getLatLng() {
        if (latitude != null && longitude != null) {
            return new LatLng(latitude, longitude);
        } else {
            // Falls back to the shared previous position when either coordinate is missing.
            return new LatLng(Data.previousLatitude, Data.previousLongitude);
        }
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getName() {
        // Only home and work, in any case, are capitalized through Utils.capitalize; other names,
        // null included, come back as stored.
        if (!TextUtils.isEmpty(name) && ("home".equalsIgnoreCase(name.toLowerCase())
                || "work".equalsIgnoreCase(name.toLowerCase()))) {
            return Utils.capitalize(name);
        }
        return name;
    }

    /**
     * Home and work get localized labels and other names are capitalized; an empty name falls back
     * to the raw address field, which may be null.
     */
    public String getDisplayName(Context context) {
        if (!TextUtils.isEmpty(name)) {
            if (getName().equalsIgnoreCase("home")) {
                return context.getString(R.string.confirm_address_screen_tv_home);
            } else if (getName().equalsIgnoreCase("work")) {
                return context.getString(R.string.confirm_address_screen_tv_work);
            } else {
                return Utils.capitalize(name);
            }
        } else {
            return address;
        }
    }

    public String getPersonName() {
        return personName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlaceId() {
        return placeId;
    }

    public boolean isNew() {
        // A result counts as new if it has no name or no server id; one built by the first
        // constructor has a null id, read as 0, so it is new.
        return TextUtils.isEmpty(getName()) || getServerId() == 0;
    }

    public String getShortAddress() {

        String shortName = getName();

        // With no distinct name, the text before the first comma stands in: the address "Sector
        // 17, Chandigarh" gives "Sector 17", and an address without a comma is returned whole.
        if (shortName == null || TextUtils.isEmpty(shortName) || address.equalsIgnoreCase(shortName)) {
            return address.split(",")[0];
        } else {
            return shortName;
        }

    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }


    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public void setConfirmed(Integer confirmed) {
        this.confirmed = confirmed;
    }


    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(SearchResult.Type type) {
        this.type = type;
    }

    public int getTypeCode() {
        // Compares the raw name, not getName, and expects it to be non-null: home gives 200, work
        // 300 and anything else 400.
        if (name.equalsIgnoreCase("home")) {
            return 200;
        } else if (name.equalsIgnoreCase("work")) {
            return 300;
        } else {
            return 400;
        }
    }

    public SearchResult.Type getType() {
        // A home or work name overrides the stored type, so a result named Home with type RECENT
        // still reports HOME.
        if (name.equalsIgnoreCase("home")) {
            return SearchResult.Type.HOME;
        } else if (name.equalsIgnoreCase("work")) {
            return SearchResult.Type.WORK;
        } else {
            return this.type;
        }
    }

    // Shows the bold short address, the address detail and the usage count, plus the icon for the type
    public void bind(TextView tvAddress, ImageView imageView) {

        SpannableStringBuilder name = new SpannableStringBuilder(getShortAddress());
        // The local builder shadows the name field; the bold span covers the whole short address.
        name.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAddress.setText(name);
        tvAddress.append("\n");
        tvAddress.append(getAddressDetail());

        if (getFrequency() > 0) {
            tvAddress.append("\n");

            SpannableStringBuilder frequency;
            // A count of 1 picks the singular format and 2 or more the plural one; both are filled
            // with the count as text.
            if (getFrequency() > 1) {
                frequency = new SpannableStringBuilder(tvAddress.getContext().getString(R.string.confirm_address_screen_tv_address_used_multiple_time_format,
                        String.valueOf(getFrequency())));
            } else {
                frequency = new SpannableStringBuilder(tvAddress.getContext().getString(R.string.confirm_address_screen_tv_address_used_one_time_format,
                        String.valueOf(getFrequency())));
            }

            // The usage line is drawn at 80 percent of the text size.
            frequency.setSpan(new RelativeSizeSpan(0.8f), 0, frequency.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvAddress.append(frequency);

        }

        // SEARCHED, LAST_SAVED, SAVED and USED all end on the generic icon.
        int drawableId;
        if (getType() == Type.HOME) {
            drawableId = R.drawable.ic_home_location_icon;
        } else if (getType() == Type.WORK) {
            drawableId = R.drawable.ic_work_location_icon;
        } else if (getType() == SearchResult.Type.RECENT) {
            drawableId = R.drawable.ic_recent_location_icon;
        } else if (getType() == SearchResult.Type.SEARCHED) {
            drawableId = R.drawable.ic_other_location_icon;
        } else {
            drawableId = R.drawable.ic_other_location_icon;
        }

        imageView.setImageResource(drawableId);
    }

    public enum Type {
        SEARCHED,
        LAST_SAVED,
        HOME,
        WORK,
        SAVED,
        RECENT,
        USED;


        private Type() {
        }
    }

    @Override
    public boolean equals(Object o) {
        // A null or non-SearchResult argument, or a null id on the other result, throws inside the
        // try and yields false; a null id here makes equals on the other id false.
        try {
            return ((SearchResult) o).serverId.equals(serverId);
        } catch (Exception e) {
            return false;
        }
    }
}
