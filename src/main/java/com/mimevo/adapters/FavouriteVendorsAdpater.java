/*
 * Shows a user's favourite vendors and keeps the first display short. setVendors cuts any list of
 * more than six down to its first five, stores the rest in moreVendors and appends a placeholder
 * vendor with restaurant id -1, which binds as a "more" tile. A tap on a row reaches onClickItem
 * through the holder. On the tile it swaps the tile for the stored vendors in place, and on any
 * other row it passes the vendor to the Callback. Tiles and vendors share one view type, so each
 * bind resets the views that the tile changes.
 */
package com.mimevo.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.retrofit.model.menus.MenusResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class FavouriteVendorsAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemListener {
    private List<MenusResponse.Vendor> vendors;
    /**
     * These are the vendors held back from the first display, in their original order; the list is
     * filled only when setVendors trims.
     */
    private List<MenusResponse.Vendor> moreVendors;
    private boolean hasMore;
    private Context context;
    private Callback callback;
    private RecyclerView recyclerView;

    public FavouriteVendorsAdpater(Context context, Callback callback, RecyclerView recyclerView) {
        this.context = context;
        this.callback = callback;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClickItem(View viewClicked, View viewListItem) {
        int position = recyclerView.getChildLayoutPosition(viewListItem);
        if(position != RecyclerView.NO_POSITION) {
            switch (viewClicked.getId()) {
                case R.id.llRoot:
                    // Without a callback, neither the tile nor a vendor reacts to taps.
                    if(callback != null && vendors.get(position) != null){
                        if(vendors.get(position).getRestaurantId() == -1){
                            // setVendors always appends the tile as the last element, so removing
                            // the last index takes it out, and prevSize becomes its former
                            // position.
                            vendors.remove(vendors.size() - 1);
                            int prevSize = vendors.size();
                            // The stored vendors follow the first five in their original order;
                            // with eight vendors, the list grows from five plus the tile to eight.
                            vendors.addAll(moreVendors);
                            hasMore =false;
                            // The tile's removal and the insert of the hidden vendors in its place
                            // are both notified, so the count grows by moreVendors.size() - 1.
                            notifyItemRemoved(prevSize);
                            notifyItemRangeInserted(prevSize, moreVendors.size());
                        }
                        else {
                            callback.onVendorClick(vendors.get(position));
                        }
                    }
                    break;
            }
        }
    }

    public synchronized void setVendors(List<MenusResponse.Vendor> vendors) {
        // Lists of six or fewer are shown as given, and seven or more are trimmed; the caller's
        // list is changed in place.
        if (vendors != null && vendors.size() > 6) {
            moreVendors = new ArrayList<>();
            // Working from the end, indices down to 5 are moved out; for eight vendors v0..v7,
            // moreVendors gets v7, v6, v5 and the list keeps v0..v4.
            for(int i=vendors.size()-1; i >= 5; i--){
                moreVendors.add(vendors.get(i));
                vendors.remove( vendors.get(i));
            }

            // Reversing restores the original order, v5, v6, v7, so expanding appends them as they
            // came.
            Collections.reverse(moreVendors);

            // The tile makes the trimmed list six rows long: five vendors and the -1 placeholder.
            vendors.add(new MenusResponse.Vendor(-1));
            hasMore = true;
        }
        this.vendors = vendors;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        try {
            MenusResponse.Vendor vendor = vendors.get(position);
            ViewHolderFavouriteVendor holder = (ViewHolderFavouriteVendor) parent;

            // The tile shows the "more" label and a centred icon, hides the rating and shadow, and
            // returns before any vendor data is read.
            if(vendor.getRestaurantId() == -1){
                holder.name.setText(R.string.marketplace_screen_tv_more_caps);
                holder.image.setScaleType(ImageView.ScaleType.CENTER);
                holder.image.setImageResource(R.drawable.ic_more);
                holder.reviewCount.setVisibility(View.GONE);
                holder.shadow.setVisibility(View.GONE);
                return;
            }
            else {
                // A recycled holder may have shown the tile, so the rating, shadow and crop scale
                // are put back for every real vendor.
                holder.reviewCount.setVisibility(View.VISIBLE);
                holder.shadow.setVisibility(View.VISIBLE);
                holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            holder.name.setText(vendor.getName());
            // The rating is formatted with the shared decimal format and followed by a space.
            holder.reviewCount.setText(Utils.getDecimalFormat().format(vendor.getRating()) + " " + "");

            try {
                // An empty image URL throws to reach the catch, so both a missing URL and a
                // failing load call end with the placeholder image.
                if(TextUtils.isEmpty(vendor.getImage())) throw new Exception();
                Picasso.with(context)
                        .load(vendor.getImage())
                        .placeholder(R.drawable.ic_fresh_item_placeholder)
                        .error(R.drawable.ic_fresh_item_placeholder)
                        .into(holder.image);
            } catch (Exception e) {
                holder.image.setImageResource(R.drawable.ic_fresh_item_placeholder);
            }
        } catch (Exception e) {
            // Any other error is printed, and the row keeps its views as they were.
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_favourite_vendor, parent, false);
        return new ViewHolderFavouriteVendor(view, this);
    }

    @Override
    public int getItemCount() {
        // The list is null before the first setVendors, which counts as zero rows.
        return vendors == null ? 0 : vendors.size();
    }

    public class ViewHolderFavouriteVendor extends RecyclerView.ViewHolder {

        public LinearLayout root;
        public ImageView image;
        public TextView name, reviewCount;
        public View shadow;

        public ViewHolderFavouriteVendor(final View itemView, final ItemListener listener) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.llRoot);
            image = (ImageView) itemView.findViewById(R.id.ivFavouriteVendorImage);
            name = (TextView) itemView.findViewById(R.id.tvFavouriteVendorName);
            reviewCount = (TextView) itemView.findViewById(R.id.tvReviewCount);
            shadow = itemView.findViewById(R.id.view_review_shadow);

            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // llRoot, the root's id, is the only id onClickItem acts on.
                    listener.onClickItem(root, itemView);
                }
            });
        }
    }

    public interface Callback{
        void onVendorClick(MenusResponse.Vendor vendor);
    }
}
