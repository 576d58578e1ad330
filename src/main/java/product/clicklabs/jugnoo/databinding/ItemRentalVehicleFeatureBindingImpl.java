/*
 * Binds a Feature to a selectable tile: executeBindings loads the feature's image into the icon,
 * writes its name, and picks a background, text color and icon tint from isSelected, theme stroke
 * and color when selected and grey otherwise. A click on the root forwards a "select" action
 * through the feature's OnItemClick; the binding itself never changes selection, so a new look
 * appears only after setFeature or invalidateAll schedules another pass. Setters OR bits into
 * mDirtyFlags under the lock, and executeBindings copies and clears them.
 */
package product.clicklabs.jugnoo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.models.addnewvehicle.vehiclefeatures.Feature;
import product.clicklabs.jugnoo.carrental.utils.BindingAdapters;
import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemRentalVehicleFeatureBindingImpl extends ItemRentalVehicleFeatureBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No view is found by id; all three slots (root 0, icon 1, name 2) come from binding slots.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: feature changed, bit 1: full rebind, higher bits: selected / unselected branches
    private long mDirtyFlags = -1L;

    /**
     * Created once and attached to the root only on a full rebind.
     */
    private final android.view.View.OnClickListener mCallback;

    private final ConstraintLayout rootLayout;

    public ItemRentalVehicleFeatureBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemRentalVehicleFeatureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.ivFeatureIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFeatureName.setTag(null);
        setRootTag(root);
        // Source id 1 tags this listener; the click handler does not test it, as there is only
        // one.
        this.mCallback = new OnClickListener(this, 1);
        // The full-rebind bit makes the first pass paint the tile as unselected with null image
        // and name if no feature is set yet.
        invalidateAll();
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
            // Assigned outright because a full pass covers every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 5 maps to the feature; other ids return false.
        if (5 == variableId) {
            setFeature((Feature) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
        synchronized (this) {
            // ORed in so a pending full rebind is kept.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and zeroed together so a setFeature during binding triggers a fresh pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Feature feature = this.feature;

        String featureImage = null;
        String featureName = null;
        boolean featureSelected = false;
        Drawable rootBackground = null;
        int nameTextColor = 0;
        int iconTint = 0;

        if ((dirtyFlags & 3L) != 0) {
            if (feature != null) {
                featureImage = feature.getImage();
                // A null feature leaves featureSelected false, so the tile falls into the
                // unselected branch.
                featureSelected = feature.isSelected();
                featureName = feature.getName();
            }
            if (featureSelected) {
                // These bits only record which branch was taken in this pass; nothing below tests
                // them and they are not stored back.
                dirtyFlags |= 0x8L | 0x20L | 0x80L;
            } else {
                dirtyFlags |= 0x4L | 0x10L | 0x40L;
            }
            // Selected features use the theme stroke and color, others grey
            rootBackground = AppCompatResources.getDrawable(rootLayout.getContext(),
                    featureSelected ? R.drawable.bg_stroke_theme_8dp : R.drawable.bg_stroke_grey_8dp);
            // Colors are resolved from resources with each view's context; selected uses
            // theme_color for both name and tint, otherwise _777777.
            nameTextColor = featureSelected ? ViewDataBinding.getColorFromResource(tvFeatureName, R.color.theme_color) : ViewDataBinding.getColorFromResource(tvFeatureName, R.color._777777);
            iconTint = featureSelected ? ViewDataBinding.getColorFromResource(ivFeatureIcon, R.color.theme_color) : ViewDataBinding.getColorFromResource(ivFeatureIcon, R.color._777777);
        }
        if ((dirtyFlags & 3L) != 0) {
            // Tint is set before the image is loaded; loadImage receives ic_car_type_carrental as
            // its last argument, even when featureImage is null.
            BindingAdapters.setImageTint(this.ivFeatureIcon, iconTint);
            BindingAdapters.loadImage(this.ivFeatureIcon, featureImage, null, AppCompatResources.getDrawable(ivFeatureIcon.getContext(), R.drawable.ic_car_type_carrental));
            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
            TextViewBindingAdapter.setText(this.tvFeatureName, featureName);
            this.tvFeatureName.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 2L) != 0) {
            // Unlike the data-driven views above, the listener is attached only on a full rebind.
            this.rootLayout.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the feature at click time; nothing happens if it or its OnItemClick is null,
        // otherwise the view, the feature's stored position and "select" are passed on.
        Feature feature = this.feature;
        boolean featureNotNull = (feature != null);
        if (featureNotNull) {
            RecyclerAdapter.OnItemClick onItemClick = feature.getOnItemClick();
            boolean isOnClickAttached = (onItemClick != null);
            if (isOnClickAttached) {
                onItemClick.onItemClick(view, feature.getRVPosition(), "select");
            }
        }
    }
}
