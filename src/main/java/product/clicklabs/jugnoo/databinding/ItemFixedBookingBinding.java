/*
 * Base for a booking row that exposes two separator views and five text views as public fields. It
 * holds the bound UpcomingRide in a protected field for a subclass to read when binding.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.home.schedulerides.UpcomingRide;

public abstract class ItemFixedBookingBinding extends ViewDataBinding {

    public final View separatorTop;
    public final View separatorBottom;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;


    // Bindable data.
    protected UpcomingRide upcomingRide;

    /**
     * The seven views are stored in the order they arrive, and localFieldCount goes straight to
     * ViewDataBinding; this base has no binding logic of its own.
     */
    protected ItemFixedBookingBinding(Object bindingComponent, View root, int localFieldCount
        , View separatorTop
        , View separatorBottom
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

}
