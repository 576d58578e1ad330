package product.clicklabs.jugnoo.wallet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Topping up the app's own cash wallet (opened from the wallet screen when the server enables cash top-up): the
 * current cash balance.
 */
public class WalletTopupFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wallet_topup, container, false);
        rootView.findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        if (Data.userData != null && Data.autoData != null) {
            ((TextView) rootView.findViewById(R.id.textViewWalletBalance)).setText(
                    Utils.formatCurrencyAmount(Data.autoData.getCurrency(), Data.userData.getMivevexBalance()));
        }
        return rootView;
    }
}
