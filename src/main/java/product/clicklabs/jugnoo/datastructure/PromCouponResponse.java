/*
 * Deserialized body of a promotions and coupons response: a heading, an invite message, a flag
 * and, for each business line, a coupons list and a promotions list keyed as the line's prefix
 * plus _coupons or _promotions. Gson can use the implicit no-argument constructor, so each list
 * starts empty and stays empty when its key is missing, while a key sent as null replaces it with
 * null. Getters hand out the live lists, so callers that modify them change this response.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PromCouponResponse {

    @Expose
    @SerializedName("head")
    private String head;
    @Expose
    @SerializedName("invite_message")
    private String inviteMessage;
    /**
     * Unprefixed lists; each coupons list holds CouponInfo entries and each promotions list
     * PromotionInfo entries, the pairing every prefix below repeats.
     */
    @Expose
    @SerializedName("coupons")
    private List<CouponInfo> coupons = new ArrayList<>();
    @Expose
    @SerializedName("promotions")
    private List<PromotionInfo> promotions = new ArrayList<>();
    @Expose
    @SerializedName("common_promotions")
    private List<PromotionInfo> commonPromotions = new ArrayList<>();
    @Expose
    @SerializedName("common_coupons")
    private List<CouponInfo> commonCoupons = new ArrayList<>();
    @Expose
    @SerializedName("autos_promotions")
    private List<PromotionInfo> autosPromotions = new ArrayList<>();
    @Expose
    @SerializedName("autos_coupons")
    private List<CouponInfo> autosCoupons = new ArrayList<>();
    @Expose
    @SerializedName("fresh_promotions")
    private List<PromotionInfo> freshPromotions = new ArrayList<>();
    @Expose
    @SerializedName("fresh_coupons")
    private List<CouponInfo> freshCoupons = new ArrayList<>();
    @Expose
    @SerializedName("meals_promotions")
    private List<PromotionInfo> mealsPromotions = new ArrayList<>();
    @Expose
    @SerializedName("meals_coupons")
    private List<CouponInfo> mealsCoupons = new ArrayList<>();
    @Expose
    @SerializedName("delivery_promotions")
    private List<PromotionInfo> deliveryPromotions = new ArrayList<>();
    @Expose
    @SerializedName("delivery_coupons")
    private List<CouponInfo> deliveryCoupons = new ArrayList<>();
    @Expose
    @SerializedName("grocery_promotions")
    private List<PromotionInfo> groceryPromotions = new ArrayList<>();
    @Expose
    @SerializedName("grocery_coupons")
    private List<CouponInfo> groceryCoupons = new ArrayList<>();
    @Expose
    @SerializedName("menus_promotions")
    private List<PromotionInfo> menusPromotions = new ArrayList<>();
    /**
     * fatafat and delivery_customer follow the same coupons and promotions pairing under their own
     * keys.
     */
    @Expose
    @SerializedName("fatafat_promotions")
    private List<PromotionInfo> fatafatPromotions = new ArrayList<>();
    @Expose
    @SerializedName("delivery_customer_promotions")
    private List<PromotionInfo> deliveryCustomerPromotions = new ArrayList<>();
    @Expose
    @SerializedName("menus_coupons")
    private List<CouponInfo> menusCoupons = new ArrayList<>();
    @Expose
    @SerializedName("fatafat_coupons")
    private List<CouponInfo> fatafatCoupons = new ArrayList<>();
    @Expose
    @SerializedName("delivery_customer_coupons")
    private List<CouponInfo> deliveryCustomerCoupons = new ArrayList<>();
    @Expose
    @SerializedName("pay_promotions")
    private List<PromotionInfo> payPromotions = new ArrayList<>();
    @Expose
    @SerializedName("pay_coupons")
    private List<CouponInfo> payCoupons = new ArrayList<>();
    /**
     * Boxed Integer, so a missing flag stays null rather than 0.
     */
    @Expose
    @SerializedName("flag")
    private Integer flag;

    /**
     * Returns the list itself, not a copy; it is null only when the JSON sent null for
     * autos_coupons.
     */
    public List<CouponInfo> getAutosCoupons() {
        return autosCoupons;
    }

    public List<PromotionInfo> getAutosPromotions() {
        return autosPromotions;
    }

    public List<CouponInfo> getCommonCoupons() {
        return commonCoupons;
    }

    public List<PromotionInfo> getCommonPromotions() {
        return commonPromotions;
    }

    public List<CouponInfo> getDeliveryCustomerCoupons() {
        return deliveryCustomerCoupons;
    }

    public List<PromotionInfo> getDeliveryCustomerPromotions() {
        return deliveryCustomerPromotions;
    }

    public List<CouponInfo> getFatafatCoupons() {
        return fatafatCoupons;
    }

    public List<PromotionInfo> getFatafatPromotions() {
        return fatafatPromotions;
    }

    public List<CouponInfo> getFreshCoupons() {
        return freshCoupons;
    }

    public List<PromotionInfo> getFreshPromotions() {
        return freshPromotions;
    }

    public List<CouponInfo> getGroceryCoupons() {
        return groceryCoupons;
    }

    public List<PromotionInfo> getGroceryPromotions() {
        return groceryPromotions;
    }

    public List<CouponInfo> getMealsCoupons() {
        return mealsCoupons;
    }

    public List<PromotionInfo> getMealsPromotions() {
        return mealsPromotions;
    }

    /**
     * menus and meals are separate keys, each filling only its own field.
     */
    public List<CouponInfo> getMenusCoupons() {
        return menusCoupons;
    }

    public List<PromotionInfo> getMenusPromotions() {
        return menusPromotions;
    }
}
