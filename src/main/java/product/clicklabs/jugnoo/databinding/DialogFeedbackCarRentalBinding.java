/*
 * Base type that exposes nine views of a dialog layout as public final fields, set once in the
 * protected constructor; they include a rating bar, a feedback input, a submit button and a
 * separator.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogFeedbackCarRentalBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextInputLayout feedbackInput;
    @NonNull
    public final ShapeableImageView crossImage;
    @NonNull
    public final ShapeableImageView driverImage;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final MaterialTextView howWasExperienceText;
    @NonNull
    public final MaterialTextView rateExperienceText;
    @NonNull
    public final View separator;
    /**
     * Parameters arrive in the order the subclass casts them from its bindings array, so adding or
     * moving a view means changing both. _localFieldCount goes to ViewDataBinding to size its
     * observable slots, and the shown subclass passes 0. rootLayout is one of these fields, so the
     * subclass clears the root's tag through it.
     */
    protected DialogFeedbackCarRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton submitButton, ConstraintLayout rootLayout, TextInputLayout feedbackInput,
        ShapeableImageView crossImage, ShapeableImageView driverImage, AppCompatRatingBar ratingBar,
        MaterialTextView howWasExperienceText, MaterialTextView rateExperienceText, View separator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.feedbackInput = feedbackInput;
        this.crossImage = crossImage;
        this.driverImage = driverImage;
        this.ratingBar = ratingBar;
        this.howWasExperienceText = howWasExperienceText;
        this.rateExperienceText = rateExperienceText;
        this.separator = separator;
    }
}
