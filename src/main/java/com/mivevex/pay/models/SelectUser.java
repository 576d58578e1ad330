/*
 * Plain holder of one picker row.
 */
package com.mivevex.pay.models;

/**
 * One person to send money to: a phone contact, or a typed number or payment address.
 */
public class SelectUser {

    /**
     * Name and phone start as "", so a fresh row never gives null for them; readContacts
     * overwrites both with the cursor's strings.
     */
    private String name = "";
    private String phone = "";
    private String thumb;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** The contact's photo URI, or null. */
    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
