/*
 * Parses a subscription savings reply: a flag, a message, the savings amount and the currency,
 * plus nested blocks for renewal, expiry and upgrades. RenewalData and ExpiredData each pair a
 * Warning with plan choices given as SubscriptionData.Subscription objects. UpgradeDatum groups an
 * upgrade text with its list of plans and appears both at the top level and inside RenewalData.
 * Every field is read-only after parsing and any absent block is null, so callers check each level
 * before reading deeper.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import product.clicklabs.jugnoo.datastructure.SubscriptionData;

public class FetchSubscriptionSavingsResponse {

    @SerializedName("flag")
    @Expose
    private Integer flag;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed integer, null when the reply omits it; the currency is kept as a separate string.
     */
    @SerializedName("savings")
    @Expose
    private Integer savings;
    @SerializedName("renewal_data")
    @Expose
    private RenewalData renewalData;
    @SerializedName("expired_data")
    @Expose
    private ExpiredData expiredData;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Explicitly starts as null, so a missing key leaves nothing to iterate, unlike an empty list.
     */
    @SerializedName("upgrade_data")
    @Expose
    private List<UpgradeDatum> upgradeData = null;

    public String getCurrency() {
        return currency;
    }

    public ExpiredData getExpiredData() {
        return expiredData;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public RenewalData getRenewalData() {
        return renewalData;
    }

    public Integer getSavings() {
        return savings;
    }

    public List<UpgradeDatum> getUpgradeData() {
        return upgradeData;
    }

    public class RenewalData {

        @SerializedName("warning")
        @Expose
        private Warning warning;
        @SerializedName("renew_plan")
        @Expose
        private SubscriptionData.Subscription renewPlan;
        @SerializedName("upgrade_plan")
        @Expose
        private List<UpgradeDatum> upgradePlan;


        public SubscriptionData.Subscription getRenewPlan() {
            return renewPlan;
        }

        public List<UpgradeDatum> getUpgradePlan() {
            return upgradePlan;
        }

        public Warning getWarning() {
            return warning;
        }
    }

    /**
     * Shared by RenewalData and ExpiredData to carry a single text string.
     */
    public class Warning {

        @SerializedName("text")
        @Expose
        private String text;

        public String getText() {
            return text;
        }
    }

    public class UpgradeDatum {

        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("upgrading_text")
        @Expose
        private String upgradingText;
        @SerializedName("upgrade_array")
        @Expose
        private List<SubscriptionData.Subscription> upgradeArray;

        public List<SubscriptionData.Subscription> getUpgradeArray() {
            return upgradeArray;
        }

        public String getUpgradingText() {
            return upgradingText;
        }
    }


    /**
     * Groups the last subscription with a list of subscriptions and a warning.
     */
    public class ExpiredData {

        @SerializedName("warning")
        @Expose
        private Warning warning;

        @SerializedName("last_subscription")
        @Expose
        private LastSubscription lastSubscription;

        @SerializedName("subscriptions")
        @Expose
        private List<SubscriptionData.Subscription> subscriptions;

        public LastSubscription getLastSubscription() {
            return lastSubscription;
        }

        public List<SubscriptionData.Subscription> getSubscriptions() {
            return subscriptions;
        }

        public Warning getWarning() {
            return warning;
        }
    }


    public class LastSubscription {

        @SerializedName("user_sub_id")
        @Expose
        private Integer userSubId;
        /**
         * The JSON key "id" is stored as planId, separate from userSubId.
         */
        @SerializedName("id")
        @Expose
        private Integer planId;
        @SerializedName("valid_till")
        @Expose
        private String validTill;
        @SerializedName("valid_from")
        @Expose
        private String validFrom;
        @SerializedName("amount")
        @Expose
        private Integer amount;
        @SerializedName("renewal_limit")
        @Expose
        private Integer renewalLimit;
        @SerializedName("plan_duration")
        @Expose
        private Integer planDuration;
        @SerializedName("plan_string")
        @Expose
        private String planString;

        /**
         * Only planString has a getter; the dates, amount, renewal limit and duration are parsed
         * but not exposed.
         */
        public String getPlanString() {
            return planString;
        }
    }

}
