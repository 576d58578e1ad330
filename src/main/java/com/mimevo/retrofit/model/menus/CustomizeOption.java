/*
 * Gson model of one option inside a customisation group. It holds an id, a name, a price, a
 * default flag, an additional cost, three integer flags and a position. The flag getters and the
 * position getter turn a missing value into 0 and store it, so later reads and serialisation see 0
 * instead of null. Equality is by option id, which Item.buildCustomizeText relies on when it looks
 * up an option from a probe that holds only the id.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomizeOption {
    @Expose
    @SerializedName("customize_option_id")
    private Integer customizeOptionId;
    @Expose
    @SerializedName("customize_option_name")
    private String customizeOptionName;
    @Expose
    @SerializedName("customize_price")
    private Double price;
    @Expose
    @SerializedName("is_default")
    private Integer isDefault;
    @Expose
    @SerializedName("additional_cost")
    private Double additionalCost;
    @Expose
    @SerializedName("isCustomizeItem")
    private Integer isCustomizeItem;
    @Expose
    @SerializedName("customizeItemPos")
    private Integer customizeItemPosition;
    @Expose
    @SerializedName("isMultiSelect")
    private Integer isMultiSelect;
    @Expose
    @SerializedName("isItem")
    private Integer isItem;


    public Integer getCustomizeItemPosition() {
        // The 0 is written back into the field, not just returned.
        if (customizeItemPosition == null) {
            customizeItemPosition = 0;
        }
        return customizeItemPosition;
    }

    public Integer getIsCustomizeItem() {
        if (isCustomizeItem == null) {
            isCustomizeItem = 0;
        }
        return isCustomizeItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CustomizeOption) {
            // Name, price and flags play no part in equality.
            return ((CustomizeOption) obj).customizeOptionId.equals(this.customizeOptionId);
        }
        return false;
    }

    public Integer getIsItem() {

        if (isItem == null) {
            isItem = 0;
        }
        return isItem;
    }

    public Integer getIsMultiSelect() {
        if (isMultiSelect == null) {
            isMultiSelect = 0;
        }

        return isMultiSelect;
    }

    public Integer getCustomizeOptionId() {
        return customizeOptionId;
    }

    public String getCustomizeOptionName() {
        return customizeOptionName;
    }

    /**
     * Unlike the flags, a missing price stays null; Item.getPriceWithCustomizations unboxes it for
     * each selected option.
     */
    public Double getPrice() {
        return price;
    }

    public void setCustomizeItemPosition(Integer customizeItemPosition) {
        this.customizeItemPosition = customizeItemPosition;
    }

    public void setCustomizeOptionId(Integer customizeOptionId) {
        this.customizeOptionId = customizeOptionId;
    }

    public void setIsCustomizeItem(Integer isCustomizeItem) {
        this.isCustomizeItem = isCustomizeItem;
    }

    public void setIsItem(Integer isItem) {
        this.isItem = isItem;
    }

    public void setIsMultiSelect(Integer isMultiSelect) {
        this.isMultiSelect = isMultiSelect;
    }
}
