/*
 * Gson model of one charge line. It holds a label, a value kept as text, a type code, percent and
 * force-show flags, a default, a list of included values and a subtract-discount flag. Equality is
 * by id only, so the one-argument constructor can build a probe to match against a list of
 * charges. ChargeType gives each charge level a fixed integer code, SUBTOTAL_LEVEL 0 and
 * ITEM_LEVEL 1, read through getOrdinal.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Charges {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("type")
    private Integer type;
    @Expose
    @SerializedName("is_percent")
    private Integer isPercent;
    @Expose
    @SerializedName("force_show")
    private Integer forceShow;
    @Expose
    @SerializedName("default")
    private Double defaultValue;
    @Expose
    @SerializedName("included_values")
    private List<Integer> includedValues = null;
    @Expose
    @SerializedName("subtract_discount")
    private int subtractDiscount;


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Charges) {
            // The ids are boxed Integers, so equals compares their values rather than their
            // references.
            return ((Charges) obj).getId().equals(this.getId());
        }
        return false;
    }

    public Charges(Integer id){
        this.id = id;
    }

    public Charges(){

    }

    public Double getDefaultValue() {
        return defaultValue;
    }

    public Integer getForceShow() {
        return forceShow;
    }

    public Integer getId() {
        return id;
    }

    public List<Integer> getIncludedValues() {
        return includedValues;
    }

    public Integer getIsPercent() {
        return isPercent;
    }


    public int getSubtractDiscount() {
        return subtractDiscount;
    }

    public String getText() {
        return text;
    }

    public Integer getType() {
        return type;
    }

    public String getValue() {
        return value;
    }


    public enum ChargeType {
        SUBTOTAL_LEVEL(0),
        ITEM_LEVEL(1);

        /**
         * This is separate from Enum.ordinal(): the value is fixed in each constant's declaration
         * and stays the same if the constants are reordered.
         */
        private int ordinal;

        ChargeType(int ordinal) {
            this.ordinal = ordinal;
        }

        public int getOrdinal() {
            return ordinal;
        }
    }
}
