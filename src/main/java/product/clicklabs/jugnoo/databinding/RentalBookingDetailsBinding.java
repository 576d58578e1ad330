/*
 * Holds direct references to the views of the rental booking details layout, plus the view model
 * that layout binds to, on top of the data binding library's ViewDataBinding. A concrete subclass
 * passes the views into the protected constructor in a fixed order. Each view is stored once in a
 * public final field, so callers read fields instead of looking views up by id. The static bind
 * methods attach a binding to an already inflated view, using the library's default component
 * unless one is given. The abstract setViewModel is how the layout-specific subclass receives a
 * RentalBookingDetailsVM.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import me.relex.circleindicator.CircleIndicator3;

import product.clicklabs.jugnoo.carrental.views.bookingdetails.RentalBookingDetailsVM;
import product.clicklabs.jugnoo.white.R;

/**
 * Abstract because the code that turns viewModel values into view state lives in the subclass;
 * this type fixes the field set and the bind entry points.
 */
public abstract class RentalBookingDetailsBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final MaterialButton button1;

  public final MaterialButton button2;

  public final MaterialButton btnPay;

  public final MaterialButton btnStartRide;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout clOwnerDetails;

  public final MaterialCardView cvCarLocation;

  public final CardView cvPaymentOption;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references at once, so group1 and groupPayment switch whole sections rather
   * than single views.
   */
  public final Group group1;

  public final Group groupPayment;

  /**
   * A Guideline is an invisible anchor for constraints, not content, so it has no text or image to
   * set.
   */
  public final Guideline guideline;

  /**
   * CircleIndicator3 is that library's indicator type for ViewPager2, which matches the type of
   * vpCarImages.
   */
  public final CircleIndicator3 indicatorCarImages;

  public final ShapeableImageView shapeableImage1;

  public final ShapeableImageView shapeableImage2;

  public final ShapeableImageView shapeableImage3;

  public final ShapeableImageView shapeableImage4;

  public final ShapeableImageView shapeableImage5;

  public final ImageView imageView1;

  public final ImageView imageView2;

  /**
   * The Maps SDK MapView renders only once its owner forwards lifecycle calls such as onCreate,
   * onResume and onDestroy to it; holding the reference here does not do that.
   */
  public final MapView mapView;

  /**
   * A RecyclerView shows no rows until it has both a layout manager and an adapter.
   */
  public final RecyclerView rvAddons;

  /**
   * ShimmerFrameLayout animates its children as a loading placeholder once its shimmer is started.
   */
  public final ShimmerFrameLayout shimmerLayout;

  public final MaterialTextView tvAddonsValue;

  public final MaterialTextView textView2;

  public final MaterialTextView tvFareValue;

  public final MaterialTextView textView4;

  public final MaterialTextView tvDurationLabel;

  public final MaterialTextView textView6;

  public final MaterialTextView tvTaxValue;

  public final MaterialTextView tvVehicleNumber;

  public final MaterialTextView tvRatingHeader;

  public final MaterialTextView tvTotalFareValue;

  public final MaterialTextView tvBookingChargesValue;

  public final MaterialTextView tvPickDropFeeValue;

  public final MaterialTextView tvDropDate;

  public final MaterialTextView textView14;

  public final MaterialTextView tvDropTime;

  public final MaterialTextView textView16;

  public final MaterialTextView textView17;

  public final MaterialTextView tvDuration;

  public final MaterialTextView textView19;

  public final MaterialTextView tvAddons;

  public final MaterialTextView tvPickupDate;

  public final MaterialTextView textView22;

  public final MaterialTextView tvPickupTime;

  public final MaterialTextView tvCarLocation;

  public final MaterialTextView tvCarName;

  public final MaterialTextView textView26;

  public final MaterialTextView tvDiscount;

  /**
   * Typed as plain TextView while its neighbours are MaterialTextView, so only the TextView API is
   * reachable through this field. Changing the view's type in the layout means changing this
   * declaration and the matching constructor parameter together.
   */
  public final TextView textView28;

  public final MaterialTextView tvStatus;

  public final MaterialTextView tvStatusDescription;

  public final MaterialTextView textView31;

  public final MaterialTextView tvDiscountValue;

  public final MaterialTextView tvRating;

  public final MaterialTextView tvUserName;

  public final MaterialTextView textView35;

  public final MaterialTextView tvSecurityFeeValue;

  public final MaterialTextView tvCarNameHeader;

  public final ShapeableImageView shapeableImage6;

  public final ShapeableImageView shapeableImage7;

  /**
   * view1 and view2 are typed as plain View, so without a cast only generic View members, such as
   * visibility and click listeners, can be used on them.
   */
  public final View view1;

  public final View view2;

  public final ViewPager2 vpCarImages;

  /**
   * Any page loading or WebView settings are applied to this instance by the code that holds the
   * binding.
   */
  public final WebView webView;

  /**
   * Protected so the subclass's setViewModel can store the model it receives and its binding code
   * can read it.
   */
  protected RentalBookingDetailsVM viewModel;

  /**
   * Views are passed by position, not by name. Adding, removing or reordering a parameter means
   * every caller must change in the same order, or views of the same type get swapped silently,
   * for example tvDurationLabel landing in textView6.
   */
  protected RentalBookingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialButton button1, MaterialButton button2,
      MaterialButton btnPay, MaterialButton btnStartRide, CoordinatorLayout coordinatorLayout,
      ConstraintLayout constraintLayout1, ConstraintLayout clOwnerDetails,
      MaterialCardView cvCarLocation, CardView cvPaymentOption, Group group1, Group groupPayment,
      Guideline guideline, CircleIndicator3 indicatorCarImages, ShapeableImageView shapeableImage1,
      ShapeableImageView shapeableImage2, ShapeableImageView shapeableImage3,
      ShapeableImageView shapeableImage4, ShapeableImageView shapeableImage5, ImageView imageView1,
      ImageView imageView2, MapView mapView, RecyclerView rvAddons, ShimmerFrameLayout shimmerLayout,
      MaterialTextView tvAddonsValue, MaterialTextView textView2, MaterialTextView tvFareValue,
      MaterialTextView textView4, MaterialTextView tvDurationLabel, MaterialTextView textView6,
      MaterialTextView tvTaxValue, MaterialTextView tvVehicleNumber, MaterialTextView tvRatingHeader,
      MaterialTextView tvTotalFareValue, MaterialTextView tvBookingChargesValue, MaterialTextView tvPickDropFeeValue,
      MaterialTextView tvDropDate, MaterialTextView textView14, MaterialTextView tvDropTime,
      MaterialTextView textView16, MaterialTextView textView17, MaterialTextView tvDuration,
      MaterialTextView textView19, MaterialTextView tvAddons, MaterialTextView tvPickupDate,
      MaterialTextView textView22, MaterialTextView tvPickupTime, MaterialTextView tvCarLocation,
      MaterialTextView tvCarName, MaterialTextView textView26, MaterialTextView tvDiscount,
      TextView textView28, MaterialTextView tvStatus, MaterialTextView tvStatusDescription,
      MaterialTextView textView31, MaterialTextView tvDiscountValue, MaterialTextView tvRating,
      MaterialTextView tvUserName, MaterialTextView textView35, MaterialTextView tvSecurityFeeValue,
      MaterialTextView tvCarNameHeader, ShapeableImageView shapeableImage6,
      ShapeableImageView shapeableImage7, View view1, View view2, ViewPager2 vpCarImages,
      WebView webView) {
    // The base class is initialised first and keeps the component, the root view and the count of
    // observable local fields the binding tracks; only then are the view fields below assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.btnPay = btnPay;
    this.btnStartRide = btnStartRide;
    this.coordinatorLayout = coordinatorLayout;
    this.constraintLayout1 = constraintLayout1;
    this.clOwnerDetails = clOwnerDetails;
    this.cvCarLocation = cvCarLocation;
    this.cvPaymentOption = cvPaymentOption;
    this.group1 = group1;
    this.groupPayment = groupPayment;
    this.guideline = guideline;
    this.indicatorCarImages = indicatorCarImages;
    this.shapeableImage1 = shapeableImage1;
    this.shapeableImage2 = shapeableImage2;
    this.shapeableImage3 = shapeableImage3;
    this.shapeableImage4 = shapeableImage4;
    this.shapeableImage5 = shapeableImage5;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.mapView = mapView;
    this.rvAddons = rvAddons;
    this.shimmerLayout = shimmerLayout;
    this.tvAddonsValue = tvAddonsValue;
    this.textView2 = textView2;
    this.tvFareValue = tvFareValue;
    this.textView4 = textView4;
    this.tvDurationLabel = tvDurationLabel;
    this.textView6 = textView6;
    this.tvTaxValue = tvTaxValue;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvRatingHeader = tvRatingHeader;
    this.tvTotalFareValue = tvTotalFareValue;
    this.tvBookingChargesValue = tvBookingChargesValue;
    this.tvPickDropFeeValue = tvPickDropFeeValue;
    this.tvDropDate = tvDropDate;
    this.textView14 = textView14;
    this.tvDropTime = tvDropTime;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.tvDuration = tvDuration;
    this.textView19 = textView19;
    this.tvAddons = tvAddons;
    this.tvPickupDate = tvPickupDate;
    this.textView22 = textView22;
    this.tvPickupTime = tvPickupTime;
    this.tvCarLocation = tvCarLocation;
    this.tvCarName = tvCarName;
    this.textView26 = textView26;
    this.tvDiscount = tvDiscount;
    this.textView28 = textView28;
    this.tvStatus = tvStatus;
    this.tvStatusDescription = tvStatusDescription;
    this.textView31 = textView31;
    this.tvDiscountValue = tvDiscountValue;
    this.tvRating = tvRating;
    this.tvUserName = tvUserName;
    this.textView35 = textView35;
    this.tvSecurityFeeValue = tvSecurityFeeValue;
    this.tvCarNameHeader = tvCarNameHeader;
    this.shapeableImage6 = shapeableImage6;
    this.shapeableImage7 = shapeableImage7;
    this.view1 = view1;
    this.view2 = view2;
    this.vpCarImages = vpCarImages;
    this.webView = webView;
  }

  /**
   * The layout-specific subclass implements this; callers pass the RentalBookingDetailsVM whose
   * values the layout's binding expressions read.
   */
  public abstract void setViewModel(RentalBookingDetailsVM viewModel);

  /**
   * Binds with DataBindingUtil.getDefaultComponent(), the component registered globally through
   * setDefaultComponent, which is null when none was registered.
   */
  public static RentalBookingDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload for callers that pass their own binding component; the one-argument bind
   * above uses the default component instead.
   */
  @Deprecated
  public static RentalBookingDetailsBinding bind(View view,
      Object component) {
    // The library's bind looks up the binding for R.layout.rental_booking_details, so the view
    // should come from that layout. The result is typed as ViewDataBinding, hence the cast back to
    // this class.
    return (RentalBookingDetailsBinding)bind(component, view, R.layout.rental_booking_details);
  }
}
