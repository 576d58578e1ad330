/*
 * Binds a car-list screen layout to a CarsListVM. The view model's adapter feeds the recycler, its
 * loading flag shows or hides two views, and its find-vehicles value fills three labels with a
 * heading and formatted pick-up and drop-off dates. setVm, invalidateAll and the observable
 * callbacks in onFieldChange record changes as bits in mDirtyFlags. executeBindings later takes
 * and clears those bits and updates only the views whose bits are set. The two observables are
 * re-registered on each relevant pass, so swapping the view model moves the listeners to the new
 * model's fields.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import product.clicklabs.jugnoo.white.R;

public class CarsListBindingImpl extends CarsListBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * These views are located by resource id and paired with their slot in the bindings array:
     * shimmer lands in slot 11 and ivTo in slot 12, matching the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer, 11);
        sViewsWithIds.put(R.id.ivTo, 12);
    }
    /**
     * The LinearLayout at slot 1 is used only to clear its tag; no data is bound to it.
     */
    private final LinearLayout mboundView1;

    public CarsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the 13 views into an array indexed by slot, which the private constructor then
        // casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CarsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields watched: slot 0 for loading and slot 1
        // for findVehicles, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.fab.setTag(null);
        this.rootLayout.setTag(null);
        this.ivImage1.setTag(null);
        this.ivImage2.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rvCars.setTag(null);
        this.tvLabel1.setTag(null);
        this.tvLabel2.setTag(null);
        this.tvLabel3.setTag(null);
        this.tvLabel4.setTag(null);
        this.view.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x8 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means some view still waits for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 13 maps to the view model; any other id returns false and changes nothing.
        if (13 == variableId) {
            setVm((product.clicklabs.jugnoo.carrental.views.carslist.CarsListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(product.clicklabs.jugnoo.carrental.views.carslist.CarsListVM Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x4 falls inside the 0xc, 0xd and 0xe masks. The next pass therefore rebinds the
            // adapter, the visibility and the labels, but skips the inset padding that only 0x8
            // triggers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x8, which every
                // mask in executeBindings includes, so the next pass redoes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by its local slot; returning true lets the
        // base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onFindVehiclesChanged((androidx.databinding.ObservableField<product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC>) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean LoadingChanged, int fieldId) {
        // Only field id 0 marks the flag; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFindVehiclesChanged(androidx.databinding.ObservableField<product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC> FindVehiclesChanged, int fieldId) {
        // Same rule as for loading, but sets bit 0x2.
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock means changes made while this pass runs
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC> findVehicles = null;
        int loadingViewVISIBLEGONE = 0;
        java.lang.String stringValueOfFindVehiclesHeading = null;
        androidx.databinding.ObservableBoolean loading = null;
        java.lang.String stringFindVehiclesPickUpDate = null;
        java.lang.String stringValueOfFindVehiclesDropOffDate = null;
        product.clicklabs.jugnoo.carrental.views.carslist.FindVehiclesDC findVehiclesJavaLangString = null;
        product.clicklabs.jugnoo.carrental.views.carslist.CarsListVM Vm = vm;
        java.lang.String stringFindVehiclesDropOffDate = null;
        product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter<product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem> VmTransform = null;
        boolean loadingValue = false;

        // 0xf covers all four bits; when none is set, nothing is read from the view model.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xcL) != 0) {
                        if (Vm != null) {
                        VmTransform = Vm.getAdapter();
                    }
                }
                // Example: a loading change alone sets 0x1, which hits only this 0xd mask, so only
                // ivImage2 and tvLabel2 change visibility.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (Vm != null) {
                        loading = Vm.getLoading();
                    }
                    // Points slot 0 at the current loading field, so its changes come back through
                    // onFieldChange case 0.
                    updateRegistration(0, loading);


                        if (loading != null) {
                        loadingValue = loading.get();
                    }
                        if((dirtyFlags & 0xdL) != 0) {
                            if(loadingValue) {
                                    dirtyFlags |= 0x20L;
                            }
                            else {
                                    dirtyFlags |= 0x10L;
                            }
                        }


                    // A null view model or null loading field leaves loadingValue false, so both
                    // views get GONE.
                    loadingViewVISIBLEGONE = ((loadingValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (Vm != null) {
                        findVehicles = Vm.getFindVehicles();
                    }
                    // Points slot 1 at the current findVehicles field for onFieldChange case 1.
                    updateRegistration(1, findVehicles);


                        if (findVehicles != null) {
                        findVehiclesJavaLangString = findVehicles.get();
                    }


                        // With a null view model, observable or value, all three strings stay
                        // null, and the labels are set with null.
                        if (findVehiclesJavaLangString != null) {
                        stringValueOfFindVehiclesHeading = findVehiclesJavaLangString.getHeading();
                        stringFindVehiclesPickUpDate = findVehiclesJavaLangString.getPickupDateTime();
                        stringFindVehiclesDropOffDate = findVehiclesJavaLangString.getDropDateTime();
                    }


                        if (findVehiclesJavaLangString != null) {
                        // The raw date-time strings are read first and then passed through
                        // formatDate on the same value; the heading is shown unformatted.
                        stringFindVehiclesPickUpDate = findVehiclesJavaLangString.formatDate(stringFindVehiclesPickUpDate);
                        stringValueOfFindVehiclesDropOffDate = findVehiclesJavaLangString.formatDate(stringFindVehiclesDropOffDate);
                    }
                }
        }
        // Only a full rebind (0x8) reapplies the system-window inset padding; view-model or
        // observable changes leave the padding alone.
        if ((dirtyFlags & 0x8L) != 0) {

                product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.fab, false, false, false, bound, false, false, false, true);
                product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.ivImage1, false, bound, false, false, false, true, false, false);
                product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.tvLabel4, false, bound, false, false, false, true, false, false);
                product.clicklabs.jugnoo.carrental.utils.BindingAdapters.applySystemWindowInsetsPadding(this.view, false, bound, false, false, false, true, false, false);

        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.ivImage2.setVisibility(loadingViewVISIBLEGONE);
            this.tvLabel2.setVisibility(loadingViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs for 0x4 or 0x8; a null view model passes a null adapter.
            product.clicklabs.jugnoo.carrental.utils.BindingAdapters.setRecyclerAdapter(this.rvCars, VmTransform);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // tvLabel1 gets the drop-off date, tvLabel3 the pick-up date and tvLabel4 the heading.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel1, stringValueOfFindVehiclesDropOffDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel3, stringFindVehiclesPickUpDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel4, stringValueOfFindVehiclesHeading);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // This is set after the padding calls above, so they receive false during the first
            // full pass and true on later full passes.
            bound = true;
        }
    }
    // true once the first full binding pass has run
    private boolean bound;
    // 0x1: vm.loading, 0x2: vm.findVehicles, 0x4: vm, 0x8: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
