/*
 * Keeps the views of a car-rental booking details screen in step with a RentalBookingDetailsVM.
 * The constructor finds seventy view slots, clears their tags and queues a first full bind. Three
 * observables on the view model are registered in slots 0, 1 and 2: the duration text, the
 * customer booking data and an integer count. A change to any of them, or a new view model set
 * through setVariable or setViewModel, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the object's lock, reads the observables, and
 * derives strings, amounts, a header drawable and visibilities. It then applies only the groups
 * whose inputs changed, with the count choosing the header status, the buttons and cards shown,
 * and whether the fare extras and duration rows may appear.
 */
package product.clicklabs.jugnoo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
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

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.Addon;
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.BookingDetailsCustomerData;
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.FareBreakdown;
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.bookingdetails.RentalBookingDetailsVM;
import product.clicklabs.jugnoo.white.R;

/**
 * The count drives the screen. Count 1 gives the yellow gradient, the waiting-for-approval title
 * and the request-sent description, and hides the owner details. Count 2 gives the purple
 * gradient, the payment-pending title and the wait-for-payment description, and shows the pay
 * button, payment card and payment group. Count 3 gives the theme gradient, the start-the-ride
 * title and the safety description, and shows the start-ride button, car location views, vehicle
 * number and the views in slots 30 and 31. Any other count gets a white background and an empty
 * title.
 */
