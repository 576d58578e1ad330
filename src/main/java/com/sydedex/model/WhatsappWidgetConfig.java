/*
 * Gson model for a WhatsApp chat widget: title, subtitle, default message and default reply text,
 * a contact number and two enable flags. It implements Serializable so the whole config can go
 * through Java serialization, and every field it holds is a String or boolean type that serializes
 * too.
 */
package com.sydedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WhatsappWidgetConfig implements Serializable {

    /**
     * The JSON keys here are camelCase and match the field names, unlike the snake_case keys in
     * the other models.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subTitle")
    @Expose
    private String subTitle;
    @SerializedName("defaultMessage")
    @Expose
    private String defaultMessage;
    @SerializedName("defaultUserReply")
    @Expose
    private String defaultUserReply;
    /**
     * A primitive boolean, so a missing whatsappEnabled key leaves it false.
     */
    @SerializedName("whatsappEnabled")
    @Expose
    private boolean whatsappEnabled;
    @SerializedName("whatsappContactNumber")
    @Expose
    private String whatsappContactNumber;

  /**
   * A boxed Boolean set to false by its initializer, which Gson keeps when the key is absent; an
   * explicit JSON null overwrites it, so getWhatsappEnabledForAll can return null.
   */
  @SerializedName("whatsappEnabledForAll")
  @Expose
  private Boolean whatsappEnabledForAll = false;

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public String getDefaultUserReply() {
        return defaultUserReply;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getWhatsappContactNumber() {
        return whatsappContactNumber;
    }

    public boolean getWhatsappEnabled() {
        return whatsappEnabled;
    }

  public Boolean getWhatsappEnabledForAll() {
    return whatsappEnabledForAll;
  }

  public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public void setDefaultUserReply(String defaultUserReply) {
        this.defaultUserReply = defaultUserReply;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWhatsappContactNumber(String whatsappContactNumber) {
        this.whatsappContactNumber = whatsappContactNumber;
    }

    public void setWhatsappEnabled(boolean whatsappEnabled) {
        this.whatsappEnabled = whatsappEnabled;
    }

  public void setWhatsappEnabledForAll(Boolean whatsappEnabledForAll) {
    this.whatsappEnabledForAll = whatsappEnabledForAll;
  }
}
