/*
 * Abstract base for an offer that is either a coupon (CouponInfo) or a promotion (PromotionInfo),
 * with subclasses supplying server data through the abstract getters. Built on those getters, it
 * decides whether an offer fits a ride's vehicle and operator, whether two offers are the same
 * one, and what description text to show. It also holds a coupon value set by callers and two
 * Gson-mapped codes that subclasses inherit.
 */
package product.clicklabs.jugnoo.datastructure;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

public abstract class PromoCoupon implements Serializable {

    public abstract int getPromoType();

    public abstract void setPromoApplied(boolean isApplied);

    public abstract boolean isPromoApplied();

    public abstract void setMessageToDisplay(String text);

    public abstract String getMessageToDisplay();

    public abstract boolean isShowPromoBox();

    public abstract String getTitle();

    public abstract String getEndDate();

    public abstract String getEndOn();

    public abstract Double getDiscount();

    public abstract Integer getValid();

    public abstract String getInvalidMessage();

    public abstract Integer getSelected();

    public abstract ArrayList<Integer> getAllowedPaymentGateways();

    /**
     * Alias returning the same list as getAllowedPaymentGateways.
     */
    public ArrayList<Integer> getPaymentGateways() {
        return getAllowedPaymentGateways();
    }

    public abstract ArrayList<Integer> getAllowedVehicles();

    public abstract int getPromoId();

    public abstract Integer getMasterCoupon();

    public abstract Integer getCouponCardType();

    public abstract int getBenefitType();

    public abstract Integer getAutos();

    public abstract Integer getFresh();

    public abstract Integer getMeals();

    public abstract Integer getGrocery();

    public abstract Integer getMenus();

    public abstract Integer getDeliveryCustomer();

    public abstract Integer getPay();

    public abstract String getPromoName();

    public abstract void setScratched(int isScratched);

    public abstract boolean isScratched();

    public abstract double getDropRadius();

    public abstract ArrayList<LatLngCoordinates> getDropLocationCoordinates();

    public abstract int getOperatorId();

    public int getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(int couponValue) {
        this.couponValue = couponValue;
    }

    /**
     * Set through setCouponValue and shown by getDescription.
     */
    private int couponValue;

    /**
     * The operator must match first; then a null or empty vehicle list accepts any vehicle, else
     * the vehicle must be in it. Example: operator 1 with allowed vehicles [1, 3] gives true for
     * vehicle 3, false for vehicle 2, and false for operator 2 whatever the vehicle.
     */
    public boolean isApplicable(int vehicleType, int operatorId) {
        if (operatorId != this.getOperatorId()) {
            return false;
        }
        if (this.getAllowedVehicles() != null && this.getAllowedVehicles().size() > 0) {
            for (int i = 0; i < this.getAllowedVehicles().size(); i++) {
                if (vehicleType == this.getAllowedVehicles().get(i)) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /*
    * used for checking if it provided coupon is same as this coupon
    * */
    public boolean isSameCoupon(PromoCoupon promoCoupon) {

        // Only two CouponInfo or two PromotionInfo objects can match; a null argument or a mixed
        // pair falls through to false.
        try {
            if (((this instanceof CouponInfo && promoCoupon instanceof CouponInfo) ||
                    (this instanceof PromotionInfo && promoCoupon instanceof PromotionInfo))) {

                // Besides promoId, masterCoupon must be non-null and equal, and each business flag
                // (autos, fresh, meals, grocery, menus, delivery customer, pay) must be equal by
                // value; any exception, such as a null flag from a subclass, is printed and yields
                // false.
                if (this.getPromoId() == promoCoupon.getPromoId()
                        && this.getMasterCoupon() != null
                        && this.getMasterCoupon().equals(promoCoupon.getMasterCoupon())
                        && this.getAutos().equals(promoCoupon.getAutos())
                        && this.getFresh().equals(promoCoupon.getFresh())
                        && this.getMeals().equals(promoCoupon.getMeals())
                        && this.getGrocery().equals(promoCoupon.getGrocery())
                        && this.getMenus().equals(promoCoupon.getMenus())
                        && this.getDeliveryCustomer().equals(promoCoupon.getDeliveryCustomer())
                        && this.getPay().equals(promoCoupon.getPay())) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;

    }

    /**
     * Coupons use the can-be-used format with couponValue; promotions prefer their own promoText
     * and fall back to that format. Either adds applicableOn on a new line when non-empty, so
     * couponValue 2 with applicableOn "Autos" gives the formatted line, a newline and "Autos"; any
     * other subclass gets "".
     */
    public String getDescription(Context context) {
        String text = "";
        if (this instanceof CouponInfo) {
            CouponInfo coupon = (CouponInfo) this;
            text = context.getString(R.string.promotions_screen_tv_can_be_used_format, String.valueOf(this.getCouponValue()));
            if (!TextUtils.isEmpty(coupon.getApplicableOn())) {
                text = text + "\n" + coupon.getApplicableOn();
            }
        } else if (this instanceof PromotionInfo) {
            PromotionInfo promotion = (PromotionInfo) this;
            if (!TextUtils.isEmpty(promotion.getPromoText())) {
                text = promotion.getPromoText();
            } else {
                text = context.getString(R.string.promotions_screen_tv_can_be_used_format, String.valueOf(this.getCouponValue()));
            }
            if (!TextUtils.isEmpty(promotion.getApplicableOn())) {
                text = text + "\n" + promotion.getApplicableOn();
            }
        }

        return text;
    }

    /**
     * Abstract so each subclass must define its own equality; PromotionInfo hands it to
     * isSameCoupon.
     */
    @Override
    public abstract boolean equals(Object obj);

    /** The code the user typed, for a coupon entered by code; empty for a listed coupon. */
    @SerializedName("code")
    private String code;

    /** A referral code given as a coupon. */
    @SerializedName("referral_code")
    private String referralCode;

    public String getCode() {
        return code;
    }

    /** True for a coupon the user entered by its code. */
    public boolean isCodeBased() {
        // Blank text counts as absent: "  " gives false, " AB " gives true.
        return code != null && !code.trim().isEmpty();
    }

    public String getReferralCode() {
        return referralCode;
    }

    public boolean isReferralCode() {
        // Same blank test as isCodeBased, applied to referralCode.
        return referralCode != null && !referralCode.trim().isEmpty();
    }
}
