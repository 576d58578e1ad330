/*
 * Holds the views of the fragment_guest_chat layout that other code reaches by field: the chat
 * icon, the toolbar and the chat count text. It declares no model variable, and bind attaches it
 * to an already inflated view.
 */
package product.clicklabs.jugnoo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import product.clicklabs.jugnoo.white.R;

public abstract class FragmentGuestChatBinding extends ViewDataBinding {
    public final ImageView ivChatDriver;
    public final MaterialToolbar toolbar;
    public final TextView tvChatCount;

    protected FragmentGuestChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivChatDriver, MaterialToolbar toolbar, TextView tvChatCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChatDriver = ivChatDriver;
        this.toolbar = toolbar;
        this.tvChatCount = tvChatCount;
    }

    public static FragmentGuestChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGuestChatBinding bind(View view, Object component) {
        // The layout id selects the binding class the library builds, which makes the cast hold.
        return (FragmentGuestChatBinding) ViewDataBinding.bind(component, view, R.layout.fragment_guest_chat);
    }
}
