/*
 * Gson fills this from the catalogue reply: a flag, a message and a list of categories. Each
 * category is Serializable so it can be put in a Bundle or an Intent.
 */
package com.mimevo.pros.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the pros catalogue: the service categories offered.
 */
public class ProsCatalogueData {

    /**
     * Primitive, so it is 0 when the JSON lacks it.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no data.
     */
    @SerializedName("data")
    @Expose
    private List<ProsCatalogueDatum> data;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<ProsCatalogueDatum> getData() {
        return data;
    }

    /**
     * One pros service category: its id, name and picture.
     */
    public static class ProsCatalogueDatum implements java.io.Serializable {
        /**
         * Boxed, so it is null rather than 0 when the server leaves it out.
         */
        @SerializedName("catalogue_id")
        @Expose
        private Integer catalogueId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;

        public Integer getCatalogueId() {
            return catalogueId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
