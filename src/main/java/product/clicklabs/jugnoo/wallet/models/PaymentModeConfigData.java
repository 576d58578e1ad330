/*
 * Holds one payment mode's settings as built from server values. The constructor converts the
 * saved-card JSON array into StripeCardData objects with Gson and resolves the mode name to a
 * PaymentOption ordinal once. Equality and hashing use only that ordinal, so a list or set treats
 * two entries for the same option as one, whatever their other fields. Several getters are second
 * names for the same field.
 */
package product.clicklabs.jugnoo.wallet.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;

/**
 * One entry of the server's "payment_mode_config_data": a way to pay, whether it is enabled, its texts and, for
 * card modes, the saved cards. Two entries are equal when they are the same payment option.
 */
public class PaymentModeConfigData {

    private String name;
    private int enabled;
    private String offerText;
    private String displayName;
    private String upiHandle;
    private String mivevexVpaHandle;
    private String upiCashbackValue;
    private ArrayList<StripeCardData> cardsData;
    private JSONArray corporates;
    private int stripe3dEnabled;
    /**
     * Derived once from name in the constructor; name has no setter, so the two cannot drift
     * apart.
     */
    private int paymentOption;

    public PaymentModeConfigData(String name, int enabled, String offerText, String displayName, String upiHandle,
                                 String mivevexVpaHandle, String upiCashbackValue, JSONArray cardsData,
                                 JSONArray corporates, int stripe3dEnabled) {
        this.name = name;
        this.enabled = enabled;
        this.offerText = offerText;
        this.displayName = displayName;
        this.upiHandle = upiHandle;
        this.mivevexVpaHandle = mivevexVpaHandle;
        this.upiCashbackValue = upiCashbackValue;
        // A null array leaves cardsData null, so callers of getCardsData and getCards must handle
        // null; an empty array gives an empty list.
        if (cardsData != null) {
            this.cardsData = new Gson().fromJson(cardsData.toString(), new TypeToken<ArrayList<StripeCardData>>() {}.getType());
        }
        this.corporates = corporates;
        this.stripe3dEnabled = stripe3dEnabled;
        this.paymentOption = paymentOptionOfName(name);
    }

    /** The payment option a config name stands for; the name is the option's constant name in any case. */
    private static int paymentOptionOfName(String name) {
        if (name != null) {
            // Normalises case, outer spaces and inner spaces, e.g. " my mode " becomes MY_MODE.
            String key = name.trim().toUpperCase().replace(' ', '_');
            for (PaymentOption option : PaymentOption.values()) {
                // Matches a constant exactly or with underscores ignored on both sides, so a
                // constant ABC_DEF matches the key ABCDEF and the reverse; the first match in
                // declaration order wins.
                if (option.name().equals(key) || option.name().replace("_", "").equals(key.replace("_", ""))) {
                    return option.getOrdinal();
                }
            }
        }
        // Null and unmatched names fall back to NONE, so two different unknown modes compare equal
        // to each other.
        return PaymentOption.NONE.getOrdinal();
    }

    public String getName() {
        return name;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getPaymentOption() {
        return paymentOption;
    }

    public String getOffer() {
        return offerText;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUpiId() {
        return upiHandle;
    }

    public String getVpa() {
        return upiHandle;
    }

    public String getVpaHandle() {
        return mivevexVpaHandle;
    }

    public String getMivevexVpa() {
        return mivevexVpaHandle;
    }

    public String getCashbackText() {
        return upiCashbackValue;
    }

    public ArrayList<StripeCardData> getCardsData() {
        return cardsData;
    }

    public ArrayList<StripeCardData> getCards() {
        return cardsData;
    }

    public void setCardsData(ArrayList<StripeCardData> cardsData) {
        this.cardsData = cardsData;
    }

    public JSONArray getCorporates() {
        return corporates;
    }

    public int getStripe3dEnabled() {
        return stripe3dEnabled;
    }

    @Override
    public boolean equals(Object o) {
        // Null and objects of other types are never equal, because instanceof is false for them.
        return o instanceof PaymentModeConfigData && ((PaymentModeConfigData) o).paymentOption == paymentOption;
    }

    @Override
    public int hashCode() {
        return paymentOption;
    }
}
