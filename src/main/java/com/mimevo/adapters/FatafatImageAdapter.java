/*
 * Shows picked device images as thumbnails, each with a delete button. Holders route taps on the
 * image or the delete button to onClickItem, which maps the row to its layout position and passes
 * the item to the Callback; a delete also notifies a one-row removal. setItems replaces the list
 * and redraws all of it.
 */
package com.mimevo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.picker.image.model.ImageEntry;
import com.mimevo.home.FreshActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

public class FatafatImageAdapter extends RecyclerView.Adapter<FatafatImageAdapter.ViewHolderImage>
		implements ItemListener {
	private FreshActivity activity;
	private ArrayList<?> items;
	private Callback callback;
	private RecyclerView recyclerView;

	public FatafatImageAdapter(FreshActivity activity, ArrayList<?> items, Callback callback, RecyclerView recyclerView) {
		this.activity = activity;
		this.items = items;
		this.callback = callback;
		this.recyclerView = recyclerView;
	}

	@Override
	public void onClickItem(View viewClicked, View viewListItem) {
		// NO_POSITION, for a row that is not currently laid out, ignores the tap.
		int position = recyclerView.getChildLayoutPosition(viewListItem);
		if(position != RecyclerView.NO_POSITION) {
			switch (viewClicked.getId()) {
				case R.id.ivImage:
					callback.onImageClick(items.get(position));
					break;
				case R.id.btnDelete:
					callback.onRemove(items.get(position));
					// notifyItemRemoved matches the data only if onRemove deleted the item from
					// the list this adapter holds, because the adapter does not remove it.
					notifyItemRemoved(position);
					break;
			}
		}
	}

	@Override
	public void onBindViewHolder(ViewHolderImage holder, int position) {
		// Every item is cast to ImageEntry with no type check and no catch, so the list may hold
		// only ImageEntry objects.
		ImageEntry item = (ImageEntry) items.get(position);
		// fit() waits until the ImageView has a size and loads the image at that size, and
		// centerCrop then fills the view.
		Picasso.with(activity)
				.load(item.uri)
				.fit()
				.centerCrop()
				.placeholder(R.drawable.ic_fresh_item_placeholder)
				.into(holder.image);

	}

	@Override
	public ViewHolderImage onCreateViewHolder(ViewGroup parent, int viewType) {
		// The inflated row keeps its XML layout params; no scaling is applied here.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fatafat_image, parent, false);
		return new ViewHolderImage(view, this);
	}

	public void setItems(ArrayList<?> items){
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	class ViewHolderImage extends RecyclerView.ViewHolder {

		public ImageView image;
		ImageView deleteButton;

		ViewHolderImage(final View itemView, final ItemListener listener) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.ivImage);
			deleteButton = (ImageView) itemView.findViewById(R.id.btnDelete);
			// The delete button is shown on every row.
			deleteButton.setVisibility(View.VISIBLE);

			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The clicked view plus the row root let onClickItem pick the action by id and
					// find the position.
					listener.onClickItem(image, itemView);
				}
			});

			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onClickItem(deleteButton, itemView);
				}
			});
		}
	}

	public interface Callback{
		void onRemove(Object image);
		void onImageClick(Object image);
	}
}
