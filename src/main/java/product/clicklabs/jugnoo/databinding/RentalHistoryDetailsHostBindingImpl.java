/*
 * Binds the host-side rental history details screen, whose layout maps the root and sixty-four
 * views and writes nothing into them. mapBindings fills 65 tag-found slots, and the constructor
 * hands slots 1 to 64 to the base class in its parameter order and clears every tag. setViewModel
 * and setHost only store their object and set a dirty bit. executeBindings clears those bits
 * without touching any view, so the stored objects change nothing on screen from here.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.views.historydetailshost.RentalHistoryDetailsHost;
import product.clicklabs.jugnoo.carrental.views.historydetailshost.RentalHistoryDetailsHostVM;

/**
 * Generated-style binding for the layout of RentalHistoryDetailsHostBinding: the root at slot 0 and each view of the base
 * class at the next slot, all found by their binding tags; the variables only store their value.
 */
public class RentalHistoryDetailsHostBindingImpl extends RentalHistoryDetailsHostBinding {

    /**
     * Both are null, so every view is resolved by its binding tag alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slot 0, the root, is kept here and not passed to the base class.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * invalidateAll replaces this with 0x4 before the constructor returns.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RentalHistoryDetailsHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 65 is one more than the last slot read, 64. The count, the cast list and the setTag list
        // must change together when a tagged view is added or removed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private RentalHistoryDetailsHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order. Slots 1 to 13 are the app bar,
        // barrier, buttons, layouts, cards, input layout and groups, then 14 to 18 are images, 19
        // the rating bar and 20 the list. Slots 21 to 55 are text views, and plain views run up to
        // 64, with images at 57 and 60.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[24]
            , (com.google.android.material.textview.MaterialTextView) bindings[25]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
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
            , (android.view.View) bindings[56]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[57]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[59]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[60]
            , (android.view.View) bindings[61]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[63]
            , (android.view.View) bindings[64]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Tags on all 65 mapped views are cleared once the slots are filled; setRootTag then tags
        // the root with this binding.
        this.mboundView0.setTag(null);
        this.appBar.setTag(null);
        this.barrier.setTag(null);
        this.secondaryButton.setTag(null);
        this.primaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.coordinator.setTag(null);
        this.contentLayout.setTag(null);
        this.summaryCard.setTag(null);
        this.detailsCard.setTag(null);
        this.inputLayout.setTag(null);
        this.actionsGroup.setTag(null);
        this.detailsGroup.setTag(null);
        this.ratingGroup.setTag(null);
        this.avatarImage.setTag(null);
        this.iconPayment.setTag(null);
        this.iconDriver.setTag(null);
        this.iconInvoice.setTag(null);
        this.iconCancel.setTag(null);
        this.ratingBar.setTag(null);
        this.itemsList.setTag(null);
        this.etaText.setTag(null);
        this.driverPhoneText.setTag(null);
        this.labelOne.setTag(null);
        this.driverNameText.setTag(null);
        this.labelTwo.setTag(null);
        this.receiptText.setTag(null);
        this.labelThree.setTag(null);
        this.carModelText.setTag(null);
        this.couponText.setTag(null);
        this.timeText.setTag(null);
        this.distanceText.setTag(null);
        this.durationText.setTag(null);
        this.labelFour.setTag(null);
        this.subtitleText.setTag(null);
        this.carNumberText.setTag(null);
        this.ratingText.setTag(null);
        this.feedbackText.setTag(null);
        this.noteText.setTag(null);
        this.totalText.setTag(null);
        this.labelFive.setTag(null);
        this.paymentText.setTag(null);
        this.fareText.setTag(null);
        this.dateText.setTag(null);
        this.dropText.setTag(null);
        this.taxText.setTag(null);
        this.reasonText.setTag(null);
        this.pickupText.setTag(null);
        this.baseFareText.setTag(null);
        this.cancelText.setTag(null);
        this.statusText.setTag(null);
        this.discountText.setTag(null);
        this.walletText.setTag(null);
        this.titleText.setTag(null);
        this.tipText.setTag(null);
        this.paymentMethodText.setTag(null);
        this.sectionDivider4.setTag(null);
        this.iconPickup.setTag(null);
        this.sectionDivider5.setTag(null);
        this.sectionDivider1.setTag(null);
        this.iconDrop.setTag(null);
        this.sectionDivider2.setTag(null);
        this.sectionDivider6.setTag(null);
        this.sectionDivider3.setTag(null);
        this.sectionDivider7.setTag(null);
        setRootTag(root);
        // Queues the first bind, whose only effect is to clear the bits so hasPendingBindings
        // turns false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the bits are 0x1 for the view model, 0x2 for the host and 0x4 for a full
                // rebind. The first two are the reverse of RentalHistoryDetailsBindingImpl, so
                // masks cannot be copied between the two classes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids are plain numbers, not BR constants; only 2 and 13 are accepted, and any other
        // returns false.
        boolean variableSet = true;
        // as the other rental screens: id 2 is the host (the screen), 13 its view model
        if (2 == variableId) {
            // A value of another type for id 2 throws ClassCastException at this cast.
            setHost((product.clicklabs.jugnoo.carrental.views.historydetailshost.RentalHistoryDetailsHost) variable);
        }
        else if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.historydetailshost.RentalHistoryDetailsHostVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and marks bit 0x1; no notifyPropertyChanged is sent, so property
     * callbacks on this binding are not told.
     */
    public void setViewModel(RentalHistoryDetailsHostVM viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Set under the same lock executeBindings takes to read and clear the bits.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Stores the screen and marks bit 0x2, again without a property notification.
     */
    public void setHost(RentalHistoryDetailsHost host) {
        this.mHost = host;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Asks for a rebind on every call, even with the same object.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with 0 local fields, nothing observed can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is all a bind does. Neither stored object is read, so the order of
            // the setters relative to the first bind makes no difference to the views.
            mDirtyFlags = 0;
        }
    }
}
