/*
 * Wraps the login answer's Pay object and, on request, merges its coupons and promotions into one
 * list.
 */
package product.clicklabs.jugnoo.datastructure;

import java.util.ArrayList;

import product.clicklabs.jugnoo.retrofit.model.LoginResponse;

/**
 * The Pay offering's part of the session (the login answer's "pay" object), kept in Data.
 */
public class PayData {
    private final LoginResponse.Pay pay;

    public PayData(LoginResponse.Pay pay) {
        this.pay = pay;
    }

    public LoginResponse.Pay getPay() {
        return pay;
    }

    /** The Pay coupons and promotions together; empty without Pay data. */
    public ArrayList<PromoCoupon> getPromoCoupons() {
        // A fresh list is built on each call, so callers may change it without altering the Pay
        // object's lists.
        ArrayList<PromoCoupon> promoCoupons = new ArrayList<>();
        if (pay != null) {
            if (pay.getCoupons() != null) {
                // Coupons come first, then promotions, and either list may be missing. For
                // example, 2 coupons and no promotions give a list of 2.
                promoCoupons.addAll(pay.getCoupons());
            }
            if (pay.getPromotions() != null) {
                promoCoupons.addAll(pay.getPromotions());
            }
        }
        return promoCoupons;
    }
}
