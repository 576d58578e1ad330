/*
 * Builds ViewPager pages, one per ReviewImage, and each page loads its image URL through Glide
 * with a placeholder. The stored position is a caller-supplied value handed back to the Callback,
 * distinct from the page index. A tap on a "show more" image reports that value, and a tap on any
 * other image opens the full-screen viewer through FeedHomeAdapter. updateImages swaps in the list
 * and the position, and every page is rebuilt afterwards because getItemPosition returns
 * POSITION_NONE.
 */
package com.mimevo.feed.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse.ReviewImage;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

/**
 * Pager of review images; tapping an image either notifies the callback or opens the images.
 */
public class DisplayFeedHomeImagesAdapter extends PagerAdapter {

    private FreshActivity activity;
    private ArrayList<ReviewImage> reviewImages;
    private Callback callback;
    LayoutInflater inflater;
    /**
     * Caller-supplied index passed back through Callback.onItemClick; it is distinct from the page
     * positions that instantiateItem receives.
     */
    private Integer position;
    /**
     * Receives the adapter-level position when a "show more" image is tapped.
     */
    public interface Callback {
        void onItemClick(Integer position);
    }


    public DisplayFeedHomeImagesAdapter(FreshActivity activity,
                                        ArrayList<ReviewImage> reviewImages, Integer position, Callback callback){
        this.activity = activity;
        this.reviewImages = reviewImages;
        this.callback = callback;
        // Obtained once from the activity and reused for every page that instantiateItem inflates.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.position = position;
    }

    /**
     * Replaces both the list and the callback position; pages already on screen are rebuilt
     * because getItemPosition reports POSITION_NONE.
     */
    public void updateImages(ArrayList<ReviewImage> reviewImages, Integer position){
        this.reviewImages = reviewImages;
        this.position = position;
        notifyDataSetChanged();
    }



    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, and the cast requires the root of
        // list_item_review_image to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.list_item_review_image, container, false);
        ImageView ivImage = (ImageView) itemView.findViewById(R.id.ivImage);
        ivImage.setTag(null);

        // Forces the image to fill its parent with no margins, whatever the layout file sets; the
        // cast requires the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        ivImage.setLayoutParams(layoutParams);

        RelativeLayout relative = (RelativeLayout) itemView.findViewById(R.id.relative);
        // The page index is stored on the view and read back in the click handler, so each
        // listener acts on the page it was created for.
        relative.setTag(position);
        relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception, such as a stale tag index past the end of the list or a null
                // callback, is printed and the tap is ignored.
                try {
                    // This local shadows the field, so the caller's position has to be reached
                    // through DisplayFeedHomeImagesAdapter.this.position.
                    int position = (Integer) v.getTag();
                    // Example: with position 3 and page 2 marked as show more, tapping page 2
                    // calls onItemClick(3), while tapping page 0 opens the full-screen view at
                    // index 0.
                    if(reviewImages.get(position).isShowMore()){
                        callback.onItemClick(DisplayFeedHomeImagesAdapter.this.position);
                    } else {
                        FeedHomeAdapter.showImagesFullscreen(position, reviewImages, activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The placeholder is shown until Glide finishes loading the URL into ivImage.
        ReviewImage reviewImage = reviewImages.get(position);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_fresh_item_placeholder);
        Glide.with(activity).load(reviewImage.getUrl())
                .apply(requestOptions)
                .into(ivImage);

        // PagerAdapter expects the page to be in the container before it is returned.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page reports POSITION_NONE, so notifyDataSetChanged destroys and recreates all of
        // them and new images replace any that are already shown.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return reviewImages != null ? reviewImages.size() : 0;
    }




}
