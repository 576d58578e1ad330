/*
 * Binds a toolbar layout whose root view is itself the Toolbar, plus a TextView found inside it.
 * There is no inflate method here, so callers pass a view that is already inflated.
 */
package com.sydedex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.sydedex.R;

public final class FuguLayoutToolbarCenterBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarName;

  private FuguLayoutToolbarCenterBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarName) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarName = toolbarName;
  }

  @NonNull
  public static FuguLayoutToolbarCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast straight to Toolbar and stored in both rootView and toolbar, so the two
      // fields refer to the same object. A root that is not a Toolbar throws ClassCastException
      // before any lookup.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_toolbar_name;
      TextView toolbarName = ViewBindings.findChildViewById(rootView, id);
      if (toolbarName == null) {
        break missingId;
      }

      return new FuguLayoutToolbarCenterBinding((Toolbar) rootView, toolbar, toolbarName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
