/*
 * Exposes the inherited error, flag and message fields directly, plus a toast text and a flag
 * saying whether it applies.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

public class SettleUserDebt extends FeedCommonResponse {

    @Expose
    @SerializedName("toast_message")
    String toastMessage;
    @Expose
    @SerializedName("flag_toast_message")
    int flagToastMessage;

    @Override
    public String getError() {
        return error;
    }

    @Override
    public int getFlag() {
        return flag;
    }

    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Any nonzero flag_toast_message counts as true, and a missing key leaves 0, so false.
     */
    public boolean isFlagToastMessage() {
        return flagToastMessage!=0;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    /**
     * Overwrites the inherited message, so getMessage then returns the new text.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
