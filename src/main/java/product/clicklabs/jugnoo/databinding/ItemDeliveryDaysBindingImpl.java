/*
 * Binds a Duration option to a MaterialRadioButton and sends its clicks back to that Duration.
 * setDuration sets bit 0x1 and requests a rebind. executeBindings then copies the display name,
 * the selected state and a matching text colour onto the button. The click listener is attached
 * only on a full rebind (bit 0x2). A click reports the Duration's list position with the action
 * "select" through the Duration's own onItemClick.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration;
import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemDeliveryDaysBindingImpl extends ItemDeliveryDaysBinding implements product.clicklabs.jugnoo.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Created once with source id 1, and that id is passed to _internalCallbackOnClick; the click
     * handler does not check it.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ItemDeliveryDaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDeliveryDaysBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[1]
            );
        this.radioButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 5 is the only variable id accepted, and its value is cast to Duration. Other ids
        // return false.
        if (5 == variableId) {
            setDuration((Duration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null Duration is accepted; the next pass then shows null text, the _808080 colour and an
     * unchecked button.
     */
    public void setDuration(Duration Duration) {
        this.duration = Duration;
        synchronized(this) {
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
        // The bits are snapshotted and cleared under the lock, so a Duration set during binding is
        // applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean durationSelected = false;
        java.lang.String durationDisplayName = null;
        int radioButtonAndroidColorBlackRadioButtonAndroidColor_808080 = 0;
        product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration duration = this.duration;

        if ((dirtyFlags & 0x3L) != 0) {
            // read duration != null
                if (duration != null) {
                    // read duration.selected
                    durationSelected = duration.isSelected();
                    // read duration.displayName
                    durationDisplayName = duration.getDisplayName();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(durationSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read durationSelected ? @color/black : @color/_808080
                radioButtonAndroidColorBlackRadioButtonAndroidColor_808080 = durationSelected ? getColorFromResource(radioButton, R.color.black) : getColorFromResource(radioButton, R.color._808080);
        }
        // Text, colour and checked state are written together from the same snapshot. A selected
        // Duration appears checked with R.color.black text, and an unselected or null one appears
        // unchecked in R.color._808080.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioButton, durationDisplayName);
            this.radioButton.setTextColor(radioButtonAndroidColorBlackRadioButtonAndroidColor_808080);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, durationSelected);
        }
        // mCallback1 never changes, so it is attached only on a full rebind; a model-only pass
        // (bit 0x1) leaves the existing listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.radioButton.setOnClickListener(mCallback1);
        }
    }

    /**
     * Reads the field once into a local variable. If the Duration or its onItemClick is null, the
     * click is ignored; otherwise it passes the clicked view and getRVPosition() with "select".
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // duration != null
        boolean durationJavaLangObjectNull = false;
        // duration.onItemClick != null
        boolean durationOnItemClickJavaLangObjectNull = false;
        // duration
        product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration duration = this.duration;
        // duration.onItemClick
        RecyclerAdapter.OnItemClick durationOnItemClick = null;



        durationJavaLangObjectNull = (duration) != (null);
        if (durationJavaLangObjectNull) {


            durationOnItemClick = duration.getOnItemClick();

            durationOnItemClickJavaLangObjectNull = (durationOnItemClick) != (null);
            if (durationOnItemClickJavaLangObjectNull) {




                durationOnItemClick.onItemClick(callbackArg_0, duration.getRVPosition(), "select");
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): duration
        flag 1 (0x2L): null
        flag 2 (0x4L): duration.selected ? @color/black : @color/_808080 (false)
        flag 3 (0x8L): duration.selected ? @color/black : @color/_808080 (true)
    flag mapping end*/
}
