/*
 * Backs a ListView of cart rows. Each SubItem gets one row showing its name, line price and
 * quantity, plus an optional image, unit line and food-type icon; when subscription info is set,
 * one extra final row is built from it. getView reuses row views through a holder kept in the view
 * tag and hands the binding to bindViewHolder, which tags the plus and minus buttons with the row
 * position. Clicks go through incrementItem or decrementItem, which change quantities on the
 * shared SubItem objects, report through Callback and redraw. updateData swaps in new data.
 */
package com.mimevo.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.fragments.FreshCheckoutMergedFragment;
import com.mimevo.retrofit.model.SubItem;
import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class FreshCartItemsAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<SubItem> items;
	private boolean editable;
	/**
	 * Read once at construction. A value of 1 turns on the unit line and 4 turns on the food-type
	 * icon in bindViewHolder.
	 */
	private int appType;
	private String currencyCode;
	private String currency;
	/**
	 * Set only when the fragment passed in is a FreshCheckoutMergedFragment; while it is null, a
	 * payment dialog never blocks the plus and minus buttons.
	 */
	private FreshCheckoutMergedFragment checkoutFragment;
	private Callback callback;
	/**
	 * Stays null until updateData supplies it; when it is non-null the list gains one trailing row
	 * at index items.size().
	 */
	private UserCheckoutResponse.SubscriptionInfo subscriptionInfo;

	public FreshCartItemsAdapter(Activity activity, ArrayList<SubItem> items, boolean editable,
								 Callback callback, Fragment fragment, String currencyCode, String currency) {
		this.activity = activity;
		// The list is kept by reference, so the quantity changes made by the click handlers land
		// on the caller's SubItem objects.
		this.items = items;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.callback = callback;
		this.currencyCode = currencyCode;
		this.currency = currency;
		this.editable = editable;
		// Falls back to Data.maxRecentItems when the preference is absent.
		this.appType = Prefs.with(activity).getInt("sp_apptype", Data.maxRecentItems);
		if(fragment instanceof FreshCheckoutMergedFragment){
			checkoutFragment = (FreshCheckoutMergedFragment)fragment;
		}
	}

	/**
	 * Extends RecyclerView.ViewHolder only to hold view references; here it is stored in the tag
	 * of a ListView row.
	 */
	static class MainViewHolder extends RecyclerView.ViewHolder{
		public int position;
		public RelativeLayout itemRoot;
		public LinearLayout contentLayout;
		private ImageView itemImage;
		private ImageView foodTypeIcon;
		private ImageView separator, minusButton, plusButton;
		public TextView nameText, priceText, quantityText, unitText;

		public MainViewHolder(View itemView, Context context) {
			super(itemView);
			itemRoot = (RelativeLayout) itemView.findViewById(R.id.relative);
			contentLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutContent);
			itemImage = (ImageView) itemView.findViewById(R.id.imageViewItemImage);
			foodTypeIcon = (ImageView) itemView.findViewById(R.id.imageViewFoodType);
			separator = (ImageView) itemView.findViewById(R.id.imageViewSep);
			minusButton = (ImageView) itemView.findViewById(R.id.imageViewMinus);
			plusButton = (ImageView) itemView.findViewById(R.id.imageViewPlus);
			nameText = (TextView) itemView.findViewById(R.id.textViewItemName); nameText.setTypeface(Fonts.primaryTypeface(context));
			priceText = (TextView) itemView.findViewById(R.id.textViewItemPrice); priceText.setTypeface(Fonts.primaryTypeface(context));
			quantityText = (TextView) itemView.findViewById(R.id.textViewQuantity); quantityText.setTypeface(Fonts.primaryTypeface(context));
			unitText = (TextView) itemView.findViewById(R.id.textViewItemUnit); unitText.setTypeface(Fonts.secondaryTypeface(context));
		}

	}

    @Override
    public int getCount() {
        // For example, 3 items with subscription info give 4 rows, the last being the subscription
        // row; a null list gives 0 even when subscription info is set.
        return (items==null)? 0 : subscriptionInfo==null? items.size() : items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the SubItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MainViewHolder holder;
        // A new row is inflated only when the ListView offers no recycled view; its holder goes
        // into the tag so that later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_fresh_cart_item, null);
            holder = new MainViewHolder(convertView, activity);
            // The layout was inflated with no parent, so the root gets AbsListView params here
            // before ASSL scales it.
            holder.itemRoot.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            ASSL.scaleView(holder.itemRoot);
            convertView.setTag(holder);
        }
        else {
            holder = (MainViewHolder) convertView.getTag();
        }

        holder.position = position;

        bindViewHolder(holder, position);

        return convertView;
    }

    /**
     * A position past the last SubItem is the subscription row, where minus becomes an add-more
     * request. For a SubItem, canDecrement chooses between two paths: lower the quantity (floored
     * at 0), then call onDecremented and redraw; or pass the item, unchanged, to
     * onRemoveRequested.
     */
    private void decrementItem(int position) {
        if(subscriptionInfo!=null && position>(items.size()-1)){
            callback.onAddMoreClicked();
        } else {
            if (callback.canDecrement(position, items.get(position))) {
                items.get(position).setSubItemQuantitySelected(
                        items.get(position).getSubItemQuantitySelected() > 0 ? items
                                .get(position).getSubItemQuantitySelected() - 1 : 0);
                callback.onDecremented(position, items.get(position));
                notifyDataSetChanged();
            } else {
                callback.onRemoveRequested(position, items.get(position));
            }
        }
    }

    /**
     * The subscription row is capped at 1, so its plus only shows a toast. For a SubItem the
     * quantity goes up by one while it is below getStock. For example, with stock 5 a quantity of
     * 4 becomes 5, and at 5 a toast naming the limit is shown instead.
     */
    private void incrementItem(int position) {
        if(subscriptionInfo!=null && position>(items.size()-1)){
            Utils.showToast(activity, activity.getResources().getString(R.string.message_no_more_than_star, 1));
        } else {
            if (items.get(position).getSubItemQuantitySelected() < items.get(position).getStock()) {
                items.get(position).setSubItemQuantitySelected(
                        items.get(position).getSubItemQuantitySelected() + 1);
                callback.onIncremented(position, items.get(position));
                notifyDataSetChanged();
            } else {
                Utils.showToast(activity, activity.getResources().getString(R.string.message_no_more_than,
                        items.get(position).getStock()));
            }
        }
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position1) {
        try {
            final int position = position1;
            MainViewHolder viewHolder = (MainViewHolder) holder;
            SubItem item;
            // Index items.size() exists only when getCount added the subscription row; the SubItem
            // built here is never stored in items.
            if(position==items.size()){
                // Extra row that represents the subscription
                item = new SubItem();
                item.setSubItemName(subscriptionInfo.getDescription());
                // The price passes through intValue, so any fractional part is dropped before
                // display.
                item.setPrice((double) subscriptionInfo.getPrice().intValue());
                item.setSubItemQuantitySelected(1);
            } else {
                item = items.get(position);
            }
            viewHolder.nameText.setText(item.getSubItemName());
            try {
                // The price shown is the line total, price times selected quantity. For example,
                // 40.0 with quantity 3 is formatted as 120.0 in the given currency. If formatting
                // fails, the previous text stays in place.
                viewHolder.priceText.setText(com.mimevo.utils.Utils.formatCurrency(item.getPrice()
                            * item.getSubItemQuantitySelected(), currencyCode, currency));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(appType == 1 && !TextUtils.isEmpty(item.getBaseUnit())){
                viewHolder.unitText.setVisibility(View.VISIBLE);
                viewHolder.unitText.setText(item.getBaseUnit() + " x " + item.getSubItemQuantitySelected());
            } else{
                viewHolder.unitText.setVisibility(View.GONE);
            }

            viewHolder.quantityText.setText(String.valueOf(item.getSubItemQuantitySelected()));
            viewHolder.plusButton.setImageResource(R.drawable.ic_plus_dark_selector);
            // Both buttons are disabled while the checkout fragment shows its payment dialog. The
            // click handlers check this again, because the enabled state only changes on a rebind.
            viewHolder.plusButton.setEnabled((checkoutFragment==null || !checkoutFragment.isPaymentDialogShowing()));
            viewHolder.minusButton.setEnabled((checkoutFragment==null || !checkoutFragment.isPaymentDialogShowing()));
            // Only the last row gets a transparent separator; when a subscription row exists, that
            // row is the last one.
            if(position == getCount() - 1){
                viewHolder.separator.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            } else{
                viewHolder.separator.setBackgroundColor(activity.getResources().getColor(R.color.stroke_light_grey_alpha));
            }

            try {
                // The subscription row always shows the star drawable; other rows hide the image
                // when they have no image URL.
                if(position==items.size()) {
                    Picasso.with(activity).load(R.drawable.star)
                            .placeholder(R.drawable.ic_fresh_item_placeholder).fit().centerCrop()
                            .error(R.drawable.ic_fresh_item_placeholder)
                            .into(viewHolder.itemImage);
                } else if(!TextUtils.isEmpty(item.getSubItemImage())) {
                    viewHolder.itemImage.setVisibility(View.VISIBLE);
                    Picasso.with(activity).load(item.getSubItemImage())
                            .placeholder(R.drawable.ic_fresh_item_placeholder).fit().centerCrop()
                            .error(R.drawable.ic_fresh_item_placeholder)
                            .into(viewHolder.itemImage);
                } else {
                    viewHolder.itemImage.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            viewHolder.foodTypeIcon.setVisibility(appType == 4 ? View.VISIBLE : View.GONE);
            viewHolder.foodTypeIcon.setImageResource(item.getIsVeg() == 1 ? R.drawable.veg : R.drawable.nonveg);
            // These margins read the visibility set above, so this must run after the image and
            // icon are configured. An icon with no image gets a top margin of 25 and a text indent
            // of 20; otherwise they are 2 and 30, all scaled by ASSL.
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) viewHolder.foodTypeIcon.getLayoutParams();
            RelativeLayout.LayoutParams textLayoutParam = (RelativeLayout.LayoutParams) viewHolder.contentLayout.getLayoutParams();
            if (viewHolder.foodTypeIcon.getVisibility() == View.VISIBLE && viewHolder.itemImage.getVisibility() == View.GONE){
                imageParams.setMargins(0, (int)(25f * ASSL.yScale()), 0,0);
                imageParams.setMarginStart(0);
                imageParams.setMarginEnd(0);
                textLayoutParam.setMargins((int)(20f * ASSL.xScale()), 0, 0,0);
                textLayoutParam.setMarginStart((int)(20f * ASSL.xScale()));
                textLayoutParam.setMarginEnd(0);
            }else {
                imageParams.setMargins((int)(2f * ASSL.xScale()), (int)(2f * ASSL.yScale()), 0,0);
                imageParams.setMarginStart((int)(2f * ASSL.xScale()));
                imageParams.setMarginEnd(0);
                textLayoutParam.setMargins((int)(30f * ASSL.xScale()), 0, 0,0);
                textLayoutParam.setMarginStart((int)(30f * ASSL.xScale()));
                textLayoutParam.setMarginEnd(0);
            }
            viewHolder.foodTypeIcon.setLayoutParams(imageParams);
            viewHolder.contentLayout.setLayoutParams(textLayoutParam);

			// Positions are stored in the tags and read at click time, so a recycled row acts on
			// the position from its latest bind.
			viewHolder.minusButton.setTag(position);
			viewHolder.plusButton.setTag(position);

			viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if(checkoutFragment!=null && checkoutFragment.isPaymentDialogShowing()){
							return;
						}
						int position = (Integer)v.getTag();
						decrementItem(position);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			viewHolder.plusButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if(checkoutFragment!=null && checkoutFragment.isPaymentDialogShowing()){
							return;
						}
						int position = (Integer)v.getTag();
						incrementItem(position);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});


		} catch (Exception e) {
			// A failure anywhere above is only logged, and the rest of the row keeps stale values
			// from its previous bind.
			e.printStackTrace();
		}
    }

    /**
     * Replaces the list and subscription info by reference, then redraws. Null items empty the
     * list, and a non-null subscriptionInfo adds its trailing row.
     */
    public synchronized void updateData(ArrayList<SubItem> items, UserCheckoutResponse.SubscriptionInfo subscriptionInfo,
										String currencyCode, String currency){
        this.items = items;
        this.subscriptionInfo = subscriptionInfo;
        this.currencyCode = currencyCode;
        this.currency = currency;
		notifyDataSetChanged();
	}

    /**
     * Implemented by the host. When canDecrement returns false, a minus click goes to
     * onRemoveRequested instead; onAddMoreClicked is raised only by the subscription row's minus.
     */
    public interface Callback {
		void onIncremented(int position, SubItem subItem);
		void onDecremented(int position, SubItem subItem);
		boolean canDecrement(int position, SubItem subItem);
		void onRemoveRequested(int position, SubItem subItem);
		void onAddMoreClicked();
	}

}
