/*
 * Gson-mapped checkout data from the server: the available delivery slots, the user's saved
 * delivery addresses, and the last used address with its id, type and coordinates. Deserialization
 * fills the fields, and the setters let callers overwrite the last address id and type afterwards.
 */
package com.mimevo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckoutData {

    @SerializedName("delivery_slots")
    @Expose
    private List<DeliverySlot> deliverySlots;

    @SerializedName("last_address")
    @Expose
    private String lastAddress;

    @SerializedName("last_address_id")
    @Expose
    private Integer lastAddressId;

    @SerializedName("last_address_type")
    @Expose
    private String lastAddressType;

    /**
     * Coordinates stay as the strings received. DeliveryAddress.equals parses values of this kind
     * to doubles when it compares them.
     */
    @SerializedName("delivery_latitude")
    @Expose
    private String deliveryLatitude;

    @SerializedName("delivery_longitude")
    @Expose
    private String deliveryLongitude;

    /**
     * Both lists are null when the key is missing from the response, and the getters return them
     * unchanged.
     */
    @SerializedName("delivery_addresses")
    @Expose
    private List<DeliveryAddress> deliveryAddresses;

    public List<DeliveryAddress> getDeliveryAddresses() {
        return deliveryAddresses;
    }

    public List<DeliverySlot> getDeliverySlots() {
        return deliverySlots;
    }

    public String getLastAddress() {
        return lastAddress;
    }

    public Integer getLastAddressId() {
        return lastAddressId;
    }

    public void setLastAddressId(Integer lastAddressId) {
        this.lastAddressId = lastAddressId;
    }

    public void setLastAddressType(String lastAddressType) {
        this.lastAddressType = lastAddressType;
    }
}
