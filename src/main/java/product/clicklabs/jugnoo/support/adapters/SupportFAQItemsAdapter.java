/*
 * Backs a RecyclerView with the list given at construction, kept by reference. setResults refills
 * that list and redraws every row. Rows are built from the caller's layout id, which must contain
 * R.id.textViewItem.
 */
package product.clicklabs.jugnoo.support.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.support.models.ShowPanelResponse;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.white.R;

/**
 * Rows of support items, each showing the item's text in the row layout the caller gives; a tap
 * hands the item to the callback.
 */
public class SupportFAQItemsAdapter extends RecyclerView.Adapter<SupportFAQItemsAdapter.ViewHolder> {

	private final ArrayList<ShowPanelResponse.Item> items;
	private final Activity activity;
	private final int rowLayout;
	private final Callback callback;

	public SupportFAQItemsAdapter(ArrayList<ShowPanelResponse.Item> items, Activity activity, int rowLayout, Callback callback) {
		// The caller's list is kept as it is, not copied, so setResults also clears and refills
		// that same list.
		this.items = items == null ? new ArrayList<ShowPanelResponse.Item>() : items;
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
		final ShowPanelResponse.Item item = items.get(position);
		holder.textViewItem.setText(item.getText());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time, so a row that moved after binding still
				// reports its current item; a row being removed gives NO_POSITION and is ignored.
				int adapterPosition = holder.getAdapterPosition();
				if (adapterPosition != RecyclerView.NO_POSITION) {
					// callback is called without a null check, so the constructor must be given
					// one.
					callback.onItemClick(adapterPosition, items.get(adapterPosition));
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setResults(ArrayList<ShowPanelResponse.Item> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		// Redraws every row, without animating what changed.
		notifyDataSetChanged();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		final TextView textViewItem;

		ViewHolder(View itemView) {
			super(itemView);
			textViewItem = itemView.findViewById(R.id.textViewItem);
			// The font is set once per holder, not on each bind.
			textViewItem.setTypeface(Fonts.regular(activity));
		}
	}

	public interface Callback {
		void onItemClick(int position, ShowPanelResponse.Item item);
	}
}
