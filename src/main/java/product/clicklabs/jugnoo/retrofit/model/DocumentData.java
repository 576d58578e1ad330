/*
 * Holds one required document's server state: its id, name and status, how many images it needs,
 * the image URLs sent so far and its list of DocFieldsInfo input fields. It is parsed from JSON
 * and moved between screens as a Parcelable. getImages pads the image list so it has at least
 * numImagesRequired slots. The two editability getters fall back to a status-based rule when the
 * server leaves their flags out. Parceling writes and reads the fields in one shared order, with
 * presence bytes for the two nullable Integer flags.
 */
package product.clicklabs.jugnoo.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import product.clicklabs.jugnoo.fragments.DocStatus;

public class DocumentData implements Parcelable {
    @Expose
    @SerializedName("document_id")
    private int documentId;

    @Expose
    @SerializedName("operator_id")
    private int operatorId;

    @Expose
    @SerializedName("document_name")
    private String documentName;

    @Expose
    @SerializedName("document_type")
    private int documentType;

    /**
     * Target slot count for getImages; a value at or below the current list size adds no slots.
     */
    @Expose
    @SerializedName("num_images_required")
    private int numImagesRequired;

    @Expose
    @SerializedName("gallery_restricted")
    private int galleryRestricted;

    @Expose
    @SerializedName("is_active")
    private int active;

    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("images")
    private ArrayList<String> images;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("reason")
    private String reason;

    /**
     * Boxed so that an absent value stays null and getEditable can fall back to the status rule.
     * It can also be set locally through setEditable.
     */
    @Expose
    @SerializedName("is_editable")
    private Integer editable;

    @Expose
    @SerializedName("instructions")
    private String instructions;

    @Expose
    @SerializedName("doc_values")
    private ArrayList<DocFieldsInfo> docValues;

    @Expose
    @SerializedName("is_doc_info_editable")
    private Integer docInfoEditable;

    public int getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public ArrayList<DocFieldsInfo> getDocValues() {
        return docValues;
    }

    public int getNumImagesRequired() {
        return numImagesRequired;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Creates the list on first use and appends null placeholders up to numImagesRequired,
     * changing the stored list itself. With numImagesRequired 3 and images ["a"], the list becomes
     * ["a", null, null]. A longer list is returned unchanged, and later calls add nothing once the
     * size matches.
     */
    public ArrayList<String> getImages() {
        if (images == null) {
            images = new ArrayList<>();
        }

        if (numImagesRequired > images.size()) {
            int size = numImagesRequired - images.size();
            for (int i = 0; i < size; i++) {
                images.add(null);
            }
        }
        return images;
    }

    public Integer getDocInfoEditable() {
        if (docInfoEditable != null)
            return docInfoEditable;

        // Without a server flag, a VERIFIED or APPROVAL_PENDING status gives 0 and any other
        // status gives 1, the same rule getEditable uses.
        return status == DocStatus.VERIFIED.getI() ||
                status == DocStatus.APPROVAL_PENDING.getI() ? 0 : 1;
    }

    public Integer getEditable() {
        if (editable != null)
            return editable;

        // Same fallback as getDocInfoEditable, so setStatus alone changes the result only while
        // editable is null.
        return status == DocStatus.VERIFIED.getI() ||
                status == DocStatus.APPROVAL_PENDING.getI() ? 0 : 1;
    }

    public void setEditable(Integer editable) {
        this.editable = editable;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected DocumentData(Parcel in) {
        this.documentId = in.readInt();
        this.operatorId = in.readInt();
        this.documentName = in.readString();
        this.documentType = in.readInt();
        this.numImagesRequired = in.readInt();
        this.galleryRestricted = in.readInt();
        this.active = in.readInt();
        this.status = in.readInt();
        this.images = in.createStringArrayList();
        this.url = in.readString();
        this.reason = in.readString();
        // A 0 byte marks a null flag with no int after it; a 1 byte is followed by the value,
        // matching writeToParcel.
        if (in.readByte() == 0) {
            editable = null;
        } else {
            editable = in.readInt();
        }
        this.instructions = in.readString();
        this.docValues = in.createTypedArrayList(DocFieldsInfo.CREATOR);
        if (in.readByte() == 0) {
            docInfoEditable = null;
        } else {
            docInfoEditable = in.readInt();
        }
    }

    /**
     * Must write in the order the Parcel constructor reads: the ints, strings and images first,
     * then the editable presence byte, instructions, docValues and the docInfoEditable presence
     * byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.documentId);
        dest.writeInt(this.operatorId);
        dest.writeString(this.documentName);
        dest.writeInt(this.documentType);
        dest.writeInt(this.numImagesRequired);
        dest.writeInt(this.galleryRestricted);
        dest.writeInt(this.active);
        dest.writeInt(this.status);
        // Writes the images as stored, including any null slots that getImages added.
        dest.writeStringList(this.images);
        dest.writeString(this.url);
        dest.writeString(this.reason);
        if (this.editable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(editable);
        }
        dest.writeString(this.instructions);
        dest.writeTypedList(this.docValues);
        if (docInfoEditable == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(docInfoEditable);
        }
    }

    public static final Parcelable.Creator<DocumentData> CREATOR = new Parcelable.Creator<DocumentData>() {
        @Override
        public DocumentData createFromParcel(Parcel source) {
            return new DocumentData(source);
        }

        @Override
        public DocumentData[] newArray(int size) {
            return new DocumentData[size];
        }
    };
}
