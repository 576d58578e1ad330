/*
 * Binds one vehicle card in a list. setVehicle stores the item and flags it dirty, and
 * executeBindings reads every field from the vehicle. It builds the title, distance, seat and
 * transition-name strings, hides the page indicator unless there are at least two images, and
 * writes all values into the views. The images pager gets the vehicle's own adapter together with
 * the indicator. A click on the card, wired on the first bind, sends the vehicle's adapter
 * position and the "carDetails" tag to the vehicle's item-click callback.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.ArrayList;

import product.clicklabs.jugnoo.carrental.genericadapters.AbstractModel;
import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.generic.ImageModel;
import product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.white.R;

public class ItemCarsListBindingImpl extends ItemCarsListBinding implements product.clicklabs.jugnoo.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The card root, kept here because the parent class does not expose it.
     */
    private final com.google.android.material.card.MaterialCardView mboundView0;
    /**
     * The only click listener; its source id 1 is not checked in the callback.
     */
    private final android.view.View.OnClickListener mCallback17;

    public ItemCarsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the card, and 1 to 10 are the child views in the order cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemCarsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the parent's parameter order, for example titleText comes
        // from slot 5 and regionText from slot 1, so a layout change must update these indices.
        super(bindingComponent, root, 0
            , (me.relex.circleindicator.CircleIndicator3) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            );
        this.pageIndicator.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.regionText.setTag(null);
        this.distanceText.setTag(null);
        this.fuelText.setTag(null);
        this.fareText.setTag(null);
        this.ratingText.setTag(null);
        this.seatsText.setTag(null);
        this.transmissionText.setTag(null);
        this.imagesPager.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first bind can attach it.
        mCallback17 = new product.clicklabs.jugnoo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 only; executeBindings matches it with both the 0x3 and 0x2 masks, so the
                // first bind fills every view and wires the click.
                mDirtyFlags = 0x2L;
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
        // Only id 5 is accepted, the same property id setVehicle notifies; other ids return false.
        if (5 == variableId) {
            setVehicle((product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVehicle(product.clicklabs.jugnoo.carrental.models.myvehicle.VehicleListItem Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            // Flag 0 refreshes content but not the click listener.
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
        synchronized(this) {
            // Snapshot and clear under the lock; a vehicle set during the bind sets the flag again
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VehicleListItem vehicle = mVehicle;
        // Starts visible and is switched to GONE below only when there are fewer than two images.
        int pageIndicatorVisibility = View.VISIBLE;
        String vehicleTitle = null;
        String vehicleRegionName = null;
        String vehicleTransmissionType = null;
        String vehicleDistanceText = null;
        String seatsString = null;
        String transitionName = null;
        String vehicleFareToDisplay = null;
        String vehicleFormattedRating = null;
        String vehicleFuelType = null;
        RecyclerAdapter<ImageModel> vehicleImagesAdapter = null;

        // Runs on a vehicle change or on invalidation; with a null vehicle every field read below
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            String vehicleDistanceUnit = null;
            String vehicleDistanceAway = null;
            Integer vehicleNoOfSeats = null;
            ArrayList<ImageModel> vehicleImages = null;
            Integer vehicleVehicleId = null;
            String vehicleBrand = null;
            String vehicleModelName = null;

                // Each field is read once here, so the view updates below all use the same values.
                if (vehicle != null) {
                    vehicleTransmissionType = vehicle.getTransmissionType();
                    vehicleRegionName = vehicle.getRegionName();
                    vehicleDistanceUnit = vehicle.getDistanceUnit();
                    vehicleNoOfSeats = vehicle.getNoOfSeats();
                    vehicleDistanceAway = vehicle.getDistanceAway();
                    vehicleFuelType = vehicle.getFuelType();
                    vehicleFareToDisplay = vehicle.getFareToDisplay();
                    vehicleBrand = vehicle.getBrand();
                    vehicleModelName = vehicle.getModelName();
                    vehicleImagesAdapter = vehicle.getImagesAdapter();
                    vehicleImages = vehicle.getImages();
                    vehicleVehicleId = vehicle.getVehicleId();
                    vehicleFormattedRating = vehicle.getFormattedRating();
                }

            // Formats even when the vehicle or the seat count is null, passing null as the
            // argument.
            seatsString = seatsText.getResources().getString(R.string.car_rental_car_details_screen_tv_seater, vehicleNoOfSeats);
            // Built from the vehicle id, using the same string resource the car image item fills
            // with its link.
            transitionName = mboundView0.getResources().getString(R.string.car_rental_cars_list_item_transition_name, vehicleVehicleId);
            // A null image list counts as zero images.
            int imageCount = vehicleImages != null ? vehicleImages.size() : 0;
            // Plain concatenation, so a null brand with model "City" gives "null City".
            vehicleTitle = vehicleBrand + " " + vehicleModelName;
            // the page indicator is only shown when there is more than one image
            boolean hasMultipleImages = imageCount > 1;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasMultipleImages ? 0x8L : 0x4L;
            }
            // String.valueOf and concatenation turn nulls into "null"; a distance "4.2" with unit
            // "km" gives "4.2 km".
            vehicleDistanceText = String.valueOf(vehicleDistanceAway) + " " + vehicleDistanceUnit;
            // One image gives imageCount 1, so the indicator is GONE; three images keep it
            // VISIBLE.
            if (!hasMultipleImages) {
                pageIndicatorVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.pageIndicator.setVisibility(pageIndicatorVisibility);
            TextViewBindingAdapter.setText(this.titleText, vehicleTitle);
            TextViewBindingAdapter.setText(this.regionText, vehicleRegionName);
            TextViewBindingAdapter.setText(this.distanceText, vehicleDistanceText);
            TextViewBindingAdapter.setText(this.fuelText, vehicleFuelType);
            TextViewBindingAdapter.setText(this.fareText, vehicleFareToDisplay);
            TextViewBindingAdapter.setText(this.ratingText, vehicleFormattedRating);
            TextViewBindingAdapter.setText(this.seatsText, seatsString);
            TextViewBindingAdapter.setText(this.transmissionText, vehicleTransmissionType);
            // The adapter and the indicator go to BindingAdapters.setViewPagerAdapter in one call;
            // a null vehicle passes a null adapter.
            BindingAdapters.setViewPagerAdapter(this.imagesPager, vehicleImagesAdapter, this.pageIndicator);
            // Transition names need API 21 or later.
            if (getBuildSdkInt() >= 21) {
                    mboundView0.setTransitionName(transitionName);
            }
        }
        // Only the invalidation flag wires the listener, so swapping vehicles keeps the same one.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback17);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read as AbstractModel, the type that carries the callback and the stored adapter
        // position.
        AbstractModel vehicle = mVehicle;
        // With no vehicle or no callback, the click is dropped.
        if (vehicle != null) {
            RecyclerAdapter.OnItemClick onItemClick = vehicle.getOnItemClick();
            if (onItemClick != null) {
                onItemClick.onItemClick(callbackArg_0, vehicle.getRVPosition(), "carDetails");
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicle
        flag 1 (0x2L): null
    flag mapping end*/
}
