/*
 * Binds a feedback chip, a single label inside a LinearLayout, to a DummyModel. The label shows
 * getText, and its text colour and stroke background switch between theme and grey variants
 * according to isSelected. Tapping the label calls the model's item-click handler with its
 * getRVPosition value and the action "select". setModel sets dirty bit 0x1 and invalidateAll sets
 * 0x2. executeBindings reads and clears these bits under the lock, restyles the label when either
 * is set, and attaches the click listener only on a full rebind.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemFeedbackCarrentalBindingImpl extends ItemFeedbackCarrentalBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final LinearLayout root;
    private final com.google.android.material.textview.MaterialTextView label;
    /**
     * A shared listener with source id 1, routed to _internalCallbackOnClick; it is created once
     * and reattached only on full rebinds.
     */
    private final View.OnClickListener mCallback1;

    public ItemFeedbackCarrentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots with no id table: slot 0 is the root layout and slot 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFeedbackCarrentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.label = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Starting with bit 0x2 makes the first pass style the label and attach the listener, even
        // before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bits; 0x2 still falls inside the 0x3 mask, so the
                // model is reread on the next pass.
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
        // Only id 5 is accepted; a value of another type throws ClassCastException at the cast,
        // and any other id returns false.
        if (5 == variableId) {
            setModel((product.clicklabs.jugnoo.carrental.models.generic.DummyModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(product.clicklabs.jugnoo.carrental.models.generic.DummyModel Model) {
        // The field changes at once, but the label only changes in the later executeBindings pass.
        this.model = Model;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and clear happen under the lock, so a concurrent setModel re-marks a
            // bit and triggers another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.models.generic.DummyModel model = this.model;
        java.lang.String modelTextJavaLangObjectNullInt0InModelText = null;
        android.graphics.drawable.Drawable modelSelectedViewRootContextGetDrawableRModelSelectedDrawableBgStrokeThemeDpDrawableBgStrokeGreyDp = null;
        boolean modelSelected = false;
        int modelSelectedViewRootContextGetColorRModelSelectedColorThemeColorColor616161 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the text stays null and selected stays false, so the label is
                // cleared and drawn with the grey stroke and colour _616161.
                if (model != null) {
                    // read model.selected
                    modelSelected = model.isSelected();
                    // read model.text
                    modelTextJavaLangObjectNullInt0InModelText = model.getText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelSelected) {
                        dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                }
            }


                // read model.selected ? R.drawable.bg_stroke_theme_56dp : R.drawable.bg_stroke_grey_56dp
                modelSelectedViewRootContextGetDrawableRModelSelectedDrawableBgStrokeThemeDpDrawableBgStrokeGreyDp = androidx.appcompat.content.res.AppCompatResources.getDrawable(label.getContext(), modelSelected ? R.drawable.bg_stroke_theme_56dp : R.drawable.bg_stroke_grey_56dp);
                // read model.selected ? R.color.theme_color : R.color._616161
                modelSelectedViewRootContextGetColorRModelSelectedColorThemeColorColor616161 = getColorFromResource(label, modelSelected ? R.color.theme_color : R.color._616161);
        }
        // Text, colour and background are set together on either bit, so the label never shows a
        // mix of selected and unselected styling.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelTextJavaLangObjectNullInt0InModelText);
            // Example: selected true gives theme_color text on bg_stroke_theme_56dp; selected
            // false gives _616161 text on bg_stroke_grey_56dp.
            this.label.setTextColor(modelSelectedViewRootContextGetColorRModelSelectedColorThemeColorColor616161);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, modelSelectedViewRootContextGetDrawableRModelSelectedDrawableBgStrokeThemeDpDrawableBgStrokeGreyDp);
        }
        // mCallback1 never changes, so the listener is set only when bit 0x2 is present, that is,
        // after construction or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.label.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        product.clicklabs.jugnoo.carrental.models.generic.DummyModel model = this.model;
        // model.onItemClick
        product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter.OnItemClick modelOnItemClick = null;
        // model.RVPosition
        int modelRVPosition = 0;



        modelJavaLangObjectNull = (model) != (null);
        // Both the model and its getOnItemClick handler must be non-null; otherwise the tap is
        // dropped without any call.
        if (modelJavaLangObjectNull) {


            modelOnItemClick = model.getOnItemClick();

            modelJavaLangObjectNull = (modelOnItemClick) != (null);
            if (modelJavaLangObjectNull) {


                modelRVPosition = model.getRVPosition();


                // The position is read when the label is tapped, so it reflects what the model
                // holds at that moment, not at bind time.
                modelOnItemClick.onItemClick(callbackArg_0, modelRVPosition, "select");
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
