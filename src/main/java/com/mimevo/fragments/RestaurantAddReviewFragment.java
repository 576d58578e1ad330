/*
 * Shows a screen for writing or editing a restaurant review with a star rating, free text and
 * photos, then uploads it as a multipart request. onCreateView reads the restaurant id and
 * starting rating from the arguments and prefills text, rating and already uploaded images from
 * the activity's current review. It also wires the photo picker, the star toggle and the text
 * watcher. The shared images list mixes newly picked ImageEntry objects with ReviewImage objects
 * from the existing review. submitReview compresses only the new ones and hands a partly built
 * body to postReview, which sends the old ones as JSON and then either adds or edits the review.
 */
package com.mimevo.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.picker.image.ImagePicker;
import com.picker.image.model.ImageEntry;
import com.mimevo.adapters.EditReviewImagesAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.commoncalls.SendFeedbackQuery;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.OrderHistoryResponse;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;
import com.mimevo.utils.ImageCompression;
import com.mimevo.utils.RatingBarMenuFeedback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONArray;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.KeyboardLayoutListener;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

public class RestaurantAddReviewFragment extends Fragment {
	private final String simpleName = RestaurantAddReviewFragment.class.getSimpleName();

	private FreshActivity freshActivity;
	private RelativeLayout rootLayout;
	private View rootView;
	private TextView charCountView;
	private EditText feedbackEditText;
	private Button submitButton;
	private ScrollView scrollView;
	private RatingBarMenuFeedback ratingBar;
	private RecyclerView feedImagesRecycler;
	private View ratingLine;

	private Animation openAnimation, closeAnimation;
	private ImageButton starButton;
	private Handler handler;
	private Runnable enableStarRunnable;
	private View cameraButton;
	/**
	 * maxImages starts at 5 but is replaced in onCreateView by the activity's per-page item count,
	 * and it caps how many photos the picker may still offer.
	 */
	private int maxImages = 5, restaurantId;
	private Float rating;

	private KeyboardLayoutListener.KeyBoardStateHandler keyboardStateHandler;
	private boolean keyboardOpen = true;
	private int maxFeedbackLength;

	private ImageCompression imageCompression;
	private EditReviewImagesAdapter imagesAdapter;
	/**
	 * Holds both ImageEntry items (picked on this screen, not yet uploaded) and ReviewImage items
	 * (from the review being edited). Code that reads it checks the type of each element.
	 */
	private ArrayList<Object> images;
	private SendFeedbackQuery sendFeedbackQuery;
	private Gson gson;

	private ArrayList<FetchFeedbackResponse.ReviewImage> reviewImages;
	/**
	 * The picker result arrives as Uris, and each one is wrapped in an ImageEntry before being
	 * appended to images. The list is then redrawn and the page scrolls to the bottom so the new
	 * thumbnails are visible. The callback's Kotlin Unit result is satisfied by returning null.
	 */
	private final ImagePicker imagePicker = new ImagePicker(null, this, images -> {
		ArrayList<ImageEntry> imageEntries = new ArrayList<>();
		for (Uri image : images) {
			ImageEntry imageEntry = ImageEntry.Builder.from(image).build();
			imageEntries.add(imageEntry);
		}

		this.images.addAll(imageEntries);
		setImages(this.images);
		scrollView.fullScroll(View.FOCUS_DOWN);

		return null;
	});

	public RestaurantAddReviewFragment() {
	}

	/**
	 * Runs after the rating from the arguments has been applied, so a stored review rating of 1 or
	 * more replaces it. Existing images are appended to images, which must already be created. An
	 * empty image list from the review is treated like none.
	 */
	private void prefillFeedback() {

		if(freshActivity.getReview() != null){
			if(!TextUtils.isEmpty(freshActivity.getReview().getReviewDesc())){
				feedbackEditText.setText(freshActivity.getReview().getReviewDesc());
			}

			reviewImages = null;
			if(freshActivity.getReview().getImages() != null && freshActivity.getReview().getImages().size() != 0){
				reviewImages = (ArrayList<FetchFeedbackResponse.ReviewImage>) freshActivity.getReview().getImages();
			}

			if(freshActivity.getReview().getRating() != null && freshActivity.getReview().getRating() >= 1){
				ratingBar.setScore(freshActivity.getReview().getRating().floatValue(),true);
			}
		}

		if (reviewImages != null) {
			images.addAll(reviewImages);

		}
	}

