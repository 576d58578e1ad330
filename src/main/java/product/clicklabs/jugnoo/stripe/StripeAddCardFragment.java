/*
 * Four steps run in a fixed order across callbacks: a tap checks the fields and builds card,
 * Stripe3DApi (built with this fragment as its callback) answers through onClientSecret, Stripe's
 * setup flow comes back through onActivityResult, and the server's answer arrives in
 * onConfirmResult. The fields card, stripe, clientSecret and setupIntentId carry state between
 * these steps, so each later step depends on an earlier one having set them. paymentOption comes
 * from the arguments and picks the title, the server call and the saved list that the new card
 * joins.
 */
package product.clicklabs.jugnoo.stripe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.stripe.android.ApiResultCallback;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import kotlin.Pair;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.white.R;

/**
 * Adding a card to a card mode (Stripe or accept-card): the card is checked on the device, the server gives a
 * setup-intent client secret, Stripe confirms the setup intent (3D Secure where the bank asks), and the server is
 * told the confirmed card. The host then hears the new card list through StripeCardsStateListener.
 */
public class StripeAddCardFragment extends Fragment implements Stripe3DApi.Stripe3DCallback {

    /**
     * Argument key for the PaymentOption, written by newInstance and read back in onCreateView.
     */
    private static final String KEY_PAYMENT_OPTION = "payment_option";

    Button btnAddCard;
    CardNumberEditText edtCardNumber;
    ExpiryDateEditText edtDate;
    StripeEditText edtCvv;
    TextView textViewTitle;
    EditText edtCardHolderName;

    private Unbinder unbinder;
    private PaymentOption paymentOption;
    private StripeCardsStateListener listener;
    private Stripe3DApi stripe3DApi;
    private Stripe stripe;
    /**
     * Set on each valid tap and read by every later step; a new tap replaces it even before the
     * earlier flow has ended.
     */
    private Card card;
    private String clientSecret;
    /**
     * Id of the confirmed setup intent, which becomes the id of the card added to the list in
     * onConfirmResult.
     */
    private String setupIntentId;

    public static StripeAddCardFragment newInstance(PaymentOption paymentOption) {
        StripeAddCardFragment fragment = new StripeAddCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PAYMENT_OPTION, paymentOption);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves it null, and onConfirmResult then
        // reports to no one.
        if (context instanceof StripeCardsStateListener) {
            listener = (StripeCardsStateListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_card_payments, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must be read before the title is set: ACCEPT_CARD picks the accept-card title and any
        // other option picks the Stripe one.
        paymentOption = (PaymentOption) requireArguments().getSerializable(KEY_PAYMENT_OPTION);
        textViewTitle.setText(paymentOption == PaymentOption.ACCEPT_CARD
                ? R.string.wallet_screen_tv_action_add_card_accept_card : R.string.wallet_screen_tv_action_add_card_stripe);
        stripe3DApi = new Stripe3DApi(requireActivity(), this);
        return rootView;
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.imageViewBack) {
            requireActivity().onBackPressed();
        } else if (view.getId() == R.id.btn_add_card) {
            card = readCard();
            if (card != null) {
                // An invalid card stops here after readCard's alert, so no server call is made.
                stripe3DApi.getClientSecretFor3DCardFromServer(true);
            }
        }
    }

    /** The card typed in, or null (after telling the user which field is wrong). */
    private Card readCard() {
        String number = edtCardNumber.getCardNumber();
        Pair<Integer, Integer> date = edtDate.getValidDateFields();
        // A null text counts as empty and fails the length check below.
        String cvc = edtCvv.getText() == null ? "" : edtCvv.getText().toString().trim();
        // Checks run in the order number, expiry, CVC, and only the first failing field is
        // reported.
        if (number == null) {
            DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.stripe_add_card_error_card_number));
            return null;
        }
        if (date == null) {
            DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.stripe_add_card_error_expiry));
            return null;
        }
        // Only the length is checked: "12" is rejected, while "123" and "1234" pass.
        if (cvc.length() < 3) {
            DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.stripe_add_card_error_cvv));
            return null;
        }
        return new Card.Builder(number, date.getFirst(), date.getSecond(), cvc)
                .name(edtCardHolderName.getText().toString().trim())
                .build();
    }

    @Override
    public String onClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
        String key = getString(R.string.stripe_key_live);
        // If either value is empty, the flow ends with an alert and no Stripe call, and the secret
        // is still returned.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(clientSecret)) {
            DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.stripe_add_card_error_not_available));
            return clientSecret;
        }
        // A new Stripe client is built on each call; onActivityResult needs this field, so it must
        // exist before the setup result returns.
        stripe = new Stripe(requireContext(), key);
        PaymentMethodCreateParams params = PaymentMethodCreateParams.create(card.toPaymentMethodParamsCard(),
                new PaymentMethod.BillingDetails.Builder().setName(card.getName()).build());
        // Stripe confirms the setup intent with the card and uses the holder name as billing
        // details; the result, including one that follows a bank challenge, comes back to
        // onActivityResult.
        stripe.confirmSetupIntent(this, ConfirmSetupIntentParams.create(params, clientSecret));
        return clientSecret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive before any confirmation was started are ignored.
        if (stripe == null) {
            return;
        }
        stripe.onSetupResult(requestCode, data, new ApiResultCallback<SetupIntentResult>() {
            @Override
            public void onSuccess(@NonNull SetupIntentResult result) {
                // Only a Succeeded status goes on to the server; any other status, such as one
                // that still needs action, shows the not-confirmed alert.
                if (result.getIntent().getStatus() == StripeIntent.Status.Succeeded) {
                    setupIntentId = result.getIntent().getId();
                    stripe3DApi.confirm3DCard(card, setupIntentId, paymentOption, true);
                } else {
                    DialogPopup.showSimpleAlert(requireActivity(), "", getString(R.string.stripe_add_card_error_not_confirmed));
                }
            }

            @Override
            public void onError(@NonNull Exception e) {
                // The exception's message is shown exactly as it is.
                DialogPopup.showSimpleAlert(requireActivity(), "", e.getMessage());
            }
        });
    }

    @Override
    public boolean onConfirmResult(boolean success, String message) {
        if (success && listener != null) {
            ArrayList<StripeCardData> cards = new ArrayList<>();
            // The saved cards of this mode come from the wallet config, looked up by the option's
            // ordinal; a missing config or list leaves only the new card.
            PaymentModeConfigData config = MyApplication.getInstance().getWalletCore().getPaymentModeConfig(paymentOption.getOrdinal());
            if (config != null && config.getCardsData() != null) {
                cards.addAll(config.getCardsData());
            }
            // Brand, month and year are stored as text, so expiry month 7 becomes "7".
            cards.add(new StripeCardData(setupIntentId, card.getLast4(), String.valueOf(card.getBrand()),
                    String.valueOf(card.getExpMonth()), String.valueOf(card.getExpYear())));
            // true marks this as an addition, while the delete path in StripeViewCardFragment
            // passes false.
            listener.onCardsUpdated(cards, message, true, paymentOption);
        }
        // The success flag is returned unchanged, whether or not a listener heard it.
        return success;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
