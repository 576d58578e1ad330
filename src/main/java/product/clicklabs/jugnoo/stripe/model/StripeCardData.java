/*
 * Gson model of one saved Stripe card as the server sends it, plus a local selection flag that a
 * card list can toggle. Only the id, last four digits and brand have getters; the expiry and cvv
 * are stored but not read here.
 */
package product.clicklabs.jugnoo.stripe.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StripeCardData {
    @SerializedName("last_4")
    @Expose
    private String last4;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("exp_month")
    @Expose
    private String expMonth;

    @SerializedName("exp_year")
    @Expose
    private String expYear;

    /**
     * Filled by Gson under the "_cvv" key; no constructor or method in this class sets or reads
     * it.
     */
    @SerializedName("_cvv")
    @Expose
    private String cvv;

    @SerializedName("brand")
    @Expose
    private String brand;

    /**
     * Boxed, so null marks a card that setSelected has never touched.
     */
    public Boolean isSelected;

    /** A card just added on this device, as the server will list it. */
    public StripeCardData(String id, String last4, String brand, String expMonth, String expYear) {
        this.id = id;
        this.last4 = last4;
        this.brand = brand;
        this.expMonth = expMonth;
        this.expYear = expYear;
    }


    public String getBrand() {
        return brand;
    }

    public String getId() {
        return id;
    }

    public String getLast4() {
        return last4;
    }

    /** The list's selection mark; not set yet reads as not selected. */
    public boolean getSelected() {
        return isSelected != null && isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
