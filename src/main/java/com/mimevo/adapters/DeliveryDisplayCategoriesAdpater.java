/*
 * Shows menu categories in a RecyclerView, collapsing long lists into the first seven entries plus
 * a synthetic "more" tile with id -1. Each holder's root layout reports taps through
 * ItemListener.onClickItem, which resolves the row from the RecyclerView given to the constructor.
 * Tapping the tile splices the hidden categories back in place, while tapping any other tile goes
 * to Callback.onCategorySelected. categories is null until setCategories runs.
 */
package com.mimevo.adapters;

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

import product.clicklabs.jugnoo.white.R;

public class DeliveryDisplayCategoriesAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListener {

    private Context context;
    /**
     * moreCategories holds the entries cut off by setCategories, in their original order; it is
     * only filled when a list has more than eight entries.
     */
    private List<MenusResponse.Category> categories, moreCategories;
    private Callback callback;
    private boolean hasMoreCategories;
    private RecyclerView recyclerView;

    public DeliveryDisplayCategoriesAdpater(Context context, Callback callback, RecyclerView recyclerView) {
        this.context = context;
        this.callback = callback;
        this.recyclerView = recyclerView;
    }


    @Override
    public void onClickItem(View v, View target) {
        // Views that are not currently laid out give NO_POSITION, and such taps are dropped.
        int itemPosition = recyclerView.getChildLayoutPosition(target);
        if(itemPosition == RecyclerView.NO_POSITION){
            return;
        }
        switch (v.getId()){
            case R.id.llRoot:
                // A null callback blocks both actions, including expanding the "more" tile.
                if(callback != null && categories.get(itemPosition) != null) {
                    // the "more" tile (id -1) expands the remaining categories in place
                    if (categories.get(itemPosition).getCategoryId() == -1) {
                        // The tile is always the last element, since setCategories appends it, so
                        // removing the last index removes the tile; after expansion
                        // hasMoreCategories is false and the tile cannot reappear.
                        categories.remove(categories.size() - 1);
                        int position = categories.size();
                        categories.addAll(moreCategories);
                        hasMoreCategories = false;
                        // The tile at the old index goes and the hidden categories are inserted
                        // there; e.g. 8 visible items with 5 hidden inserts 5 items from index 7.
                        notifyItemRemoved(position);
                        notifyItemRangeInserted(position, moreCategories.size());
                    } else {
                        callback.onCategorySelected(categories.get(itemPosition));
                    }
                }
                break;
        }
    }

    public class ViewHolderCategory extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public ImageView categoryImage;
        public TextView categoryName;

        public ViewHolderCategory(View itemView, ItemListener itemListener) {
            super(itemView);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.llRoot);
            categoryImage = (ImageView) itemView.findViewById(R.id.ivSuperCategoryImage);
            categoryName = (TextView) itemView.findViewById(R.id.tvSuperCategoryName);

            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked layout supplies the id for the switch, and itemView supplies the
                    // row for the position lookup.
                    itemListener.onClickItem(rootLayout, itemView);
                }
            });
        }
    }

    /**
     * Mutates the caller's list in place. Example: with 10 entries the loop collects indices 9, 8
     * and 7, reverse restores the order 7, 8, 9, and the list ends as 7 entries plus the tile, 8
     * rows. A list of exactly 8 is shown whole with no tile.
     */
    public synchronized void setCategories(List<MenusResponse.Category> categories1) {
        // keep the first seven categories visible and put the rest behind a "more" tile
        if(categories1 != null && categories1.size() > 8) {
            moreCategories = new ArrayList<>();
            // Walking from the end keeps the indices of not-yet-visited entries valid while
            // elements are removed.
            for (int i = categories1.size() - 1; i >= 7; i--) {
                moreCategories.add(categories1.get(i));
                categories1.remove(categories1.get(i));
            }
            Collections.reverse(moreCategories);
            categories1.add(new MenusResponse.Category(-1));
            hasMoreCategories = true;
        }
        this.categories = categories1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            MenusResponse.Category category = categories.get(position);
            ViewHolderCategory vh = (ViewHolderCategory) holder;
            // The tile has no image URL, so it gets a fixed label and a centred local icon instead
            // of a cropped download.
            if(category.getCategoryId() == -1) {
                vh.categoryName.setText(R.string.marketplace_screen_tv_more_caps);
                vh.categoryImage.setScaleType(ImageView.ScaleType.CENTER);
                vh.categoryImage.setImageResource(R.drawable.ic_category_all);
            } else {
                vh.categoryImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                vh.categoryName.setText(category.getCategoryName());
                try {
                    if (!TextUtils.isEmpty(category.getImage())) {
                        Picasso.with(context).load(category.getImage())
                                .placeholder(R.drawable.ic_fresh_item_placeholder)
                                .error(R.drawable.ic_fresh_item_placeholder)
                                .into(vh.categoryImage);
                    } else {
                        // A null or empty image path is routed into the catch below, so any
                        // failure to start a load ends with the placeholder shown.
                        throw new Exception();
                    }
                } catch (Exception e) {
                    vh.categoryImage.setImageResource(R.drawable.ic_fresh_item_placeholder);
                }
            }

        } catch (Exception e) {
            // Errors such as an out-of-range index are swallowed here, leaving the holder with
            // whatever it showed before.
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // This adapter has a single view type, which is why onBindViewHolder can cast every holder
        // to ViewHolderCategory.
        View listItem = LayoutInflater.from(context).inflate(R.layout.list_item_delivery_category, viewGroup, false);
        return new ViewHolderCategory(listItem, this);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    public boolean hasMoreCategories(){
        // True from a collapsing setCategories call until the "more" tile is tapped.
        return hasMoreCategories;
    }

    public interface Callback {
        void onCategorySelected(MenusResponse.Category category);
    }

}
