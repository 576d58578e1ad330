/*
 * Holds one transaction-history row as Gson fills it from the server's JSON. Each field takes the
 * value of the key in its SerializedName, and a key the answer lacks leaves the field at 0 or
 * null. Public fields are read directly, private ones only through their getters, so nothing but
 * deserialization sets them.
 */
package product.clicklabs.jugnoo.wallet.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the wallet transaction history. Category 0 is a wallet entry (credit or debit, with the wallet it
 * went through), category 1 a pay (UPI) entry with a status.
 */
public class TransactionInfo {

    @Expose
    @SerializedName("txn_id")
    public int transactionId;

    /**
     * Read against TransactionType's numbers: 1 for credit, 2 for debit.
     */
    @Expose
    @SerializedName("txn_type")
    public int txnType;

    @Expose
    @SerializedName("txn_text")
    public String typeText;

    @Expose
    @SerializedName("txn_date")
    public String date;

    @Expose
    @SerializedName("txn_time")
    public String time;

    /**
     * Kept as the server sends it, unrounded; currency names its unit.
     */
    @Expose
    @SerializedName("amount")
    private double amount;

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("paytm")
    public int paytm;

    @Expose
    @SerializedName("mobikwik")
    private int mobikwik;

    @Expose
    @SerializedName("freecharge")
    private int freecharge;

    @Expose
    @SerializedName("mpesa")
    private int mpesa;

    /**
     * Decides which other fields apply: the per-wallet flags for 0, payDate and status for 1.
     */
    @Expose
    @SerializedName("category")
    private int category;

    @Expose
    @SerializedName("order_id")
    public long orderId;

    @Expose
    @SerializedName("pay_date")
    private String payDate;

    @Expose
    @SerializedName("status")
    private int status;

    public double getAmount() {
        return amount;
    }

    public int getMobikwik() {
        return mobikwik;
    }

    public int getFreecharge() {
        return freecharge;
    }

    public int getMpesa() {
        return mpesa;
    }

    public int getCategory() {
        return category;
    }

    public String getPayDate() {
        return payDate;
    }

    public int getStatus() {
        return status;
    }
}
