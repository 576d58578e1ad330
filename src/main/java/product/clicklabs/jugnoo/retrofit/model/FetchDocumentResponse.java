/*
 * Wraps the document list reply as a list of DocumentData and makes it Parcelable so the list can
 * be handed between Android components. The Parcel holds only the data list. It is written as a
 * typed list and rebuilt through DocumentData.CREATOR, so the order of entries survives the round
 * trip.
 */
package product.clicklabs.jugnoo.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;

public class FetchDocumentResponse extends FeedCommonResponse implements Parcelable {

    @Expose
    @SerializedName("data")
    ArrayList<DocumentData> data;

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<DocumentData> getData() {
        return data;
    }

    /**
     * Reads back exactly the typed list that writeToParcel wrote.
     */
    protected FetchDocumentResponse(Parcel in) {
        this.data = in.createTypedArrayList(DocumentData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
    }

    public static final Parcelable.Creator<FetchDocumentResponse> CREATOR = new Parcelable.Creator<FetchDocumentResponse>() {
        @Override
        public FetchDocumentResponse createFromParcel(Parcel source) {
            return new FetchDocumentResponse(source);
        }

        @Override
        public FetchDocumentResponse[] newArray(int size) {
            return new FetchDocumentResponse[size];
        }
    };
}
