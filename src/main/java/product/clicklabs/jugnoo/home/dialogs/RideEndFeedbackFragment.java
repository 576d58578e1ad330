package product.clicklabs.jugnoo.home.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.EndRideData;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * The ride-end card of the home screen: the fare to pay, how it is paid, and a button that
 * closes the ride and returns to booking. The in-ride payment screens update it.
 */
public class RideEndFeedbackFragment extends Fragment {

	private TextView textViewFare, textViewPaymentMode, textViewPaymentStatus;
	private int paymentMode = -1;

	public static RideEndFeedbackFragment newInstance() {
		return new RideEndFeedbackFragment();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_ride_end_feedback, container, false);
		textViewFare = root.findViewById(R.id.textViewEndRideFare);
		textViewPaymentMode = root.findViewById(R.id.textViewEndRidePaymentMode);
		textViewPaymentStatus = root.findViewById(R.id.textViewEndRidePaymentStatus);
		root.findViewById(R.id.buttonEndRideDone).setOnClickListener(v -> {
			if (getActivity() instanceof HomeActivity) {
				((HomeActivity) getActivity()).resetRide();
			}
		});
		bind();
		return root;
	}

	private void bind() {
		EndRideData endRideData = Data.autoData != null ? Data.autoData.getEndRideData() : null;
		if (endRideData != null) {
			textViewFare.setText(Utils.formatCurrencyAmount(Data.autoData.getCurrency(), endRideData.totalFare));
		}
		int mode = paymentMode != -1 ? paymentMode : (Data.autoData != null ? Data.autoData.getPaymentOption() : 0);
		textViewPaymentMode.setText(MyApplication.getInstance().getWalletCore().getPaymentOptionName(mode, getContext()));
	}

	/** Called after an in-ride or end-of-ride payment went through. */
	public void updatePaymentStatus() {
		if (textViewPaymentStatus != null) {
			textViewPaymentStatus.setText(R.string.ride_end_screen_tv_payment_done);
		}
	}

	public void setPaymentMode(int paymentMode) {
		this.paymentMode = paymentMode;
		if (textViewPaymentMode != null) {
			bind();
		}
	}
}
