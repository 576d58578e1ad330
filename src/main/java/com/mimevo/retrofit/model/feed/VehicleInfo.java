/*
 * Holds one vehicle type from a Gson reply: its numeric type, its display name and a nested pair
 * of icon URLs for the unselected and the selected tab.
 */
package com.mimevo.retrofit.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one vehicle type a delivery can be made by, with its images.
 */
public class VehicleInfo {

    @SerializedName("vehicle_type")
    @Expose
    private Integer vehicleType;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Null when the reply omits "images", so check it before calling getNormalImage or
     * getSelectedImage.
     */
    @SerializedName("images")
    @Expose
    private Images images;

    public Integer getVehicleType() {
        return vehicleType;
    }

    public String getName() {
        return name;
    }

    public Images getImages() {
        return images;
    }

    /**
     * Icon URLs of the vehicle in the normal and the selected state.
     */
    public class Images {
        /**
         * The JSON keys tab_normal and tab_highlighted land in these differently named fields.
         */
        @SerializedName("tab_normal")
        @Expose
        private String normalImage;
        @SerializedName("tab_highlighted")
        @Expose
        private String selectedImage;

        public String getNormalImage() {
            return normalImage;
        }

        public String getSelectedImage() {
            return selectedImage;
        }
    }
}
