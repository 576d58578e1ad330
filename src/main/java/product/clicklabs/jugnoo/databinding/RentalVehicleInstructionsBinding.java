/*
 * Base for the binding of the rental_vehicle_instructions layout, which contains three groups,
 * each made of a title, an icon and a text input layout. The groups sit with a next button inside
 * a scroll view under a toolbar. The view model slot is filled by a subclass through setViewModel.
 * The static bind methods attach the binding to an existing view inflated from that layout.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructionsVM;
import product.clicklabs.jugnoo.white.R;

public abstract class RentalVehicleInstructionsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final TextInputLayout tilFirst;
    @NonNull
    public final TextInputLayout tilSecond;
    @NonNull
    public final TextInputLayout tilThird;
    @NonNull
    public final ShapeableImageView ivIconFirst;
    @NonNull
    public final ShapeableImageView ivIconSecond;
    @NonNull
    public final ShapeableImageView ivIconThird;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final MaterialTextView tvTitleFirst;
    @NonNull
    public final MaterialTextView tvTitleSecond;
    @NonNull
    public final MaterialTextView tvTitleThird;
    /**
     * Null until set; subclass bindings read it when binding and must handle null.
     */
    protected RentalVehicleInstructionsVM mViewModel;

    protected RentalVehicleInstructionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton btnNext
        , TextInputLayout tilFirst
        , TextInputLayout tilSecond
        , TextInputLayout tilThird
        , ShapeableImageView ivIconFirst
        , ShapeableImageView ivIconSecond
        , ShapeableImageView ivIconThird
        , NestedScrollView scrollView
        , MaterialToolbar toolbar
        , MaterialTextView tvTitleFirst
        , MaterialTextView tvTitleSecond
        , MaterialTextView tvTitleThird
    ) {
        // Passes the number of observable fields the subclass will register to the base.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.tilFirst = tilFirst;
        this.tilSecond = tilSecond;
        this.tilThird = tilThird;
        this.ivIconFirst = ivIconFirst;
        this.ivIconSecond = ivIconSecond;
        this.ivIconThird = ivIconThird;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvTitleFirst = tvTitleFirst;
        this.tvTitleSecond = tvTitleSecond;
        this.tvTitleThird = tvTitleThird;
    }
    public abstract void setViewModel(@Nullable product.clicklabs.jugnoo.carrental.views.vehicleinstructions.RentalVehicleInstructionsVM ViewModel);
    @NonNull
    public static RentalVehicleInstructionsBinding bind(@NonNull View view) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RentalVehicleInstructionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from rental_vehicle_instructions.
        return (RentalVehicleInstructionsBinding)ViewDataBinding.bind(component, view, R.layout.rental_vehicle_instructions);
    }
}
