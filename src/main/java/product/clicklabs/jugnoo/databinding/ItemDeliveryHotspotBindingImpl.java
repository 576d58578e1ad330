/*
 * Binds a DeliveryHotspotDC to the hotspot item in both directions. executeBindings writes the
 * currency as the price field's prefix, fills the location address and base delivery charges into
 * the two edit fields, and hands the free-delivery adapter to the RecyclerView. In the other
 * direction, a text watcher on the price field writes each edit back through
 * setBaseDeliveryCharges. setHotspot sets bit 0x1, invalidateAll sets bit 0x2, and the watcher is
 * installed only on a 0x2 pass.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter;
import product.clicklabs.jugnoo.carrental.views.vehicleavailability.Duration;
import product.clicklabs.jugnoo.carrental.views.vehiclelocation.DeliveryHotspotDC;
import product.clicklabs.jugnoo.white.R;

public class ItemDeliveryHotspotBindingImpl extends ItemDeliveryHotspotBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four ids map views that have no binding expression to slots 5 to 8 of the
        // nine-slot array, after the tagged slots 0 to 4. The constructor's casts depend on this
        // numbering; for example, R.id.ivRemove goes to slot 6, which becomes removeIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etLocation, 5);
        sViewsWithIds.put(R.id.ivRemove, 6);
        sViewsWithIds.put(R.id.switchFreeDelivery, 7);
        sViewsWithIds.put(R.id.tvAddAfterHow, 8);
    }
    private final com.google.android.material.textfield.TextInputEditText priceEdit;
    private final com.google.android.material.textfield.TextInputEditText locationEdit;
    /**
     * Reverse path for the price text. It reads priceEdit's text as a String and passes it to
     * whichever hotspot is held at that moment. With no hotspot set, the edit stays only in the
     * view.
     */
    private androidx.databinding.InverseBindingListener priceEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hotspot.baseDeliveryCharges
            //         is hotspot.setBaseDeliveryCharges((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(priceEdit);
            // localize variables for thread safety
            // hotspot != null
            boolean hotspotJavaLangObjectNull = false;
            // hotspot
            product.clicklabs.jugnoo.carrental.views.vehiclelocation.DeliveryHotspotDC hotspot = ItemDeliveryHotspotBindingImpl.this.hotspot;



            hotspotJavaLangObjectNull = (hotspot) != (null);
            if (hotspotJavaLangObjectNull) {




                hotspot.setBaseDeliveryCharges(((java.lang.String) callbackArg_0));
            }
        }
    };

    public ItemDeliveryHotspotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemDeliveryHotspotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tagged slots are 0 root, 1 locationEdit, 2 priceLayout, 3 priceEdit and 4 recyclerView.
        // The two edit fields are kept private because only this class reads or writes them.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.materialswitch.MaterialSwitch) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[8]
            );
        // Only the tagged views have their tags cleared; the views found by id in slots 5 to 8 are
        // left as they are.
        this.root.setTag(null);
        this.priceEdit = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.priceEdit.setTag(null);
        this.locationEdit = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.locationEdit.setTag(null);
        this.priceLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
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
        if (5 == variableId) {
            setHotspot((DeliveryHotspotDC) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null hotspot is accepted; the next pass clears the prefix and both fields and passes a
     * null adapter.
     */
    public void setHotspot(DeliveryHotspotDC Hotspot) {
        this.hotspot = Hotspot;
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
        // The bits are snapshotted and cleared under the lock, so a hotspot set mid-pass is
        // applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hotspotBaseDeliveryCharges = null;
        java.lang.String hotspotLocationAddress = null;
        product.clicklabs.jugnoo.carrental.views.vehiclelocation.DeliveryHotspotDC hotspot = this.hotspot;
        java.lang.String hotspotCurrency = null;
        RecyclerAdapter<Duration> hotspotFreeDeliveryAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (hotspot != null) {
                // read hotspot.baseDeliveryCharges
                hotspotBaseDeliveryCharges = hotspot.getBaseDeliveryCharges();
                // read hotspot.currency
                hotspotCurrency = hotspot.getCurrency();
                // read hotspot.freeDeliveryAdapter
                hotspotFreeDeliveryAdapter = hotspot.getFreeDeliveryAdapter();
                // read hotspot.locationAddress
                hotspotLocationAddress = hotspot.getLocationAddress();
            }


                if ((dirtyFlags & 0x3L) != 0) {
                    this.priceLayout.setPrefixText(hotspotCurrency);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationEdit, hotspotLocationAddress);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceEdit, hotspotBaseDeliveryCharges);
                    // The adapter object is handed over on every model or full pass; what happens
                    // to it is decided inside BindingAdapters.setRecyclerAdapter.
                    product.clicklabs.jugnoo.carrental.utils.BindingAdapters.setRecyclerAdapter(this.recyclerView, hotspotFreeDeliveryAdapter);
                }
        }
        // This block runs after the 0x3 block. On the first pass the fields are therefore filled
        // before the watcher exists, and that initial text is not written back to the hotspot.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.priceEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, priceEditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hotspot
        flag 1 (0x2L): null
    flag mapping end*/
}
