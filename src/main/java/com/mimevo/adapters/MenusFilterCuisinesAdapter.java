/*
 * Lists cuisines with check boxes in a RecyclerView and filters them live from a search box. The
 * constructor attaches a text watcher that reruns filterCuisines on each edit. filteredCuisines
 * holds the same FilterCuisine objects as allCuisines, so a check toggled under one query is still
 * set after the query changes. setCuisines swaps the source list and clears the search text.
 */
package com.mimevo.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.datastructure.FilterCuisine;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

public class MenusFilterCuisinesAdapter extends RecyclerView.Adapter<MenusFilterCuisinesAdapter.ViewHolder> {

	public interface Callback{
		void onCuisineClicked(FilterCuisine filterCuisine);
	}

	/**
	 * allCuisines is the source list as given; filteredCuisines is this adapter's own list of the
	 * rows currently shown.
	 */
	private ArrayList<FilterCuisine> allCuisines, filteredCuisines;
	private EditText searchBox;
	private Callback callback;

	public MenusFilterCuisinesAdapter(ArrayList<FilterCuisine> cuisines, EditText searchBox, Callback callback){
		this.allCuisines = cuisines;
		this.filteredCuisines = new ArrayList<>();
		if(this.allCuisines != null){
			filteredCuisines.addAll(this.allCuisines);
		}
		this.searchBox = searchBox;
		this.searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void afterTextChanged(Editable editable) {
				// Edits are ignored while there are no cuisines, so the shown list keeps its
				// current contents.
				if(allCuisines != null && allCuisines.size() > 0) {
					filterCuisines(editable.toString());
				}
			}
		});
		this.callback = callback;
	}

	/**
	 * Matches by lowercase substring: the query "Ind" becomes "ind" and keeps names such as
	 * "Indian" and "South Indian" but not "Thai". An empty query shows every cuisine. Returns the
	 * number of rows left.
	 */
	private int filterCuisines(String query){
		this.filteredCuisines.clear();
		query = query.toLowerCase();
		if(TextUtils.isEmpty(query)){
			if(allCuisines != null) {
				filteredCuisines.addAll(this.allCuisines);
			}
		}
		else{
			if(allCuisines != null) {
				for (FilterCuisine cuisine : allCuisines) {
					if (cuisine.getName().toLowerCase().contains(query)) {
						filteredCuisines.add(cuisine);
					}
				}
			}
		}
		notifyDataSetChanged();
		return filteredCuisines.size();
	}


	@Override
	public void onBindViewHolder(final ViewHolder vh, final int position) {
		try {
			final FilterCuisine cuisine = filteredCuisines.get(position);
			vh.cuisineName.setText(cuisine.getName());

			// The check image reflects selected == 1, and the separator is hidden on the last row.
			ViewHolder.getCheckImage(vh).setImageResource(cuisine.getSelected() == 1 ? R.drawable.ic_checkbox_orange_checked : R.drawable.check_box_unchecked);
			ViewHolder.getSeparatorImage(vh).setVisibility(position == getItemCount()-1 ? View.GONE : View.VISIBLE);
			// The position goes in the tag so the listener reads the row as bound now. A click
			// flips selected between 0 and 1 on the shared object, tells the callback and redraws
			// all rows.
			vh.rootLayout.setTag(position);
			vh.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						int position = (int) v.getTag();
						FilterCuisine cuisine = filteredCuisines.get(position);
						cuisine.setSelected( cuisine.getSelected() == 1 ? 0 : 1);
						if(callback != null){
							callback.onCuisineClicked(cuisine);
						}
						notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_menus_filter_cuisine, viewGroup, false);
		return new ViewHolder(v);
	}

	public void setCuisines(ArrayList<FilterCuisine> cuisines){
		this.allCuisines = cuisines;
		this.filteredCuisines.clear();
		if(this.allCuisines != null){
			this.filteredCuisines.addAll(allCuisines);
		}
		// Clearing the text fires the watcher, which, when the list is non-empty, refilters with
		// an empty query and so shows every cuisine again.
		this.searchBox.setText("");
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return filteredCuisines == null ? 0 : filteredCuisines.size();
	}




	static class ViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout rootLayout;
		private ImageView checkImage, separatorImage;
		public TextView cuisineName;

		public ViewHolder(View view) {
			super(view);
			rootLayout = (RelativeLayout) view.findViewById(R.id.relative);
			checkImage = (ImageView) view.findViewById(R.id.imageViewCheck);
			separatorImage = (ImageView) view.findViewById(R.id.imageViewSep);
			cuisineName = (TextView) view.findViewById(R.id.textViewCuisine);
		}

		static ImageView getCheckImage(ViewHolder holder) {
			return holder.checkImage;
		}

		static ImageView getSeparatorImage(ViewHolder holder) {
			return holder.separatorImage;
		}
	}

}
