/*
 * Gson model for the payload of a video SDK token response: a token, a URL and a meeting
 * identifier, each mapped from its own JSON key. It is nested as the data field of VideoSkdData
 * and only holds values, with no checks.
 */
package com.sydedex.model.videoSdk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenVideoSdkData implements Serializable {
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("meeting_id")
    @Expose
    private String meetingId;

    public String getMeetingId() {
        return meetingId;
    }

    public String getToken ()
    {
        return token;
    }

    public String getUrl ()
    {
        return url;
    }
    public void setMeetingId (String meetingId)
    {
        this.meetingId = meetingId;
    }
    public void setToken (String token)
    {
        this.token = token;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }
}
