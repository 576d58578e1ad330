/*
 * Gson model for the data attached to a button action: job, order, user and payment identifiers, a
 * reference string, two amounts, an action type and a deepindex string. Every field is an object
 * type, so any key absent from the JSON leaves null, and callers must check before unboxing a Long
 * or Double.
 */
package com.sydedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ButtonAction {

    @SerializedName("job_id")
    @Expose
    private Long jobId;
    @SerializedName("order_id")
    @Expose
    private Long orderId;
    @SerializedName("user_id")
    @Expose
    private Long userId;
    @SerializedName("payment_for")
    @Expose
    private Long paymentFor;
    @SerializedName("reference")
    @Expose
    private String reference;
    /**
     * Amounts are Double, so they carry binary floating-point rounding; total_amount and
     * actual_amount arrive as separate keys.
     */
    @SerializedName("total_amount")
    @Expose
    private Double totalAmount;
    @SerializedName("actual_amount")
    @Expose
    private Double actualAmount;
    /**
     * Kept as a Long number, not a boolean, so any flag test has to compare the number.
     */
    @SerializedName("is_custom_order")
    @Expose
    private Long isCustomOrder;
    /**
     * The JSON key additionalpaymentId is camelCase, unlike the snake_case keys around it;
     * renaming it here would stop the value being parsed.
     */
    @SerializedName("additionalpaymentId")
    @Expose
    private Long additionalpaymentId;
    @SerializedName("action_type")
    @Expose
    private String actionType;

    /**
     * The JSON key deepindex is read into deepIndex, while its accessors are spelled getDeepindex
     * and setDeepindex.
     */
    @SerializedName("deepindex")
    @Expose
    private String deepIndex;

    public String getActionType() {
        return actionType;
    }

    public Double getActualAmount() {
        return actualAmount;
    }

    public Long getAdditionalpaymentId() {
        return additionalpaymentId;
    }

    public String getDeepindex() {
        return deepIndex;
    }

    public Long getIsCustomOrder() {
        return isCustomOrder;
    }

    public Long getJobId() {
        return jobId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getPaymentFor() {
        return paymentFor;
    }

    public String getReference() {
        return reference;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setActualAmount(Double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAdditionalpaymentId(Long additionalpaymentId) {
        this.additionalpaymentId = additionalpaymentId;
    }

    public void setDeepindex(String deepIndex) {
        this.deepIndex = deepIndex;
    }

    public void setIsCustomOrder(Long isCustomOrder) {
        this.isCustomOrder = isCustomOrder;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPaymentFor(Long paymentFor) {
        this.paymentFor = paymentFor;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
