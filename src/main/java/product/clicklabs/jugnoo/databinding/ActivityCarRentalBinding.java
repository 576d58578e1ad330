/*
 * Declares typed view handles and one layout variable for the car rental screen's bottom
 * navigation. The screen has a guest row and a host row of icon/label tabs, a floating action
 * button and a fragment container. A concrete subclass fills every final field once in the
 * constructor and implements setActivity, which supplies the activity whose selected-tab value
 * drives the tab colors. Callers read the public fields directly instead of looking views up by
 * id.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.CarRentalActivity;

public abstract class ActivityCarRentalBinding extends ViewDataBinding {
    /**
     * Bound layout variable. It stays null until setActivity runs, and while it is null the Impl
     * treats no tab as selected.
     */
    protected CarRentalActivity activity;
    public final BottomAppBar bottomAppBar;
    public final FloatingActionButton fab;
    /**
     * guestLayout and hostLayout hold the two tab rows. The nav* icons and tab* labels pair up by
     * their suffix, for example navTrip with tabTrip.
     */
    public final ConstraintLayout guestLayout;
    public final ConstraintLayout hostLayout;
    public final ShapeableImageView navBusiness;
    public final ShapeableImageView navHistory;
    public final ShapeableImageView navHostBusiness;
    public final ShapeableImageView navHostInbox;
    public final ShapeableImageView navHostProfile;
    public final ShapeableImageView navHostVehicles;
    public final ShapeableImageView navInbox;
    public final ShapeableImageView navProfile;
    public final ShapeableImageView navTrip;
    public final FragmentContainerView navHostFragment;
    public final MaterialTextView tabBusiness;
    public final MaterialTextView tabHistory;
    public final MaterialTextView tabHostBusiness;
    public final MaterialTextView tabHostInbox;
    public final MaterialTextView tabHostProfile;
    public final MaterialTextView tabHostVehicles;
    public final MaterialTextView tabInbox;
    public final MaterialTextView tabProfile;
    public final MaterialTextView tabTrip;
    /**
     * The view* fields are plain View references from the layout, and the shown binding code
     * assigns no property to them.
     */
    public final View viewHistory;
    public final View viewHome;
    public final View viewHostBusiness;
    public final View viewHostInbox;
    public final View viewHostProfile;
    public final View viewHostTrip;
    public final View viewHostVehicles;
    public final View viewProfile;
    public final View viewTrip;
    

    /**
     * Views arrive in a fixed parameter order that the subclass must match argument for argument.
     * Many parameters share a type, so a swapped argument still compiles but binds the wrong view
     * to a field.
     */
    protected ActivityCarRentalBinding(Object bindingComponent, View root, int localFieldCount,
                                       BottomAppBar bottomAppBar, FloatingActionButton fab,
                                       ConstraintLayout guestLayout, ConstraintLayout hostLayout,
                                       ShapeableImageView navBusiness, ShapeableImageView navHistory,
                                       ShapeableImageView navHostBusiness, ShapeableImageView navHostInbox,
                                       ShapeableImageView navHostProfile, ShapeableImageView navHostVehicles,
                                       ShapeableImageView navInbox, ShapeableImageView navProfile,
                                       ShapeableImageView navTrip, FragmentContainerView navHostFragment,
                                       MaterialTextView tabBusiness, MaterialTextView tabHistory,
                                       MaterialTextView tabHostBusiness, MaterialTextView tabHostInbox,
                                       MaterialTextView tabHostProfile, MaterialTextView tabHostVehicles,
                                       MaterialTextView tabInbox, MaterialTextView tabProfile,
                                       MaterialTextView tabTrip, View viewHistory, View viewHome,
                                       View viewHostBusiness, View viewHostInbox, View viewHostProfile,
                                       View viewHostTrip, View viewHostVehicles, View viewProfile, View viewTrip) {
        // The base class sizes its table of watched observables by localFieldCount, so the number
        // passed here must cover every observable the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.bottomAppBar = bottomAppBar;
        this.fab = fab;
        this.guestLayout = guestLayout;
        this.hostLayout = hostLayout;
        this.navBusiness = navBusiness;
        this.navHistory = navHistory;
        this.navHostBusiness = navHostBusiness;
        this.navHostInbox = navHostInbox;
        this.navHostProfile = navHostProfile;
        this.navHostVehicles = navHostVehicles;
        this.navInbox = navInbox;
        this.navProfile = navProfile;
        this.navTrip = navTrip;
        this.navHostFragment = navHostFragment;
        this.tabBusiness = tabBusiness;
        this.tabHistory = tabHistory;
        this.tabHostBusiness = tabHostBusiness;
        this.tabHostInbox = tabHostInbox;
        this.tabHostProfile = tabHostProfile;
        this.tabHostVehicles = tabHostVehicles;
        this.tabInbox = tabInbox;
        this.tabProfile = tabProfile;
        this.tabTrip = tabTrip;
        this.viewHistory = viewHistory;
        this.viewHome = viewHome;
        this.viewHostBusiness = viewHostBusiness;
        this.viewHostInbox = viewHostInbox;
        this.viewHostProfile = viewHostProfile;
        this.viewHostTrip = viewHostTrip;
        this.viewHostVehicles = viewHostVehicles;
        this.viewProfile = viewProfile;
        this.viewTrip = viewTrip;
    }

    /**
     * An implementation must store the activity and schedule a rebind, so the tab colors follow
     * the new activity's selected tab.
     */
    public abstract void setActivity(CarRentalActivity carRentalActivity);
}
