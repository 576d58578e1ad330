/*
 * Gson model of one customisation group on a menu item, holding its options and selection bounds.
 * The getters turn missing values into defaults, so the options list, the check-box flag, the
 * lower limit and the limit are never returned as null. Equality is by customizeId, which lets
 * Item find a group from a probe that holds only an id.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomizeItem {
    @Expose
    @SerializedName("customize_id")
    private Integer customizeId;
    @Expose
    @SerializedName("customize_item_name")
    private String customizeItemName;
    @Expose
    @SerializedName("customize_item_limit")
    private Integer limit;
    @Expose
    @SerializedName("customize_item_lower_limit")
    private Integer lowerLimit;
    @Expose
    @SerializedName("is_check_box")

    private Integer isCheckBox;

    @Expose
    @SerializedName("customize_options")
    private List<CustomizeOption> customizeOptions = null;

    public List<CustomizeOption> getCustomizeOptions() {
        if (customizeOptions == null){
            // The empty list is stored in the field, so options added through the returned list
            // are kept.
            customizeOptions = new ArrayList<>();
        }
        return customizeOptions;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof CustomizeItem){
            return ((CustomizeItem) obj).customizeId.equals(this.customizeId);
        }
        return false;
    }

    public Integer getIsCheckBox() {
        // A missing flag reads as 0 but is not stored.
        if(isCheckBox == null) return 0;
        return isCheckBox;
    }

    public Integer getCustomizeId() {
        return customizeId;
    }

    public Integer getLowerLimit() {
        // A missing lower limit means no minimum number of choices.
        if(lowerLimit == null) return 0;
        return lowerLimit;
    }

    public String getCustomizeItemName() {
        return customizeItemName;
    }


    public Integer getLimit() {
        // Null or 0 both mean no upper bound and return Integer.MAX_VALUE; for example, limit 3
        // stays 3, while limit 0 becomes 2147483647.
        if(limit == null || limit == 0) return Integer.MAX_VALUE;
        return limit;
    }

    public void setCustomizeId(Integer customizeId) {
        this.customizeId = customizeId;
    }
}
