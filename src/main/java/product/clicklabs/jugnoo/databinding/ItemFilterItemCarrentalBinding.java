/*
 * Base for a single selectable filter entry that exposes its icon and name views. The bound
 * FilterCarRentalDC is kept in a protected field for the subclass's binding pass.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.models.filter.FilterCarRentalDC;

public abstract class ItemFilterItemCarrentalBinding extends ViewDataBinding {

    public final ShapeableImageView icon;
    public final MaterialTextView filterName;


    // Bindable data.
    protected FilterCarRentalDC filter;

    /**
     * Only stores the views the subclass has already cast from its binding array.
     */
    protected ItemFilterItemCarrentalBinding(Object bindingComponent, View root, int localFieldCount
        , ShapeableImageView icon
        , MaterialTextView filterName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.filterName = filterName;
    }

}
