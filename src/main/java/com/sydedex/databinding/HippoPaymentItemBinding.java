/*
 * Binds a payment list item: bind finds an image, an inner LinearLayout and a text view by id
 * under a LinearLayout root.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class HippoPaymentItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  /**
   * item comes from the id R.id.item and is separate from rootView, because the lookup searches
   * only below the root.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final AppCompatTextView name;

  private HippoPaymentItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull LinearLayout item, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.image = image;
    this.item = item;
    this.name = name;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HippoPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches to the parent only on request, so the parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hippo_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HippoPaymentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order image, item, name, and the first missing view stops the search and
    // is named in the error.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HippoPaymentItemBinding((LinearLayout) rootView, image, item, name);
    }
    // Turns the id of the missing view into its full resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
