/*
 * Base type that exposes eight views of a dialog layout as public final fields, set once through
 * the protected constructor: a done button, the root layout, a cross image, a list and four text
 * views.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogPartialRefundRentalBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton doneButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView crossImage;
    @NonNull
    public final RecyclerView refundList;
    @NonNull
    public final MaterialTextView addMoreText;
    @NonNull
    public final MaterialTextView remainingSecurityText;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView totalSecurityText;
    /**
     * The parameter order fixes how the subclass casts its bindings array, so adding or moving a
     * view means changing both; _localFieldCount sizes ViewDataBinding's observable slots and is 0
     * from the shown subclass.
     */
    protected DialogPartialRefundRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton doneButton, ConstraintLayout rootLayout, ShapeableImageView crossImage,
        RecyclerView refundList, MaterialTextView addMoreText, MaterialTextView remainingSecurityText,
        MaterialTextView titleText, MaterialTextView totalSecurityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doneButton = doneButton;
        this.rootLayout = rootLayout;
        this.crossImage = crossImage;
        this.refundList = refundList;
        this.addMoreText = addMoreText;
        this.remainingSecurityText = remainingSecurityText;
        this.titleText = titleText;
        this.totalSecurityText = totalSecurityText;
    }
}
