/*
 * Shows the final tutorial step, where the user links payment wallets or sees their balances.
 * Views and click handlers are bound once in onCreateView; updateWalletViews runs on every
 * onResume, so the rows show new state after the add-wallet screen returns. The wallet rows and
 * their order come from the application-wide payment-mode configs, while add clicks go through
 * this fragment's own WalletCore. The host activity must be NewUserFlow: it is cast directly and
 * used for the title, the step icons, the wallet tick and closing the flow.
 */
package product.clicklabs.jugnoo.tutorials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.utils.UtilsKt;
import product.clicklabs.jugnoo.wallet.WalletCore;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import product.clicklabs.jugnoo.white.R;

public class NewUserWalletFragment extends Fragment {

	private Button finishButton;
	/**
	 * The three rows come from the layout and are moved into walletContainer in config order.
	 */
	private RelativeLayout root, paytmRow, mobikwikRow, freeChargeRow;
	private ImageView  paytmAdd,mobikwikAdd,freeChargeAdd;
	private TextView  paytmBalance, mobikwikBalance, freeChargeBalance,paytmOffer, mobikwikOffer,freeChargeOffer;

	private LinearLayout walletContainer;

	private NewUserFlow flow;
	/**
	 * Offer texts are kept between resumes; a later config list that leaves a wallet out does not
	 * clear its old text.
	 */
	private String paytmOfferText,mobikwikOfferText,freeChargeOfferText;
	private View rootView;
	private WalletCore walletCore;

	public static NewUserWalletFragment newInstance() {
		NewUserWalletFragment fragment = new NewUserWalletFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_new_user_wallet, container, false);

		root = rootView.findViewById(R.id.rlRoot);
		// Throws ClassCastException if the fragment is hosted by any other activity.
		flow = (NewUserFlow) getActivity();

		try {
			if(root != null){
				new ASSL(getActivity(), root, 1134, 720, false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		finishButton = rootView.findViewById(R.id.bFinish);
		walletContainer = (LinearLayout) rootView.findViewById(R.id.llWalletContainer);

		paytmRow = (RelativeLayout) rootView.findViewById(R.id.rlPaytm);
		mobikwikRow = (RelativeLayout) rootView.findViewById(R.id.rlMobikwik);
		freeChargeRow = (RelativeLayout) rootView.findViewById(R.id.rlFreeCharge);

		paytmAdd = (ImageView) rootView.findViewById(R.id.ivAddPaytm);
		mobikwikAdd = (ImageView) rootView.findViewById(R.id.ivAddMobikwik);
		freeChargeAdd = (ImageView) rootView.findViewById(R.id.ivAddFreecharge);

		paytmBalance = (TextView) rootView.findViewById(R.id.tvPaytmBalanceValue);
		mobikwikBalance = (TextView) rootView.findViewById(R.id.tvMobikwikBalanceValue);
		freeChargeBalance = (TextView) rootView.findViewById(R.id.tvFreeChargeBalanceValue);

		paytmOffer = (TextView) rootView.findViewById(R.id.tvPaytmOffer);
		mobikwikOffer = (TextView) rootView.findViewById(R.id.tvMobikwikOffer);
		freeChargeOffer = (TextView) rootView.findViewById(R.id.tvFreeChargeOffer);

		// Built on the host activity so the add-wallet flow is launched from NewUserFlow.
		walletCore = new WalletCore(flow);



		finishButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flow.exitFlow();
			}
		});


		paytmAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each add icon passes the ordinal of its PaymentOption, so the add-wallet flow
				// knows which wallet to link.
				walletCore.openAddWallet(flow, PaymentOption.PAYTM.getOrdinal());
			}
		});

		mobikwikAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				walletCore.openAddWallet(flow, PaymentOption.MOBIKWIK.getOrdinal());
			}
		});

		freeChargeAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				walletCore.openAddWallet(flow, PaymentOption.FREECHARGE.getOrdinal());
			}
		});



		flow.getTitleView().setText(flow.getResources().getString(R.string.new_user_wallet_screen_tv_connect_wallets));
		// Runs while this fragment is being created so the bar already marks the wallet step as
		// current.
		flow.updateStepIcons();

		return rootView;
	}

	private void updateWalletViews() {
		try {

			// Config read can throw; any exception is logged and the balance and offer updates
			// below still run.
			ArrayList<PaymentModeConfigData> configDatas = MyApplication.getInstance().getWalletCore().getPaymentModeConfigs();
			// With a null or empty list the container is not cleared and keeps the rows as
			// inflated.
			if (configDatas != null && configDatas.size() > 0) {
				// Clearing first lets a row be re-added on each resume without already having a
				// parent.
				walletContainer.removeAllViews();
				for (PaymentModeConfigData configData : configDatas) {
					// Only configs with enabled equal to 1 add a row, in list order; other payment
					// options are ignored. Example: enabled configs for the second and first
					// wallets, in that order, produce those two rows in that order.
					if (configData.getEnabled() == 1) {
						if (configData.getPaymentOption() == PaymentOption.PAYTM.getOrdinal()) {
							paytmOfferText = configData.getOffer();
							walletContainer.addView(paytmRow);
						} else if (configData.getPaymentOption() == PaymentOption.MOBIKWIK.getOrdinal()) {
							mobikwikOfferText = configData.getOffer();
							walletContainer.addView(mobikwikRow);
						} else if (configData.getPaymentOption() == PaymentOption.FREECHARGE.getOrdinal()) {
							freeChargeOfferText = configData.getOffer();
							walletContainer.addView(freeChargeRow);
						}

					}
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}

		// Any linked wallet turns the step bar's wallet tick into a check; it is never reset to
		// another icon here.
		if(Data.userData.getPaytmEnabled() == 1){
			flow.getWalletTick().setImageResource(R.drawable.ic_bar_check);
			paytmAdd.setVisibility(View.GONE);
			paytmBalance.setVisibility(View.VISIBLE);
			// The balance is formatted with the app's money decimal format and then wrapped in the
			// currency format for the activity.
			paytmBalance.setText(UtilsKt.formatCurrency(Utils.getMoneyDecimalFormat().format(Data.userData.getPaytmBalance()), requireActivity()));
		} else {
			paytmAdd.setVisibility(View.VISIBLE);
			paytmBalance.setVisibility(View.GONE);
		}

		// A null or empty offer hides the label.
		if(paytmOfferText!= null && !paytmOfferText.equalsIgnoreCase("")){
			paytmOffer.setVisibility(View.VISIBLE);
			paytmOffer.setText(paytmOfferText);
		} else {
			paytmOffer.setVisibility(View.GONE);
		}


		if(Data.userData.getMobikwikEnabled() == 1){
			flow.getWalletTick().setImageResource(R.drawable.ic_bar_check);
			mobikwikAdd.setVisibility(View.GONE);
			mobikwikBalance.setVisibility(View.VISIBLE);
			mobikwikBalance.setText(UtilsKt.formatCurrency(Utils.getMoneyDecimalFormat().format(Data.userData.getMobikwikBalance()), requireActivity()));
		} else {
			mobikwikAdd.setVisibility(View.VISIBLE);
			mobikwikBalance.setVisibility(View.GONE);
		}

		if(mobikwikOfferText!= null && !mobikwikOfferText.equalsIgnoreCase("")){
			mobikwikOffer.setVisibility(View.VISIBLE);
			mobikwikOffer.setText(mobikwikOfferText);
		} else {
			mobikwikOffer.setVisibility(View.GONE);
		}


		if(Data.userData.getFreechargeEnabled() == 1){
			flow.getWalletTick().setImageResource(R.drawable.ic_bar_check);
			freeChargeAdd.setVisibility(View.GONE);
			freeChargeBalance.setVisibility(View.VISIBLE);
			freeChargeBalance.setText(UtilsKt.formatCurrency(Utils.getMoneyDecimalFormat().format(Data.userData.getFreechargeBalance()), requireActivity()));
		} else {
			freeChargeAdd.setVisibility(View.VISIBLE);
			freeChargeBalance.setVisibility(View.GONE);
		}

		if(freeChargeOfferText!= null && !freeChargeOfferText.equalsIgnoreCase("")){
			freeChargeOffer.setVisibility(View.VISIBLE);
			freeChargeOffer.setText(freeChargeOfferText);
		} else {
			freeChargeOffer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume keeps the rows and balances current after the add-wallet
		// screen closes.
		updateWalletViews();
	}

}
