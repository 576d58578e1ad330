/*
 * Fragment for a free-text question post with optional photos, layered on ImageSelectFragment's
 * image list, scroll view and submit state. newInstance packs an optional FeedDetail into the
 * arguments. onCreate unpacks it before the parent's onCreate, so an existing post is in place
 * when onCreateView fills the text box and image list for editing. The overrides answer the
 * parent's questions: the text comes from the single edit box, rating and category are -1, the
 * post is always anonymous and photos can always be picked.
 */
package com.mimevo.feed.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.home.FreshActivity;
import com.mimevo.retrofit.model.feed.generatefeed.FeedDetail;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.white.R;

public class FeedChildAskFragment extends ImageSelectFragment {
    private EditText editText;

    /**
     * Arguments are only set for a non-null feedDetail; a null argument yields a blank new post
     * with no arguments at all.
     */
    public static FeedChildAskFragment newInstance(FeedDetail feedDetail) {
        FeedChildAskFragment fragChild2 = new FeedChildAskFragment();
        if (feedDetail != null) {
            Bundle args = new Bundle();
            args.putSerializable("feed_detail", feedDetail);
            fragChild2.setArguments(args);
        }
        return fragChild2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before calling super so feedDetail is already set for the parent's onCreate and any
        // later onCreateView.
        if (getArguments() != null && getArguments().containsKey("feed_detail")) {
            feedDetail = (FeedDetail) getArguments().getSerializable("feed_detail");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isPostEditable() {
        // A post needs either some text or at least one attached image
        if (!TextUtils.isEmpty(editText.getText().toString().trim())
                || (selectedImages != null && selectedImages.size() != 0)) {
            return true;
        } else {
            Toast.makeText(activity, R.string.alert_please_enter_something, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_feed_review, container, false);
        activity = (FreshActivity) getActivity();
        editText = (EditText) view.findViewById(R.id.etContent);
        // A server-provided placeholder from Data.getFeed() wins when present and non-empty;
        // otherwise a bundled hint is used.
        if(Data.getFeed()!=null && !TextUtils.isEmpty(Data.getFeed().getAskSomethingPlaceholder())){
            editText.setHint(Data.getFeed().getAskSomethingPlaceholder());
        } else {
            editText.setHint(R.string.marketplace_feed_screen_et_looking_for_something);
        }
        // The parent's shared textWatcher is attached so typing is reported to the base class.
        editText.addTextChangedListener(textWatcher);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_photos);
        scrollView = (ScrollView) view.findViewById(com.razorpay.R.id.scroll_view);

        // Submit starts disabled, including when an existing post is loaded below.
        setSubmitEnabled(false);

        if (feedDetail != null) {
            editText.setText(feedDetail.getContent());
            // Moves the cursor to the end of the loaded text so further typing extends it.
            editText.setSelection(editText.getText().length());
            refreshImageList();
        }
        return view;
    }

    @Override
    public EditText getReviewEditText() {
        return editText;
    }

    @Override
    public Integer getRating() {
        // Question posts carry no score, so -1 is returned here and from getCategoryId.
        return -1;
    }

    @Override
    protected Integer getCategoryId() {
        return -1;
    }

    @Override
    public String getReviewText() {
        return editText.getText().toString().trim();
    }

    @Override
    public boolean isAnonymous() {
        return true;
    }

    @Override
    public boolean isEditMode() {
        // True whenever the box holds non-blank text, e.g. "  hi " counts and "   " does not.
        return editText.getText().toString().trim().length() > 0;
    }

    @Override
    public boolean canPickImages() {
        // Photos may be attached at any time, unlike in the review fragment, which first needs a
        // restaurant.
        return true;
    }
}
