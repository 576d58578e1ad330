/*
 * Binds the rental history details screen, whose layout maps the root and eighty-two views but
 * writes nothing into them. mapBindings fills 83 tag-found slots, and the constructor passes slots
 * 1 to 82 to the base class in its parameter order and clears every tag. setHost and setViewModel
 * only store their object and set a dirty bit. executeBindings clears the bits without touching a
 * view, so the stored host and view model change no view here.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.views.historydetails.RentalHistoryDetails;
import product.clicklabs.jugnoo.carrental.views.historydetails.RentalHistoryDetailsVM;

/**
 * Generated-style binding for the layout of RentalHistoryDetailsBinding: the root at slot 0 and each view of the base
 * class at the next slot, all found by their binding tags; the variables only store their value.
 */
public class RentalHistoryDetailsBindingImpl extends RentalHistoryDetailsBinding {

    /**
     * Both are null, so mapBindings finds every view by its binding tag, with no included layouts
     * and no id-only views to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root is kept here rather than in the base class; slot 0 always holds it.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Starts with every bit set, but invalidateAll at the end of the constructor replaces it with
     * 0x4, the full-rebind bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RentalHistoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 83 is one more than the highest slot read, 82. Adding or removing a tagged view in the
        // layout needs this count, the cast list and the setTag list to change together, or a slot
        // would be missing or its cast would not match the view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 83, sIncludes, sViewsWithIds));
    }
    private RentalHistoryDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order. Slot 1 is the app bar,
        // slots 11 to 24 are the image views, and 25 and 26 are the two lists. Slots 27 to 69 are
        // the text views, then plain views run up to 82, with images at 72 and 76.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[23]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (com.google.android.material.textview.MaterialTextView) bindings[28]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (com.google.android.material.textview.MaterialTextView) bindings[30]
            , (com.google.android.material.textview.MaterialTextView) bindings[31]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[33]
            , (com.google.android.material.textview.MaterialTextView) bindings[34]
            , (com.google.android.material.textview.MaterialTextView) bindings[35]
            , (com.google.android.material.textview.MaterialTextView) bindings[36]
            , (com.google.android.material.textview.MaterialTextView) bindings[37]
            , (com.google.android.material.textview.MaterialTextView) bindings[38]
            , (com.google.android.material.textview.MaterialTextView) bindings[39]
            , (com.google.android.material.textview.MaterialTextView) bindings[40]
            , (com.google.android.material.textview.MaterialTextView) bindings[41]
            , (com.google.android.material.textview.MaterialTextView) bindings[42]
            , (com.google.android.material.textview.MaterialTextView) bindings[43]
            , (com.google.android.material.textview.MaterialTextView) bindings[44]
            , (com.google.android.material.textview.MaterialTextView) bindings[45]
            , (com.google.android.material.textview.MaterialTextView) bindings[46]
            , (com.google.android.material.textview.MaterialTextView) bindings[47]
            , (com.google.android.material.textview.MaterialTextView) bindings[48]
            , (com.google.android.material.textview.MaterialTextView) bindings[49]
            , (com.google.android.material.textview.MaterialTextView) bindings[50]
            , (com.google.android.material.textview.MaterialTextView) bindings[51]
            , (com.google.android.material.textview.MaterialTextView) bindings[52]
            , (com.google.android.material.textview.MaterialTextView) bindings[53]
            , (com.google.android.material.textview.MaterialTextView) bindings[54]
            , (com.google.android.material.textview.MaterialTextView) bindings[55]
            , (com.google.android.material.textview.MaterialTextView) bindings[56]
            , (com.google.android.material.textview.MaterialTextView) bindings[57]
            , (com.google.android.material.textview.MaterialTextView) bindings[58]
            , (com.google.android.material.textview.MaterialTextView) bindings[59]
            , (com.google.android.material.textview.MaterialTextView) bindings[60]
            , (com.google.android.material.textview.MaterialTextView) bindings[61]
            , (com.google.android.material.textview.MaterialTextView) bindings[62]
            , (com.google.android.material.textview.MaterialTextView) bindings[63]
            , (com.google.android.material.textview.MaterialTextView) bindings[64]
            , (com.google.android.material.textview.MaterialTextView) bindings[65]
            , (com.google.android.material.textview.MaterialTextView) bindings[66]
            , (com.google.android.material.textview.MaterialTextView) bindings[67]
            , (com.google.android.material.textview.MaterialTextView) bindings[68]
            , (com.google.android.material.textview.MaterialTextView) bindings[69]
            , (android.view.View) bindings[70]
            , (android.view.View) bindings[71]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[72]
            , (android.view.View) bindings[73]
            , (android.view.View) bindings[74]
            , (android.view.View) bindings[75]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[76]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[78]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[80]
            , (android.view.View) bindings[81]
            , (android.view.View) bindings[82]
            );
        // The root is cast to CoordinatorLayout, so the layout's root element must be one.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Every mapped view's tag is cleared once the slots are filled, root included; setRootTag
        // then tags the root with this binding.
        this.mboundView0.setTag(null);
        this.appBar.setTag(null);
        this.barrier.setTag(null);
        this.secondaryButton.setTag(null);
        this.primaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.coordinator.setTag(null);
        this.contentLayout.setTag(null);
        this.summaryCard.setTag(null);
        this.actionsGroup.setTag(null);
        this.detailsGroup.setTag(null);
        this.avatarImage.setTag(null);
        this.photoImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.iconCall.setTag(null);
        this.iconDriver.setTag(null);
        this.logoImage.setTag(null);
        this.iconInvoice.setTag(null);
        this.iconShare.setTag(null);
        this.iconFuel.setTag(null);
        this.iconCancel.setTag(null);
        this.iconDistance.setTag(null);
        this.iconCar.setTag(null);
        this.iconDrop.setTag(null);
        this.iconPickup.setTag(null);
        this.itemsList.setTag(null);
        this.extrasList.setTag(null);
        this.etaText.setTag(null);
        this.driverPhoneText.setTag(null);
        this.driverNameText.setTag(null);
        this.receiptText.setTag(null);
        this.labelTen.setTag(null);
        this.labelEleven.setTag(null);
        this.labelFour.setTag(null);
        this.carModelText.setTag(null);
        this.couponText.setTag(null);
        this.timeText.setTag(null);
        this.distanceText.setTag(null);
        this.durationText.setTag(null);
        this.tipText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelFive.setTag(null);
        this.feedbackText.setTag(null);
        this.carNumberText.setTag(null);
        this.noteText.setTag(null);
        this.totalText.setTag(null);
        this.ratingText.setTag(null);
        this.paymentText.setTag(null);
        this.fareText.setTag(null);
        this.dateText.setTag(null);
        this.dropText.setTag(null);
        this.reasonText.setTag(null);
        this.pickupText.setTag(null);
        this.baseFareText.setTag(null);
        this.cancelText.setTag(null);
        this.statusText.setTag(null);
        this.discountText.setTag(null);
        this.labelSix.setTag(null);
        this.labelNine.setTag(null);
        this.walletText.setTag(null);
        this.labelTwelve.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.ratingInvoiceText.setTag(null);
        this.titleText.setTag(null);
        this.labelOne.setTag(null);
        this.taxText.setTag(null);
        this.labelSeven.setTag(null);
        this.paymentMethodText.setTag(null);
        this.labelEight.setTag(null);
        this.dividerTop.setTag(null);
        this.sectionDivider4.setTag(null);
        this.iconTime.setTag(null);
        this.sectionDivider5.setTag(null);
        this.sectionDivider6.setTag(null);
        this.dividerBottom.setTag(null);
        this.iconPayment.setTag(null);
        this.sectionDivider7.setTag(null);
        this.sectionDivider1.setTag(null);
        this.sectionDivider8.setTag(null);
        this.sectionDivider9.setTag(null);
        this.sectionDivider2.setTag(null);
        this.sectionDivider3.setTag(null);
        setRootTag(root);
        // Schedules the first bind; since executeBindings only clears bits, its one effect is that
        // hasPendingBindings turns false afterwards.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each variable has its own bit: 0x1 is the host, 0x2 the view model and 0x4 a
                // full rebind. Assigning 0x4 drops any pending variable bits, and no bit selects
                // any work.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unlike the row bindings, ids are compared as plain numbers rather than BR constants, and
        // these two are the only ones accepted.
        boolean variableSet = true;
        // as the other rental screens: id 2 is the host (the screen), 13 its view model
        if (2 == variableId) {
            // The cast throws ClassCastException if id 2 carries another type; any id other than 2
            // and 13 returns false.
            setHost((product.clicklabs.jugnoo.carrental.views.historydetails.RentalHistoryDetails) variable);
        }
        else if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.historydetails.RentalHistoryDetailsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the screen and marks bit 0x1. Unlike the row bindings it sends no
     * notifyPropertyChanged, so property callbacks on this binding hear nothing of the change.
     */
    public void setHost(RentalHistoryDetails host) {
        this.mHost = host;
        synchronized(this) {
            // Set under the object lock, the same lock executeBindings holds while it reads and
            // clears the bits.
            mDirtyFlags |= 0x1L;
        }
        // Requests a rebind after every set, even when the same object is set again; the bind
        // itself changes no view.
        super.requestRebind();
    }

    /**
     * Stores the view model and marks bit 0x2, with no property notification.
     */
    public void setViewModel(RentalHistoryDetailsVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field: with 0 local fields passed to the base class, no
        // observable is tracked, so no outside change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is the whole bind. Neither the host nor the view model is read
            // here, so calling setHost or setViewModel before or after the first bind leaves the
            // views as they are.
            mDirtyFlags = 0;
        }
    }
}
