/*
 * Plain holder for version-update settings: an interval, a version and lastVersion, an enable
 * flag, text, a link and a lastShown value. It has no Gson annotations, so any Gson mapping uses
 * the field names themselves as keys. Primitive fields read 0 or false until set.
 */
package com.sydedex.model;

public class VersionUpdate {
    private long interval;
    private int version;
    private int lastVersion;
    private boolean enable;
    private String text;
    private String link;
    /**
     * A primitive long, so it reads 0 until setLastShown is called; nothing in this class changes
     * it on its own.
     */
    private long lastShown;

    public long getInterval() {
        return interval;
    }

    public long getLastShown() {
        return lastShown;
    }

    public int getLastVersion() {
        return lastVersion;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setLastShown(long lastShown) {
        this.lastShown = lastShown;
    }

    public void setLastVersion(int lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
