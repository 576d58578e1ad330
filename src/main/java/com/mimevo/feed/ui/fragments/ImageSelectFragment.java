/*
 * Base fragment for screens that write a review with attached images. Subclasses supply the text,
 * rating, category and flags, and this class owns the selected-image list. That list starts from
 * any images on feedDetail and grows as the picker returns URIs. openImageChooser limits picks to
 * the remaining slots, the picker callback appends entries, refreshImageList shows them in a
 * horizontal list, and getPostReviewData gathers everything into one reused request object.
 * onAttach must run before the picker or list code, since they use the host activity.
 */
package com.mimevo.feed.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.picker.image.ImagePicker;
import com.picker.image.model.ImageEntry;
import com.mimevo.adapters.EditReviewImagesAdapter;
import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.feed.generatefeed.FeedDetail;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public abstract class ImageSelectFragment extends Fragment {


    protected RecyclerView recyclerView;
    protected EditReviewImagesAdapter adapter;
    /**
     * Mixed list of existing feedDetail images and picker ImageEntry objects, hence Object; it
     * stays null until the first image is added.
     */
    public ArrayList<Object> selectedImages;
    protected FreshActivity activity;
    protected ScrollView scrollView;
    /**
     * Set in onCreate, and raised to the existing image count when an edited post already has more
     * than the configured limit.
     */
    protected int maxImages;
    protected FeedDetail feedDetail;
    /**
     * Created on the first getPostReviewData call and then updated in place, so all callers get
     * the same instance.
     */
    private FeedAddPostFragment.PostReviewAPIData reviewData;
    private final ImagePicker imagePicker;

    public abstract EditText getReviewEditText();

    protected abstract Integer getCategoryId();

    public abstract Integer getRating();

    public abstract boolean isAnonymous();

    public abstract boolean isEditMode();

    public abstract boolean isPostEditable();

    public abstract String getReviewText();

    public abstract boolean canPickImages();

    public ImageSelectFragment() {
        // The picker reports the chosen URIs to onImagesPicked.
        imagePicker = new ImagePicker(null, this,
                this::onImagesPicked);
    }

    /**
     * Returns null as the Unit result because the callback is a Kotlin function type.
     */
    private Unit onImagesPicked(List list) {
        Utils.hideSoftKeyboard(requireActivity());
        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }
        ArrayList<ImageEntry> imageEntries = new ArrayList<>();
        // The untyped list is cast to URIs, and each becomes an ImageEntry appended after the
        // images already selected.
        for (Uri uri : (List<Uri>) list) {
            imageEntries.add(ImageEntry.Builder.from(uri).build());
        }
        selectedImages.addAll(imageEntries);

        refreshImageList();

        // Scrolls the page to the bottom so the refreshed image strip is in view.
        scrollView.fullScroll(View.FOCUS_DOWN);
        return null;
    }

    public FeedAddPostFragment.PostReviewAPIData getPostReviewData() {
        if (reviewData == null) {
            reviewData = new FeedAddPostFragment.PostReviewAPIData(getRating(),
                    selectedImages,
                    getReviewText(),
                    getCategoryId(),
                    isAnonymous());
        } else {
            // Later calls refresh each field from the subclass's current values, so the returned
            // object reflects edits made since the first call.
            reviewData.setContent(getReviewText());
            reviewData.setImages(selectedImages);
            reviewData.setRestaurantId(getRating());
            reviewData.setStarCount(getCategoryId());
            reviewData.setAnonymous(isAnonymous());
        }
        return reviewData;
    }

    public void openImageChooser() {
        if (!canPickImages()) {
            return;
        }
        // Example: with maxImages 5 and five already selected, a toast is shown and the picker
        // does not open.
        if (selectedImages != null && selectedImages.size() >= maxImages) {
            Toast.makeText(activity, getString(R.string.image_picker_screen_alert_cannot_upload_more_images), Toast.LENGTH_SHORT).show();
            return;
        }
        // Offers only the remaining slots: a limit of 5 with 2 selected allows 3 more, and with no
        // list yet all 5 are offered.
        imagePicker.showChooserDialog(selectedImages == null ? maxImages : maxImages - selectedImages.size());
    }

    public void setSubmitEnabled(boolean enabled) {
        // Acts only when the post fragment exists and has a view; otherwise the call does nothing.
        if (activity.getFeedPostFragment() != null && activity.getFeedPostFragment().getView() != null) {
            activity.getFeedPostFragment().updateSubmitState(enabled);
        }
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Submit is enabled only when the text has a non-whitespace character, so input of
            // just spaces keeps it disabled.
            setSubmitEnabled(editable.toString().trim().length() > 0);
        }
    };

    public void refreshImageList() {
        // A null or empty list hides the strip instead of showing it empty.
        if (selectedImages == null || selectedImages.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            if (adapter == null) {
                // The adapter is built once; onRemove removes from the fragment's own list and
                // hides the strip when the last image goes.
                adapter = new EditReviewImagesAdapter(activity, selectedImages, new EditReviewImagesAdapter.Callback() {
                    @Override
                    public void onRemove(Object image) {
                        selectedImages.remove(image);
                        if (selectedImages.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onImageClick(Object object) {

                    }
                }, recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(adapter);
            } else {
                // Later refreshes hand the current list to the existing adapter instead of
                // rebuilding it.
                adapter.setItems(selectedImages);
            }

            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }

            if (selectedImages.size() > 0) {
                recyclerView.smoothScrollToPosition(selectedImages.size());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException under any other host activity, and the image and submit code
        // relies on this field.
        activity = (FreshActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Use the configured upload limit, falling back to 5
        if (Data.getFeed() != null && Data.getFeed().getMaxUploadImages() > 0) {
            maxImages = Data.getFeed().getMaxUploadImages();
        } else {
            maxImages = 5;
        }

        // feedDetail must be set before onCreate for its images to be preloaded; they count toward
        // the limit, and if there are more of them than maxImages (say 7 against 5), the limit
        // rises to 7.
        if (feedDetail != null && feedDetail.getImageList() != null && feedDetail.getImageList().size() > 0) {
            if (selectedImages == null) {
                selectedImages = new ArrayList<>();
            }
            selectedImages.addAll(feedDetail.getImageList());
            if (feedDetail.getImageList().size() > maxImages) {
                maxImages = feedDetail.getImageList().size();
            }
        }
    }
}
