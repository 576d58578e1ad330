/*
 * Lists leaderboard campaign entries as rank, user name and total score. Fonts are set once when a
 * holder is created, since no row's style differs, so binding only sets text. The list is kept by
 * reference and never changed here.
 */
package product.clicklabs.jugnoo.promotion.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.LeaderboardCampaignResponse;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

/**
 * Rows of the partner leaderboard: rank ("-" when unranked), name and score.
 */
public class LeaderboardItemsAdapterNew extends RecyclerView.Adapter<LeaderboardItemsAdapterNew.ViewHolder> {

	/**
	 * May be null, in which case no rows are shown.
	 */
	private final ArrayList<LeaderboardCampaignResponse> list;
	private final Activity activity;
	private final int rowLayout;
	private final Callback callback;

	public LeaderboardItemsAdapterNew(ArrayList<LeaderboardCampaignResponse> list, Activity activity, int rowLayout, Callback callback) {
		this.list = list;
		this.activity = activity;
		this.rowLayout = rowLayout;
		this.callback = callback;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		LeaderboardCampaignResponse entry = list.get(position);
		// A rank of -1 marks an unranked entry and shows as a dash; every other value, 0 included,
		// is printed as a number.
		holder.textViewRank.setText(entry.getRank() == -1 ? "-" : String.valueOf(entry.getRank()));
		holder.textViewName.setText(entry.getUserName());
		holder.textViewNoOfDownloads.setText(String.valueOf(entry.getTotalScore()));
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Inner rather than static so it can reach the adapter's activity to load the font.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		final TextView textViewRank, textViewName, textViewNoOfDownloads;

		ViewHolder(View itemView) {
			super(itemView);
			textViewRank = itemView.findViewById(R.id.textViewRank);
			textViewName = itemView.findViewById(R.id.textViewName);
			textViewNoOfDownloads = itemView.findViewById(R.id.textViewNoOfDownloads);
			textViewRank.setTypeface(Fonts.regular(activity));
			textViewName.setTypeface(Fonts.regular(activity));
			textViewNoOfDownloads.setTypeface(Fonts.regular(activity));
		}
	}

	public interface Callback {
	}
}
