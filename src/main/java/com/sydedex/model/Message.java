/*
 * Gson fills each field from the JSON key in its SerializedName, and getters expose the fields.
 * message is the only field with a setter, so the text is the one value callers can change after
 * parsing. Fields missing from the JSON keep their initial values.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message of a channel, as the chat server sends it.
 */
public class Message {
    @SerializedName("id")
    private Long id;
    @SerializedName("muid")
    private String muid;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("message")
    private String message;
    /**
     * Starts at 1, so when the key is absent the type reads as 1 rather than 0; the same holds for
     * originalMessageType below.
     */
    @SerializedName("message_type")
    private int messageType = 1;
    @SerializedName("original_message_type")
    private int originalMessageType = 1;
    /**
     * A primitive int, so a missing status reads as 0.
     */
    @SerializedName("message_status")
    private int messageStatus;
    /**
     * Kept as the raw date_time string; nothing in this class parses it.
     */
    @SerializedName("date_time")
    private String sentAtUtc;
    @SerializedName("document_type")
    private String documentType;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("url")
    private String fileUrl;

    public Long getId() {
        return id;
    }

    public String getMuid() {
        return muid;
    }

    public Long getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getOriginalMessageType() {
        return originalMessageType;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public String getSentAtUtc() {
        return sentAtUtc;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
