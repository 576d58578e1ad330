/*
 * Connects a PendingRidesPresenter to the pending-rides layout. setPresenter and the observer
 * callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits, then recomputes
 * only the values whose bits are set. hasPendingRides switches the empty-state image and message
 * against the list, and the presenter's data-state field picks the image through
 * BindingAdapters.bindStateIcon. Observed slot 0 holds the presenter and slot 1 its dataState
 * field, re-registered on each data-state pass so a replaced field is followed.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ObservableField;

import product.clicklabs.jugnoo.home.pendingrides.BindingAdapters;
import product.clicklabs.jugnoo.home.pendingrides.DataState;
import product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter;
import product.clicklabs.jugnoo.white.R;

public class ActivityPendingRidesBindingImpl extends ActivityPendingRidesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without bound expressions are listed; imageView, textViewMessage and
        // recyclerView (slots 1 to 3) are found through their binding tags, which the constructor
        // then clears.
        sViewsWithIds.put(R.id.topBar, 4);
        sViewsWithIds.put(R.id.textViewTitle, 5);
        sViewsWithIds.put(R.id.imageViewBack, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView textViewMessage;

    public ActivityPendingRidesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPendingRidesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed slots: 0 for the presenter, 1 for its dataState field.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewMessage = (android.widget.TextView) bindings[2];
        this.textViewMessage.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask executeBindings tests (0x8 & 0xd = 0x8, 0x8 & 0xb =
                // 0x8), so a full rebind runs both the visibility and the icon branches.
                mDirtyFlags = 0x8L;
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
        // 9 is the presenter's variable id; any other id is reported as not set.
        if (9 == variableId) {
            setPresenter((PendingRidesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(PendingRidesPresenter Presenter) {
        // Registering slot 0 replaces the listener on the previous presenter, so only the current
        // one can trigger rebinds.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 is in both masks 0xd and 0xb, so a new presenter recomputes visibility and
            // the state icon.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding know the presenter variable changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters and a rebind should be requested.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((PendingRidesPresenter) object, fieldId);
            case 1 :
                return onChangePresenterDataState((androidx.databinding.ObservableField<product.clicklabs.jugnoo.home.pendingrides.DataState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(PendingRidesPresenter Presenter, int fieldId) {
        // fieldId 0 means the whole presenter reported a change, handled like a new presenter;
        // property 7 sets 0x4, which is in 0xd but not in 0xb, so only visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterDataState(androidx.databinding.ObservableField<product.clicklabs.jugnoo.home.pendingrides.DataState> Presenter_dataState, int fieldId) {
        // Bit 0x2 is in 0xb but not in 0xd, so a new data state only redraws the icon and leaves
        // visibility alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means any change arriving during the pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int PresenterHasPendingRidesViewGONEViewVISIBLE = 0;
        boolean Presenter_hasPendingRides = false;
        PendingRidesPresenter Presenter = mPresenter;
        ObservableField<DataState> Presenter_dataState = null;
        int PresenterHasPendingRidesViewVISIBLEViewGONE = 0;
        DataState Presenter_dataStateGet = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {
                // With no presenter, hasPendingRides stays false, so the empty-state views show
                // and the list is hidden.
                if (Presenter != null) {
                    Presenter_hasPendingRides = Presenter.hasPendingRides();
                }
                if(Presenter_hasPendingRides) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x80L;
                }

                // Example: hasPendingRides true gives recyclerView VISIBLE and the image and
                // message GONE; false gives the reverse.
                PresenterHasPendingRidesViewVISIBLEViewGONE = ((Presenter_hasPendingRides) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                PresenterHasPendingRidesViewGONEViewVISIBLE = ((Presenter_hasPendingRides) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0xbL) != 0) {

                if (Presenter != null) {
                    Presenter_dataState = Presenter.getDataState();
                }
                // Registering even a null field clears slot 1, so a previous field stops
                // triggering rebinds.
                updateRegistration(1, Presenter_dataState);

                if (Presenter_dataState != null) {
                    // A null presenter or field leaves the state null, and null is what
                    // bindStateIcon receives.
                    Presenter_dataStateGet = Presenter_dataState.get();
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            this.imageView.setVisibility(PresenterHasPendingRidesViewGONEViewVISIBLE);
            this.textViewMessage.setVisibility(PresenterHasPendingRidesViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(PresenterHasPendingRidesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs when the presenter or its data state changed, or on a full rebind.
            BindingAdapters.bindStateIcon(this.imageView, Presenter_dataStateGet);
        }
    }
    // dirty flag
    // 0x1: presenter, 0x2: presenter data state, 0x4: presenter property 7, 0x8: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
