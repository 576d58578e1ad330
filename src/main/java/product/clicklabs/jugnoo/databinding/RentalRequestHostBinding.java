/*
 * Abstract binding for the rental_request_host layout. It holds final references to a car image, a
 * request list, a refresh container and a status text, plus the view model in mvm. Its static bind
 * methods attach to an already inflated view, and an implementing subclass supplies setVm and the
 * update logic.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public abstract class RentalRequestHostBinding extends ViewDataBinding {

    public final com.google.android.material.imageview.ShapeableImageView carImage;
    public final androidx.recyclerview.widget.RecyclerView requestList;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final com.google.android.material.textview.MaterialTextView statusText;
    protected product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost.RentalRequestHostVM mvm;


    /**
     * Uses the default DataBindingComponent and delegates to the two-argument overload.
     */
    public static RentalRequestHostBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RentalRequestHostBinding bind(android.view.View view, Object component) {
        // Casts the result of ViewDataBinding.bind to this type, so the view must come from
        // rental_request_host.
        return (RentalRequestHostBinding) ViewDataBinding.bind(component, view, R.layout.rental_request_host);
    }

    /**
     * Bind, set and notify mvm
     */
    public abstract void setVm(product.clicklabs.jugnoo.carrental.views.triphost.rentalrequesthost.RentalRequestHostVM vm);
    protected RentalRequestHostBinding(Object obj, View view, int bindingId
 , com.google.android.material.imageview.ShapeableImageView carImage
 , androidx.recyclerview.widget.RecyclerView requestList
 , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
 , com.google.android.material.textview.MaterialTextView statusText
    ) {

        // bindingId goes straight to ViewDataBinding; the four view fields are assigned once here
        // and are final.
        super(obj, view, bindingId);
        this.carImage = carImage;
        this.requestList = requestList;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
    }
}
