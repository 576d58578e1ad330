/*
 * One promotion parsed by Gson from server JSON, implementing PromoCoupon's getters over the
 * mapped fields. Most getters turn missing values into defaults: business flags and masterCoupon
 * read as 0, title as "", list fields as new empty lists stored back, selected as 0 and valid as
 * 1. Server ints of 1 become booleans for applied, scratched and show-promo-box, and
 * setPromoApplied writes 1 or 0 back. Equality is handed to PromoCoupon.isSameCoupon.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromotionInfo extends PromoCoupon {
    /**
     * startDate, title, endDate, endOn, promoId and termsAndConds are public, so they can be
     * written directly as well as read through getters.
     */
    @Expose
    @SerializedName("start_date")
    public String startDate;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("is_selected")
    private Integer selected;
    @Expose
    @SerializedName("allowed_vehicles")
    private ArrayList<Integer> allowedVehicles;
    @Expose
    @SerializedName("allowed_payment_gateway")
    private ArrayList<Integer> allowedPaymentGateways;
    @Expose
    @SerializedName("invalid_message")
    private String invalidMessage;
    @Expose
    @SerializedName("is_valid")
    private Integer valid;
    @Expose
    @SerializedName("discount")
    private Double discount;
    @Expose
    @SerializedName("end_date")
    public String endDate;
    @Expose
    @SerializedName("end_on")
    public String endOn;
    /**
     * promoType, operatorId, dropRadius and the other primitives read 0 when their keys are
     * absent.
     */
    @Expose
    @SerializedName("promo_type")
    private int promoType;
    @Expose
    @SerializedName("promo_name")
    private String promoName;
    @Expose
    @SerializedName("show_promo_box")
    private int showPromoBox;
    @Expose
    @SerializedName("message_to_display")
    private String messageToDisplay;
    @Expose
    @SerializedName("operator_id")
    private int operatorId;
    @Expose
    @SerializedName("drop_location_coordinates")
    private ArrayList<LatLngCoordinates> dropLocationCoordinates;
    @Expose
    @SerializedName("drop_radius")
    private double dropRadius;
    /**
     * Held as the server's 1 or 0; isPromoApplied treats any value other than 1 as false.
     */
    @Expose
    @SerializedName("is_promo_applied")
    private int promoApplied;
    @Expose
    @SerializedName("is_scratched")
    private int scratched;
    /**
     * Boxed here, but getPromoId unboxes it to an int.
     */
    @Expose
    @SerializedName("promo_id")
    public Integer promoId;
    @Expose
    @SerializedName("benefit_type")
    private int benefitType;
    @Expose
    @SerializedName("coupon_card_type")
    private int couponCardType;
    @Expose
    @SerializedName("master_coupon")
    private Integer masterCoupon;
    @Expose
    @SerializedName("autos")
    private Integer autos;
    @Expose
    @SerializedName("fresh")
    private Integer fresh;
    @Expose
    @SerializedName("meals")
    private Integer meals;
    @Expose
    @SerializedName("grocery")
    private Integer grocery;
    @Expose
    @SerializedName("delivery")
    private Integer delivery;
    @Expose
    @SerializedName("menus")
    private Integer menus;
    @Expose
    @SerializedName("delivery_customer")
    private Integer deliveryCustomer;
    @Expose
    @SerializedName("pay")
    private Integer pay;
    @Expose
    @SerializedName("terms_n_conds")
    public String termsAndConds;

    @Expose
    @SerializedName("promo_text")
    private String promoText;
    @Expose
    @SerializedName("applicable_on")
    private String applicableOn;

    @Override
    public Integer getMasterCoupon() {
        // Never null, so isSameCoupon's non-null masterCoupon check always passes for a
        // PromotionInfo and the values decide; missing on both sides compares 0 with 0.
        return masterCoupon == null ? 0 : masterCoupon;
    }

    @Override
    public Integer getMeals() {
        return meals == null ? 0 : meals;
    }

    @Override
    public Integer getMenus() {
        return menus == null ? 0 : menus;
    }

    @Override
    public Integer getPay() {
        return pay == null ? 0 : pay;
    }

    @Override
    public String getTitle() {
        // Writes "" back into the public field so later direct reads see it too.
        if (title == null) title = "";
        return title;
    }

    @Override
    public ArrayList<Integer> getAllowedPaymentGateways() {
        // The created list is kept, so later calls return the same list and items a caller adds
        // stay.
        if (this.allowedPaymentGateways == null) {
            this.allowedPaymentGateways = new ArrayList<>();
        }
        return allowedPaymentGateways;
    }

    @Override
    public ArrayList<Integer> getAllowedVehicles() {
        if (this.allowedVehicles == null) {
            this.allowedVehicles = new ArrayList<>();
        }
        return allowedVehicles;
    }

    @Override
    public Integer getAutos() {
        return autos == null ? 0 : autos;
    }

    @Override
    public Integer getDeliveryCustomer() {
        return deliveryCustomer == null ? 0 : deliveryCustomer;
    }

    @Override
    public ArrayList<LatLngCoordinates> getDropLocationCoordinates() {
        if (this.dropLocationCoordinates == null) {
            this.dropLocationCoordinates = new ArrayList<>();
        }
        return dropLocationCoordinates;
    }

    @Override
    public Integer getFresh() {
        return fresh == null ? 0 : fresh;
    }

    @Override
    public Integer getGrocery() {
        return grocery == null ? 0 : grocery;
    }

    @Override
    public Integer getSelected() {
        // The default is written into the field, so later reads and serialization see 0.
        if (selected == null) {
            this.selected = 0;
        }
        return selected;
    }

    @Override
    public Integer getValid() {
        // A missing is_valid becomes 1 and is stored.
        if (this.valid == null) {
            this.valid = 1;
        }
        return valid;
    }

    @Override
    public int getOperatorId() {
        return operatorId;
    }

    @Override
    public String getPromoName() {
        return promoName;
    }

    @Override
    public int getPromoType() {
        return promoType;
    }

    @Override
    public boolean isPromoApplied() {
        // Only exactly 1 counts; 0, 2 or any other value reads as false.
        return promoApplied == 1;
    }

    @Override
    public boolean isScratched() {
        return scratched == 1;
    }

    @Override
    public String getMessageToDisplay() {
        return messageToDisplay;
    }

    @Override
    public void setPromoApplied(boolean promoApplied) {
        // Keeps the 1 or 0 form so isPromoApplied and serialization agree.
        this.promoApplied = promoApplied ? 1 : 0;
    }

    @Override
    public void setScratched(int scratched) {
        // Stored as given; isScratched is true only for 1.
        this.scratched = scratched;
    }

    @Override
    public void setMessageToDisplay(String messageToDisplay) {
        this.messageToDisplay = messageToDisplay;
    }

    @Override
    public boolean isShowPromoBox() {
        return this.showPromoBox == 1;
    }

    /**
     * Read by PromoCoupon.getDescription, which appends it on a new line when non-empty.
     */
    public String getApplicableOn() {
        return applicableOn;
    }

    /**
     * When non-empty, getDescription shows this instead of the coupon-value format string.
     */
    public String getPromoText() {
        return promoText;
    }

    @Override
    public int getBenefitType() {
        return benefitType;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // A non-PromoCoupon argument fails the cast and returns false through the catch; null
            // passes the cast and isSameCoupon returns false for it.
            if (isSameCoupon((PromoCoupon) obj)) return true;
            else return false;
        } catch (Exception ex) {
            return false;
        }
    }

    @Override
    public Integer getCouponCardType() {
        // Boxed from a primitive field, so never null.
        return couponCardType;
    }

    @Override
    public Double getDiscount() {
        // Null when discount is absent; no default is applied here.
        return discount;
    }

    @Override
    public double getDropRadius() {
        return dropRadius;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public String getEndOn() {
        return endOn;
    }

    @Override
    public int getPromoId() {
        return promoId;
    }

    @Override
    public String getInvalidMessage() {
        return invalidMessage;
    }

}
