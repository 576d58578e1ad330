/*
 * Gson fills all four fields. A preference update sends back only flag and message, so totalCount
 * then stays 0 and notificationList stays null. flag is boxed and is null when absent, and
 * unboxing it then would throw.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import product.clicklabs.jugnoo.datastructure.NotificationData;

/**
 * One page of the notification inbox, also the answer of a preference update (flag and message
 * only).
 */
public class NotificationInboxResponse {

    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("total_count")
    @Expose
    private int totalCount;
    @SerializedName("notifications")
    @Expose
    private List<NotificationData> notificationList;

    public Integer getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<NotificationData> getNotificationList() {
        return notificationList;
    }
}
