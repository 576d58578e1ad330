/*
 * Gson model holding one meeting link, read from the JSON key meet_url, with a plain getter and
 * setter.
 */
package com.sydedex.model.shareurl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data  implements Serializable {
    @SerializedName("meet_url")
    @Expose
    private String meetUrl;

    public String getMeetUrl() {
        return meetUrl;
    }

    public void setMeetUrl(String meetUrl) {
        this.meetUrl = meetUrl;
    }
}
