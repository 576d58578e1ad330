/*
 * Shows a referral ranking from ShareActivity.leaderboardResponse, with daily and weekly tabs.
 * onCreateView binds the views, gives a LeaderboardItemsAdapter the same rankList instance the
 * fragment fills, wires the tabs and back button, and loads the GLOBAL/DAILY view. loadLeaderboard
 * restyles the tabs, clears and refills rankList in place, adds or marks the user's own row
 * through addSelfEntry, and then notifies the adapter. The last location and time type are stored,
 * so tab clicks and refreshLeaderboard keep the current location.
 */
package product.clicklabs.jugnoo.promotion.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.promotion.ShareActivity;
import product.clicklabs.jugnoo.promotion.adapters.LeaderboardItemsAdapter;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardResponse;
import product.clicklabs.jugnoo.retrofit.model.Ranklist;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

public class ReferralLeaderboardFragment extends Fragment {

	private RecyclerView leaderboardRecyclerView;
	private LeaderboardItemsAdapter leaderboardAdapter;
	/**
	 * Shared with the adapter, so it must only be changed in place (clear, addAll, add). Assigning
	 * a new list would leave the adapter showing the old one.
	 */
	private ArrayList<Ranklist> rankList;

	private ShareActivity shareActivity;
	private LinearLayout rootLayout;


	private View rootView;

	private TextView dailyTab, weeklyTab;
	private ImageView backButton;

	/**
	 * Both hold the last loaded selection and stay null until the first loadLeaderboard. That null
	 * is why the first DAILY load still styles the tabs.
	 */
	private LBLocationType locationType;
	private LBTimeType timeType;

	enum LBLocationType {
		LOCAL, GLOBAL
	}

	enum LBTimeType {
		DAILY, WEEKLY
	}

	public ReferralLeaderboardFragment() {
	}


	// Adds the current user's row when outside the top list, or marks it when already listed
	private void addSelfEntry(LeaderboardResponse.Userinfo userinfo){
		// A null userinfo or rank adds nothing. Rank 12 appends a new selected row named after
		// Data.userData.userName. Rank 3 selects the first listed row whose rank equals 3 and adds
		// nothing if no row matches. Rank -1 appends a new selected row.
		if(userinfo != null && userinfo.getRank() != null){
			if(userinfo.getRank() > 5) {
				rankList.add(new Ranklist(userinfo.getRank(), userinfo.getDownloads(), Data.userData.userName, true));
			} else{
				if(userinfo.getRank() >= 0){
					for(int i=0;i<rankList.size(); i++){
						if(rankList.get(i).getRank().equals(userinfo.getRank())){
							rankList.get(i).setSelected(true);
							break;
						}
					}
				} else {
					rankList.add(new Ranklist(userinfo.getRank(), userinfo.getDownloads(), Data.userData.userName, true));
				}
			}
		}
	}

