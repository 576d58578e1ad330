/*
 * Shows a vendor's reviews in a scrolling list, with a rating summary and an add-review button,
 * inside a FreshActivity host. newInstance stores the vendor as JSON in the arguments, and
 * onCreateView decodes it, builds the list, adapter and header views, shows the cached rating,
 * then starts a fetch. The fetch callback refills the shared review list, keeps the response for
 * the adapter's message and option getters, and scrolls to a review saved as a deep link in Prefs.
 * It also copies the fetched rating and count onto both this fragment's vendor and the activity's
 * selected vendor.
 */
package com.mimevo.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.mimevo.adapters.RestaurantReviewsAdapter;
import com.mimevo.analytics.GAUtils;
import com.mimevo.commoncalls.ApiRestaurantFetchFeedback;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.ArrayList;

import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

public class RestaurantReviewsListFragment extends Fragment {

    private final String tag = RestaurantReviewsListFragment.class.getSimpleName();
    private View rootView;

    private MenusResponse.Vendor vendor;
    /**
     * Latest fetch response, null until the first success; until then the adapter callback returns
     * empty message text and option 1.
     */
    private FetchFeedbackResponse feedback;
    private FreshActivity activity;
    private RecyclerView recyclerView;
    /**
     * The adapter is given this same list object, so the fetch callback clears and refills it in
     * place rather than replacing it.
     */
    private ArrayList<FetchFeedbackResponse.Review> reviews;
    private RestaurantReviewsAdapter adapter;
    private RelativeLayout noReviewsLayout;
    private TextView feedEmptyText, ratingText, ratingCountText;
    private Button addReviewButton;
    private LinearLayout ratingStarsLayout;
    /**
     * Created on the first fetchFeedback call and reused afterwards, so its callback is registered
     * only once.
     */
    private ApiRestaurantFetchFeedback feedbackApi;

    /**
     * Requires the "vendor" argument written by newInstance; with no arguments set, getArguments
     * returns null.
     */
    private void loadVendorFromArguments() {
        Bundle bundle = getArguments();
        Gson gson = new Gson();
        vendor = gson.fromJson(bundle.getString("vendor"), MenusResponse.Vendor.class);
    }

    /**
     * The vendor travels as a Gson string inside the arguments Bundle, which the framework keeps
     * when it recreates the fragment.
     */
    public static RestaurantReviewsListFragment newInstance(MenusResponse.Vendor vendor) {
        RestaurantReviewsListFragment fragment = new RestaurantReviewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vendor", new Gson().toJson(vendor, MenusResponse.Vendor.class));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public RestaurantReviewsListFragment() {
    }


