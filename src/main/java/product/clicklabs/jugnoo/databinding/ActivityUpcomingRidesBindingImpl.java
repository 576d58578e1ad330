/*
 * Connects an UpcomingRidesPresenter to the upcoming-rides layout, which includes a top-bar layout
 * with its own binding. It works like a dirty-bit scheme: setters and observer callbacks set bits,
 * and executeBindings takes and clears them, then recomputes only what those bits cover. Observed
 * slot 0 is the top bar, slot 1 the presenter and slot 2 its dataState field. invalidateAll and
 * hasPendingBindings cover the nested binding as well, and every pass ends by executing it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ObservableField;

import product.clicklabs.jugnoo.home.schedulerides.BindingAdapters;
import product.clicklabs.jugnoo.home.schedulerides.DataState;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRidesPresenter;
import product.clicklabs.jugnoo.white.R;

public class ActivityUpcomingRidesBindingImpl extends ActivityUpcomingRidesBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the seven slots; the include is attached to the root (index 0), and its binding
        // lands in slot 4 as the top bar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_top_bar_new"},
            new int[] {4},
            new int[] {R.layout.layout_top_bar_new});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 have bound expressions and are found through their binding tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.swipeRefreshLayoutSchedules, 5);
        sViewsWithIds.put(R.id.relativeLayoutContainer, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView textViewMessage;

    public ActivityUpcomingRidesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUpcomingRidesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed slots: top bar, presenter and dataState.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (product.clicklabs.jugnoo.databinding.LayoutTopBarNewBinding) bindings[4]
            );
        this.imageViewBack.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewMessage = (android.widget.TextView) bindings[2];
        this.textViewMessage.setTag(null);
        this.recyclerView.setTag(null);
        // Registers topBar as a child so its bindings run from this binding's executeBindings.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask executeBindings tests (0x1e, 0x16, 0x1a), so every
                // branch runs.
                mDirtyFlags = 0x10L;
        }
        // Without this the nested top bar would keep its old values after a full rebind.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the nested top bar has unapplied changes.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 9 is the presenter's variable id; any other id is reported as not set.
        if (9 == variableId) {
            setPresenter((UpcomingRidesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(UpcomingRidesPresenter Presenter) {
        // Slot 1 here, since slot 0 belongs to the top bar; this replaces the listener on any
        // previous presenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in both 0x16 and 0x1a, so a new presenter recomputes the icon and
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((product.clicklabs.jugnoo.databinding.LayoutTopBarNewBinding) object, fieldId);
            case 1 :
                return onChangePresenter((UpcomingRidesPresenter) object, fieldId);
            case 2 :
                return onChangePresenterDataState((androidx.databinding.ObservableField<product.clicklabs.jugnoo.home.schedulerides.DataState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(product.clicklabs.jugnoo.databinding.LayoutTopBarNewBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is outside 0x1e, so a top-bar change evaluates no expression here;
                    // the pass still runs executeBindingsOn(topBar).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(UpcomingRidesPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterDataState(androidx.databinding.ObservableField<product.clicklabs.jugnoo.home.schedulerides.DataState> Presenter_dataState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in 0x16 but not 0x1a, so a new data state only redraws the
                    // drawable.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means changes that arrive during the pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean PresenterHasUpcomingRides = false;
        int PresenterHasUpcomingRidesViewVISIBLEViewGONE = 0;
        int PresenterHasUpcomingRidesViewGONEViewVISIBLE = 0;
        ObservableField<DataState> Presenter_dataState = null;
        UpcomingRidesPresenter Presenter = mPresenter;
        DataState Presenter_dataStateGet = null;

        if ((dirtyFlags & 0x1eL) != 0) {

            if ((dirtyFlags & 0x16L) != 0) {
                if (Presenter != null) {
                    Presenter_dataState = Presenter.getDataState();
                }
                // Registering even a null field clears slot 2, so a previous field stops
                // triggering rebinds.
                updateRegistration(2, Presenter_dataState);

                if (Presenter_dataState != null) {
                    Presenter_dataStateGet = Presenter_dataState.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (Presenter != null) {
                    // A null presenter leaves this false, so the empty-state views show and the
                    // list is hidden.
                    PresenterHasUpcomingRides = Presenter.getHasUpcomingRides();
                }
                if(PresenterHasUpcomingRides) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x40L;
                }

                // Example: getHasUpcomingRides true gives recyclerView VISIBLE and imageViewBack
                // and textViewMessage GONE; false gives the reverse.
                PresenterHasUpcomingRidesViewVISIBLEViewGONE = ((PresenterHasUpcomingRides) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                PresenterHasUpcomingRidesViewGONEViewVISIBLE = ((PresenterHasUpcomingRides) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            this.imageViewBack.setVisibility(PresenterHasUpcomingRidesViewGONEViewVISIBLE);
            this.textViewMessage.setVisibility(PresenterHasUpcomingRidesViewGONEViewVISIBLE);
            this.recyclerView.setVisibility(PresenterHasUpcomingRidesViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // imageViewBack receives the state drawable as well as the empty-state visibility
            // above; a null state is passed through as is.
            BindingAdapters.setStateDrawable(this.imageViewBack, Presenter_dataStateGet);
        }
        // Runs on every pass regardless of flags, so the top bar's own pending changes are applied
        // together with this layout's.
        executeBindingsOn(topBar);
    }
    // dirty flag
    // 0x1: top bar, 0x2: presenter, 0x4: presenter data state, 0x8: presenter property 12, 0x10: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
