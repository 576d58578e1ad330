/*
 * Shows one Sos contact as a single MaterialTextView row and reports taps on it. setSos stores the
 * contact, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock, formats the contact's name and phone
 * number into a string resource for the row text, and attaches the click callback on a full
 * rebind. A tap reaches _internalCallbackOnClick, which passes the view, the row position and the
 * action "select" to the item-click listener the contact carries.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel;
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.bookingdetailscustomer.Sos;
import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

/**
 * Implementing the Listener lets the click callback built in the constructor route taps back into
 * _internalCallbackOnClick.
 */
public class ItemRentalEmergencyBindingImpl extends ItemRentalEmergencyBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once with source id 1 and attached only when bit 0x2 is set, so one listener
     * instance serves every contact later bound to this row.
     */
    @Nullable
    private final View.OnClickListener mCallback15;

    /**
     * Bit 0x1 means the contact changed and bit 0x2 means a full rebind; starting at -1 keeps
     * every bit set until invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemRentalEmergencyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: the root view itself at index 0, with no included layouts and no
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemRentalEmergencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialTextView) bindings[0]
        );
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback15 = new OnClickListener(this, 1);
        // Queues the first pass so the text and the click listener are applied even if setSos is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setSos((Sos) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSos(@Nullable Sos sos) {
        this.mSos = sos;
        synchronized (this) {
            // OR keeps a pending 0x2, so a contact set before the first pass still gets the
            // listener attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change made while binding sets fresh bits and
            // triggers another pass rather than being lost.
            mDirtyFlags = 0;
        }
        String javaLangStringResourcesGetStringMSosGetNameMSosGetPhoneNumber = null;
        Sos sos = mSos;
        String mSosName = null;
        String mSosPhoneNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (sos != null) {
                // read mSos.name
                mSosName = sos.getName();
                // read mSos.phoneNumber
                mSosPhoneNumber = sos.getPhone_number();
            }

            // With no contact both format arguments stay null, but the text is still written.
            javaLangStringResourcesGetStringMSosGetNameMSosGetPhoneNumber = this.mboundView0.getResources().getString(R.string.car_rental_ongoing_trip_screen_sos_contact, mSosName, mSosPhoneNumber);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView0, javaLangStringResourcesGetStringMSosGetNameMSosGetPhoneNumber);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The contact is read at tap time, so the click reports whichever contact is bound now;
        // with no contact or no listener the tap is ignored.
        AbstractModel sos = mSos;
        boolean sosNotNull = (sos) != (null);
        if (sosNotNull) {
            RecyclerAdapter.OnItemClick onItemClick2 = sos.getOnItemClick();
            boolean onItemClickNotNull3 = (onItemClick2) != (null);

            if (onItemClickNotNull3) {
                onItemClick2.onItemClick(view, sos.getRVPosition(), "select");
            }
        }
    }
}
