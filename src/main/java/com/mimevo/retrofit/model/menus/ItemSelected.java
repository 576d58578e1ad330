/*
 * One cart line for a menu item: the item id, a unit price, a quantity, the chosen customisation
 * groups with their display text, and a note. Each field can be read from the app's own key or an
 * alternate server key. Two lines are equal when the item id, the set of chosen groups with their
 * options, and the note all match, so indexOf over Item.getItemSelectedList finds an existing line
 * with the same choices.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ItemSelected {
    @Expose
    @SerializedName(value = "restaurant_item_id", alternate = {"item_id"})
    private Integer restaurantItemId;
    /**
     * getLineTotal multiplies this by quantity, so it holds a per-unit amount.
     */
    @Expose
    @SerializedName(value = "totalPrice", alternate = {"item_amount"})
    private Double totalPrice;
    @Expose
    @SerializedName(value = "quantity", alternate = "item_quantity")
    private Integer quantity;
    @Expose
    @SerializedName("customizeText")
    private String customizeText;
    @Expose
    @SerializedName(value = "customize_items", alternate = "customisations_json")
    private List<CustomizeItemSelected> customizeItems;
    @SerializedName("item_notes")
    private String itemNotes = "";

    public void setItemNotes(String itemNotes) {
        // Storing "" instead of null lets equals call equals on the notes directly.
        if(itemNotes == null){
            this.itemNotes = "";
        }
        else{
            this.itemNotes = itemNotes;
        }
    }

    public List<CustomizeItemSelected> getCustomizeItems() {
        if(customizeItems == null) customizeItems = new ArrayList<>();
        return customizeItems;
    }


    public Integer getQuantity() {
        // A missing quantity becomes 0 and is stored.
        if(quantity == null) quantity = 0;
        return quantity;
    }


    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ItemSelected){
            ItemSelected itemSelected = (ItemSelected)obj;
            // Groups are compared with CustomizeItemSelected.equals, which checks their options
            // too, and order is ignored, so groups [A, B] equal [B, A].
            if(itemSelected.restaurantItemId.equals(this.restaurantItemId)){
                if(itemSelected.getCustomizeItems().size() != this.getCustomizeItems().size())
                    return false;
                for(CustomizeItemSelected customizeItemSelected2 : itemSelected.getCustomizeItems()){
                    if(!this.getCustomizeItems().contains(customizeItemSelected2)) return false;
                }
                // Notes must match exactly, including case and spacing, so the same item with
                // different notes forms separate lines.
                return this.getItemNotes().equals(itemSelected.getItemNotes());
            }
        }
        return false;
    }

    public String getCustomizeText() {
        return customizeText;
    }

    public String getItemNotes() {
        if(itemNotes == null) itemNotes = "";
        return itemNotes;
    }

    public Integer getRestaurantItemId() {
        return restaurantItemId;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public Double getLineTotal(){
        // Reads both fields directly, bypassing getQuantity's 0 default, so both must be non-null
        // or unboxing throws NullPointerException; for example, totalPrice 120.0 and quantity 2
        // give 240.0.
        return (totalPrice * quantity);
    }

    public void setCustomizeText(String customizeText) {
        this.customizeText = customizeText;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRestaurantItemId(Integer restaurantItemId) {
        this.restaurantItemId = restaurantItemId;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
