/*
 * Binds one selectable filter entry to a FilterCarRentalDC. isSelected picks the icon drawable,
 * the root's stroke background and the name's opacity, and getFilterName supplies the text. A tap
 * on the root goes to the filter's item-click handler with its getRVPosition value and the action
 * "select". setFilter sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings drains these
 * bits under the lock, restyles the entry on either bit, and attaches the click listener only on a
 * full rebind.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.white.R;

public class ItemFilterItemCarrentalBindingImpl extends ItemFilterItemCarrentalBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * A single listener with source id 1 that leads to _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback1;

    public ItemFilterItemCarrentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots with no id table: slot 0 is the root, slot 1 the icon and slot 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemFilterItemCarrentalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.icon.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.filterName.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Bit 0x2 makes the first pass draw the unselected state and attach the listener, even
        // with no filter set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bits; 0x2 alone still passes the 0x3 mask, so the
                // filter is reread.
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
        // Only id 5 is handled; the value is cast to FilterCarRentalDC, so a different type throws
        // ClassCastException, and any other id returns false.
        if (5 == variableId) {
            setFilter((product.clicklabs.jugnoo.carrental.models.filter.FilterCarRentalDC) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFilter(product.clicklabs.jugnoo.carrental.models.filter.FilterCarRentalDC Filter) {
        // No view is touched here; the views update in the next executeBindings pass after
        // requestRebind.
        this.filter = Filter;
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
            // Snapshot and clear under the lock, so a setFilter made during the pass sets a fresh
            // bit and queues another pass.
            mDirtyFlags = 0;
        }
        product.clicklabs.jugnoo.carrental.models.filter.FilterCarRentalDC filter = this.filter;
        float filterSelectedTrueFloat1Float08f = 0f;
        android.graphics.drawable.Drawable iconViewContextGetDrawableFilterSelectedCarrentalDrawableIcFilterUnselectedCarrental = null;
        android.graphics.drawable.Drawable rootViewRootContextGetDrawableRFilterSelectedDrawableBgStrokeThemeDpDrawableBgStrokeGreyDp = null;
        java.lang.String filterFilterName = null;
        boolean filterSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null filter counts as unselected with no name, giving the unselected icon, the
                // grey stroke and an alpha of 0.8.
                if (filter != null) {
                    // read filter.selected
                    filterSelected = filter.isSelected();
                    // read filter.filterName
                    filterFilterName = filter.getFilterName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(filterSelected) {
                        dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                }
            }


                // read filter.selected ? 1f : 0.8f
                filterSelectedTrueFloat1Float08f = ((filterSelected) ? (1f) : (0.8f));
                // read filter.selected ? R.drawable.ic_filter_selected_carrental : R.drawable.ic_filter_unselected_carrental
                iconViewContextGetDrawableFilterSelectedCarrentalDrawableIcFilterUnselectedCarrental = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), filterSelected ? R.drawable.ic_filter_selected_carrental : R.drawable.ic_filter_unselected_carrental);
                // read filter.selected ? R.drawable.bg_stroke_theme_56dp : R.drawable.bg_stroke_grey_56dp
                rootViewRootContextGetDrawableRFilterSelectedDrawableBgStrokeThemeDpDrawableBgStrokeGreyDp = androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(), filterSelected ? R.drawable.bg_stroke_theme_56dp : R.drawable.bg_stroke_grey_56dp);
        }
        // Icon, background, text and alpha all update together on either bit, so the entry never
        // shows a partial selection change.
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: selected gives ic_filter_selected_carrental, bg_stroke_theme_56dp and alpha
            // 1; unselected gives ic_filter_unselected_carrental, bg_stroke_grey_56dp and alpha
            // 0.8.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconViewContextGetDrawableFilterSelectedCarrentalDrawableIcFilterUnselectedCarrental);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, rootViewRootContextGetDrawableRFilterSelectedDrawableBgStrokeThemeDpDrawableBgStrokeGreyDp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterName, filterFilterName);
            // Alpha is set only when the build SDK level is 11 or above; below that, the name
            // keeps its current alpha.
            if(getBuildSdkInt() >= 11) {

                this.filterName.setAlpha(filterSelectedTrueFloat1Float08f);
            }
        }
        // mCallback1 is fixed, so the listener is reattached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.root.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // filter != null
        boolean filterJavaLangObjectNull = false;
        // filter
        product.clicklabs.jugnoo.carrental.models.filter.FilterCarRentalDC filter = this.filter;
        // filter.onItemClick
        product.clicklabs.jugnoo.carrental.genericadapters.RecyclerAdapter.OnItemClick filterOnItemClick = null;
        // filter.RVPosition
        int filterRVPosition = 0;



        filterJavaLangObjectNull = (filter) != (null);
        // The tap does nothing unless both the filter and its getOnItemClick handler are non-null.
        if (filterJavaLangObjectNull) {


            filterOnItemClick = filter.getOnItemClick();

            filterJavaLangObjectNull = (filterOnItemClick) != (null);
            if (filterJavaLangObjectNull) {


                // The position is read from the current filter at tap time, not captured when the
                // entry was bound.
                filterRVPosition = filter.getRVPosition();


                filterOnItemClick.onItemClick(callbackArg_0, filterRVPosition, "select");
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
