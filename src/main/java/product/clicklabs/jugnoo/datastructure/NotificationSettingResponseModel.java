/*
 * Reads the push preference answer with Gson: a flag and a list of NotificationPrefData, one per
 * push type. Only status can change after parsing, so a toggle updates the parsed row in place.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's push preferences: one entry per push type, on (status 1) or off (0).
 */
public class NotificationSettingResponseModel {

    @SerializedName("flag")
    @Expose
    private int flag;
    /**
     * Null when the answer has no "data" key, so callers check for null before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<NotificationPrefData> data;

    public int getFlag() {
        return flag;
    }

    public List<NotificationPrefData> getData() {
        return data;
    }

    /**
     * One push type. editable 1 lets the user switch it; 0 or -1 shows it dimmed and fixed.
     */
    public static class NotificationPrefData {

        @SerializedName("push_type")
        @Expose
        private String pushType;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("status")
        @Expose
        private int status;
        @SerializedName("editable")
        @Expose
        private int editable;

        public String getPushType() {
            return pushType;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter. Flipping status between 1 and 0 leaves pushType, title and
         * editable as the server sent them.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getEditable() {
            return editable;
        }
    }
}
