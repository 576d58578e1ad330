/*
 * Keeps typed references to the views of the host-side rental booking details layout, plus its
 * RentalBookingDetailsHostVM, built on the data binding library's ViewDataBinding. Views arrive
 * through the protected constructor in one fixed positional order and are stored in public final
 * fields, most of them numbered MaterialTextView entries from textView1 to textView33. The static
 * bind methods wrap an already inflated view from rental_booking_details_host. The abstract
 * setViewModel lets the layout-specific subclass take the model.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.utils.ScrollableMapView;
import product.clicklabs.jugnoo.carrental.views.bookingdetailshost.RentalBookingDetailsHostVM;
import product.clicklabs.jugnoo.white.R;

/**
 * Same shape as RentalBookingDetailsBinding but for a different layout and view model. It has a
 * switch and the project's ScrollableMapView, and no payment section or Maps MapView.
 */
public abstract class RentalBookingDetailsHostBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final MaterialButton button1;

  public final MaterialButton button2;

  public final CoordinatorLayout coordinatorLayout;

  public final MaterialCardView materialCard;

  public final ShapeableImageView shapeableImage1;

  public final ShapeableImageView shapeableImage2;

  public final ShapeableImageView shapeableImage3;

  public final ShapeableImageView shapeableImage4;

  public final ShapeableImageView shapeableImage5;

  public final ShapeableImageView shapeableImage6;

  /**
   * Declared with the project's ScrollableMapView type rather than the Maps SDK MapView, so calls
   * through this field use that class's API.
   */
  public final ScrollableMapView scrollableMapView;

  /**
   * MaterialSwitch holds an on/off checked state; reading it or listening for changes goes through
   * this reference.
   */
  public final MaterialSwitch materialSwitch;

  /**
   * The numbered text views textView1 to textView33 carry no role in their names, so what each one
   * shows is known only from the layout. The number also gives their order in the constructor.
   */
  public final MaterialTextView textView1;

  public final MaterialTextView textView2;

  public final MaterialTextView textView3;

  public final MaterialTextView textView4;

  public final MaterialTextView textView5;

  public final MaterialTextView textView6;

  public final MaterialTextView textView7;

  public final MaterialTextView textView8;

  public final MaterialTextView textView9;

  public final MaterialTextView textView10;

  public final MaterialTextView textView11;

  public final MaterialTextView textView12;

  public final MaterialTextView textView13;

  public final MaterialTextView textView14;

  public final MaterialTextView textView15;

  public final MaterialTextView textView16;

  public final MaterialTextView textView17;

  public final MaterialTextView textView18;

  public final MaterialTextView textView19;

  public final MaterialTextView textView20;

  public final MaterialTextView textView21;

  public final MaterialTextView textView22;

  public final MaterialTextView textView23;

  public final MaterialTextView textView24;

  public final MaterialTextView textView25;

  public final MaterialTextView textView26;

  public final MaterialTextView textView27;

  public final MaterialTextView textView28;

  public final MaterialTextView textView29;

  public final MaterialTextView textView30;

  public final MaterialTextView textView31;

  public final MaterialTextView textView32;

  public final MaterialTextView textView33;

  public final ShapeableImageView shapeableImage7;

  public final View view1;

  public final View view2;

  /**
   * Named mViewModel here, while the booking details binding uses viewModel; subclass code storing
   * the model passed to setViewModel refers to this name.
   */
  protected RentalBookingDetailsHostVM mViewModel;

  /**
   * Parameters are positional, and thirty-three of them share the MaterialTextView type. A
   * reordered argument list still compiles but puts text views into the wrong fields, so the order
   * here must match the field assignments and every caller.
   */
  protected RentalBookingDetailsHostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, MaterialButton button1,
      MaterialButton button2, CoordinatorLayout coordinatorLayout, MaterialCardView materialCard,
      ShapeableImageView shapeableImage1, ShapeableImageView shapeableImage2,
      ShapeableImageView shapeableImage3, ShapeableImageView shapeableImage4,
      ShapeableImageView shapeableImage5, ShapeableImageView shapeableImage6,
      ScrollableMapView scrollableMapView, MaterialSwitch materialSwitch,
      MaterialTextView textView1, MaterialTextView textView2, MaterialTextView textView3,
      MaterialTextView textView4, MaterialTextView textView5, MaterialTextView textView6,
      MaterialTextView textView7, MaterialTextView textView8, MaterialTextView textView9,
      MaterialTextView textView10, MaterialTextView textView11, MaterialTextView textView12,
      MaterialTextView textView13, MaterialTextView textView14, MaterialTextView textView15,
      MaterialTextView textView16, MaterialTextView textView17, MaterialTextView textView18,
      MaterialTextView textView19, MaterialTextView textView20, MaterialTextView textView21,
      MaterialTextView textView22, MaterialTextView textView23, MaterialTextView textView24,
      MaterialTextView textView25, MaterialTextView textView26, MaterialTextView textView27,
      MaterialTextView textView28, MaterialTextView textView29, MaterialTextView textView30,
      MaterialTextView textView31, MaterialTextView textView32, MaterialTextView textView33,
      ShapeableImageView shapeableImage7, View view1, View view2) {
    // super runs first so the base class holds the component, the root view and the observable
    // local field count before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.coordinatorLayout = coordinatorLayout;
    this.materialCard = materialCard;
    this.shapeableImage1 = shapeableImage1;
    this.shapeableImage2 = shapeableImage2;
    this.shapeableImage3 = shapeableImage3;
    this.shapeableImage4 = shapeableImage4;
    this.shapeableImage5 = shapeableImage5;
    this.shapeableImage6 = shapeableImage6;
    this.scrollableMapView = scrollableMapView;
    this.materialSwitch = materialSwitch;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.shapeableImage7 = shapeableImage7;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Implemented by the layout-specific subclass, which receives the RentalBookingDetailsHostVM
   * that the layout expressions read from.
   */
  public abstract void setViewModel(RentalBookingDetailsHostVM mViewModel);

  /**
   * Uses the globally registered default component, which DataBindingUtil returns as null when
   * none was set.
   */
  public static RentalBookingDetailsHostBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that pass an explicit binding component.
   */
  @Deprecated
  public static RentalBookingDetailsHostBinding bind(View view,
      Object component) {
    // Resolves the binding for R.layout.rental_booking_details_host, so the view needs to be
    // inflated from that layout; the cast narrows the returned ViewDataBinding.
    return (RentalBookingDetailsHostBinding)bind(component, view, R.layout.rental_booking_details_host);
  }
}
