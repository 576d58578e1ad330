/*
 * Holds typed references to the title text, the spinner and the dropdown image of a form-field
 * layout, so callers can reach those views directly. It declares no bindable variables.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemDropdownFieldBinding extends ViewDataBinding {

    public final ShapeableImageView cityDropdown;
    public final AppCompatSpinner spinner;
    public final MaterialTextView title;


    /**
     * The views arrive already cast by the subclass from its binding array; this base only stores
     * them.
     */
    protected ItemDropdownFieldBinding(Object bindingComponent, View root, int localFieldCount
        , ShapeableImageView cityDropdown
        , AppCompatSpinner spinner
        , MaterialTextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.cityDropdown = cityDropdown;
        this.spinner = spinner;
        this.title = title;
    }

}
