/*
 * Gson model carrying one integer flag from knowledgebase_enabled, exposed as a Boolean.
 */
package com.sydedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessProperties {


    @SerializedName("knowledgebase_enabled")
    @Expose
    private int knowledgebaseEnabled;

    /**
     * Only 1 counts as enabled; 0, a missing field (default 0) or any other number gives false.
     */
    public Boolean getKnowledgeBaseEnabled() {
        try {
            return knowledgebaseEnabled == 1;
        } catch (Exception e) {
        }
        return false;
    }

    public void setKnowledgeBaseEnabled(int knowledgebaseEnabled) {
        this.knowledgebaseEnabled = knowledgebaseEnabled;
    }
}
