/*
 * Adds muid, fullPath and displayName to the base fields; all three travel in the parcel after
 * path, name, size and uri. No code here ties displayName to the inherited name; each one is set
 * on its own.
 */
package com.sydedex.utils.filepicker.filter.entity;

import android.os.Parcel;

/**
 * A picked or captured image. Its file name is the name of the copy that is uploaded; muid names
 * the upload, fullPath is where the compressed copy goes.
 */
public class ImageFile extends BaseFile {
    private String muid;
    private String fullPath;
    private String displayName;

    public ImageFile() {
    }

    /**
     * super(in) must come first because the base fields sit at the front of the parcel.
     */
    protected ImageFile(Parcel in) {
        super(in);
        muid = in.readString();
        fullPath = in.readString();
        displayName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then muid, fullPath and displayName, which is the order the parcel
        // constructor reads them back.
        super.writeToParcel(dest, flags);
        dest.writeString(muid);
        dest.writeString(fullPath);
        dest.writeString(displayName);
    }

    /**
     * Declared here so unparcelling yields an ImageFile with its extra fields rather than a plain
     * BaseFile.
     */
    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };

    public String getMuid() {
        return muid;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
