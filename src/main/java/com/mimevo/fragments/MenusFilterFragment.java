/*
 * Drives the filter drawer for menu listings, with a cuisine picker, multi-choice quick filters
 * and single-choice sort options. All selection state lives on FreshActivity (cuisine filters,
 * primary key values, sort choice, loaded cuisines), and this fragment only reads and writes it
 * there, calling markFiltersChanged after each change. Cuisines are fetched from the menus API
 * only when the cuisine panel opens and none are loaded yet. applyMenusResponse builds the filter
 * and sort option lists from the generic entries plus those of the selected category. onCreateView
 * must create both adapters before onViewCreated calls applyMenusResponse, which pushes items into
 * them.
 */
package com.mimevo.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.mimevo.adapters.ItemListener;
import com.mimevo.adapters.MenusFilterCuisinesAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.datastructure.FilterCuisine;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.CuisineResponse;
import com.mimevo.retrofit.model.menus.MenusResponse;
import com.mimevo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class MenusFilterFragment extends Fragment implements MenusFilterCuisinesAdapter.Callback {

	private RelativeLayout containerLayout;
	private View rootView;
	private FreshActivity activity;
	private ScrollView scrollView;
	private RelativeLayout cuisinesLayout;
	private TextView selectCuisinesLabel, selectedCuisinesValue;
	private EditText searchCuisineEditText;
	private ImageView backButton, searchCuisineIcon;
	private LinearLayout cuisinesList;
	private RecyclerView cuisinesRecyclerView, filtersRecyclerView, sortRecyclerView;
	private MenusFilterCuisinesAdapter cuisinesAdapter;
	private TextView resetText;
	private Button applyButton;
	private MenusFilterAdapter filtersAdapter;
	private MenusFilterAdapter sortAdapter;
	/**
	 * Category position for which cuisines were last loaded; starts at 0 and is compared in
	 * applyMenusResponse to drop cuisines that belong to another category.
	 */
	private int categoryId;
	private final String tag = MenusFilterFragment.class.getSimpleName();

	/**
	 * Sets the activity's firstLaunch flag after any filter change; the null check lets callers
	 * run it even when the activity reference is unset.
	 */
	private void markFiltersChanged() {
		if (activity != null) {
			activity.firstLaunch = true;
		}
	}

	/**
	 * Joins the keys of the chosen quick filters with ", " and logs them; e.g. keys "veg" and
	 * "offers" build "veg, offers, ", which is trimmed to "veg, offers". With nothing selected the
	 * string stays null and no event is sent.
	 */
	private void trackQuickFilters() {
		String selectedQuickFilters = null;
		Iterator<MenusResponse.KeyValuePair> i = activity.getPrimaryKeyValues().iterator();
		while (i.hasNext()) {
			MenusResponse.KeyValuePair keyValuePair = i.next();
			selectedQuickFilters = (selectedQuickFilters == null ? "" : selectedQuickFilters) + keyValuePair.getKey() + ", ";
		}
		if (selectedQuickFilters != null) {
			// Dropping the last two characters removes the trailing ", " left by the loop.
			GAUtils.logEventWithParams(activity.getOrderPrefix(), "Filters ", "Quick Filter ", "Filters ", selectedQuickFilters.substring(0, selectedQuickFilters.length() - 2));
		}
	}

	@Override
	public void onCuisineClicked(FilterCuisine filterCuisine) {
		// Copies the cuisine's selected flag, where 1 means chosen, into the activity's cuisine
		// filter list.
		if (filterCuisine.getSelected() == 1) {
			activity.getCuisineFilters().add(filterCuisine);
		} else {
			activity.getCuisineFilters().remove(filterCuisine);
		}
		markFiltersChanged();
	}

	/**
	 * Posts location, client and category parameters to fetch the cuisine list, then stores the
	 * result on the activity and refreshes the summary text. When offline, or when the call fails,
	 * a retry dialog is shown that calls this method again with the same arguments. latLng must be
	 * non-null, because its fields are read while the parameters are built.
	 */
	public void fetchCuisines(final boolean showDialog, final LatLng latLng) {
		try {
			if (MyApplication.getInstance().isOnline()) {
				HashMap<String, String> params = new HashMap<>();
				params.put("access_token", Data.userData.accessToken);
				params.put("latitude", String.valueOf(latLng.latitude));
				params.put("longitude", String.valueOf(latLng.longitude));
				params.put("client_id", Config.getClientId(activity));
				params.put("integrated", "1");


				// The category parameter is sent only for positions above 0, so position 0 asks
				// for cuisines with no category restriction.
				if (activity.getSelectedCategoryPosition() > 0) {
					params.put("merchant_category_id", String.valueOf(activity.getSelectedCategoryPosition()));
				}

				new HomeUtil().putDefaultParams(params);
				// The loading dialog exists only when showDialog is true, which is why both
				// callbacks check it for null before dismissing.
				final ProgressDialog progressDialog = showDialog ?
					DialogPopup.createLoadingDialog(activity, activity.getResources().getString(R.string.progress_wheel_loading)) : null;

				RestClient.getMenusApiService().fetchCuisines(params, new Callback<CuisineResponse>() {
					@Override
					public void success(CuisineResponse cuisineResponse, Response response) {
						try {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// The body is read again as raw bytes so handleApiErrors can inspect
						// the JSON; this cast assumes the client returns a TypedByteArray body.
						String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
						Log.i(tag, "getAllProducts response = " + responseStr);
						try {
							JSONObject jObj = new JSONObject(responseStr);

							String message = cuisineResponse.getMessage();

							// The flag and cuisines are read only when handleApiErrors returns
							// false for the raw JSON.
							if (!SplashNewActivity.handleApiErrors(activity, jObj)) {
								if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == cuisineResponse.getFlag().intValue()) {
									if (cuisineResponse.getCuisines() != null) {
										// Recording the position here ties the loaded cuisines to
										// the current category, which applyMenusResponse later
										// checks.
										categoryId = activity.getSelectedCategoryPosition();
										activity.setSelectedCuisines(cuisineResponse.getCuisines());
										updateSelectedCuisinesText();
									}
								} else {
									// Any flag other than ACTION_COMPLETE shows the server's
									// message in a plain alert.
									DialogPopup.showSimpleAlert(activity, "", message);
								}
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						try {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Network failures offer a retry with the same location and dialog choice.
						showRetryDialog(DialogErrorType.CONNECTION_LOST, latLng, showDialog);
					}
				});
			} else {
				showRetryDialog(DialogErrorType.NO_NET, latLng, showDialog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When the cuisine panel is open, this returns to the main filter panel, refreshes the cuisine
	 * summary and hides the keyboard. Otherwise it closes the drawer, but only if closeDrawer is
	 * true.
	 */
	public void handleBack(boolean closeDrawer) {
		if (cuisinesList.getVisibility() == View.VISIBLE) {
			scrollView.setVisibility(View.VISIBLE);
			cuisinesList.setVisibility(View.GONE);
			searchCuisineEditText.setVisibility(View.GONE);
			searchCuisineIcon.setVisibility(View.GONE);
			resetText.setVisibility(View.VISIBLE);
			updateSelectedCuisinesText();
			Utils.hideKeyboard(activity);
		} else if(closeDrawer){
			if (activity != null) {
				activity.getDrawerLayout().closeDrawer(GravityCompat.END);
			}
		}
	}

	/**
	 * Clears every cuisine, quick filter and sort selection on the activity, then refreshes all
	 * three adapters so checkmarks and radio buttons redraw. The summary text is recomputed from
	 * the now empty filter list.
	 */
	public void resetFilters() {
		if (activity.getSelectedCuisines() != null) {
			for (FilterCuisine filterCuisine : activity.getSelectedCuisines()) {
				filterCuisine.setSelected(0);
			}
		}

		activity.getCuisineFilters().clear();
		activity.setSortByFilter(null);
		activity.getPrimaryKeyValues().clear();
		sortAdapter.notifyDataSetChanged();
		filtersAdapter.notifyDataSetChanged();
		cuisinesAdapter.notifyDataSetChanged();
		updateSelectedCuisinesText();
		markFiltersChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menus_filter, container, false);
		// The fragment only works inside FreshActivity, because almost every call goes through its
		// filter getters and setters.
		activity = (FreshActivity) getActivity();

		containerLayout = (RelativeLayout) rootView.findViewById(R.id.rlRoot);
		if (containerLayout != null) {
			try {
				new ASSL(activity, containerLayout, 1134, 720, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		GAUtils.trackScreen(activity.getOrderPrefix() + "Filters ");

		scrollView = rootView.findViewById(R.id.scrollViewRoot);
		backButton = rootView.findViewById(R.id.ivBack);
		resetText = rootView.findViewById(R.id.tvReset);
		searchCuisineEditText = rootView.findViewById(R.id.etSearchCuisine);
		// The search field, its icon and the cuisine list start hidden, so the main scroll panel
		// is shown first.
		searchCuisineEditText.setVisibility(View.GONE);
		searchCuisineIcon = rootView.findViewById(R.id.ivSearchCuisine);
		searchCuisineIcon.setVisibility(View.GONE);

		cuisinesList = rootView.findViewById(R.id.llCuisinesList);
		cuisinesList.setVisibility(View.GONE);
		cuisinesRecyclerView = rootView.findViewById(R.id.recyclerViewCuisinesList);
		cuisinesRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
		// The loaded cuisine list may still be null here; updateSelectedCuisinesText later hands
		// the current list to the adapter through setCuisines.
		cuisinesAdapter = new MenusFilterCuisinesAdapter(activity.getSelectedCuisines(), searchCuisineEditText, this);
		cuisinesRecyclerView.setAdapter(cuisinesAdapter);


		// setup filters
		filtersRecyclerView = rootView.findViewById(R.id.rvFilters);
		filtersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
		filtersRecyclerView.setNestedScrollingEnabled(false);

		sortRecyclerView = rootView.findViewById(R.id.rvSort);
		sortRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
		sortRecyclerView.setNestedScrollingEnabled(false);

		// Quick filters use the adapter in multi-choice mode, shown as checkboxes.
		filtersAdapter = new MenusFilterAdapter(activity.getQuickFilterOptions(), false, filtersRecyclerView);
		filtersRecyclerView.setAdapter(filtersAdapter);

		// The sort list uses the adapter in sort mode, where one option at a time shows a selected
		// radio button.
		sortAdapter = new MenusFilterAdapter(activity.getTertiaryKeyValues(), true, sortRecyclerView);
		sortRecyclerView.setAdapter(sortAdapter);

		cuisinesLayout = rootView.findViewById(R.id.rlCuisines);
		selectCuisinesLabel = rootView.findViewById(R.id.textViewSelectCuisines);
		selectedCuisinesValue = rootView.findViewById(R.id.textViewSelectCuisinesValue);
		selectedCuisinesValue.setVisibility(View.GONE);

		updateSelectedCuisinesText();

		applyButton = rootView.findViewById(R.id.buttonApply);
		applyButton.setTypeface(Fonts.regular(activity));
		applyButton.setVisibility(View.GONE);

		// Hides the keyboard 200 ms after the view is built, via the activity's handler.
		activity.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Utils.hideKeyboardFromView(activity, searchCuisineEditText);
			}
		}, 200);

		applyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				activity.getCuisineFilters().clear();
				if (activity.getSelectedCuisines() != null) {
					for (FilterCuisine filterCuisine : activity.getSelectedCuisines()) {
						filterCuisine.setSelected(1);
						activity.getCuisineFilters().add(filterCuisine);
					}
				}
				markFiltersChanged();
				trackQuickFilters();

				// String.valueOf makes the logged sort value the text "null" when no sort option
				// is chosen.
				GAUtils.logEventWithParams(activity.getOrderPrefix(), "Filters ", "Sort By ", "Filters ", String.valueOf(activity.getSelectedKeyValue()));
				GAUtils.logEvent(activity.getOrderPrefix(), "Filters ", "Apply Button Click ");

				// Applying only closes the drawer; the selections were already written to the
				// activity as the user made them.
				if (activity != null) {
					activity.getDrawerLayout().closeDrawer(GravityCompat.END);
				}
			}
		});

		// Swaps the main panel for the cuisine panel and fetches cuisines with a loading dialog
		// only when none are loaded. The search text is cleared and the list scrolled back to the
		// top each time it opens.
		cuisinesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollView.setVisibility(View.GONE);
				cuisinesList.setVisibility(View.VISIBLE);
				searchCuisineEditText.setVisibility(View.VISIBLE);
				searchCuisineIcon.setVisibility(View.VISIBLE);
				resetText.setVisibility(View.GONE);
				if (activity.getSelectedCuisines() == null) {
					fetchCuisines(true, activity.getLatLng());
				}
				searchCuisineEditText.setText("");
				cuisinesRecyclerView.scrollToPosition(0);
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBack(true);
			}
		});

		resetText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetFilters();
				GAUtils.logEvent(activity.getOrderPrefix(), "Filters ", "Reset Button Click ");
			}
		});

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Builds the filter and sort options from a menus response already held by the activity;
		// both adapters exist by now because onCreateView has run.
		if (activity.getMenusResponse() != null) {
			applyMenusResponse(activity.getMenusResponse());
		}
	}

	/**
	 * With cuisines loaded, each cuisine's selected flag is reset from membership in the
	 * activity's cuisine filters and the chosen names are joined. Without them, the names come
	 * straight from the filter list. E.g. "Thai, Indian, " is trimmed to "Thai, Indian", and the
	 * view is hidden when the text is empty.
	 */
	public void updateSelectedCuisinesText() {
		ArrayList<FilterCuisine> selectedCuisines = activity.getSelectedCuisines();
		String cuisinesText = "";
		if (selectedCuisines != null) {
			for (FilterCuisine filterCuisine : activity.getSelectedCuisines()) {
				filterCuisine.setSelected(activity.getCuisineFilters().contains(filterCuisine) ? 1 : 0);
				if (filterCuisine.getSelected() == 1) {
					cuisinesText = cuisinesText + filterCuisine.getName() + ", ";
				}
			}
		} else {
			for (FilterCuisine filterCuisine : activity.getCuisineFilters()) {
				cuisinesText = cuisinesText + filterCuisine.getName() + ", ";
			}
		}

		if (cuisinesAdapter != null) {
			cuisinesAdapter.setCuisines(activity.getSelectedCuisines());
		}
		selectedCuisinesValue.setText(cuisinesText);

		// The length check keeps the substring from running on an empty string; any non-empty
		// result here ends in ", ".
		if (selectedCuisinesValue.getText().length() > 2) {
			selectedCuisinesValue.setText(selectedCuisinesValue.getText().toString().substring(0, selectedCuisinesValue.getText().length() - 2));
		}

		selectedCuisinesValue.setVisibility(selectedCuisinesValue.getText().length() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Generic filters and sorts come first, and the selected category's own filters and sorting
	 * are appended after them when the category position is above 0. Both lists are stored on the
	 * activity, and the adapters are then fed from the activity's getters.
	 */
	public void applyMenusResponse(MenusResponse menusResponse) {
		ArrayList<MenusResponse.KeyValuePair> primaryKeys = new ArrayList<>();
		ArrayList<MenusResponse.KeyValuePair> tertiaryKeys = new ArrayList<>();

		if (menusResponse.getFiltersGeneric() != null) {
			primaryKeys.addAll(menusResponse.getFiltersGeneric());
		}

		if (menusResponse.getSortGeneric() != null) {
			tertiaryKeys.addAll(menusResponse.getSortGeneric());
		}

		if (activity.getSelectedCategoryPosition() > 0) {
			if (activity.getSelectedCategory() != null) {
				MenusResponse.Category selectedCategory = activity.getSelectedCategory();
				if (selectedCategory.getFilters() != null) {
					primaryKeys.addAll(selectedCategory.getFilters());
				}
				if (selectedCategory.getSorting() != null) {
					tertiaryKeys.addAll(selectedCategory.getSorting());
				}
			}
		}

		// When the category changed since cuisines were loaded, they are cleared so the cuisine
		// panel fetches them again on its next opening.
		if (categoryId != activity.getSelectedCategoryPosition()) {
			activity.setSelectedCuisines(null);
		}

		activity.setQuickFilterOptions(primaryKeys);
		activity.setPriceFilters(tertiaryKeys);

		updateSelectedCuisinesText();

		filtersAdapter.setItems(activity.getQuickFilterOptions());
		sortAdapter.setItems(activity.getTertiaryKeyValues());
	}

	/**
	 * The positive button retries fetchCuisines with the same arguments; the negative button does
	 * nothing.
	 */
	private void showRetryDialog(DialogErrorType dialogErrorType, final LatLng latLng, final boolean showDialog) {
		DialogPopup.showErrorDialog(activity, dialogErrorType, new product.clicklabs.jugnoo.utils.Utils.AlertCallBackWithButtonsInterface() {
			@Override
			public void positiveClick(View view) {
				fetchCuisines(showDialog, latLng);
			}

			@Override
			public void negativeClick(View view) {
			}
		});
	}

	/**
	 * Shared by the quick filter and sort lists. sortMode selects single choice held in the
	 * activity's selected key value, or multi choice held in its primary key values. Each row is
	 * drawn with the cuisine row layout, and taps come back through onClickItem.
	 */
	class MenusFilterAdapter extends RecyclerView.Adapter<MenusFilterAdapter.ViewHolder> implements ItemListener {

		private ArrayList<MenusResponse.KeyValuePair> items;
		private boolean sortMode;
		private RecyclerView recyclerView;

		public MenusFilterAdapter(ArrayList<MenusResponse.KeyValuePair> items, boolean sortMode, RecyclerView recyclerView) {
			this.items = items;
			this.sortMode = sortMode;
			this.recyclerView = recyclerView;
		}

		@Override
		public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menus_filter_cuisine, parent, false);
			return new ViewHolder(view, this);
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			try {
				holder.cuisineText.setText(Utils.normalize(items.get(position).getValue()));
				// The separator is hidden on the last row only.
				holder.separatorImage.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
				// Sort rows show a radio button, selected when the row equals the activity's sort
				// choice; filter rows show a checkbox, checked when the row is in the primary key
				// values.
				if (sortMode) {
					holder.checkImage.setImageResource(items.get(position).equals(activity.getSelectedKeyValue()) ?
						R.drawable.ic_radio_button_selected : R.drawable.ic_radio_button_normal);
				} else {
					holder.checkImage.setImageResource(activity.getPrimaryKeyValues().contains(items.get(position)) ?
						R.drawable.ic_checkbox_orange_checked : R.drawable.check_box_unchecked);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getItemCount() {
			// A null list shows as zero rows rather than failing.
			return items == null ? 0 : items.size();
		}

		public void setItems(ArrayList<MenusResponse.KeyValuePair> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		/**
		 * The row position comes from the item view's layout position, and clicks on a row with no
		 * position are ignored. In sort mode, tapping the current choice clears it and any other
		 * row replaces it. Filter rows toggle membership in the primary key values. The whole list
		 * is redrawn so the previous radio or checkbox state updates.
		 */
		@Override
		public void onClickItem(View v, View view) {
			int position = recyclerView.getChildLayoutPosition(view);
			if (position != RecyclerView.NO_POSITION) {
				if (v.getId() == R.id.relative) {
					if (sortMode) {
						if (activity.getSelectedKeyValue() != null &&
							activity.getSelectedKeyValue().equals(items.get(position))) {
							activity.setSortByFilter(null);
						} else {
							activity.setSortByFilter(items.get(position));
						}
						notifyDataSetChanged();
						markFiltersChanged();
						GAUtils.logEventWithParams(activity.getOrderPrefix(), "Filters ", "Sort By ", "Filters ", items.get(position).getKey());
					} else {
						if (activity.getPrimaryKeyValues().contains(items.get(position))) {
							activity.getPrimaryKeyValues().remove(items.get(position));
						} else {
							activity.getPrimaryKeyValues().add(items.get(position));
						}
						notifyDataSetChanged();
						markFiltersChanged();
						trackQuickFilters();
					}
				}
			}
		}

		/**
		 * Rows forward clicks on the row layout with both the layout and the item view.
		 * onClickItem checks the layout's id and uses the item view to find the position.
		 */
		class ViewHolder extends RecyclerView.ViewHolder {

			private RelativeLayout itemLayout;
			private ImageView checkImage;
			private TextView cuisineText;
			private ImageView separatorImage;

			public ViewHolder(final View itemView, final ItemListener itemListener) {
				super(itemView);
				itemLayout = itemView.findViewById(R.id.relative);
				checkImage = itemView.findViewById(R.id.imageViewCheck);
				separatorImage = itemView.findViewById(R.id.imageViewSep);
				cuisineText = itemView.findViewById(R.id.textViewCuisine);
				itemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						itemListener.onClickItem(itemLayout, itemView);
					}
				});
			}
		}
	}
}
