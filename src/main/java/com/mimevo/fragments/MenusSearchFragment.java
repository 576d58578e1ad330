/*
 * Searches the vendor menu held by the activity for items and categories that match the top bar's
 * search text, and shows them through a MenusCategoryItemsAdapter. Each non-empty query change
 * starts an ItemsSearchAsync task. The task either scans the whole menu with searchAllItems or
 * narrows a list cached in searchCache for an earlier query, then gathers the categories whose
 * names match. Its onPostExecute passes both lists to the adapter and toggles the placeholder. The
 * fields results, lastQuery and searchCache are written by the background task and cleared by
 * clearSearch on the UI thread, and adapter callbacks forward cart changes, vendor checks and
 * category picks to the activity.
 */
package com.mimevo.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.MenusCategoryItemsAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.Category;
import com.mimevo.retrofit.model.menus.Item;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.retrofit.model.menus.Subcategory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

@SuppressLint("ValidFragment")
public class MenusSearchFragment extends Fragment {

	private View rootView;

	private RecyclerView recyclerView;
	private MenusCategoryItemsAdapter adapter;
	private TextView placeholderView;
	/**
	 * The same list object is given to the adapter at creation and is then cleared and refilled in
	 * place by each search.
	 */
	private ArrayList<Item> results;
	private ArrayList<Category> categoryResults;
	private String lastQuery = "";
	/**
	 * Maps a query as typed (case kept) to the items it matched, before deduplication; only
	 * non-empty matches are stored.
	 */
	private HashMap<String, List<Item>> searchCache = new HashMap<>();
	private FreshActivity activity;
	/**
	 * Read from preferences in onCreateView; 0 lets every matching category through, while any
	 * other value requires the category to have veg items.
	 */
	private int vegToggle;


	// Drops repeated items, comparing them by restaurant item id
	private Set<Item> deduplicateItems(List<Item> items) {
		// The comparator returns 0 for equal restaurant item ids and 1 otherwise, so each new item
		// is placed after the ones it is compared with, and the set keeps the order in which items
		// were added.
		Set<Item> set = new TreeSet<>(new Comparator<Item>() {
			@Override
			public int compare(Item lhs, Item rhs) {
				if (lhs.getRestaurantItemId().equals(rhs.getRestaurantItemId())) {
					return 0;
				} else {
					return 1;
				}
			}
		});
		set.addAll(items);
		return set;
	}

	// Keeps the items whose name contains every space separated word of the search text
	private List<Item> filterItemsByQuery(String searchText, List<Item> items) {
		List<Item> filteredNames = new ArrayList<>();
		for (Item item : items) {
			// Lowercasing in a fixed English locale keeps matching independent of the device
			// locale. For example, "tikka paneer" matches "Paneer Tikka Masala" because word order
			// does not matter, but "paneer roll" fails on "roll".
			String term = searchText.toLowerCase(Locale.ENGLISH);
			boolean isFound = false;
			for (String s : term.split(" ")) {
				if (item.getItemName().toLowerCase(Locale.ENGLISH).contains(s)) {
					isFound = true;
				} else {
					isFound = false;
					break;
				}
			}
			if (isFound) {
				filteredNames.add(item);
			}
		}
		return filteredNames;
	}

	/**
	 * Before filtering, each item is stamped with its category, subcategory and item positions,
	 * with -1 for an item directly under its category, matching the lookup the customize screen
	 * performs. A category that has subcategories is searched only through them, never through its
	 * own item list.
	 */
	private void searchAllItems(String searchText) {
		List<Item> items = new ArrayList<>();
		for (int i = 0; i < activity.getVendorMenuResponse().getCategories().size(); i++) {
			Category category = activity.getVendorMenuResponse().getCategories().get(i);
			if (category.getSubcategories() != null) {
				for (int j = 0; j < category.getSubcategories().size(); j++) {
					Subcategory subcategory = category.getSubcategories().get(j);
					for (int k = 0; k < subcategory.getItems().size(); k++) {
						Item item = subcategory.getItems().get(k);
						item.setCategoryPosition(i);
						item.setSubCategoryPosition(j);
						item.setItemPosition(k);
					}
					List<Item> subItems = filterItemsByQuery(searchText, subcategory.getItems());
					items.addAll(subItems);
				}
			} else if (category.getItems() != null) {
				for (int k = 0; k < category.getItems().size(); k++) {
					Item item = category.getItems().get(k);
					item.setCategoryPosition(i);
					item.setSubCategoryPosition(-1);
					item.setItemPosition(k);
				}
				List<Item> subItems = filterItemsByQuery(searchText, category.getItems());
				items.addAll(subItems);
			}
		}

		// results receives the deduplicated items, while the cache keeps the full list, and only
		// when it is non-empty.
		results.addAll(deduplicateItems(items));
		if (items.size() > 0) {
			searchCache.put(searchText, items);
		}
	}