    /**
     * A saved feedback id above 0 is searched for among the loaded reviews. Example: saved id 42
     * matching reviews[3] smooth-scrolls to position 3 and cancels the jump to the top. With no
     * saved id (-1) or no match, the list jumps to 0 only if scroll is true.
     */
    private void scrollToDeepLinkedReview(boolean scroll) {
        try {
            int deepLinkedFeedbackId = Prefs.with(activity).getInt("sp_restaurant_feedback_id_to_deep_link", -1);
            if (deepLinkedFeedbackId > 0) {
                for (int k = 0; k < reviews.size(); k++) {
                    if (deepLinkedFeedbackId == reviews.get(k).getFeedbackId()) {
                        final int position = k;
                        scroll = false;
                        // Posted so the scroll runs after the list has laid out the items from
                        // notifyDataSetChanged.
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.smoothScrollToPosition(position);
                            }
                        });
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Reset in finally so a deep link is used for one fetch only, even when the lookup
            // throws.
            Prefs.with(activity).save("sp_restaurant_feedback_id_to_deep_link", -1);
        }

        if (scroll) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            });
        }
    }


    /**
     * showProgress is passed to the request and reused unchanged when the retry path in
     * onPositiveClick calls this again.
     */
    public void fetchFeedback(final boolean showProgress) {
        if (feedbackApi == null) {
            feedbackApi = new ApiRestaurantFetchFeedback(activity, new ApiRestaurantFetchFeedback.Callback() {
                @Override
                public void onSuccess(final FetchFeedbackResponse feedbackResponse, boolean scroll) {
                    // The response can arrive after the view is destroyed; in that case no view is
                    // touched.
                    if (RestaurantReviewsListFragment.this.getView() != null) {

                        // A hasAlreadyRated value of 1 hides the add button; any other value shows
                        // it.
                        addReviewButton.setVisibility(feedbackResponse.getHasAlreadyRated() == 1 ? View.GONE : View.VISIBLE);

                        reviews.clear();
                        reviews.addAll(feedbackResponse.getReviews());
                        adapter.notifyDataSetChanged();

                        // The empty-state layout appears only when the response carries zero
                        // reviews.
                        noReviewsLayout.setVisibility(reviews.size() == 0 ? View.VISIBLE : View.GONE);


                        feedback = feedbackResponse;


                        // A feedback state of 0 is not forwarded to the activity.
                        if (feedbackResponse.getFeedbackState() != 0) {
                            activity.updateFeedbackState(feedbackResponse.getFeedbackState());
                        }


                        scrollToDeepLinkedReview(scroll);

                        //Update feedback ratings
                        if (feedbackResponse.getRestaurantInfo() != null) {
                            // Both vendor copies get the fetched numbers, so this screen and the
                            // activity's selected vendor agree.
                            vendor.setRating(feedbackResponse.getRestaurantInfo().getRating());
                            vendor.setReviewCount(feedbackResponse.getRestaurantInfo().getReviewCount());

                            if (activity.getSelectedVendor() != null) {
                                activity.getSelectedVendor().setRating(feedbackResponse.getRestaurantInfo().getRating());
                                activity.getSelectedVendor().setReviewCount(feedbackResponse.getRestaurantInfo().getReviewCount());
                            }

                            //Update feedback ratings
                            activity.setRatingViews(ratingStarsLayout, ratingText,
                                    vendor.getRating(), R.drawable.ic_half_star_green_grey, R.drawable.ic_star_grey,
                                    ratingCountText, 0,
                                    Color.parseColor(vendor.getRatingColor()));
                            // This reads the vendor held here, which was just given the same count,
                            // and the text replaces the count set by setRatingViews.
                            long ratingCount = vendor.getReviewCount();
                            // The first number is the vendor count set above and the second is the
                            // response's own review count. Example: 120 and 45 give "(120 " +
                            // ratings text + " " + and text + " 45 " + reviews text + ")",
                            // lowercased.
                            String space_ratings_space_and_space = " " + activity.getString(R.string.restaurant_reviews_screen_tv_ratings) + " " + activity.getString(R.string.restaurant_reviews_screen_tv_and) + " ";
                            String space_reviews = " " + activity.getString(R.string.restaurant_reviews_screen_tv_reviews);
                            ratingCountText.setText(("(" + ratingCount + space_ratings_space_and_space + feedbackResponse.getReviewCount() + space_reviews + ")").toLowerCase());
                        }

                    }
                }

                @Override
                public void onNegativeClick(View v) {

                }

                @Override
                public void onPositiveClick(View v) {
                    // Retries with the existing feedbackApi, since it is no longer null.
                    fetchFeedback(showProgress);
                }

                @Override
                public void onFailure() {

                }
            });
        }

        // Each call sends a new request, and its result goes to the callback built on the first
        // call.
        feedbackApi.fetchFeedback(vendor.getRestaurantId(), showProgress, null, -1);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.fragment_restaurant_reviews_list, container, false);
        // Must run before the code below, which reads vendor for the rating views and the adapter
        // callback.
        loadVendorFromArguments();
        activity = (FreshActivity) getActivity();
        activity.setTopBarForFragment(this);
        GAUtils.trackScreen(activity.getOrderPrefix() + "Feed ");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewReviews);
        // Change animations are turned off on the next line, so rows refreshed by
        // notifyDataSetChanged are redrawn without a cross-fade.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setHasFixedSize(false);

        reviews = new ArrayList<>();
        // The callback getters read the fields on each call, so they reflect whichever response
        // was stored last.
        recyclerView.setAdapter(adapter = new RestaurantReviewsAdapter(activity, new RestaurantReviewsAdapter.Callback() {
            @Override
            public void onOffsetChanged(int verticalOffset) {
                // Any nonzero vertical offset disables the list; it is enabled again only when the
                // offset returns to 0.
                if (verticalOffset != 0) {
                    recyclerView.setEnabled(false);
                } else {
                    recyclerView.setEnabled(true);
                }
            }

            @Override
            public void onReviewEdit(FetchFeedbackResponse.Review review) {
                // The review is stored on the activity before the add-review screen opens with
                // true, where the add button below passes false.
                activity.setCurrentReview(review);
                activity.openAddReview(true, 0f);
            }

            @Override
            public String getMessageText() {
                return feedback == null ? "" : feedback.getMessageText();
            }

            @Override
            public MenusResponse.Vendor getVendor() {
                return vendor;
            }

            @Override
            public int getPrimaryOption() {
                return feedback == null ? 1 : feedback.getPrimaryOption();
            }

            @Override
            public RecyclerView getRecyclerView() {
                return recyclerView;
            }

            @Override
            public String getSubMessageText() {
                return feedback == null ? "" : feedback.getSubMessageText();
            }

            @Override
            public int getSecondaryOption() {
                return feedback == null ? 1 : feedback.getSecondaryOption();
            }

            @Override
            public void onReviewLiked(FetchFeedbackResponse.Review placeOrderReview) {
                GAUtils.logEvent(activity.getOrderPrefix(), "Feed ", "Feed Liked ");
            }

            @Override
            public int getRestaurantId() {
                return vendor.getRestaurantId();
            }

            @Override
            public void onReviewSelected(FetchFeedbackResponse.Review placeOrderReview) {

            }
        }, reviews, false));

        // Starts enabled until the adapter reports an offset.
        recyclerView.setEnabled(true);

        noReviewsLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoReviews);
        feedEmptyText = (TextView) rootView.findViewById(R.id.tvFeedEmpty);
        addReviewButton = (Button) rootView.findViewById(R.id.bAddReview);
        ratingStarsLayout = (LinearLayout) rootView.findViewById(R.id.llRatingStars);
        ratingText = (TextView) rootView.findViewById(R.id.tvRating);
        ratingCountText = (TextView) rootView.findViewById(R.id.tvRatingCount);
        feedEmptyText.setText(activity.getString(R.string.restaurant_reviews_screen_tv_no_reviews_yet));

        // The whole sentence is bolded and appended on a new line after the no-reviews text.
        SpannableStringBuilder sb = new SpannableStringBuilder(activity.getString(R.string.restaurant_reviews_screen_tv_be_the_first_one_to_add));
        final StyleSpan bss = new StyleSpan(android.graphics.Typeface.BOLD); // Span to make text bold
        sb.setSpan(bss, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // make the whole text bold
        feedEmptyText.append("\n");
        feedEmptyText.append(sb);

        // Shows the cached vendor values before the fetch returns; the count reads only "(n)", for
        // example "(120)", until the callback rewrites it.
        activity.setRatingViews(ratingStarsLayout, ratingText, vendor.getRating(),
                R.drawable.ic_half_star_green_grey, R.drawable.ic_star_grey, ratingCountText, 0, Color.parseColor(vendor.getRatingColor()));
        ratingCountText.setText("(" + vendor.getReviewCount() + ")");
        // The first load runs without a progress indicator.
        fetchFeedback(false);

        addReviewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openAddReview(false, 0f);
            }
        });

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            activity.setTopBarForFragment(this);
            // The button is hidden here when the selected vendor asks for it, but never shown
            // again by this method.
            if (activity.getSelectedVendor().isAddReviewHidden()) {
                addReviewButton.setVisibility(View.GONE);
            }
        }
    }
}
