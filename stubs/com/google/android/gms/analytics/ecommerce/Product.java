// Stand-in for Google Analytics (play-services-analytics, not served): com.google.android.gms.analytics.ecommerce.Product.
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {
    private final Map<String, String> values = new HashMap<>();

    public Product setId(String value) { values.put("id", value); return this; }
    public Product setName(String value) { values.put("nm", value); return this; }
    public Product setCategory(String value) { values.put("ca", value); return this; }
    public Product setPrice(double value) { values.put("pr", Double.toString(value)); return this; }
    public Product setQuantity(int value) { values.put("qt", Integer.toString(value)); return this; }

    /** The product's fields under their hit parameter suffixes, for HitBuilders. */
    public Map<String, String> params() { return new HashMap<>(values); }

    @Override public String toString() { return values.toString(); }
}
