/*
 * Abstract binding for the full-description bottom sheet, exposing its drag handle and description
 * text view. The static inflate methods create the view tree and return the concrete binding that
 * the data binding library picks for this layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public abstract class BottomsheetRentalFullDescriptionBinding extends ViewDataBinding {

    // views
    public final com.google.android.material.bottomsheet.BottomSheetDragHandleView dragHandle;
    public final com.google.android.material.textview.MaterialTextView tvFullDescription;

    protected BottomsheetRentalFullDescriptionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.bottomsheet.BottomSheetDragHandleView dragHandle
        , com.google.android.material.textview.MaterialTextView tvFullDescription
    ) {
        // The local observable count comes from the subclass; this class adds only the view
        // references.
        super(_bindingComponent, _root, _localFieldCount);
        this.dragHandle = dragHandle;
        this.tvFullDescription = tvFullDescription;
    }

    //static inflates
    @NonNull
    public static BottomsheetRentalFullDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomsheetRentalFullDescriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return (BottomsheetRentalFullDescriptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_rental_full_description, null, false, component);
    }
}
