/*
 * Payload of a group call reply, nested under data in GroupCallResponse. It carries the channel
 * id, the room title, a CustomData object read from channel_data, and a status.
 */
package com.sydedex.model.groupCall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("channel_id")
    @Expose
    private Long channelId;
    @SerializedName("room_title")
    @Expose
    private String roomTitle;
    @SerializedName("channel_data")
    @Expose
    private CustomData customData;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Long getChannelId() {
        return channelId;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public Integer getStatus() {
        return status;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
