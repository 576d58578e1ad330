/*
 * Declares the typed view holder for the filters_car_rental layout: seven public views plus the
 * FiltersCarRentalVM a subclass binds into them. The constructor fixes the view references once, a
 * subclass implements setViewModel, and callers get an instance through bind on an already
 * inflated view.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import product.clicklabs.jugnoo.carrental.views.filters.FiltersCarRentalVM;
import product.clicklabs.jugnoo.white.R;

public abstract class FiltersCarRentalBinding extends ViewDataBinding {
    public final MaterialButton btnClear;
    public final MaterialButton btnSubmit;
    public final ConstraintLayout clFilters;
    public final ShapeableImageView ivClose;
    public final RecyclerView rvFilters;
    public final MaterialTextView tvTitle;
    public final View viewTop;
    /**
     * Null until a subclass's setViewModel stores a model; read during each binding pass.
     */
    protected FiltersCarRentalVM mViewModel;

    protected FiltersCarRentalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton btnClear, MaterialButton btnSubmit, ConstraintLayout clFilters,
            ShapeableImageView ivClose, RecyclerView rvFilters, MaterialTextView tvTitle,
            View viewTop) {
        // _localFieldCount is the number of observables the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnSubmit = btnSubmit;
        this.clFilters = clFilters;
        this.ivClose = ivClose;
        this.rvFilters = rvFilters;
        this.tvTitle = tvTitle;
        this.viewTop = viewTop;
    }

    /**
     * Implementations store the model and request a rebind so the label and list pick it up.
     */
    public abstract void setViewModel(FiltersCarRentalVM viewModel);

    public static FiltersCarRentalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FiltersCarRentalBinding bind(View view, Object component) {
        // The layout id decides which binding class the library creates, so the cast matches it.
        return (FiltersCarRentalBinding) ViewDataBinding.bind(component, view, R.layout.filters_car_rental);
    }
}
