/*
 * Shows a wallet-linking screen whose title and prompt come from the app's wallet core for the
 * wallet type stored in the arguments. Later, the host can push a message into it. newInstance
 * stores the type in arguments so it survives fragment recreation. onMessageReceived only has an
 * effect once the view exists.
 */
package product.clicklabs.jugnoo.wallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.white.R;

/**
 * Linking a wallet (Paytm, Mobikwik, FreeCharge) that is not linked yet: the wallet's name and its add-wallet
 * text; a message handed back to PaymentActivity from the outside flow is shown here.
 */
public class AddWalletFragment extends Fragment {

    private static final String KEY_WALLET_TYPE = "wallet_type";

    private TextView textViewMessage;

    public static AddWalletFragment newInstance(int walletType) {
        AddWalletFragment fragment = new AddWalletFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_WALLET_TYPE, walletType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_wallet, container, false);
        // Missing arguments or a missing key fall back to wallet type 0.
        int walletType = getArguments() == null ? 0 : getArguments().getInt(KEY_WALLET_TYPE, 0);
        ((TextView) rootView.findViewById(R.id.textViewTitle)).setText(MyApplication.getInstance().getWalletCore().getWalletName(walletType));
        ((TextView) rootView.findViewById(R.id.textViewAddWallet)).setText(MyApplication.getInstance().getWalletCore().getAddWalletText(walletType));
        // Kept as a field so onMessageReceived can reach the view after onCreateView has returned.
        textViewMessage = rootView.findViewById(R.id.textViewMessage);
        rootView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is routed through the host activity's onBackPressed, so whatever that
                // activity does on back applies here too.
                requireActivity().onBackPressed();
            }
        });
        return rootView;
    }

    /** A message that came back to PaymentActivity in a new intent. */
    public void onMessageReceived(String message) {
        // A message that arrives before the view is created is dropped, not stored, so it is never
        // shown later.
        if (textViewMessage != null) {
            textViewMessage.setVisibility(View.VISIBLE);
            textViewMessage.setText(message);
        }
    }
}
