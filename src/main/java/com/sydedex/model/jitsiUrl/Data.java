/*
 * Details of a meeting URL record, nested under data in JitsiUrlData. It holds ids, the meet URL,
 * a status, a call type, created and updated timestamps as strings, and a nested CustomAttributes.
 * The class is Serializable so the whole record can pass through Java serialization, which also
 * requires the nested CustomAttributes to be Serializable, as it is.
 */
package com.sydedex.model.jitsiUrl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("business_id")
    @Expose
    private Integer businessId;
    @SerializedName("meet_url")
    @Expose
    private String meetUrl;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("calling_type")
    @Expose
    private String call_type="";
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("custom_attributes")
    @Expose
    private CustomAttributes custom_attributes;

    public Integer getBusinessId() {
        return businessId;
    }

    public String getCallingType() {
        return call_type;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public CustomAttributes getCustom_attributes() {
        return custom_attributes;
    }

    public Integer getId() {
        return id;
    }

    public String getMeetUrl() {
        return meetUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public void setCallingType(String call_type) {
        this.call_type = call_type;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustom_attributes(CustomAttributes custom_attributes) {
        this.custom_attributes = custom_attributes;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMeetUrl(String meetUrl) {
        this.meetUrl = meetUrl;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
