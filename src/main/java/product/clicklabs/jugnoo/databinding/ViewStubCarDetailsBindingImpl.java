/*
 * Copies a car details holder (CarDetails) and a view model (CarDetailsVM) into the text, image,
 * group, divider and list views of a car rental details layout. Setters and six observable-field
 * callbacks each OR one bit into mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, reads only the sources whose bits are set, derives strings,
 * drawables and visibilities, and writes only the matching views. While reading the view model it
 * re-registers listeners on six observable fields in slots 0 to 5, and onFieldChange maps each
 * slot back to its bit. invalidateAll sets the full-rebind bit, which every mask guarding a view
 * write contains, so the pass it triggers fills every view and also applies window-inset padding.
 */
package product.clicklabs.jugnoo.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.billbreakdown.BillBreakdownData;
import product.clicklabs.jugnoo.carrental.models.billbreakdown.BillBreakdownResponse;
import product.clicklabs.jugnoo.carrental.models.billbreakdown.DiscountInfo;
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.DeliveryLocation;
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.Feature;
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.OwnerDetails;
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.VehicleDetailsCustomerData;
import product.clicklabs.jugnoo.carrental.models.vehicledetailscustomer.VehicleDetailsCustomerResponse;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.cardetails.CarDetails;
import product.clicklabs.jugnoo.carrental.views.cardetails.CarDetailsVM;
import product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC;
import product.clicklabs.jugnoo.carrental.views.carslist.SelectedVehicle;
import product.clicklabs.jugnoo.white.R;

/**
 * Holds no data of its own beyond the dirty bits and three extra views; the two bound variables
 * mCarDetails and mCarDetailsVM and the view fields live in the superclass and are filled through
 * the constructor chain below.
 */
public class ViewStubCarDetailsBindingImpl extends ViewStubCarDetailsBinding {

