/*
 * Shows one wallet's name, its balance and an amount field, and tracks whether the user is editing
 * that amount. Focusing the field moves screenState from 1 to 0. resetScreen puts it back to 1,
 * clears focus and refills the field from the host PaymentActivity's rechargeValue. The host reads
 * getScreenState to decide what back should do. The balance text is refreshed on every onResume,
 * so it reflects changes made while another screen was in front.
 */
package product.clicklabs.jugnoo.wallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.wallet.PaymentActivity;
import product.clicklabs.jugnoo.white.R;

/**
 * A linked wallet (Paytm, Mobikwik, FreeCharge): its balance and the amount to add, prefilled with the
 * activity's recharge value. Screen state 1 is the plain screen; 0 while the amount is being edited, where back
 * resets the screen instead of leaving (PaymentActivity.onBackPressed).
 */
public class WalletRechargeFragment extends Fragment {

    private static final String KEY_WALLET_TYPE = "wallet_type";

    private int walletType;
    /**
     * Only two values are ever set: 1 when idle, and 0 when the amount field has had focus since
     * the last reset.
     */
    private int screenState = 1;
    private TextView textViewBalance;
    private EditText editTextAmount;

    public static WalletRechargeFragment newInstance(int walletType) {
        WalletRechargeFragment fragment = new WalletRechargeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_WALLET_TYPE, walletType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet_recharge, container, false);
        walletType = getArguments() == null ? 0 : getArguments().getInt(KEY_WALLET_TYPE, 0);
        ((TextView) rootView.findViewById(R.id.textViewTitle)).setText(MyApplication.getInstance().getWalletCore().getWalletName(walletType));
        rootView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        textViewBalance = rootView.findViewById(R.id.textViewWalletBalance);
        editTextAmount = rootView.findViewById(R.id.editTextAmount);
        editTextAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus does not return the state to 1; only resetScreen does.
                if (hasFocus) {
                    screenState = 0;
                }
            }
        });
        // Runs after the views are bound, so the field starts with the recharge value and the
        // state starts at 1.
        resetScreen();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards the case where no view has been bound yet, so onResume never touches a missing
        // TextView.
        if (textViewBalance != null) {
            textViewBalance.setText(MyApplication.getInstance().getWalletCore().getWalletBalanceText(walletType));
        }
    }

    /** Back to the plain screen with the activity's recharge value in the amount field. */
    public void resetScreen() {
        screenState = 1;
        if (editTextAmount != null) {
            editTextAmount.clearFocus();
            // With no host, or a host that is not PaymentActivity, the field is left empty.
            editTextAmount.setText(getActivity() instanceof PaymentActivity ? ((PaymentActivity) getActivity()).rechargeValue : "");
        }
    }

    public int getScreenState() {
        return screenState;
    }
}
