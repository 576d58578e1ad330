/*
 * Binds each review's author, rating, text, date, like count and an edit link to a RecyclerView
 * row. Taps on the edit link, the like count or the row are passed to the Callback with that row's
 * review. bindImages fills a ViewPager in the row with at most IMAGES_SHOWN tiles. When there are
 * more images, the last tile stands for the rest, and any tile opens all of the review's images
 * full screen. The host Activity must be a FreshActivity, because the image code casts it to one.
 */
package com.mimevo.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mimevo.feed.ui.adapters.DisplayFeedHomeImagesAdapter;
import com.mimevo.feed.ui.adapters.FeedHomeAdapter;
import com.mimevo.home.FreshActivity;

import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;
import com.mimevo.retrofit.model.menus.MenusResponse;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.white.R;

/**
 * The reviews of a restaurant: who wrote it, the rating, the text and when; the user's own
 * editable review can be edited, any review liked or opened.
 */
public class RestaurantReviewsAdapter extends RecyclerView.Adapter<RestaurantReviewsAdapter.ViewHolder> {

    public interface Callback {
        void onReviewSelected(FetchFeedbackResponse.Review review);

        void onReviewEdit(FetchFeedbackResponse.Review review);

        void onReviewLiked(FetchFeedbackResponse.Review review);

        void onOffsetChanged(int verticalOffset);

        String getMessageText();

        String getSubMessageText();

        int getPrimaryOption();

        int getSecondaryOption();

        MenusResponse.Vendor getVendor();

        RecyclerView getRecyclerView();

        int getRestaurantId();
    }

    private final Activity activity;
    private final Callback callback;
    private final List<FetchFeedbackResponse.Review> reviews;
    private final boolean showRestaurant;

    public RestaurantReviewsAdapter(Activity activity, Callback callback, List<FetchFeedbackResponse.Review> reviews, boolean showRestaurant) {
        this.activity = activity;
        this.callback = callback;
        this.reviews = reviews;
        this.showRestaurant = showRestaurant;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_restaurant_review, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FetchFeedbackResponse.Review review = reviews.get(position);
        holder.userName.setText(review.getUserName());
        // A null rating is shown as blank and a null like count as "0".
        holder.rating.setText(review.getRating() == null ? "" : String.valueOf(review.getRating()));
        holder.reviewText.setText(review.getReviewDesc());
        holder.date.setText(review.getDate());
        holder.likes.setText(review.getLikeCount() == null ? "0" : String.valueOf(review.getLikeCount()));
        // The edit link shows only when isEditable is exactly 1. A null or any other value hides
        // it.
        holder.edit.setVisibility(review.getIsEditable() != null && review.getIsEditable() == 1 ? View.VISIBLE : View.GONE);
        // The listeners are set again on every bind, so each one captures the review of the row's
        // current data.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onReviewEdit(review);
            }
        });
        holder.likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onReviewLiked(review);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onReviewSelected(review);
            }
        });
        // The row position is passed on to the image pager adapter.
        bindImages(holder, review, position);
    }

    /** Rows show at most this many of a review's images; more are behind a "show more" tile. */
    private static final int IMAGES_SHOWN = 3;

    /**
     * The review's images in the row's pager: with more than IMAGES_SHOWN, the last tile shown stands for the rest
     * and opens them all full screen.
     */
    private void bindImages(ViewHolder holder, final FetchFeedbackResponse.Review review, int position) {
        List<FetchFeedbackResponse.ReviewImage> images = review.getImages();
        // With no images the pager is hidden and no adapter is set.
        holder.images.setVisibility(images == null || images.isEmpty() ? View.GONE : View.VISIBLE);
        if (images == null || images.isEmpty()) {
            return;
        }
        // The first images are copied into a new list, so replacing a tile below never changes the
        // review's own image list.
        ArrayList<FetchFeedbackResponse.ReviewImage> shown = new ArrayList<>(images.subList(0, Math.min(images.size(), IMAGES_SHOWN)));
        // With 5 images, shown holds images 0 and 1 plus a copy of image 2 marked showMore. With
        // exactly 3 images, all three show and there is no "more" tile.
        if (images.size() > IMAGES_SHOWN) {
            FetchFeedbackResponse.ReviewImage more = new FetchFeedbackResponse.ReviewImage(images.get(IMAGES_SHOWN - 1).getUrl(),
                    images.get(IMAGES_SHOWN - 1).getThumbnail());
            more.setShowMore(true);
            shown.set(IMAGES_SHOWN - 1, more);
        }
        // The casts to FreshActivity throw a ClassCastException if the host is any other Activity.
        holder.images.setAdapter(new DisplayFeedHomeImagesAdapter((FreshActivity) activity, shown, position,
                new DisplayFeedHomeImagesAdapter.Callback() {
                    @Override
                    public void onItemClick(Integer position) {
                        // Any tile opens the full list of images starting at the first one,
                        // whichever tile was tapped.
                        FeedHomeAdapter.showImagesFullscreen(0, new ArrayList<>(images), (FreshActivity) activity);
                    }
                }));
    }

    @Override
    public int getItemCount() {
        // A null review list gives 0 rows.
        return reviews == null ? 0 : reviews.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView userName, rating, reviewText, date, likes, edit;
        final ViewPager images;

        ViewHolder(View itemView) {
            super(itemView);
            userName = (TextView) itemView.findViewById(R.id.tvUserName);
            rating = (TextView) itemView.findViewById(R.id.tvRating);
            reviewText = (TextView) itemView.findViewById(R.id.tvReviewText);
            date = (TextView) itemView.findViewById(R.id.tvReviewDate);
            likes = (TextView) itemView.findViewById(R.id.tvLikeCount);
            edit = (TextView) itemView.findViewById(R.id.tvEditReview);
            images = (ViewPager) itemView.findViewById(R.id.vpReviewImages);
        }
    }
}
