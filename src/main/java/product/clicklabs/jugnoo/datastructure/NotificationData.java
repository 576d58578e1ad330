/*
 * Describes one notification, built either by the constructor from push fields or by Gson from
 * JSON under the listed keys. The constructor fills nine fields and sets read to false; post, post
 * notification, feedback and restaurant ids are set only by Gson and stay 0 otherwise. Times are
 * held as strings exactly as received.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationData {

    @Expose
    @SerializedName("notification_id")
    private int notificationId;
    /**
     * The JSON key differs from the field name: timePushArrived fills pushArrivalTime.
     */
    @Expose
    @SerializedName("timePushArrived")
    private String pushArrivalTime;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * The key is all lowercase deepindex; absent, the value reads 0.
     */
    @Expose
    @SerializedName("deepindex")
    private int deepIndex;
    @Expose
    @SerializedName("timeToDisplay")
    private String timeToDisplay;
    @Expose
    @SerializedName("timeTillDisplay")
    private String timeTillDisplay;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("feedback_id")
    private int feedbackId;
    @Expose
    @SerializedName("post_id")
    private int postId;
    @Expose
    @SerializedName("post_notification_id")
    private int postNotificationId;
    @Expose
    @SerializedName("restaurant_id")
    private int restaurantId;
    private boolean read;

    public NotificationData(int notificationId, String pushArrivalTime, String title, String message, int deepIndex,
                            String timeToDisplay, String timeTillDisplay, String image, String url) {
        this.notificationId = notificationId;
        this.pushArrivalTime = pushArrivalTime;
        this.title = title;
        this.message = message;
        this.deepIndex = deepIndex;
        this.timeToDisplay = timeToDisplay;
        this.timeTillDisplay = timeTillDisplay;
        this.image = image;
        this.url = url;
        this.read = false;
    }

    public int getDeepIndex() {
        return deepIndex;
    }

    public String getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public String getImage() {
        return image;
    }

    /**
     * Zero unless the object came from JSON carrying post_id.
     */
    public int getPostId() {
        return postId;
    }

    public int getPostNotificationId() {
        return postNotificationId;
    }

    public String getPushArrivalTime() {
        return pushArrivalTime;
    }

    public String getTimeTillDisplay() {
        return timeTillDisplay;
    }

    public String getTimeToDisplay() {
        return timeToDisplay;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
