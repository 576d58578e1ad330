/*
 * Holds the payment status reply of an ICICI UPI order as Gson reads it. getOrderStatus turns the
 * raw payment_status code into an IciciPaymentOrderStatus through parseOrderStatus each time it is
 * called.
 */
package com.mimevo.retrofit.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.enums.IciciPaymentOrderStatus;

/**
 * Gson model of the payment status reply for an order paid by ICICI UPI.
 */
public class IciciPaymentRequestStatus {

    @SerializedName("flag")
    @Expose
    private int flag;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("is_menus")
    @Expose
    private boolean isMenus;
    /**
     * Boxed, so a missing code is null, which parseOrderStatus reads as pending.
     */
    @SerializedName("payment_status")
    @Expose
    private Integer paymentStatus;
    @SerializedName("toast_message")
    @Expose
    private String toastMessage;

    public int getFlag() {
        return flag;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public IciciPaymentOrderStatus getOrderStatus() {
        return parseOrderStatus(isMenus, paymentStatus, false);
    }

    public String getToastMessage() {
        return toastMessage;
    }

    /**
     * Maps a status code sent by a server or a push to its payment state; a missing or unknown
     * code counts as still pending.
     */
    public static IciciPaymentOrderStatus parseOrderStatus(boolean isMenus, Integer code, boolean isFatafat) {
        // Compares the code with each value's getOrdinal in declaration order and returns the
        // first match; a null code skips the loop.
        if (code != null) {
            for (IciciPaymentOrderStatus status : IciciPaymentOrderStatus.values()) {
                if (status.getOrdinal() == code) {
                    return status;
                }
            }
        }
        // Reached for a null code or for one that no value has, so an unrecognised code never
        // throws.
        return IciciPaymentOrderStatus.PENDING;
    }}
