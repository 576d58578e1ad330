/*
 * Declares the view fields and the ride and presenter variables for an upcoming ride row, plus
 * abstract setters for both variables. The constructor stores the views it is handed, each in a
 * final field, so they are fixed for the life of the binding. mRide and mPresenter stay null until
 * a concrete subclass's setRide and setPresenter store them. The class holds no binding logic of
 * its own; a subclass must supply it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesPresenter;

public abstract class ListItemUpcomingRideBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier positions against whichever of its referenced views reaches
   * furthest. The binding only holds the reference.
   */
  public final Barrier rideBarrier;

  public final View dividerTop;

  public final View dividerMiddle;

  public final View dividerBottom;

  public final View dividerStart;

  public final View dividerEnd;

  /**
   * Setting a ConstraintLayout Group's visibility applies it to every view the group references,
   * so one call can show or hide a whole block.
   */
  public final Group groupPrimary;

  public final Group groupSecondary;

  public final Group groupTertiary;

  public final ImageView rideIcon;

  public final TextView textViewOne;

  public final TextView textViewTwo;

  public final TextView textViewThree;

  public final TextView textViewFour;

  public final TextView textViewFive;

  public final TextView textViewSix;

  public final AppCompatTextView textViewSeven;

  public final TextView textViewEight;

  public final TextView textViewNine;

  public final TextView textViewTen;

  public final TextView textViewEleven;

  public final TextView textViewTwelve;

  public final TextView textViewThirteen;

  public final TextView textViewFourteen;

  public final TextView textViewFifteen;

  public final AppCompatTextView textViewSixteen;

  public final TextView textViewSeventeen;

  public final TextView textViewEighteen;

  public final TextView textViewNineteen;

  public final TextView textViewTwenty;

  /**
   * Protected so a subclass can read the ride when writing views. It is null until setRide stores
   * a value.
   */
  protected UpcomingRide mRide;

  /**
   * Protected for the same reason. It is null until setPresenter stores a value.
   */
  protected UpcomingRidesPresenter mPresenter;

  /**
   * The parameter order must match the order in which a subclass passes the views. A mismatch
   * would store a view in the wrong field.
   */
  protected ListItemUpcomingRideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier rideBarrier, View dividerTop, View dividerMiddle, View dividerBottom,
      View dividerStart, View dividerEnd, Group groupPrimary, Group groupSecondary,
      Group groupTertiary, ImageView rideIcon, TextView textViewOne, TextView textViewTwo,
      TextView textViewThree, TextView textViewFour, TextView textViewFive, TextView textViewSix,
      AppCompatTextView textViewSeven, TextView textViewEight, TextView textViewNine,
      TextView textViewTen, TextView textViewEleven, TextView textViewTwelve,
      TextView textViewThirteen, TextView textViewFourteen, TextView textViewFifteen,
      AppCompatTextView textViewSixteen, TextView textViewSeventeen, TextView textViewEighteen,
      TextView textViewNineteen, TextView textViewTwenty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rideBarrier = rideBarrier;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.dividerStart = dividerStart;
    this.dividerEnd = dividerEnd;
    this.groupPrimary = groupPrimary;
    this.groupSecondary = groupSecondary;
    this.groupTertiary = groupTertiary;
    this.rideIcon = rideIcon;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
    this.textViewThree = textViewThree;
    this.textViewFour = textViewFour;
    this.textViewFive = textViewFive;
    this.textViewSix = textViewSix;
    this.textViewSeven = textViewSeven;
    this.textViewEight = textViewEight;
    this.textViewNine = textViewNine;
    this.textViewTen = textViewTen;
    this.textViewEleven = textViewEleven;
    this.textViewTwelve = textViewTwelve;
    this.textViewThirteen = textViewThirteen;
    this.textViewFourteen = textViewFourteen;
    this.textViewFifteen = textViewFifteen;
    this.textViewSixteen = textViewSixteen;
    this.textViewSeventeen = textViewSeventeen;
    this.textViewEighteen = textViewEighteen;
    this.textViewNineteen = textViewNineteen;
    this.textViewTwenty = textViewTwenty;
  }

  /**
   * A concrete binding must implement this to store the ride and schedule a rebind of the row.
   */
  public abstract void setRide(UpcomingRide ride);

  /**
   * A concrete binding must implement this to store the presenter the row reports to.
   */
  public abstract void setPresenter(UpcomingRidesPresenter presenter);
}
