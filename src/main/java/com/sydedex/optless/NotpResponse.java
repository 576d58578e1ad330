/*
 * Result object handed to NotpUserDetailCallback.onSuccess and to the login button's click path.
 * Only name, contact_number and session_id carry Gson annotations; status, message, waId and
 * redirectUrl are written through setters and read through getters. The nested ContactNumber holds
 * a dialing code and a number as strings.
 */
package com.sydedex.optless;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotpResponse implements Serializable {

    private String status;
    private String message;
    private String waId;
    private String redirectUrl;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("contact_number")
    @Expose
    private ContactNumber contactNumber;

    public ContactNumber getContactNumber() {
        return contactNumber;
    }


    @SerializedName("session_id")
    @Expose
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getWaId() {
        return waId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setWaId(String waId) {
        this.waId = waId;
    }

    @Override
    public String toString() {
        // Prints the contact number through ContactNumber's default toString under the label
        // phoneNumber, and leaves out sessionId and redirectUrl.
        return "NotpUserDetail{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", waId='" + waId + '\'' +
                ", phoneNumber='" + contactNumber + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Inner rather than static, so each instance belongs to an enclosing NotpResponse; its code
     * and number fields map to the keys of the contact_number object.
     */
    public class ContactNumber implements Serializable {

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("number")
        @Expose
        private String number;

        public String getCode() {
            return code;
        }

        public String getNumber() {
            return number;
        }


    }


}
