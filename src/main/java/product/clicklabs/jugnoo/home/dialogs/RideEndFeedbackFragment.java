/*
 * Drives the end-of-ride card from the global ride state. onCreateView binds whatever end-ride
 * data is already cached in Data.autoData, then loadSummary fetches the engagement's summary and
 * binds again once it arrives. bind is the one place that writes the fare, the pay button and the
 * payment-mode label, so setPaymentMode and updatePaymentStatus just rerun it once the views
 * exist. Done posts a star rating if one was given, then asks a HomeActivity host to reset the
 * ride.
 */
package product.clicklabs.jugnoo.home.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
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
 * The ride-end card of the home screen: the fare of the ride (its summary from the server), how
 * it is paid, the rating of the driver, and a button that sends the rating and returns to
 * booking. The in-ride payment screens update it.
 */
public class RideEndFeedbackFragment extends Fragment {

	private TextView textViewFare, textViewPaymentMode, textViewPaymentStatus;
	private View buttonPay;
	private RatingBar ratingBar;
	/**
	 * -1 means no mode was set here, so bind falls back to the ride's stored payment option.
	 */
	private int paymentMode = -1;
	/** The ride this card ends: the engagement of its making. */
	private final String engagementId = Data.autoData.getcEngagementId();

	/**
	 * The engagement id is read when the object is built, so Data.autoData must already exist then
	 * and hold the ride this card is for.
	 */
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
		ratingBar = root.findViewById(R.id.ratingBarEndRide);
		buttonPay = root.findViewById(R.id.buttonEndRidePay);
		// The cast requires a HomeActivity host; any other host fails on a tap.
		buttonPay.setOnClickListener(v -> ((HomeActivity) requireActivity()).openRideEndPayment());
		root.findViewById(R.id.buttonEndRideDone).setOnClickListener(v -> rateAndClose());
		// Binding before the request shows cached data at once; the summary callback binds again.
		bind();
		loadSummary();
		return root;
	}

	/** The ended ride's summary: its fare, distance and driver. */
	private void loadSummary() {
		// Without an engagement id, no summary is requested and the card keeps the cached data.
		if (android.text.TextUtils.isEmpty(engagementId)) {
			return;
		}
		// The id must be numeric text, since it is parsed to an int for the request.
		new product.clicklabs.jugnoo.apis.ApiGetRideSummary(requireActivity(), Data.userData.accessToken, Integer.parseInt(engagementId), -1, 0,
				new product.clicklabs.jugnoo.apis.ApiGetRideSummary.Callback() {
					@Override
					public void onSuccess(EndRideData endRideData, product.clicklabs.jugnoo.retrofit.model.HistoryResponse.Datum datum,
										  java.util.ArrayList<product.clicklabs.jugnoo.support.models.ShowPanelResponse.Item> panelItems) {
						// The summary is kept in the shared ride data so later binds see it; the
						// views are refreshed only if this fragment still has them.
						Data.autoData.setEndRideData(endRideData);
						if (getView() != null) {
							bind();
						}
					}

					@Override
					public boolean onError(String message) {
						return false;
					}

					@Override
					public void onFailure() {
						// A failed fetch drops the cached summary, but the views keep what they
						// already show until the next bind.
						Data.autoData.setEndRideData(null);
					}

					@Override
					public void onRetry(View view) {
						loadSummary();
					}

					@Override
					public void onNoRetry(View view) {
						// Declining a retry leaves the card the same way Done does.
						close();
					}
				}).getRideSummaryAPI(product.clicklabs.jugnoo.datastructure.EngagementStatus.ENDED.getOrdinal(),
				product.clicklabs.jugnoo.datastructure.ProductType.AUTO, true);
	}

	/** A rating given goes to the server (rate_the_driver) before booking opens again. */
	private void rateAndClose() {
		// No stars (rating 0) skips the request and goes straight back to booking.
		if (ratingBar.getRating() <= 0) {
			close();
			return;
		}
		java.util.HashMap<String, String> params = new java.util.HashMap<>();
		params.put("engagement_id", engagementId);
		// The rating is sent as float text, so four stars becomes "4.0".
		params.put("given_rating", String.valueOf(ratingBar.getRating()));
		params.put("feedback", "");
		new com.mimevo.feed.ui.api.ApiCommon<product.clicklabs.jugnoo.retrofit.model.SettleUserDebt>(requireActivity())
				.execute(params, com.mimevo.feed.ui.api.ApiName.RATE_THE_DRIVER,
						new com.mimevo.feed.ui.api.APICommonCallback<product.clicklabs.jugnoo.retrofit.model.SettleUserDebt>() {
							@Override
							public void onSuccess(product.clicklabs.jugnoo.retrofit.model.SettleUserDebt response, String message, int flag) {
								// The card closes only on success; on any other outcome it stays
								// open.
								close();
							}
						});
	}

	private void close() {
		// Outside HomeActivity this does nothing.
		if (getActivity() instanceof HomeActivity) {
			((HomeActivity) getActivity()).resetRide();
		}
	}

	private void bind() {
		// Data.autoData may be null here, so the summary and the mode fall back separately.
		EndRideData endRideData = Data.autoData != null ? Data.autoData.getEndRideData() : null;
		if (endRideData != null) {
			// Without a summary, the fare text is left as it was.
			textViewFare.setText(getString(R.string.ride_end_screen_tv_fare_format,
					Utils.formatCurrencyAmount(Data.autoData.getCurrency(), endRideData.totalFare)));
		}
		// what is left of the bill may be paid online while the server offers it
		buttonPay.setVisibility(endRideData != null && endRideData.getShowPaymentOptions() == 1 && endRideData.toPay > 0 ? View.VISIBLE : View.GONE);
		// An explicit mode wins: setPaymentMode(3) shows option 3 whatever autoData holds.
		// Otherwise the ride's option is used, and 0 when there is no ride data.
		int mode = paymentMode != -1 ? paymentMode : (Data.autoData != null ? Data.autoData.getPaymentOption() : 0);
		textViewPaymentMode.setText(MyApplication.getInstance().getWalletCore().getPaymentOptionName(mode, getContext()));
	}

	/** Called after an in-ride or end-of-ride payment went through. */
	public void updatePaymentStatus() {
		// Before the view exists nothing is updated; the done text is set after bind, which never
		// touches that label.
		if (textViewPaymentStatus != null) {
			bind();
			textViewPaymentStatus.setText(R.string.ride_end_screen_tv_payment_done);
		}
	}

	/** Whether this card ends that engagement. */
	public boolean isOf(String engagementId) {
		// TextUtils.equals treats two nulls as equal, so a card with no id matches a null query.
		return android.text.TextUtils.equals(this.engagementId, engagementId);
	}

	public void setPaymentMode(int paymentMode) {
		// Stored even before the view exists, so the first bind uses it.
		this.paymentMode = paymentMode;
		if (textViewPaymentMode != null) {
			bind();
		}
	}
}
