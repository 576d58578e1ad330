// Stand-in for Google Analytics (play-services-analytics, not served): com.google.android.gms.analytics.ecommerce.ProductAction.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {
    public static final String ACTION_PURCHASE = "purchase";

    private final String action;
    private final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        this.action = action;
    }

    public ProductAction setTransactionId(String value) { values.put("ti", value); return this; }
    public ProductAction setTransactionAffiliation(String value) { values.put("ta", value); return this; }
    public ProductAction setTransactionRevenue(double value) { values.put("tr", Double.toString(value)); return this; }
    public ProductAction setTransactionTax(double value) { values.put("tt", Double.toString(value)); return this; }
    public ProductAction setTransactionShipping(double value) { values.put("ts", Double.toString(value)); return this; }

    /** The action and its transaction fields as hit parameters, for HitBuilders. */
    public Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("&pa", action);
        for (Map.Entry<String, String> value : values.entrySet()) params.put("&" + value.getKey(), value.getValue());
        return params;
    }

    @Override public String toString() { return action + values; }
}
