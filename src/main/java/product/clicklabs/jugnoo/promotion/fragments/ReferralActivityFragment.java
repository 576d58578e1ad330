/*
 * Shows the referral statistics held by the hosting ShareActivity: download count, first-ride
 * count, money earned and a data-effective line. onCreateView inflates and scales the layout, sets
 * typefaces, binds the four value views and then fills them once through updateStats. updateStats
 * can be called again later to redraw from whatever response the activity holds at that moment.
 * onDestroy releases the views registered with ASSL.
 */
package product.clicklabs.jugnoo.promotion.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;
import java.text.Format;

import product.clicklabs.jugnoo.promotion.ShareActivity;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardActivityResponse;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class ReferralActivityFragment extends Fragment {


	private ShareActivity shareActivity;
	private LinearLayout rootLayout;

	private TextView numberOfDownloadsValue, numberOfFirstRidesValue, moneyEarnedValue, dataEffectiveText;

	private View rootView;

	public ReferralActivityFragment() {
	}


	/**
	 * Reads shareActivity.leaderboardActivityResponse on each call rather than caching it, so a
	 * later call shows newer data. A null response leaves the views as they are. The value views
	 * are bound only in onCreateView, so an earlier call throws inside the try, and the exception
	 * is printed and ignored.
	 */
	public void updateStats() {
		try {
			if (shareActivity.leaderboardActivityResponse != null) {
				numberOfDownloadsValue.setText(String.valueOf(shareActivity.leaderboardActivityResponse.getNumberOfDownloads()));
				numberOfFirstRidesValue.setText(String.valueOf(shareActivity.leaderboardActivityResponse.getNumberOfFirstRides()));


				// The "#" pattern prints no fraction digits and rounds half-even, so 120.5 shows
				// as "120" and 121.5 as "122".
				Format formatter = new DecimalFormat("#");
				moneyEarnedValue.setText(formatter.format(shareActivity.leaderboardActivityResponse.getMoneyEarned()));

				// The string resource is the format pattern, and getDataEffective() is its single
				// argument.
				dataEffectiveText.setText(String.format(shareActivity.getResources().getString(R.string.referrals_screen_tv_data_effective_format), shareActivity.leaderboardActivityResponse.getDataEffective()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_referral_activity, container, false);

		// The host must be a ShareActivity, or this cast throws ClassCastException.
		shareActivity = (ShareActivity) getActivity();

		rootLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutRoot);
		if (rootLayout != null) {
			try {
				// ASSL receives the root layout with the numbers 1134 and 720. A failure is
				// printed, and the layout stays as inflated.
				new ASSL(shareActivity, rootLayout, 1134, 720, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		((TextView) rootView.findViewById(R.id.textViewNumberOfDownloads)).setTypeface(Fonts.bodyTypeface(shareActivity));
		((TextView) rootView.findViewById(R.id.textViewNumberOfFirstRides)).setTypeface(Fonts.bodyTypeface(shareActivity));
		((TextView) rootView.findViewById(R.id.textViewMoneyEarned)).setTypeface(Fonts.bodyTypeface(shareActivity));

		numberOfDownloadsValue = (TextView) rootView.findViewById(R.id.textViewNumberOfDownloadsValue);
		numberOfDownloadsValue.setTypeface(Fonts.bodyTypeface(shareActivity));

		numberOfFirstRidesValue = (TextView) rootView.findViewById(R.id.textViewNumberOfFirstRidesValue);
		numberOfFirstRidesValue.setTypeface(Fonts.bodyTypeface(shareActivity));

		moneyEarnedValue = (TextView) rootView.findViewById(R.id.textViewMoneyEarnedValue);
		moneyEarnedValue.setTypeface(Fonts.bodyTypeface(shareActivity));

		dataEffectiveText = (TextView) rootView.findViewById(R.id.textViewDataEffective);
		dataEffectiveText.setTypeface(Fonts.bodyTypeface(shareActivity));

		// Runs only after all four value views are bound, because updateStats writes to them.
		updateStats();

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// rootLayout is null if the layout has no linearLayoutRoot or onCreateView never ran;
			// any exception here is caught and printed.
			ASSL.releaseViews(rootLayout);
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();


	}

	@Override
	public void onStop() {

		super.onStop();
	}
}
