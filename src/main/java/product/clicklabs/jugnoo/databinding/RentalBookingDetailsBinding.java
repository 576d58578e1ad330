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
 * Abstract binding for the rental booking details layout. A concrete subclass supplies
 * setViewModel, and views are reached through these public final fields.
 */
public abstract class RentalBookingDetailsBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final MaterialButton button1;

  public final MaterialButton button2;

  public final MaterialButton button3;

  public final MaterialButton button4;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final MaterialCardView materialCard;

  public final CardView cardView;

  public final Group group1;

  public final Group group2;

  public final Guideline guideline;

  public final CircleIndicator3 circleIndicator;

  public final ShapeableImageView shapeableImage1;

  public final ShapeableImageView shapeableImage2;

  public final ShapeableImageView shapeableImage3;

  public final ShapeableImageView shapeableImage4;

  public final ShapeableImageView shapeableImage5;

  public final ImageView imageView1;

  public final ImageView imageView2;

  public final MapView mapView;

  public final RecyclerView recyclerView;

  public final ShimmerFrameLayout shimmerLayout;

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

  /**
   * Unlike its neighbours, this field is a plain TextView, so code using it can call only TextView
   * methods, not MaterialTextView ones.
   */
  public final TextView textView28;

  public final MaterialTextView textView29;

  public final MaterialTextView textView30;

  public final MaterialTextView textView31;

  public final MaterialTextView textView32;

  public final MaterialTextView textView33;

  public final MaterialTextView textView34;

  public final MaterialTextView textView35;

  public final MaterialTextView textView36;

  public final MaterialTextView textView37;

  public final ShapeableImageView shapeableImage6;

  public final ShapeableImageView shapeableImage7;

  public final View view1;

  public final View view2;

  public final ViewPager2 viewPager;

  public final WebView webView;

  /**
   * This field stays null until setViewModel is called, so binding expressions and subclasses must
   * allow for a missing view model.
   */
  protected RentalBookingDetailsVM viewModel;

  /**
   * Views are passed by position, not by name. Adding, removing or reordering a parameter means
   * every caller must change in the same order, or views of the same type get swapped silently,
   * for example textView5 landing in textView6.
   */
  protected RentalBookingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, MaterialButton button1, MaterialButton button2,
      MaterialButton button3, MaterialButton button4, CoordinatorLayout coordinatorLayout,
      ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      MaterialCardView materialCard, CardView cardView, Group group1, Group group2,
      Guideline guideline, CircleIndicator3 circleIndicator, ShapeableImageView shapeableImage1,
      ShapeableImageView shapeableImage2, ShapeableImageView shapeableImage3,
      ShapeableImageView shapeableImage4, ShapeableImageView shapeableImage5, ImageView imageView1,
      ImageView imageView2, MapView mapView, RecyclerView recyclerView, ShimmerFrameLayout shimmerLayout,
      MaterialTextView textView1, MaterialTextView textView2, MaterialTextView textView3,
      MaterialTextView textView4, MaterialTextView textView5, MaterialTextView textView6,
      MaterialTextView textView7, MaterialTextView textView8, MaterialTextView textView9,
      MaterialTextView textView10, MaterialTextView textView11, MaterialTextView textView12,
      MaterialTextView textView13, MaterialTextView textView14, MaterialTextView textView15,
      MaterialTextView textView16, MaterialTextView textView17, MaterialTextView textView18,
      MaterialTextView textView19, MaterialTextView textView20, MaterialTextView textView21,
      MaterialTextView textView22, MaterialTextView textView23, MaterialTextView textView24,
      MaterialTextView textView25, MaterialTextView textView26, MaterialTextView textView27,
      TextView textView28, MaterialTextView textView29, MaterialTextView textView30,
      MaterialTextView textView31, MaterialTextView textView32, MaterialTextView textView33,
      MaterialTextView textView34, MaterialTextView textView35, MaterialTextView textView36,
      MaterialTextView textView37, ShapeableImageView shapeableImage6,
      ShapeableImageView shapeableImage7, View view1, View view2, ViewPager2 viewPager,
      WebView webView) {
    // The superclass must be set up with the root view and the local field count before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so it is assigned exactly once here. A view that is later replaced in
    // the hierarchy is not reflected in these references.
    this.appBarLayout = appBarLayout;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.coordinatorLayout = coordinatorLayout;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.materialCard = materialCard;
    this.cardView = cardView;
    this.group1 = group1;
    this.group2 = group2;
    this.guideline = guideline;
    this.circleIndicator = circleIndicator;
    this.shapeableImage1 = shapeableImage1;
    this.shapeableImage2 = shapeableImage2;
    this.shapeableImage3 = shapeableImage3;
    this.shapeableImage4 = shapeableImage4;
    this.shapeableImage5 = shapeableImage5;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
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
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.shapeableImage6 = shapeableImage6;
    this.shapeableImage7 = shapeableImage7;
    this.view1 = view1;
    this.view2 = view2;
    this.viewPager = viewPager;
    this.webView = webView;
  }

  /**
   * Implemented by the concrete binding. It stores the model and makes the bound views refresh
   * from it.
   */
  public abstract void setViewModel(RentalBookingDetailsVM viewModel);

  /**
   * Convenience overload that fills in the component argument itself and then uses the
   * layout-specific bind below.
   */
  public static RentalBookingDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component object directly.
   */
  @Deprecated
  public static RentalBookingDetailsBinding bind(View view,
      Object component) {
    // R.layout.rental_booking_details selects which binding is built for the view. The cast holds
    // only if that layout maps to this class, so passing a view inflated from a different layout
    // breaks here.
    return (RentalBookingDetailsBinding)bind(component, view, R.layout.rental_booking_details);
  }
}
