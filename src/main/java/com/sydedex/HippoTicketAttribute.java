/*
 * Initial values for the ticket form. Builder currently offers only build, so a built attribute
 * has null strings and empty lists.
 */
package com.sydedex;

import com.sydedex.model.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Values the ticket form opens with (saved through CommonData.saveTicketAttribute), built
 * through Builder.
 */
public class HippoTicketAttribute {
    private String name;
    private String email;
    private String subject;
    private String description;
    /**
     * Both lists start empty, so their getters never return null.
     */
    private List<String> tags = new ArrayList<>();
    private List<Attachment> attachments = new ArrayList<>();

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public static class Builder {
        private final HippoTicketAttribute attribute = new HippoTicketAttribute();

        /**
         * Returns the instance as constructed, since the builder sets no field.
         */
        public HippoTicketAttribute build() {
            return attribute;
        }
    }
}
