/*
 * A read-only Gson model: each field is filled from JSON by its serialized name and exposed
 * through a getter, with no setters. All numbers are boxed, so any field the server leaves out
 * reads as null, and callers must check for null before unboxing.
 */
package product.clicklabs.jugnoo.subscriptions.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shuttle pass, as listed by fetch_subscriptions (passes on sale) and get_active_subscriptions
 * (passes bought): its name and price, what it covers (days, rides, routes, terms), how it expires
 * and, for a bought pass, how many rides are used and whether it is active (status 1).
 */
public class ShuttleSubscriptionsModel implements Serializable {

    /**
     * Sent as subscription_id when SubscriptionDetailViewModel buys the pass.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Kept as text exactly as the server sends it, alongside the numeric amount.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("amount")
    private Double amount;
    /**
     * The rides used on a bought pass, held as text rather than as a number.
     */
    @Expose
    @SerializedName("used_count")
    private String usedCount;
    /** See SubscriptionType. */
    @Expose
    @SerializedName("type")
    private Integer type;
    /** 1: the pass ends when its rides are used up. */
    @Expose
    @SerializedName("expiry_type")
    private Integer expiryType;
    /**
     * Held as text as sent; this class does no date parsing.
     */
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    /**
     * A day count, read alongside rides; type (SubscriptionType) tells which kind of pass this is.
     */
    @Expose
    @SerializedName("days")
    private Integer days;
    @Expose
    @SerializedName("rides")
    private Integer rides;
    @Expose
    @SerializedName("routes")
    private String routes;
    @Expose
    @SerializedName("terms")
    private String terms;
    @Expose
    @SerializedName("status")
    private Integer status;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public Double getAmount() {
        return amount;
    }

    public String getUsedCount() {
        return usedCount;
    }

    public Integer getType() {
        return type;
    }

    public Integer getExpiryType() {
        return expiryType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Integer getDays() {
        return days;
    }

    public Integer getRides() {
        return rides;
    }

    public String getRoutes() {
        return routes;
    }

    public String getTerms() {
        return terms;
    }

    public Integer getStatus() {
        return status;
    }
}
