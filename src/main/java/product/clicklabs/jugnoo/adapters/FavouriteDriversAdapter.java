/*
 * Shows each preferred driver as one row of the mapped-driver layout with the driver's name and
 * average rating. The caller's list is held by reference, so the row count always equals its
 * current size.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import product.clicklabs.jugnoo.retrofit.model.FavoriteDriverInfo;
import product.clicklabs.jugnoo.white.R;

/** The user's preferred drivers: name and average rating. */
public class FavouriteDriversAdapter extends RecyclerView.Adapter<FavouriteDriversAdapter.ViewHolder> {

	public interface NoFavDriver {
		void onNoFavDriver();
	}

	private final ArrayList<FavoriteDriverInfo> drivers;
	private final Activity activity;
	private final NoFavDriver noFavDriver;

	public FavouriteDriversAdapter(ArrayList<FavoriteDriverInfo> drivers, Activity activity, NoFavDriver noFavDriver) {
		this.drivers = drivers;
		this.activity = activity;
		this.noFavDriver = noFavDriver;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflates through the activity with attachToRoot false; RecyclerView adds the row to the
		// parent itself.
		return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_mapped_driver, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		FavoriteDriverInfo driver = drivers.get(position);
		holder.name.setText(driver.getDriverName());
		// Formatted with Locale.ENGLISH so the decimal separator is always a dot; an average of
		// 3.94 shows as "3.9".
		holder.rating.setText(String.format(Locale.ENGLISH, "%.1f", driver.getAvgRating()));
	}

	@Override
	public int getItemCount() {
		return drivers.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Looked up once when the holder is created, then reused on every bind.
		 */
		final TextView name, rating;

		ViewHolder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.textViewMappedDriverName);
			rating = itemView.findViewById(R.id.textViewMappedDriverRating);
		}
	}
}
