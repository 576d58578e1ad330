/*
 * Abstract data binding for the rental_history_details layout, holding a final reference to each
 * view the screen works with: text views, image views, buttons, two lists, dividers, a card and
 * ConstraintLayout helpers. A concrete subclass calls the constructor with every view and
 * implements the two abstract setters, which store what the layout's bindings read. Callers attach
 * a binding to an inflated view through the static bind methods, which resolve the binding for
 * this layout through DataBindingUtil.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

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
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.historydetails.RentalHistoryDetails;
import product.clicklabs.jugnoo.carrental.views.historydetails.RentalHistoryDetailsVM;
import product.clicklabs.jugnoo.white.R;

/**
 * Binding for rental_history_details, with one field per view that has an id and two variables:
 * the screen (host) and its view model.
 */
public abstract class RentalHistoryDetailsBinding extends ViewDataBinding {
  /**
   * The app bar is held as a plain reference; this class attaches no behaviour or listeners to it,
   * or to any other view.
   */
  public final AppBarLayout appBar;

  /**
   * A ConstraintLayout Group: changing its visibility applies the same visibility to every view it
   * references, so a set of action views can be shown or hidden in one call.
   */
  public final Group actionsGroup;

  public final MaterialButton secondaryButton;

  public final ShapeableImageView avatarImage;

  public final MaterialTextView etaText;

  /**
   * Neither list gets an adapter or layout manager in this class, so whoever binds the screen must
   * set them.
   */
  public final RecyclerView itemsList;

  public final MaterialTextView driverPhoneText;

  public final MaterialTextView driverNameText;

  public final View dividerTop;

  public final MaterialTextView receiptText;

  public final RecyclerView extrasList;

  /**
   * A ConstraintLayout Barrier places itself at the outermost edge of the views it references, so
   * views constrained to it move as those views grow.
   */
  public final Barrier barrier;

  public final ShapeableImageView photoImage;

  /**
   * Labels run from labelOne to labelTwelve and are scattered through the declarations rather than
   * kept in sequence.
   */
  public final MaterialTextView labelTen;

  public final MaterialTextView labelEleven;

  public final MaterialCardView summaryCard;

  public final MaterialTextView labelFour;

  public final MaterialTextView carModelText;

  public final ShapeableImageView thumbnailImage;

  public final MaterialTextView couponText;

  public final MaterialTextView timeText;

  public final MaterialTextView distanceText;

  /**
   * Section dividers numbered 1 to 9 are declared in a mixed order, so find them by name rather
   * than by their position in this list.
   */
  public final View sectionDivider4;

  public final MaterialTextView durationText;

  public final View sectionDivider5;

  public final MaterialTextView tipText;

  public final MaterialTextView subtitleText;

  public final ShapeableImageView iconCall;

  public final View sectionDivider6;

  public final MaterialTextView labelFive;

  /**
   * Typed as CoordinatorLayout, so callers can reach its CoordinatorLayout-specific methods
   * without a cast.
   */
  public final CoordinatorLayout coordinator;

  public final MaterialTextView feedbackText;

  public final MaterialTextView carNumberText;

  public final MaterialTextView noteText;

  public final MaterialTextView totalText;

  public final MaterialTextView ratingText;

  public final ShapeableImageView iconDriver;

  public final MaterialTextView paymentText;

  /**
   * Three buttons are exposed (primary, secondary and tertiary), and this class wires no click
   * handling to any of them.
   */
  public final MaterialButton primaryButton;

  /**
   * A second Group, separate from actionsGroup, so the details and the actions can be hidden
   * independently.
   */
  public final Group detailsGroup;

  public final MaterialTextView fareText;

  public final ShapeableImageView logoImage;

  public final MaterialTextView dateText;

  public final MaterialTextView dropText;

  public final ShapeableImageView iconInvoice;

  public final View dividerBottom;

  public final MaterialTextView reasonText;

  public final MaterialTextView pickupText;

  public final View sectionDivider7;

  public final MaterialTextView baseFareText;

  public final ConstraintLayout contentLayout;

  public final ShapeableImageView iconShare;

  public final View sectionDivider1;

  public final MaterialTextView cancelText;

  public final ShapeableImageView iconFuel;

  public final MaterialTextView statusText;

