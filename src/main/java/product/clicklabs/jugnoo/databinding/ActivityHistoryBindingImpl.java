/*
 * Concrete binding for the history screen's layout, which has no variables or observable fields.
 * The public constructor lets the data binding library collect the root and ten id-tagged views
 * into an 11-slot array. The private constructor then hands those views to the parent fields by
 * slot. Binding passes do nothing beyond clearing the dirty flag, so the only state is whether a
 * first pass is still pending.
 */
package product.clicklabs.jugnoo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.clicklabs.jugnoo.white.R;

public class ActivityHistoryBindingImpl extends ActivityHistoryBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts at -1 so hasPendingBindings is true from construction. The constructor's
     * invalidateAll then sets it to 1.
     */
    private long dirty = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;


        // Ids map to slots 1 to 10, and several differ from their fields. For example,
        // linearLayoutNoRides fills noRidesLayout, ivFilterHistory fills filterIcon,
        // flContainerOfferingHistory fills offeringHistoryContainer, and groupRv fills
        // recyclerGroup.
        sparseIntArray.put(R.id.linearLayoutNoRides, 1);
        sparseIntArray.put(R.id.textViewNoRides, 2);
        sparseIntArray.put(R.id.topBar, 3);
        sparseIntArray.put(R.id.ivBackIcon, 4);
        sparseIntArray.put(R.id.textViewTitle, 5);
        sparseIntArray.put(R.id.ivFilterHistory, 6);
        sparseIntArray.put(R.id.rvOfferingsHistory, 7);
        sparseIntArray.put(R.id.viewBottom, 8);
        sparseIntArray.put(R.id.flContainerOfferingHistory, 9);
        sparseIntArray.put(R.id.groupRv, 10);
    }

    public ActivityHistoryBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    /**
     * Nothing is bound, so a pass only clears the flag, and hasPendingBindings returns false
     * afterwards.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirty = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirty != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets dirty to 1 and requests a rebind, whose pass only clears the flag again.
        synchronized (this) {
            this.dirty = 1;
        }
        requestRebind();
    }




    /**
     * With a local field count of 0, no observable is ever registered, so nothing reports a change
     * here.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object object) {

        return true;
    }

    private ActivityHistoryBindingImpl(final DataBindingComponent bindingComponent, final View root,
                                           final Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, which becomes rootLayout. Other slots follow the id
        // table, for example slot 7 for the RecyclerView and slot 10 for the Group.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]

                , (RelativeLayout) bindings[9]
                , (Group) bindings[10]
                , (AppCompatImageView) bindings[4]
                , (AppCompatImageView) bindings[6]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[2]
                , (AppCompatTextView) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (View) bindings[8]

        );

        // Only the root's tag is cleared, because every other view was found by id through the
        // table.
        this.rootLayout.setTag(null);


        // Attaches this binding to the root view so it can be fetched back from the view later.
        setRootTag(root);

        invalidateAll();
    }
}
