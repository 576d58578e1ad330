/*
 * Declares the view handles for the vehicle image upload screen. These cover title and subtitle
 * text, a preview image, front, back and side images with three section views, a progress step
 * image, an image list, a next button and a themed top view. The concrete subclass fills them from
 * the view tree and uses the view model to drive texts, visibilities and the list's adapter.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImageVM;
import product.clicklabs.jugnoo.white.R;

public abstract class UploadVehicleImageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  /**
   * The root ConstraintLayout is exposed as a named public field, and the subclass clears its tag
   * like the other bound views.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final ShapeableImageView ivFront;

  @NonNull
  public final ShapeableImageView ivPreview;

  @NonNull
  public final ShapeableImageView ivProgressStep1;

  @NonNull
  public final ShapeableImageView ivSide;

  @NonNull
  public final View viewSectionOne;

  @NonNull
  public final View viewSectionThree;

  @NonNull
  public final View viewSectionTwo;

  @NonNull
  public final View viewThemeTop;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTitle;

  protected UploadVehicleImageVM mViewModel;

  /**
   * The parameter order (ivPreview, ivFront, ivProgressStep1, ivBack, ivSide, then the sections)
   * differs from the field order. The subclass passes views by this parameter order, so any
   * reorder must change both places.
   */
  protected UploadVehicleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext, ConstraintLayout rootLayout, ShapeableImageView ivPreview,
      ShapeableImageView ivFront, ShapeableImageView ivProgressStep1, ShapeableImageView ivBack,
      ShapeableImageView ivSide, View viewSectionOne, View viewSectionTwo, View viewSectionThree,
      RecyclerView rvImages, MaterialTextView tvSubtitle, MaterialTextView tvTitle,
      View viewThemeTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.rootLayout = rootLayout;
    this.ivPreview = ivPreview;
    this.ivFront = ivFront;
    this.ivProgressStep1 = ivProgressStep1;
    this.ivBack = ivBack;
    this.ivSide = ivSide;
    this.viewSectionOne = viewSectionOne;
    this.viewSectionTwo = viewSectionTwo;
    this.viewSectionThree = viewSectionThree;
    this.rvImages = rvImages;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewThemeTop = viewThemeTop;
  }

  /**
   * The subclass stores the model, marks dirty bit 0x2 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable UploadVehicleImageVM viewModel);

  /**
   * Binds with the default component through the two-argument overload, which casts the result for
   * the upload_vehicle_image layout.
   */
  public static UploadVehicleImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadVehicleImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (UploadVehicleImageBinding) ViewDataBinding.bind(component, view, R.layout.upload_vehicle_image);
  }
}
