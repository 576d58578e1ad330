/*
 * Keeps the host's rental booking details screen in step with its view model, which supplies an
 * observable booking request and an observable enabled flag. executeBindings turns them into
 * texts, amounts, colors and visibilities on the views held by the parent binding. All changes
 * pass through one shared bit mask, mDirtyFlags. setViewModel, invalidateAll and the observable
 * callbacks set bits under the object's lock. executeBindings takes and clears the mask, then
 * refreshes only the view groups whose bits were set. The observables are only watched once a pass
 * runs with a non-null view model, because the registration calls happen inside executeBindings.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.FareBreakdown;
import product.clicklabs.jugnoo.carrental.models.bookingrequests.BookingRequest;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.utils.P2PStatuses;
import product.clicklabs.jugnoo.carrental.views.bookingdetailshost.RentalBookingDetailsHostVM;
import product.clicklabs.jugnoo.white.R;

/**
 * Concrete binding for the host booking details layout. tvPrimaryAction (slot 30) is kept in a
 * private field here instead of being handed to the parent constructor, and it is also used to
 * look up the primary action strings.
 */
public class RentalBookingDetailsHostBindingImpl extends RentalBookingDetailsHostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 31 to 49 of the bindings array that mapBindings fills; slots 0 to 30
     * are filled without an entry here and are the views executeBindings writes to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivBack, 31);
        sViewsWithIds.put(R.id.tvCustomerDetails, 32);
        sViewsWithIds.put(R.id.cvCustomerDetails, 33);
        sViewsWithIds.put(R.id.tvBookingTime, 34);
        sViewsWithIds.put(R.id.ivPickupBg, 35);
        sViewsWithIds.put(R.id.tvPickupDateTime, 36);
        sViewsWithIds.put(R.id.ivDropBg, 37);
        sViewsWithIds.put(R.id.tvDropDateTime, 38);
        sViewsWithIds.put(R.id.tvFareDetails, 39);
        sViewsWithIds.put(R.id.viewFareDetails1, 40);
        sViewsWithIds.put(R.id.viewFareDetails2, 41);
        sViewsWithIds.put(R.id.viewFareDetails, 42);
        sViewsWithIds.put(R.id.tvBookingCharges, 43);
        sViewsWithIds.put(R.id.tvFareFuelNotIncluded, 44);
        sViewsWithIds.put(R.id.tvPickDropFee, 45);
        sViewsWithIds.put(R.id.tvSubtotal, 46);
        sViewsWithIds.put(R.id.tvSecurityFee, 47);
        sViewsWithIds.put(R.id.tvTax, 48);
        sViewsWithIds.put(R.id.btnPositive, 49);
    }

    @NonNull
    private final com.google.android.material.textview.MaterialTextView tvPrimaryAction;
    /**
     * False until the first full pass ends, so the inset adapter sees false on that pass and true
     * on any later invalidateAll pass.
     */
    private boolean initialBindingDone;
    // bit 0: enabled state, bit 1: request, bit 2: view model, bit 3: full rebind
    private long mDirtyFlags = -1L;

    public RentalBookingDetailsHostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 50 is the size of the slot array, one more than the highest slot index 49 used below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 50, sIncludes, sViewsWithIds));
    }

    /**
     * Stays true from construction until the first executeBindings, because the constructor leaves
     * bit 3 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Replaces the mask instead of OR-ing into it; bit 3 alone reaches every branch, since the
     * 0xe, 0xd and 0xf tests all include it and the inset step tests it directly.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * The 2 passed to the parent is the number of observable slots: 0 for the enabled flag and 1
     * for the request, matching the updateRegistration calls. The cast arguments follow the parent
     * constructor's parameter order, not slot order.
     */
    private RentalBookingDetailsHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[29]
                , (com.google.android.material.button.MaterialButton) bindings[49]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
                , (com.google.android.material.card.MaterialCardView) bindings[33]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[31]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[37]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[35]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (product.clicklabs.jugnoo.carrental.utils.ScrollableMapView) bindings[3]
                , (com.google.android.material.materialswitch.MaterialSwitch) bindings[18]
                , (com.google.android.material.textview.MaterialTextView) bindings[22]
                , (com.google.android.material.textview.MaterialTextView) bindings[23]
                , (com.google.android.material.textview.MaterialTextView) bindings[43]
                , (com.google.android.material.textview.MaterialTextView) bindings[19]
                , (com.google.android.material.textview.MaterialTextView) bindings[34]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[13]
                , (com.google.android.material.textview.MaterialTextView) bindings[32]
                , (com.google.android.material.textview.MaterialTextView) bindings[11]
                , (com.google.android.material.textview.MaterialTextView) bindings[12]
                , (com.google.android.material.textview.MaterialTextView) bindings[24]
                , (com.google.android.material.textview.MaterialTextView) bindings[25]
                , (com.google.android.material.textview.MaterialTextView) bindings[16]
                , (com.google.android.material.textview.MaterialTextView) bindings[38]
                , (com.google.android.material.textview.MaterialTextView) bindings[17]
                , (com.google.android.material.textview.MaterialTextView) bindings[39]
                , (com.google.android.material.textview.MaterialTextView) bindings[44]
                , (com.google.android.material.textview.MaterialTextView) bindings[20]
                , (com.google.android.material.textview.MaterialTextView) bindings[45]
                , (com.google.android.material.textview.MaterialTextView) bindings[21]
                , (com.google.android.material.textview.MaterialTextView) bindings[14]
                , (com.google.android.material.textview.MaterialTextView) bindings[36]
                , (com.google.android.material.textview.MaterialTextView) bindings[15]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[47]
                , (com.google.android.material.textview.MaterialTextView) bindings[27]
                , (com.google.android.material.textview.MaterialTextView) bindings[10]
                , (com.google.android.material.textview.MaterialTextView) bindings[46]
                , (com.google.android.material.textview.MaterialTextView) bindings[26]
                , (com.google.android.material.textview.MaterialTextView) bindings[48]
                , (com.google.android.material.textview.MaterialTextView) bindings[28]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[42]
                , (android.view.View) bindings[40]
                , (android.view.View) bindings[41]
        );
        // Clears the tags on the bound views once they have been mapped into fields.
        this.appBarLayout.setTag(null);
        this.button1.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.shapeableImage4.setTag(null);
        this.shapeableImage5.setTag(null);
        this.shapeableImage6.setTag(null);
        this.scrollableMapView.setTag(null);
        this.tvPrimaryAction = (com.google.android.material.textview.MaterialTextView) bindings[30];
        this.tvPrimaryAction.setTag(null);
        this.materialSwitch.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView12.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        this.textView16.setTag(null);
        this.textView19.setTag(null);
        this.textView21.setTag(null);
        this.textView22.setTag(null);
        this.textView24.setTag(null);
        this.textView25.setTag(null);
        this.textView26.setTag(null);
        this.textView28.setTag(null);
        this.textView29.setTag(null);
        this.textView31.setTag(null);
        this.textView33.setTag(null);
        // root tag
        setRootTag(root);
        // Runs after the field initializer, so the -1 mask is replaced by bit 3 and the first pass
        // is a full one.
        invalidateAll();
    }

    /**
     * localFieldId is the slot given to updateRegistration. Any other slot returns false, so no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 1:
                return onRequestChanged((ObservableField<BookingRequest>) object, fieldId);
            case 0:
                return onBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value notification (field id 0, which an ObservableField sends when its value
     * is set) marks the request bit. Returning true lets the base class schedule a rebind; any
     * other id returns false and changes nothing.
     */
    private boolean onRequestChanged(ObservableField<BookingRequest> Request, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Same rule as the request callback, but it sets bit 0, which only drives the map and image
     * visibility group.
     */
    private boolean onBooleanChanged(ObservableBoolean Boolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Runs on a rebind and rewrites only the groups whose bits are in the snapshot. The bits at
     * 0x10 and above are set on the local copy only, to record which branch each flag took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the mask in one locked step. Bits set by another thread during
            // this pass then survive for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every group in this pass uses the same view model even if setViewModel
        // runs at the same time.
        RentalBookingDetailsHostVM viewModel = mViewModel;
        int rideStartedStatus = 0;
        int requestedStatus = 0;
        int paidStatus = 0;
        int mapVisibility = 0;
        int imageVisibility = 0;
        int paidVisibility = 0;
        int secondaryActionVisibility = 0;
        int addonsVisibility = 0;
        int discountVisibility = 0;
        boolean newCustomer = false;
        int customerCompletedBookings = 0;
        int statusColor = 0;
        String vehicleImage = null;
        String statusText = null;
        String name = null;
        String vehicleName = null;
        String primaryActionText = null;
        String secondaryActionText = null;
        String pickupDate = null;
        String pickupTime = null;
        String dropDate = null;
        String dropTime = null;
        String customerRatingText = null;
        String vehicleRatingText = null;
        double addonsCost = 0.0;
        double securityDeposit = 0.0;
        double subTotal = 0.0;
        double vehicleFare = 0.0;
        double durationBasedDiscount = 0.0;
        double deliveryCharges = 0.0;
        double bookingCharges = 0.0;
        double tax = 0.0;

        // The status constants are needed only for the request-dependent group. safeUnbox turns a
        // null Integer into 0.
        if ((dirtyFlags & 0xeL) != 0) {
            Integer viewModelEngagementStatusRideStarted = P2PStatuses.EngagementStatus.RIDE_STARTED.getPEngagementStatus();
            Integer viewModelEngagementStatusRequested = P2PStatuses.EngagementStatus.REQUESTED.getPEngagementStatus();
            Integer viewModelEngagementStatusPaid = P2PStatuses.EngagementStatus.PAID.getPEngagementStatus();

            rideStartedStatus = ViewDataBinding.safeUnbox(viewModelEngagementStatusRideStarted);
            requestedStatus = ViewDataBinding.safeUnbox(viewModelEngagementStatusRequested);
            paidStatus = ViewDataBinding.safeUnbox(viewModelEngagementStatusPaid);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean viewModelBooleanState;
                // A null view model leaves both observables null. The enabled flag then reads
                // false and every request-derived value keeps its default.
                if (viewModel != null) {
                    viewModelBooleanState = viewModel.getEnabledState();
                } else {
                    viewModelBooleanState = null;
                }
                // Putting a new observable in slot 0 replaces the one watched before, so a new
                // view model moves the listener; passing null stops watching that slot.
                updateRegistration(0, viewModelBooleanState);

                boolean enabled = viewModelBooleanState != null ? viewModelBooleanState.get() : false;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (enabled) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                    }
                }

                // INVISIBLE keeps the map's layout space when disabled, while the image uses GONE
                // and gives its space up.
                mapVisibility = enabled ? View.VISIBLE : View.INVISIBLE;
                imageVisibility = enabled ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<BookingRequest> viewModelRequest;
                if (viewModel != null) {
                    viewModelRequest = viewModel.getRequest();
                } else {
                    viewModelRequest = null;
                }
                updateRegistration(1, viewModelRequest);

                // With no request, every value below keeps its default: color 0, null texts,
                // engagement status 0 and zero amounts.
                BookingRequest request = viewModelRequest != null ? viewModelRequest.get() : null;

                FareBreakdown requestActualFareBreakdown = null;
                double requestCustomerRating = 0.0;
                int engagementStatus = 0;
                String requestModelName = null;
                String requestBrand = null;
                double requestVehicleRating = 0.0;
                String requestStartTime = null;
                String requestEndTime = null;
                if (request != null) {
                    statusColor = request.getStatusColor();
                    vehicleImage = request.getVehicle_image();
                    requestStartTime = request.getStart_time();
                    requestCustomerRating = request.getCustomer_rating();
                    requestActualFareBreakdown = request.getActual_fare_breakdown();
                    requestEndTime = request.getEnd_time();
                    name = request.getName();
                    statusText = request.getStatusText();
                    engagementStatus = request.getEngagement_status();
                    customerCompletedBookings = request.getCustomer_completed_bookings();
                    requestModelName = request.getModel_name();
                    requestBrand = request.getBrand();
                    requestVehicleRating = request.getVehicle_rating();
                }

                // Each flag compares raw ints. With no request the status is 0, so a flag is true
                // only if that constant also unboxes to 0.
                boolean isPaid = engagementStatus == paidStatus;
                boolean isRideStarted = engagementStatus == rideStartedStatus;
                boolean isRequested = engagementStatus == requestedStatus;
                // -1 marks a customer with no completed-booking count. For example, -1 sets
                // newCustomer and the trips text becomes empty, while 5 produces the
                // trips-completed string formatted with 5.
                newCustomer = customerCompletedBookings == -1;
                String vehicleNamePrefix = requestBrand + " ";
                if ((dirtyFlags & 0xeL) != 0) {
                    if (isPaid) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (isRideStarted) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (isRequested) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                }
                // 0x40000 records a returning customer; the trips string further down is built
                // only when that bit is set.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (newCustomer) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                // Date, time and rating formatting is delegated to the request's own helpers and
                // is skipped when there is no request, which leaves these texts null.
                if (request != null) {
                    pickupTime = request.getTimeToDisplay(requestStartTime);
                    pickupDate = request.getDateToDisplay(requestStartTime);
                    customerRatingText = request.getFormattedRating(requestCustomerRating);
                    dropDate = request.getDateToDisplay(requestEndTime);
                    dropTime = request.getTimeToDisplay(requestEndTime);
                    vehicleRatingText = request.getFormattedRating(requestVehicleRating);
                }

                Object durationBasedDiscountInfo = null;
                // Without a breakdown every fare amount stays 0.0 and the discount info stays
                // null, which hides both the add-on rows and the discount rows below.
                if (requestActualFareBreakdown != null) {
                    addonsCost = requestActualFareBreakdown.getAddons_cost();
                    securityDeposit = requestActualFareBreakdown.getSecurity_deposit();
                    durationBasedDiscountInfo = requestActualFareBreakdown.getDuration_based_discount_info();
                    subTotal = requestActualFareBreakdown.getSub_total();
                    vehicleFare = requestActualFareBreakdown.getVehicle_fare();
                    durationBasedDiscount = requestActualFareBreakdown.getDuration_based_discount();
                    deliveryCharges = requestActualFareBreakdown.getDelivery_charges();
                    bookingCharges = requestActualFareBreakdown.getBooking_charges();
                    tax = requestActualFareBreakdown.getTax();
                }

                // The paid switch shows only for the paid status, and the secondary button hides
                // only once the ride has started.
                paidVisibility = isPaid ? View.VISIBLE : View.GONE;
                secondaryActionVisibility = isRideStarted ? View.GONE : View.VISIBLE;
                // A requested booking gets accept and reject labels; every other status gets
                // contact customer and cancel.
                primaryActionText = isRequested
                        ? tvPrimaryAction.getResources().getString(R.string.car_rental_booking_details_host_screen_btn_accept)
                        : tvPrimaryAction.getResources().getString(R.string.car_rental_booking_details_host_screen_btn_contact_customer);
                secondaryActionText = isRequested
                        ? button1.getResources().getString(R.string.car_rental_booking_details_host_screen_btn_reject)
                        : button1.getResources().getString(R.string.car_rental_booking_details_host_screen_btn_cancel);
                // Brand, a space, then the model: brand "X" with model "Y" gives "X Y". The same
                // text is shown in two views.
                vehicleName = vehicleNamePrefix + requestModelName;

                // Exact comparison: 0.0, including the default when no breakdown exists, hides
                // both add-on views, and any other value, even a negative one, shows them.
                boolean hasAddons = addonsCost != 0.0;
                // Discount rows depend on the info object being present, not on the amount, so a
                // 0.0 discount with info present is still shown.
                boolean hasDurationBasedDiscountInfo = durationBasedDiscountInfo != null;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (hasAddons) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (hasDurationBasedDiscountInfo) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                addonsVisibility = hasAddons ? View.VISIBLE : View.GONE;
                discountVisibility = hasDurationBasedDiscountInfo ? View.VISIBLE : View.GONE;
            }
        }
        String txt_trips = null;
        // Uses textView8's resources to format the count into the trips-completed string, only on
        // the returning-customer branch.
        if ((dirtyFlags & 0x40000L) != 0) {
            txt_trips = textView8.getResources().getString(R.string.car_rental_booking_details_host_screen_tv_trips_completed, customerCompletedBookings);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A new customer overrides the formatted text with an empty string, so no count such
            // as -1 is ever shown.
            if (newCustomer) {
                txt_trips = "";
            }
        } else {
            txt_trips = null;
        }
        // Applies top inset padding to the app bar on full passes only.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.applySystemWindowInsetsPadding(this.appBarLayout, false, initialBindingDone, false, false, false, true, false, false);
        }
        // The whole request group is rewritten whenever the request, the view model or a full
        // rebind is flagged; with no request it shows empty texts and zero amounts.
        if ((dirtyFlags & 0xeL) != 0) {
            this.button1.setVisibility(secondaryActionVisibility);
            TextViewBindingAdapter.setText(this.button1, secondaryActionText);
            BindingAdapters.loadImage(this.shapeableImage6, vehicleImage, null, null);
            TextViewBindingAdapter.setText(this.tvPrimaryAction, primaryActionText);
            this.materialSwitch.setVisibility(paidVisibility);
            this.textView1.setVisibility(addonsVisibility);
            this.textView2.setVisibility(addonsVisibility);
            BindingAdapters.setAmount(this.textView2, addonsCost, null, null);
            BindingAdapters.setAmount(this.textView4, bookingCharges, null, null);
            TextViewBindingAdapter.setText(this.textView6, vehicleName);
            TextViewBindingAdapter.setText(this.textView7, vehicleName);
            TextViewBindingAdapter.setText(this.textView8, txt_trips);
            TextViewBindingAdapter.setText(this.textView10, name);
            TextViewBindingAdapter.setText(this.textView11, customerRatingText);
            this.textView12.setVisibility(discountVisibility);
            this.textView13.setVisibility(discountVisibility);
            BindingAdapters.setAmount(this.textView13, durationBasedDiscount, null, null);
            TextViewBindingAdapter.setText(this.textView14, dropDate);
            TextViewBindingAdapter.setText(this.textView16, dropTime);
            BindingAdapters.setAmount(this.textView19, vehicleFare, null, null);
            BindingAdapters.setAmount(this.textView21, deliveryCharges, null, null);
            TextViewBindingAdapter.setText(this.textView22, pickupDate);
            TextViewBindingAdapter.setText(this.textView24, pickupTime);
            TextViewBindingAdapter.setText(this.textView25, vehicleRatingText);
            TextViewBindingAdapter.setText(this.textView26, vehicleRatingText);
            BindingAdapters.setAmount(this.textView28, securityDeposit, null, null);
            TextViewBindingAdapter.setText(this.textView29, statusText);
            // statusColor is a color int used both as the status text color and as the tint of
            // shapeableImage5; with no request it is 0.
            this.textView29.setTextColor(statusColor);
            BindingAdapters.setAmount(this.textView31, subTotal, null, null);
            BindingAdapters.setAmount(this.textView33, tax, null, null);

            // setImageTintList exists only from API 21, so older devices keep the image's existing
            // tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.shapeableImage5.setImageTintList(Converters.convertColorToColorStateList(statusColor));
            }
        }
        // Bits 0, 2 and 3 cover the enabled flag, a new view model and a full rebind; a request
        // change alone leaves these two views untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            this.shapeableImage4.setVisibility(imageVisibility);
            this.scrollableMapView.setVisibility(mapVisibility);
        }
        // Set after the inset call, so that call still saw false on the first full pass.
        if ((dirtyFlags & 0x8L) != 0) {
            initialBindingDone = true;
        }
    }

    /**
     * Bit 2 reaches both the request group and the enabled group. The new model's observables are
     * only registered when the requested pass runs executeBindings.
     */
    @Override
    public void setViewModel(@Nullable RentalBookingDetailsHostVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // 13 is the view model variable id
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Lets code that knows only the variable id set the view model; it returns true for id 13 and
     * false, with no effect, for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (13 == variableId) {
            setViewModel((RentalBookingDetailsHostVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
