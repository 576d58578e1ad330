/*
 * Concrete binding for the car rental screen that wires the views found by the data binding
 * library into the parent's fields, then recolors nine icon/label tab pairs from the activity's
 * selected-tab ObservableInt. Shared state is the dirty bit set: setActivity sets bit 2, a change
 * of the watched ObservableInt sets bit 1, and invalidateAll sets bit 4, and each of these asks
 * for a rebind. executeBindings later takes and clears those bits under the lock, re-registers the
 * observable, reads its value and tints every icon and label in one pass. setVariable with id 1
 * routes to setActivity.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.CarRentalActivity;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.white.R;

public class ActivityCarRentalBindingImpl extends ActivityCarRentalBinding {
    /**
     * The layout has no included layouts, so mapBindings gets no include information.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps layout ids of views without binding expressions to slots 19 to 32 of the bindings
     * array. Slots 1 to 18 are the bound icons and labels found by their binding tags, and slot 0
     * is the root.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Root CoordinatorLayout from slot 0, kept only so its tag can be cleared in the constructor.
     */
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Bit 1 marks a change of the selected-tab observable, bit 2 a new activity, and bit 4 a full
     * invalidation. Starting at -1 sets every bit, so hasPendingBindings reports true until the
     * first executeBindings.
     */
    private long dirty = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Some ids differ from the fields they fill: bottomBar fills bottomAppBar, clGuest fills
        // guestLayout, clHost fills hostLayout, and btnGoToHome fills fab.
        sparseIntArray.put(R.id.navHostFragment, 19);
        viewsWithIds.put(R.id.bottomBar, 20);
        viewsWithIds.put(R.id.clGuest, 21);
        viewsWithIds.put(R.id.viewHome, 22);
        viewsWithIds.put(R.id.viewTrip, 23);
        viewsWithIds.put(R.id.viewHistory, 24);
        viewsWithIds.put(R.id.viewProfile, 25);
        viewsWithIds.put(R.id.clHost, 26);
        viewsWithIds.put(R.id.viewHostTrip, 27);
        viewsWithIds.put(R.id.viewHostInbox, 28);
        viewsWithIds.put(R.id.viewHostVehicles, 29);
        viewsWithIds.put(R.id.viewHostBusiness, 30);
        viewsWithIds.put(R.id.viewHostProfile, 31);
        viewsWithIds.put(R.id.btnGoToHome, 32);
    }

    public ActivityCarRentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The inflated root is scanned into a 33-slot array, one slot per view index 0 to 32,
        // which the private constructor then unpacks by position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, includedLayouts, viewsWithIds));
    }

    /**
     * Only field id 0 sets bit 1 and returns true. Id 0 is the whole-object change an
     * ObservableInt reports when its value is set. Returning true tells the framework to schedule
     * a rebind; any other id is ignored.
     */
    private boolean onObservableChanged(final ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Uses the same lock that executeBindings and setActivity use, so a bit set here is not
        // lost between their read and clear of dirty.
        synchronized (this) {
            this.dirty |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        long selectionFlag;
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // updated sets a fresh bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirty;
            this.dirty = 0L;
        }
        // Read once into a local so the whole pass works with one activity, even if setActivity
        // runs meanwhile.
        CarRentalActivity activity = this.activity;
        // These defaults of 0 are never applied to a view, since both the color computation and
        // the tinting run only under the same mask 7 check.
        int tabBusinessColor = 0;
        int navBusinessColor = 0;
        int navHostInboxColor = 0;
        int tabHostInboxColor = 0;
        int navHostProfileColor = 0;
        int tabHostProfileColor = 0;
        int navHistoryColor = 0;
        int tabHistoryColor = 0;
        int tabProfileColor = 0;
        int navProfileColor = 0;
        int tabInboxColor = 0;
        int navInboxColor = 0;
        int tabTripColor = 0;
        int navTripColor = 0;
        int tabHostVehiclesColor = 0;
        int navHostVehiclesColor = 0;
        int navHostBusinessColor = 0;
        int tabHostBusinessColor = 0;
        // Mask 7 covers all three dirty bits. Any of a new activity, a changed tab value or
        // invalidateAll therefore recomputes every color.
        if ((dirtyFlags & 7) != 0) {
            // With no activity the observable is null. Passing null to updateRegistration drops
            // any listener left on a previous activity's observable, so that object no longer
            // triggers rebinds.
            ObservableInt selectedTab = activity != null ? activity.getSelectedTab() : null;
            // Registers local slot 0, so later set() calls on this ObservableInt come back through
            // onFieldChange.
            updateRegistration(0, selectedTab);
            // A null observable reads as 0, which matches none of the states 1 to 9 below, so
            // every icon and label gets the unselected color.
            int state = selectedTab != null ? selectedTab.get() : 0;
            // Each tab is selected by exactly one value: 1 history, 2 trip, 3 business, 4 profile,
            // 5 host vehicles, 6 host inbox, 7 inbox, 8 host business, 9 host profile. For
            // example, state 6 turns only navHostInbox and tabHostInbox to theme_color.
            boolean businessSelected = state == 3;
            boolean hostInboxSelected = state == 6;
            boolean hostProfileSelected = state == 9;
            boolean historySelected = state == 1;
            boolean profileSelected = state == 4;
            boolean inboxSelected = state == 7;
            boolean tripSelected = state == 2;
            boolean hostVehiclesSelected = state == 5;
            boolean hostBusinessSelected = state == 8;
            // These blocks OR more bits into the local dirtyFlags copy only. Every bit added is 8
            // or higher, so each later mask 7 test gives the same answer.
            if ((dirtyFlags & 7) != 0) {
                if (businessSelected) {
                    dirtyFlags |= 4194304;
                    selectionFlag = 1073741824L;
                } else {
                    dirtyFlags |= 2097152;
                    selectionFlag = 536870912L;
                }
                dirtyFlags |= selectionFlag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (hostInboxSelected) {
                    dirtyFlags |= 4096;
                    selectionFlag = 17179869184L;
                } else {
                    dirtyFlags |= 2048;
                    selectionFlag = 8589934592L;
                }
                dirtyFlags |= selectionFlag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (hostProfileSelected) {
                    dirtyFlags |= 1024;
                    selectionFlag = 274877906944L;
                } else {
                    dirtyFlags |= 512;
                    selectionFlag = 137438953472L;
                }
                dirtyFlags |= selectionFlag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (historySelected) {
                    dirtyFlags |= 256;
                    selectionFlag = 1048576;
                } else {
                    dirtyFlags |= 128;
                    selectionFlag = 524288;
                }
                dirtyFlags |= selectionFlag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (profileSelected) {
                    dirtyFlags |= 16;
                    selectionFlag = 4294967296L;
                } else {
                    dirtyFlags |= 8;
                    selectionFlag = 2147483648L;
                }
                dirtyFlags |= selectionFlag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (inboxSelected) {
                    dirtyFlags |= 64;
                    selectionFlag = 65536;
                } else {
                    dirtyFlags |= 32;
                    selectionFlag = 32768;
                }
                dirtyFlags |= selectionFlag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (tripSelected) {
                    dirtyFlags |= 262144;
                    selectionFlag = 268435456;
                } else {
                    dirtyFlags |= 131072;
                    selectionFlag = 134217728;
                }
                dirtyFlags |= selectionFlag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (hostVehiclesSelected) {
                    dirtyFlags |= 16384;
                    selectionFlag = 16777216;
                } else {
                    dirtyFlags |= 8192;
                    selectionFlag = 8388608;
                }
                dirtyFlags |= selectionFlag;
            }
            if ((dirtyFlags & 7) != 0) {
                if (hostBusinessSelected) {
                    dirtyFlags |= 67108864;
                    selectionFlag = 68719476736L;
                } else {
                    dirtyFlags |= 33554432;
                    selectionFlag = 34359738368L;
                }
                dirtyFlags |= selectionFlag;
            }
            // The selected tab's icon and label use the theme color, all others stay grey.
            tabBusinessColor = businessSelected ? ViewDataBinding.getColorFromResource(this.tabBusiness, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabBusiness, R.color._8A8A8A);
            // Colors are resolved through each view's own context on every pass rather than
            // cached.
            navBusinessColor = businessSelected ? ViewDataBinding.getColorFromResource(this.navBusiness, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navBusiness, R.color._8A8A8A);
            navHostInboxColor = hostInboxSelected ? ViewDataBinding.getColorFromResource(this.navHostInbox, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navHostInbox, R.color._8A8A8A);
            tabHostInboxColor = hostInboxSelected ? ViewDataBinding.getColorFromResource(this.tabHostInbox, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabHostInbox, R.color._8A8A8A);
            navHostProfileColor = hostProfileSelected ? ViewDataBinding.getColorFromResource(this.navHostProfile, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navHostProfile, R.color._8A8A8A);
            tabHostProfileColor = hostProfileSelected ? ViewDataBinding.getColorFromResource(this.tabHostProfile, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabHostProfile, R.color._8A8A8A);
            navHistoryColor = historySelected ? ViewDataBinding.getColorFromResource(this.navHistory, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navHistory, R.color._8A8A8A);
            tabHistoryColor = historySelected ? ViewDataBinding.getColorFromResource(this.tabHistory, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabHistory, R.color._8A8A8A);
            tabProfileColor = profileSelected ? ViewDataBinding.getColorFromResource(this.tabProfile, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabProfile, R.color._8A8A8A);
            navProfileColor = profileSelected ? ViewDataBinding.getColorFromResource(this.navProfile, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navProfile, R.color._8A8A8A);
            tabInboxColor = inboxSelected ? ViewDataBinding.getColorFromResource(this.tabInbox, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabInbox, R.color._8A8A8A);
            navInboxColor = inboxSelected ? ViewDataBinding.getColorFromResource(this.navInbox, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navInbox, R.color._8A8A8A);
            tabTripColor = tripSelected ? ViewDataBinding.getColorFromResource(this.tabTrip, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabTrip, R.color._8A8A8A);
            navTripColor = tripSelected ? ViewDataBinding.getColorFromResource(this.navTrip, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navTrip, R.color._8A8A8A);
            tabHostVehiclesColor = hostVehiclesSelected ? ViewDataBinding.getColorFromResource(this.tabHostVehicles, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabHostVehicles, R.color._8A8A8A);
            navHostVehiclesColor = hostVehiclesSelected ? ViewDataBinding.getColorFromResource(this.navHostVehicles, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navHostVehicles, R.color._8A8A8A);
            navHostBusinessColor = hostBusinessSelected ? ViewDataBinding.getColorFromResource(this.navHostBusiness, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.navHostBusiness, R.color._8A8A8A);
            tabHostBusinessColor = hostBusinessSelected ? ViewDataBinding.getColorFromResource(this.tabHostBusiness, R.color.theme_color) : ViewDataBinding.getColorFromResource(this.tabHostBusiness, R.color._8A8A8A);
        }
        // Icons get their tint through BindingAdapters.setImageTint and labels through
        // setTextColor. All eighteen views are written on every dirty pass, not only the two whose
        // selection changed.
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setImageTint(this.navBusiness, navBusinessColor);
            BindingAdapters.setImageTint(this.navHistory, navHistoryColor);
            BindingAdapters.setImageTint(this.navHostBusiness, navHostBusinessColor);
            BindingAdapters.setImageTint(this.navHostInbox, navHostInboxColor);
            BindingAdapters.setImageTint(this.navHostProfile, navHostProfileColor);
            BindingAdapters.setImageTint(this.navHostVehicles, navHostVehiclesColor);
            BindingAdapters.setImageTint(this.navInbox, navInboxColor);
            BindingAdapters.setImageTint(this.navProfile, navProfileColor);
            BindingAdapters.setImageTint(this.navTrip, navTripColor);
            this.tabBusiness.setTextColor(tabBusinessColor);
            this.tabHistory.setTextColor(tabHistoryColor);
            this.tabHostBusiness.setTextColor(tabHostBusinessColor);
            this.tabHostInbox.setTextColor(tabHostInboxColor);
            this.tabHostProfile.setTextColor(tabHostProfileColor);
            this.tabHostVehicles.setTextColor(tabHostVehiclesColor);
            this.tabInbox.setTextColor(tabInboxColor);
            this.tabProfile.setTextColor(tabProfileColor);
            this.tabTrip.setTextColor(tabTripColor);
        }
    }

    @Override // product.clicklabs.jugnoo.databinding.ActivityCarRentalBinding
    public void setActivity(CarRentalActivity activity) {
        // The field is set before taking the lock. Dirty bit 2 then makes the next executeBindings
        // read the new value.
        this.activity = activity;
        synchronized (this) {
            this.dirty |= 2;
        }
        // Uses variable id 1, the same id setVariable accepts, so property observers of the
        // binding hear about the new activity.
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of running it now, so several changes before the next
        // frame collapse into one pass.
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the all-ones start value and the bit 4 left
        // by the constructor's invalidateAll.
        synchronized (this) {
            if (this.dirty != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites dirty with bit 4 instead of OR-ing it in. Bit 4 alone already passes the
            // mask 7 check, so every color is recomputed.
            this.dirty = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the selected-tab observable, is ever registered. Any other slot
        // returns false and schedules nothing.
        if (localFieldId != 0) {
            return false;
        }
        return onObservableChanged((ObservableInt) object, fieldId);
    }

    private ActivityCarRentalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field slot is used for the selected tab. Slot order must match the
        // parent constructor: each nav icon sits one slot before its label, from slot 1 navHistory
        // and slot 2 tabHistory up to slot 17 navHostProfile and slot 18 tabHostProfile.
        super(bindingComponent, root, 1, (BottomAppBar) bindings[20], (FloatingActionButton) bindings[32], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[26], (ShapeableImageView) bindings[5], (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[15], (ShapeableImageView) bindings[11], (ShapeableImageView) bindings[17], (ShapeableImageView) bindings[9], (ShapeableImageView) bindings[13], (ShapeableImageView) bindings[7], (ShapeableImageView) bindings[3], (FragmentContainerView) bindings[19], (MaterialTextView) bindings[6], (MaterialTextView) bindings[2], (MaterialTextView) bindings[16], (MaterialTextView) bindings[12], (MaterialTextView) bindings[18], (MaterialTextView) bindings[10], (MaterialTextView) bindings[14], (MaterialTextView) bindings[8], (MaterialTextView) bindings[4], (View) bindings[24], (View) bindings[22], (View) bindings[30], (View) bindings[28], (View) bindings[31], (View) bindings[27], (View) bindings[29], (View) bindings[25], (View) bindings[23]);
        // Clearing tags removes the binding markers mapBindings used to find these views, leaving
        // each tag free for other use.
        this.navBusiness.setTag(null);
        this.navHistory.setTag(null);
        this.navHostBusiness.setTag(null);
        this.navHostInbox.setTag(null);
        this.navHostProfile.setTag(null);
        this.navHostVehicles.setTag(null);
        this.navInbox.setTag(null);
        this.navProfile.setTag(null);
        this.navTrip.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout = coordinatorLayout;
        coordinatorLayout.setTag(null);
        this.tabBusiness.setTag(null);
        this.tabHistory.setTag(null);
        this.tabHostBusiness.setTag(null);
        this.tabHostInbox.setTag(null);
        this.tabHostProfile.setTag(null);
        this.tabHostVehicles.setTag(null);
        this.tabInbox.setTag(null);
        this.tabProfile.setTag(null);
        this.tabTrip.setTag(null);
        // Attaches this binding to the root view so it can be fetched back from the view later.
        setRootTag(root);
        // Marks the binding dirty so the first frame draws the colors. Until setActivity runs, the
        // state reads 0 and every tab shows the unselected color.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 1 is accepted. The cast throws ClassCastException for a value that is
        // not a CarRentalActivity, and a null value clears the activity.
        if (1 != variableId) {
            return false;
        }
        setActivity((CarRentalActivity) value);
        return true;
    }
}
