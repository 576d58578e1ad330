/*
 * Lists review images on an edit screen that can mix images already on the server, held as
 * ReviewImage with a URL, and images picked on the device, held as ImageEntry with a URI. Picasso
 * loads both kinds into the same square, rounded thumbnail. Each view holder sends taps on the
 * image or its remove button to onClickItem, which maps the row view to a layout position and
 * hands the matching item to the Callback. The item list belongs to the caller: the adapter reads
 * it and sends notifications, and setItems swaps it and redraws every row.
 */
package com.mimevo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.picker.image.model.ImageEntry;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RoundedCornersTransformation;

import java.util.ArrayList;

import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.white.R;

public class EditReviewImagesAdapter extends RecyclerView.Adapter<EditReviewImagesAdapter.ViewHolderReviewImage>
		implements ItemListener {
	private FreshActivity activity;
	/**
	 * The element type is left open because one list may hold both image kinds; an item of any
	 * other kind is bound with no image loaded.
	 */
	private ArrayList<?> items;
	private Callback callback;
	private RecyclerView recyclerView;

	public EditReviewImagesAdapter(FreshActivity activity, ArrayList<?> items, Callback callback, RecyclerView recyclerView) {
		this.activity = activity;
		this.items = items;
		this.callback = callback;
		this.recyclerView = recyclerView;
	}

	@Override
	public void onClickItem(View viewClicked, View viewListItem) {
		// This is the layout position of the row; NO_POSITION, for a row that is not laid out,
		// drops the click.
		int position = recyclerView.getChildLayoutPosition(viewListItem);
		if(position != RecyclerView.NO_POSITION) {
			switch (viewClicked.getId()) {
				case R.id.ivImage:
					callback.onImageClick(items.get(position));
					break;
				case R.id.btn_remove:
					// The adapter never removes anything from items itself, so notifyItemRemoved
					// matches the data only if onRemove deleted the item from this same list.
					callback.onRemove(items.get(position));
					notifyItemRemoved(position);
					break;
			}
		}
	}

	@Override
	public void onBindViewHolder(ViewHolderReviewImage holder, int position) {
		try {
			if (items.get(position) instanceof FetchFeedbackResponse.ReviewImage) {
				String url = ((FetchFeedbackResponse.ReviewImage) items.get(position)).getUrl();
				Picasso.with(activity)
						.load(url)
						.resize((int) (ASSL.minRatio() * 300), (int) (ASSL.minRatio() * 300))
						.centerCrop()
						.transform(new RoundedCornersTransformation((int)(ASSL.minRatio() * 8f), 0))
						.placeholder(R.drawable.ic_fresh_item_placeholder)
						.into(holder.image);
			} else if (items.get(position) instanceof ImageEntry) {
				Picasso.with(activity)
						.load(((ImageEntry) items.get(position)).uri)
						.resize((int) (ASSL.minRatio() * 300), (int) (ASSL.minRatio() * 300))
						.centerCrop()
						.transform(new RoundedCornersTransformation((int)(ASSL.minRatio() * 8f), 0))
						.placeholder(R.drawable.ic_fresh_item_placeholder)
						.into(holder.image);
			}
		} catch (Exception e) {
			// Errors are printed and the row keeps whatever image it had.
			e.printStackTrace();
		}
	}

	@Override
	public ViewHolderReviewImage onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_review_image, parent, false);
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams
				(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		ASSL.scaleView(view);
		return new ViewHolderReviewImage(view, this);
	}

	public void setItems(ArrayList<?> items){
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter can be built before any items arrive.
		return items == null ? 0 : items.size();
	}

	class ViewHolderReviewImage extends RecyclerView.ViewHolder {

		public ImageView image;
		public ImageView removeButton;

		public ViewHolderReviewImage(final View itemView, final ItemListener listener) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.ivImage);
			removeButton = (ImageView) itemView.findViewById(R.id.btn_remove);
			// The remove button is shown on every row.
			removeButton.setVisibility(View.VISIBLE);

			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Passing both the clicked view and the row root lets onClickItem switch on
					// the clicked id and look up the row's position.
					listener.onClickItem(image, itemView);
				}
			});

			removeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onClickItem(removeButton, itemView);
				}
			});
		}
	}

	/**
	 * Items are handed over as Object, so the receiver must cast to the image kind it expects.
	 */
	public interface Callback{
		void onRemove(Object image);
		void onImageClick(Object image);
	}
}
