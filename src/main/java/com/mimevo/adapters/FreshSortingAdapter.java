/*
 * Shows a list of sort options as a RecyclerView, marking the selected one with a tick and
 * theme-coloured text. Each row's tap comes back into this adapter through ItemListener. The
 * adapter then finds the row's position in the stored RecyclerView, reports the chosen option
 * through Callback, moves the selected flag on the shared models and rebinds every row.
 */
package com.mimevo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.SortResponseModel;
import com.stripe.android.R;

import java.util.ArrayList;

/**
 * Adapter to show a sorting list
 *
 */
public class FreshSortingAdapter extends RecyclerView.Adapter<FreshSortingAdapter.ViewHolderSort>  implements ItemListener{

	private ArrayList<SortResponseModel> sortList;
	private FreshActivity activity;
	private Callback callback;
	private RecyclerView recyclerView;

	/**
	 * The RecyclerView passed here must be the one showing this adapter, since onClickItem asks it
	 * for the tapped row's layout position.
	 */
	public FreshSortingAdapter(FreshActivity activity, ArrayList<SortResponseModel> sortList, RecyclerView mListView, Callback callback) {
		this.activity = activity;
		this.sortList = sortList;
		this.recyclerView = mListView;
		this.callback = callback;
	}

	@Override
	public void onClickItem(View v, View view) {

		// The position is read from the item view at click time rather than captured at bind time,
		// so it matches the row as currently laid out.
		int position = recyclerView.getChildLayoutPosition(view);
		if(position != RecyclerView.NO_POSITION) {
			switch (v.getId()) {
				case R.id.linear:
					// The callback runs before the flags below change, so it receives the model
					// still holding its previous selected state.
					callback.onSortSelected(position, sortList.get(position));

					// Leaves exactly one option selected; with four options and position 2, only
					// index 2 ends up true.
					for(int i=0; i<sortList.size(); i++){
						sortList.get(i).setSelected(i == position);
					}
					// Rebinds every row so the tick and colour also leave the previously selected
					// row.
					notifyDataSetChanged();
					break;
			}
		}
	}


	public interface Callback{
		void onSortSelected(int position, SortResponseModel category);
	}

	@Override
	public void onBindViewHolder(final ViewHolderSort holder, final int position) {
		try {
			final SortResponseModel sort = sortList.get(position);
			holder.label.setText(sort.name);
			// Unselected rows clear the compound drawables because a recycled view may still carry
			// the tick from an earlier binding.
			if (!sort.selected) {
				holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				holder.label.setTextColor(ContextCompat.getColor(activity, product.clicklabs.jugnoo.white.R.color.text_color));
			} else {
				holder.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, product.clicklabs.jugnoo.white.R.drawable.ic_fresh_sort_tick_svg, 0);
				holder.label.setTextColor(ContextCompat.getColor(activity, product.clicklabs.jugnoo.white.R.color.theme_color));
			}
			// Hides the divider only under the last row; with four options, position 3 gets GONE
			// and positions 0 to 2 stay visible.
			holder.divider.setVisibility(position == sortList.size() - 1 ? View.GONE : View.VISIBLE);
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public ViewHolderSort onCreateViewHolder(ViewGroup parent, int viewType) {

		// inflate the item Layout
		View v = LayoutInflater.from(parent.getContext()).inflate(product.clicklabs.jugnoo.white.R.layout.list_item_fresh_sort, parent, false);
		ViewHolderSort viewHolderSort = new ViewHolderSort(v, this);
		return viewHolderSort;
	}

	@Override
	public int getItemCount() {
		if(sortList == null){
			return 0;
		}
		else{
			return sortList.size();
		}
	}

	// inner class to hold a reference to each item of RecyclerView
	class ViewHolderSort extends RecyclerView.ViewHolder {

		public LinearLayout layout;
		public TextView label;
		public View divider;

		public ViewHolderSort(final View itemView, final ItemListener listener) {
			super(itemView);
			layout = (LinearLayout) itemView.findViewById(R.id.linear);
			label = (TextView) itemView.findViewById(product.clicklabs.jugnoo.white.R.id.tvSortType);
			divider = itemView.findViewById(product.clicklabs.jugnoo.white.R.id.viewDivider);
			// The click passes the layout as the source view and the item view for position
			// lookup; onClickItem switches on the layout's id.
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClickItem(layout, itemView);
				}
			});
		}
	}
}
