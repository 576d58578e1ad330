/*
 * Declares the rental calendar layout's views that callers use directly, a view model slot, and
 * static helpers that turn a root view of that layout into its binding. The subclass fills these
 * fields through the constructor and decides what setting the view model does.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.rentalcalendar.RentalCalendarVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalCalendarBinding extends ViewDataBinding {

    /**
     * Set only by the subclass's setViewModel; nothing in this type reads it.
     */
    protected RentalCalendarVM viewModel;
    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final TextInputLayout dropDateTimeLayout;
    @NonNull
    public final TextInputLayout pickupDateTimeLayout;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialTextView tvAvailabilityTime;
    @NonNull
    public final MaterialTextView tvDropOffDateTime;
    @NonNull
    public final MaterialTextView tvPickupDateTime;

    /**
     * Stores each view exactly as passed. _localFieldCount is the number of observable slots
     * handed to the base binding.
     */
    protected RentalCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnConfirm, TextInputLayout dropDateTimeLayout, TextInputLayout pickupDateTimeLayout, MaterialToolbar toolbar, MaterialTextView tvAvailabilityTime, MaterialTextView tvDropOffDateTime, MaterialTextView tvPickupDateTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.dropDateTimeLayout = dropDateTimeLayout;
        this.pickupDateTimeLayout = pickupDateTimeLayout;
        this.toolbar = toolbar;
        this.tvAvailabilityTime = tvAvailabilityTime;
        this.tvDropOffDateTime = tvDropOffDateTime;
        this.tvPickupDateTime = tvPickupDateTime;
    }

    @NonNull
    public static RentalCalendarBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RentalCalendarBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the rental_calendar layout and casts it, so the view must be
        // the root of that layout.
        return ((RentalCalendarBinding) bind(component, view, R.layout.rental_calendar));
    }

    public abstract void setViewModel(@Nullable RentalCalendarVM ViewModel);
}
