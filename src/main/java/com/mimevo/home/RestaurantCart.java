/*
 * Pairs a restaurant vendor with its cart items, keyed by item id. The vendor can be swapped
 * later, while the item map stays the one given at construction.
 */
package com.mimevo.home;

import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.HashMap;

/**
 * The menu items in the cart for one restaurant, keyed by restaurant item id.
 */
public class RestaurantCart {

    private MenusResponse.Vendor vendor;
    private HashMap<Integer, Item> items;

    public RestaurantCart(MenusResponse.Vendor vendor, HashMap<Integer, Item> items) {
        this.vendor = vendor;
        this.items = items;
    }

    public MenusResponse.Vendor getVendor() {
        return vendor;
    }

    public void setVendor(MenusResponse.Vendor vendor) {
        this.vendor = vendor;
    }

    /**
     * Returns the held map itself, so edits made by the caller change this cart.
     */
    public HashMap<Integer, Item> getItems() {
        return items;
    }
}