  public final View sectionDivider8;

  public final MaterialTextView discountText;

  public final MaterialTextView labelSix;

  public final MaterialTextView labelNine;

  public final ShapeableImageView iconCancel;

  public final View sectionDivider9;

  public final ShapeableImageView iconDistance;

  public final ShapeableImageView iconCar;

  public final ShapeableImageView iconDrop;

  public final MaterialTextView walletText;

  public final MaterialTextView labelTwelve;

  public final MaterialTextView labelTwo;

  public final MaterialTextView labelThree;

  public final View sectionDivider2;

  public final ShapeableImageView iconPickup;

  public final MaterialTextView ratingInvoiceText;

  public final MaterialTextView titleText;

  public final View sectionDivider3;

  public final MaterialTextView labelOne;

  public final ShapeableImageView iconTime;

  public final MaterialButton tertiaryButton;

  /**
   * Fare breakdown text views such as baseFareText, taxText, discountText and totalText are
   * separate fields. Nothing is summed here; each shows whatever the binding writes to it.
   */
  public final MaterialTextView taxText;

  public final ShapeableImageView iconPayment;

  public final MaterialTextView labelSeven;

  public final MaterialTextView paymentMethodText;

  public final MaterialTextView labelEight;

  /**
   * The host screen object, which stays null until setHost is called.
   */
  protected RentalHistoryDetails mHost;

  /**
   * The view model the concrete binding reads. Like mHost, it starts null and is stored apart from
   * the host.
   */
  protected RentalHistoryDetailsVM mViewModel;

