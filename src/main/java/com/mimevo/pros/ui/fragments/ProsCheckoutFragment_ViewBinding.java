/*
 * Looks up the checkout fragment's views in an inflated layout, stores them in the fragment's
 * fields, and sends clicks on five of them to the fragment's onViewClicked. Both lookups and click
 * wiring happen in the constructor. unbind undoes them, and it may run only once, after
 * construction. The fragment and the five clickable views are held between the two calls, so
 * unbind can reach them after the fragment's fields are cleared.
 */
package com.mimevo.pros.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class ProsCheckoutFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and that is how a second unbind call is
   * detected and rejected.
   */
  private ProsCheckoutFragment target;

  /**
   * This and the next four fields keep the clickable views themselves, because unbind nulls the
   * fragment's fields before it detaches the listeners and needs its own references.
   */
  private View tvRateCardView;

  private View relativeLayoutDeliveryAddressView;

  private View tvSelectDateView;

  private View tvSelectTimeSlotView;

  private View relativeLayoutCashView;

  /**
   * source is the root of the inflated layout. findRequiredViewAsType and findRequiredView throw
   * when an id is absent, and castView throws when the view has another type, so a layout lacking
   * any listed view fails here rather than later.
   */
  public ProsCheckoutFragment_ViewBinding(final ProsCheckoutFragment target, View source) {
    this.target = target;

    View view;
    target.editTextDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.editTextDeliveryInstructions, "field 'editTextDeliveryInstructions'", EditText.class);
    // The description string only feeds the exception message, naming both the field and the click
    // method so a missing id is easy to trace.
    view = Utils.findRequiredView(source, R.id.tvRateCard, "field 'tvRateCard' and method 'onViewClicked'");
    target.tvRateCard = Utils.castView(view, R.id.tvRateCard, "field 'tvRateCard'", TextView.class);
    tvRateCardView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before an earlier debounced
    // click has been reset on the main thread. A fast double tap therefore calls onViewClicked
    // once, and the guard is shared across all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves every clickable view, and the fragment tells them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    target.imageViewAddressType = Utils.findRequiredViewAsType(source, R.id.imageViewAddressType, "field 'imageViewAddressType'", ImageView.class);
    target.textViewAddressName = Utils.findRequiredViewAsType(source, R.id.textViewAddressName, "field 'textViewAddressName'", TextView.class);
    target.textViewAddressValue = Utils.findRequiredViewAsType(source, R.id.textViewAddressValue, "field 'textViewAddressValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutDeliveryAddress, "field 'relativeLayoutDeliveryAddress' and method 'onViewClicked'");
    target.relativeLayoutDeliveryAddress = Utils.castView(view, R.id.relativeLayoutDeliveryAddress, "field 'relativeLayoutDeliveryAddress'", RelativeLayout.class);
    relativeLayoutDeliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageViewDeliveryAddressForward = Utils.findRequiredViewAsType(source, R.id.imageViewDeliveryAddressForward, "field 'imageViewDeliveryAddressForward'", ImageView.class);
    target.tvNoAddressAlert = Utils.findRequiredViewAsType(source, R.id.tvNoAddressAlert, "field 'tvNoAddressAlert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSelectDate, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSelectTimeSlot, "field 'tvSelectTimeSlot' and method 'onViewClicked'");
    target.tvSelectTimeSlot = Utils.castView(view, R.id.tvSelectTimeSlot, "field 'tvSelectTimeSlot'", TextView.class);
    tvSelectTimeSlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imageViewCashRadio = Utils.findRequiredViewAsType(source, R.id.imageViewCashRadio, "field 'imageViewCashRadio'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayoutCash, "field 'relativeLayoutCash' and method 'onViewClicked'");
    target.relativeLayoutCash = Utils.castView(view, R.id.relativeLayoutCash, "field 'relativeLayoutCash'", RelativeLayout.class);
    relativeLayoutCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPaymentOptions = Utils.findRequiredViewAsType(source, R.id.llPaymentOptions, "field 'llPaymentOptions'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.razorpay.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.linearLayoutRoot = Utils.findRequiredViewAsType(source, R.id.linearLayoutRoot, "field 'linearLayoutRoot'", RelativeLayout.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'tvTerms'", TextView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local first, so the field can be nulled before the clearing
    // below. A repeat call then finds null and throws IllegalStateException instead of failing
    // partway through.
    ProsCheckoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be released while the fragment object
    // outlives its layout.
    target.editTextDeliveryInstructions = null;
    target.tvRateCard = null;
    target.imageViewAddressType = null;
    target.textViewAddressName = null;
    target.textViewAddressValue = null;
    target.relativeLayoutDeliveryAddress = null;
    target.imageViewDeliveryAddressForward = null;
    target.tvNoAddressAlert = null;
    target.tvSelectDate = null;
    target.tvSelectTimeSlot = null;
    target.imageViewCashRadio = null;
    target.relativeLayoutCash = null;
    target.llPaymentOptions = null;
    target.scrollView = null;
    target.linearLayoutRoot = null;
    target.tvProductName = null;
    target.tvTerms = null;

    // Listeners are removed through the stored views, so a click that arrives after unbind no
    // longer calls into the fragment. Dropping the references afterwards releases the views from
    // this object too.
    tvRateCardView.setOnClickListener(null);
    tvRateCardView = null;
    relativeLayoutDeliveryAddressView.setOnClickListener(null);
    relativeLayoutDeliveryAddressView = null;
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    tvSelectTimeSlotView.setOnClickListener(null);
    tvSelectTimeSlotView = null;
    relativeLayoutCashView.setOnClickListener(null);
    relativeLayoutCashView = null;
  }
}
