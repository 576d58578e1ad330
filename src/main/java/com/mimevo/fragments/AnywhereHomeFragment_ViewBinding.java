/*
 * Binds the views of an AnywhereHomeFragment layout to the fragment's fields and routes clicks on
 * nine of them to its single onViewClicked handler, then undoes all of it on unbind. The
 * constructor looks up each view in source by id, casts it to the field's type and assigns it;
 * each clickable view is also kept in a private field so unbind can detach its listener. Calls
 * must come in order: one construction, then at most one unbind, since a second unbind throws.
 */
package com.mimevo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

/**
 * One binding object serves one fragment instance and one inflated view tree.
 */
public class AnywhereHomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AnywhereHomeFragment target;

    /**
     * References to the nine clickable views, kept only so unbind can clear their listeners after
     * the fragment's own fields have been nulled.
     */
    private View viewRbAsap;
    private View viewRbSt;
    private View viewCvPickupAddress;
    private View viewCvDeliveryAddress;
    private View viewRlDeliveryCharge;
    private View viewCvPromo;
    private View viewTvApply;
    private View viewCvUploadImages;
    private View viewIvUploadImage;

    /**
     * source must be the inflated root containing every id below; a missing view or one of the
     * wrong class makes the Butter Knife helpers throw with the field or method named in the
     * description string, so binding fails at the first bad id instead of leaving a null field.
     */
    public AnywhereHomeFragment_ViewBinding(final AnywhereHomeFragment target, View source) {
        this.target = target;

        // Holds each clickable view between its lookup, its cast into the fragment field and its
        // listener setup.
        View view;
        // Views without a click handler take a single call that finds and casts together.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.ivPickUpAddressType = Utils.findRequiredViewAsType(source, R.id.ivPickUpAddressType, "field 'ivPickUpAddressType'", ImageView.class);
        target.ivDelAddressType = Utils.findRequiredViewAsType(source, R.id.ivDelAddressType, "field 'ivDelAddressType'", ImageView.class);
        target.switchDeliveryTime = Utils.findRequiredViewAsType(source, R.id.switchDeliveryTime, "field 'switchDeliveryTime'", SwitchCompat.class);
        target.labelDeliveryInfo = Utils.findRequiredViewAsType(source, R.id.label_delivery_info, "field 'labelDeliveryInfo'", TextView.class);
        target.labelDeliveryValue = Utils.findRequiredViewAsType(source, R.id.label_delivery_value, "field 'labelDeliveryValue'", TextView.class);
        target.edtTaskDescription = Utils.findRequiredViewAsType(source, R.id.edt_task_description, "field 'edtTaskDescription'", EditText.class);
        target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tv_pickup_address, "field 'tvPickupAddress'", TextView.class);
        target.etPickupPhone = Utils.findRequiredViewAsType(source, R.id.etPickupPhone, "field 'etPickupPhone'", EditText.class);
        target.etPickupName = Utils.findRequiredViewAsType(source, R.id.etPickupName, "field 'etPickupName'", EditText.class);
        target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", TextView.class);
        // Clickable views are found once as a plain View, cast for the fragment field, stored for
        // unbind, then given a listener; rbAsap is bound as a TextView.
        view = Utils.findRequiredView(source, R.id.rb_asap, "field 'rbAsap' and method 'onViewClicked'");
        target.rbAsap = Utils.castView(view, R.id.rb_asap, "field 'rbAsap'", TextView.class);
        viewRbAsap = view;
        // The debouncing listener drops clicks that arrive before the main thread runs the
        // re-enable step posted by the previous click, so a fast double tap reaches onViewClicked
        // once; the handler receives the view itself and must tell the nine sources apart by it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_st, "field 'rbSt' and method 'onViewClicked'");
        target.rbSt = Utils.castView(view, R.id.rb_st, "field 'rbSt'", TextView.class);
        viewRbSt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_pickup_address, "field 'cvPickupAddress' and method 'onViewClicked'");
        target.cvPickupAddress = Utils.castView(view, R.id.cv_pickup_address, "field 'cvPickupAddress'", CardView.class);
        viewCvPickupAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_delivery_address, "field 'cvDeliveryAddress' and method 'onViewClicked'");
        target.cvDeliveryAddress = Utils.castView(view, R.id.cv_delivery_address, "field 'cvDeliveryAddress'", CardView.class);
        viewCvDeliveryAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rvDeliveries is bound as a plain field with no click wiring.
        target.rvDeliveries = Utils.findRequiredViewAsType(source, R.id.rvDeliveries, "field 'rvDeliveries'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rlDeliveryCharge, "field 'rlDeliveryCharge' and method 'onViewClicked'");
        target.rlDeliveryCharge = Utils.castView(view, R.id.rlDeliveryCharge, "field 'rlDeliveryCharge'", RelativeLayout.class);
        viewRlDeliveryCharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPromoLabel = Utils.findRequiredViewAsType(source, R.id.tv_promo_label, "field 'tvPromoLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_promo, "field 'cvPromo' and method 'onViewClicked'");
        target.cvPromo = Utils.castView(view, R.id.cv_promo, "field 'cvPromo'", CardView.class);
        viewCvPromo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtPromo = Utils.findRequiredViewAsType(source, R.id.edtPromo, "field 'edtPromo'", EditText.class);
        // The view with id tv_apply is cast to Button for the tvApplyPromo field.
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApplyPromo' and method 'onViewClicked'");
        target.tvApplyPromo = Utils.castView(view, R.id.tv_apply, "field 'tvApplyPromo'", Button.class);
        viewTvApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPromoError = Utils.findRequiredViewAsType(source, R.id.tv_promo_error, "field 'tvPromoError'", TextView.class);
        // The relativeLayout field is bound to the rvPromo id.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rvPromo, "field 'relativeLayout'", RelativeLayout.class);
        target.nsvAnywhere = Utils.findRequiredViewAsType(source, R.id.nsv_anywhere, "field 'nsvAnywhere'", NestedScrollView.class);
        // The upload card and, further down, the upload icon both forward to onViewClicked, each
        // passing its own view.
        view = Utils.findRequiredView(source, R.id.cvUploadImages, "field 'cvUploadImages' and method 'onViewClicked'");
        target.cvUploadImages = Utils.castView(view, R.id.cvUploadImages, "field 'cvUploadImages'", CardView.class);
        viewCvUploadImages = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cvImages = Utils.findRequiredViewAsType(source, R.id.cvImages, "field 'cvImages'", CardView.class);
        target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ivUploadImage, "field 'ivUploadImage' and method 'onViewClicked'");
        target.ivUploadImage = Utils.castView(view, R.id.ivUploadImage, "field 'ivUploadImage'", ImageView.class);
        viewIvUploadImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.svImages = Utils.findRequiredViewAsType(source, R.id.svImages, "field 'svImages'", HorizontalScrollView.class);
        target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tvOffer, "field 'tvOffer'", TextView.class);
        // The last three lookups bind plain fields only, so none of them needs a stored view or
        // listener cleanup.
        target.rvVehicles = Utils.findRequiredViewAsType(source, R.id.rvVehicles, "field 'rvVehicles'", RecyclerView.class);
    }

    /**
     * Clears the fragment's view fields and detaches all nine listeners, so neither the fragment
     * nor this binding keeps the old view tree reachable.
     */
    @Override
    public void unbind() {
        AnywhereHomeFragment target = this.target;
        // A second call throws here instead of failing later on the already nulled view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        target.llRoot = null;
        target.ivPickUpAddressType = null;
        target.ivDelAddressType = null;
        target.switchDeliveryTime = null;
        target.labelDeliveryInfo = null;
        target.labelDeliveryValue = null;
        target.edtTaskDescription = null;
        target.tvPickupAddress = null;
        target.etPickupPhone = null;
        target.etPickupName = null;
        target.tvDeliveryAddress = null;
        target.rbAsap = null;
        target.rbSt = null;
        target.cvPickupAddress = null;
        target.cvDeliveryAddress = null;
        target.rvDeliveries = null;
        target.rlDeliveryCharge = null;
        target.tvPromoLabel = null;
        target.cvPromo = null;
        target.edtPromo = null;
        target.tvApplyPromo = null;
        target.tvPromoError = null;
        target.relativeLayout = null;
        target.nsvAnywhere = null;
        target.cvUploadImages = null;
        target.cvImages = null;
        target.rvImages = null;
        target.ivUploadImage = null;
        target.svImages = null;
        target.tvOffer = null;
        target.rvVehicles = null;

        // Setting null removes the debouncing listener, which holds a reference to the fragment.
        viewRbAsap.setOnClickListener(null);
        viewRbAsap = null;
        viewRbSt.setOnClickListener(null);
        viewRbSt = null;
        viewCvPickupAddress.setOnClickListener(null);
        viewCvPickupAddress = null;
        viewCvDeliveryAddress.setOnClickListener(null);
        viewCvDeliveryAddress = null;
        viewRlDeliveryCharge.setOnClickListener(null);
        viewRlDeliveryCharge = null;
        viewCvPromo.setOnClickListener(null);
        viewCvPromo = null;
        viewTvApply.setOnClickListener(null);
        viewTvApply = null;
        viewCvUploadImages.setOnClickListener(null);
        viewCvUploadImages = null;
        viewIvUploadImage.setOnClickListener(null);
        viewIvUploadImage = null;
    }
}
