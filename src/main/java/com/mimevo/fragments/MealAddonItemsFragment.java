/*
 * Shows the add-on items from the second category of the activity's products response, above a
 * collapsible cart panel. Every quantity change, from either the add-on list or the cart list,
 * goes through activity.addSubItem and then refreshes the cart item count text. The add-on adapter
 * keeps a reference to addOnItems, which is refilled in place. cartItems is swapped for whatever
 * list the activity returns. A running addOnCount switches the proceed label between "proceed" and
 * "skip and proceed", and the event bus is registered only between onStart and onStop.
 */
package com.mimevo.fragments;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mimevo.adapters.AddOnItemsAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;
import com.mimevo.adapters.MealAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.SubItem;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class MealAddonItemsFragment extends Fragment implements MealAdapter.Callback {

	private final String screenName = "Meals Addon Screen";
	private FreshActivity activity;
	private Bus bus;
	private View rootView;
	private RelativeLayout rootLayout;

	private NonScrollListView addOnList;
	private AddOnItemsAdapter addOnAdapter;
	private RelativeLayout proceedLayout;
	private TextView proceedText;
	/**
	 * This same list instance is handed to AddOnItemsAdapter, so loadAddOnItems must clear and
	 * refill it rather than replace it.
	 */
	private ArrayList<SubItem> addOnItems = new ArrayList<>();

	private RelativeLayout cartTopLayout;
	private TextView cartItemsText, cartTotalText;
	private ImageView cartArrow, deleteCartImage;
	private ImageView cartSeparator;
	private LinearLayout cartExpansion;
	private NonScrollListView chargesList;
	private NonScrollListView cartList;
	/**
	 * Reassigned from activity.getCartItems() in refreshCartAdapter; clearCart and onDecremented
	 * then mutate the activity's list directly.
	 */
	public ArrayList<SubItem> cartItems;
	private FreshCartItemsAdapter cartAdapter;

	/**
	 * Sum of the selected quantities across the add-on items, for example 2, 0 and 1 give 3. It is
	 * recomputed in loadAddOnItems and moved by one in the adapter callbacks.
	 */
	private int addOnCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_addon_items, container, false);
		GAUtils.trackScreen("ML Add ons ");
		activity = ((FreshActivity) getActivity());
		activity.registerFragment(this);
		bus = activity.getBus();

		rootLayout = rootView.findViewById(R.id.linearLayoutRoot);
		if (rootLayout != null) {
			try {
				new ASSL(activity, rootLayout, 1134, 720, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		addOnList = rootView.findViewById(R.id.listViewAddonItems);

		proceedLayout = rootView.findViewById(R.id.relativeLayoutProceed);
		proceedText = rootView.findViewById(R.id.textViewProceed);
		proceedText.setTypeface(Fonts.regular(activity));
		ViewGroup.LayoutParams proceedLayoutParams = proceedLayout.getLayoutParams();
		proceedLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_54);
		proceedLayout.setLayoutParams(proceedLayoutParams);

		// Runs before addOnAdapter exists, so the null guard skips the notify call; the adapter is
		// then built over the already filled list.
		loadAddOnItems();

		ViewGroup headerView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.list_item_addon_header, addOnList, false);
		// The header becomes a ListView row, so it needs AbsListView.LayoutParams; its fixed
		// height of 124 is set before the view is scaled.
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 124));
		// After scaling, the header is added as non-selectable (third argument false), so taps on
		// it are not reported as item clicks.
		ASSL.scaleView(headerView);
		//header setup
		addOnList.addHeaderView(headerView, null, false);

		TextView headerText = headerView.findViewById(R.id.textViewCompleteMeal);
		headerText.setTypeface(Fonts.regular(activity));

		addOnAdapter = new AddOnItemsAdapter(activity, addOnItems, this,
				activity.getResources().getString(R.string.default_currency),
				activity.getResources().getString(R.string.default_currency));
		addOnList.setAdapter(addOnAdapter);

		proceedLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the merged checkout whatever addOnCount is; the count only changes the
				// button's label.
				activity.getTransactionUtils().showFreshCheckoutMerged(activity, activity.getRootLayout());
				GAUtils.logEvent(activity.getOrderPrefix(), "Add ons ", "Skip and Proceed ");
			}
		});

		// cartAdapter is still null at this point, so this only fetches cartItems, which the
		// adapter constructed below then wraps.
		refreshCartAdapter();
		cartTopLayout = rootView.findViewById(R.id.relativeLayoutCartTop);
		cartItemsText = rootView.findViewById(R.id.textViewCartItems);
		cartItemsText.setTypeface(Fonts.regular(activity));
		cartTotalText = rootView.findViewById(R.id.textViewCartTotalUndiscount);
		cartTotalText.setText(Utils.getCurrencySymbol(Data.userData.getCurrency()) + "0");
		cartTotalText.setVisibility(View.GONE);

		cartArrow = rootView.findViewById(R.id.imageViewCartArrow);
		deleteCartImage = rootView.findViewById(R.id.imageViewDeleteCart);
		cartSeparator = rootView.findViewById(R.id.imageViewCartSep);
		cartSeparator.setVisibility(View.GONE);
		cartExpansion = rootView.findViewById(R.id.linearLayoutCartExpansion);
		chargesList = rootView.findViewById(R.id.listViewCharges);
		chargesList.setVisibility(View.GONE);

		cartList = rootView.findViewById(R.id.listViewCart);
		cartAdapter = new FreshCartItemsAdapter(activity, cartItems, false, new FreshCartItemsAdapter.Callback() {
			@Override
			public void onIncremented(int position, SubItem item) {
				activity.addSubItem(item);
				activity.refreshCart();
				refreshCartSummary();
				loadAddOnItems();
				GAUtils.logEvent(activity.getOrderPrefix(), "Add ons ", "Cart Existing Item Increased ");
			}

			@Override
			public void onDecremented(int position, SubItem item) {
				// The changed item is pushed to the activity. At zero quantity its row is removed
				// from cartItems by adapter position, and the cart bar is hidden if nothing
				// remains.
				activity.addSubItem(item);
				if (item.getSubItemQuantitySelected() == 0) {
					cartItems.remove(position);
				}
				activity.refreshCart();
				refreshCartSummary();
				loadAddOnItems();
				hideCartIfEmpty();
				GAUtils.logEvent(activity.getOrderPrefix(), "Add ons ", "Cart Existing Item Decreased ");
			}

			@Override
			public void onRemoveRequested(int position, SubItem item) {
				// Removal here only recomputes the activity's amount and count and reloads
				// add-ons; the cart items text is not refreshed.
				activity.getCartAmountAndCount();
				loadAddOnItems();
			}

			@Override
			public boolean canDecrement(int position, SubItem item) {
				return activity.canDecrementItem(position, item);
			}

			@Override
			public void onAddMoreClicked() {
				cartAdapter.updateData(cartItems, null,
						activity.getResources().getString(R.string.default_currency),
						activity.getResources().getString(R.string.default_currency));
			}
		}, MealAddonItemsFragment.this, activity.getResources().getString(R.string.default_currency),
				activity.getResources().getString(R.string.default_currency));
		cartList.setAdapter(cartAdapter);

		cartExpansion.setVisibility(View.GONE);
		deleteCartImage.setVisibility(View.GONE);
		// Rotation 180 marks the collapsed state; the toggle below flips the arrow between 0 and
		// 180 together with the visibility of the expansion panel and the delete icon.
		cartArrow.setRotation(180);
		cartTopLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cartExpansion.getVisibility() == View.VISIBLE) {
					cartExpansion.setVisibility(View.GONE);
					deleteCartImage.setVisibility(View.GONE);
					cartArrow.setRotation(180);
				} else {
					cartExpansion.setVisibility(View.VISIBLE);
					deleteCartImage.setVisibility(View.VISIBLE);
					cartArrow.setRotation(0);
					GAUtils.logEvent(activity.getOrderPrefix(), "Add ons ", "Cart View Expanded ");
				}
			}
		});

		deleteCartImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.emptyCart();
				GAUtils.logEvent(activity.getOrderPrefix(), "Add ons ", "Cart Emptied ");
			}
		});

		// The summary is refreshed once more, 100 ms later, on the activity's handler rather than
		// inline.
		activity.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				refreshCartSummary();
			}
		}, 100);

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ASSL.releaseViews(rootLayout);
		System.gc();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On becoming visible, the fragment re-registers with the activity and, only if the
		// activity asks for a refresh, rebuilds the cart and notifies both adapters. The changed
		// flag is then cleared either way before the summary, cart list and add-ons are reloaded.
		if (!hidden) {
			activity.registerFragment(this);
			if(activity.isCartRefreshNeeded()){
				activity.refreshCart();
				cartAdapter.notifyDataSetChanged();
				addOnAdapter.notifyDataSetChanged();
				activity.updateCartTotals();
			}
			activity.setCartChanged(false);
			refreshCartSummary();
			refreshCartAdapter();
			loadAddOnItems();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Bus registration is paired with the unregister in onStop, so events are delivered only
		// while the fragment is started.
		bus.register(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		bus.unregister(this);
	}

	private void loadAddOnItems() {
		try {
			addOnCount = 0;
			addOnItems.clear();
			// Add-ons always come from category index 1. A missing response or fewer than two
			// categories throws, which is caught; the list stays empty, the count stays 0, and the
			// label falls back to skip and proceed.
			addOnItems.addAll(activity.getProductsResponse().getCategories().get(1).getSubItems());
			for (SubItem subItem : addOnItems) {
				addOnCount += subItem.getSubItemQuantitySelected();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		updateProceedText();
		if (addOnAdapter != null)
			addOnAdapter.notifyDataSetChanged();
	}

	private void refreshCartSummary() {
		try {
			// updateCartTotals returns a (total, count) pair; only the count reaches the text, and
			// any exception leaves the previous text in place.
			setCartItemsText(activity.updateCartTotals());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void refreshCartAdapter() {
		cartItems = activity.getCartItems();
		if (cartAdapter != null) {
			cartAdapter.updateData(cartItems, null,
					activity.getResources().getString(R.string.default_currency),
					activity.getResources().getString(R.string.default_currency));
		}
	}

	private void updateProceedText() {
		proceedText.setText((addOnCount > 0) ?
				R.string.addon_items_screen_tv_proceed : R.string.addon_items_screen_tv_skip_and_proceed);
	}

	private void setCartItemsText(Pair<Double, Integer> pair) {
		// pair.second is the item count, for example 4 is passed to the format string as "4".
		cartItemsText.setText(activity.getString(R.string.addon_items_screen_tv_cart_items_format, String.valueOf(pair.second)));
	}

	@Override
	public void onItemAdded(int position, SubItem subItem) {
		// The count is bumped by one instead of being recounted, so it stays in step with the
		// adapter's single-unit change.
		activity.addSubItem(subItem);
		setCartItemsText(activity.updateCartTotalsWithItem(subItem));
		addOnCount++;
		updateProceedText();
		refreshCartAdapter();
		GAUtils.logEvent(activity.getOrderPrefix(), "Add ons ", "Item Added to Cart ");
	}

	@Override
	public void onItemChanged(int position, SubItem subItem) {
		activity.addSubItem(subItem);
		setCartItemsText(activity.updateCartTotalsWithItem(subItem));
		// Mirrors onItemAdded with a decrement of one, then rebinds the cart list from the
		// activity.
		addOnCount--;
		updateProceedText();
		refreshCartAdapter();
	}

	@Override
	public boolean canDecrement(int position, SubItem subItem) {
		// Decrementing is always allowed from the add-on list.
		return true;
	}

	@Override
	public boolean isRefreshNeeded() {
		return false;
	}

	@Override
	public void onDecrement(int position, SubItem subItem) {

	}

	@Override
	public boolean onLikeToggled(SubItem subItem, int quantityS) {
		return false;
	}

	@Override
	public boolean checkCanAdd(SubItem subItem, MealAdapter.CallbackCheckForAdd callback) {
		// Returns false without invoking the supplied callback.
		return false;
	}

	public void clearCart() {
		// Each item is zeroed and pushed to the activity inside the loop, and cartItems is cleared
		// only afterwards, because removing during the for-each would throw
		// ConcurrentModificationException.
		for (SubItem cartItem : cartItems) {
			cartItem.setSubItemQuantitySelected(0);
			activity.addSubItem(cartItem);
		}
		activity.refreshCart();
		refreshCartSummary();
		cartItems.clear();
		// Marks the cart as changed in the activity after the local list is emptied.
		activity.setCartChanged(true);
		cartAdapter.notifyDataSetChanged();
		hideCartIfEmpty();
	}

	private void hideCartIfEmpty() {
		// This only ever hides the cart bar; showing it again is left to the activity.
		if (cartItems.size() == 0) {
			activity.setCartBarVisible(false);
		}
	}
}