    /**
     * No included layouts are registered, so mapBindings finds only views that belong directly to
     * this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =    null;
    /**
     * Assigns fixed slots 35 to 89 in the bindings array to views that are looked up by resource
     * id, so the private constructor can cast each slot to its view type; slots below 35 are
     * filled by mapBindings from the root without this table.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.clCarDetails, 35);
        sViewsWithIds.put(R.id.vpCarImages, 36);
        sViewsWithIds.put(R.id.ivBack, 37);
        sViewsWithIds.put(R.id.svCarDetails, 38);
        sViewsWithIds.put(R.id.viewCarType, 39);
        sViewsWithIds.put(R.id.ivCarTypeBg, 40);
        sViewsWithIds.put(R.id.ivCarType, 41);
        sViewsWithIds.put(R.id.viewSeatCount, 42);
        sViewsWithIds.put(R.id.ivSeatCountBg, 43);
        sViewsWithIds.put(R.id.ivSeatCount, 44);
        sViewsWithIds.put(R.id.viewFuelType, 45);
        sViewsWithIds.put(R.id.ivFuelTypeBg, 46);
        sViewsWithIds.put(R.id.ivFuelType, 47);
        sViewsWithIds.put(R.id.viewTransmissionType, 48);
        sViewsWithIds.put(R.id.ivTransmissionTypeBg, 49);
        sViewsWithIds.put(R.id.ivTransmissionType, 50);
        sViewsWithIds.put(R.id.tvBookingTime, 51);
        sViewsWithIds.put(R.id.ivPickupBg, 52);
        sViewsWithIds.put(R.id.tvPickupDateTime, 53);
        sViewsWithIds.put(R.id.ivDropBg, 54);
        sViewsWithIds.put(R.id.tvDropDateTime, 55);
        sViewsWithIds.put(R.id.tvCarLocation, 56);
        sViewsWithIds.put(R.id.cvCarLocation, 57);
        sViewsWithIds.put(R.id.tvFromYourLocation, 58);
        sViewsWithIds.put(R.id.guidelineMid, 59);
        sViewsWithIds.put(R.id.mapCarLocation, 60);
        sViewsWithIds.put(R.id.tvSelfPickup, 61);
        sViewsWithIds.put(R.id.tvPriceSelfPickup, 62);
        sViewsWithIds.put(R.id.tvDelivery, 63);
        sViewsWithIds.put(R.id.tvPickDropAddress, 64);
        sViewsWithIds.put(R.id.tvChangeAddress, 65);
        sViewsWithIds.put(R.id.barrierPickupDelivery, 66);
        sViewsWithIds.put(R.id.tvDistanceAnd, 67);
        sViewsWithIds.put(R.id.tvDiscountIncluded, 68);
        sViewsWithIds.put(R.id.viewDistanceIncluded, 69);
        sViewsWithIds.put(R.id.viewDiscount, 70);
        sViewsWithIds.put(R.id.tvTripSavings, 71);
        sViewsWithIds.put(R.id.tvPolicies, 72);
        sViewsWithIds.put(R.id.viewCancellation, 73);
        sViewsWithIds.put(R.id.ivCancellation, 74);
        sViewsWithIds.put(R.id.tvFreeCancellation, 75);
        sViewsWithIds.put(R.id.tvCancellationDescription, 76);
        sViewsWithIds.put(R.id.tvViewPolicy, 77);
        sViewsWithIds.put(R.id.viewAgreement, 78);
        sViewsWithIds.put(R.id.ivAgreement, 79);
        sViewsWithIds.put(R.id.tvAgreement, 80);
        sViewsWithIds.put(R.id.cbAgreement, 81);
        sViewsWithIds.put(R.id.tvAgreementDescription, 82);
        sViewsWithIds.put(R.id.tvViewDetails, 83);
        sViewsWithIds.put(R.id.viewShadow, 84);
        sViewsWithIds.put(R.id.clRequestBooking, 85);
        sViewsWithIds.put(R.id.tvFareSummary, 86);
        sViewsWithIds.put(R.id.viewSummary, 87);
        sViewsWithIds.put(R.id.barrierAmount, 88);
        sViewsWithIds.put(R.id.btnRequestBooking, 89);
    }
    // false until the first full binding pass has finished
    private boolean initialBindingDone;
    /**
     * One bit per source: 0x1 to 0x20 for the six view-model observables in slot order (info text,
     * selected delivery option, pick/drop note, vehicle details, bill breakdown, find-vehicles
     * data), 0x40 for CarDetails, 0x80 for CarDetailsVM and 0x100 for a full rebind. Starting at
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x100.
     */
    private long mDirtyFlags = -1L;
    /**
     * Root, dividerFirst and dividerSecond are kept here because the superclass constructor takes
     * no parameter for bindings slots 0, 25 and 26.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View dividerFirst;
    private final android.view.View dividerSecond;

    /**
     * Finds 90 views (slots 0 to 89) under root, then hands the array to the private constructor
     * that casts and stores them.
     */
    public ViewStubCarDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }

    /**
     * Only a change reported with field id 0 marks the bill breakdown bit 0x10; any other id
     * leaves the flags untouched and returns false so no rebind is requested for it.
     */
    private boolean onChangeBillBreakdownResponse(ObservableField<BillBreakdownResponse> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x2, which later selects the delivery and self-pickup frame drawables; other field
     * ids are ignored.
     */
    private boolean onChangeSelectedDeliveryOption(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x20, which drives the date, time and vehicle spec texts.
     */
    private boolean onChangeFindVehiclesData(ObservableField<FindVehiclesDC> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1, the lowest bit, covering only textView5.
     */
    private boolean onChangeInfoText(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x4, which controls groupFirst's visibility and textView30's text.
     */
    private boolean onChangePickDropNote(ObservableField<String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x8, the bit behind car name, owner, rating, delivery-location group and feature
     * divider visibility.
     */
    private boolean onChangeVehicleDetailsResponse(ObservableField<VehicleDetailsCustomerResponse> field, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * The 6 passed to the superclass is the number of observable slots, matching slots 0 to 5 used
     * by updateRegistration and onFieldChange; each later argument is a bindings slot cast to the
     * exact view type the superclass field expects, so a layout change that moves a view to
     * another slot breaks the cast.
     */
    private ViewStubCarDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[88]
            , (androidx.constraintlayout.widget.Barrier) bindings[66]
            , (com.google.android.material.button.MaterialButton) bindings[89]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[81]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (com.google.android.material.card.MaterialCardView) bindings[57]
            , (androidx.constraintlayout.widget.Group) bindings[23]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[59]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[79]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[37]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[74]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[41]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[40]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[54]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[47]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[46]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[52]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[44]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[43]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[50]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[49]
            , (com.google.android.gms.maps.MapView) bindings[60]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.core.widget.NestedScrollView) bindings[38]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[80]
            , (com.google.android.material.textview.MaterialTextView) bindings[82]
            , (com.google.android.material.textview.MaterialTextView) bindings[51]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (com.google.android.material.textview.MaterialTextView) bindings[76]
            , (com.google.android.material.textview.MaterialTextView) bindings[56]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[65]
            , (com.google.android.material.textview.MaterialTextView) bindings[63]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[68]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[67]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[55]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[86]
            , (com.google.android.material.textview.MaterialTextView) bindings[75]
            , (com.google.android.material.textview.MaterialTextView) bindings[58]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[64]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[53]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            , (com.google.android.material.textview.MaterialTextView) bindings[72]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[62]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[61]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[71]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[83]
            , (com.google.android.material.textview.MaterialTextView) bindings[77]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[78]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[39]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[42]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[18]
            , (android.view.View) bindings[84]
            , (android.view.View) bindings[87]
            , (android.view.View) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            );
        // Clears the tag on each view this class writes to, then marks the root with this binding
        // through setRootTag.
        this.appBarLayout.setTag(null);
        this.groupFirst.setTag(null);
        this.groupSecond.setTag(null);
        this.groupThird.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerFirst = (android.view.View) bindings[25];
        this.dividerFirst.setTag(null);
        this.dividerSecond = (android.view.View) bindings[26];
        this.dividerSecond.setTag(null);
        this.recyclerView.setTag(null);
        this.textView1.setTag(null);
        this.textView5.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.textView10.setTag(null);
        this.textView11.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        this.textView16.setTag(null);
        this.textView18.setTag(null);
        this.textView20.setTag(null);
        this.textView21.setTag(null);
        this.textView22.setTag(null);
        this.textView24.setTag(null);
        this.textView28.setTag(null);
        this.textView30.setTag(null);
        this.textView31.setTag(null);
        this.textView33.setTag(null);
        this.textView35.setTag(null);
        this.textView37.setTag(null);
        this.textView38.setTag(null);
        this.textView39.setTag(null);
        this.textView41.setTag(null);
        this.textView42.setTag(null);
        this.textView44.setTag(null);
        this.imageView15.setTag(null);
        this.imageView16.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCarDetails((product.clicklabs.jugnoo.carrental.views.cardetails.CarDetails) variable);
        }
        else if (13 == variableId) {
            setCarDetailsVM((product.clicklabs.jugnoo.carrental.views.cardetails.CarDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarDetails(product.clicklabs.jugnoo.carrental.views.cardetails.CarDetails CarDetails) {
        // The field is written before the bit is set, so a pass that sees bit 0x40 also sees the
        // new holder.
        this.mCarDetails = CarDetails;
        synchronized(this) {
            // Bit 0x40 on its own reaches only the 0x140 block of text views; the view-model block
            // at 0x1bf does not include it.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setCarDetailsVM(product.clicklabs.jugnoo.carrental.views.cardetails.CarDetailsVM CarDetailsVM) {
        // Bit 0x80 is part of every view-model mask (0x181 through 0x1a0 and 0x180), so a new view
        // model re-reads all six observables and the features adapter.
        this.mCarDetailsVM = CarDetailsVM;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInfoText((ObservableField) object, fieldId);
            case 1:
                return onChangeSelectedDeliveryOption((ObservableInt) object, fieldId);
            case 2:
                return onChangePickDropNote((ObservableField) object, fieldId);
            case 3:
                return onChangeVehicleDetailsResponse((ObservableField) object, fieldId);
            case 4:
                return onChangeBillBreakdownResponse((ObservableField) object, fieldId);
            case 5:
                return onChangeFindVehiclesData((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock the setters and callbacks use, so a
        // change arriving while views are being written sets fresh bits for the next pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarDetails carDetails = mCarDetails;
        CarDetailsVM carDetailsVM = mCarDetailsVM;
        String addressText;
        String deliveryPriceText;
        String distanceIncludedText;
        String totalText;
        String discountText;
        Spanned description;
        String deliveryHint;
        // 0x140 means CarDetails changed or a full rebind; with a null holder every text becomes
        // null, and deliveryChargeText is still passed as the format argument of the
        // delivery-option hint string.
        if ((dirtyFlags & 0x140L) != 0L) {
            String deliveryChargeText;
            if (carDetails != null) {
                description = carDetails.getDescription();
                distanceIncludedText = carDetails.getDistanceIncludedText();
                deliveryChargeText = carDetails.getDeliveryChargeText();
                deliveryPriceText = carDetails.getDeliveryPriceText();
                discountText = carDetails.getDiscountText();
                totalText = carDetails.getTotalText();
                addressText = carDetails.getAddressText();
            } else {
                addressText = null;
                description = null;
                distanceIncludedText = null;
                deliveryChargeText = null;
                deliveryPriceText = null;
                discountText = null;
                totalText = null;
            }
            deliveryHint = textView14.getResources()
                    .getString(R.string.car_rental_car_details_screen_tv_select_delivery_option_to_confirm, deliveryChargeText);
        } else {
            addressText = null;
            deliveryHint = null;
            discountText = null;
            description = null;
            distanceIncludedText = null;
            totalText = null;
            deliveryPriceText = null;
        }
        int hiddenVisibility = View.GONE;
        double discount = 0.0;
        List<Feature> features;
        String seatCountText;
        String dropTime;
        Drawable deliveryDrawable;
        String infoText;
        String fuelType;
        int discountInfoVisibility;
        String dropDate;
        String pickupDate;
        String carType;
        String transmissionType;
        String distanceText;
        RecyclerAdapter<Feature> featuresAdapter;
        boolean featuresMissing;
        String pickDropNote;
        int deliveryLocationsVisibility;
        String ownerName;
        String pickupTime;
        Drawable selfPickupDrawable;
        String carName;
        int pickDropNoteVisibility;
        String formattedRating;
        // 0x1bf covers the six observable bits, the view-model bit and the full bit; when none is
        // set, the else branch at the end gives every derived value a default, and those defaults
        // are never written because each view write below needs one of the same bits.
        if ((dirtyFlags & 0x1bfL) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableField<String> infoTextField;
                if (carDetailsVM != null) {
                    infoTextField = carDetailsVM.getInfoText();
                } else {
                    infoTextField = null;
                }
                // Re-registering on every pass keeps slot 0 listening to whichever field the
                // current view model returns, so a replaced view model stops reporting through its
                // old field.
                updateRegistration(0, infoTextField);
                if (infoTextField != null) {
                    infoText = infoTextField.get();
                } else {
                    infoText = null;
                }
            } else {
                infoText = null;
            }
            long selectionFlags = dirtyFlags & 0x182L;
            if (selectionFlags != 0L) {
                ObservableInt selectedDeliveryOption;
                if (carDetailsVM != null) {
                    selectedDeliveryOption = carDetailsVM.getSelectedDeliveryOption();
                } else {
                    selectedDeliveryOption = null;
                }
                updateRegistration(1, selectedDeliveryOption);
                int selectedOption;
                if (selectedDeliveryOption != null) {
                    selectedOption = selectedDeliveryOption.get();
                } else {
                    // With no field the option defaults to 0, the same value that means self
                    // pickup is chosen.
                    selectedOption = 0;
                }
                // Option 1 gives the delivery image (imageView15) the theme frame and the
                // self-pickup image (imageView16) the grey one; option 0 gives the reverse; any
                // other value, such as 2, leaves both grey.
                boolean deliverySelected = selectedOption == 1;
                boolean selfPickupSelected = selectedOption == 0;
                if (selectionFlags != 0L) {
                    dirtyFlags |= deliverySelected ? 1048576L : 524288L;
                }
                if ((dirtyFlags & 0x182L) != 0L) {
                    dirtyFlags |= selfPickupSelected ? 262144L : 131072L;
                }
                Context context = imageView15.getContext();
                if (deliverySelected) {
                    deliveryDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_stroke_theme);
                } else {
                    deliveryDrawable = AppCompatResources.getDrawable(context, R.drawable.bg_stroke_grey_12dp);
                }
                if (selfPickupSelected) {
                    selfPickupDrawable = AppCompatResources.getDrawable(imageView16.getContext(), R.drawable.bg_stroke_theme);
                } else {
                    selfPickupDrawable = AppCompatResources.getDrawable(imageView16.getContext(), R.drawable.bg_stroke_grey_12dp);
                }
            } else {
                selfPickupDrawable = null;
                deliveryDrawable = null;
            }
            long pickDropNoteFlags = dirtyFlags & 0x184L;
            if (pickDropNoteFlags != 0L) {
                ObservableField<String> pickDropNoteField;
                if (carDetailsVM != null) {
                    pickDropNoteField = carDetailsVM.getPickDropNote();
                } else {
                    pickDropNoteField = null;
                }
                updateRegistration(2, pickDropNoteField);
                if (pickDropNoteField != null) {
                    pickDropNote = pickDropNoteField.get();
                } else {
                    pickDropNote = null;
                }
                // The note counts as present when it is null or non-empty; only an empty string
                // hides groupFirst. A null note therefore shows the group while textView30 is set
                // to null.
                boolean hasPickDropNote = !(pickDropNote != null ? pickDropNote.isEmpty() : false);
                if (pickDropNoteFlags != 0L) {
                    dirtyFlags |= hasPickDropNote ? 4096L : 2048L;
                }
                if (!hasPickDropNote) {
                    pickDropNoteVisibility = View.GONE;
                } else {
                    pickDropNoteVisibility = View.VISIBLE;
                }
            } else {
                pickDropNote = null;
                // This 0 is never applied, because groupFirst is written only when 0x184 is set,
                // the same case that takes the branch above.
                pickDropNoteVisibility = 0;
            }
            long vehicleDetailsFlags = dirtyFlags & 0x188L;
            if (vehicleDetailsFlags != 0L) {
                ObservableField<VehicleDetailsCustomerResponse> vehicleDetailsField;
                if (carDetailsVM != null) {
                    vehicleDetailsField = carDetailsVM.getVehicleDetailsResponse();
                } else {
                    vehicleDetailsField = null;
                }
                updateRegistration(3, vehicleDetailsField);
                VehicleDetailsCustomerResponse vehicleDetailsResponse;
                if (vehicleDetailsField != null) {
                    vehicleDetailsResponse = vehicleDetailsField.get();
                } else {
                    vehicleDetailsResponse = null;
                }
                VehicleDetailsCustomerData vehicleDetailsData;
                if (vehicleDetailsResponse != null) {
                    // Each step of the response to data chain falls back to null, so a missing
                    // response or missing data leaves every vehicle value null rather than
                    // throwing.
                    vehicleDetailsData = vehicleDetailsResponse.getData();
                } else {
                    vehicleDetailsData = null;
                }
                String brand;
                OwnerDetails ownerDetails;
                List<DeliveryLocation> deliveryLocations;
                String modelName;
                if (vehicleDetailsData != null) {
                    brand = vehicleDetailsData.getBrand();
                    modelName = vehicleDetailsData.getModel_name();
                    formattedRating = vehicleDetailsData.getFormattedRating();
                    ownerDetails = vehicleDetailsData.getOwner_details();
                    deliveryLocations = vehicleDetailsData.getDelivery_locations();
                    features = vehicleDetailsData.getFeatures();
                } else {
                    features = null;
                    brand = null;
                    modelName = null;
                    formattedRating = null;
                    ownerDetails = null;
                    deliveryLocations = null;
                }
                // The car name is brand, a space, then model name; brand "B" and model "M" give "B
                // M", and the same string goes to textView8 and textView9.
                String brandWithSpace = brand + " ";
                // A null features list is recorded here and later forces the feature views hidden,
                // while bit 0x8000 marks that the list exists and its emptiness must be checked.
                featuresMissing = features == null;
                if (vehicleDetailsFlags != 0L) {
                    if (featuresMissing) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (ownerDetails != null) {
                    ownerName = ownerDetails.getName();
                } else {
                    ownerName = null;
                }
                boolean deliveryLocationsEmpty;
                if (deliveryLocations != null) {
                    deliveryLocationsEmpty = deliveryLocations.isEmpty();
                } else {
                    // A null list of delivery locations counts as not empty, so groupSecond stays
                    // visible; only an empty list hides it.
                    deliveryLocationsEmpty = false;
                }
                carName = brandWithSpace + modelName;
                boolean hasDeliveryLocations = !deliveryLocationsEmpty;
                if ((dirtyFlags & 0x188L) != 0L) {
                    dirtyFlags |= hasDeliveryLocations ? 16384L : 8192L;
                }
                if (hasDeliveryLocations) {
                    deliveryLocationsVisibility = View.VISIBLE;
                } else {
                    deliveryLocationsVisibility = View.GONE;
                }
            } else {
                carName = null;
                deliveryLocationsVisibility = 0;
                ownerName = null;
                featuresMissing = false;
                formattedRating = null;
                features = null;
            }
            long billBreakdownFlags = dirtyFlags & 0x190L;
            if (billBreakdownFlags != 0L) {
                ObservableField<BillBreakdownResponse> billBreakdownField;
                if (carDetailsVM != null) {
                    billBreakdownField = carDetailsVM.getBillBreakdownResponse();
                } else {
                    billBreakdownField = null;
                }
                updateRegistration(4, billBreakdownField);
                BillBreakdownResponse billBreakdownResponse;
                if (billBreakdownField != null) {
                    billBreakdownResponse = billBreakdownField.get();
                } else {
                    billBreakdownResponse = null;
                }
                BillBreakdownData billBreakdownData;
                if (billBreakdownResponse != null) {
                    billBreakdownData = billBreakdownResponse.getData();
                } else {
                    billBreakdownData = null;
                }
                String distanceAway;
                DiscountInfo durationBasedDiscountInfo;
                String distanceUnit;
                if (billBreakdownData != null) {
                    distanceAway = billBreakdownData.getDistanceAway();
                    // Discount is left at its 0.0 starting value when there is no bill data, so
                    // the amount view then shows zero.
                    discount = billBreakdownData.getDuration_based_discount();
                    distanceUnit = billBreakdownData.getDistanceUnit();
                    durationBasedDiscountInfo = billBreakdownData.getDuration_based_discount_info();
                } else {
                    durationBasedDiscountInfo = null;
                    distanceAway = null;
                    distanceUnit = null;
                }
                // The distance text is the distance, a space, then the unit; "3.2" and "km" give
                // "3.2 km" for textView21.
                String distanceAwayText = String.valueOf(distanceAway);
                // groupThird, which holds the discount details, is shown only when the
                // duration-based discount info object is present.
                boolean discountInfoMissing = durationBasedDiscountInfo == null;
                if (billBreakdownFlags != 0L) {
                    dirtyFlags |= discountInfoMissing ? 4194304L : 2097152L;
                }
                String distanceAwayWithSpace = distanceAwayText + " ";
                if (discountInfoMissing) {
                    discountInfoVisibility = View.GONE;
                } else {
                    discountInfoVisibility = View.VISIBLE;
                }
                distanceText = distanceAwayWithSpace + distanceUnit;
            } else {
                discountInfoVisibility = 0;
                distanceText = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableField<FindVehiclesDC> findVehiclesField;
                if (carDetailsVM != null) {
                    findVehiclesField = carDetailsVM.getFindVehiclesData();
                } else {
                    findVehiclesField = null;
                }
                updateRegistration(5, findVehiclesField);
                FindVehiclesDC findVehiclesDC;
                if (findVehiclesField != null) {
                    findVehiclesDC = findVehiclesField.get();
                } else {
                    findVehiclesDC = null;
                }
                String dropDateTime;
                SelectedVehicle selectedVehicle;
                String pickupDateTime;
                if (findVehiclesDC != null) {
                    dropDateTime = findVehiclesDC.getDropDateTime();
                    selectedVehicle = findVehiclesDC.getSelectedVehicle();
                    pickupDateTime = findVehiclesDC.getPickupDateTime();
                } else {
                    pickupDateTime = null;
                    dropDateTime = null;
                    selectedVehicle = null;
                }
                // Dates and times are formatted by the same FindVehiclesDC that supplied the raw
                // strings, so all four stay null when it is missing.
                if (findVehiclesDC != null) {
                    dropDate = findVehiclesDC.formatDate(dropDateTime);
                    dropTime = findVehiclesDC.formatTime(dropDateTime);
                    pickupDate = findVehiclesDC.formatDate(pickupDateTime);
                    pickupTime = findVehiclesDC.formatTime(pickupDateTime);
                } else {
                    pickupTime = null;
                    dropTime = null;
                    dropDate = null;
                    pickupDate = null;
                }
                Integer seatCount;
                if (selectedVehicle != null) {
                    seatCount = selectedVehicle.getSeatCount();
                    carType = selectedVehicle.getCarType();
                    transmissionType = selectedVehicle.getTransmissionType();
                    fuelType = selectedVehicle.getFuelType();
                } else {
                    seatCount = null;
                    fuelType = null;
                    carType = null;
                    transmissionType = null;
                }
                // The seat count may be null here and is passed as the format argument of the
                // seater string shown in textView39.
                seatCountText = textView39.getResources().getString(R.string.car_rental_car_details_screen_tv_seater, seatCount);
            } else {
                pickupTime = null;
                seatCountText = null;
                dropTime = null;
                fuelType = null;
                dropDate = null;
                pickupDate = null;
                carType = null;
                transmissionType = null;
            }
            // The adapter is read only when the view model itself changed or on a full pass;
            // changes to the six observables never swap it.
            if ((dirtyFlags & 0x180L) != 0L && carDetailsVM != null) {
                featuresAdapter = carDetailsVM.getFeaturesAdapter();
            } else {
                featuresAdapter = null;
            }
        } else {
            discountInfoVisibility = 0;
            deliveryLocationsVisibility = 0;
            featuresMissing = false;
            discount = 0.0;
            carName = null;
            pickDropNote = null;
            featuresAdapter = null;
            formattedRating = null;
            ownerName = null;
            selfPickupDrawable = null;
            pickupTime = null;
            features = null;
            deliveryDrawable = null;
            seatCountText = null;
            dropTime = null;
            infoText = null;
            fuelType = null;
            dropDate = null;
            pickupDate = null;
            carType = null;
            transmissionType = null;
            pickDropNoteVisibility = 0;
            distanceText = null;
        }
        boolean featuresEmpty;
        // Emptiness is checked only when the list exists, marked by 0x8000 at the vehicle step;
        // otherwise it starts false and is corrected below.
        if ((dirtyFlags & 0x8000L) != 0L && features != null) {
            featuresEmpty = features.isEmpty();
        } else {
            featuresEmpty = false;
        }
        long featuresFlags = dirtyFlags & 0x188L;
        int featuresVisibility;
        // Features are hidden when the list is null or empty: for example an empty list gives true
        // here and GONE for both dividers and textView44, while a list of three gives VISIBLE.
        if (featuresFlags != 0L) {
            if (featuresMissing) {
                featuresEmpty = true;
            }
            if (featuresFlags != 0L) {
                dirtyFlags |= featuresEmpty ? 1024L : 512L;
            }
            featuresVisibility = !featuresEmpty ? View.VISIBLE : hiddenVisibility;
        } else {
            featuresVisibility = 0;
        }
        // Only invalidateAll sets 0x100, so the inset padding is applied on full passes alone,
        // never on single-field updates.
        long initialBindingFlags = dirtyFlags & 0x100L;
        if (initialBindingFlags != 0L) {
            // initialBindingDone goes to the third argument for the app bar and the fifth for the
            // root; it is false during the first full pass and true on every later one.
            BindingAdapters.applySystemWindowInsetsPadding(this.appBarLayout, false, initialBindingDone, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(this.rootLayout, false, false, false, initialBindingDone, false, false, false, true);
        }
        // Each block writes only the views whose source bits were set, so unchanged views keep the
        // values from earlier passes.
        if ((dirtyFlags & 0x184L) != 0) {
            this.groupFirst.setVisibility(pickDropNoteVisibility);
            TextViewBindingAdapter.setText(this.textView30, pickDropNote);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.groupSecond.setVisibility(deliveryLocationsVisibility);
            // Both dividers and textView44 share one visibility, so they always appear or
            // disappear together with the features list.
            this.dividerFirst.setVisibility(featuresVisibility);
            this.dividerSecond.setVisibility(featuresVisibility);
            TextViewBindingAdapter.setText(this.textView8, carName);
            TextViewBindingAdapter.setText(this.textView9, carName);
            TextViewBindingAdapter.setText(this.textView10, ownerName);
            // The formatted rating is shown twice, in textView37 and textView38, from the same
            // vehicle data.
            TextViewBindingAdapter.setText(this.textView37, formattedRating);
            TextViewBindingAdapter.setText(this.textView38, formattedRating);
            this.textView44.setVisibility(featuresVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.groupThird.setVisibility(discountInfoVisibility);
            // The discount amount is passed with two null options to the shared amount adapter.
            BindingAdapters.setAmount(this.textView18, discount, null, null);
            TextViewBindingAdapter.setText(this.textView21, distanceText);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            BindingAdapters.setRecyclerAdapter(this.recyclerView, featuresAdapter);
        }
        // These seven texts depend only on the CarDetails holder or a full pass, never on the view
        // model's observables.
        if ((0x140L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textView1, addressText);
            TextViewBindingAdapter.setText(this.textView14, deliveryHint);
            TextViewBindingAdapter.setText(this.textView15, description);
            TextViewBindingAdapter.setText(this.textView16, discountText);
            TextViewBindingAdapter.setText(this.textView20, distanceIncludedText);
            TextViewBindingAdapter.setText(this.textView35, deliveryPriceText);
            TextViewBindingAdapter.setText(this.textView41, totalText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, infoText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            TextViewBindingAdapter.setText(this.textView11, carType);
            TextViewBindingAdapter.setText(this.textView22, dropDate);
            TextViewBindingAdapter.setText(this.textView24, dropTime);
            TextViewBindingAdapter.setText(this.textView28, fuelType);
            TextViewBindingAdapter.setText(this.textView31, pickupDate);
            TextViewBindingAdapter.setText(this.textView33, pickupTime);
            TextViewBindingAdapter.setText(this.textView39, seatCountText);
            TextViewBindingAdapter.setText(this.textView42, transmissionType);
        }
        // The delivery and self-pickup frames are always written together, so one is never left
        // stale against the other.
        if ((dirtyFlags & 0x182L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageView15, deliveryDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.imageView16, selfPickupDrawable);
        }
        // Set only after every view write, so the inset calls in this pass still saw false and
        // only the next full pass sees true.
        if (initialBindingFlags != 0L) {
            initialBindingDone = true;
        }
    }
}
