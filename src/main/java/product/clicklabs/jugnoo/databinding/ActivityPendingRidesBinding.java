/*
 * Abstract holder for the pending-rides screen: it keeps typed references to its views and the
 * presenter variable. A subclass supplies the views through the constructor and implements
 * setPresenter, which must store into mPresenter for getPresenter to return it.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.clicklabs.jugnoo.home.pendingrides.PendingRidesPresenter;

public abstract class ActivityPendingRidesBinding extends ViewDataBinding {

    // views
    public final ImageView imageViewBack;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView textViewTitle;
    public final RelativeLayout topBar;
    // variables
    protected PendingRidesPresenter mPresenter;

    protected ActivityPendingRidesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewBack, ImageView imageView, RecyclerView recyclerView, TextView textViewTitle, RelativeLayout topBar
    ) {
        // The count sizes the base class's table of observed slots; the subclass passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewBack = imageViewBack;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textViewTitle = textViewTitle;
        this.topBar = topBar;
    }

    public abstract void setPresenter(PendingRidesPresenter Presenter);

    public PendingRidesPresenter getPresenter() {
        return mPresenter;
    }
}
