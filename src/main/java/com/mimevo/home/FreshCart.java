/*
 * Keeps one insertion-ordered map of sub items per vendor id, created on first lookup, which
 * updateItem fills and getCartValue and getCartCount read back. Asking for the totals of an unseen
 * vendor leaves an empty map behind.
 */
package com.mimevo.home;

import com.mimevo.retrofit.model.SubItem;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The grocery and meals cart: for each vendor (or store) the items the user picked, keyed by sub
 * item id and kept in the order they were added. Only items with a positive quantity are kept.
 */
public class FreshCart {

    private final HashMap<Integer, LinkedHashMap<Integer, SubItem>> carts = new HashMap<>();

    /** The items of one vendor; the map is created empty on first use and edits go to the cart. */
    public LinkedHashMap<Integer, SubItem> getVendorCart(Integer vendorId) {
        // A null vendor id maps to key 0, so null and 0 share one cart.
        int key = vendorId == null ? 0 : vendorId;
        LinkedHashMap<Integer, SubItem> cart = carts.get(key);
        if (cart == null) {
            cart = new LinkedHashMap<>();
            // The new map is stored before it is returned, so the caller's edits land in carts.
            carts.put(key, cart);
        }
        return cart;
    }

    /** Puts the item in its vendor's cart with its selected quantity, or takes it out at 0. */
    public void updateItem(Integer vendorId, SubItem subItem) {
        Integer quantity = subItem.getSubItemQuantitySelected();
        if (quantity == null || quantity <= 0) {
            // Removing an id that is not there changes nothing.
            getVendorCart(vendorId).remove(subItem.getSubItemId());
        } else {
            // Putting an id already present replaces its item but keeps its first position in the
            // order.
            getVendorCart(vendorId).put(subItem.getSubItemId(), subItem);
        }
    }

    /** Price times quantity summed over one vendor's cart. */
    public double getCartValue(Integer vendorId) {
        double value = 0;
        for (SubItem subItem : getVendorCart(vendorId).values()) {
            // A null price counts as 0; price 2.5 with quantity 3 adds 7.5.
            value += (subItem.getPrice() == null ? 0 : subItem.getPrice()) * subItem.getSubItemQuantitySelected();
        }
        return value;
    }

    /** Units (quantities summed) in one vendor's cart. */
    public int getCartCount(Integer vendorId) {
        int count = 0;
        for (SubItem subItem : getVendorCart(vendorId).values()) {
            // Quantities add up, so items with 2 and 3 give 5.
            count += subItem.getSubItemQuantitySelected();
        }
        return count;
    }
}