	/**
	 * Always rebuilds the list for the requested selection, even if it equals the current one. Tab
	 * colours change only when the time type differs from the last stored one.
	 */
	private void loadLeaderboard(LBLocationType locationType, LBTimeType timeType) {

		try {
			rankList.clear();


			// On the first call this.timeType is null, so DAILY differs from it and the daily tab
			// is styled as active.
			if (LBTimeType.DAILY == timeType) {
				if(this.timeType != timeType) {
					dailyTab.setBackgroundResource(R.drawable.bg_white_theme_color_bb);
					dailyTab.setTextColor(getResources().getColor(R.color.theme_color));

					weeklyTab.setTextColor(getResources().getColor(R.color.text_color_light));
					weeklyTab.setBackgroundResource(R.color.white);
				}
			} else if (LBTimeType.WEEKLY == timeType) {
				if(this.timeType != timeType) {
					dailyTab.setBackgroundResource(R.color.white);
					weeklyTab.setBackgroundResource(R.drawable.bg_white_theme_color_bb);

					weeklyTab.setTextColor(getResources().getColor(R.color.theme_color));
					dailyTab.setTextColor(getResources().getColor(R.color.text_color_light));
				}
			}


			// The rank list is added before the user's own entry, so an appended self row always
			// comes last.
			if (LBLocationType.LOCAL == locationType) {

				if (LBTimeType.DAILY == timeType) {

					rankList.addAll(shareActivity.leaderboardResponse.getLocal().getDaily().getRanklist());
					addSelfEntry(shareActivity.leaderboardResponse.getLocal().getDaily().getUserinfo());
				} else if (LBTimeType.WEEKLY == timeType) {
					rankList.addAll(shareActivity.leaderboardResponse.getLocal().getWeekly().getRanklist());
					addSelfEntry(shareActivity.leaderboardResponse.getLocal().getWeekly().getUserinfo());
				}

			} else if (LBLocationType.GLOBAL == locationType) {

				if (LBTimeType.DAILY == timeType) {
					rankList.addAll(shareActivity.leaderboardResponse.getGlobal().getDaily().getRanklist());
					addSelfEntry(shareActivity.leaderboardResponse.getGlobal().getDaily().getUserinfo());
				} else if (LBTimeType.WEEKLY == timeType) {
					rankList.addAll(shareActivity.leaderboardResponse.getGlobal().getWeekly().getRanklist());
					addSelfEntry(shareActivity.leaderboardResponse.getGlobal().getWeekly().getUserinfo());
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after a failure, so the selection is stored and the adapter redraws
			// whatever rankList now holds, possibly nothing.
			this.locationType = locationType;
			this.timeType = timeType;
			leaderboardAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_referral_leaderboard, container, false);

		shareActivity = (ShareActivity) getActivity();

		rootLayout = (LinearLayout) rootView.findViewById(R.id.linearLayoutRoot);
		if (rootLayout != null) {
			try {
				new ASSL(shareActivity, rootLayout, 1134, 720, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}


		dailyTab = (TextView) rootView.findViewById(R.id.textViewDaily);
		dailyTab.setTypeface(Fonts.headerTypeface(shareActivity));

		weeklyTab = (TextView) rootView.findViewById(R.id.textViewWeekly);
		weeklyTab.setTypeface(Fonts.headerTypeface(shareActivity));
		backButton = (ImageView) rootView.findViewById(R.id.imageViewBack);

		((TextView) rootView.findViewById(R.id.textViewRank)).setTypeface(Fonts.headerTypeface(shareActivity));
		((TextView) rootView.findViewById(R.id.textViewName)).setTypeface(Fonts.headerTypeface(shareActivity));
		((TextView) rootView.findViewById(R.id.textViewNoOfDownloads)).setTypeface(Fonts.headerTypeface(shareActivity));


		leaderboardRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewLb);

		RecyclerView.LayoutManager manager = new LinearLayoutManager(shareActivity);
		leaderboardRecyclerView.setLayoutManager(manager);
		leaderboardRecyclerView.setItemAnimator(new DefaultItemAnimator());
		leaderboardRecyclerView.setHasFixedSize(false);

		// Must exist before the loadLeaderboard call at the end of this method, which clears it
		// and notifies the adapter.
		rankList = new ArrayList<>();
		leaderboardAdapter = new LeaderboardItemsAdapter(rankList, shareActivity, R.layout.list_item_lb_entry);
		leaderboardRecyclerView.setAdapter(leaderboardAdapter);


		dailyTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A tab click changes only the time type and reuses the stored location.
				loadLeaderboard(locationType, LBTimeType.DAILY);

			}
		});

		weeklyTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadLeaderboard(locationType, LBTimeType.WEEKLY);

			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareActivity.onBackPressed();
			}
		});


		// Placed last because it needs the tabs, the list and the adapter that are set up above.
		loadLeaderboard(LBLocationType.GLOBAL, LBTimeType.DAILY);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ASSL.releaseViews(rootLayout);
		System.gc();
	}

	/**
	 * Re-reads shareActivity.leaderboardResponse for the stored selection. It needs the views,
	 * list and adapter from onCreateView.
	 */
	public void refreshLeaderboard() {
		loadLeaderboard(locationType, timeType);
	}
}
