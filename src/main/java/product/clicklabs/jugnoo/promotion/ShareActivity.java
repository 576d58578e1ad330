/*
 * Keeps a stack of fragments in one container. The referral screen is added first with its own
 * back stack entry, and each later screen is added above it with another entry while the screen
 * below is hidden. onBackPressed pops entries until only that first one is left, then closes the
 * activity. The leaderboard answer is kept in public fields, and ReferralTxnFragment asks for its
 * rows through loadTransactions, which takes them from the referral fragment.
 */
package product.clicklabs.jugnoo.promotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.BaseFragmentActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.promotion.fragments.ReferralActivityFragment;
import product.clicklabs.jugnoo.promotion.fragments.ReferralLeaderboardFragment;
import product.clicklabs.jugnoo.promotion.fragments.ReferralTxnFragment;
import product.clicklabs.jugnoo.promotion.fragments.ReferralsFragment;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardActivityResponse;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Invite and earn: the referral screen (code, sharing, referral figures), and from it the
 * leaderboard and the lists behind the figures. Opened from the menu and from notifications; the
 * "isForC2D" extra opens the refer-a-driver dialog at once.
 */
public class ShareActivity extends BaseFragmentActivity implements ReferralTxnFragment.Callback {

	/**
	 * Both are set by the last successful openLeaderboard from the same answer body, and both are
	 * null until then.
	 */
	public LeaderboardResponse leaderboardResponse;
	public LeaderboardActivityResponse leaderboardActivityResponse;

	private LinearLayout containerLayout;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		containerLayout = findViewById(R.id.linearLayoutContainer);
		titleView = findViewById(R.id.textViewTitle);
		titleView.setTypeface(Fonts.titleTypeface(this));
		ImageView backButton = findViewById(R.id.imageViewBack);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		setTitle(MyApplication.getInstance().freeRidesMenuName);
		// Only on a fresh start, because a restored fragment manager already holds the referral
		// fragment. Its entry is the bottom one that onBackPressed never pops, and its tag is how
		// getReferralsFragment finds it.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(containerLayout.getId(), ReferralsFragment.newInstance(getIntent().getBooleanExtra("isForC2D", false)),
							ReferralsFragment.class.getName())
					.addToBackStack(ReferralsFragment.class.getName())
					.commitAllowingStateLoss();
		}
	}

	/**
	 * Overloads Activity.setTitle with a String parameter, so calls with a String land here and
	 * set the custom title view rather than the window title.
	 */
	private void setTitle(String title) {
		// Line breaks in the menu name become spaces: for example, "Free\nRides" shows as "Free
		// Rides".
		titleView.setText(title == null || title.isEmpty() ? getString(R.string.referrals_screen_tv_invite_and_earn) : title.replace("\n", " "));
	}

	private ReferralsFragment getReferralsFragment() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(ReferralsFragment.class.getName());
		// Null when the tag is missing or holds another type, so every caller must handle null.
		return fragment instanceof ReferralsFragment ? (ReferralsFragment) fragment : null;
	}

	/** Puts the fragment (after the ones shown with it, if any) over the current screen, one step back. */
	private void showFragment(Fragment fragment, String tag, Fragment... shownAbove) {
		// The extra fragments join the same transaction, so they appear with the main one and a
		// single pop removes them all.
		androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		for (Fragment above : shownAbove) {
			transaction.add(containerLayout.getId(), above, above.getClass().getName());
		}
		// The fragment hidden is the one tagged with the name of the current top back stack entry.
		// This works because every entry is added with its fragment's tag as its name, and it
		// needs at least one entry, which onCreate provides.
		transaction
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
				.add(containerLayout.getId(), fragment, tag)
				.addToBackStack(tag)
				.hide(getSupportFragmentManager().findFragmentByTag(getSupportFragmentManager()
						.getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName()))
				.commitAllowingStateLoss();
	}

	/** Fetches the leaderboard (get_leaderboard) and shows it below the user's own referral activity that comes with it. */
	public void openLeaderboard() {
		// When offline, an error dialog is shown whose positive button retries the whole method;
		// no request is sent until then.
		if (!MyApplication.getInstance().isOnline()) {
			DialogPopup.showErrorDialog(this, DialogErrorType.NO_NET, new Utils.AlertCallBackWithButtonsInterface() {
				@Override
				public void positiveClick(View view) {
					openLeaderboard();
				}
			});
			return;
		}
		DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading));
		// Data.userData must be set here, because its userName is read without a check.
		RestClient.getApiService().getLeaderboard(Data.userData.userName, new Callback<LeaderboardResponse>() {
			@Override
			public void success(LeaderboardResponse response, Response response2) {
				DialogPopup.dismissProgressDialog();
				leaderboardResponse = response;
				// The raw body bytes, read through a TypedByteArray cast, are parsed a second time
				// into LeaderboardActivityResponse, so one request fills both fields.
				leaderboardActivityResponse = new com.google.gson.Gson().fromJson(
						new String(((retrofit.mime.TypedByteArray) response2.getBody()).getBytes()), LeaderboardActivityResponse.class);
				// Adding is skipped when the leaderboard is already shown, for example after a
				// retry, so the screen is never stacked twice. The fields are still refreshed.
				if (getSupportFragmentManager().findFragmentByTag(ReferralLeaderboardFragment.class.getName()) == null) {
					showFragment(new ReferralLeaderboardFragment(), ReferralLeaderboardFragment.class.getName(), new ReferralActivityFragment());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				DialogPopup.dismissProgressDialog();
				DialogPopup.showErrorDialog(ShareActivity.this, DialogErrorType.CONNECTION_LOST, new Utils.AlertCallBackWithButtonsInterface() {
					@Override
					public void positiveClick(View view) {
						openLeaderboard();
					}
				});
			}
		});
	}

	/** Shows the list behind a referral figure: 0 referred people, 1 all credits, 2 today's credits. */
	public void openReferralTxn(int position) {
		// The position is part of the tag and the entry name, so each figure's list is its own
		// entry: for example, position 2 gives ReferralTxnFragment's class name followed by 2.
		showFragment(ReferralTxnFragment.newInstance(position), ReferralTxnFragment.class.getName() + position);
	}

	@Override
	public List<Object> loadTransactions(int state) {
		ReferralsFragment referralsFragment = getReferralsFragment();
		// Returns an empty list when the referral fragment cannot be found, so the caller always
		// gets a list.
		return referralsFragment == null ? new ArrayList<Object>() : referralsFragment.getReferralListForTab(state);
	}

	/** Steps back one screen; from the referral screen itself the activity closes. */
	@Override
	public void onBackPressed() {
		// The count must be greater than 1 because the bottom entry is the referral screen;
		// popping it would leave an empty container.
		if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}
}
