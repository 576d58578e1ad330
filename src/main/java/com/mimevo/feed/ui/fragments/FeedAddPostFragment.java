/*
 * Hosts the post composer: a ViewPager whose pages are ImageSelectFragment instances from
 * FeedAddPostPagerAdapter, while this fragment owns the submit button and the network call. The
 * FeedDetail given to newInstance sets the mode: null writes a new post, and a non-null value
 * edits that post and sends its id. The pages enable submit through updateSubmitState, and
 * changing page sets it again from the page now in front. submit reads that page's
 * PostReviewAPIData, builds a multipart body and calls createPost or editPost, with a loading
 * dialog shown until the reply comes.
 */
package com.mimevo.feed.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;

import com.mimevo.feed.ui.adapters.FeedAddPostPagerAdapter;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.feed.generatefeed.FeedDetail;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

/**
 * Writes a food feed post: an ask or a restaurant review, on two pages.
 */
public class FeedAddPostFragment extends Fragment {


    /**
     * The post to edit goes into the arguments under "feed_detail", so it survives when the
     * fragment is recreated. Pass null to start a new post.
     */
    public static FeedAddPostFragment newInstance(FeedDetail feedDetail) {
        FeedAddPostFragment fragment = new FeedAddPostFragment();
        Bundle args = new Bundle();
        args.putSerializable("feed_detail", feedDetail);
        fragment.setArguments(args);
        return fragment;
    }

    private ViewPager viewPager;
    private FeedAddPostPagerAdapter pagerAdapter;
    private FeedDetail feedDetail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feed_add_post, container, false);
        // The host must be a FreshActivity, or this cast throws.
        final FreshActivity activity = (FreshActivity) getActivity();
        activity.setTopBarForFragment(this);
        // A missing arguments bundle and a null extra both mean a new post, which submit later
        // sends through createPost.
        feedDetail = getArguments() == null ? null : (FeedDetail) getArguments().getSerializable("feed_detail");

        // A new post has two pages, the ask and the review; an edited post only its own.
        viewPager = (ViewPager) rootView.findViewById(R.id.vpAddPost);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new FeedAddPostPagerAdapter(getChildFragmentManager(), feedDetail);
        viewPager.setAdapter(pagerAdapter);
        // The ask/review tabs are shown only when the adapter returns more than one page.
        rootView.findViewById(R.id.llPostTypes).setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        // tvAsk selects page 0 and tvReview selects page 1.
        rootView.findViewById(R.id.tvAsk).setOnClickListener(v -> viewPager.setCurrentItem(0));
        rootView.findViewById(R.id.tvReview).setOnClickListener(v -> viewPager.setCurrentItem(1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Submit is set from the text that the newly shown page already holds. Moving to
                // an empty page turns it off even if the other page has text.
                updateSubmitState(!TextUtils.isEmpty(currentPage().getReviewText()));
            }
        });
        rootView.findViewById(R.id.bSubmit).setOnClickListener(v -> submit(activity));
        return rootView;
    }

    private ImageSelectFragment currentPage() {
        // Takes the adapter's item at the current index and casts it to ImageSelectFragment, so
        // the adapter must return that type for every position.
        return (ImageSelectFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
    }

    /** Posts the page in front (an ask, or a review of the restaurant picked) to the feed; editing a post sends it as an edit. */
    private void submit(final FreshActivity activity) {
        ImageSelectFragment page = currentPage();
        // A page that reports it cannot be edited stops the submit with no message.
        if (!page.isPostEditable()) {
            return;
        }
        PostReviewAPIData data = page.getPostReviewData();
        MultipartTypedOutput body = new MultipartTypedOutput();
        // Data.userData must already be set, or this line throws.
        body.addPart("access_token", new TypedString(Data.userData.accessToken));
        body.addPart("post_text", new TypedString(data.getContent()));
        // Anonymity is sent as the string "1" or "0".
        body.addPart("is_anonymous", new TypedString(data.isAnonymous() ? "1" : "0"));
        // Restaurant and stars are added only when the restaurant id is positive. A null or 0 id
        // leaves both parts out, while an id of 12 with 4 stars adds restaurant_id=12 and
        // star_count=4.
        if (data.getRestaurantId() != null && data.getRestaurantId() > 0) {
            body.addPart("restaurant_id", new TypedString(String.valueOf(data.getRestaurantId())));
            body.addPart("star_count", new TypedString(String.valueOf(data.getStarCount())));
        }
        if (feedDetail != null) {
            // The post id is added only when a FeedDetail was given, and it is what marks this
            // body as an edit.
            body.addPart("post_id", new TypedString(String.valueOf(feedDetail.getPostId())));
        }
        // HomeUtil adds its common parameters to the same body after the post fields.
        new HomeUtil().putDefaultParams(body);
        DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
        Callback<SettleUserDebt> callback = new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt response, Response r) {
                DialogPopup.dismissProgressDialog();
                // Only ACTION_COMPLETE counts as success, and its dialog button leaves through
                // handleBack(false). Any other flag shows the server's message and keeps the
                // composer open, so the user can submit again.
                if (response.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                    DialogPopup.showSimpleDialog(activity, "", response.getMessage(), v -> activity.handleBack(false));
                } else {
                    DialogPopup.showSimpleAlert(activity, "", response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                // A network failure shows a generic connection-lost alert and leaves the composer
                // as it was.
                DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_desc));
            }
        };
        // Both endpoints get the same body and callback; feedDetail alone decides which one is
        // called.
        if (feedDetail == null) {
            RestClient.getFeedApiService().createPost(body, callback);
        } else {
            RestClient.getFeedApiService().editPost(body, callback);
        }
    }

    /** The composer pages turn the submit button on once the post has something to send. */
    public void updateSubmitState(boolean enabled) {
        // A page may call this before onCreateView or after the view is destroyed. The null checks
        // then make the call do nothing.
        if (getView() != null && getView().findViewById(R.id.bSubmit) != null) {
            getView().findViewById(R.id.bSubmit).setEnabled(enabled);
        }
    }

    /**
     * What a review post sends: the restaurant, the pictures (picked entries or images already
     * on the post), the text, the stars and whether it is posted anonymously.
     */
    public static class PostReviewAPIData {
        /**
         * The id is boxed so that null can mean no restaurant; submit checks for null before
         * comparing it with 0.
         */
        private Integer restaurantId;
        private java.util.ArrayList<Object> images;
        private String content;
        private Integer starCount;
        private boolean anonymous;

        /**
         * The constructor stores the list it is given, not a copy, so later changes to that list
         * show through getImages.
         */
        public PostReviewAPIData(Integer restaurantId, java.util.ArrayList<Object> images, String content, Integer starCount, boolean anonymous) {
            this.restaurantId = restaurantId;
            this.images = images;
            this.content = content;
            this.starCount = starCount;
            this.anonymous = anonymous;
        }

        public Integer getRestaurantId() {
            return restaurantId;
        }

        public void setRestaurantId(Integer restaurantId) {
            this.restaurantId = restaurantId;
        }

        public java.util.ArrayList<Object> getImages() {
            return images;
        }

        public void setImages(java.util.ArrayList<Object> images) {
            this.images = images;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Integer getStarCount() {
            return starCount;
        }

        public void setStarCount(Integer starCount) {
            this.starCount = starCount;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public void setAnonymous(boolean anonymous) {
            this.anonymous = anonymous;
        }
    }
}
