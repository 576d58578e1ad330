/*
 * Binds the pending-rides layout to a PendingRidesPresenter. setPresenter and the observer
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits and updates just the views whose inputs changed. hasPendingRides() drives
 * the visibility of the image, the message and the list, and the presenter's observable DataState
 * drives the image's icon through BindingAdapters.bindStateIcon. Observer slot 0 holds the
 * presenter and slot 1 its data-state field, and onFieldChange routes their change callbacks by
 * slot.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.clicklabs.jugnoo.home.pendingrides.BindingAdapters;
import product.clicklabs.jugnoo.home.pendingrides.DataState;
import product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter;

public class FragmentPendingRidesBindingImpl extends FragmentPendingRidesBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No includes and no id map. mapBindings fills the four slots counted below without id lookup,
     * and the constructor casts show them to be the root, the image, the message text and the
     * list.
     */
    private static final SparseIntArray viewIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView messageText;

    public FragmentPendingRidesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private FragmentPendingRidesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, matching the two registrations: slot 0 for the presenter in
        // setPresenter, and slot 1 for its data-state field in executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.pendingImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText = (android.widget.TextView) bindings[2];
        this.messageText.setTag(null);
        this.pendingRidesList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while views are
            // being updated then sets fresh bits and triggers another pass, instead of being wiped
            // by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean noPendingRidesInt = false;
        boolean hasPendingRidesInt = false;
        int hasPendingRidesInt1 = 0;
        int noPendingRidesInt1 = 0;
        DataState dataStateGet = null;
        ObservableField<DataState> dataState = null;
        // Read once, so the whole pass works against a single presenter even if mPresenter is
        // replaced partway through.
        product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter presenter = mPresenter;

        // Mask 0xd is 0x1|0x4|0x8, so a new presenter, a change to presenter property 7, or a full
        // invalidate recomputes visibility. Example: property 7 fires and onPresenterChanged sets
        // 0x4. Then 0x4 & 0xd = 0x4, which reruns this block, while 0x4 & 0xb = 0 leaves the icon
        // alone. A null presenter counts as having no pending rides.
        if ((dirtyFlags & 0xdL) != 0) {
            // read presenter.hasPendingRides()
            hasPendingRidesInt = presenter != null ? presenter.hasPendingRides() : false;
        if((dirtyFlags & 0xdL) != 0) {
            if(hasPendingRidesInt) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }

            // read presenter.hasPendingRides() ? View.VISIBLE : View.GONE
            hasPendingRidesInt1 = ((hasPendingRidesInt) ? (View.VISIBLE) : (View.GONE));

            // read !presenter.hasPendingRides()
            noPendingRidesInt = !hasPendingRidesInt;
        if((dirtyFlags & 0xdL) != 0) {
            if(noPendingRidesInt) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

            // read !presenter.hasPendingRides() ? View.VISIBLE : View.GONE
            noPendingRidesInt1 = ((noPendingRidesInt) ? (View.VISIBLE) : (View.GONE));
        }

        // Mask 0xb is 0x1|0x2|0x8, so a new presenter, a data-state change, or a full invalidate
        // re-reads the state. A set on the field alone gives 0x2, which reruns only this block and
        // the icon update.
        if ((dirtyFlags & 0xbL) != 0) {

                if (presenter != null) {
                    // read presenter.getDataState()
                    dataState = presenter.getDataState();
                }
                // Moves observer slot 1 onto the current field and drops any listener on an
                // earlier presenter's field. With a null presenter the slot is cleared, and the
                // icon later receives null.
                updateRegistration(1, dataState);


                if (dataState != null) {
                    // read presenter.getDataState().get()
                    dataStateGet = dataState.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The image and the message always share one visibility, and the list gets the
            // opposite. When there are pending rides only the list shows; when there are none, the
            // image and message show.
            this.pendingImage.setVisibility(noPendingRidesInt1);
            this.messageText.setVisibility(noPendingRidesInt1);
            this.pendingRidesList.setVisibility(hasPendingRidesInt1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.bindStateIcon(this.pendingImage, dataStateGet);
        }
    }
    @Override
    public void setPresenter(PendingRidesPresenter Presenter) {
        // Observing the presenter in slot 0 makes its property changes reach onPresenterChanged.
        // Passing null drops the old listener.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 9 is the same variable id that setVariable accepts for the presenter.
        notifyPropertyChanged(9);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone passes both masks, 0xd and 0xb, so one pass refreshes both the visibility
            // and the icon.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPresenterChanged((product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter) object, fieldId);
            case 1 :
                return onStateChanged((ObservableField<DataState>) object, fieldId);
        }
        return false;
    }
    private boolean onPresenterChanged(product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter Presenter, int fieldId) {
        // fieldId 0 is the whole-object change signal and is treated like a new presenter (0x1).
        // fieldId 7 sets only 0x4. Any other id returns false, which requests no rebind.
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
    private boolean onStateChanged(ObservableField<DataState> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 9 returns false, so the caller knows nothing was stored.
        if (9 == variableId) {
            setPresenter((product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // dirty flag: 0x1 presenter, 0x2 data state, 0x4 presenter property 7, 0x8 invalidate all
    private  long mDirtyFlags = -1L;
}
