/*
 * Concrete binding for the rental calendar layout. The constructor maps eight view slots, hands
 * the named views to the parent and calls invalidateAll, which sets the only bit this binding ever
 * tests. executeBindings applies a window inset margin to the confirm button and inset padding to
 * the toolbar on each full pass. No observables are registered, and setViewModel only stores the
 * reference, so after the first pass only another invalidateAll causes new work here.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.rentalcalendar.RentalCalendarVM;
import product.clicklabs.jugnoo.white.R;

public class RentalCalendarBindingImpl extends RentalCalendarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvAvailabilityTime, 3);
        sViewsWithIds.put(R.id.tvPickupDateTime, 4);
        sViewsWithIds.put(R.id.etSelectPickupDateTime, 5);
        sViewsWithIds.put(R.id.tvDropOffDateTime, 6);
        sViewsWithIds.put(R.id.etSelectDateTimeDrop, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private boolean initialBindingDone;
    private long mDirtyFlags = -1L;

    public RentalCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 8 is the slot count, one more than the highest slot index 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind and is the only bit executeBindings tests.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private RentalCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the parent means no observable slots. Slot 5 becomes
        // pickupDateTimeLayout and slot 7 dropDateTimeLayout, in the parent's parameter order.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.google.android.material.textfield.TextInputLayout) bindings[5]
                , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
        this.btnConfirm.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        // root tag
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots registered, no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the mask under the lock, as in any rebind, so a concurrent
            // invalidateAll is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The adapters receive initialBindingDone, which is false on the first full pass and
            // true on any later one.
            BindingAdapters.applySystemWindowInsetsMargin(this.btnConfirm, false, false, false, initialBindingDone, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.toolbar, false, initialBindingDone, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            initialBindingDone = true;
        }
    }

    @Override
    public void setViewModel(@Nullable RentalCalendarVM ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 13 is the view model variable id
        if (13 == variableId) {
            // Returns true only for id 13 and false for any other id.
            setViewModel((RentalCalendarVM) variable);
        } else {
            return false;
        }
        return true;
    }
}