	/**
	 * Resetting lastQuery to empty makes the next query count as longer than the previous one, so
	 * it starts from a full scan.
	 */
	public void clearSearch() {
		results.clear();
		lastQuery = "";
		searchCache.clear();
	}

	/**
	 * Each non-empty change starts a new task; an empty query clears the state and refreshes the
	 * adapter directly on this thread.
	 */
	public void onSearchQueryChanged(String query) {
		try {
			if (query.length() > 0) {
				new ItemsSearchAsync().execute(query);
			} else {
				clearSearch();
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menus_search, container, false);
		activity = (FreshActivity) getActivity();
		activity.setTopBarForFragment(this);
		GAUtils.trackScreen(activity.getOrderPrefix() + "Home Search ");

		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewCategoryItems);
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setHasFixedSize(false);

		placeholderView = (TextView) rootView.findViewById(R.id.textViewPlaceholder);
		placeholderView.setTypeface(Fonts.regularTypeface(activity));
		placeholderView.setVisibility(View.GONE);

		// After a short delay the search field is emptied, focused and given the soft keyboard.
		activity.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					activity.getTopBar().searchEditText.setText("");
					activity.getTopBar().searchEditText.requestFocus();
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(activity.getTopBar().searchEditText, InputMethodManager.SHOW_IMPLICIT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 3);

		// The lists are created only when absent, so a recreated view of the same fragment
		// instance reuses the earlier results.
		if (results == null) {
			results = new ArrayList<>();
		}
		if (categoryResults == null) {
			categoryResults = new ArrayList<>();
		}

		vegToggle = Prefs.with(activity).getInt("is_veg_toggle", 0);

		adapter = new MenusCategoryItemsAdapter(activity, results, new MenusCategoryItemsAdapter.Callback() {
			@Override
			public void onShowVariants(int quantityChange, Item item) {
				// The alert's first button opens checkout by clicking the checkout bar, and the
				// cancel button does nothing.
				DialogPopup.showTwoButtonAlert(activity, "", activity.getString(R.string.marketplace_screen_alert_you_have_to_decrease_quantity_from_checkout),
						activity.getString(R.string.marketplace_screen_tv_view_cart), activity.getString(R.string.dialog_cancel), new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								activity.getCheckoutBar().performClick();
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View view) {

							}
						}, true, false);
			}

			@Override
			public void onItemRemoved(int quantityChange, Item item) {
				activity.getCartAmountAndCount();
			}

			@Override
			public boolean canAddItem(int itemIncrementedIndex, Item item, MenusCategoryItemsAdapter.CallbackCheckForAdd callback) {
				// The decision on whether the item may be added is left to the activity, which
				// receives the adapter's callback to report back.
				return activity.confirmVendorSwitch(itemIncrementedIndex, item, callback);
			}

			@Override
			public void onItemAdded(int itemIncrementedIndex, Item item, boolean itemAdded) {
				activity.getCartAmountAndCount();
			}

			@Override
			public void onCategorySelected(Category category) {
				// Picking a category records its id on the activity and goes back, leaving the
				// search screen.
				if (category != null) {
					activity.setSelectedCategoryId(category.getCategoryId());
					activity.onBackPressed();
				}
			}

			@Override
			public MenusResponse.Vendor getVendor() {
				return activity.getSelectedVendor();
			}
		}, activity.getVendorMenuResponse().getCurrencyCode(), activity.getVendorMenuResponse().getCurrency());
		recyclerView.setAdapter(adapter);

		activity.getTopBar().searchCross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.getTopBar().searchEditText.setText("");
			}
		});

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		try {
			// Search focus is cleared when the view goes away, and any error here is only printed.
			if (activity != null) {
				activity.clearSearchFocus();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// The list is refreshed on every visibility change. When the fragment becomes visible,
		// focus and the keyboard return after 700 ms, the top bar is reapplied and the current
		// trimmed text is searched again.
		super.onHiddenChanged(hidden);
		try {
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!hidden) {
			activity.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						activity.getTopBar().searchEditText.requestFocus();
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(activity.getTopBar().searchEditText, InputMethodManager.SHOW_IMPLICIT);
					} catch (Exception e) {
					}
				}
			}, 700);
			activity.setTopBarForFragment(this);
			if (activity.getTopBar().searchEditText.getText().toString().trim().length() > 0) {
				// If the text equals lastQuery, ignoring case, the task leaves the results
				// unchanged and only refreshes the adapter.
				new ItemsSearchAsync().execute(activity.getTopBar().searchEditText.getText().toString().trim());
			}
			activity.refreshHeaderText(this);
		}

	}

	private class ItemsSearchAsync extends AsyncTask<String, Integer, String> {
		/**
		 * Kept as a field so that onPostExecute can log the query when nothing is found.
		 */
		String query;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			try {
				// When no menu is loaded, the task returns early and onPostExecute still shows
				// whatever results are already held.
				if (activity.getVendorMenuResponse() == null || activity.getVendorMenuResponse().getCategories() == null) {
					return "";
				}
				query = params[0];

				// A query that differs from the last one only in case is skipped, which leaves
				// both result lists as they were.
				if (!query.equalsIgnoreCase(lastQuery)) {
					results.clear();

					// A longer query extending the previous one narrows its cached results, a shorter one reuses its own cache entry
					if (query.length() == 1 && query.length() > lastQuery.length()) {
						// A one-character query longer than the last one, such as "p" after an
						// empty query, always scans the full menu.
						searchAllItems(query);
					} else if (query.length() > 1 && query.length() > lastQuery.length()) {
						// The cache is narrowed only when the previous query has a cache entry and
						// the new one starts with it, for example "pan" after "pa". Because empty
						// matches are never cached, "pax" after a fruitless "pa" falls back to a
						// full scan.
						if (searchCache.containsKey(lastQuery) && query.toLowerCase(Locale.ENGLISH).startsWith(lastQuery.toLowerCase(Locale.ENGLISH))) {
							List<Item> filteredNames = filterItemsByQuery(query, searchCache.get(lastQuery));
							results.addAll(deduplicateItems(filteredNames));
							if (filteredNames.size() > 0) {
								searchCache.put(query, filteredNames);
							}
						} else {
							searchAllItems(query);
						}
					} else if (query.length() < lastQuery.length()) {
						// A shorter query, for example backspacing from "pan" to "pa", reuses its
						// own cache entry if one exists, and the longer query's entry is then
						// removed.
						if (searchCache.containsKey(query)) {
							results.addAll(deduplicateItems(searchCache.get(query)));
						} else {
							searchAllItems(query);
						}
						searchCache.remove(lastQuery);
					} else {
						// Reached when the query has the same length as the last one but different
						// text, such as "pin" after "pan", or two different single characters;
						// each of these causes a full scan.
						searchAllItems(query);
					}

					// lastQuery changes only when the text changed, which is what the cache checks
					// above compare against.
					lastQuery = query;

					categoryResults.clear();

					for (int i = 0; i < activity.getVendorMenuResponse().getCategories().size(); i++) {
						Category category = activity.getVendorMenuResponse().getCategories().get(i);
						// Category names are matched against the whole query as one substring, not
						// word by word as items are, and the new Category records the category's
						// index in the menu.
						if (category.getCategoryName().toLowerCase().contains(query.toLowerCase()) && (vegToggle == 0 || category.getVegItemsCount() > 0)) {
							Category category1 = new Category(category.getCategoryId(), category.getCategoryName(), i);
							categoryResults.add(category1);
						}

					}


				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// The placeholder is shown exactly when the adapter's list ends up empty, and in
				// that case a "Not Found" event is logged together with the query.
				adapter.setSearchResults(results, true, categoryResults);
				if (adapter.getListSize() > 0) {
					placeholderView.setVisibility(View.GONE);
				} else {
					placeholderView.setVisibility(View.VISIBLE);
				}
				if (adapter.getListSize() == 0) {
					GAUtils.logEventWithParams(activity.getOrderPrefix(), "Search ", "Not Found ", "Search ", query);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
