/*
 * Base type that exposes six parts of a dialog layout as public final fields, set once in the
 * protected constructor; they include a constraint Barrier, a reason input, an evidence list and a
 * next button.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogRaiseDisputeRentalBinding extends ViewDataBinding {
    @NonNull
    public final Barrier contentBarrier;
    @NonNull
    public final MaterialButton nextButton;
    @NonNull
    public final TextInputLayout reasonInput;
    @NonNull
    public final ShapeableImageView crossImage;
    @NonNull
    public final RecyclerView evidenceList;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * The Barrier is a layout helper that draws nothing, yet it is held like the other views.
     * Parameters follow the order the subclass casts from its bindings array, and _localFieldCount
     * goes to ViewDataBinding to size its observable slots.
     */
    protected DialogRaiseDisputeRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier contentBarrier, MaterialButton nextButton, TextInputLayout reasonInput,
        ShapeableImageView crossImage, RecyclerView evidenceList, MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBarrier = contentBarrier;
        this.nextButton = nextButton;
        this.reasonInput = reasonInput;
        this.crossImage = crossImage;
        this.evidenceList = evidenceList;
        this.titleText = titleText;
    }
}
