/*
 * Holds the payment modes the server enables and turns a payment option's integer ordinal into the
 * labels, icons, checks and screens the booking flow shows for it. parsePaymentModeConfigs builds
 * the ordered list of PaymentModeConfigData that most other methods scan, so it has to run before
 * them; updatePaymentModeConfigs and the two card setters then change entries of that list in
 * place. Wallet checks read linked flags and balances from the static Data.userData, and the
 * chosen saved card is shared through the "selected_stripe_card" preference, which
 * getDefaultPaymentOption may overwrite. Methods needing a user decision show a
 * WalletSelectionErrorDialog or start PaymentActivity with a path and wallet type, and report back
 * through a callback or a boolean.
 */
package product.clicklabs.jugnoo.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivevex.pay.activities.MainActivity;
import com.mimevo.home.CallbackPaymentOptionSelector;
import com.mimevo.retrofit.model.PaymentGatewayModeConfig;
import com.stripe.android.model.CardBrand;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.datastructure.PromoCoupon;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.RequestModel;
import product.clicklabs.jugnoo.home.dialogs.WalletSelectionErrorDialog;
import product.clicklabs.jugnoo.home.models.RideTypeValue;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.UtilsKt;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.white.R;

public class WalletCore {

    /**
     * Used for resource lookups and preferences by methods that take no Context of their own;
     * methods with a Context parameter use that one, except the error fallback of
     * getPaymentOptionName.
     */
    private Context context;

    public WalletCore(Context context){
        this.context = context;
    }

    /**
     * Null until parsePaymentModeConfigs runs on a response containing "payment_mode_config_data".
     * Entry order matters, because getDefaultPaymentOption and resolveIciciUpiOption both take the
     * first qualifying entry.
     */
    private ArrayList<PaymentModeConfigData> paymentModeConfigs;
    /**
     * Holds a copy of the configs last passed to setGatewayConfigs, replaced by a new list on
     * every call.
     */
    private ArrayList<PaymentGatewayModeConfig> gatewayModeConfigs;

