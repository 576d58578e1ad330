// Stand-in for Google Analytics (play-services-analytics, not served): com.google.android.gms.analytics.HitBuilders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class HitBuilders {

    /** Builds an event hit's ecommerce parameters: the product action and each product as &pr1.., &pr2... */
    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();
        private int products;

        public EventBuilder setProductAction(ProductAction action) {
            params.putAll(action.params());
            return this;
        }

        public EventBuilder addProduct(Product product) {
            products++;
            for (Map.Entry<String, String> field : product.params().entrySet()) {
                params.put("&pr" + products + field.getKey(), field.getValue());
            }
            return this;
        }

        /**
         * Unlike the library's EventBuilder, the map has no hit type and no event category, action
         * or label fields.
         */
        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
