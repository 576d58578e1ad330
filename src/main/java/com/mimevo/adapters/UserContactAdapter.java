/*
 * Shows contacts as rows with name, phone and either a circular photo loaded by Glide or the
 * upper-cased first letter of the name. onCreateViewHolder inflates list_item_connections rows and
 * onBindViewHolder fills them from the contacts list, which updateList replaces before redrawing
 * every row. A tap passes the row's position to startChat on the hosting NewConversationActivity,
 * so the context given to the constructor must be that activity.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.mimevo.datastructure.UserContactObject;
import com.mimevo.fatafatchatpay.NewConversationActivity;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

public class UserContactAdapter extends RecyclerView.Adapter<UserContactAdapter.ViewHolder> {

	private ArrayList<UserContactObject> contacts = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	public UserContactAdapter(Context context, ArrayList<UserContactObject> contacts){
		this.context = context;
		// The caller's list is kept by reference, and getContacts returns this same list.
		this.contacts = contacts;
		this.inflater = LayoutInflater.from(context);
	}


	@Override
	public void onBindViewHolder(final ViewHolder holder, int pos) {
		// Uses the holder's current adapter position rather than the passed pos to index contacts.
		int position = holder.getAdapterPosition();
		UserContactObject contactObject = contacts.get(position);

		if (contactObject.getName() != null) {
			holder.nameText.setText(contactObject.getName());
		} else {
			holder.nameText.setText("");
		}

		if(contactObject.getPhone()!=null)
			holder.phoneText.setText(contactObject.getPhone());
		else
			holder.phoneText.setText("");


		// the default avatar image is shown as the name's initial instead
		if(contactObject.getImageUrl()!=null && !contactObject.getImageUrl().isEmpty() && !(contactObject.getImageUrl().equalsIgnoreCase("http://images.example/brand_images/user.png"))) {

			// A photo is loaded only when the URL is non-null, non-empty and not the fixed default
			// avatar URL, compared case-insensitively; every other case takes the else branch and
			// shows the initial.
			holder.initialText.setVisibility(View.GONE);

			holder.image.setVisibility(View.VISIBLE);

			RequestOptions requestOptions = new RequestOptions()
					.placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder_img))
					.centerCrop();



			// The placeholder shows until Glide decodes a Bitmap; the overridden setResource then
			// wraps it in a circular RoundedBitmapDrawable.
			Glide.with(context).asBitmap()
					.apply(requestOptions)
					.load(contactObject.getImageUrl())
					.into(new BitmapImageViewTarget(holder.image){
						@Override
						protected void setResource(Bitmap resource) {
							RoundedBitmapDrawable circularBitmapDrawable =
									RoundedBitmapDrawableFactory.create(context.getResources(),
											resource);
							circularBitmapDrawable.setCircular(true);
							holder.image.setImageDrawable(circularBitmapDrawable);
						}
					});
		}
		else{

			holder.image.setVisibility(View.GONE);

			holder.initialText.setVisibility(View.VISIBLE);

			if (contactObject.getName() != null && !contactObject.getName().isEmpty()) {
				// For example, "anita" shows "A"; a null or empty name leaves the initial blank.
				holder.initialText.setText(contactObject.getName().substring(0,1).toUpperCase());
			} else {
				holder.initialText.setText("");
			}

			// Clears any Glide request still tied to this recycled ImageView, so a late result
			// from an earlier row cannot fill the hidden image.
			Glide.with(context).clear(holder.image);
		}

	}

	public void updateList(ArrayList<UserContactObject> list){
		this.contacts = list;
		notifyDataSetChanged();

	}

	@Override
	public int getItemCount() {
		return contacts.size();
	}

	public ArrayList<UserContactObject> getContacts() {
		return contacts;
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.list_item_connections, parent, false);
		return new ViewHolder(view);
	}

	class ViewHolder extends RecyclerView.ViewHolder{
		TextView phoneText, nameText, initialText;
		ImageView image;

		RelativeLayout container;


		public ViewHolder(View itemView) {
			super(itemView);
			phoneText = itemView.findViewById(R.id.tvPersonPhone);
			nameText = itemView.findViewById(R.id.tvPersonName);
			initialText = itemView.findViewById(R.id.tvPersonInitial);
			image = itemView.findViewById(R.id.ivPersonImage);
			container = itemView.findViewById(R.id.rlMainContainer);

			// getAdapterPosition is read at click time, so the index matches the row as it stands
			// when tapped.
			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((NewConversationActivity)context).startChat(getAdapterPosition());
				}
			});
		}
	}

}
