/*
 * Binds the views of a store-suggestion form layout to a fragment and wires its clicks, in the
 * pattern ButterKnife uses. The constructor looks up each required view in the given source view
 * by id, casts it to the expected widget type and stores it in a field of the target. Three views
 * get debounced click listeners that all forward to the target's onViewClicked. unbind reverses
 * this and may run only once per binding.
 */
package com.mimevo.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class SuggestStoreFragment_ViewBinding implements Unbinder {
    private SuggestStoreFragment target;

    /**
     * These hold the views that got click listeners so that unbind can detach them; llUploadImages
     * has no field on the target, so this is the only reference kept to it.
     */
    private View viewTvAddress;
    private View viewLlUploadImages;
    private View viewIvUploadImage;

    /**
     * Each lookup is required, so a missing id makes the call throw, with the quoted description
     * in its message; target must be final because the anonymous listeners capture it.
     */
    public SuggestStoreFragment_ViewBinding(final SuggestStoreFragment target, View source) {
        this.target = target;

        View view;
        target.edtBusinessName = Utils.findRequiredViewAsType(source, R.id.edtBusinessName, "field 'edtBusinessName'", EditText.class);
        // tvAddress is both a field and a click source, so it is found once as a plain View, then
        // cast for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        viewTvAddress = view;
        // The debouncing listener ignores a click that comes right after another; onViewClicked
        // receives the clicked view and must tell the three sources apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.spCategory = Utils.findRequiredViewAsType(source, R.id.spCategory, "field 'spCategory'", Spinner.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
        target.edtTimings = Utils.findRequiredViewAsType(source, R.id.edtTimings, "field 'edtTimings'", EditText.class);
        target.cvUploadImages = Utils.findRequiredViewAsType(source, R.id.cvUploadImages, "field 'cvUploadImages'", CardView.class);
        target.cvImages = Utils.findRequiredViewAsType(source, R.id.cvImages, "field 'cvImages'", CardView.class);
        view = Utils.findRequiredView(source, R.id.ivUploadImage, "field 'ivUploadImage' and method 'onViewClicked'");
        target.ivUploadImage = Utils.castView(view, R.id.ivUploadImage, "field 'ivUploadImage'", ImageView.class);
        viewIvUploadImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
        target.edtNotes = Utils.findRequiredViewAsType(source, R.id.edtNotes, "field 'edtNotes'", EditText.class);
        target.cvNotes = Utils.findRequiredViewAsType(source, R.id.cvNotes, "field 'cvNotes'", CardView.class);
        target.svSuggestStore = Utils.findRequiredViewAsType(source, R.id.svSuggestStore, "field 'svSuggestStore'", ScrollView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.svImages = Utils.findRequiredViewAsType(source, R.id.svImages, "field 'svImages'", HorizontalScrollView.class);
        // Only the click is bound here, so no cast is done and nothing is stored on the target.
        view = Utils.findRequiredView(source, R.id.llUploadImages, "method 'onViewClicked'");
        viewLlUploadImages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so a second unbind finds
        // null and throws instead of clearing twice.
        SuggestStoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtBusinessName = null;
        target.tvAddress = null;
        target.spCategory = null;
        target.edtPhone = null;
        target.edtTimings = null;
        target.cvUploadImages = null;
        target.cvImages = null;
        target.ivUploadImage = null;
        target.rvImages = null;
        target.edtNotes = null;
        target.cvNotes = null;
        target.svSuggestStore = null;
        target.llMain = null;
        target.svImages = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which still
        // capture the fragment.
        viewTvAddress.setOnClickListener(null);
        viewTvAddress = null;
        viewIvUploadImage.setOnClickListener(null);
        viewIvUploadImage = null;
        viewLlUploadImages.setOnClickListener(null);
        viewLlUploadImages = null;
    }
}
