/*
 * Declares the views of the fragment_host_hippo_chat layout that code reaches by field: a header
 * with title, close, call and attach icons, inside rootLayout. It has no model variable. bind maps
 * an already inflated view to it through the data binding library.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import product.clicklabs.jugnoo.white.R;

public abstract class FragmentHostHippoChatBinding extends ViewDataBinding {
    public final ImageView ivAttach;
    public final ImageView ivCall;
    public final ImageView ivClose;
    public final RelativeLayout rlHeader;
    public final ConstraintLayout rootLayout;
    public final TextView tvTitle;

    /**
     * Takes rootLayout first in its parameter list, unlike the field order, so a subclass must
     * pass the views in this order.
     */
    protected FragmentHostHippoChatBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, ImageView ivAttach, ImageView ivCall,
            ImageView ivClose, RelativeLayout rlHeader, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAttach = ivAttach;
        this.ivCall = ivCall;
        this.ivClose = ivClose;
        this.rlHeader = rlHeader;
        this.rootLayout = rootLayout;
        this.tvTitle = tvTitle;
    }

    public static FragmentHostHippoChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHostHippoChatBinding bind(View view, Object component) {
        // The layout id decides which binding class is built, so the cast to this type holds.
        return (FragmentHostHippoChatBinding) ViewDataBinding.bind(component, view, R.layout.fragment_host_hippo_chat);
    }
}
