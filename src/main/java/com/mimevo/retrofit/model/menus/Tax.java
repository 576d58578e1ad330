/*
 * Parses one tax or charge line and computes its amount from a subtotal and discount.
 */
package com.mimevo.retrofit.model.menus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tax {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("value")
    private Double value;

    @Expose
    @SerializedName("is_percent")
    private int percent;

    @Expose
    @SerializedName("percent_value")
    private Double percentValue;

    @Expose
    @SerializedName("subtract_discount")
    private int subtractDiscount;

    public String getKey() {
        return key;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Tax(String key, Double value) {
        this.key = key;
        this.value = value;
    }

    /**
     * With a percentValue and is_percent 1, the base (the subtotal, less the discount when
     * subtract_discount is 1) is multiplied by percentValue minus 1, e.g. (200 - 20) × (1.05 - 1)
     * = 9. With other is_percent values percentValue itself is returned; without a percentValue,
     * value is returned.
     */
    public double computeTax(double subTotal, double totalDiscount) {
        if(percentValue != null){
            if(percent == 1){
                return (subTotal - (subtractDiscount == 1 ? totalDiscount : 0D))*(percentValue - 1);
            }else{
                return percentValue;
            }
        }else{
            return value;
        }
    }

    public Tax() {

    }
}
