/*
 * Gson model for a channel's name and message in one language, tied to a channel by channel_id and
 * to a language by lang_code, plus a status integer. Several of these can describe the same
 * channel, one per language code. Every field is an object type and stays null when its key is
 * absent.
 */
package com.sydedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelOtherLangData {

    @SerializedName("channel_id")
    @Expose
    private Integer channelId;
    @SerializedName("channel_message")
    @Expose
    private String channelMessage;
    @SerializedName("channel_name")
    @Expose
    private String channelName;
    @SerializedName("lang_code")
    @Expose
    private String langCode;
    /**
     * A raw Integer with no meaning assigned in this class; it is null, not zero, when the JSON
     * omits it.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelMessage() {
        return channelMessage;
    }

    public void setChannelMessage(String channelMessage) {
        this.channelMessage = channelMessage;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLangCode() {
        return langCode;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
