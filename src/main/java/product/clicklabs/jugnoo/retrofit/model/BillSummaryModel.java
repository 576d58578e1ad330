/*
 * Represents one bill summary row parsed from JSON: a key string, a value string and a Format
 * object read from "format". All three are read-only after parsing.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class BillSummaryModel {
	@SerializedName("key")
	private String key;
    @SerializedName("value")
    private String value;
    @SerializedName("format")
    private Format format;

    public Format getFormat() {
        return format;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
