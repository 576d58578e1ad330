/*
 * Gson model of subscription data: screen texts, the user's current subscriptions, the plans on
 * offer and their benefits, with each list item in its own inner class. Several getters replace
 * null with 0 or empty text; some store that default back into the field, and others only return
 * it. The three lists stay null when the JSON omits them. The inner classes are non-static, so
 * each instance is tied to an outer SubscriptionData. Subscription also holds a purchase type that
 * only its setter assigns here.
 */
package product.clicklabs.jugnoo.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionData {

    @Expose
    @SerializedName("subscription_title")
    private String subscriptionTitle;

    @Expose
    @SerializedName("subscribed_user")
    private Integer subscribedUser;

    @Expose
    @SerializedName("subscription_screen_title")
    private String subscriptionScreenTitle;

    @Expose
    @SerializedName("subscription_screen_subtitle")
    private String subscriptionScreenSubtitle;

    /**
     * Stays null when the key is absent, so callers of the list getters must check for null.
     */
    @Expose
    @SerializedName("user_subscriptions")
    private List<UserSubscription> userSubscriptions = null;

    @Expose
    @SerializedName("subscriptions")
    private List<Subscription> subscriptions = null;

    @Expose
    @SerializedName("subscription_benefits")
    private List<SubscriptionBenefits> subscriptionBenefits = null;


    @Expose
    @SerializedName("sub_text_menus")
    private String subTextMenus;

    @Expose
    @SerializedName("sub_text_autos")
    private String subTextAutos;

    @Expose
    @SerializedName("sub_text_grocery")
    private String subTextGrocery;

    @Expose
    @SerializedName("sub_text_meals")
    private String subTextMeals;

    @Expose
    @SerializedName("sub_text_fresh")
    private String subTextFresh;

    @Expose
    @SerializedName("sub_plan_amount")
    private String subPlanAmount;

    @Expose
    @SerializedName("sub_plan_description")
    private String subPlanDescription;

    /** The membership's price line and its description on the star screen. */
    public String getSubPlanAmount() {
        return subPlanAmount;
    }

    /**
     * Returned raw, so it is null when the key is absent, unlike the screen title getters.
     */
    public String getSubPlanDescription() {
        return subPlanDescription;
    }

    @Expose
    @SerializedName("subscription_title_new")
    private String subscriptionTitleNew;


    public Integer getSubscribedUser() {
        // Writes the 0 default back, so the field itself holds 0 after the first call.
        subscribedUser = subscribedUser == null ? 0 : subscribedUser;
        return subscribedUser;
    }

    public String getSubscriptionTitleNew() {
        // Same write-back pattern, with empty text.
        subscriptionTitleNew = subscriptionTitleNew == null ? "" : subscriptionTitleNew;
        return subscriptionTitleNew;
    }

    public List<SubscriptionBenefits> getSubscriptionBenefits() {
        return subscriptionBenefits;
    }

    public String getSubscriptionScreenSubtitle() {
        // Returns empty text for null without changing the field.
        return subscriptionScreenSubtitle != null ? subscriptionScreenSubtitle : "";
    }

    public String getSubscriptionScreenTitle() {
        return subscriptionScreenTitle != null ? subscriptionScreenTitle : "";
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }

    public List<UserSubscription> getUserSubscriptions() {
        return userSubscriptions;
    }

    public void setSubscriptionTitleNew(String subscriptionTitleNew) {
        this.subscriptionTitleNew = subscriptionTitleNew;
    }

    public void setUserSubscriptions(List<UserSubscription> userSubscriptions) {
        // Assigns the passed list in place of the current one.
        this.userSubscriptions = userSubscriptions;
    }

    /**
     * One plan on offer; several getters return the same field under a second name.
     */
    public class Subscription {

        @Expose
        @SerializedName("id")
        private Integer subscriptionId;

        @Expose
        @SerializedName("sub_id")
        private Integer subId;

        /**
         * Amounts are Integers; the matching text fields are separate strings, read as sent.
         */
        @Expose
        @SerializedName("amount")
        private Integer amount;

        @Expose
        @SerializedName("initial_amount")
        private Integer initialAmount;

        @Expose
        @SerializedName("is_default")
        private Integer isDefault;

        @Expose
        @SerializedName("plan_string")
        private String planString;

        @Expose
        @SerializedName("plan_duration")
        private Integer planDuration;

        @Expose
        @SerializedName("cross_text")
        private String crossText;

        @Expose
        @SerializedName("amount_text")
        private String amountText;

        @Expose
        @SerializedName("duration_text")
        private String durationText;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("final_amount_text")
        private String finalAmountText;

        @Expose
        @SerializedName("initial_amount_text")
        private String initialAmountText;


        private StarPurchaseType purchaseType;
        @Expose
        @SerializedName("plan_string_new")
        private String planStringNew;



        public String getFinalAmountText() {
            // Null is stored back as empty text, here and in the next two getters.
            finalAmountText = finalAmountText == null ? "" : finalAmountText;
            return finalAmountText;
        }

        public String getInitialAmountText() {
            initialAmountText = initialAmountText == null ? "" : initialAmountText;
            return initialAmountText;
        }

        public String getPlanStringNew() {
            planStringNew = planStringNew == null ? "" : planStringNew;
            return planStringNew;
        }


        /**
         * The plain getters from here on return raw values, so each is null when its key was
         * absent.
         */
        public Integer getAmount() {
            return amount;
        }

        public String getAmountText() {
            return amountText;
        }

        public String getCrossText() {
            return crossText;
        }

        public String getDescription() {
            return description;
        }

        public String getDurationText() {
            return durationText;
        }

        // ---- the names the star screens read ----
        /** The plan's undiscounted price, shown struck through. */
        public String getActualAmount() {
            return crossText;
        }

        /**
         * Same value as getDurationText.
         */
        public String getPeriod() {
            return durationText;
        }

        /**
         * Same value as getPlanString.
         */
        public String getTitle() {
            return planString;
        }

        /**
         * Same value as getSubscriptionId.
         */
        public Integer getId() {
            return subscriptionId;
        }

        /** The plan picked when the screen opens. */
        public Integer getIsSelected() {
            return isDefault;
        }

        public Integer getSubscriptionId() {
            return subscriptionId;
        }

        /**
         * Same field as getIsSelected.
         */
        public Integer getIsDefault() {
            return isDefault;
        }

        public String getPlanString() {
            return planString;
        }

        public StarPurchaseType getPurchaseType() {
            return purchaseType;
        }

        public Integer getSubId() {
            return subId;
        }

        public void setPurchaseType(StarPurchaseType purchaseType) {
            this.purchaseType = purchaseType;
        }

    }


    /**
     * One benefit row; productType is an integer code passed through unchanged.
     */
    public class SubscriptionBenefits {

        @Expose
        @SerializedName("title")
        private String title;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("product_type")
        private Integer productType;

        public String getDescription() {
            return description;
        }

        public Integer getProductType() {
            return productType;
        }

        public String getTitle() {
            return title;
        }
    }


    /**
     * A subscription the user holds; validTill keeps the server's text as is.
     */
    public class UserSubscription {

        @Expose
        @SerializedName("id")
        private Integer userSubscriptionId;

        @Expose
        @SerializedName("amount")
        private Integer amount;

        @Expose
        @SerializedName("valid_till")
        private String validTill;

        @Expose
        @SerializedName("plan_string")
        private String planString;

        @Expose
        @SerializedName("benefit_id_autos")
        private Integer benefitIdAutos;

        @Expose
        @SerializedName("benefit_id_meals")
        private Integer benefitIdMeals;

        @Expose
        @SerializedName("benefit_id_fresh")
        private Integer benefitIdFresh;

        @Expose
        @SerializedName("benefit_id_grocery")
        private Integer benefitIdGrocery;

        @Expose
        @SerializedName("benefit_id_delivery")
        private Integer benefitIdDelivery;

        public Integer getBenefitIdAutos() {
            // Null becomes 0 and is written back; this is the only benefit id with a getter.
            benefitIdAutos = benefitIdAutos == null ? 0 : benefitIdAutos;
            return benefitIdAutos;
        }

        public String getPlanString() {
            return planString;
        }

        /**
         * Raw value, null when the key was absent.
         */
        public Integer getAmount() {
            return amount;
        }

        public String getValidTill() {
            return validTill;
        }
    }

}
