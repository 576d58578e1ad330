/*
 * Holds typed references to the payment success screen's views: an action button, a root layout,
 * four image views, six text views and a divider. The constructor stores each view passed in,
 * after giving the base class the binding component, root and count of observable slots. There are
 * no layout variables, so nothing else needs to be set before the fields are read.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPaymentSuccessfulBinding extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final ConstraintLayout rootLayout;
    /**
     * The numbered image and text views differ only by position, so which view each one holds is
     * decided by the argument order the subclass passes.
     */
    public final AppCompatImageView imageView1;
    public final AppCompatImageView imageView2;
    public final AppCompatImageView imageView3;
    public final AppCompatImageView imageView4;
    public final AppCompatTextView textView1;
    public final AppCompatTextView textView2;
    public final AppCompatTextView textView3;
    public final AppCompatTextView textView4;
    public final AppCompatTextView textView5;
    public final AppCompatTextView textView6;
    public final View divider;

    /**
     * Ten parameters share the two types AppCompatImageView and AppCompatTextView, so argument
     * order alone decides which view lands in which field.
     */
    protected ActivityPaymentSuccessfulBinding(
            final Object _bindingComponent,
            final View _root,
            final int _localFieldCount,
            final AppCompatButton actionButton,
            final ConstraintLayout rootLayout,
            final AppCompatImageView imageView1,
            final AppCompatImageView imageView2,
            final AppCompatImageView imageView3,
            final AppCompatImageView imageView4,
            final AppCompatTextView textView1,
            final AppCompatTextView textView2,
            final AppCompatTextView textView3,
            final AppCompatTextView textView4,
            final AppCompatTextView textView5,
            final AppCompatTextView textView6,
            final View divider) {
        // The base class keeps the root view and sizes its table of watched observables by
        // _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.divider = divider;
    }
}
