/*
 * Describes the JSON reply that Gson maps onto this class, adding a nested data object to the
 * common response fields. Every field is nullable, so a missing key leaves null instead of failing
 * the parse. The two lists carry the row types the referral transactions adapter binds.
 */
package product.clicklabs.jugnoo.promotion.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mimevo.feed.models.FeedCommonResponse

/**
 * Answer of referral_info: the user's referral figures, the people the user referred and the
 * referral credits (each marked when it is today's).
 */
class ReferralTxnResponse : FeedCommonResponse() {

    @SerializedName("data")
    @Expose
    var data: Data? = null

    class Data {
        /**
         * A Double though it counts people, so printing it directly shows 3 as 3.0.
         */
        @SerializedName("referral_count")
        @Expose
        var referralCount: Double? = null

        @SerializedName("referral_earned_total")
        @Expose
        var referralEarnedTotal: Double? = null

        @SerializedName("referral_earned_today")
        @Expose
        var referralEarnedToday: Double? = null

        @SerializedName("referral_users")
        @Expose
        var referralUsers: List<ReferralUser>? = null

        @SerializedName("referral_txns")
        @Expose
        var referralTxns: List<ReferralTxn>? = null
    }

    /** One referred person. */
    class ReferralUser {
        @SerializedName("user_name")
        @Expose
        var userName: String? = null

        @SerializedName("phone_no")
        @Expose
        var phoneNo: String? = null

        @SerializedName("date")
        @Expose
        var date: String? = null
    }

    /** One referral credit. */
    class ReferralTxn {
        @SerializedName("description")
        @Expose
        var description: String? = null

        /**
         * Null when absent; the transactions adapter shows a null amount as zero.
         */
        @SerializedName("amount")
        @Expose
        var amount: Double? = null

        @SerializedName("date")
        @Expose
        var date: String? = null

        @SerializedName("today_flag")
        @Expose
        var todayFlag: Int? = null
    }
}
