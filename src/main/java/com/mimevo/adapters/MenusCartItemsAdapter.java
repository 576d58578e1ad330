/*
 * Shows the cart's chosen selections as a list, one row per ItemSelected, found by walking items
 * in order and then each item's selections in order. An optional last row is added for a
 * subscription. updateData supplies the items, subscription info and currency, and it must be
 * called for the subscription row to exist, since the constructor leaves that info null. getView
 * recycles rows through MainViewHolder, and bindViewHolder fills them from a MenuCartViewModel
 * built by getItem. The plus and minus buttons go through incrementQuantity and decrementQuantity,
 * which change quantities in place with adjustQuantity, report the item index and its new total to
 * Callback, and then refresh the list.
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

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.retrofit.model.UserCheckoutResponse;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.ItemSelected;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class MenusCartItemsAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Held by reference, so quantity changes made here land on the caller's own Item and
	 * ItemSelected objects.
	 */
	private List<Item> items;
	private LayoutInflater inflater;
	private Callback callback;
	/**
	 * Null until updateData passes a non-null value; while it is non-null, getCount adds one extra
	 * last row for it.
	 */
	private UserCheckoutResponse.SubscriptionInfo subscriptionInfo;
	/**
	 * Read from preferences once, at construction; the veg or non-veg icon is shown only when this
	 * equals 4.
	 */
	private int appType;
	private boolean isSubscribed;
	private String currencySymbol;
	private String currencyCode;

	public MenusCartItemsAdapter(Activity activity, ArrayList<Item> items, boolean isSubscribed, Callback callback,
                                 String currencySymbol, String currencyCode) {
		this.activity = activity;
		this.items = items;
		this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.callback = callback;
		this.currencySymbol = currencySymbol;
        this.currencyCode = currencyCode;
        this.isSubscribed = isSubscribed;
		appType = Prefs.with(activity).getInt("sp_apptype", Data.maxRecentItems);
	}

	// Maps a flat list position to an item's selection and changes its quantity by one
	private Pair<Integer, Integer> adjustQuantity(int position, boolean add) {
		// counter is the flat position of selection (i, j), and every selection is counted,
		// including any with quantity zero. For example, with item A holding two selections and
		// item B holding one, position 2 lands on B's first selection (i = 1, j = 0).
		int counter = 0;

		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);

			for (int j = 0; j < item.getItemSelectedList().size(); j++) {
				if (counter == position) {
					ItemSelected itemSelected = item.getItemSelectedList().get(j);

					if (add) {
						// An increment is allowed only while the item's total quantity is under
						// 50. At 50 or more a message is shown and the method falls through to
						// return null, so nothing is reported or refreshed.
						if (item.getTotalQuantity() < 50) {
							itemSelected.setQuantity(itemSelected.getQuantity() + 1);
							// Returns the item's index in items and its total quantity, read after
							// the change.
							return new Pair<>(i, item.getTotalQuantity());
						} else {
							Utils.showMessage(this.activity, activity.getString(R.string.checkout_screen_alert_order_quantity_limited));
						}
					} else {
						// A decrement needs a positive item total. A selection that reaches zero
						// is removed from the item, which moves each later selection one flat
						// position down, so the list must be refreshed before the next tap.
						if (item.getTotalQuantity() > 0) {
							itemSelected.setQuantity(itemSelected.getQuantity() - 1);
							if (itemSelected.getQuantity() == 0) {
								item.getItemSelectedList().remove(j);
							}
							return new Pair<>(i, item.getTotalQuantity());
						}
					}

					return null;
				}

				else {
					counter++;
				}
			}
		}

		// Null when position is past the last selection.
		return null;
	}

	/**
	 * True only for the extra last row added while subscriptionInfo is set; with 3 selections plus
	 * a subscription, getCount is 4 and position 3 is that row.
	 */
	private boolean isSubscriptionPosition(int position) {
	    if (subscriptionInfo != null && position == getCount() - 1) {
	        return true;
        }
        return false;
    }

    /**
     * On the subscription row the minus button changes no quantity and calls onSubscriptionTapped
     * instead. Otherwise a successful decrement is reported with the item index and new total, and
     * the list rebinds so the button tags match the shifted positions.
     */
    private void decrementQuantity(int position) {
	    if (isSubscriptionPosition(position)) {
            callback.onSubscriptionTapped();
            return;
        }
		Pair<Integer, Integer> pair = adjustQuantity(position, false);
		if (pair != null) {
			callback.onItemDecremented(pair.first, pair.second);
			notifyDataSetChanged();
		}
	}

	/**
	 * The subscription row is fixed at quantity one, so its plus button only shows a message.
	 */
	private void incrementQuantity(int position) {
        if(isSubscriptionPosition(position)){
            Utils.showMessage(this.activity, this.activity.getResources().getString(R.string.message_no_more_than_star,1));
            return;
        }
		Pair<Integer, Integer> pair = adjustQuantity(position, true);
		if (pair != null) {
			callback.onItemIncremented(pair.first, pair.second);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Counts only selections with a quantity above zero, plus one for the subscription row.
		int count = 0;
		for (Item item : items) {
			for (ItemSelected itemSelected : item.getItemSelectedList()) {
				if (itemSelected.getQuantity() > 0) {
					count++;
				}
			}
		}
        if(subscriptionInfo != null) {
            count++;
        }
		return count;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Builds a fresh view model on each call by walking selections the same way as adjustQuantity.
	 * buildCustomizeText runs first so the selection's customize text is current. A position with
	 * no matching selection returns an empty model, with every field null except instructions,
	 * which is an empty string.
	 */
	@Override
	public MenuCartViewModel getItem(int position) {
        MenuCartViewModel viewModel = new MenuCartViewModel();

		int counter = 0;
		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);

			for (int j = 0; j < item.getItemSelectedList().size(); j++) {
				if (counter == position) {
					ItemSelected itemSelected = item.getItemSelectedList().get(j);

                    item.buildCustomizeText(itemSelected);
				    viewModel.setName(item.getItemName());
				    viewModel.setFoodType(item.getIsVeg());
				    viewModel.setPrice(itemSelected.getTotalPrice());
				    viewModel.setQuantity(itemSelected.getQuantity());
                    viewModel.setCustomizeText(itemSelected.getCustomizeText());
					viewModel.setInstructions(itemSelected.getItemNotes());

					return viewModel;
				}

				else {
					counter++;
				}
			}
		}

        return viewModel;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MainViewHolder mainViewHolder;

		// A new row is inflated without a parent, so list layout params are set by hand. ASSL
		// scaling is applied once, only on this first inflation; recycled rows reuse the holder
		// kept in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_menus_cart_item, null);
			mainViewHolder = new MainViewHolder(convertView, activity);
			mainViewHolder.relativeLayout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ASSL.scaleView(mainViewHolder.relativeLayout);
			convertView.setTag(mainViewHolder);
		} else {
			mainViewHolder = (MainViewHolder) convertView.getTag();
		}

		mainViewHolder.position = position;

		bindViewHolder(mainViewHolder, position);

		return convertView;
	}

	/**
	 * Takes a RecyclerView.ViewHolder but casts it to MainViewHolder, the only holder type this
	 * adapter creates.
	 */
	public void bindViewHolder(final RecyclerView.ViewHolder vh, int position) {
		MainViewHolder holder = (MainViewHolder) vh;

        MenuCartViewModel viewModel;

        // The subscription row gets quantity 1 and food type -1, which keeps the veg icon hidden
        // further down.
        if(isSubscriptionPosition(position)){
            viewModel = new MenuCartViewModel();
            viewModel.setName(subscriptionInfo.getDescription());
            viewModel.setPrice((double)subscriptionInfo.getPrice());
            viewModel.setQuantity(1);
            viewModel.setFoodType(-1);
        }else {
            viewModel = getItem(position);
        }

		holder.nameView.setText(viewModel.getName());
		holder.priceView.setText(com.mimevo.utils.Utils.formatCurrency(viewModel.getPrice(), currencySymbol, currencyCode));
		holder.quantityView.setText(String.valueOf(viewModel.getQuantity()));

        MainViewHolder.getPlusImage(holder).setImageResource(R.drawable.ic_plus_dark_selector);

		LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();

        // The name's bottom margin is 25 scaled units without customize text and 10 with it; start
        // and end margins are reset to 0 on every bind.
        if (TextUtils.isEmpty(viewModel.getCustomizeText())) {
            holder.customizeView.setVisibility(View.GONE);
			nameParams.setMargins(0, 0, 0, (int) (25f * ASSL.minRatio()));
			nameParams.setMarginStart(0);
			nameParams.setMarginEnd(0);
        } else {
            holder.customizeView.setVisibility(View.VISIBLE);
            holder.customizeView.setText(viewModel.getCustomizeText());
			nameParams.setMargins(0, 0, 0, (int) (10f * ASSL.minRatio()));
			nameParams.setMarginStart(0);
			nameParams.setMarginEnd(0);
        }

		String instructionText = viewModel.getInstructions();
		if (!TextUtils.isEmpty(instructionText)) {
			// The text is the localized label, a colon and a line break, then the notes; empty
			// notes hide the view instead.
			String text = activity.getString(R.string.checkout_screen_tv_special_instructions) + ":\n" + instructionText;
			holder.instructionsView.setText(text);
			holder.instructionsView.setVisibility(View.VISIBLE);
		} else {
			holder.instructionsView.setVisibility(View.GONE);
		}

		holder.nameView.setLayoutParams(nameParams);

		// The last row gets a transparent separator; when a subscription is present, that last row
		// is the subscription row.
		if (position == getCount() - 1) {
			MainViewHolder.getSeparatorImage(holder).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
		} else {
			MainViewHolder.getSeparatorImage(holder).setBackgroundColor(activity.getResources().getColor(R.color.stroke_light_grey_alpha));
		}


        // Hidden first because a recycled row may have shown the subscription star before.
        MainViewHolder.getItemImage(holder).setVisibility(View.GONE);
        if(isSubscriptionPosition(position)){
            MainViewHolder.getItemImage(holder).setVisibility(View.VISIBLE);
            Picasso.with(activity)
                    .load(R.drawable.star)
                    .placeholder(R.drawable.ic_fresh_item_placeholder)
                    .fit().centerCrop()
                    .error(R.drawable.ic_fresh_item_placeholder)
                    .into(MainViewHolder.getItemImage(holder));
        }


        // Shown only for a food type above -1 and when appType is 4; a food type of 1 picks the
        // veg icon, and any other value the non-veg icon.
        MainViewHolder.getFoodTypeImage(holder).setVisibility(viewModel.getFoodType() > -1 && appType == 4 ? View.VISIBLE : View.GONE);
		MainViewHolder.getFoodTypeImage(holder).setImageResource(viewModel.getFoodType() == 1 ? R.drawable.veg : R.drawable.nonveg);

		// Positions are written into the button tags on every bind, so the listeners, which are
		// also recreated here, act on the row as it is bound now. Any exception in the click path
		// is printed and dropped.
		MainViewHolder.getMinusImage(holder).setTag(position);
		MainViewHolder.getPlusImage(holder).setTag(position);

		MainViewHolder.getMinusImage(holder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int position = (int) v.getTag();
					decrementQuantity(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		MainViewHolder.getPlusImage(holder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					int position = (int) v.getTag();
					incrementQuantity(position);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Replaces the whole data set and the currency used for price formatting, then redraws every
	 * row; the given list is kept as is, not copied.
	 */
	public synchronized void updateData(ArrayList<Item> items, UserCheckoutResponse.SubscriptionInfo subscriptionInfo,
                                        String currencySymbol, String currencyCode) {
		this.items = items;
        this.subscriptionInfo = subscriptionInfo;
		this.currencySymbol = currencySymbol;
        this.currencyCode = currencyCode;
		notifyDataSetChanged();
	}


	/**
	 * Finds the row's views once and sets their fonts, so recycled rows skip these lookups; it is
	 * used here only as the holder stored in each row's tag.
	 */
	static class MainViewHolder extends RecyclerView.ViewHolder {
		public RelativeLayout relativeLayout;
		public LinearLayout contentLayout;
		public TextView customizeView;
		public TextView nameView;
        public TextView instructionsView;
		public TextView priceView;
		public int position;
		private ImageView itemImage;
		private ImageView foodTypeImage;
		public TextView quantityView;
		private ImageView separatorImage;
		private ImageView minusImage, plusImage;

		public MainViewHolder(View view, Context context) {
			super(view);
			relativeLayout = view.findViewById(R.id.relative);
			contentLayout = view.findViewById(R.id.linearLayoutContent);
			itemImage = view.findViewById(R.id.imageViewItemImage);
			foodTypeImage = view.findViewById(R.id.imageViewFoodType);
			separatorImage = view.findViewById(R.id.imageViewSep);
			minusImage = view.findViewById(R.id.imageViewMinus);
			plusImage = view.findViewById(R.id.imageViewPlus);
			nameView = view.findViewById(R.id.textViewItemName);
			nameView.setTypeface(Fonts.primaryFont(context));
			priceView = view.findViewById(R.id.textViewItemPrice);
			priceView.setTypeface(Fonts.primaryFont(context));
			quantityView = view.findViewById(R.id.textViewQuantity);
			quantityView.setTypeface(Fonts.primaryFont(context));
			customizeView = view.findViewById(R.id.textViewItemCustomizeText);
			customizeView.setTypeface(Fonts.secondaryFont(context));
			instructionsView = view.findViewById(R.id.textViewInstructions);
			instructionsView.setTypeface(Fonts.secondaryFont(context));
		}

		static ImageView getSeparatorImage(MainViewHolder holder) {
			return holder.separatorImage;
		}

		static ImageView getItemImage(MainViewHolder holder) {
			return holder.itemImage;
		}

		static ImageView getFoodTypeImage(MainViewHolder holder) {
			return holder.foodTypeImage;
		}

		static ImageView getMinusImage(MainViewHolder holder) {
			return holder.minusImage;
		}

		static ImageView getPlusImage(MainViewHolder holder) {
			return holder.plusImage;
		}
	}

	/**
	 * The first argument is the index into the items list, not the list row; the second is that
	 * item's total quantity after the change.
	 */
	public interface Callback {
		void onItemIncremented(int positionInAdapter, int newQuantity);
		void onItemDecremented(int positionInAdapter, int newQuantity);
        void onSubscriptionTapped();
	}

    /**
     * Plain holder of one row's display values; instructions starts as an empty string and its
     * setter turns null into an empty string, so getInstructions never returns null.
     */
    private class MenuCartViewModel{
        private String name;
        private Double price;
        private Integer quantity;
        private Integer foodType;
        private String customizeText;
        private String instructions = "";

        public void setInstructions(String instructions) {
            this.instructions = instructions != null ? instructions : "";
        }

        public String getCustomizeText() {
            return customizeText;
        }

        public Integer getFoodType() {
            return foodType;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getName() {
            return name;
        }

        public Double getPrice() {
            return price;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setCustomizeText(String customizeText) {
            this.customizeText = customizeText;
        }

        public void setFoodType(Integer foodType) {
            this.foodType = foodType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }
    }

}
