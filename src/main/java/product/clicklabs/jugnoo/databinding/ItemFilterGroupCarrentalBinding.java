/*
 * Base for a filter group section that exposes its title text and its nested list of filters. The
 * bound FilterGroupCarRentalDC sits in a protected field that the subclass reads when it rebinds.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.filter.FilterGroupCarRentalDC;

public abstract class ItemFilterGroupCarrentalBinding extends ViewDataBinding {

    public final RecyclerView filterList;
    public final MaterialTextView title;


    // Bindable data.
    protected FilterGroupCarRentalDC group;

    /**
     * Stores the views the subclass has already cast; localFieldCount is passed through to
     * ViewDataBinding unchanged.
     */
    protected ItemFilterGroupCarrentalBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView filterList
        , MaterialTextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.filterList = filterList;
        this.title = title;
    }

}