public class RentalBookingDetailsBindingImpl extends RentalBookingDetailsBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 38–69 for views that have an id but no binding expression;
     * slots 0–37 are found through their binding tags. The constructor's casts read these slot
     * numbers, so a view newly listed here needs a matching slot and cast.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clCarDetails, 38);
        sViewsWithIds.put(R.id.viewGradientBg, 39);
        sViewsWithIds.put(R.id.clCarImages, 40);
        sViewsWithIds.put(R.id.indicatorCarImages, 41);
        sViewsWithIds.put(R.id.ivBack, 42);
        sViewsWithIds.put(R.id.tvBookingTime, 43);
        sViewsWithIds.put(R.id.ivPickupBg, 44);
        sViewsWithIds.put(R.id.tvPickupDateTime, 45);
        sViewsWithIds.put(R.id.ivDropBg, 46);
        sViewsWithIds.put(R.id.tvDropDateTime, 47);
        sViewsWithIds.put(R.id.tvAddonsTitle, 48);
        sViewsWithIds.put(R.id.viewAddons, 49);
        sViewsWithIds.put(R.id.groupAddons, 50);
        sViewsWithIds.put(R.id.tvFareDetails, 51);
        sViewsWithIds.put(R.id.viewFareDetails, 52);
        sViewsWithIds.put(R.id.tvBookingCharges, 53);
        sViewsWithIds.put(R.id.tvFareFuelNotIncluded, 54);
        sViewsWithIds.put(R.id.tvPickDropFee, 55);
        sViewsWithIds.put(R.id.tvTotalFare, 56);
        sViewsWithIds.put(R.id.tvSecurityFee, 57);
        sViewsWithIds.put(R.id.tvTax, 58);
        sViewsWithIds.put(R.id.btnNeedHelp, 59);
        sViewsWithIds.put(R.id.ivCallOwner, 60);
        sViewsWithIds.put(R.id.ivChatOwner, 61);
        sViewsWithIds.put(R.id.guidelineMid, 62);
        sViewsWithIds.put(R.id.mapCarLocation, 63);
        sViewsWithIds.put(R.id.btnCancelBooking, 64);
        sViewsWithIds.put(R.id.viewShadow, 65);
        sViewsWithIds.put(R.id.ivSelectPaymentOption, 66);
        sViewsWithIds.put(R.id.tvSelectPaymentMethodName, 67);
        sViewsWithIds.put(R.id.ivSelectPaymentOptionArrow, 68);
        sViewsWithIds.put(R.id.webviewRazorpay, 69);
    }
    // views
    private final ConstraintLayout mboundView0;
    /**
     * Plain views in slots 30 and 31 are held by this class. executeBindings gives both the
     * start-ride visibility, so they show only for count 3.
     */
    private final View mboundView30;
    private final View mboundView31;

    // false until the first binding pass has applied the window insets
    private boolean insetsBound;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x10. Bits
     * 0x1, 0x2 and 0x4 mark changes to the duration text, customer data and count observables, 0x8
     * marks a new view model and 0x10 a full rebind. The higher bits used in executeBindings live
     * only in its local copy, where they record which way each derived condition went.
     */
    private long mDirtyFlags = -1L;

    public RentalBookingDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 0–69 must cover every tagged view and every id in the table above; 69, the web
        // view, is the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observable slots registered in executeBindings (0 duration text, 1
     * customer data, 2 count), matching the onFieldChange switch. The casts are positional, so a
     * slot holding a different view type fails here with ClassCastException.
     */
    private RentalBookingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[2]
            , (MaterialButton) bindings[64]
            , (MaterialButton) bindings[59]
            , (MaterialButton) bindings[35]
            , (MaterialButton) bindings[36]
            , (CoordinatorLayout) bindings[38]
            , (ConstraintLayout) bindings[40]
            , (ConstraintLayout) bindings[34]
            , (MaterialCardView) bindings[32]
            , (CardView) bindings[37]
            , (Group) bindings[50]
            , (Group) bindings[28]
            , (Guideline) bindings[62]
            , (CircleIndicator3) bindings[41]
            , (ShapeableImageView) bindings[42]
            , (ShapeableImageView) bindings[60]
            , (ShapeableImageView) bindings[61]
            , (ShapeableImageView) bindings[46]
            , (ShapeableImageView) bindings[44]
            , (ImageView) bindings[66]
            , (ImageView) bindings[68]
            , (MapView) bindings[63]
            , (RecyclerView) bindings[17]
            , (ShimmerFrameLayout) bindings[1]
            , (MaterialTextView) bindings[21]
            , (MaterialTextView) bindings[48]
            , (MaterialTextView) bindings[22]
            , (MaterialTextView) bindings[53]
            , (MaterialTextView) bindings[18]
            , (MaterialTextView) bindings[43]
            , (MaterialTextView) bindings[29]
            , (MaterialTextView) bindings[11]
            , (MaterialTextView) bindings[7]
            , (MaterialTextView) bindings[33]
            , (MaterialTextView) bindings[23]
            , (MaterialTextView) bindings[24]
            , (MaterialTextView) bindings[15]
            , (MaterialTextView) bindings[47]
            , (MaterialTextView) bindings[16]
            , (MaterialTextView) bindings[51]
            , (MaterialTextView) bindings[54]
            , (MaterialTextView) bindings[19]
            , (MaterialTextView) bindings[55]
            , (MaterialTextView) bindings[20]
            , (MaterialTextView) bindings[13]
            , (MaterialTextView) bindings[45]
            , (MaterialTextView) bindings[14]
            , (MaterialTextView) bindings[12]
            , (MaterialTextView) bindings[8]
            , (MaterialTextView) bindings[57]
            , (MaterialTextView) bindings[26]
            , (TextView) bindings[67]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[58]
            , (MaterialTextView) bindings[27]
            , (MaterialTextView) bindings[9]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[56]
            , (MaterialTextView) bindings[25]
            , (MaterialTextView) bindings[6]
            , (ShapeableImageView) bindings[49]
            , (ShapeableImageView) bindings[52]
            , (View) bindings[39]
            , (View) bindings[65]
            , (ViewPager2) bindings[5]
            , (WebView) bindings[69]
            );
        // The bound views were found through these tags during mapBindings; clearing the tags
        // afterwards frees each view's tag.
        this.appBarLayout.setTag(null);
        this.btnPay.setTag(null);
        this.btnStartRide.setTag(null);
        this.clOwnerDetails.setTag(null);
        this.cvCarLocation.setTag(null);
        this.cvPaymentOption.setTag(null);
        this.groupPayment.setTag(null);
        // The root ConstraintLayout in slot 0 is kept by this class; executeBindings applies
        // window-insets padding to it on full rebinds.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView30 = (View) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (View) bindings[31];
        this.mboundView31.setTag(null);
        this.rvAddons.setTag(null);
        this.shimmerLayout.setTag(null);
        this.tvAddons.setTag(null);
        this.tvAddonsValue.setTag(null);
        this.tvBookingChargesValue.setTag(null);
        this.tvCarLocation.setTag(null);
        this.tvCarName.setTag(null);
        this.tvCarNameHeader.setTag(null);
        this.tvUserName.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvDiscountValue.setTag(null);
        this.tvDropDate.setTag(null);
        this.tvDropTime.setTag(null);
        this.tvFareValue.setTag(null);
        this.tvPickDropFeeValue.setTag(null);
        this.tvPickupDate.setTag(null);
        this.tvPickupTime.setTag(null);
        this.tvRating.setTag(null);
        this.tvRatingHeader.setTag(null);
        this.tvSecurityFeeValue.setTag(null);
        this.tvStatus.setTag(null);
        this.tvStatusDescription.setTag(null);
        this.tvTaxValue.setTag(null);
        this.tvDurationLabel.setTag(null);
        this.tvDuration.setTag(null);
        this.tvTotalFareValue.setTag(null);
        this.tvVehicleNumber.setTag(null);
        this.vpCarImages.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view. The
        // following invalidateAll queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the pending bits with 0x10 rather than adding to them. Every mask in
     * executeBindings includes 0x10, so this one bit makes the next pass read all observables,
     * re-apply all views and apply the insets padding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change bit or the full-rebind bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 13 is the only id this binding accepts. Any other id returns false, so the
     * caller knows the value was not used; a value of the wrong type throws ClassCastException in
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet;
        if (13 == variableId) {
            setViewModel((RentalBookingDetailsVM) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model before taking the lock, then marks bit 0x8 so the next pass re-reads
     * every observable and both adapters. It then notifies listeners of id 13 and schedules the
     * rebind rather than binding at once.
     */
    @Override
    public void setViewModel(RentalBookingDetailsVM viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings. Unknown
     * slots return false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDurationText((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCustomerData((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole value, marks bit 0x1 and returns true; other property
     * ids on the observable are ignored.
     */
    private boolean onChangeViewModelDurationText(ObservableField<String> viewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Follows the same rule and marks bit 0x2 for the customer data.
     */
    private boolean onChangeViewModelCustomerData(ObservableField<BookingDetailsCustomerData> viewModelCustomerData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Follows the same rule and marks bit 0x4 for the count.
     */
    private boolean onChangeViewModelCount(ObservableInt viewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Works in three stages. First it reads the observables that the changed low bits depend on.
     * Next it turns each derived condition (customer data null, count equal to 1, 2 or 3, duration
     * present, addons or discount present) into one of a pair of bits on the local dirtyFlags.
     * Finally it runs the blocks those bits enable and the setters at the end. Several bits are
     * set below the checks that read them, so later blocks recompute the count conditions and
     * repeat the bit derivation; moving a block upward can leave a status string or drawable
     * unset.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the bits and zeroing them in one locked step means a change that arrives during
        // this pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once, so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        RentalBookingDetailsVM vm = viewModel;
        // 8 is the View.GONE value, and 2048 on the next line is bit 0x800, the bit recorded when
        // count is not 3.
        int gone = 8;
        long notReadyFlag = 2048L;
        FareBreakdown actual_fare_breakdown;
        int customerDataIsNull;
        double security_deposit;
        double vehicle_fare;
        double booking_charges;
        double addons_cost;
        double delivery_charges;
        double total_fare;
        double sub_total;
        double duration_based_discount;
        double tax;
        int countIsOne;
        int startRideVisibility;
        String user_name;
        int countIsThree;
        int paymentVisibility;
        BookingDetailsCustomerData customerData;
        int ownerDetailsVisibility;
        ObservableInt countField;
        String duration;
        ObservableField<BookingDetailsCustomerData> customerDataField;
        String durationText;
        int count;
        int countIsTwo;
        RecyclerAdapter<ImageModel> imagesAdapter;
        String vehicle_number;
        RecyclerAdapter<Addon> addonsAdapter;
        ObservableField<String> durationField;
        String formattedRating;
        // 0x1f covers all five bits that mDirtyFlags can hold. When none is set, the else branch
        // fills in defaults and every setter below is skipped, because each setter is gated by a
        // mask containing one of these bits.
        if ((0x1fL & dirtyFlags) != 0L) {
            // 0x19 means duration text, view model or full rebind. The label built here is set on
            // tvDuration whenever these bits are set, but whether that view shows is decided
            // separately by the duration visibility.
            if ((dirtyFlags & 0x19L) != 0L) {
                if (vm != null) {
                    durationField = vm.getDurationText();
                } else {
                    durationField = null;
                }
                // Registering slot 0 attaches the listener that sends later changes to
                // onChangeViewModelDurationText. Passing null when there is no view model drops
                // the earlier registration.
                updateRegistration(0, durationField);
                if (durationField != null) {
                    duration = durationField.get();
                } else {
                    duration = null;
                }
                durationText = duration + " min";
            } else {
                durationField = null;
                durationText = null;
                duration = null;
            }
            // The adapters are taken only when the view model itself changed or on a full rebind,
            // because they are handed once to the RecyclerView and ViewPager2 at the end.
            if ((dirtyFlags & 0x18L) != 0L && vm != null) {
                addonsAdapter = vm.getAddonsAdapter();
                imagesAdapter = vm.getImagesAdapter();
            } else {
                addonsAdapter = null;
                imagesAdapter = null;
            }
            // 0x1a means customer data, view model or full rebind. The fare amounts and text
            // fields applied at the end come from this branch.
            long customerDataFlags = dirtyFlags & 0x1aL;
            if (customerDataFlags != 0L) {
                if (vm != null) {
                    customerDataField = vm.getCustomerData();
                } else {
                    customerDataField = null;
                }
                updateRegistration(1, customerDataField);
                if (customerDataField != null) {
                    customerData = customerDataField.get();
                } else {
                    customerData = null;
                }
                // A null customer record leaves the fare breakdown and these strings null, and the
                // amounts below fall back to 0.0.
                if (customerData != null) {
                    actual_fare_breakdown = customerData.getActual_fare_breakdown();
                    user_name = customerData.getUser_name();
                    formattedRating = customerData.getFormattedRating();
                    vehicle_number = customerData.getVehicle_number();
                } else {
                    actual_fare_breakdown = null;
                    user_name = null;
                    formattedRating = null;
                    vehicle_number = null;
                }
                if (customerData == null) {
                    customerDataIsNull = 1;
                } else {
                    customerDataIsNull = 0;
                }
                if (customerDataFlags != 0L) {
                    long nullFlags;
                    long nullHighFlag;
                    // The non-null branch sets the bits 0x20, 0x80, 0x200000, 0x8000000000 and
                    // 0x8000000000000, which the formatting block below reads to build the end
                    // date, start date, end time, car name and start time. The null branch sets a
                    // different group, and those strings are later replaced by empty strings.
                    if (customerDataIsNull != 0) {
                        nullFlags = dirtyFlags | 0x40L | 0x100L | 0x400000L | 0x10000000000L;
                        nullHighFlag = 4503599627370496L;
                    } else {
                        nullFlags = dirtyFlags | 0x20L | 0x80L | 0x200000L | 0x8000000000L;
                        nullHighFlag = 2251799813685248L;
                    }
                    dirtyFlags = nullFlags | nullHighFlag;
                }
                // A missing fare breakdown shows every amount as 0.0; for example, the pay button
                // then shows a total fare of 0.0.
                if (actual_fare_breakdown != null) {
                    security_deposit = actual_fare_breakdown.getSecurity_deposit();
                    vehicle_fare = actual_fare_breakdown.getVehicle_fare();
                    booking_charges = actual_fare_breakdown.getBooking_charges();
                    addons_cost = actual_fare_breakdown.getAddons_cost();
                    delivery_charges = actual_fare_breakdown.getDelivery_charges();
                    total_fare = actual_fare_breakdown.getTotal_fare();
                    sub_total = actual_fare_breakdown.getSub_total();
                    duration_based_discount = actual_fare_breakdown.getDuration_based_discount();
                    tax = actual_fare_breakdown.getTax();
                } else {
                    security_deposit = 0.0;
                    vehicle_fare = 0.0;
                    booking_charges = 0.0;
                    addons_cost = 0.0;
                    delivery_charges = 0.0;
                    total_fare = 0.0;
                    sub_total = 0.0;
                    duration_based_discount = 0.0;
                    tax = 0.0;
                }
            } else {
                security_deposit = 0.0;
                vehicle_fare = 0.0;
                booking_charges = 0.0;
                addons_cost = 0.0;
                delivery_charges = 0.0;
                total_fare = 0.0;
                sub_total = 0.0;
                duration_based_discount = 0.0;
                tax = 0.0;
                customerDataField = null;
                customerData = null;
                actual_fare_breakdown = null;
                user_name = null;
                formattedRating = null;
                vehicle_number = null;
                customerDataIsNull = 0;
            }
            // The count is read on every pass that has any low bit set, because the header status
            // and several visibilities depend on it.
            if (vm != null) {
                countField = vm.getCount();
            } else {
                countField = null;
            }
            updateRegistration(2, countField);
            if (countField != null) {
                count = countField.get();
            } else {
                count = 0;
            }
            if (count == 2) {
                countIsTwo = 1;
            } else {
                countIsTwo = 0;
            }
            // 0x1c means count, view model or full rebind.
            if ((dirtyFlags & 0x1cL) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0x1e adds customer data to the 0x1c group. For count 2, bits 0x4000 and 0x40000 let
            // the fare block further down read the addons cost and the discount info; for other
            // counts those reads are skipped.
            if ((dirtyFlags & 0x1eL) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x20000L;
                }
            }
            // Bit 0x2000000000 is set only further down, when count is not 1. On a fresh pass this
            // derivation therefore takes effect in the repeat inside the count re-check block.
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // Bit 0x800 comes from the count-is-not-3 checks. It gates the choice between the
            // purple and the white background.
            if ((dirtyFlags & 0x800L) != 0L) {
                dirtyFlags |= countIsTwo != 0 ? 16777216L : 8388608L;
            }
            // For count 2, bit 0x100000000 lets a later block test whether the duration text is
            // non-null.
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            // Bit 0x80000000000 is set when count is not 1. With count 2 it enables the
            // payment-pending title; otherwise it sets bit 0x2000000000000, which enables the
            // count-3 title check.
            if ((dirtyFlags & 0x80000000000L) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            // The payment button, payment card and payment group are GONE unless count is 2; for
            // example, count 3 gives 8 here. When the count group is not dirty, the 0 chosen here
            // is never applied.
            long countFlags = dirtyFlags & 0x1cL;
            if (countFlags != 0L && countIsTwo == 0) {
                paymentVisibility = 8;
            } else {
                paymentVisibility = 0;
            }
            if (countFlags != 0L) {
                if (count == 3) {
                    countIsThree = 1;
                } else {
                    countIsThree = 0;
                }
                if (count == 1) {
                    countIsOne = 1;
                } else {
                    countIsOne = 0;
                }
                // Bit 0x20000000 is set a few steps below, after this check, so the choice between
                // 0x800 and 0x1000 is normally made in the re-check block that follows the string
                // formatting.
                if ((dirtyFlags & 0x20000000L) != 0L) {
                    if (countIsThree != 0) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x2000000000000L) != 0L) {
                    dirtyFlags |= countIsThree != 0 ? 67108864L : 33554432L;
                }
                if ((dirtyFlags & 0x8000L) != 0L) {
                    dirtyFlags |= countIsThree != 0 ? 68719476736L : 34359738368L;
                }
                if ((dirtyFlags & 0x1cL) != 0L) {
                    dirtyFlags |= countIsThree != 0 ? 281474976710656L : 140737488355328L;
                }
                // Count 1 sets one group of bits. Any other count sets 0x80000, 0x20000000,
                // 0x2000000000 and 0x80000000000, which unlock the count-2 and count-3 status
                // branches further down.
                if ((dirtyFlags & 0x1cL) != 0L) {
                    if (countIsOne != 0) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x40000000L | 0x4000000000L | 0x100000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x20000000L | 0x2000000000L | 0x80000000000L;
                    }
                }
                // The start-ride button, the car location card and text, the vehicle number and
                // the two slot views share this value, so they show only for count 3.
                if (countIsThree != 0) {
                    startRideVisibility = 0;
                } else {
                    startRideVisibility = 8;
                }
                // The owner details are hidden only for count 1.
                ownerDetailsVisibility = countIsOne != 0 ? 8 : 0;
            } else {
                countIsOne = 0;
                startRideVisibility = 0;
                ownerDetailsVisibility = 0;
                countIsThree = 0;
            }
        } else {
            security_deposit = 0.0;
            vehicle_fare = 0.0;
            booking_charges = 0.0;
            addons_cost = 0.0;
            delivery_charges = 0.0;
            total_fare = 0.0;
            sub_total = 0.0;
            duration_based_discount = 0.0;
            tax = 0.0;
            countIsOne = 0;
            startRideVisibility = 0;
            imagesAdapter = null;
            user_name = null;
            formattedRating = null;
            vehicle_number = null;
            paymentVisibility = 0;
            ownerDetailsVisibility = 0;
            countField = null;
            durationText = null;
            addonsAdapter = null;
            duration = null;
            durationField = null;
            actual_fare_breakdown = null;
            count = 0;
            countIsTwo = 0;
            countIsThree = 0;
            customerDataIsNull = 0;
            customerDataField = null;
            customerData = null;
        }
        String startTimeValue;
        String endTimeValue;
        String endDate;
        String carNameValue;
        String startDate;
        // Formats the pickup and drop strings and the car name when the non-null customer bits are
        // set. It then re-evaluates the count conditions when the not-count-1 bits are set.
        if ((dirtyFlags & 0x808a0202000a0L) != 0L) {
            if ((dirtyFlags & 0x80080002000a0L) != 0L) {
                if (vm != null) {
                    customerDataField = vm.getCustomerData();
                }
                updateRegistration(1, customerDataField);
                if (customerDataField != null) {
                    customerData = customerDataField.get();
                }
                // The car name joins brand and model with one space; for example, brand "B" and
                // model "M" give "B M". The same text goes to tvCarName and tvCarNameHeader.
                if ((dirtyFlags & 0x8000000000L) != 0L) {
                    String model_name;
                    String brand;
                    if (customerData != null) {
                        model_name = customerData.getModel_name();
                        brand = customerData.getBrand();
                    } else {
                        brand = null;
                        model_name = null;
                    }
                    String brandWithSpace = brand + " ";
                    carNameValue = brandWithSpace + model_name;
                } else {
                    carNameValue = null;
                }
                // The requested end time feeds two view-model formatters: formatTime for
                // tvDropTime and formatDate for tvDropDate. Without a view model both stay null.
                if ((dirtyFlags & 0x200020L) != 0L) {
                    String requested_end_time;
                    if (customerData != null) {
                        requested_end_time = customerData.getRequested_end_time();
                    } else {
                        requested_end_time = null;
                    }
                    if ((dirtyFlags & 0x200000L) != 0L && vm != null) {
                        endTimeValue = vm.formatTime(requested_end_time);
                    } else {
                        endTimeValue = null;
                    }
                    if ((dirtyFlags & 0x20L) != 0L && vm != null) {
                        endDate = vm.formatDate(requested_end_time);
                    } else {
                        endDate = null;
                    }
                } else {
                    endDate = null;
                    endTimeValue = null;
                }
                // The requested start time is split the same way, feeding tvPickupTime and
                // tvPickupDate.
                if ((dirtyFlags & 0x8000000000080L) != 0L) {
                    String requested_start_time;
                    if (customerData != null) {
                        requested_start_time = customerData.getRequested_start_time();
                    } else {
                        requested_start_time = null;
                    }
                    startTimeValue = (dirtyFlags & 0x8000000000000L) != 0L && vm != null ? vm.formatTime(requested_start_time) : null;
                    if ((dirtyFlags & 0x80L) != 0L && vm != null) {
                        startDate = vm.formatDate(requested_start_time);
                    } else {
                        startDate = null;
                    }
                } else {
                    startTimeValue = null;
                    startDate = null;
                }
            } else {
                carNameValue = null;
                startDate = null;
                endDate = null;
                endTimeValue = null;
                startTimeValue = null;
            }
            // Reached when count is not 1. The count is re-read and the count-2 bit derivation is
            // repeated, so that the bits set after the first derivation now take effect.
            if ((dirtyFlags & 0x82020000000L) != 0L) {
                ObservableInt countFieldReread = vm != null ? vm.getCount() : countField;
                updateRegistration(2, countFieldReread);
                if (countFieldReread != null) {
                    count = countFieldReread.get();
                }
                if ((dirtyFlags & 0x82000000000L) != 0L) {
                    if (count == 2) {
                        countIsTwo = 1;
                    } else {
                        countIsTwo = 0;
                    }
                    if ((dirtyFlags & 0x1cL) != 0L) {
                        dirtyFlags |= countIsTwo != 0 ? 1024L : 512L;
                    }
                    if ((dirtyFlags & 0x1eL) != 0L) {
                        if (countIsTwo != 0) {
                            dirtyFlags = dirtyFlags | 0x4000L | 0x40000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x2000L | 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x2000000000L) != 0L) {
                        if (countIsTwo != 0) {
                            dirtyFlags |= 0x10000L;
                        } else {
                            dirtyFlags |= 0x8000L;
                        }
                    }
                    if ((dirtyFlags & 0x800L) != 0L) {
                        dirtyFlags |= countIsTwo != 0 ? 16777216L : 8388608L;
                    }
                    if ((dirtyFlags & 0x1dL) != 0L) {
                        if (countIsTwo != 0) {
                            dirtyFlags |= 0x100000000L;
                        } else {
                            dirtyFlags |= 0x80000000L;
                        }
                    }
                    if ((dirtyFlags & 0x80000000000L) != 0L) {
                        if (countIsTwo != 0) {
                            dirtyFlags |= 0x4000000000000L;
                        } else {
                            dirtyFlags |= 0x2000000000000L;
                        }
                    }
                }
                // Makes the count-3 choice between 0x1000 and 0x800 that the earlier check could
                // not make, because 0x20000000 was set after it. Bit 0x800 then enables the
                // purple-or-white background choice.
                long readyFlags = dirtyFlags & 0x20000000L;
                if (readyFlags != 0L) {
                    if (count == 3) {
                        countIsThree = 1;
                    } else {
                        countIsThree = 0;
                    }
                    if (readyFlags != 0L) {
                        if (countIsThree != 0) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                    if ((dirtyFlags & 0x2000000000000L) != 0L) {
                        dirtyFlags |= countIsThree != 0 ? 67108864L : 33554432L;
                    }
                    if ((dirtyFlags & 0x8000L) != 0L) {
                        dirtyFlags |= countIsThree != 0 ? 68719476736L : 34359738368L;
                    }
                    if ((dirtyFlags & 0x1cL) != 0L) {
                        dirtyFlags |= countIsThree != 0 ? 281474976710656L : 140737488355328L;
                    }
                }
            }
        } else {
            startDate = null;
            endDate = null;
            endTimeValue = null;
            startTimeValue = null;
            carNameValue = null;
        }
        String endTime;
        String carName;
        String startTime;
        // With no customer record, the dates, times and car name become empty strings, which
        // clears old text instead of leaving it in place. With a record, they take the formatted
        // values.
        if ((dirtyFlags & 0x1aL) != 0L) {
            if (customerDataIsNull != 0) {
                endDate = "";
            }
            if (customerDataIsNull != 0) {
                startDate = "";
            }
            endTime = customerDataIsNull != 0 ? "" : endTimeValue;
            startTime = customerDataIsNull != 0 ? "" : startTimeValue;
            carName = customerDataIsNull != 0 ? "" : carNameValue;
        } else {
            endTime = null;
            carName = null;
            startDate = null;
            startTime = null;
            endDate = null;
        }
        Object statusBackground;
        // Reached only when count is neither 1 nor 3 (bit 0x800). The count-2 derivation is
        // repeated before the background is chosen.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (count == 2) {
                countIsTwo = 1;
            } else {
                countIsTwo = 0;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                dirtyFlags |= countIsTwo != 0 ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x20000L;
                }
            }
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0L) {
                dirtyFlags |= countIsTwo != 0 ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x80000000000L) != 0L) {
                if (countIsTwo != 0) {
                    dirtyFlags |= 0x4000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000L;
                }
            }
            View appBar = this.appBarLayout;
            // The result is a Drawable: the purple gradient, or the white colour as a drawable.
            // Later branches may overwrite it with a drawable before it is applied.
            statusBackground = countIsTwo != 0 ? AppCompatResources.getDrawable(appBar.getContext(), R.drawable.purple_gradient)
                    : androidx.databinding.adapters.Converters.convertColorToDrawable(ViewDataBinding.getColorFromResource(appBar, R.color.white));
        } else {
            statusBackground = null;
        }
        int hasDuration;
        // Only for count 2, a non-null duration text sets hasDuration, which later enables the
        // empty-string test.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (vm != null) {
                durationField = vm.getDurationText();
            }
            updateRegistration(0, durationField);
            if (durationField != null) {
                duration = durationField.get();
            }
            if (duration != null) {
                hasDuration = 1;
            } else {
                hasDuration = 0;
            }
        } else {
            hasDuration = 0;
        }
        String statusTitleText;
        String statusDescription;
        // Bits 0x2000000000000 and 0x8000 are set only when count is neither 1 nor 2. In that case
        // count 3 gives the start-the-ride title and the safety-measures description, and the
        // title is empty for other counts.
        if ((dirtyFlags & 0x2000000008000L) != 0L) {
            if (count == 3) {
                countIsThree = 1;
            } else {
                countIsThree = 0;
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                dirtyFlags |= countIsThree != 0 ? 4096L : notReadyFlag;
            }
            if ((dirtyFlags & 0x2000000000000L) != 0L) {
                dirtyFlags |= countIsThree != 0 ? 67108864L : 33554432L;
            }
            if ((dirtyFlags & 0x8000L) != 0L) {
                dirtyFlags |= countIsThree != 0 ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                dirtyFlags |= countIsThree != 0 ? 281474976710656L : 140737488355328L;
            }
            if ((dirtyFlags & 0x2000000000000L) != 0L) {
                if (countIsThree != 0) {
                    statusTitleText = tvStatus.getResources().getString(R.string.car_rental_booking_details_screen_tv_start_the_ride);
                } else {
                    statusTitleText = "";
                }
            } else {
                statusTitleText = null;
            }
            if ((dirtyFlags & 0x8000L) != 0L) {
                if (countIsThree != 0) {
                    statusDescription = tvStatusDescription.getResources()
                            .getString(R.string.car_rental_booking_details_screen_tv_ensure_safety_measures);
                } else {
                    statusDescription = "TODO description";
                }
            } else {
                statusDescription = null;
            }
        } else {
            statusDescription = null;
            statusTitleText = null;
        }
        int hasAddons;
        int hasDiscountInfo;
        // Bits 0x4000 and 0x40000 are set only for count 2, so the fare breakdown is re-read here
        // to decide whether the addons and discount rows have content.
        if ((dirtyFlags & 0x44000L) != 0L) {
            ObservableField<BookingDetailsCustomerData> customerDataFieldForFare = vm != null ? vm.getCustomerData() : customerDataField;
            updateRegistration(1, customerDataFieldForFare);
            if (customerDataFieldForFare != null) {
                customerData = customerDataFieldForFare.get();
            }
            if (customerData != null) {
                actual_fare_breakdown = customerData.getActual_fare_breakdown();
            }
            // The discount rows count as present when the breakdown carries a discount-info
            // object, whatever the discount amount is. A missing breakdown counts as absent.
            if ((dirtyFlags & 0x40000L) != 0L) {
                hasDiscountInfo = (actual_fare_breakdown != null ? actual_fare_breakdown.getDuration_based_discount_info() : null)
                        != null ? 1 : 0;
            } else {
                hasDiscountInfo = 0;
            }
            // The addons rows show for any non-zero cost, compared exactly with 0.0; for example,
            // 0.0 hides them and 150.0 shows them.
            if ((dirtyFlags & 0x4000L) != 0L) {
                if (actual_fare_breakdown != null) {
                    addons_cost = actual_fare_breakdown.getAddons_cost();
                }
                hasAddons = addons_cost != 0.0 ? 1 : 0;
            } else {
                hasAddons = 0;
            }
        } else {
            hasDiscountInfo = 0;
            hasAddons = 0;
        }
        // For count 3 the header gets the theme gradient. When bit 0x20000000 is absent (count 1,
        // or the count is not dirty), the background resets to null, so the count-1 branch below
        // can set its own.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (countIsThree != 0) {
                statusBackground = AppCompatResources.getDrawable(this.appBarLayout.getContext(), R.drawable.theme_gradient);
            }
        } else {
            statusBackground = null;
        }
        long fareFlags = dirtyFlags & 0x1eL;
        int addonsVisibility;
        int discountVisibility;
        // Outside count 2, both flags are forced to 0, so the addons and discount rows are GONE
        // for every other count even when the data has them.
        if (fareFlags != 0L) {
            if (countIsTwo == 0) {
                hasAddons = 0;
            }
            if (countIsTwo == 0) {
                hasDiscountInfo = 0;
            }
            if (fareFlags != 0L) {
                dirtyFlags |= hasAddons != 0 ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x1eL) != 0L) {
                dirtyFlags |= hasDiscountInfo != 0 ? 4398046511104L : 2199023255552L;
            }
            if (hasAddons != 0) {
                addonsVisibility = 0;
            } else {
                addonsVisibility = 8;
            }
            if (hasDiscountInfo != 0) {
                discountVisibility = 0;
            } else {
                discountVisibility = 8;
            }
        } else {
            discountVisibility = 0;
            addonsVisibility = 0;
        }
        // Count 2 takes the wait-for-payment description. When bit 0x2000000000 is absent, the
        // description resets to null before the count-1 branch.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (countIsTwo != 0) {
                statusDescription = tvStatusDescription.getResources()
                        .getString(R.string.car_rental_booking_details_screen_tv_wait_while_we_confirm_payment);
            }
        } else {
            statusDescription = null;
        }
        // Outside count 2 the duration rows are hidden. For count 2, bit 0x400000000 enables the
        // empty check below.
        long durationFlags = dirtyFlags & 0x1dL;
        if (durationFlags != 0L) {
            if (countIsTwo == 0) {
                hasDuration = 0;
            }
            if (durationFlags != 0L) {
                dirtyFlags |= hasDuration != 0 ? 17179869184L : 8589934592L;
            }
        } else {
            hasDuration = 0;
        }
        // Count 2 takes the payment-pending title. When the bit is absent, the title is cleared.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            if (countIsTwo != 0) {
                statusTitleText = tvStatus.getResources().getString(R.string.car_rental_booking_details_screen_tv_payment_pending);
            }
        } else {
            statusTitleText = null;
        }
        String statusTitle;
        // Count 1 overrides the background and the description here, and its title is chosen next.
        // For other counts the title comes from the count-2 or count-3 branches above.
        if ((dirtyFlags & 0x1cL) != 0L) {
            if (countIsOne != 0) {
                statusBackground = AppCompatResources.getDrawable(this.appBarLayout.getContext(), R.drawable.yellow_gradient);
            }
            if (countIsOne != 0) {
                statusDescription = tvStatusDescription.getResources()
                        .getString(R.string.car_rental_booking_details_screen_tv_your_request_is_sent_to_host);
            }
            statusTitle = countIsOne != 0
                    ? tvStatus.getResources().getString(R.string.car_rental_booking_details_screen_tv_waiting_for_approval)
                    : statusTitleText;
        } else {
            statusDescription = null;
            statusBackground = null;
            statusTitle = null;
        }
        int durationVisibility;
        boolean showDuration;
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (vm != null) {
                durationField = vm.getDurationText();
            }
            durationVisibility = 0;
            updateRegistration(0, durationField);
            if (durationField != null) {
                duration = durationField.get();
            }
            // A null duration would make showDuration true here, but hasDuration is 0 in that case
            // and clears it below, and an empty string hides the rows. For example, count 2 with
            // "45" shows them and count 2 with "" hides them.
            showDuration = !(duration != null ? duration.isEmpty() : false);
        } else {
            durationVisibility = 0;
            showDuration = false;
        }
        long durationVisibilityFlags = dirtyFlags & 0x1dL;
        if (durationVisibilityFlags != 0L) {
            if (hasDuration == 0) {
                showDuration = false;
            }
            if (durationVisibilityFlags != 0L) {
                dirtyFlags |= showDuration ? 70368744177664L : 35184372088832L;
            }
            durationVisibility = showDuration ? 0 : gone;
        }
        // The header background, both status texts and all count-driven visibilities are applied
        // together whenever the count, the view model or a full rebind is dirty.
        if ((dirtyFlags & 0x1cL) != 0L) {
            ViewBindingAdapter.setBackground(this.appBarLayout, (Drawable) statusBackground);
            btnPay.setVisibility(paymentVisibility);
            btnStartRide.setVisibility(startRideVisibility);
            clOwnerDetails.setVisibility(ownerDetailsVisibility);
            cvCarLocation.setVisibility(startRideVisibility);
            cvPaymentOption.setVisibility(paymentVisibility);
            groupPayment.setVisibility(paymentVisibility);
            mboundView30.setVisibility(startRideVisibility);
            mboundView31.setVisibility(startRideVisibility);
            tvCarLocation.setVisibility(startRideVisibility);
            TextViewBindingAdapter.setText(tvStatus, statusTitle);
            TextViewBindingAdapter.setText(tvStatusDescription, statusDescription);
            tvVehicleNumber.setVisibility(startRideVisibility);
        }
        // The insets padding is applied only on passes that follow invalidateAll (bit 0x10), not
        // on ordinary data changes.
        long firstBindFlags = 0x10L & dirtyFlags;
        if (firstBindFlags != 0L) {
            // The first such pass gives insetsBound as false and later full rebinds give true; the
            // other boolean arguments are fixed for each view.
            BindingAdapters.applySystemWindowInsetsPadding(this.appBarLayout, false, insetsBound, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(mboundView0, false, false, false, insetsBound, false, false, false, true);
        }
        // Amounts go through BindingAdapters.setAmount. A null customer record or fare breakdown
        // shows 0.0 for every amount.
        if ((0x1aL & dirtyFlags) != 0L) {
            // The pay button shows total_fare after the localized pay prefix and a space.
            BindingAdapters.setAmount(btnPay, total_fare, null,
                    btnPay.getResources().getString(R.string.car_rental_booking_details_screen_tv_pay_prefix) + " ");
            BindingAdapters.setAmount(tvAddonsValue, addons_cost, null, null);
            BindingAdapters.setAmount(tvBookingChargesValue, booking_charges, null, null);
            TextViewBindingAdapter.setText(tvCarName, carName);
            TextViewBindingAdapter.setText(tvCarNameHeader, carName);
            TextViewBindingAdapter.setText(tvUserName, user_name);
            BindingAdapters.setAmount(tvDiscountValue, duration_based_discount, null, null);
            TextViewBindingAdapter.setText(tvDropDate, endDate);
            TextViewBindingAdapter.setText(tvDropTime, endTime);
            BindingAdapters.setAmount(tvFareValue, vehicle_fare, null, null);
            BindingAdapters.setAmount(tvPickDropFeeValue, delivery_charges, null, null);
            TextViewBindingAdapter.setText(tvPickupDate, startDate);
            TextViewBindingAdapter.setText(tvPickupTime, startTime);
            TextViewBindingAdapter.setText(tvRating, formattedRating);
            TextViewBindingAdapter.setText(this.tvRatingHeader, formattedRating);
            BindingAdapters.setAmount(tvSecurityFeeValue, security_deposit, null, null);
            BindingAdapters.setAmount(tvTaxValue, tax, null, null);
            BindingAdapters.setAmount(tvTotalFareValue, sub_total, null, null);
            TextViewBindingAdapter.setText(tvVehicleNumber, vehicle_number);
        }
        // The addons list, and the car-image pager with its circle indicator, receive adapters
        // only when the view model changes or on a full rebind.
        if ((0x18L & dirtyFlags) != 0L) {
            BindingAdapters.setRecyclerAdapter(rvAddons, addonsAdapter);
            BindingAdapters.setViewPagerAdapter(vpCarImages, imagesAdapter, indicatorCarImages);
        }
        // Each addons and discount label shares a visibility with its value, and they show only
        // for count 2 with content.
        if ((dirtyFlags & 0x1eL) != 0L) {
            tvAddons.setVisibility(addonsVisibility);
            tvAddonsValue.setVisibility(addonsVisibility);
            tvDiscount.setVisibility(discountVisibility);
            tvDiscountValue.setVisibility(discountVisibility);
        }
        // The duration label and value share one visibility.
        if ((dirtyFlags & 0x1dL) != 0L) {
            tvDurationLabel.setVisibility(durationVisibility);
            tvDuration.setVisibility(durationVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(tvDuration, durationText);
        }
        // Set after the bindings, so the padding calls in this pass still saw false; any later
        // full rebind gives true.
        if (firstBindFlags != 0L) {
            insetsBound = true;
        }
    }
}
