/*
 * Maps one coupon record from the server's JSON into a PromoCoupon, with Gson filling each exposed
 * field from its serialized name. Most getters guard against absent values. The per-service flags
 * read as 0 when null, and the list getters create and store an empty list. getValid, getSelected,
 * getTitle and getCouponId write their default back into the field on first read. Integer codes
 * such as is_promo_applied, is_scratched and show_promo_box become booleans by comparing with 1.
 * The local flagged switch changes how equals matches coupons, so set it before a coupon is
 * compared or looked up in a list.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CouponInfo extends PromoCoupon {

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("subtitle")
    public String subtitle;
    @Expose
    @SerializedName("account_id")
    public Integer accountId;
    @Expose
    @SerializedName("coupon_id")
    private Integer couponId;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("start_date")
    public String startDate;
    @Expose
    @SerializedName("end_date")
    public String endDate;
    @Expose
    @SerializedName("expiry_date")
    public String expiryDate;
    @Expose
    @SerializedName("allowed_payment_gateway")
    private ArrayList<Integer> allowedPaymentGateways;
    @Expose
    @SerializedName("coupon_type")
    private int couponType;
    /**
     * These service fields chain their initializers, so an instance built by the constructor
     * starts with every one of them at 0. The getters still map a null from the JSON to 0.
     */
    @Expose
    @SerializedName("autos")
    private Integer autos = 0;
    @Expose
    @SerializedName("fresh")
    private Integer fresh = autos;
    @Expose
    @SerializedName("meals")
    private Integer meals = fresh;
    @Expose
    @SerializedName("delivery")
    private Integer delivery = meals;
    @Expose
    @SerializedName("grocery")
    private Integer grocery = delivery;
    @Expose
    @SerializedName("menus")
    private Integer menus = grocery;
    @Expose
    @SerializedName("delivery_customer")
    private Integer deliveryCustomer = menus;
    @Expose
    @SerializedName("pay")
    private Integer pay = deliveryCustomer;
    @Expose
    @SerializedName("master_coupon")
    private Integer masterCoupon = pay;
    @Expose
    @SerializedName("allowed_vehicles")
    private ArrayList<Integer> allowedVehicles;
    @Expose
    @SerializedName("is_valid")
    private Integer valid;
    @Expose
    @SerializedName("is_selected")
    private Integer selected;
    @Expose
    @SerializedName("invalid_message")
    private String invalidMessage;
    @Expose
    @SerializedName("operator_id")
    private int operatorId;
    @Expose
    @SerializedName("promo_name")
    private String promoName;
    @Expose
    @SerializedName("is_promo_applied")
    private int promoApplied;
    @Expose
    @SerializedName("message_to_display")
    private String messageToDisplay;
    @Expose
    @SerializedName("show_promo_box")
    private int showPromoBox;
    @Expose
    @SerializedName("applicable_on")
    private String applicableOn;
    @Expose
    @SerializedName("drop_location_coordinates")
    private ArrayList<LatLngCoordinates> dropLocationCoordinates;
    @Expose
    @SerializedName("drop_radius")
    private double dropRadius;
    @Expose
    @SerializedName("is_scratched")
    private int scratched;
    @Expose
    @SerializedName("discount")
    private Double discount = 0d;

    @Expose
    @SerializedName("coupon_card_type")
    private int couponCardType;

    @Expose
    @SerializedName("benefit_type")
    private int benefitType;


    /**
     * Has no serialized name; it is local state changed through setFlagged and read by equals.
     */
    private boolean flagged = false;

    /**
     * Sets only the account id and the title. couponId stays null, so getCouponId later falls back
     * to this accountId.
     */
    public CouponInfo(int accountId, String title) {
        this.accountId = accountId;
        this.title = title;
    }

    @Override
    public Integer getMasterCoupon() {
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
        // Null parts are replaced by "" and stored. A coupon with title "FLAT 50" and no subtitle
        // therefore reads "FLAT 50 ", with a trailing space.
        if (title == null) {
            title = "";
        }
        if (subtitle == null) {
            subtitle = "";
        }

        return title + " " + subtitle;
    }

    public Integer getCouponId() {
        // Without a coupon_id, the account id stands in and is cached. accountId must then be
        // non-null, or intValue throws.
        if (couponId == null) {
            couponId = accountId.intValue();
        }
        return couponId;
    }

    @Override
    public ArrayList<Integer> getAllowedPaymentGateways() {
        if (allowedPaymentGateways == null) {
            allowedPaymentGateways = new ArrayList<>();
        }
        return allowedPaymentGateways;
    }

    @Override
    public ArrayList<Integer> getAllowedVehicles() {
        if (allowedVehicles == null) {
            allowedVehicles = new ArrayList<>();
        }
        return allowedVehicles;
    }

    @Override
    public boolean equals(Object o) {
        // Any exception yields false instead of propagating, such as a cast failure for an object
        // that is not a PromoCoupon or a null id.
        try {
            // Flagged coupons match only another CouponInfo with the same getCouponId. Unflagged
            // ones defer to isSameCoupon from PromoCoupon.
            if (isFlagged()) {
                if (o instanceof CouponInfo) {
                    if (((CouponInfo) o).getCouponId().equals(this.getCouponId())) {
                        return true;
                    }
                }
                return false;
            } else {
                PromoCoupon otherCoupon = (PromoCoupon) o;
                return isSameCoupon(otherCoupon);
            }
        } catch (Exception e) {
            return false;
        }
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
        if (dropLocationCoordinates == null) {
            dropLocationCoordinates = new ArrayList<>();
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
        // A missing is_selected is stored as 0, meaning not selected.
        if (selected == null) {
            selected = 0;
        }
        return selected;
    }

    @Override
    public Integer getValid() {
        // A missing is_valid is stored as 1, so a coupon counts as valid unless the server says
        // otherwise.
        if (valid == null) {
            valid = 1;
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
        // The promo type is the server's coupon_type code.
        return couponType;
    }


    @Override
    public boolean isPromoApplied() {
        // Only the value 1 means applied; 0 or any other number reads false.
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
    public void setPromoApplied(boolean isPromoApplied) {
        // Stores the boolean back in the server's 1/0 form, the inverse of isPromoApplied.
        this.promoApplied = isPromoApplied ? 1 : 0;
    }

    @Override
    public void setScratched(int scratched) {
        this.scratched = scratched;
    }

    @Override
    public void setMessageToDisplay(String messageToDisplay) {
        this.messageToDisplay = messageToDisplay;
    }

    @Override
    public boolean isShowPromoBox() {
        // As with the other flags, only 1 shows the promo box.
        return showPromoBox == 1;
    }

    public String getApplicableOn() {
        return applicableOn;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    @Override
    public int getBenefitType() {
        return benefitType;
    }

    @Override
    public Integer getCouponCardType() {
        return couponCardType;
    }

    @Override
    public Double getDiscount() {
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
        // getEndOn reads expiry_date, while getEndDate reads end_date; the two come from separate
        // JSON keys.
        return expiryDate;
    }

    @Override
    public int getPromoId() {
        // Uses the account id as the promo id, or -1 when it is null.
        return accountId != null ? accountId : -1;
    }

    @Override
    public String getInvalidMessage() {
        return invalidMessage;
    }

}