    /**
     * Merges a partial server update into the parsed list: each incoming entry replaces the
     * existing entry equal to it, found with ArrayList.indexOf and therefore
     * PaymentModeConfigData.equals. Incoming entries with no equal are dropped, not appended, so
     * the length and order fixed by parsePaymentModeConfigs stay as they were. A missing key or an
     * empty array leaves the list untouched; a parse error stops the loop but keeps replacements
     * already made.
     */
    public void updatePaymentModeConfigs(JSONObject jObj) {
        try {
            if(!jObj.has("payment_mode_config_data")){
                return;
            }
            JSONArray array = jObj.getJSONArray("payment_mode_config_data");
            if (array.length() == 0) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObjData = array.getJSONObject(i);
                // Uses the same field mapping as parsePaymentModeConfigs, so a replaced entry
                // looks exactly like a freshly parsed one. "name" and "enabled" are read with
                // throwing getters, so an entry lacking either ends the merge in the catch; every
                // other field has a fallback.
                PaymentModeConfigData paymentModeConfigData = new PaymentModeConfigData(jObjData.getString("name"), jObjData.getInt("enabled"),
                        jObjData.optString("offer_text", null), jObjData.optString("display_name", null),
                        jObjData.optString("upi_handle", null), jObjData.optString("mivevex_vpa_handle", null),
                        jObjData.optString("upi_cashback_value", ""), jObjData.optJSONArray("cards_data"),
                        jObjData.optJSONArray("corporates"),jObjData.optInt("stripe_3d_enabled", 0));
                // indexOf gives -1 when nothing equals the new entry, which the check below turns
                // into a skip.
                int indexOfPaymentModeConfig = paymentModeConfigs.indexOf(paymentModeConfigData);
                if(indexOfPaymentModeConfig > -1){
                    paymentModeConfigs.set(indexOfPaymentModeConfig, paymentModeConfigData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list from scratch in server order, then applies two optional moves driven by
     * preferences. Example with entries [A, STRIPE_CARDS, CASH] and both "cash_above_all_wallets"
     * and "stripe_above_all_payment_options" set to 1: cash moves first giving [CASH, A,
     * STRIPE_CARDS], the stripe index shifts from 1 to 2, then stripe moves first giving
     * [STRIPE_CARDS, CASH, A]. With only the cash flag set the result is [CASH, A, STRIPE_CARDS].
     */
    public void parsePaymentModeConfigs(JSONObject jObj){
        try {
            if(!jObj.has("payment_mode_config_data")){
                return;
            }
            JSONArray array = jObj.getJSONArray("payment_mode_config_data");
            // The old list is replaced before any entry is read, so a parse failure part way
            // leaves only the entries read so far; a response without the key returns earlier and
            // keeps the old list.
            paymentModeConfigs = new ArrayList<>();

            // Each index stays -1 when no such entry exists. With several CASH or STRIPE_CARDS
            // entries the later index is kept, since each match overwrites it.
            int cashIndx = -1;
            int stripeIndx = -1;

            for(int i=0; i< array.length(); i++){
                JSONObject jObjData = array.getJSONObject(i);
                PaymentModeConfigData paymentModeConfigData = new PaymentModeConfigData(jObjData.getString("name"), jObjData.getInt("enabled"),
                        jObjData.optString("offer_text", null), jObjData.optString("display_name", null),
                        jObjData.optString("upi_handle", null), jObjData.optString("mivevex_vpa_handle", null),
                        jObjData.optString("upi_cashback_value", ""), jObjData.optJSONArray("cards_data"),
                        jObjData.optJSONArray("corporates"),jObjData.optInt("stripe_3d_enabled", 0));
                // getPaymentOption holds the option ordinal decoded from the entry, and the
                // comparisons with PaymentOption ordinals below rely on it.
                if(paymentModeConfigData.getPaymentOption()== PaymentOption.CASH.getOrdinal()){
                    cashIndx = i;
                }
                if (paymentModeConfigData.getPaymentOption() == PaymentOption.STRIPE_CARDS.getOrdinal()) {
                    stripeIndx = i;
                }
                paymentModeConfigs.add(paymentModeConfigData);
            }
            // The cash move runs first, so that when both flags are set the later stripe move puts
            // stripe ahead of cash.
            if(cashIndx > -1){
                if(Prefs.with(context).getInt("cash_above_all_wallets", 0)==1){
                    // remove returns the entry, which add(0, ...) reinserts at the head; every
                    // entry that stood before the cash entry moves one place down.
                    paymentModeConfigs.add(0, paymentModeConfigs.remove(cashIndx));
                    // Moving cash from behind stripe to the front moves stripe one place down the list.
                    if (stripeIndx > -1 && stripeIndx < cashIndx) {
                        stripeIndx++;
                    }
                }
            }

            // A stripe entry found before cash has already been shifted above, so this index
            // points at the stripe entry's current position.
            if (stripeIndx > -1) {
                if (Prefs.with(context).getInt("stripe_above_all_payment_options", 0)==1) {
                    // Same head move as for cash; after it, cash (if moved) sits second.
                    paymentModeConfigs.add(0, paymentModeConfigs.remove(stripeIndx));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the field itself, not a copy, so callers changing it change what every method here
     * reads; it is null before the first parse.
     */
    public ArrayList<PaymentModeConfigData> getPaymentModeConfigs(){
        return paymentModeConfigs;
    }

    /**
     * Stores a copy of the given configs and writes one gateway name into the static user data. A
     * null argument leaves an empty list and the user data unchanged; null entries are skipped,
     * and nothing is written while Data.userData is null.
     */
    public void setGatewayConfigs(List<PaymentGatewayModeConfig> paymentGatewayModeConfigs) {
        gatewayModeConfigs = new ArrayList<>();
        if (paymentGatewayModeConfigs != null) {
            gatewayModeConfigs.addAll(paymentGatewayModeConfigs);

            // only the first config with a non-empty name is applied
            for (PaymentGatewayModeConfig paymentGatewayModeConfig : paymentGatewayModeConfigs) {
                if (paymentGatewayModeConfig != null) {
                    if (Data.userData != null) {
                        if(!TextUtils.isEmpty(paymentGatewayModeConfig.getName())) {
                            Data.userData.setPaymentGatewayName(paymentGatewayModeConfig.getName());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates with selectedCardId 0, which for card options means the card comes from the
     * "selected_stripe_card" preference rather than from the caller.
     */
    public String getPaymentOptionLabel(int optionId, Context context){
        return getPaymentOptionDisplayName(optionId, context, 0);
    }

    /**
     * Maps an option ordinal to the name shown in the picker. Wallets give fixed names, RAZOR_PAY
     * defers to getPaymentOptionName, and the three card options give the chosen card's last four
     * digits or a configured name through getCardDisplayName. Any ordinal not listed here, and any
     * exception, gives the cash label.
     */
    public String getPaymentOptionDisplayName(int optionId, Context context, int selectedCardId){
        try {
            if(optionId == PaymentOption.PAYTM.getOrdinal()){
                return context.getResources().getString(R.string.wallet_pg_name_paytm);
            } else if(optionId == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()){
                return context.getString(R.string.refer_earn_screen_tv_paytm_upi_card_net_banking);
            } else if(optionId == PaymentOption.MOBIKWIK.getOrdinal()){
                return context.getResources().getString(R.string.wallet_pg_name_mobikwik);
            } else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
                return context.getResources().getString(R.string.wallet_pg_name_freecharge);
            } else if(optionId == PaymentOption.RAZOR_PAY.getOrdinal()){
                // Ends in getRazorPayName, whose label depends only on whether a RAZOR_PAY entry
                // exists in the parsed list.
                return getPaymentOptionName(optionId,context);
            } else if (optionId == PaymentOption.STRIPE_CARDS.getOrdinal() || optionId == PaymentOption.ACCEPT_CARD.getOrdinal() ||
                    optionId == PaymentOption.PAY_STACK_CARD.getOrdinal()) {
                // Passing selectedCardId through lets a caller name a specific card; 0 keeps the
                // saved preference.
                return getCardDisplayName(context, optionId, selectedCardId);
            } else if (optionId == PaymentOption.MPESA.getOrdinal()) {
                return context.getString(R.string.wallet_pg_name_mpesa);
            } else if (optionId == PaymentOption.POS.getOrdinal()) {
                return context.getString(R.string.payment_options_screen_tv_pos);
            } else if (optionId == PaymentOption.TELR.getOrdinal()) {
                return context.getString(R.string.telr);
            } else{
                // CORPORATE and every other ordinal not matched above land here with the cash
                // label.
                return context.getResources().getString(R.string.payment_options_screen_tv_cash);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return context.getResources().getString(R.string.payment_options_screen_tv_cash);
        }
    }

    /**
     * Unlike getPaymentOptionDisplayName, the three wallets give their formatted balance text
     * instead of a name, and an unlisted ordinal gives the "none" label instead of cash.
     * PAYTM_ALL_IN_ONE and MPESA take their names from the parsed config list when a matching
     * entry exists.
     */
    public String getPaymentOptionName(int optionId, Context context){
        try {
            if(optionId == PaymentOption.PAYTM.getOrdinal()){
                // Reads the static user data, so a null Data.userData throws and lands in the
                // catch, which returns the cash label.
                return UtilsKt.formatCurrency(Data.userData.getPaytmBalanceText(),context);
            }
            else if(optionId == PaymentOption.MOBIKWIK.getOrdinal()){
                return UtilsKt.formatCurrency(Data.userData.getMobikwikBalanceText(),context);
            }
            else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
                return UtilsKt.formatCurrency(Data.userData.getFreechargeBalanceText(),context);
            } else if (optionId == PaymentOption.RAZOR_PAY.getOrdinal()) {
                return getRazorPayName(context);
            } else if (optionId == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()) {
                return getPaytmAllInOneName(context);
            } else if (optionId == PaymentOption.STRIPE_CARDS.getOrdinal() || optionId == PaymentOption.ACCEPT_CARD.getOrdinal() ||
                    optionId == PaymentOption.PAY_STACK_CARD.getOrdinal()) {
                return getDefaultCardName(context,optionId);
            } else if (optionId == PaymentOption.MPESA.getOrdinal()) {
                return getMpesaName(context);
            } else if (optionId == PaymentOption.CORPORATE.getOrdinal()) {
                return context.getString(R.string.payment_options_screen_tv_corporate);
            } else if (optionId == PaymentOption.POS.getOrdinal()) {
                return context.getString(R.string.payment_options_screen_tv_pos);
            } else if (optionId == PaymentOption.TELR.getOrdinal()) {
                return context.getString(R.string.telr);
            } else if (optionId == PaymentOption.CASH.getOrdinal()) {
                return context.getResources().getString(R.string.payment_options_screen_tv_cash);
            } else {
                return context.getResources().getString(R.string.payment_options_screen_tv_none);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // This fallback uses the instance's context rather than the context argument.
            return this.context.getResources().getString(R.string.payment_options_screen_tv_cash);
        }
    }

    /**
     * Starts from the wallet name resource and swaps in getDisplayName of the first
     * PAYTM_ALL_IN_ONE entry without checking it for emptiness, unlike getCardDisplayName. The
     * scan needs the list to be parsed.
     */
    public String getPaytmAllInOneName(Context context) {
        String paytmAllInOne = context.getString(R.string.wallet_pg_name_paytm);
        for (PaymentModeConfigData paymentModeConfig : getPaymentModeConfigs()) {
            if (paymentModeConfig.getPaymentOption() == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()) {
                paytmAllInOne = paymentModeConfig.getDisplayName();
                break;
            }
        }
        return paytmAllInOne;
    }

    /**
     * The entry's own fields are not read; the mere presence of a RAZOR_PAY entry switches the
     * label from the generic card text to a second string resource.
     */
    public String getRazorPayName(Context context) {
        String razorPayName = context.getString(R.string.wallet_screen_tv_card);
        for (PaymentModeConfigData paymentModeConfig : getPaymentModeConfigs()) {
            if (paymentModeConfig.getPaymentOption() == PaymentOption.RAZOR_PAY.getOrdinal()) {
                razorPayName = context.getString(R.string.wallet_screen_tv_google_pay);
                break;
            }
        }
        return razorPayName;
    }

    /**
     * Same pattern as getPaytmAllInOneName: the first MPESA entry's display name replaces the
     * resource default.
     */
    public String getMpesaName(Context context) {
        String mPesaName = context.getString(R.string.wallet_pg_name_mpesa);
        for (PaymentModeConfigData paymentModeConfig : getPaymentModeConfigs()) {
            if (paymentModeConfig.getPaymentOption() == PaymentOption.MPESA.getOrdinal()) {
                mPesaName = paymentModeConfig.getDisplayName();
                break;
            }
        }
        return mPesaName;
    }

    /**
     * getCardDisplayName with no caller-chosen card, so the saved preference decides.
     */
    public String getDefaultCardName(Context context, int optionId){
        return getCardDisplayName(context, optionId, 0);
    }

    /**
     * Only the first entry whose option equals optionId is examined; the break at the end stops
     * the scan whether or not a name was found. For a card option with saved cards, a positive
     * selectedCardId overrides the preference, "0" picks the first card, and an id matching no
     * card keeps the generic card label. Other options, and card options without cards, use the
     * entry's display name when it is not empty.
     */
    public String getCardDisplayName(Context context, int optionId, int selectedCardId) {
        String cardname = context.getString(R.string.wallet_screen_tv_card);
        for (PaymentModeConfigData paymentModeConfig : getPaymentModeConfigs()) {
            if (paymentModeConfig.getPaymentOption() == optionId) {
                if ((optionId == PaymentOption.STRIPE_CARDS.getOrdinal() || optionId == PaymentOption.ACCEPT_CARD.getOrdinal() ||
                        optionId == PaymentOption.PAY_STACK_CARD.getOrdinal()) &&
                        paymentModeConfig.getCardsData() != null && paymentModeConfig.getCardsData().size() > 0) {
                    // "0" is the preference's default and stands for no card chosen.
                    String selectedStripeCardId = Prefs.with(context).getString("selected_stripe_card", "0");
                    if (selectedCardId > 0) {
                        selectedStripeCardId = String.valueOf(selectedCardId);
                    }
                    // Example with cards ("c1", last four 1111) and ("c2", last four 2222):
                    // preference "c2" gives 2222, preference "0" gives 1111, and preference "c9"
                    // matches nothing and keeps the generic card label. Ids are compared ignoring
                    // case.
                    if (!selectedStripeCardId.equalsIgnoreCase("0")) {
                        for (StripeCardData stripeCardData : paymentModeConfig.getCardsData()) {
                            if (stripeCardData.getId().equalsIgnoreCase(selectedStripeCardId)) {
                                cardname = stripeCardData.getLast4();
                                break;
                            }
                        }
                    } else {
                        cardname = paymentModeConfig.getCardsData().get(0).getLast4();
                    }
                } else {
                    // An empty or null display name keeps the generic card label set at the start.
                    if (!TextUtils.isEmpty(paymentModeConfig.getDisplayName())) {
                        cardname = paymentModeConfig.getDisplayName();
                    }
                }
                break;
            }
        }
        return cardname;
    }

    /**
     * Picks an "add cash" text when the wallet is linked (enabled flag 1) and an "add wallet" text
     * when it is not. Other ordinals, and any exception, which the empty catch swallows, fall
     * through to the generic add-wallet text.
     */
    public String getAddWalletText(int optionId){
        try {
            if(PaymentOption.PAYTM.getOrdinal() == optionId){
                if(Data.userData.getPaytmEnabled() == 1){
                    return context.getResources().getString(R.string.wallet_screen_btn_add_paytm_cash);
                }else{
                    return context.getResources().getString(R.string.wallet_screen_tv_add_paytm_wallet);
                }
            }
            else if(PaymentOption.MOBIKWIK.getOrdinal() == optionId){
                if(Data.userData.getMobikwikEnabled() == 1){
                    return context.getResources().getString(R.string.wallet_screen_tv_add_mobikwik_cash);
                }else{
                    return context.getResources().getString(R.string.wallet_screen_tv_add_mobikwik_wallet);
                }
            }
            else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
                if(Data.userData.getFreechargeEnabled() == 1){
                    return context.getResources().getString(R.string.wallet_screen_tv_add_freecharge_cash);
                }else{
                    return context.getResources().getString(R.string.wallet_screen_tv_add_freecharge_wallet);
                }
            }
        } catch (Exception e) {}
        return context.getResources().getString(R.string.home_screen_tv_add_wallet);
    }

    /**
     * Decides whether the chosen option can be used for a booking, showing dialogs as a side
     * effect. Wallets pass only with a balance above zero; a negative balance, or one of exactly
     * zero, shows an error or recharge dialog and returns false. Card options need a parsed config
     * with saved cards, and STRIPE_CARDS also a card chosen in preferences. Every other option
     * returns true.
     */
    public boolean checkWalletBalance(Activity activity, int optionId){
        try {
            if(optionId == PaymentOption.PAYTM.getOrdinal()){
                // A positive balance below the fare structure's fixed fare still returns true; the
                // alert is only a warning. Example: balance 40 and fixed fare 50 shows the
                // low-cash alert and still returns true; with no fare structure the comparison is
                // skipped.
                if(Data.userData.getPaytmBalance() > 0){
                    if(Data.autoData.getFareStructure() != null) {
                        if (Data.userData.getPaytmBalance() < Data.autoData.getFareStructure().getFixedFare()) {
                            DialogPopup.showSimpleAlert(activity, "", context.getResources().getString(R.string.wallet_screen_alert_paytm_low_cash));
                        }
                    }
                    return true;
                }
                try {
                    // A negative balance shows a dialog whose positive button does nothing and
                    // whose negative button reopens the payment options through
                    // refreshRequestModel. The else branch is reached only at a balance of exactly
                    // zero, since a positive balance returned above.
                    if(Data.userData.getPaytmBalance() < 0){
                        new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {
                                refreshRequestModel(activity);
                            }
                        }).show(activity.getResources().getString(R.string.wallet_screen_alert_paytm_error_case_select_cash), true, null);
                        return false;
                    }
                    else{
                        new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                            @Override
                            public void onPositive() {
                                // Goes through the application's shared WalletCore rather than
                                // this instance; openWalletRecharge reads no instance fields, only
                                // the activity and the static user data.
                                MyApplication.getInstance().getWalletCore().openWalletRecharge(activity,optionId);
                            }

                            @Override
                            public void onNegative() {
                                refreshRequestModel(activity);
                            }
                        }).show(activity.getResources().getString(R.string.wallet_screen_alert_paytm_no_cash), false, null);

                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            else if(optionId == PaymentOption.MOBIKWIK.getOrdinal()){
                // Same three-way handling as PAYTM, against the MOBIKWIK balance, flags and alert
                // strings.
                if(Data.userData.getMobikwikBalance() > 0){
                    if(Data.autoData.getFareStructure() != null) {
                        if (Data.userData.getMobikwikBalance() < Data.autoData.getFareStructure().getFixedFare()) {
                            DialogPopup.showSimpleAlert(activity, "", context.getResources().getString(R.string.wallet_screen_alert_mobikwik_low_cash));
                        }
                    }
                    return true;
                }
                try {
                    if(Data.userData.getMobikwikBalance() < 0){
                        new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {
                                refreshRequestModel(activity);
                            }
                        }).show(activity.getResources().getString(R.string.wallet_screen_alert_mobikwik_error_select_cash), true, null);
                        return false;
                    }
                    else{
                        new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                            @Override
                            public void onPositive() {
                                MyApplication.getInstance().getWalletCore().openWalletRecharge(activity,optionId);
                            }

                            @Override
                            public void onNegative() {
                                refreshRequestModel(activity);
                            }
                        }).show(activity.getResources().getString(R.string.wallet_screen_alert_mobikwik_no_cash), false, null);
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
                // Same three-way handling as PAYTM, against the FREECHARGE balance, flags and
                // alert strings.
                if(Data.userData.getFreechargeBalance() > 0){
                    if(Data.autoData.getFareStructure() != null) {
                        if (Data.userData.getFreechargeBalance() < Data.autoData.getFareStructure().getFixedFare()) {
                            DialogPopup.showSimpleAlert(activity, "", context.getResources().getString(R.string.wallet_screen_alert_freecharge_low_cash));
                        }
                    }
                    return true;
                }
                try {
                    if(Data.userData.getFreechargeBalance() < 0){
                        new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {
                                refreshRequestModel(activity);
                            }
                        }).show(activity.getResources().getString(R.string.wallet_screen_alert_freecharge_error_case_select_cash), true, null);


                        return false;
                    }
                    else{
                        new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                            @Override
                            public void onPositive() {
                                MyApplication.getInstance().getWalletCore().openWalletRecharge(activity,optionId);
                            }

                            @Override
                            public void onNegative() {
                                refreshRequestModel(activity);
                            }
                        }).show(activity.getResources().getString(R.string.wallet_screen_alert_freecharge_no_cash), false, null);
                        return false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else if (optionId == PaymentOption.STRIPE_CARDS.getOrdinal() || optionId == PaymentOption.ACCEPT_CARD.getOrdinal() ||
                    optionId == PaymentOption.PAY_STACK_CARD.getOrdinal()) {
                // A card option with no parsed config fails without showing any dialog.
                PaymentModeConfigData paymentModeConfigData = getPaymentModeConfig(optionId);
                if (paymentModeConfigData == null) {
                    return false;
                }
                boolean success = false;
                // For STRIPE_CARDS the preference must name a card; "0" means none chosen, so a
                // prompt appears and the result stays false. ACCEPT_CARD and PAY_STACK_CARD pass
                // with any saved card.
                if (paymentModeConfigData.getCardsData() != null && paymentModeConfigData.getCardsData().size() != 0) {
                    if (optionId == PaymentOption.STRIPE_CARDS.getOrdinal()) {
                        if (Prefs.with(activity).getString("selected_stripe_card", "0").equalsIgnoreCase("0")) {
                            DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.wallet_screen_alert_please_select_a_card));
                        } else {
                            success = true;
                        }
                    }else {
                        success = true;
                    }
                } else {
                    // With no saved cards, the positive button opens the add-card screen for this
                    // option and the negative one reopens the payment options; the result is false
                    // either way.
                    new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                        @Override
                        public void onPositive() {
                            openAddWalletPage(activity, optionId);
                        }

                        @Override
                        public void onNegative() {
                            refreshRequestModel(activity);
                        }
                    }).show(activity.getString(R.string.wallet_screen_tv_please_add_card_to_proceed), false, activity.getString(R.string.dialog_ok));
                }
                return success;
            }else {
                // Cash and every option that is neither a wallet nor a card need no check here.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception is caught by the outer try, for example while reading the
        // fare structure; the result is then true.
        return true;
    }

    /**
     * Reopens the payment-option chooser on the home screen after a wallet dialog is dismissed;
     * other activities are left alone. The chooser opens for a POOL ride region, or for any region
     * when more than one region is loaded. Exceptions here are logged and ignored.
     */
    private void refreshRequestModel(Activity activity) {
        try {
            if (activity instanceof HomeActivity) {
                RequestModel rm = ((HomeActivity) activity).getRequestModel();
                if (rm.getSelectedRegion().getRideType() == RideTypeValue.POOL.getOrdinal()) {
                    rm.showPaymentOptions();
                } else if (Data.autoData.getRegions().size() > 1) {
                    rm.showPaymentOptions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Balance text colours for the three wallets come from the user data; other options and
     * failures use the default text colour.
     */
    public int getWalletColor(int optionId){
        try {
            if(optionId == PaymentOption.PAYTM.getOrdinal()){
                return Data.userData.getPaytmBalanceColor(context);
            }else if(optionId == PaymentOption.MOBIKWIK.getOrdinal()){
                return Data.userData.getMobikwikBalanceColor(context);
            }else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
                return Data.userData.getFreechargeBalanceColor(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getResources().getColor(R.color.text_color);
    }


    /**
     * Small icon for each option. STRIPE_CARDS shows the brand of the chosen or first saved card
     * through getSelectedCardIcon, while ACCEPT_CARD and PAY_STACK_CARD share a generic card icon.
     * Unlisted ordinals, cash among them, get the small cash icon.
     */
    public int getSmallIconRes(int optionId){

        if(optionId == PaymentOption.PAYTM.getOrdinal()){
            return R.drawable.ic_paytm_small;
        }else if(optionId == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()){
            return R.drawable.ic_paytm_small;
        }else if(optionId == PaymentOption.MOBIKWIK.getOrdinal()){
            return R.drawable.ic_mobikwik_small;
        }else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
            return R.drawable.ic_freecharge_small;
        } else if (optionId == PaymentOption.RAZOR_PAY.getOrdinal()) {
            return R.drawable.ic_google_gpay;
        } else if (optionId == PaymentOption.TELR.getOrdinal()) {
            return R.drawable.ic_cards_grey;
        } else if (optionId == PaymentOption.STRIPE_CARDS.getOrdinal()) {
            return getSelectedCardIcon(context, PaymentOption.STRIPE_CARDS.getOrdinal());
        } else if (optionId == PaymentOption.MPESA.getOrdinal()) {
            return R.drawable.ic_mpesa_small;
        } else if (optionId == PaymentOption.CORPORATE.getOrdinal()) {
            return R.drawable.ic_corporate;
        } else if (optionId == PaymentOption.POS.getOrdinal()) {
            return R.drawable.ic_pos;
        } else if (optionId == PaymentOption.ACCEPT_CARD.getOrdinal() || optionId == PaymentOption.PAY_STACK_CARD.getOrdinal()) {
            return R.drawable.ic_card_default;
        }
        else{
            return R.drawable.ic_cash_small;
        }
    }

    /**
     * Only the three wallets and PAYTM_ALL_IN_ONE have large icons here; every other ordinal gets
     * the large cash icon.
     */
    public int getBigIconRes(int optionId){

        if(optionId == PaymentOption.PAYTM.getOrdinal()){
            return R.drawable.ic_paytm_big;
        }else if(optionId == PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal()){
            return R.drawable.ic_cards_grey;
        }else if(optionId == PaymentOption.MOBIKWIK.getOrdinal()){
            return R.drawable.ic_mobikwik_big;
        }else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
            return R.drawable.ic_freecharge_big;
        }
        else{
            return R.drawable.ic_cash_big;
        }
    }

    /**
     * Wallet names for the three wallets; every other ordinal, and any failure, gives the cash
     * label.
     */
    public String getWalletName(int optionId){

        try {
            if(optionId == PaymentOption.PAYTM.getOrdinal()){
                return context.getResources().getString(R.string.wallet_screen_tv_paytm_wallet);
            }else if(optionId == PaymentOption.MOBIKWIK.getOrdinal()){
                return context.getResources().getString(R.string.payment_options_screen_tv_mobikwik_wallet);
            }else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
                return context.getResources().getString(R.string.payment_options_screen_tv_freecharge_wallet);
            }
            else{
                return context.getResources().getString(R.string.payment_options_screen_tv_cash);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return context.getResources().getString(R.string.payment_options_screen_tv_cash);
        }

    }

    /**
     * "--" stands for an option with no balance, and is also the result when reading a balance
     * throws.
     */
    public String getWalletBalanceText(int optionId){
        try {
            if(optionId == PaymentOption.PAYTM.getOrdinal()){
                return Data.userData.getPaytmBalanceText();
            }else if(optionId == PaymentOption.MOBIKWIK.getOrdinal()){
                return Data.userData.getMobikwikBalanceText();
            }else if(optionId == PaymentOption.FREECHARGE.getOrdinal()){
                return Data.userData.getFreechargeBalanceText();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    /**
     * Infers the wallet a coupon is tied to by searching its title, ignoring case, for each
     * wallet's name resource in the order PAYTM, MOBIKWIK, FREECHARGE. The first match wins, so a
     * title naming PAYTM and another wallet maps to PAYTM; no match gives CASH. Lowercasing with
     * Locale.ENGLISH keeps the comparison independent of the device's locale rules for letter
     * case.
     */
    public int getCouponPaymentOption(PromoCoupon promoCoupon){
        if(promoCoupon.getTitle().toLowerCase(Locale.ENGLISH).contains(context.getString(R.string.wallet_pg_name_paytm).toLowerCase(Locale.ENGLISH))){
            return PaymentOption.PAYTM.getOrdinal();
        }
        else if(promoCoupon.getTitle().toLowerCase(Locale.ENGLISH).contains(context.getString(R.string.wallet_pg_name_mobikwik).toLowerCase(Locale.ENGLISH))){
            return PaymentOption.MOBIKWIK.getOrdinal();
        }
        else if(promoCoupon.getTitle().toLowerCase(Locale.ENGLISH).contains(context.getString(R.string.wallet_pg_name_freecharge).toLowerCase(Locale.ENGLISH))){
            return PaymentOption.FREECHARGE.getOrdinal();
        }
        return PaymentOption.CASH.getOrdinal();
    }

    /**
     * Returns false and shows a dialog when the coupon is tied to a wallet other than the selected
     * option; true means the coupon may be used with it. A coupon tied to no wallet, one whose
     * wallet is the selected option, and any exception all give true.
     */
    public boolean showCouponWalletAlert(final Activity activity, final int optionID, PromoCoupon promoCoupon){
        try {
            final int couponOptionId = getCouponPaymentOption(promoCoupon);
            // Each clause pairs the coupon's wallet with a different selected option, so a cash
            // coupon never triggers the alert.
            if((couponOptionId == PaymentOption.PAYTM.getOrdinal() && PaymentOption.PAYTM.getOrdinal() != optionID)
                    || (couponOptionId == PaymentOption.MOBIKWIK.getOrdinal() && PaymentOption.MOBIKWIK.getOrdinal() != optionID)
                    || (couponOptionId == PaymentOption.FREECHARGE.getOrdinal() && PaymentOption.FREECHARGE.getOrdinal() != optionID)){

                // Opens the add-wallet flow for the coupon's wallet, not for the option the user
                // had selected.
                View.OnClickListener addWalletClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAddWallet(activity, couponOptionId);
                    }
                };

                // Cancel only closes the dialog.
                View.OnClickListener cancelClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };

                // A linked wallet just needs selecting, so a one-button alert suffices; an
                // unlinked one gets OK and Cancel, with OK starting the linking flow.
                if(couponOptionId == PaymentOption.PAYTM.getOrdinal()){
                    if(Data.userData.getPaytmEnabled() == 1){
                        DialogPopup.showSimpleAlert(activity, "", activity.getResources().getString(R.string.wallet_screen_alert_paytm_coupon_selected_but_paytm_option_not_selected));
                    }else{
                        DialogPopup.showTwoButtonAlert(activity, "", activity.getResources().getString(R.string.wallet_screen_alert_paytm_coupon_selected_but_paytm_not_added),
                                activity.getResources().getString(R.string.dialog_ok), activity.getResources().getString(R.string.dialog_cancel),
                                addWalletClick, cancelClick, true, false);
                    }
                }
                else if(couponOptionId == PaymentOption.MOBIKWIK.getOrdinal()){
                    if(Data.userData.getMobikwikEnabled() == 1){
                        DialogPopup.showSimpleAlert(activity, "", activity.getResources().getString(R.string.wallet_screen_alert_mobikwik_coupon_selected_mobikwik_option_not_selected));
                    }else{
                        DialogPopup.showTwoButtonAlert(activity, "", activity.getResources().getString(R.string.wallet_screen_alert_mobikwik_coupon_selected_but_mobikwik_not_added),
                                activity.getResources().getString(R.string.dialog_ok), activity.getResources().getString(R.string.dialog_cancel),
                                addWalletClick, cancelClick, true, false);
                    }
                }
                else if(couponOptionId == PaymentOption.FREECHARGE.getOrdinal()){
                    if(Data.userData.getFreechargeEnabled() == 1){
                        DialogPopup.showSimpleAlert(activity, "", activity.getResources().getString(R.string.wallet_screen_alert_freecharge_coupon_selected_but_freecharge_option_not_selected));
                    }else{
                        DialogPopup.showTwoButtonAlert(activity, "", activity.getResources().getString(R.string.wallet_screen_alert_freecharge_coupon_selected_but_freecharge_not_added),
                                activity.getResources().getString(R.string.dialog_ok), activity.getResources().getString(R.string.dialog_cancel),
                                addWalletClick, cancelClick, true, false);
                    }
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void validateWalletOption(int optionId){
        if (optionId == PaymentOption.PAYTM.getOrdinal()) {

        } else if (optionId == PaymentOption.MOBIKWIK.getOrdinal()) {

        } else if (optionId == PaymentOption.FREECHARGE.getOrdinal()) {

        }
    }

    public int validateSelectedOption(int optionId){
        try {
            if (PaymentOption.PAYTM.getOrdinal() == optionId) {
                if (Data.userData.getPaytmEnabled() == 1 && Data.userData.getPaytmBalance() > -1) {
                    return PaymentOption.PAYTM.getOrdinal();
                }
            } else if (PaymentOption.MOBIKWIK.getOrdinal() == optionId) {
                if (Data.userData.getMobikwikEnabled() == 1 && Data.userData.getMobikwikBalance() > -1) {
                    return PaymentOption.MOBIKWIK.getOrdinal();
                }
            } else if (optionId == PaymentOption.FREECHARGE.getOrdinal()) {
                if (Data.userData.getFreechargeEnabled() == 1 && Data.userData.getFreechargeBalance() > -1) {
                    return PaymentOption.FREECHARGE.getOrdinal();
                }
            } else if (optionId == PaymentOption.MIVEVEX_PAY.getOrdinal()) {
                if (Data.getPayData() != null && Data.getPayData().getPay().getHasVpa() == 1) {
                    return PaymentOption.MIVEVEX_PAY.getOrdinal();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return optionId;
    }

    /**
     * Opens PaymentActivity either to top up a linked wallet or to link an unlinked one, chosen by
     * that wallet's enabled flag, and passes the wallet as "wallet_type". For ordinals other than
     * the three wallets the activity starts with neither extra.
     */
    public void openWalletRecharge(Activity activity, int selectedOption){
        try {
            Intent intent = new Intent(activity, PaymentActivity.class);
            if(PaymentOption.PAYTM.getOrdinal() == selectedOption){
                if(Data.userData.getPaytmEnabled() == 1){
                    intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal());
                }else{
                    intent.putExtra("paymentActivityPath", PaymentActivityPath.ADD_WALLET.getOrdinal());
                }
                intent.putExtra("wallet_type", PaymentOption.PAYTM.getOrdinal());
            }
            else if(PaymentOption.MOBIKWIK.getOrdinal() == selectedOption){
                if(Data.userData.getMobikwikEnabled() == 1){
                    intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal());
                }else{
                    intent.putExtra("paymentActivityPath", PaymentActivityPath.ADD_WALLET.getOrdinal());
                }
                intent.putExtra("wallet_type", PaymentOption.MOBIKWIK.getOrdinal());
            }
            else if(selectedOption == PaymentOption.FREECHARGE.getOrdinal()){
                if(Data.userData.getFreechargeEnabled() == 1){
                    intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal());
                }else{
                    intent.putExtra("paymentActivityPath", PaymentActivityPath.ADD_WALLET.getOrdinal());
                }
                intent.putExtra("wallet_type", PaymentOption.FREECHARGE.getOrdinal());
            }
            // The slide transition must follow startActivity to apply to this launch.
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MIVEVEX_PAY opens its own flow only when the user has no VPA. For wallets, nothing opens once
     * all three are linked, even if the requested one is among them.
     */
    public void openAddWallet(Activity activity, int selectedOption){
        try {
            // MIVEVEX_PAY with a VPA, or with no pay data, matches neither branch and opens
            // nothing. The "go_back" extra is set to 1 for that screen.
            if(selectedOption == PaymentOption.MIVEVEX_PAY.getOrdinal() && Data.getPayData() != null && Data.getPayData().getPay().getHasVpa() == 0) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("go_back", 1);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }else if(selectedOption == PaymentOption.PAYTM.getOrdinal() || selectedOption == PaymentOption.MOBIKWIK.getOrdinal() || selectedOption == PaymentOption.FREECHARGE.getOrdinal()) {
                if(!((Data.userData.getPaytmEnabled() == 1) && (Data.userData.getMobikwikEnabled() == 1) && (Data.userData.getFreechargeEnabled() == 1))) {
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    intent.putExtra("paymentActivityPath", PaymentActivityPath.ADD_WALLET.getOrdinal());
                    intent.putExtra("wallet_type", selectedOption);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps ICICI_UPI to a usable wallet and returns any other ordinal unchanged. The replacement
     * is the first enabled config, in list order, for a linked wallet with a balance of zero or
     * more; if none qualifies, or the scan throws, the result is CASH. Example: entries [CASH,
     * MOBIKWIK, PAYTM] with only PAYTM linked at balance 0 turn ICICI_UPI into PAYTM.
     */
    public int resolveIciciUpiOption(int selecetedOption){
        // Without braces, this if governs the whole try statement below, so the scan runs only for
        // ICICI_UPI.
        if(selecetedOption == PaymentOption.ICICI_UPI.getOrdinal())
            try {
                PaymentModeConfigData currentPaymentOption = null;
                for (PaymentModeConfigData paymentModeConfig : getPaymentModeConfigs()) {
                    if (paymentModeConfig.getEnabled() == 1
                            && ((paymentModeConfig.getPaymentOption() == PaymentOption.PAYTM.getOrdinal() && Data.userData.getPaytmEnabled() == 1 && Data.userData.getPaytmBalance() >= 0)
                            || (paymentModeConfig.getPaymentOption() == PaymentOption.MOBIKWIK.getOrdinal() && Data.userData.getMobikwikEnabled() == 1 && Data.userData.getMobikwikBalance() >= 0)
                            || (paymentModeConfig.getPaymentOption() == PaymentOption.FREECHARGE.getOrdinal() && Data.userData.getFreechargeEnabled() == 1 && Data.userData.getFreechargeBalance() >= 0))) {
                        currentPaymentOption = paymentModeConfig;
                        break;
                    }
                }
                if(currentPaymentOption!=null){
                    selecetedOption = currentPaymentOption.getPaymentOption();
                }else{
                    selecetedOption = PaymentOption.CASH.getOrdinal();
                }
            } catch (Exception e) {
                selecetedOption = PaymentOption.CASH.getOrdinal();
                e.printStackTrace();
            }
        return selecetedOption;
    }

    /**
     * Handles a tap on a payment option and reports through the callback: onPaymentOptionSelected
     * when the option is usable at once, onWalletAdd when a linking or top-up screen was opened.
     * For each wallet the cases are linked with a positive balance, linked and negative, linked at
     * zero, and not linked. Card options open the add-card page only if the option has a parsed
     * config. Any other option is selected directly.
     */
    public void selectPaymentOption(final Activity activity, PaymentOption paymentOption, CallbackPaymentOptionSelector callback){
        try {
            if(paymentOption == PaymentOption.PAYTM){
                if (Data.userData.getPaytmEnabled() == 1 && Data.userData.getPaytmBalance() > 0) {
                    callback.onPaymentOptionSelected(PaymentOption.PAYTM);
                } else if (Data.userData.getPaytmEnabled() == 1 && Data.userData.getPaytmBalance() < 0) {
                    new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    }).show(activity.getResources().getString(R.string.wallet_screen_alert_paytm_error_case_select_cash), true, null);
                } else if (Data.userData.getPaytmEnabled() == 1) {
                    new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                        @Override
                        public void onPositive() {
                            try {
                                Intent intent = new Intent(activity, PaymentActivity.class);
                                intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal());
                                // Passes the caller's amount as "payment_recharge_value";
                                // onWalletAdd runs only after the activity has started, and a
                                // failure skips it.
                                intent.putExtra("payment_recharge_value", callback.getRechargeAmount());
                                intent.putExtra("wallet_type", PaymentOption.PAYTM.getOrdinal());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                                callback.onWalletAdd(PaymentOption.PAYTM);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegative() {
                            try {
                                // Cash is chosen only when no other wallet is linked and there is
                                // no VPA; otherwise nothing is called back and the selection stays
                                // as it was.
                                if (Data.userData.getMobikwikEnabled() == 1) {
                                } else if (Data.userData.getFreechargeEnabled() == 1) {
                                } else if (Data.getPayData() != null && Data.getPayData().getPay().getHasVpa() == 1) {
                                } else {
                                    callback.onPaymentOptionSelected(PaymentOption.CASH);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show(activity.getResources().getString(R.string.wallet_screen_alert_paytm_no_cash), false, null);
                }
                else{
                    // The wallet is not linked here, so not all three are and openAddWallet does
                    // open its screen; onWalletAdd follows immediately.
                    MyApplication.getInstance().getWalletCore().openAddWallet(activity, PaymentOption.PAYTM.getOrdinal());
                    callback.onWalletAdd(PaymentOption.PAYTM);
                }
            }
            else if(paymentOption == PaymentOption.MOBIKWIK){
                // Same four cases as PAYTM, for MOBIKWIK, with the fallback checking PAYTM,
                // FREECHARGE and the VPA.
                if (Data.userData.getMobikwikEnabled() == 1 && Data.userData.getMobikwikBalance() > 0) {
                    callback.onPaymentOptionSelected(PaymentOption.MOBIKWIK);
                } else if (Data.userData.getMobikwikEnabled() == 1 && Data.userData.getMobikwikBalance() < 0) {
                    new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    }).show(activity.getResources().getString(R.string.wallet_screen_alert_mobikwik_error_select_cash), true, null);
                } else if (Data.userData.getMobikwikEnabled() == 1) {
                    new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                        @Override
                        public void onPositive() {
                            try {
                                Intent intent = new Intent(activity, PaymentActivity.class);
                                intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal());
                                intent.putExtra("payment_recharge_value", callback.getRechargeAmount());
                                intent.putExtra("wallet_type", PaymentOption.MOBIKWIK.getOrdinal());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                                callback.onWalletAdd(PaymentOption.MOBIKWIK);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegative() {
                            try {
                                if (Data.userData.getPaytmEnabled() == 1) {
                                } else if (Data.userData.getFreechargeEnabled() == 1) {
                                } else if (Data.getPayData() != null && Data.getPayData().getPay().getHasVpa() == 1) {
                                } else {
                                    callback.onPaymentOptionSelected(PaymentOption.CASH);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show(activity.getResources().getString(R.string.wallet_screen_alert_mobikwik_no_cash), false, null);
                }
                else{
                    MyApplication.getInstance().getWalletCore().openAddWallet(activity, PaymentOption.MOBIKWIK.getOrdinal());
                    callback.onWalletAdd(PaymentOption.MOBIKWIK);
                }
            } else if(paymentOption == PaymentOption.FREECHARGE){
                // Same four cases as PAYTM, for FREECHARGE.
                if (Data.userData.getFreechargeEnabled() == 1 && Data.userData.getFreechargeBalance() > 0) {
                    callback.onPaymentOptionSelected(PaymentOption.FREECHARGE);
                } else if (Data.userData.getFreechargeEnabled() == 1 && Data.userData.getFreechargeBalance() < 0) {
                    new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    }).show(activity.getResources().getString(R.string.wallet_screen_alert_freecharge_error_case_select_cash), true, null);
                } else if (Data.userData.getFreechargeEnabled() == 1) {
                    new WalletSelectionErrorDialog(activity, new WalletSelectionErrorDialog.Callback() {
                        @Override
                        public void onPositive() {
                            try {
                                Intent intent = new Intent(activity, PaymentActivity.class);
                                intent.putExtra("paymentActivityPath", PaymentActivityPath.WALLET_ADD_MONEY.getOrdinal());
                                intent.putExtra("payment_recharge_value", callback.getRechargeAmount());
                                intent.putExtra("wallet_type", PaymentOption.FREECHARGE.getOrdinal());
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
                                callback.onWalletAdd(PaymentOption.FREECHARGE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegative() {
                            try {
                                // Unlike the other wallets, this fallback does not check for a
                                // MIVEVEX_PAY VPA before choosing cash.
                                if (Data.userData.getPaytmEnabled() == 1) {
                                } else if (Data.userData.getMobikwikEnabled() == 1) {
                                } else {
                                    callback.onPaymentOptionSelected(PaymentOption.CASH);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).show(activity.getResources().getString(R.string.wallet_screen_alert_freecharge_no_cash), false, null);
                }
                else{
                    MyApplication.getInstance().getWalletCore().openAddWallet(activity, PaymentOption.FREECHARGE.getOrdinal());
                    callback.onWalletAdd(PaymentOption.FREECHARGE);
                }
            } else if(paymentOption == PaymentOption.MIVEVEX_PAY){
                // With a VPA the option is selected at once. Otherwise openAddWallet starts its
                // screen only when pay data exists with hasVpa 0, yet onWalletAdd is called either
                // way.
                if (Data.getPayData() != null && Data.getPayData().getPay().getHasVpa() == 1) {
                    callback.onPaymentOptionSelected(PaymentOption.MIVEVEX_PAY);
                }
                else{
                    MyApplication.getInstance().getWalletCore().openAddWallet(activity, PaymentOption.MIVEVEX_PAY.getOrdinal());
                    callback.onWalletAdd(PaymentOption.MIVEVEX_PAY);
                }
            }
            else if (paymentOption == PaymentOption.STRIPE_CARDS || paymentOption == PaymentOption.ACCEPT_CARD) {
                // A card option without a parsed config is ignored: no screen opens and no
                // callback runs.
                if (getPaymentModeConfig(paymentOption.getOrdinal()) == null) {
                    return;
                }
                try {
                    openAddWalletPage(activity, paymentOption.getOrdinal());
                    callback.onWalletAdd(paymentOption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(paymentOption == PaymentOption.PAY_STACK_CARD){
                // PAY_STACK_CARD follows the same steps as the two card options above.
                if (getPaymentModeConfig(paymentOption.getOrdinal()) == null) {
                    return;
                }
                try {
                    openAddWalletPage(activity, paymentOption.getOrdinal());
                    callback.onWalletAdd(paymentOption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                // Cash, the UPI options and any other option need no setup and are handed back as
                // they are.
                callback.onPaymentOptionSelected(paymentOption);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens PaymentActivity on its add-wallet path for the given option, with the same slide
     * transition as the other launches. Exceptions from starting the activity are not caught here.
     */
    public void openAddWalletPage(Activity activity, int paymentOption){
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("paymentActivityPath", PaymentActivityPath.ADD_WALLET.getOrdinal());
        intent.putExtra("wallet_type", paymentOption);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * Clears the stored balance of the given wallet through the user data's reset methods; other
     * ordinals do nothing and failures are logged.
     */
    public void resetWalletBalance(int paymentOptionId){
        try {
            if (paymentOptionId == PaymentOption.PAYTM.getOrdinal()) {
                Data.userData.resetPaytmBalance();
            } else if (paymentOptionId == PaymentOption.MOBIKWIK.getOrdinal()) {
                Data.userData.resetMobikwikBalance();
            } else if (paymentOptionId == PaymentOption.FREECHARGE.getOrdinal()) {
                Data.userData.resetFreechargeBalance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts an ordinal back to the enum by explicit comparison; CASH and any ordinal not listed
     * map to CASH.
     */
    public PaymentOption toPaymentOption(int paymentOption) {
        if (PaymentOption.PAYTM.getOrdinal() == paymentOption) {
            return PaymentOption.PAYTM;
        } else if (PaymentOption.MOBIKWIK.getOrdinal() == paymentOption) {
            return PaymentOption.MOBIKWIK;
        } else if (PaymentOption.FREECHARGE.getOrdinal() == paymentOption) {
            return PaymentOption.FREECHARGE;
        } else if (PaymentOption.MIVEVEX_PAY.getOrdinal() == paymentOption) {
            return PaymentOption.MIVEVEX_PAY;
        } else if (PaymentOption.RAZOR_PAY.getOrdinal() == paymentOption) {
            return PaymentOption.RAZOR_PAY;
        } else if(PaymentOption.UPI_RAZOR_PAY.getOrdinal() == paymentOption){
            return PaymentOption.UPI_RAZOR_PAY;
        } else if (PaymentOption.ICICI_UPI.getOrdinal() == paymentOption) {
            return PaymentOption.ICICI_UPI;
        } else if (PaymentOption.MPESA.getOrdinal() == paymentOption) {
            return PaymentOption.MPESA;
        } else if (PaymentOption.TELR.getOrdinal() == paymentOption) {
            return PaymentOption.TELR;
        } else if (PaymentOption.STRIPE_CARDS.getOrdinal() == paymentOption) {
            return PaymentOption.STRIPE_CARDS;
        } else if (PaymentOption.ACCEPT_CARD.getOrdinal() == paymentOption) {
            return PaymentOption.ACCEPT_CARD;
        } else if (PaymentOption.PAY_STACK_CARD.getOrdinal() == paymentOption) {
            return PaymentOption.PAY_STACK_CARD;
        }else if (PaymentOption.CORPORATE.getOrdinal() == paymentOption) {
            return PaymentOption.CORPORATE;
        } else if (PaymentOption.POS.getOrdinal() == paymentOption) {
            return PaymentOption.POS;
        } else if (PaymentOption.PAYTM_ALL_IN_ONE.getOrdinal() == paymentOption) {
                return PaymentOption.PAYTM_ALL_IN_ONE;
        } else {
            return PaymentOption.CASH;
        }
    }

    public void onPaymentStarted(int paymentOptionId){
    }

    public void onPaymentCancelled(int paymentOptionId){
    }

    public void onPaymentFailed(int paymentOptionId, String error){
    }

    public void onPaymentSucceeded(int paymentOptionId, String paymentId){

    }

    /**
     * Returns the last entry whose option equals type, since the scan does not stop at a match, or
     * null when none matches. The list must already be parsed.
     */
    public PaymentModeConfigData getPaymentModeConfig(int type) {
        PaymentModeConfigData paymentModeConfigData = null;
        for (PaymentModeConfigData paymentModeConfig : paymentModeConfigs) {
            if (paymentModeConfig.getPaymentOption() == type) {
                paymentModeConfigData = paymentModeConfig;
            }
        }
        return paymentModeConfigData;
    }

    /**
     * Resolves a brand name to a Stripe CardBrand icon. Three spellings are first matched ignoring
     * case, then the library's display names are matched exactly. null, an unmatched brand and any
     * exception all give the default card icon.
     */
    public static int getCardBrandIcon(String brand) {
        int cardBrandImage = R.drawable.ic_card_default;
        if (brand == null) {
            return cardBrandImage;
        }
        try {
            if (brand.equalsIgnoreCase("Amex")) {
                cardBrandImage = CardBrand.AmericanExpress.getIcon();
            } else if (brand.equalsIgnoreCase("Mastercard")) {
                cardBrandImage = CardBrand.MasterCard.getIcon();
            } else if (brand.equalsIgnoreCase("VISA")) {
                cardBrandImage = CardBrand.Visa.getIcon();
            } else if (brand.equals(CardBrand.AmericanExpress.getDisplayName())) {
                cardBrandImage = CardBrand.AmericanExpress.getIcon();
            } else if (brand.equals(CardBrand.Discover.getDisplayName())) {
                cardBrandImage = CardBrand.Discover.getIcon();
            } else if (brand.equals(CardBrand.JCB.getDisplayName())) {
                cardBrandImage = CardBrand.JCB.getIcon();
            } else if (brand.equals(CardBrand.DinersClub.getDisplayName())) {
                cardBrandImage = CardBrand.DinersClub.getIcon();
            } else if (brand.equals(CardBrand.Visa.getDisplayName())) {
                cardBrandImage = CardBrand.Visa.getIcon();
            } else if (brand.equals(CardBrand.MasterCard.getDisplayName())) {
                cardBrandImage = CardBrand.MasterCard.getIcon();
            } else if (brand.equals(CardBrand.UnionPay.getDisplayName())) {
                cardBrandImage = CardBrand.UnionPay.getIcon();
            }  else if (brand.equals(CardBrand.Unknown.getDisplayName())) {
                cardBrandImage = CardBrand.Unknown.getIcon();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardBrandImage;
    }

    /**
     * Fills a card row with the masked number built from the card's last four digits and the icon
     * for its brand.
     */
    public static void bindCardView(Context context, StripeCardData stripeCardData, TextView tvCardNumber, ImageView ivCardStatus) {
        tvCardNumber.setText(maskCardNumber(context, stripeCardData.getLast4()));
        ivCardStatus.setImageResource(getCardBrandIcon(stripeCardData.getBrand()));
    }

    /**
     * Builds twelve copies of the bullet string resource with a space before the fifth and ninth,
     * then a space and the given digits. Example: "4242" gives three groups of four bullets
     * followed by " 4242", laid out like a sixteen-digit card number.
     */
    public static String maskCardNumber(Context context, String cardNumber) {
        StringBuilder maskString = new StringBuilder();
        for (int index = 0; index < 12; index++) {
            // index 0 is skipped so the mask does not start with a space.
            if (index != 0 && index % 4 == 0) {
                maskString.append(" ");
            }
            maskString.append(context.getString(R.string.bullet));
        }
        maskString.append(" ").append(cardNumber);
        return maskString.toString();
    }

    /**
     * Replaces the saved cards of the STRIPE_CARDS entry in place; the list holds that same
     * object, so later name and icon lookups see the new cards at once. Returns null when the
     * configs are not parsed or have no such entry.
     */
    public PaymentModeConfigData setStripeCardData(ArrayList<StripeCardData> cardDatas) {
        if (paymentModeConfigs == null) {
            return null;
        }
        PaymentModeConfigData paymentModeConfigData = getPaymentModeConfig(PaymentOption.STRIPE_CARDS.getOrdinal());
        if (paymentModeConfigData == null) {
            return null;
        }
        paymentModeConfigData.setCardsData(cardDatas);
        return paymentModeConfigData;
    }

    /**
     * Same as setStripeCardData, for the ACCEPT_CARD entry.
     */
    public PaymentModeConfigData setAcceptCardData(ArrayList<StripeCardData> cardDatas) {
        if (paymentModeConfigs == null) {
            return null;
        }
        PaymentModeConfigData paymentModeConfigData = getPaymentModeConfig(PaymentOption.ACCEPT_CARD.getOrdinal());
        if (paymentModeConfigData == null) {
            return null;
        }
        paymentModeConfigData.setCardsData(cardDatas);
        return paymentModeConfigData;
    }

    /**
     * Only the first entry with the given option is examined. With saved cards, preference "0"
     * gives the first card's brand and any other id gives the matching card's brand; an id
     * matching no card, no cards or no entry gives the default card icon. Unlike
     * getCardDisplayName, no caller-chosen card overrides the preference.
     */
    public int getSelectedCardIcon(Context context, int paymentOption) {
        for (PaymentModeConfigData paymentModeConfig : getPaymentModeConfigs()) {
            if (paymentModeConfig.getPaymentOption() == paymentOption) {
                if (paymentModeConfig.getCardsData() != null && paymentModeConfig.getCardsData().size() > 0) {
                    String selectedStripeCardId = Prefs.with(context).getString("selected_stripe_card", "0");
                    if (selectedStripeCardId.equalsIgnoreCase("0")) {
                        return getCardBrandIcon(paymentModeConfig.getCardsData().get(0).getBrand());
                    } else {
                        for (StripeCardData stripeCardData : paymentModeConfig.getCardsData()) {
                            if (stripeCardData.getId().equalsIgnoreCase(selectedStripeCardId)) {
                                return getCardBrandIcon(stripeCardData.getBrand());
                            }
                        }
                    }
                }
                break;
            }
        }
        return R.drawable.ic_card_default;
    }

    /**
     * Picks the first enabled config, in list order, that is usable. Wallets need to be linked
     * with a non-negative balance, and MIVEVEX_PAY needs a VPA. Card options qualify even without
     * cards. Cash is the last resort.
     */
    public PaymentOption getDefaultPaymentOption() {
        // Any exception leaves this as CASH, which the catch then returns.
        PaymentOption paymentOption = PaymentOption.CASH;
        try {
            PaymentModeConfigData currentPaymentOption = null;
            for (PaymentModeConfigData paymentModeConfig : getPaymentModeConfigs()) {
                // The condition lists every option that may become the default. CASH is not in it
                // and is handled by the else-if below, so a cash entry never ends the scan.
                if (paymentModeConfig.getEnabled() == 1
                        && ((paymentModeConfig.getPaymentOption() == PaymentOption.PAYTM.getOrdinal() && Data.userData.getPaytmEnabled() == 1 && Data.userData.getPaytmBalance() >= 0)
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.MOBIKWIK.getOrdinal() && Data.userData.getMobikwikEnabled() == 1 && Data.userData.getMobikwikBalance() >= 0)
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.FREECHARGE.getOrdinal() && Data.userData.getFreechargeEnabled() == 1 && Data.userData.getFreechargeBalance() >= 0)
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.MIVEVEX_PAY.getOrdinal() && Data.getPayData() != null && Data.getPayData().getPay().getHasVpa() == 1)
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.RAZOR_PAY.getOrdinal())
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.UPI_RAZOR_PAY.getOrdinal())
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.ICICI_UPI.getOrdinal())
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.MPESA.getOrdinal())
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.TELR.getOrdinal())
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.POS.getOrdinal())
                        || (paymentModeConfig.getPaymentOption() == PaymentOption.STRIPE_CARDS.getOrdinal()
                        || paymentModeConfig.getPaymentOption() == PaymentOption.ACCEPT_CARD.getOrdinal()
                                || paymentModeConfig.getPaymentOption() == PaymentOption.PAY_STACK_CARD.getOrdinal()))) {
                    // Only STRIPE_CARDS with saved cards has its preference checked; other card
                    // options, and card options without cards, are chosen as they are.
                    if ((paymentModeConfig.getPaymentOption() == PaymentOption.STRIPE_CARDS.getOrdinal()
                            || paymentModeConfig.getPaymentOption() == PaymentOption.ACCEPT_CARD.getOrdinal() ||
                            paymentModeConfig.getPaymentOption() == PaymentOption.PAY_STACK_CARD.getOrdinal())
                            &&  paymentModeConfig.getCardsData() != null && paymentModeConfig.getCardsData().size() > 0) {
                        if(paymentModeConfig.getPaymentOption() == PaymentOption.STRIPE_CARDS.getOrdinal()) {
                            // fall back to the first card when the saved selection no longer exists
                            boolean cardExists = false;
                            for (StripeCardData stripeCardData : paymentModeConfig.getCardsData()) {
                                if (stripeCardData.getId().equalsIgnoreCase(Prefs.with(context).getString("selected_stripe_card", "0"))) {
                                    cardExists = true;
                                    break;
                                }
                            }
                            if (!cardExists) {
                                // Writes to shared preferences, so calling this getter can change
                                // which card later name and icon lookups show.
                                Prefs.with(context).save("selected_stripe_card", (paymentModeConfig.getCardsData().get(0).getId()));
                            }
                        }
                    }
                    // Example: entries [CASH, PAYTM, STRIPE_CARDS], all enabled, with PAYTM
                    // unlinked: CASH is remembered, PAYTM is passed over, and STRIPE_CARDS
                    // qualifies and ends the scan, so STRIPE_CARDS is returned.
                    currentPaymentOption = paymentModeConfig;
                    break;
                }
                else if(paymentModeConfig.getEnabled() == 1 && paymentModeConfig.getPaymentOption() == PaymentOption.CASH.getOrdinal()){
                    // An enabled cash entry is held as a fallback while the scan goes on, so any
                    // later qualifying option replaces it; with several enabled cash entries the
                    // last one is held.
                    currentPaymentOption = paymentModeConfig;
                }
            }
            // With no enabled option at all, the initial CASH is returned.
            if (currentPaymentOption != null) {
                // On the live server, MIVEVEX_PAY and ICICI_UPI are never returned as the default.
                // They fall back to CASH even when the config loop picked them.
                if ((Config.getServerUrl().equalsIgnoreCase(Config.getLiveServerUrl()))
                        && (currentPaymentOption.getPaymentOption() == PaymentOption.MIVEVEX_PAY.getOrdinal()
                        || currentPaymentOption.getPaymentOption() == PaymentOption.ICICI_UPI.getOrdinal())) {
                    paymentOption = PaymentOption.CASH;
                } else {
                    paymentOption = PaymentOption.getPaymentOptionByValue(currentPaymentOption.getPaymentOption());
                }
            }
            return paymentOption;
        } catch (Exception e) {
            e.printStackTrace();
            return paymentOption;
        }
    }

    /**
     * Stores the pickup payment option in the static auto data: the given value, or the computed
     * default when null. Passing null can also rewrite the saved card preference, through
     * getDefaultPaymentOption.
     */
    public void setDefaultPaymentOption(Integer paymentOption) {
        try {
            Data.autoData.setPickupPaymentOption(paymentOption == null ? getDefaultPaymentOption().getOrdinal() : paymentOption.intValue());
            Log.i("pickupPaymentOption", ">" + Data.autoData.getPickupPaymentOption());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums the enabled values of all entries, which equals the number of enabled modes when each
     * flag is 0 or 1. Before parsing, the null list throws inside the try and 0 is returned.
     */
    public int getEnabledCount() {
        int counter = 0;
        try {
            for (int i = 0; i < paymentModeConfigs.size(); i++) {
                counter += paymentModeConfigs.get(i).getEnabled();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return counter;
    }

    /** The enabled payment modes, in config order. */
    public ArrayList<PaymentModeConfigData> getActivePaymentModes() {
        // A new list is returned, so callers may change it without touching the parsed configs;
        // before parsing it is empty.
        ArrayList<PaymentModeConfigData> active = new ArrayList<>();
        if (paymentModeConfigs != null) {
            for (PaymentModeConfigData paymentModeConfig : paymentModeConfigs) {
                if (paymentModeConfig.getEnabled() == 1) {
                    active.add(paymentModeConfig);
                }
            }
        }
        return active;
    }

}
