/*
 * Keeps one RestaurantCart per restaurant id in a map that is built on first use, so items picked
 * from several restaurants are held side by side. Callers get or create a cart with getCart,
 * change its item map through updateItem and refreshItemSelections, and put newer vendor data on a
 * cart with refreshCart. findCartWithItems picks a cart that has something ordered, and
 * clearEmptyRestaurants drops the item-less carts that getCart leaves behind when it is only used
 * to look something up.
 */
package com.mimevo.home;

import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.ItemSelected;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.utils.Log;

/**
 * Cart that keeps a separate RestaurantCart for each restaurant.
 */
public class MenusCart {

    /**
     * Restaurant id to its cart; it starts null, so reach it through getCarts, which builds it on
     * first use.
     */
    private HashMap<Integer, RestaurantCart> carts;

    public MenusCart() {
    }

    public void clearEmptyRestaurants(){
        // Ids are gathered first and removed in a second pass, because removing from the map while
        // iterating its values would throw ConcurrentModificationException.
        List<Integer> rids = new ArrayList<>();
        for(RestaurantCart restaurantCart : getCarts().values()){
            if(restaurantCart.getItems().size() == 0){
                rids.add(restaurantCart.getVendor().getRestaurantId());
            }
        }
        for(Integer rid : rids){
            getCarts().remove(rid);
        }
        Log.i("MenuCart", "emtry restaurants cleared");
    }

    public RestaurantCart getCart(MenusResponse.Vendor vendor){
        // A miss creates and stores an empty cart, so even a plain lookup adds an entry that stays
        // until clearEmptyRestaurants removes it.
        if(getCarts().containsKey(vendor.getRestaurantId())){
            return getCarts().get(vendor.getRestaurantId());
        }else{
            HashMap<Integer, Item> items = new HashMap<>();
            RestaurantCart restaurantCart = new RestaurantCart(vendor, items);
            getCarts().put(vendor.getRestaurantId(), restaurantCart);
            return restaurantCart;
        }
    }

    public RestaurantCart findCartWithItems(){
        // Returns the first cart holding an item with a total quantity above zero, or null when
        // none has one; HashMap iteration order is unspecified, so when several carts qualify,
        // which one comes back is not fixed.
        for(RestaurantCart restaurantCart : getCarts().values()){
            for(Item item : restaurantCart.getItems().values()){
                if(item.getTotalQuantity() > 0){
                    return restaurantCart;
                }
            }
        }
        return null;
    }

    public HashMap<Integer, RestaurantCart> getCarts() {
        if(carts == null){
            carts = new HashMap<>();
        }
        return carts;
    }

    public void updateItem(MenusResponse.Vendor vendor, Item item){
        if(vendor != null) {
            // A total quantity of 0 takes the item out of the map by its restaurant item id; any
            // other quantity stores or replaces it under that id.
            if(item.getTotalQuantity() == 0){
                getCart(vendor).getItems().remove(item.getRestaurantItemId());
            } else{
                getCart(vendor).getItems().put(item.getRestaurantItemId(), item);
            }
        }
    }

    /**
     * Copies the selections with a quantity from the cart's copy of the item onto the given item,
     * repricing each, and stores the item in the cart.
     */
    public void refreshItemSelections(MenusResponse.Vendor vendor, Item item){
        if(vendor != null) {
            List<ItemSelected> validItemSelections = new ArrayList<>();
            // getCart creates the cart if it is absent, so this check may run against a brand-new
            // empty map.
            if (getCart(vendor).getItems().containsKey(item.getRestaurantItemId())) {
                Item freshClone = getCart(vendor).getItems().get(item.getRestaurantItemId());
                // Example: the stored copy has selections with quantities 2 and 0; only the first
                // is kept, and its total price is recomputed from the passed item's customization
                // pricing.
                if (freshClone.getItemSelectedList().size() > 0) {
                    for (ItemSelected itemSelected : freshClone.getItemSelectedList()) {
                        if (itemSelected.getQuantity() > 0) {
                            itemSelected.setTotalPrice(item.getPriceWithCustomizations(itemSelected));
                            validItemSelections.add(itemSelected);
                        }
                    }
                }
                item.getItemSelectedList().clear();
                item.getItemSelectedList().addAll(validItemSelections);
                getCart(vendor).getItems().put(item.getRestaurantItemId(), item);

            } else {
                // With no stored copy, the item is left with no selections and is not added to the
                // cart.
                item.getItemSelectedList().clear();
            }
        }
    }

    public void refreshCart(MenusResponse.Vendor vendor){
        // Only an existing cart gets the new vendor object; unlike getCart, this never creates
        // one.
        if(getCarts().containsKey(vendor.getRestaurantId())){
            RestaurantCart restaurantCart = getCarts().get(vendor.getRestaurantId());
            restaurantCart.setVendor(vendor);
            getCarts().put(vendor.getRestaurantId(), restaurantCart);
        }
    }

}
