/*
 * Gson fills this from the get_products reply. Each product is Serializable because
 * ProsCheckoutFragment.newInstance stores the chosen one in its arguments Bundle.
 */
package com.mimevo.pros.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the products (services) a pros category offers.
 */
public class ProsProductData {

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
    private List<ProsProductDatum> data;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<ProsProductDatum> getData() {
        return data;
    }

    /**
     * One pros product: its id, name and picture.
     */
    public static class ProsProductDatum implements java.io.Serializable {
        /**
         * Boxed, so it is null when absent; checkout would then post the text "null" through
         * String.valueOf.
         */
        @SerializedName("product_id")
        @Expose
        private Integer productId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;

        public Integer getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
