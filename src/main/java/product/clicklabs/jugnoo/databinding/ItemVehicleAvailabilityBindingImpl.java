/*
 * Binds a Duration to one radio-button row and forwards its clicks. executeBindings copies the
 * display name and selected flag into rbVehicle and picks its text color. The click listener is
 * attached on a full invalidate, reads mDuration at click time, and calls the model's OnItemClick
 * with its position and the action "select". setDuration only sets bit 0x1 and requests a rebind,
 * so the checked state changes on the next pass.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.radiobutton.MaterialRadioButton;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration;
import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemVehicleAvailabilityBindingImpl extends ItemVehicleAvailabilityBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only viewBottom is id-only (slot 2); the root and the radio button are tagged slots 0
        // and 1.
        sViewsWithIds.put(R.id.viewBottom, 2);
    }

    private final ConstraintLayout mboundView0;
    /**
     * Routes clicks to _internalCallbackOnClick with callback id 1. It is created once, and
     * rebinding never replaces it.
     */
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public ItemVehicleAvailabilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemVehicleAvailabilityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialRadioButton) bindings[1]
                , (View) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbVehicle.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists when the first pass attaches it.
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Duration model = mDuration;
        // With a null model these defaults give an unchecked button, null text and the _949494
        // color.
        boolean modelsIsSelected = false;
        int rbVehicleAndroidColorModelsIsSelectedRbVehicleAndroidColorBlackRbVehicleAndroidColor949494 = 0;
        String modelDisplayName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                modelsIsSelected = model.isSelected();
                modelDisplayName = model.getDisplayName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelsIsSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // selected items use black text, the others R.color._949494
            rbVehicleAndroidColorModelsIsSelectedRbVehicleAndroidColorBlackRbVehicleAndroidColor949494 = modelsIsSelected ? ViewDataBinding.getColorFromResource(rbVehicle, R.color.black) : ViewDataBinding.getColorFromResource(rbVehicle, R.color._949494);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each pass resets the checked state to isSelected, overriding any toggle from a tap
            // since the last pass.
            TextViewBindingAdapter.setText(this.rbVehicle, modelDisplayName);
            CompoundButtonBindingAdapter.setChecked(this.rbVehicle, modelsIsSelected);
            this.rbVehicle.setTextColor(rbVehicleAndroidColorModelsIsSelectedRbVehicleAndroidColorBlackRbVehicleAndroidColor949494);
        }
        // Bit 0x2 comes only from invalidateAll or the initial -1, so setDuration does not
        // reattach the listener. It does not need to, because the click handler reads the current
        // mDuration.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rbVehicle.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and its value is cast to Duration.
        if (5 == variableId) {
            setDuration((Duration) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setDuration(Duration Duration) {
        // Clicks see the new model at once, even before the rebind runs.
        this.mDuration = Duration;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean durationJavaLangObjectNull = false;
        // Reads the current mDuration rather than the value used in the last pass.
        Duration model = mDuration;
        RecyclerAdapter.OnItemClick modelOnItemClick = null;
        boolean modelOnItemClickJavaLangObjectNull = false;
        android.view.View view = callbackArg_0;
        int modelRVPosition = 0;

        durationJavaLangObjectNull = (model) != (null);
        // A null model or a null OnItemClick drops the click. Otherwise the listener gets the
        // tapped view, the model's stored RV position and the fixed action "select".
        if (durationJavaLangObjectNull) {
            modelOnItemClick = model.getOnItemClick();

            modelOnItemClickJavaLangObjectNull = (modelOnItemClick) != (null);
            if (modelOnItemClickJavaLangObjectNull) {
                modelRVPosition = model.getRVPosition();

                modelOnItemClick.onItemClick(view, modelRVPosition, "select");
            }
        }
    }
}