	/**
	 * The argument keys written here must match the ones readArguments reads back.
	 */
	public static RestaurantAddReviewFragment newInstance(int restaurantId, float rating) {
		RestaurantAddReviewFragment fragment = new RestaurantAddReviewFragment();
		Bundle args = new Bundle();
		args.putInt("restaurant_id", restaurantId);
		args.putFloat("rating", rating);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_restaurant_add_review, container, false);
		// Must run before the rating check further down, which depends on the rating field set
		// here.
		readArguments();
		freshActivity = (FreshActivity) getActivity();
		freshActivity.setTopBarForFragment(this);
		maxImages = freshActivity.getMaxItemsPerPage();

		scrollView = rootView.findViewById(R.id.scroll_view);
		rootLayout = rootView.findViewById(R.id.rlRoot);
		try {
			if (rootLayout != null) {
				new ASSL(freshActivity, rootLayout, 1134, 720, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		GAUtils.trackScreen(freshActivity.getOrderPrefix()+"Add Feed ");

		maxFeedbackLength = getResources().getInteger(R.integer.edt_add_review_max_length);
		feedbackEditText = rootView.findViewById(R.id.etFeedback);
		// The hint depends on which client was last opened: the menus client gets the
		// restaurant-specific wording and every other client gets the general one.
		feedbackEditText.setHint(Config.getLastOpenedClientId(freshActivity).equals(Config.getMenusClientId()) ? R.string.restaurant_reviews_screen_et_what_you_love_about_restaurant : R.string.restaurant_reviews_screen_et_tell_us_about_exp);
		submitButton = rootView.findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String value = feedbackEditText.getText().toString().trim();

				// The 500-character check uses trimmed text, so surrounding spaces do not count. A
				// rating is only required at this point, not for enabling the button.
				if(value.length() > 500){
					feedbackEditText.requestFocus();
					feedbackEditText.setError(freshActivity.getString(R.string.restaurant_reviews_screen_alert_feedback_must_be_in_500));
				}
				else {
					if (ratingBar.getScore() < 1) {
						Utils.showToast(freshActivity, getString(R.string.restaurant_reviews_screen_alert_error_no_rating));
					} else {
						submitReview(value);
						Utils.hideSoftKeyboard(freshActivity, feedbackEditText);
					}
				}
			}
		});


		keyboardStateHandler = new KeyboardLayoutListener.KeyBoardStateHandler() {
			@Override
			public void onKeyboardShown() {
				keyboardOpen = true;
			}

			@Override
			public void onKeyboardHidden() {
				keyboardOpen = false;
			}
		};
		freshActivity.setKeyboardStateHandler(keyboardStateHandler);

