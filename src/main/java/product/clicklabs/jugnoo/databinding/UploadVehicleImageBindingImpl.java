/*
 * Concrete binding for the vehicle image upload screen. The view model supplies an observable
 * subtitle mode and an image adapter. executeBindings reads the mode, derives visibilities and
 * button and title texts from it, and sets the adapter on the list. Work is marked by three dirty
 * bits: subtitle field changed (0x1), view model set (0x2) and full rebind (0x4). Inset margins
 * and paddings are applied only on full rebinds, with needsBindingUpdate false on the first such
 * pass and true afterwards.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImageVM;
import product.clicklabs.jugnoo.white.R;

public class UploadVehicleImageBindingImpl extends UploadVehicleImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the top theme view and the progress step image are found by id. Slots 0 to 11 come
        // from bound views, which gives 14 slots in all.
        sViewsWithIds.put(R.id.viewThemeTop, 12);
        sViewsWithIds.put(R.id.ivProgressStep1, 13);
    }
    private boolean needsBindingUpdate;

    public UploadVehicleImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private UploadVehicleImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, local field 0, which executeBindings registers against the view
        // model's subtitle field.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.view.View) bindings[12]
            );
        // Clears the tags mapBindings used on each bound view. ivProgressStep1 and viewThemeTop
        // were found by id, so they are not touched.
        this.btnNext.setTag(null);
        this.rootLayout.setTag(null);
        this.ivPreview.setTag(null);
        this.ivFront.setTag(null);
        this.ivBack.setTag(null);
        this.ivSide.setTag(null);
        this.viewSectionOne.setTag(null);
        this.viewSectionTwo.setTag(null);
        this.viewSectionThree.setTag(null);
        this.rvImages.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough. executeBindings tests 0x7 for the mode-driven views,
                // 0x6 for the adapter and 0x4 for insets, so every branch runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentSubtitle, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A subtitle change sets only 0x1. That reruns the visibility and text branch
                    // but not the adapter or inset branches.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 13 is the view model variable, and any other id is refused with false.
        if (13 == variableId) {
            setViewModel((product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImageVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable product.clicklabs.jugnoo.carrental.views.uploadvehicleimage.UploadVehicleImageVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 reruns the mode branch and refreshes the adapter. notifyPropertyChanged
            // tells callbacks registered on this binding that variable 13 changed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works from one view model reference.
        UploadVehicleImageVM viewModel = mViewModel;
        boolean isStartRide;
        RecyclerAdapter viewModelImageAdapter;
        int ivSideVisibility;
        int viewSectionVisibility;
        int ivBackVisibility;
        boolean isMyVehicleDetails;
        boolean isOngoingTrip;
        int viewSectionOneVisibility;
        int ivFrontVisibility;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> viewModelCurrentSubtitle1;
            if (viewModel != null) {
                viewModelCurrentSubtitle1 = viewModel.getCurrentSubtitle();
            } else {
                viewModelCurrentSubtitle1 = null;
            }
            // Moves the field listener to the current model's subtitle field, or drops it when
            // there is none. Later set calls on that field then reach onFieldChange through slot
            // 0.
            updateRegistration(0, viewModelCurrentSubtitle1);
            String viewModelCurrentSubtitle;
            if (viewModelCurrentSubtitle1 != null) {
                viewModelCurrentSubtitle = viewModelCurrentSubtitle1.get();
            } else {
                viewModelCurrentSubtitle = null;
            }
            // Only these exact strings switch modes. Any other non-null value leaves all three
            // false, which matches null except for the sections and side image.
            if (viewModelCurrentSubtitle != null) {
                isMyVehicleDetails = viewModelCurrentSubtitle.equals("myVehicleDetails");
                isOngoingTrip = viewModelCurrentSubtitle.equals("ongoingTrip");
                isStartRide = viewModelCurrentSubtitle.equals("startRide");
            } else {
                isMyVehicleDetails = false;
                isOngoingTrip = false;
                isStartRide = false;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= isMyVehicleDetails ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isMyVehicleDetails ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                dirtyFlags |= isOngoingTrip ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isOngoingTrip ? 0x40000L : 0x20000L;
            }
            // Start ride takes its button and title strings directly. Every other mode sets 0x8
            // and 0x8000, so the fallback texts below are loaded.
            if ((dirtyFlags & 0x7L) != 0) {
                if (isStartRide) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x400L | 0x10000L;
                } else {
                    // bits 0x8 and 0x8000 request the fallback button and title texts below
                    dirtyFlags = dirtyFlags | 0x8L | 0x200L | 0x8000L;
                }
            }
            boolean isSubtitleNull = viewModelCurrentSubtitle == null;
            if ((dirtyFlags & 0x7L) != 0) {
                if (isSubtitleNull) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x2000L;
                }
            }
            // Example: for subtitle "myVehicleDetails", the front image is GONE, the back image
            // and section one are VISIBLE, sections two and three are GONE and the side image is
            // INVISIBLE.
            ivFrontVisibility = isMyVehicleDetails ? View.GONE : View.VISIBLE;
            ivBackVisibility = isOngoingTrip ? View.INVISIBLE : View.VISIBLE;
            viewSectionOneVisibility = isStartRide ? View.GONE : View.VISIBLE;
            // A null subtitle shows sections two and three and the side image. Any non-null value
            // hides the sections and makes the side image invisible while keeping its space.
            viewSectionVisibility = isSubtitleNull ? View.VISIBLE : View.GONE;
            ivSideVisibility = isSubtitleNull ? View.VISIBLE : View.INVISIBLE;
            // The adapter is fetched only when the model was set or a full rebind is pending. A
            // subtitle-only change leaves it null, and the list is then not updated.
            viewModelImageAdapter = (dirtyFlags & 0x6L) != 0 && viewModel != null ? viewModel.getImageAdapter() : null;
        } else {
            viewModelImageAdapter = null;
            // Zero equals View.VISIBLE, but these defaults are never applied, because the setters
            // below need the same 0x7 bits.
            viewSectionVisibility = 0;
            isOngoingTrip = false;
            viewSectionOneVisibility = 0;
            isStartRide = false;
            isMyVehicleDetails = false;
            ivSideVisibility = 0;
            ivBackVisibility = 0;
            ivFrontVisibility = 0;
        }
        String tvTitleFallbackText;
        // Example: "ongoingTrip" is not start ride, so 0x8000 is set and the title becomes the
        // end-trip string. A null subtitle or any other mode gets the upload-images string.
        if ((dirtyFlags & 0x8000L) != 0) {
            tvTitleFallbackText = tvTitle.getResources().getString(isOngoingTrip
                    ? R.string.car_rental_vehicle_image_screen_tv_end_trip
                    : R.string.car_rental_vehicle_image_screen_tv_upload_images);
        } else {
            tvTitleFallbackText = null;
        }
        // Done for my vehicle details and next otherwise. Start ride never uses this value.
        String btnNextFallbackText = (dirtyFlags & 0x8L) != 0
                ? btnNext.getResources().getString(isMyVehicleDetails
                        ? R.string.car_rental_vehicle_image_screen_btn_done
                        : R.string.car_rental_vehicle_image_screen_btn_next)
                : null;
        String btnNextText;
        String tvTitleText;
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: "startRide" gives the continue button text and the verify-vehicle title,
            // whatever the fallbacks hold.
            btnNextText = isStartRide ? btnNext.getResources().getString(R.string.car_rental_vehicle_image_screen_btn_continue) : btnNextFallbackText;
            tvTitleText = isStartRide ? tvTitle.getResources().getString(R.string.car_rental_vehicle_image_screen_tv_verify_vehicle) : tvTitleFallbackText;
        } else {
            btnNextText = null;
            tvTitleText = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.btnNext, btnNextText);
            this.ivFront.setVisibility(ivFrontVisibility);
            this.ivBack.setVisibility(ivBackVisibility);
            this.ivSide.setVisibility(ivSideVisibility);
            this.viewSectionOne.setVisibility(viewSectionOneVisibility);
            this.viewSectionTwo.setVisibility(viewSectionVisibility);
            this.viewSectionThree.setVisibility(viewSectionVisibility);
            // The subtitle text shares the front image's visibility, so it is hidden only in the
            // my-vehicle-details mode.
            this.tvSubtitle.setVisibility(ivFrontVisibility);
            TextViewBindingAdapter.setText(this.tvTitle, tvTitleText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The button margin and the preview and title padding are applied only when bit 0x4 is
            // set. A subtitle change or a new view model alone does not reapply them.
            BindingAdapters.applySystemWindowInsetsMargin(this.btnNext, false, false, false, this.needsBindingUpdate, false, false, false, true);
            BindingAdapters.applySystemWindowInsetsPadding(this.ivPreview, false, this.needsBindingUpdate, false, false, false, true, false, false);
            BindingAdapters.applySystemWindowInsetsPadding(this.tvTitle, false, this.needsBindingUpdate, false, false, false, true, false, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This branch needs 0x2 or 0x4, which also fetched the adapter above, so null reaches
            // here only when the view model is null.
            BindingAdapters.setRecyclerAdapter(this.rvImages, viewModelImageAdapter);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Set after the inset calls, so the first full pass passes false and every later
                // one passes true.
                this.needsBindingUpdate = true;
        }
    }
    // bit 0: subtitle field changed, bit 1: view model set, bit 2: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