  /**
   * Parameters are grouped by view type rather than in field order. Dozens of them share the
   * MaterialTextView type, so a call that swaps two of them still compiles but wires a text view
   * to the wrong field; the subclass call must match this order exactly.
   */
  protected RentalHistoryDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Barrier barrier, MaterialButton secondaryButton,
      MaterialButton primaryButton, MaterialButton tertiaryButton, CoordinatorLayout coordinator,
      ConstraintLayout contentLayout, MaterialCardView summaryCard, Group actionsGroup,
      Group detailsGroup, ShapeableImageView avatarImage, ShapeableImageView photoImage,
      ShapeableImageView thumbnailImage, ShapeableImageView iconCall, ShapeableImageView iconDriver,
      ShapeableImageView logoImage, ShapeableImageView iconInvoice, ShapeableImageView iconShare,
      ShapeableImageView iconFuel, ShapeableImageView iconCancel, ShapeableImageView iconDistance,
      ShapeableImageView iconCar, ShapeableImageView iconDrop, ShapeableImageView iconPickup,
      RecyclerView itemsList, RecyclerView extrasList, MaterialTextView etaText,
      MaterialTextView driverPhoneText, MaterialTextView driverNameText,
      MaterialTextView receiptText, MaterialTextView labelTen, MaterialTextView labelEleven,
      MaterialTextView labelFour, MaterialTextView carModelText, MaterialTextView couponText,
      MaterialTextView timeText, MaterialTextView distanceText, MaterialTextView durationText,
      MaterialTextView tipText, MaterialTextView subtitleText, MaterialTextView labelFive,
      MaterialTextView feedbackText, MaterialTextView carNumberText, MaterialTextView noteText,
      MaterialTextView totalText, MaterialTextView ratingText, MaterialTextView paymentText,
      MaterialTextView fareText, MaterialTextView dateText, MaterialTextView dropText,
      MaterialTextView reasonText, MaterialTextView pickupText, MaterialTextView baseFareText,
      MaterialTextView cancelText, MaterialTextView statusText, MaterialTextView discountText,
      MaterialTextView labelSix, MaterialTextView labelNine, MaterialTextView walletText,
      MaterialTextView labelTwelve, MaterialTextView labelTwo, MaterialTextView labelThree,
      MaterialTextView ratingInvoiceText, MaterialTextView titleText, MaterialTextView labelOne,
      MaterialTextView taxText, MaterialTextView labelSeven, MaterialTextView paymentMethodText,
      MaterialTextView labelEight, View dividerTop, View sectionDivider4,
      ShapeableImageView iconTime, View sectionDivider5, View sectionDivider6, View dividerBottom,
      ShapeableImageView iconPayment, View sectionDivider7, View sectionDivider1,
      View sectionDivider8, View sectionDivider9, View sectionDivider2, View sectionDivider3) {
    // _localFieldCount goes straight to ViewDataBinding; this class tracks no observables of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned once from the parameter of the same name, so a field is null only if
    // the subclass passed null for it.
    this.appBar = appBar;
    this.actionsGroup = actionsGroup;
    this.secondaryButton = secondaryButton;
    this.avatarImage = avatarImage;
    this.etaText = etaText;
    this.itemsList = itemsList;
    this.driverPhoneText = driverPhoneText;
    this.driverNameText = driverNameText;
    this.dividerTop = dividerTop;
    this.receiptText = receiptText;
    this.extrasList = extrasList;
    this.barrier = barrier;
    this.photoImage = photoImage;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.summaryCard = summaryCard;
    this.labelFour = labelFour;
    this.carModelText = carModelText;
    this.thumbnailImage = thumbnailImage;
    this.couponText = couponText;
    this.timeText = timeText;
    this.distanceText = distanceText;
    this.sectionDivider4 = sectionDivider4;
    this.durationText = durationText;
    this.sectionDivider5 = sectionDivider5;
    this.tipText = tipText;
    this.subtitleText = subtitleText;
    this.iconCall = iconCall;
    this.sectionDivider6 = sectionDivider6;
    this.labelFive = labelFive;
    this.coordinator = coordinator;
    this.feedbackText = feedbackText;
    this.carNumberText = carNumberText;
    this.noteText = noteText;
    this.totalText = totalText;
    this.ratingText = ratingText;
    this.iconDriver = iconDriver;
    this.paymentText = paymentText;
    this.primaryButton = primaryButton;
    this.detailsGroup = detailsGroup;
    this.fareText = fareText;
    this.logoImage = logoImage;
    this.dateText = dateText;
    this.dropText = dropText;
    this.iconInvoice = iconInvoice;
    this.dividerBottom = dividerBottom;
    this.reasonText = reasonText;
    this.pickupText = pickupText;
    this.sectionDivider7 = sectionDivider7;
    this.baseFareText = baseFareText;
    this.contentLayout = contentLayout;
    this.iconShare = iconShare;
    this.sectionDivider1 = sectionDivider1;
    this.cancelText = cancelText;
    this.iconFuel = iconFuel;
    this.statusText = statusText;
    this.sectionDivider8 = sectionDivider8;
    this.discountText = discountText;
    this.labelSix = labelSix;
    this.labelNine = labelNine;
    this.iconCancel = iconCancel;
    this.sectionDivider9 = sectionDivider9;
    this.iconDistance = iconDistance;
    this.iconCar = iconCar;
    this.iconDrop = iconDrop;
    this.walletText = walletText;
    this.labelTwelve = labelTwelve;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.sectionDivider2 = sectionDivider2;
    this.iconPickup = iconPickup;
    this.ratingInvoiceText = ratingInvoiceText;
    this.titleText = titleText;
    this.sectionDivider3 = sectionDivider3;
    this.labelOne = labelOne;
    this.iconTime = iconTime;
    this.tertiaryButton = tertiaryButton;
    this.taxText = taxText;
    this.iconPayment = iconPayment;
    this.labelSeven = labelSeven;
    this.paymentMethodText = paymentMethodText;
    // This last assignment completes construction, and from here the view fields never change
    // because every one is final.
    this.labelEight = labelEight;
  }

  /**
   * The concrete setter decides which views rebind when the screen changes.
   */
  public abstract void setHost(RentalHistoryDetails host);

  /**
   * Set apart from setHost, so either can be replaced without the other.
   */
  public abstract void setViewModel(RentalHistoryDetailsVM viewModel);

  /**
   * Uses the default binding component from DataBindingUtil, then defers to the two-argument
   * overload.
   */
  public static RentalHistoryDetailsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of bind(View), though it is still the path that the one-argument version
   * takes.
   */
  @Deprecated
  public static RentalHistoryDetailsBinding bind(View view, Object component) {
    // The cast is correct only when the view is the root of rental_history_details, since
    // ViewDataBinding.bind resolves the binding by that layout id.
    return (RentalHistoryDetailsBinding)ViewDataBinding.bind(component, view, R.layout.rental_history_details);
  }
}
