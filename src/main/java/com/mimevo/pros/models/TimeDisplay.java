/*
 * A plain holder that the checkout builds for each hourly slot. display never changes, while
 * selected starts true only for the slot already chosen and can be flipped later.
 */
package com.mimevo.pros.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One time the pros time picker offers: the text shown and whether it is picked.
 */
public class TimeDisplay {

    private String display;
    private boolean selected;

    public String getDisplay() {
        return display;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public TimeDisplay(String display, boolean selected) {
        this.display = display;
        this.selected = selected;
    }
}
