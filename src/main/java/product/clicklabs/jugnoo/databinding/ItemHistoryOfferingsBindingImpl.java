/*
 * Binds one HistoryOfferingsModel to a selectable row: the service type becomes the label, and the
 * selected flag picks the row background and the label color. Position, model and click listener
 * each set their own dirty bit, but only a model change or a full rebind restyles the row. The
 * click listener is attached only when the full-rebind bit is set. A click reaches
 * _internalCallbackOnClick, which reads the current listener, model and position at that moment,
 * so later setter calls take effect without re-attaching anything.
 */
package product.clicklabs.jugnoo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import product.clicklabs.jugnoo.generated.callback.OnClickListener;
import product.clicklabs.jugnoo.history.adapter.HistoryOfferingsAdapter;
import product.clicklabs.jugnoo.history.model.HistoryOfferingsModel;
import product.clicklabs.jugnoo.white.R;

public class ItemHistoryOfferingsBindingImpl extends ItemHistoryOfferingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The row has only two tagged views and no id lookups.
        sViewsWithIds = null;
    }

    // bit 0: position, bit 1: model, bit 2: clickListener, bit 3: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Created once with source id 1 and forwarding clicks to _internalCallbackOnClick; the same
     * instance is reused on every full rebind.
     */
    private final View.OnClickListener rootClickListener;

    public ItemHistoryOfferingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemHistoryOfferingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // Built before invalidateAll schedules the first pass, which attaches it to the root
        // layout.
        rootClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; it passes both the 0xa and 0x8 tests in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8, 3 and 4 map to position, model and click listener; unknown ids return false.
        if (8 == variableId) {
            // The Integer is unboxed on the way into setPosition, so a null value throws
            // NullPointerException.
            setPosition((Integer) variable);
        }
        else if (3 == variableId) {
            setModel((HistoryOfferingsModel) variable);
        }
        else if (4 == variableId) {
            setClickListener((HistoryOfferingsAdapter.CustomItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 belongs to mask 0xa, so a new model restyles the row on the next pass.
     */
    public void setModel(@Nullable HistoryOfferingsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is never tested in executeBindings. The new listener takes effect because each click
     * reads mClickListener.
     */
    public void setClickListener(@Nullable HistoryOfferingsAdapter.CustomItemClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Like the listener, the position is read at click time, so bit 0x1 triggers no view update.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            mDirtyFlags = 0;
        }
        HistoryOfferingsModel model = mModel;

        String modelGetServiceType = null;
        Drawable rootLayoutBackground = null;
        int labelTextColor = 0;
        boolean modelIsSelected = false;

        // 0xa combines the model bit 0x2 with the full-rebind bit 0x8, so a change only to
        // position or listener skips restyling.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null model leaves serviceType null and the row unselected, so it gets the
                // unselected background and text_color.
                if (model != null) {
                    // read model.serviceType
                    modelGetServiceType = model.getServiceType();
                    // read model.isSelected()
                    modelIsSelected = model.isSelected();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(modelIsSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // A selected model gets bg_offering_history with white label text; otherwise it
                // gets bg_offering_history_not_selected with text_color.
                rootLayoutBackground = AppCompatResources.getDrawable(rootLayout.getContext(), modelIsSelected ? R.drawable.bg_offering_history : R.drawable.bg_offering_history_not_selected);
                // read model.isSelected() ? labelText.getContext().getColor(R.color.white) : labelText.getContext().getColor(R.color.text_color)
                labelTextColor = modelIsSelected ? getColorFromResource(labelText, R.color.white) : getColorFromResource(labelText, R.color.text_color);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
            TextViewBindingAdapter.setText(this.labelText, modelGetServiceType);
            this.labelText.setTextColor(labelTextColor);
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // All three values are read when the click happens; sourceId is not checked because this
        // binding has a single callback.
        int position = mPosition;
        HistoryOfferingsAdapter.CustomItemClickListener clickListener = mClickListener;
        HistoryOfferingsModel model = mModel;
        // Without a listener the click is ignored; the model is passed on even when it is null.
        if (clickListener != null) {
            clickListener.onItemClick(model, position);
        }
    }
}
