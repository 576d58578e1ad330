/*
 * Describes one field of a document form, parsed from JSON and passed between Android components
 * as a Parcelable. A field may carry a nested list of DocFieldsInfo entries (set) and a list of
 * chosen strings (setValue), so fields can nest inside a field. It also fills the list-item role
 * of SearchDataModel: getLabel supplies the text, isSelected the mark, and every instance reports
 * view type 0 and is never a header. Parcel writing and reading walk the fields in one fixed
 * order.
 */
package product.clicklabs.jugnoo.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import product.clicklabs.jugnoo.carpool.poolride.fragments.model.response.SearchDataModel;

public class DocFieldsInfo extends SearchDataModel implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    @SerializedName("set_value")
    private List<String> setValue;

    /**
     * Child entries of this same type; parceling recurses into them through CREATOR.
     */
    @SerializedName("set")
    private List<DocFieldsInfo> set;

    @SerializedName("ref_key")
    private String refKey;

    @SerializedName("confirm_key")
    private String confirmKey;

    /**
     * Kept as an int from "is_secure" and only handed back by getSecure; this class gives it no
     * meaning.
     */
    @SerializedName("is_secure")
    private int secure;

    @SerializedName("mandatory")
    private boolean mandatory;

    /**
     * Changes through setSelected after parsing and is reported by isSelected for list display.
     */
    @SerializedName("is_selected")
    private boolean selected;

    /** The argument order the document upload screen sends a filled field back in. */
    public DocFieldsInfo(String key, String label, String type, String value, List<DocFieldsInfo> set,
                         int secure, String refKey, String confirmKey, List<String> setValue,
                         boolean mandatory, boolean selected){
        this.key = key;
        this.label = label;
        this.type = type;
        this.value = value;
        this.setValue = setValue;
        this.set = set;
        this.refKey = refKey;
        this.confirmKey = confirmKey;
        this.secure = secure;
        this.mandatory = mandatory;
        this.selected = selected;
    }

    // "element" entries without a label are shown by their value
    @Override
    public String getLabel() {
        // The null check on type keeps equalsIgnoreCase off a null, and TextUtils.isEmpty counts
        // both null and "" as missing. For example, type "ELEMENT" with label null and value "Red"
        // gives "Red", while type "text" returns its label even when it is empty.
        if (type != null && type.equalsIgnoreCase("element") && TextUtils.isEmpty(label)) {
            return value;
        } else {
            return label;
        }
    }

    @Override
    public int getViewType() {
        // Every instance reports view type 0, so a list of these fields uses a single view type.
        return 0;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeString(this.value);
        dest.writeStringList(this.setValue);
        dest.writeTypedList(this.set);
        dest.writeString(this.refKey);
        dest.writeString(this.confirmKey);
        dest.writeInt(this.secure);
        // Each boolean is written as one byte, 1 for true; the Parcel constructor turns any
        // non-zero byte back into true.
        dest.writeByte(this.mandatory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method without the other shifts every later read.
     */
    protected DocFieldsInfo(Parcel in) {
        this.key = in.readString();
        this.label = in.readString();
        this.type = in.readString();
        this.value = in.readString();
        this.setValue = in.createStringArrayList();
        // Going through CREATOR rebuilds the nested set at any depth.
        this.set = in.createTypedArrayList(DocFieldsInfo.CREATOR);
        this.refKey = in.readString();
        this.confirmKey = in.readString();
        this.secure = in.readInt();
        this.mandatory = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getConfirmKey() {
        return confirmKey;
    }

    public int getSecure() {
        return secure;
    }

    public String getKey() {
        return key;
    }

    public String getRefKey() {
        return refKey;
    }

    public List<DocFieldsInfo> getSet() {
        return set;
    }

    public List<String> getSetValue() {
        return setValue;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * Used by Parcel for whole objects, and by createTypedArrayList for the nested set list.
     */
    public static final Parcelable.Creator<DocFieldsInfo> CREATOR = new Parcelable.Creator<DocFieldsInfo>() {
        @Override
        public DocFieldsInfo createFromParcel(Parcel source) {
            return new DocFieldsInfo(source);
        }

        @Override
        public DocFieldsInfo[] newArray(int size) {
            return new DocFieldsInfo[size];
        }
    };
}
