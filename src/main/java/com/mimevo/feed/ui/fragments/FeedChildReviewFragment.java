/*
 * Fragment for writing a restaurant review with a rating, text and photos on top of
 * ImageSelectFragment. For a new post the rating bar, text box and share-experience area start
 * disabled. Tapping the restaurant label opens a search box, and each edit longer than two
 * characters queries suggestRestaurants with the device location. Picking a real suggestion stores
 * it, restores the label and re-enables the inputs, while focusing the search box disables them
 * again. When a FeedDetail is passed in, fields are prefilled, the restaurant is fixed and the
 * inputs stay enabled; isPostEditable and canPickImages gate posting and photo picking on this
 * state.
 */
package com.mimevo.feed.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.RestaurantQuerySuggestionsAdapter;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.feed.SuggestRestaurantQueryResp;
import com.mimevo.retrofit.model.feed.generatefeed.FeedDetail;
import com.mimevo.utils.RatingBarMenuFeedback;
import com.mimevo.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.ProgressWheel;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FeedChildReviewFragment extends ImageSelectFragment {

	private EditText contentEdit;
	private RatingBarMenuFeedback ratingBar;
	/**
	 * Its enabled flag doubles as the "restaurant chosen" state that isPostEditable and
	 * canPickImages read.
	 */
	private LinearLayout shareExperienceLayout;

	private EditText restaurantLocationEdit;
	private TextView restaurantLocationText;
	private LinearLayout locationLayout;

	private ProgressWheel locationProgress;
	private RecyclerView suggestionsList;

	private RestaurantQuerySuggestionsAdapter suggestionsAdapter;
	/**
	 * Backing list shared with suggestionsAdapter; it is cleared and refilled in place so the
	 * adapter keeps seeing the same list.
	 */
	private ArrayList<SuggestRestaurantQueryResp.Suggestion> suggestions;
	/**
	 * The chosen restaurant: null until a suggestion is picked and reset when the search box is
	 * emptied. In edit mode it is built from feedDetail's restaurant id alone.
	 */
	private SuggestRestaurantQueryResp.Suggestion selectedSuggestion;

	public static FeedChildReviewFragment newInstance(FeedDetail feedDetail) {
		FeedChildReviewFragment fragChild1 = new FeedChildReviewFragment();
		if (feedDetail != null) {
			Bundle args = new Bundle();
			args.putSerializable("feed_detail", feedDetail);
			fragChild1.setArguments(args);
		}
		return fragChild1;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so the parent and onCreateView already see the post being
		// edited.
		if (getArguments() != null && getArguments().containsKey("feed_detail")) {
			feedDetail = (FeedDetail) getArguments().getSerializable("feed_detail");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_child_feed_review, container, false);

		// The restaurant picker section is shown only for reviews; the ask fragment inflates the
		// same layout without it.
		view.findViewById(R.id.layout_select_restaurant).setVisibility(View.VISIBLE);

		shareExperienceLayout = (LinearLayout) view.findViewById(R.id.layout_share_experience);


		activity = (FreshActivity) getActivity();
		contentEdit = (EditText) view.findViewById(R.id.etContent);
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_photos);
		scrollView = (ScrollView) view.findViewById(com.razorpay.R.id.scroll_view);

		locationLayout = (LinearLayout) view.findViewById(R.id.llReviewLocation);
		restaurantLocationText = (TextView) view.findViewById(R.id.tvRestaurantLocation);
		restaurantLocationEdit = (EditText) view.findViewById(R.id.etRestaurantLocation);
		locationProgress = (ProgressWheel) view.findViewById(R.id.pwRestLocQuery);
		// The spinner stays hidden until a search request is in flight.
		locationProgress.setVisibility(View.GONE);

		suggestionsList = (RecyclerView) view.findViewById(R.id.rvRestaurantSuggestions);
		suggestionsList.setLayoutManager(new LinearLayoutManager(activity));
		suggestionsList.setItemAnimator(new DefaultItemAnimator());
		// The list grows and shrinks with the number of suggestions, so fixed sizing is off.
		suggestionsList.setHasFixedSize(false);

		ratingBar = (RatingBarMenuFeedback) view.findViewById(R.id.rating_bar_add_post);
		ratingBar.setVisibility(View.VISIBLE);

		// Tapping the chosen restaurant's name reopens the search box to pick another.
		restaurantLocationText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showLocationEditor(true);
			}
		});

		suggestions = new ArrayList<>();
		suggestionsAdapter = new RestaurantQuerySuggestionsAdapter(suggestions, new RestaurantQuerySuggestionsAdapter.Callback() {
			@Override
			public void onSuggestionClick(int position, SuggestRestaurantQueryResp.Suggestion suggestion) {
				// Choosing a suggestion records the restaurant and unlocks the review inputs. The
				// "no results" placeholder, whose restaurant id is -1, is ignored.
				if (Integer.valueOf(-1).equals(suggestion.getRestaurantId())) {
					return;
				}
				selectedSuggestion = suggestion;
				restaurantLocationText.setText(suggestion.getName());
				showLocationEditor(false);
				setReviewInputsEnabled(true);

			}
		});
		suggestionsList.setAdapter(suggestionsAdapter);


		restaurantLocationEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Search only once more than two characters are typed; clearing the field resets the selection
				if (editable.toString().trim().length() > 2) {
					// Each qualifying keystroke issues a new request, e.g. typing "pizz" sends
					// queries for "piz" and "pizz". Lengths 1 and 2 change nothing, so earlier
					// results stay shown.
					fetchSuggestions(editable.toString().trim());
				} else if (editable.toString().trim().length() == 0) {
					suggestions.clear();
					suggestionsAdapter.notifyDataSetChanged();
					suggestionsList.setVisibility(suggestionsAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);

					// Emptying the box drops the chosen restaurant, so isPostEditable rejects
					// posting until a new pick.
					restaurantLocationText.setText("");
					selectedSuggestion = null;
				}
			}
		});

		restaurantLocationEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				// Gaining focus locks the review inputs while a restaurant is being chosen; losing
				// focus does not unlock them, only a suggestion click does.
				if (focus) {
					setReviewInputsEnabled(false);
				}
			}
		});


		contentEdit.addTextChangedListener(textWatcher);
		// Without a server placeholder the layout's own hint is kept.
		if(Data.getFeed()!=null && !TextUtils.isEmpty(Data.getFeed().getReviewPlaceholder())){
			contentEdit.setHint(Data.getFeed().getReviewPlaceholder());
		}
		if (feedDetail != null) {
			contentEdit.setText(feedDetail.getContent());
			contentEdit.setSelection(contentEdit.getText().length());
			contentEdit.requestFocus();

			refreshImageList();
			// Edit mode rebuilds a minimal suggestion holding only the restaurant id, which is
			// enough for isPostEditable's check.
			selectedSuggestion = new SuggestRestaurantQueryResp.Suggestion();
			selectedSuggestion.setRestaurantId(feedDetail.getRestaurantId());

			ratingBar.setScore(feedDetail.getRating().floatValue(), true);
			restaurantLocationText.setText(feedDetail.getRestaurantName());
			// Removing the label's listener keeps the restaurant fixed while an existing review is
			// edited.
			restaurantLocationText.setOnClickListener(null);
		} else {
			// New post: everything stays locked until a restaurant is picked, and
			// setRatingDisabled also blocks scoring on the bar.
			shareExperienceLayout.setEnabled(false);
			ratingBar.setEnabled(false);
			contentEdit.setEnabled(false);
			ratingBar.setRatingDisabled(true);
		}

		return view;
	}


	/**
	 * Swaps between the restaurant label and the search box. Opening copies the label into the box
	 * with the cursor at the end, hides old suggestions, focuses the box and raises the keyboard.
	 * Closing hides the box, spinner and list. Both paths reset the row to wrap its content, which
	 * needs locationLayout to sit in a RelativeLayout for the cast to hold.
	 */
	private void showLocationEditor(boolean show) {
		if (show) {
			restaurantLocationText.setVisibility(View.GONE);
			restaurantLocationEdit.setVisibility(View.VISIBLE);
			// setText fires the TextWatcher: a name of three or more characters triggers a search
			// at once, and an empty label clears selectedSuggestion.
			restaurantLocationEdit.setText(restaurantLocationText.getText());
			restaurantLocationEdit.setSelection(restaurantLocationEdit.getText().length());

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locationLayout.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			locationLayout.setLayoutParams(params);

			suggestionsList.setVisibility(View.GONE);

			restaurantLocationEdit.requestFocus();
			locationProgress.setVisibility(View.GONE);
			Utils.showSoftKeyboard(activity, restaurantLocationEdit);

		} else {
			restaurantLocationText.setVisibility(View.VISIBLE);
			restaurantLocationEdit.setVisibility(View.GONE);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) locationLayout.getLayoutParams();
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			locationLayout.setLayoutParams(params);
			locationProgress.setVisibility(View.GONE);
			suggestionsList.setVisibility(View.GONE);

		}
	}

	/**
	 * Does nothing when offline. Otherwise it sends the query with the activity's current latitude
	 * and longitude plus HomeUtil's default params. On ACTION_COMPLETE the list is replaced with
	 * the returned suggestions. On any other flag not already handled, it shows a single
	 * placeholder with id -1, which the click handler ignores. The spinner is hidden on every
	 * callback outcome.
	 */
	private void fetchSuggestions(String query) {
		try {
			if(MyApplication.getInstance().isOnline()) {

				HashMap<String, String> params = new HashMap<>();
				params.put("input", query);
				params.put("latitude", String.valueOf(activity.getLatLng().latitude));
				params.put("longitude", String.valueOf(activity.getLatLng().longitude));
				HomeUtil homeUtil = new HomeUtil();
				homeUtil.putDefaultParams(params);

				RestClient.getFeedApiService().suggestRestaurants(params, new Callback<SuggestRestaurantQueryResp>() {
					@Override
					public void success(SuggestRestaurantQueryResp generateFeedBloggerResponse, Response response) {
						try {
							int flag = generateFeedBloggerResponse.getFlag();
							String message = generateFeedBloggerResponse.getError();
							String logMessage = generateFeedBloggerResponse.getMessage();

							// A true result means handleApiErrors has already dealt with the flag,
							// so the list is left as it was.
							if (!SplashNewActivity.handleApiErrors(activity, flag, message, logMessage)) {

								if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
									suggestions.clear();
									suggestions.addAll(generateFeedBloggerResponse.getSuggestions());
									suggestionsAdapter.notifyDataSetChanged();
									suggestionsList.setVisibility(suggestionsAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
									// Cap the list height when there are more than three suggestions
									if (suggestionsAdapter.getItemCount() > 3) {
										LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) suggestionsList.getLayoutParams();
										// For example, four suggestions get this fixed 200dp
										// height, while three or fewer wrap their content.
										params.height = product.clicklabs.jugnoo.utils.Utils.dpToPx(activity, 200);
										suggestionsList.setLayoutParams(params);
									} else {
										LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) suggestionsList.getLayoutParams();
										params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
										suggestionsList.setLayoutParams(params);
									}
								} else {
									suggestions.clear();
									SuggestRestaurantQueryResp.Suggestion suggestion = new SuggestRestaurantQueryResp.Suggestion();
									suggestion.setRestaurantId(-1);
									// The placeholder only shows a "no results" message; its -1 id
									// keeps it from being selectable.
									suggestion.setName(getActivity().getString(R.string.marketplace_feed_screen_alert_no_results_found));
									suggestions.add(suggestion);
									suggestionsAdapter.notifyDataSetChanged();
									suggestionsList.setVisibility(suggestionsAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
								}
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}

						locationProgress.setVisibility(View.GONE);
					}

					@Override
					public void failure(RetrofitError error) {
						locationProgress.setVisibility(View.GONE);
					}
				});

				// Shown after the call is queued; the Retrofit callbacks run later and hide the
				// spinner again.
				locationProgress.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Disabling only applies to a new post; when feedDetail is set every call enables. When
	 * disabling, the rating bar is locked only if the score rounds below 1, so an already given
	 * score stays usable: 0.4 rounds to 0 and locks it, 2.6 rounds to 3 and leaves it.
	 */
	public void setReviewInputsEnabled(boolean enable) {
		if (!enable && feedDetail == null) {
			shareExperienceLayout.setEnabled(false);
			ratingBar.setEnabled(false);
			contentEdit.setEnabled(false);

			if (Math.round(ratingBar.getScore()) < 1) {
				ratingBar.setRatingDisabled(true);
			}
		} else {
			shareExperienceLayout.setEnabled(true);
			ratingBar.setEnabled(true);
			contentEdit.setEnabled(true);
			ratingBar.setRatingDisabled(false);
		}
	}

	@Override
	public boolean isPostEditable() {
		// An edited post always has a restaurant, but a new post needs a picked suggestion and an
		// unfocused search box, since focusing the box disables the inputs.
		if (feedDetail != null || (selectedSuggestion != null && !restaurantLocationEdit.hasFocus())) {
			if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
				// With text present, the result is the share area's enabled state, which can be
				// false without any toast.
				return shareExperienceLayout.isEnabled();
			} else {
				Toast.makeText(activity, R.string.alert_please_enter_something, Toast.LENGTH_SHORT).show();
				return false;
			}
		} else {
			Toast.makeText(activity, R.string.marketplace_feed_screen_alert_error_feed_review_restaurant_not_selected, Toast.LENGTH_SHORT).show();
			return false;
		}
	}

	@Override
	public boolean canPickImages() {
		// Warns that a restaurant is needed first, and allows picking only while the share area is
		// enabled.
		if (!shareExperienceLayout.isEnabled()) {
			Toast.makeText(activity, R.string.marketplace_feed_screen_alert_error_feed_review_restaurant_not_selected, Toast.LENGTH_SHORT).show();
		}
		return shareExperienceLayout.isEnabled();
	}

	@Override
	public EditText getReviewEditText() {
		return restaurantLocationEdit;
	}

	@Override
	public Integer getRating() {
		return selectedSuggestion.getRestaurantId();
	}

	@Override
	protected Integer getCategoryId() {
		return Math.round(ratingBar.getScore());
	}

	@Override
	public String getReviewText() {
		return contentEdit.getText().toString().trim();
	}

	@Override
	public boolean isAnonymous() {
		// Reviews are never anonymous, unlike ask posts.
		return false;
	}

	@Override
	public boolean isEditMode() {
		// Reports only whether non-blank review text exists, independent of the restaurant choice.
		return contentEdit.getText().toString().trim().length() > 0;
	}

}
