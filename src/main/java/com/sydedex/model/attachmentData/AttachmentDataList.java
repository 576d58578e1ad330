/*
 * Holds one attachment entry from a JSON payload. Gson binds each field to the snake_case key
 * named in its annotation, and plain getters and setters expose the fields. Gson builds these
 * objects and collects them in the data list of AttachmentResponse.
 */
package com.sydedex.model.attachmentData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttachmentDataList {

    @SerializedName("document_type")
    @Expose
    private String documentType="";
    @SerializedName("file_name")
    @Expose
    private String fileName="";
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;
    @SerializedName("integration_source")
    @Expose
    private Long integrationSource;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("message_type")
    @Expose
    private Long messageType;
    @SerializedName("muid")
    @Expose
    private String muid;
    @SerializedName("url")
    @Expose
    private String url="";

    /**
     * Reads the field bound to document_type; setDocument_type writes the same field.
     */
    public String getDocument_type() {
        return documentType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getIntegrationSource() {
        return integrationSource;
    }

    public String getMessage() {
        return message;
    }

    public Long getMessageType() {
        return messageType;
    }

    public String getMuid() {
        return muid;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setDocument_type(String document_type) {
        this.documentType = document_type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntegrationSource(Long integrationSource) {
        this.integrationSource = integrationSource;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(Long messageType) {
        this.messageType = messageType;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }



}
