/*
 * Holds a vendor's menu reply as Gson parses it: the status, the categories, the currency code and
 * currency text, the checkout charges, and a nested vendor block whose delivery info carries the
 * self-pickup flag. Reading that flag means walking getVendorInfo().getDeliveryInfo().getFlag(),
 * and either link can be null when the reply omits it.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of one restaurant's menu: categories with their items, the currency, the charges added at checkout and the vendor's delivery info.
 */
public class VendorMenuResponse {

    /**
     * Reads 0 when the reply has no flag.
     */
    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("categories")
    @Expose
    private List<Category> categories;
    @SerializedName("currency_code")
    @Expose
    private String currencyCode;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("charges")
    @Expose
    private List<Charges> charges;
    @SerializedName("vendor_info")
    @Expose
    private VendorInfo vendorInfo;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrency() {
        return currency;
    }

    public List<Charges> getCharges() {
        return charges;
    }

    /**
     * The only setter here. A caller may replace the parsed charges, and later getCharges calls
     * then return that list.
     */
    public void setCharges(List<Charges> charges) {
        this.charges = charges;
    }

    public VendorInfo getVendorInfo() {
        return vendorInfo;
    }

    /**
     * The vendor block of the menu reply.
     */
    public class VendorInfo {
        @SerializedName("delivery_info")
        @Expose
        private DeliveryInfo deliveryInfo;

        public DeliveryInfo getDeliveryInfo() {
            return deliveryInfo;
        }
    }

    /**
     * Whether the restaurant offers self pickup (flag true shows the pickup choice at checkout).
     */
    public class DeliveryInfo {
        /**
         * The JSON key self_pickup lands in a field named flag. As a primitive it reads false when
         * the key is absent.
         */
        @SerializedName("self_pickup")
        @Expose
        private boolean flag;

        public boolean getFlag() {
            return flag;
        }
    }
}
