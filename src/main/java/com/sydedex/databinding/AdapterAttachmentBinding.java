/*
 * Binds an attachment list item: a RelativeLayout root with three ImageViews that bind finds by id
 * and exposes as final fields.
 */
package com.sydedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class AdapterAttachmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachImage;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final ImageView play;

  private AdapterAttachmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attachImage, @NonNull ImageView cross, @NonNull ImageView play) {
    this.rootView = rootView;
    this.attachImage = attachImage;
    this.cross = cross;
    this.play = play;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent only on request, so the parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, which leaves id set to that view for
    // the error.
    missingId: {
      // The field names drop the "iv" prefix of their ids: attachImage comes from ivAttachImage,
      // cross from ivCross and play from ivPlay.
      id = R.id.ivAttachImage;
      ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new AdapterAttachmentBinding((RelativeLayout) rootView, attachImage, cross, play);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view's full resource name as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
