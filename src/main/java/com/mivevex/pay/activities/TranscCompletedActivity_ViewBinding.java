/*
 * Binds the views of a transaction-completed screen to fields of the activity and connects its
 * back and OK buttons to the activity's handler methods. The constructor finds each required view
 * inside the source view, casts it to the field's type, and puts debouncing click listeners on the
 * two buttons. It keeps those two button views so that unbind can remove their listeners later.
 * unbind may run only once: it drops the target, sets every bound field to null and detaches both
 * listeners, and a second call throws.
 */
package com.mivevex.pay.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.payments.R;

public class TranscCompletedActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in; it is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private TranscCompletedActivity target;

  /**
   * The back button is kept here only so unbind can remove its click listener after the target's
   * fields are cleared.
   */
  private View viewBackBtn;

  private View viewOkBtn;

  public TranscCompletedActivity_ViewBinding(final TranscCompletedActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an exception when the id is missing from the layout or the view has
    // another type; the quoted text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.toolbarTitleTxt = Utils.findRequiredViewAsType(source, product.clicklabs.jugnoo.white.R.id.toolbar_title, "field 'toolbarTitleTxt'", TextView.class);
    // One view backs both the field and the click handler, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, product.clicklabs.jugnoo.white.R.id.back_btn, "field 'backBtn' and method 'backBtnClicked'");
    target.backBtn = Utils.castView(view, product.clicklabs.jugnoo.white.R.id.back_btn, "field 'backBtn'", ImageButton.class);
    viewBackBtn = view;
    // The debouncing listener drops taps that come too close after one it just handled, so a fast
    // double tap calls backBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backBtnClicked();
      }
    });
    target.textViewPaid = Utils.findRequiredViewAsType(source, product.clicklabs.jugnoo.white.R.id.paid_txt, "field 'textViewPaid'", TextView.class);
    target.msgTxt = Utils.findRequiredViewAsType(source, product.clicklabs.jugnoo.white.R.id.message_txt, "field 'msgTxt'", TextView.class);
    target.textViewMessage = Utils.findRequiredViewAsType(source, com.razorpay.R.id.message, "field 'textViewMessage'", TextView.class);
    target.contactNameTxt = Utils.findRequiredViewAsType(source, product.clicklabs.jugnoo.white.R.id.contact_name_txt, "field 'contactNameTxt'", TextView.class);
    target.mobileTxt = Utils.findRequiredViewAsType(source, product.clicklabs.jugnoo.white.R.id.mobile_txt, "field 'mobileTxt'", TextView.class);
    target.contactImg = Utils.findRequiredViewAsType(source, product.clicklabs.jugnoo.white.R.id.contact_image, "field 'contactImg'", ImageView.class);
    view = Utils.findRequiredView(source, product.clicklabs.jugnoo.white.R.id.ok_btn, "field 'buttonOk' and method 'okBtnClicked'");
    target.buttonOk = Utils.castView(view, product.clicklabs.jugnoo.white.R.id.ok_btn, "field 'buttonOk'", Button.class);
    viewOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.okBtnClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared first, which makes any later call fail at
    // the null check.
    TranscCompletedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.toolbarTitleTxt = null;
    target.backBtn = null;
    target.textViewPaid = null;
    target.msgTxt = null;
    target.textViewMessage = null;
    target.contactNameTxt = null;
    target.mobileTxt = null;
    target.contactImg = null;
    target.buttonOk = null;

    // The saved button views are used here because the target's button fields were already set to
    // null above.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
  }
}
