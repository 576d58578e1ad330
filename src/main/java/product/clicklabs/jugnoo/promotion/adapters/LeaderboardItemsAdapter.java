/*
 * Shows rank entries in rows of the caller's layout, using the labels each entry already formats
 * for rank and downloads. The entry flagged as selected is bolded in all three columns. The list
 * is never changed here, so whoever changes it must notify the adapter.
 */
package product.clicklabs.jugnoo.promotion.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.retrofit.model.Ranklist;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

/**
 * Leaderboard rows: rank, name and downloads; the user's own row is shown in bold.
 */
public class LeaderboardItemsAdapter extends RecyclerView.Adapter<LeaderboardItemsAdapter.ViewHolder> {

	/**
	 * May be null; getItemCount then reports no rows.
	 */
	private final ArrayList<Ranklist> rankList;
	private final Activity activity;
	private final int rowLayout;

	public LeaderboardItemsAdapter(ArrayList<Ranklist> rankList, Activity activity, int rowLayout) {
		this.rankList = rankList;
		this.activity = activity;
		this.rowLayout = rowLayout;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		Ranklist ranklist = rankList.get(position);
		holder.textViewRank.setText(ranklist.getRankLabel());
		holder.textViewName.setText(ranklist.getName());
		holder.textViewNoOfDownloads.setText(ranklist.getDownloadsLabel());
		// Set on every bind, bold or normal, because holders are recycled: a holder last showing
		// the selected row would otherwise stay bold.
		int style = ranklist.isSelected() ? Typeface.BOLD : Typeface.NORMAL;
		holder.textViewRank.setTypeface(Fonts.regular(activity), style);
		holder.textViewName.setTypeface(Fonts.regular(activity), style);
		holder.textViewNoOfDownloads.setTypeface(Fonts.regular(activity), style);
	}

	@Override
	public int getItemCount() {
		return rankList == null ? 0 : rankList.size();
	}

	/**
	 * Static, so it keeps no adapter reference; typefaces are set during binding, where the row's
	 * style is known.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView textViewRank, textViewName, textViewNoOfDownloads;

		ViewHolder(View itemView) {
			super(itemView);
			textViewRank = itemView.findViewById(R.id.textViewRank);
			textViewName = itemView.findViewById(R.id.textViewName);
			textViewNoOfDownloads = itemView.findViewById(R.id.textViewNoOfDownloads);
		}
	}
}
