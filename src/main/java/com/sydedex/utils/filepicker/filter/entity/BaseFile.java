/*
 * Carries a picked file between activities as a Parcelable. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them (path, name, size, uri). Subclasses extend both ends
 * by calling super first and then appending their own fields.
 */
package com.sydedex.utils.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file offered by the pickers: its path, name, size in bytes and, for pickers that only get a
 * content URI, that URI.
 */
public class BaseFile implements Parcelable {
    private String path;
    private String name;
    private long size;
    private String uri;

    public BaseFile() {
    }

    /**
     * Protected so subclass parcel constructors can read the base fields before their own.
     */
    protected BaseFile(Parcel in) {
        path = in.readString();
        name = in.readString();
        size = in.readLong();
        uri = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the parcel constructor's order; changing only one side shifts every later
        // read.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a plain BaseFile; each subclass declares its own CREATOR so it comes back as its own
     * type.
     */
    public static final Creator<BaseFile> CREATOR = new Creator<BaseFile>() {
        @Override
        public BaseFile createFromParcel(Parcel in) {
            return new BaseFile(in);
        }

        @Override
        public BaseFile[] newArray(int size) {
            return new BaseFile[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
