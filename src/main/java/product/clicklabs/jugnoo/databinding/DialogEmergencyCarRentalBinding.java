/*
 * Base type that exposes four views of a dialog layout as public final fields; they are filled
 * once through the protected constructor, which also passes the observable-slot count to
 * ViewDataBinding.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogEmergencyCarRentalBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton needHelpButton;
    @NonNull
    public final ShapeableImageView closeImage;
    @NonNull
    public final RecyclerView contactsList;
    @NonNull
    public final MaterialTextView emergencyDetailsText;
    /**
     * The four views must arrive in this order, which is how the subclass casts them from its
     * bindings array; _localFieldCount sizes ViewDataBinding's observable slots.
     */
    protected DialogEmergencyCarRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton needHelpButton, ShapeableImageView closeImage, RecyclerView contactsList,
        MaterialTextView emergencyDetailsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.needHelpButton = needHelpButton;
        this.closeImage = closeImage;
        this.contactsList = contactsList;
        this.emergencyDetailsText = emergencyDetailsText;
    }
}
