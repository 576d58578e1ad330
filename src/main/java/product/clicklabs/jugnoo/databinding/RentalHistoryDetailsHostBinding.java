/*
 * Abstract data binding for the rental_history_details_host layout, holding final references to
 * its views so callers need no findViewById lookups. Compared with the RentalHistoryDetailsBinding
 * fields, it adds a details card, a text input layout, a rating bar and a rating group, and it has
 * fewer labels and dividers. A concrete subclass supplies every view through the constructor and
 * implements the setters for the host screen and its view model. Static bind methods attach the
 * binding to an inflated view.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.historydetailshost.RentalHistoryDetailsHost;
import product.clicklabs.jugnoo.carrental.views.historydetailshost.RentalHistoryDetailsHostVM;
import product.clicklabs.jugnoo.white.R;

/**
 * All view fields are final and set once by the constructor, so the two protected variables are
 * the only fields declared here that can change afterwards.
 */
public abstract class RentalHistoryDetailsHostBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  /**
   * Group helpers: setting a Group's visibility applies it to every view it references, so
   * actionsGroup, detailsGroup and ratingGroup each show or hide a set of views in one call.
   */
  public final Group actionsGroup;

  public final MaterialButton secondaryButton;

  public final ShapeableImageView avatarImage;

  public final MaterialTextView etaText;

  public final RecyclerView itemsList;

  public final ShapeableImageView iconPayment;

  public final MaterialTextView driverPhoneText;

  public final MaterialTextView labelOne;

  public final MaterialTextView driverNameText;

  public final MaterialTextView labelTwo;

  public final MaterialTextView receiptText;

  /**
   * A Barrier whose position follows the outermost edge of its referenced views, so dependent
   * views shift as that content changes size.
   */
  public final Barrier barrier;

  public final MaterialTextView labelThree;

  public final MaterialCardView summaryCard;

  public final MaterialTextView carModelText;

  public final MaterialTextView couponText;

  public final MaterialTextView timeText;

  public final MaterialTextView distanceText;

  public final MaterialTextView durationText;

  public final MaterialTextView labelFour;

  public final MaterialTextView subtitleText;

  public final View sectionDivider4;

  public final MaterialTextView carNumberText;

  public final View sectionDivider5;

  public final MaterialTextView ratingText;

  public final MaterialTextView feedbackText;

  public final MaterialTextView noteText;

  public final MaterialTextView totalText;

  public final MaterialTextView labelFive;

  public final ShapeableImageView iconDriver;

  /**
   * Typed as CoordinatorLayout, so its own methods are reachable without a cast.
   */
  public final CoordinatorLayout coordinator;

  public final MaterialTextView paymentText;

  public final MaterialButton primaryButton;

  public final Group detailsGroup;

  public final MaterialTextView fareText;

  public final MaterialTextView dateText;

  /**
   * A TextInputLayout wraps an editable text field and carries its hint and error display. The
   * edit text itself has no field here, so reach it through this layout.
   */
  public final TextInputLayout inputLayout;

  public final MaterialTextView dropText;

  public final ShapeableImageView iconInvoice;

  public final MaterialTextView taxText;

  public final MaterialTextView reasonText;

  public final MaterialTextView pickupText;

  public final MaterialTextView baseFareText;

  public final ConstraintLayout contentLayout;

  public final MaterialTextView cancelText;

  public final MaterialCardView detailsCard;

  public final MaterialTextView statusText;

  public final ShapeableImageView iconCancel;

  public final MaterialTextView discountText;

  public final ShapeableImageView iconPickup;

  public final ShapeableImageView iconDrop;

  public final MaterialTextView walletText;

  /**
   * The rating value is read or set through getRating and setRating; this class neither sets nor
   * listens to it.
   */
  public final AppCompatRatingBar ratingBar;

  public final View sectionDivider1;

  public final View sectionDivider2;

  public final View sectionDivider6;

  public final View sectionDivider3;

  public final View sectionDivider7;

  public final MaterialTextView titleText;

  public final MaterialTextView tipText;

  public final Group ratingGroup;

  public final MaterialButton tertiaryButton;

  public final MaterialTextView paymentMethodText;

  /**
   * View model for the host screen, which stays null until a subclass stores one.
   */
  protected RentalHistoryDetailsHostVM mViewModel;

  /**
   * The host screen object; like mViewModel it is only declared here and starts null.
   */
  protected RentalHistoryDetailsHost mHost;

  /**
   * Views arrive grouped by type, not in field order. Many share the MaterialTextView type, so a
   * call that swaps two of them compiles but binds the wrong views.
   */
  protected RentalHistoryDetailsHostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, Barrier barrier, MaterialButton secondaryButton,
      MaterialButton primaryButton, MaterialButton tertiaryButton, CoordinatorLayout coordinator,
      ConstraintLayout contentLayout, MaterialCardView summaryCard, MaterialCardView detailsCard,
      TextInputLayout inputLayout, Group actionsGroup, Group detailsGroup, Group ratingGroup,
      ShapeableImageView avatarImage, ShapeableImageView iconPayment, ShapeableImageView iconDriver,
      ShapeableImageView iconInvoice, ShapeableImageView iconCancel, AppCompatRatingBar ratingBar,
      RecyclerView itemsList, MaterialTextView etaText, MaterialTextView driverPhoneText,
      MaterialTextView labelOne, MaterialTextView driverNameText, MaterialTextView labelTwo,
      MaterialTextView receiptText, MaterialTextView labelThree, MaterialTextView carModelText,
      MaterialTextView couponText, MaterialTextView timeText, MaterialTextView distanceText,
      MaterialTextView durationText, MaterialTextView labelFour, MaterialTextView subtitleText,
      MaterialTextView carNumberText, MaterialTextView ratingText, MaterialTextView feedbackText,
      MaterialTextView noteText, MaterialTextView totalText, MaterialTextView labelFive,
      MaterialTextView paymentText, MaterialTextView fareText, MaterialTextView dateText,
      MaterialTextView dropText, MaterialTextView taxText, MaterialTextView reasonText,
      MaterialTextView pickupText, MaterialTextView baseFareText, MaterialTextView cancelText,
      MaterialTextView statusText, MaterialTextView discountText, MaterialTextView walletText,
      MaterialTextView titleText, MaterialTextView tipText, MaterialTextView paymentMethodText,
      View sectionDivider4, ShapeableImageView iconPickup, View sectionDivider5,
      View sectionDivider1, ShapeableImageView iconDrop, View sectionDivider2,
      View sectionDivider6, View sectionDivider3, View sectionDivider7) {
    // The local field count goes straight to ViewDataBinding, and nothing in this class reads it
    // again.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments follow the field declaration order, not the parameter order, so each line
    // must match by name.
    this.appBar = appBar;
    this.actionsGroup = actionsGroup;
    this.secondaryButton = secondaryButton;
    this.avatarImage = avatarImage;
    this.etaText = etaText;
    this.itemsList = itemsList;
    this.iconPayment = iconPayment;
    this.driverPhoneText = driverPhoneText;
    this.labelOne = labelOne;
    this.driverNameText = driverNameText;
    this.labelTwo = labelTwo;
    this.receiptText = receiptText;
    this.barrier = barrier;
    this.labelThree = labelThree;
    this.summaryCard = summaryCard;
    this.carModelText = carModelText;
    this.couponText = couponText;
    this.timeText = timeText;
    this.distanceText = distanceText;
    this.durationText = durationText;
    this.labelFour = labelFour;
    this.subtitleText = subtitleText;
    this.sectionDivider4 = sectionDivider4;
    this.carNumberText = carNumberText;
    this.sectionDivider5 = sectionDivider5;
    this.ratingText = ratingText;
    this.feedbackText = feedbackText;
    this.noteText = noteText;
    this.totalText = totalText;
    this.labelFive = labelFive;
    this.iconDriver = iconDriver;
    this.coordinator = coordinator;
    this.paymentText = paymentText;
    this.primaryButton = primaryButton;
    this.detailsGroup = detailsGroup;
    this.fareText = fareText;
    this.dateText = dateText;
    this.inputLayout = inputLayout;
    this.dropText = dropText;
    this.iconInvoice = iconInvoice;
    this.taxText = taxText;
    this.reasonText = reasonText;
    this.pickupText = pickupText;
    this.baseFareText = baseFareText;
    this.contentLayout = contentLayout;
    this.cancelText = cancelText;
    this.detailsCard = detailsCard;
    this.statusText = statusText;
    this.iconCancel = iconCancel;
    this.discountText = discountText;
    this.iconPickup = iconPickup;
    this.iconDrop = iconDrop;
    this.walletText = walletText;
    this.ratingBar = ratingBar;
    this.sectionDivider1 = sectionDivider1;
    this.sectionDivider2 = sectionDivider2;
    this.sectionDivider6 = sectionDivider6;
    this.sectionDivider3 = sectionDivider3;
    this.sectionDivider7 = sectionDivider7;
    this.titleText = titleText;
    this.tipText = tipText;
    this.ratingGroup = ratingGroup;
    this.tertiaryButton = tertiaryButton;
    // This is the last assignment; after it every view field is fixed because all are final.
    this.paymentMethodText = paymentMethodText;
  }

  /**
   * Abstract, so the subclass decides how a new view model is stored and which views rebind.
   */
  public abstract void setViewModel(RentalHistoryDetailsHostVM viewModel);

  /**
   * The host setter is declared separately from setViewModel, so each has its own entry point.
   */
  public abstract void setHost(RentalHistoryDetailsHost host);

  /**
   * Looks up the default component through DataBindingUtil, then takes the two-argument path.
   */
  public static RentalHistoryDetailsHostBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A deprecated overload that the one-argument bind still calls; the component argument is passed
   * through untouched.
   */
  @Deprecated
  public static RentalHistoryDetailsHostBinding bind(View view, Object component) {
    // The cast succeeds only when the view is the root of rental_history_details_host, since
    // ViewDataBinding.bind picks the binding by that layout id.
    return (RentalHistoryDetailsHostBinding)ViewDataBinding.bind(component, view, R.layout.rental_history_details_host);
  }
}
