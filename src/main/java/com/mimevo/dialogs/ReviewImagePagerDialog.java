/*
 * Shows one or more review images in a full-screen, dimmed dialog built around a ViewPager,
 * opening at a given page. The factories put the start position, the image list and the like/share
 * flags into the arguments, and onCreateView reads them back. When no list is passed, the images
 * and the like/share counts come from the hosting FreshActivity's current review. Vertical swipes
 * on the root or on an image and taps on a page all dismiss the dialog, which cannot be cancelled
 * by back or outside taps.
 */
package com.mimevo.dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mimevo.feed.utils.FeedUtils;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.menus.FetchFeedbackResponse;
import com.mimevo.utils.DirectionsGestureListener;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * The factory used decides where images come from and whether the like/share count line appears.
 */
public class ReviewImagePagerDialog extends DialogFragment {

	private Activity activity;

	private ImageView closeButton;

	private ViewPager imagePager;

	private View rootView;
	private TextView likeShareCountView;
	/**
	 * Set only from the "show_dynamic_image_height" argument, which only newInstanceForImages
	 * writes (as true); otherwise it stays false.
	 */
	private boolean showDynamicImageHeight;

	// Vertical swipes dismiss the dialog; horizontal swipes are left to the pager
	final GestureDetector gestureDetector = new GestureDetector(getActivity(), new DirectionsGestureListener(new DirectionsGestureListener.Callback() {
		@Override
		public void onSwipeTop() {
			getDialog().dismiss();
		}

		@Override
		public void onSwipeBottom() {
			getDialog().dismiss();
		}

		@Override
		public void onSwipeLeft() {
		}

		@Override
		public void onSwipeRight() {
		}
	}));

	/**
	 * Stores no image list, so onCreateView takes images and counts from the FreshActivity review.
	 * A flag of 1 keeps its part of the count line; any other value blanks it.
	 */
	public static ReviewImagePagerDialog newInstanceWithLikeShare(int position, int isLikeEnabledOnReview, int isShareEnabledOnReview) {
		ReviewImagePagerDialog fragment = new ReviewImagePagerDialog();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putInt("like_is_enabled", isLikeEnabledOnReview);
		args.putInt("share_is_enabled", isShareEnabledOnReview);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Wraps a single URL in a one-element list, passing the same url as both constructor
	 * arguments, and reuses the multi-image path.
	 */
	public static ReviewImagePagerDialog newInstanceForImage(int position, String url) {
		ArrayList<FetchFeedbackResponse.ReviewImage> reviewImages = new ArrayList<>();
		reviewImages.add(new FetchFeedbackResponse.ReviewImage(url, url));
		return newInstanceForImages(position, reviewImages);
	}

	/**
	 * Always hides the like/share line and asks for dynamic height; the list goes in through
	 * putSerializable, which is why the parameter is an ArrayList rather than a List.
	 */
	public static ReviewImagePagerDialog newInstanceForImages(int position, ArrayList<FetchFeedbackResponse.ReviewImage> reviewImages) {
		ReviewImagePagerDialog fragment = new ReviewImagePagerDialog();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putBoolean("hide_like_share", true);
		args.putSerializable("list_images", reviewImages);
		args.putBoolean("show_dynamic_image_height", true);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_TITLE removes the dialog's title area; the look comes from
		// R.style.DialogFragmentTrans.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragmentTrans);
	}

	private RelativeLayout rootLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_fragment_review_images, container, false);

		// Missing keys fall back to page 0, both parts enabled (1) and the count line shown, which
		// is the case for newInstanceWithLikeShare.
		int position = getArguments().getInt("position", 0);
		int likeIsEnabled = getArguments().getInt("like_is_enabled", 1);
		int shareIsEnabled = getArguments().getInt("share_is_enabled", 1);
		boolean hideLikeShare = getArguments().getBoolean("hide_like_share", false);
		List<FetchFeedbackResponse.ReviewImage> images = null;
		if(getArguments().containsKey("show_dynamic_image_height")){
			showDynamicImageHeight = getArguments().getBoolean("show_dynamic_image_height", false);
		}

		if (getArguments().containsKey("list_images")) {
			// Unchecked cast, relying on newInstanceForImages having stored an ArrayList of
			// ReviewImage.
			images = (ArrayList<FetchFeedbackResponse.ReviewImage>) getArguments().getSerializable("list_images");
		}

		activity = getActivity();

		closeButton = (ImageView) rootView.findViewById(R.id.ivClose);
		// The close button stays hidden even though a click listener is attached below; dismissal
		// happens by page tap or vertical swipe.
		closeButton.setVisibility(View.GONE);
		imagePager = (ViewPager) rootView.findViewById(R.id.vpImages);
		likeShareCountView = (TextView) rootView.findViewById(R.id.tvLikeShareCount);
		// Any exception below is printed and swallowed, so the steps after the failing one are
		// skipped but the view is still returned and the root touch listener still attached.
		try {

			RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) imagePager.getLayoutParams();
			ivParams.height = FeedUtils.convertDpToPx(270);

			// Only for a single image with a positive height: with screen height H, a height of at
			// least H minus 40dp becomes H minus 40dp, one under 110dp becomes 110dp, and anything
			// between keeps its own pixel value.
			if(showDynamicImageHeight && images != null && images.size() == 1 && images.get(0).getHeight() != null && images.get(0).getHeight() > 0){
				if(images.get(0).getHeight() >= FeedUtils.getScreenHeight(activity) - FeedUtils.convertDpToPx(40)) {
					ivParams.height = FeedUtils.getScreenHeight(activity) - FeedUtils.convertDpToPx(40);
				} else if(Utils.convertPixelsToDp(activity, images.get(0).getHeight()) < 110f){
						ivParams.height = FeedUtils.convertDpToPx(110);
				} else {
					ivParams.height = images.get(0).getHeight();
				}
			}

			ivParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			imagePager.setLayoutParams(ivParams);

			// If there is no list argument and the host is not a FreshActivity, images stays null
			// and the adapter reports zero pages.
			if (images == null && activity instanceof FreshActivity) {
				images = ((FreshActivity) activity).getReview().getImages();
			}

			imagePager.setAdapter(new ImagePagerAdapter(activity, images));

			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDialog().dismiss();
				}
			});

			if(hideLikeShare){
				likeShareCountView.setVisibility(View.GONE);
			} else{
				// Counts of 0 or 1 use the singular string. For example, 1 like and 3 shares with
				// both enabled give "1 <like> | 3 <shares>", and with sharing disabled just "1
				// <like>".
				if (activity instanceof FreshActivity) {
					StringBuilder like = new StringBuilder();
					StringBuilder share = new StringBuilder();
					if (((FreshActivity) activity).getReview().getLikeCount() > 1) {
						like.append(((FreshActivity) activity).getReview().getLikeCount()).append(" ").append(activity.getString(R.string.marketplace_feed_screen_tv_likes));
					} else {
						like.append(((FreshActivity) activity).getReview().getLikeCount()).append(" ").append(activity.getString(R.string.marketplace_feed_screen_tv_like));
					}
					if (((FreshActivity) activity).getReview().getShareCount() > 1) {
						share.append(((FreshActivity) activity).getReview().getShareCount()).append(" ").append(activity.getString(R.string.marketplace_feed_screen_tv_shares));
					} else {
						share.append(((FreshActivity) activity).getReview().getShareCount()).append(" ").append(activity.getString(R.string.dialog_share));
					}
					if (likeIsEnabled != 1) {
						like.delete(0, like.length());
					}
					if (shareIsEnabled != 1) {
						share.delete(0, share.length());
					}
					// The separator appears only when both parts are non-empty; with both disabled
					// the text is empty but the view is still made visible.
					String separator = "";
					if (like.length() > 0 && share.length() > 0) {
						separator = " | ";
					}
					likeShareCountView.setText(like.toString() + separator + share.toString());

					likeShareCountView.setVisibility(View.VISIBLE);
				}
			}

			// Dims what is behind the dialog to 0.6 and blocks back and outside-tap cancel, so
			// only the gestures and tap listeners here close it.
			getDialog().getWindow().getAttributes().dimAmount = 0.6f;
			getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			getDialog().setCancelable(false);
			getDialog().setCanceledOnTouchOutside(false);
			// Called after the adapter is set so that the page exists; ViewPager clamps an
			// out-of-range position into the valid page range.
			imagePager.setCurrentItem(position);
		} catch (Exception e) {
			e.printStackTrace();
		}

		rootLayout = (RelativeLayout) rootView.findViewById(R.id.rlRoot);

		// Touches on the root go to the swipe detector, and its result tells the view whether the
		// event was consumed.
		rootLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});

		return rootView;
	}


	/**
	 * Inflates one page per image, adds it to the container and returns the page view itself as
	 * the key object.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private Context context;
		private List<FetchFeedbackResponse.ReviewImage> images;
		private LayoutInflater inflater;

		public ImagePagerAdapter(Context context, List<FetchFeedbackResponse.ReviewImage> images) {
			this.context = context;
			this.images = images;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try {
				// Removes the page view that instantiateItem returned as its key.
				container.removeView((View) object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.dialog_item_review_image_pager, container, false);

			final ImageView imageView = (ImageView) layout.findViewById(R.id.ivReviewImage);
			final View progressBar = layout.findViewById(R.id.pbar);

			// A tap anywhere on the page dismisses the dialog.
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getDialog().dismiss();
				}
			});

			// Forwards touches on the image to the same detector, so a vertical swipe over the
			// image also dismisses.
			imageView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return gestureDetector.onTouchEvent(event);
				}
			});

			// SIZE_ORIGINAL makes Glide decode at the source's full resolution instead of the view
			// size; the placeholder drawable is shown when loading fails.
			RequestOptions requestOptions = new RequestOptions()
					.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
					.error(R.drawable.ic_fresh_item_placeholder);


			// In each listener, returning false lets Glide still set the error drawable or the
			// loaded image on imageView; the progress bar is hidden either way, and the background
			// turns white only after a successful load.
			if (images != null && images.size() == 1 && images.get(0).getHeight() != null && images.get(0).getHeight() > 0) {
				Glide.with(activity).load(images.get(position).getUrl())
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								progressBar.setVisibility(View.GONE);
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								progressBar.setVisibility(View.GONE);
								imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
								return false;
							}
						})
						.apply(requestOptions)
						.into(imageView);
			} else {
				Glide.with(activity).load(images.get(position).getUrl())
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								progressBar.setVisibility(View.GONE);
								return false;
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								progressBar.setVisibility(View.GONE);
								imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
								return false;
							}
						})
						.apply(requestOptions)
						.into(imageView);
			}

			// ViewPager expects the adapter to attach the page itself before returning it.
			container.addView(layout);
			return layout;
		}

		@Override
		public int getCount() {
			// A null list yields zero pages rather than an exception.
			return images == null ? 0 : images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the page view as its own
			// key.
			return view == object;
		}
	}
}