		// Focus and the soft keyboard are requested 10 ms later through the activity's handler,
		// after this method has returned the view.
		freshActivity.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				feedbackEditText.requestFocus();
				Utils.showSoftKeyboard(freshActivity, feedbackEditText);
			}
		},10);

		charCountView = rootView.findViewById(R.id.tv_char_count);
		ratingLine = rootView.findViewById(R.id.line_below_rating);
		ratingBar = rootView.findViewById(R.id.rating_bar);
		feedImagesRecycler = rootView.findViewById(R.id.rvFeedImages);
		starButton = rootView.findViewById(R.id.ib_access_star);
		cameraButton = rootView.findViewById(R.id.ib_access_camera);
		// Starts disabled, and updateSubmitEnabled below turns it on if prefilled text or images
		// exist.
		submitButton.setEnabled(false);

		// The list is kept if it already exists, so photos survive a view being recreated while
		// the fragment instance lives.
		if (images == null) {
			images = new ArrayList<>();
		}

		setupCameraButton();
		setupStarToggle();
		setupTextWatcher();

		if(rating != null && rating > 0){
			ratingBar.setScore(rating, true);
		}
		// Order matters here: prefill adds review images to the list before setImages shows them,
		// and updateSubmitEnabled then sees both the prefilled text and the images.
		prefillFeedback();
		setImages(images);
		updateCharCount();
		feedbackEditText.setSelection(feedbackEditText.length());
		updateSubmitEnabled();
		ratingBar.setOnScoreChanged(new RatingBarMenuFeedback.IRatingBarCallbacks() {
			@Override
			public void scoreChanged(float score) {
				updateSubmitEnabled();
			}
		});


		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels a compression still running so that its result does not go on to build and post
		// the review after the view is torn down.
		if (imageCompression != null && !imageCompression.isCancelled()) {
			imageCompression.cancel(true);
		}

		ASSL.releaseViews(rootLayout);
		System.gc();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The keyboard handler and top bar are shared with the activity, so they are claimed again
		// each time this fragment is shown and released when it is hidden.
		if (!hidden) {
			freshActivity.setKeyboardStateHandler(keyboardStateHandler);
			freshActivity.setTopBarForFragment(this);
		} else {
			freshActivity.clearKeyboardStateHandler();
		}
	}

	private void readArguments() {
		Bundle args = getArguments();
		// A missing id reads as 0, which later keeps restaurant_id out of the request, and a
		// missing rating reads as 0, which leaves the bar untouched.
		restaurantId = args.getInt("restaurant_id", 0);
		rating = args.getFloat("rating", 0f);
	}

	private void setupCameraButton() {
		cameraButton.setOnClickListener(this::onCameraClicked);
	}

	private void onCameraClicked(View view) {
		openImagePicker();
	}

	private void openImagePicker() {
		feedbackEditText.setText(feedbackEditText.getText().toString().trim());

		// The picker is offered only the remaining slots. For example, with maxImages 5 and 2
		// images already listed, it may return at most 3.
		int imageCount = images == null ? 0 : images.size();

		imagePicker.showChooserDialog(maxImages - imageCount);
	}

	private void setupTextWatcher() {
		feedbackEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				updateSubmitEnabled();
				updateCharCount();
			}
		});
	}

	/**
	 * Enabled when the trimmed text is non-empty or at least one image is present. Text made only
	 * of spaces with no images leaves it disabled.
	 */
	private void updateSubmitEnabled() {

		if (feedbackEditText.getText().toString().trim().length() > 0
				|| (images != null && images.size() > 0)) {
			submitButton.setEnabled(true);
		} else submitButton.setEnabled(false);
	}

	/**
	 * Shows the characters remaining, counted on untrimmed text. For example, a limit of 500 with
	 * 120 characters typed shows 380.
	 */
	private void updateCharCount() {
		int count = maxFeedbackLength - feedbackEditText.getText().toString().length();
		charCountView.setText(String.valueOf(count));
	}

	/**
	 * The adapter is created once on the first non-empty list and only fed new items afterwards.
	 * An empty or null list hides the strip instead.
	 */
	private void setImages(ArrayList<Object> images) {
		if(images == null || images.size() == 0){
			feedImagesRecycler.setVisibility(View.GONE);
		} else {
			if (imagesAdapter == null) {
				imagesAdapter = new EditReviewImagesAdapter(freshActivity, images,
						new EditReviewImagesAdapter.Callback() {
							@Override
							public void onRemove(Object imageEntry) {
								// Removes the item from the list given to setImages, which is the
								// fragment's images list. The strip is hidden once it is empty and
								// the submit state is re-evaluated, since a photo alone can enable
								// submitting.
								images.remove(imageEntry);

								if (images.size() == 0) {
									feedImagesRecycler.setVisibility(View.GONE);
								}
								cameraButton.setEnabled(images.size() < 5);
								updateSubmitEnabled();
							}

							@Override
							public void onImageClick(Object imageEntry) {

							}
						},feedImagesRecycler);

				feedImagesRecycler.setLayoutManager(new LinearLayoutManager(freshActivity, RecyclerView.HORIZONTAL, false));
				feedImagesRecycler.setAdapter(imagesAdapter);

			} else {
				imagesAdapter.setItems(images);
			}

			if (feedImagesRecycler.getVisibility() != View.VISIBLE) {
				feedImagesRecycler.setVisibility(View.VISIBLE);
			}

			cameraButton.setEnabled(images.size() < 5);
			updateSubmitEnabled();

			if(images.size() > 0){
				// Scrolls to the end so the most recently added thumbnail comes into view.
				feedImagesRecycler.smoothScrollToPosition(images.size());
			}
		}
	}

	private void setupStarToggle() {
		starButton.setSelected(true);
		starButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Hides or shows the rating bar and its divider with the matching animation,
				// keeping the button's selected state in step with the bar's visibility. Each
				// animation is loaded once and reused.
				if (ratingBar.getVisibility() == View.VISIBLE) {
					if (closeAnimation == null) {
						closeAnimation = AnimationUtils.loadAnimation(freshActivity, R.anim.rating_review_close_anim);
					}
					starButton.setSelected(false);
					ratingBar.setVisibility(View.GONE);
					ratingLine.setVisibility(View.GONE);
					ratingBar.startAnimation(closeAnimation);


				} else {
					if (openAnimation == null) {
						openAnimation = AnimationUtils.loadAnimation(freshActivity, R.anim.rating_review_open_anim);
					}
					ratingBar.setVisibility(View.VISIBLE);
					starButton.setSelected(true);
					ratingLine.setVisibility(View.VISIBLE);
					ratingBar.startAnimation(openAnimation);


				}
				if (handler == null) {
					handler = freshActivity.getHandler();
				}

				if (enableStarRunnable == null) {
					enableStarRunnable = new Runnable() {
						public void run() {
							starButton.setEnabled(true);
						}
					};
				}
				// The button stays disabled for 400 ms so a second tap cannot start the opposite
				// animation while this one is running. One runnable instance is reused for every
				// tap.
				starButton.setEnabled(false);
				handler.postDelayed(enableStarRunnable   , 400);

			}
		});
	}

	private void submitReview(String text) {
		// Going offline shows a dialog whose positive button retries with the same text. The
		// loading dialog shown below is dismissed in postReview or in the compression error
		// callback.
		if (!MyApplication.getInstance().isOnline()) {
			DialogPopup.showErrorDialog(freshActivity, DialogErrorType.NO_NET, new Utils.AlertCallBackWithButtonsInterface() {
				@Override
				public void positiveClick(View v) {
					submitReview(text);
				}

				@Override
				public void negativeClick(View v) {

				}
			});
			return;
		}

		DialogPopup.showLoadingDialog(freshActivity, "");
		if (sendFeedbackQuery == null) {
			sendFeedbackQuery = new SendFeedbackQuery();
		}
		// A new body is built on every attempt, including retries, so parts are never added twice
		// to one request.
		MultipartTypedOutput body = new MultipartTypedOutput();
		if (this.images != null && this.images.size() > 0) {
			ArrayList<ImageEntry> imageEntries = null;
			// Only ImageEntry items need uploading as files. ReviewImage items are already on the
			// server and are sent later by postReview.
			for (Object obj : this.images ){
				if (obj instanceof ImageEntry) {
					if (imageEntries == null) {
						imageEntries = new ArrayList<>();
					}
					imageEntries.add((ImageEntry) obj);
				}
			}
			if (imageEntries != null){
				imageCompression = new ImageCompression(new ImageCompression.AsyncResponse() {
					@Override
					public void processFinish(ImageCompression.CompressedImageModel[] files) {
						if (files != null) {
							for (ImageCompression.CompressedImageModel image : files) {
								if (image != null) {
									// Each compressed file becomes its own review_images part.
									// Null results are skipped, so a failed file simply drops out
									// of the upload.
									body.addPart("review_images", new TypedFile("image/*", image.getFile()));
								}
							}
						}
						postReview(text, body);
					}

					@Override
					public void onError() {
						DialogPopup.dismissProgressDialog();
					}
				}, freshActivity);
				imageCompression.execute(imageEntries.toArray(new ImageEntry[imageEntries.size()]));
			} else {
				postReview(text, body);
			}

		} else {
			postReview(text, body);
		}
	}

	private void postReview(String text, MultipartTypedOutput body) {
		try {
			// Checked again because compression may take a while and the connection can drop in
			// between. In that case the loading dialog is closed and nothing is sent.
			if(!MyApplication.getInstance().isOnline()){
				DialogPopup.dismissProgressDialog();
				return;
			}
			// The pending-feedback counter of whichever client is active is cleared before the
			// request is sent, whether or not it later succeeds.
			if (Config.getLastOpenedClientId(freshActivity).equals(Config.getAutosClientId())) {
				Data.getAutoData().setPendingFeedback(0);
			}
			else if (Config.getLastOpenedClientId(freshActivity).equals(Config.getFreshClientId())) {
				Data.getFreshData().setPendingFeedback(0);
			}
			else if (Config.getLastOpenedClientId(freshActivity).equals(Config.getMealsClientId())) {
				Data.getMealsData().setPendingFeedback(0);
			}
			else if (Config.getLastOpenedClientId(freshActivity).equals(Config.getMenusClientId())) {
				Data.getMenusData().setPendingFeedback(0);
			}
			else if (Config.getLastOpenedClientId(freshActivity).equals(Config.getDeliveryCustomerClientId())) {
				Data.getDeliveryCustomerData().setPendingFeedback(0);
			}

			body.addPart("access_token", new TypedString(Data.userData.accessToken));
			body.addPart("rating_type", new TypedString("1"));
			body.addPart("integrated", new TypedString("1"));

			// The score is rounded to a whole number. For example, 3.6 is sent as 4, while 0.4
			// rounds to 0 and no rating part is added.
			int selectedRatinng = Math.round(ratingBar.getScore());
			if (selectedRatinng >= 1) {
				body.addPart("rating", new TypedString(String.valueOf(selectedRatinng)));
			}

			if (!TextUtils.isEmpty(text)) {
				body.addPart("review_desc", new TypedString(text));
			}
			if (restaurantId > 0) {
				body.addPart("restaurant_id", new TypedString(String.valueOf(restaurantId)));
			}

			// Reads the client id from preferences, falling back to the autos client id when none
			// is stored.
			body.addPart("client_id", new TypedString(""+Prefs.with(freshActivity).getString("last_opened_client_id", Config.getAutosClientId())));

            JSONArray imagesList = new JSONArray();
            if (gson == null) {
                gson = new Gson();
            }
            if (images != null && images.size() > 0) {
                for (Object obj : images) {
                    if (obj instanceof FetchFeedbackResponse.ReviewImage) {
                        imagesList.put(obj);
                    }
                }
            }
            // already uploaded images are sent as the JSON form of the array's inner "values" list
            body.addPart("images", new TypedString(gson.toJson(gson.toJsonTree(imagesList).getAsJsonObject().get("values"))));

			Callback<OrderHistoryResponse> callback = new Callback<OrderHistoryResponse>() {
				@Override
				public void success(OrderHistoryResponse response, Response r) {
					DialogPopup.dismissProgressDialog();
					try {
						// Only ACTION_COMPLETE counts as success. Any other flag shows the
						// server's message and keeps the user on this screen with their input.
						if (response.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
							// Analytics tell a new review apart from an edit by whether the
							// activity holds an existing review, and only new reviews log text,
							// photo and rating events.
							if(freshActivity.getReview() == null){
								if(!TextUtils.isEmpty(text)){
									GAUtils.logEvent(freshActivity.getOrderPrefix(), "Add Feed ", "Text Add ");
								}

								if(images != null && images.size() > 0){
									GAUtils.logEvent(freshActivity.getOrderPrefix(), "Add Feed ", "Photo Add ");
								}

								int selectedRatinng = Math.round(ratingBar.getScore());
								if (selectedRatinng >= 1) {
									GAUtils.logEventWithParams(freshActivity.getOrderPrefix(), "Add Feed ", "Rating Added ", "Rating ", String.valueOf(selectedRatinng));
								}
								GAUtils.logEvent(freshActivity.getOrderPrefix(), "Add Feed ", "Feed Add ");
							}
							else{
								GAUtils.logEvent(freshActivity.getOrderPrefix(), "Add Feed ", "Feed Edited ");
							}

							// The vendor is marked as rated, and also as edited when an existing
							// review was changed, before leaving the screen.
							freshActivity.getSelectedVendor().setHasRated(true);
							if(freshActivity.getReview() != null){
								freshActivity.getSelectedVendor().setReviewEdited(true);
							}
							freshActivity.handleBack(false);

							Utils.showToast(freshActivity, freshActivity.getString(R.string.restaurant_reviews_screen_alert_thanks_for_your_valuable_feedback));

							// The reviews list, if it is still in the activity, is told to fetch
							// again so the new or edited review appears.
							RestaurantReviewsListFragment restaurantReviewsListFragment = freshActivity.findRestaurantReviewsFragment();
                            if(restaurantReviewsListFragment != null) {
								restaurantReviewsListFragment.fetchFeedback(true);
							}
						} else {
							DialogPopup.showSimpleAlert(freshActivity, "", response.getMessage());
						}
					} catch (Exception e) {
						DialogPopup.dismissProgressDialog();
						e.printStackTrace();
					}
				}

				@Override
				public void failure(RetrofitError error) {
					DialogPopup.dismissProgressDialog();
					// The positive button of the connection-lost dialog runs the whole submit
					// again, including compressing the photos again.
					DialogPopup.showErrorDialog(freshActivity, DialogErrorType.CONNECTION_LOST, new Utils.AlertCallBackWithButtonsInterface() {
						@Override
						public void positiveClick(View v) {
							submitReview(text);
						}

						@Override
						public void negativeClick(View v) {

						}
					});
				}
			};

			// Default parameters are added just before sending, after all review fields are in the
			// body.
			new HomeUtil().putDefaultParams(body);

			// Without a current review a new one is added. Otherwise the same body plus its
			// feedback_id goes to the edit call.
			if (freshActivity.getReview() == null) {
				RestClient.getMenusApiService().addRestaurantReview(body, callback);
			} else {
				body.addPart("feedback_id", new TypedString("" + freshActivity.getReview().getFeedbackId()));
				RestClient.getMenusApiService().editRestaurantReview(body, callback);
			}

		} catch (Exception e) {
			DialogPopup.dismissProgressDialog();
			e.printStackTrace();
		}
	}

	public View getFeedbackEditText() {
		return feedbackEditText;
	}

	/**
	 * Starts as true and is then updated by the keyboard handler registered with the activity.
	 */
	public boolean isKeyboardOpen() {
		return keyboardOpen;
	}
}
