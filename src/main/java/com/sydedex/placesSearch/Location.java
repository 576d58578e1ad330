/*
 * Carries two coordinate strings between screens as a Parcelable. writeToParcel writes latitude,
 * then longitude, and the Parcel constructor reads them back in the same order when CREATOR
 * unparcels. If the two orders differ, the values come back swapped.
 */
package com.sydedex.placesSearch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picked place's coordinates, as text.
 */
public class Location implements Parcelable {
    private final String latitude;
    private final String longitude;

    public Location(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    protected Location(Parcel in) {
        latitude = in.readString();
        longitude = in.readString();
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
