/*
 * Gson maps the answer onto this object and its CreditTransaction items; nothing here computes or
 * checks values, so totals and list are exactly what the server sent. Primitive fields read 0 when
 * their key is absent, while the boxed bankDocumentStatus and amount, every String and the list
 * read null.
 */
package product.clicklabs.jugnoo.home.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.List;

/**
 * Answer of customer_credit_details: the referral and ride earnings of the user, the money moved
 * to the bank account, the wallet balance, and one page of credit transactions.
 */
public class CustomerCreditDetailsResponse extends FeedCommonResponse {

    @SerializedName("credit_transactions")
    @Expose
    private List<CreditTransaction> creditTransactions;

    @SerializedName("total_earnings")
    @Expose
    private double totalEarnings;

    @SerializedName("referral_earnings")
    @Expose
    private double referralEarnings;

    @SerializedName("ride_earnings")
    @Expose
    private double rideEarnings;

    @SerializedName("transferred_amount")
    @Expose
    private double transferredAmount;

    @SerializedName("wallet_balance")
    @Expose
    private double walletBalance;

    @SerializedName("bank_document_status")
    @Expose
    private Integer bankDocumentStatus;

    @SerializedName("transaction_count")
    @Expose
    private int transactionCount;

    public List<CreditTransaction> getCreditTransactions() {
        return creditTransactions;
    }

    public double getTotalEarnings() {
        return totalEarnings;
    }

    public double getReferralEarnings() {
        return referralEarnings;
    }

    public double getRideEarnings() {
        return rideEarnings;
    }

    public double getTransferredAmount() {
        return transferredAmount;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public Integer getBankDocumentStatus() {
        return bankDocumentStatus;
    }

    public int getTransactionCount() {
        return transactionCount;
    }

    /**
     * One credit: a referral reward (with the referred user's details) or a ride earning.
     */
    public static class CreditTransaction {

        @SerializedName("transaction_id")
        @Expose
        private int transactionId;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("credit_type")
        @Expose
        private int creditType;

        /**
         * Date, time and created_at are three separate strings, none parsed here.
         */
        @SerializedName("date")
        @Expose
        private String date;

        @SerializedName("time")
        @Expose
        private String time;

        @SerializedName("created_at")
        @Expose
        private String createdAt;

        /**
         * Driver fields and user fields (name, phone, rides count, image) share one item; any that
         * an item does not carry stay null, or 0 for ridesCount.
         */
        @SerializedName("driver_phone")
        @Expose
        private String driverPhone;

        @SerializedName("driver_name")
        @Expose
        private String driverName;

        /**
         * Each item carries its own currency string rather than using one for the whole response.
         */
        @SerializedName("currency")
        @Expose
        private String currency;

        /**
         * Boxed, so a missing amount is null and unboxing it into a double would throw.
         */
        @SerializedName("amount")
        @Expose
        private Double amount;

        @SerializedName("user_name")
        @Expose
        private String userName;

        @SerializedName("phone_no")
        @Expose
        private String phoneNo;

        @SerializedName("rides_count")
        @Expose
        private int ridesCount;

        @SerializedName("user_image")
        @Expose
        private String userImage;

        public int getTransactionId() {
            return transactionId;
        }

        public String getDescription() {
            return description;
        }

        public int getCreditType() {
            return creditType;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getCurrency() {
            return currency;
        }

        public Double getAmount() {
            return amount;
        }

        public String getUserName() {
            return userName;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public int getRidesCount() {
            return ridesCount;
        }

        public String getUserImage() {
            return userImage;
        }
    }
}
