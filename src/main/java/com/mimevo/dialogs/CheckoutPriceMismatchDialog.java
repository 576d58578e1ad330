/*
 * Builds a full-screen dialog that shows the cart item count, the cart list and the charges list,
 * using adapters the caller passes in. Calls must go in order: newInstance, then setData, then
 * show. show does nothing before setData has run. Each button dismisses the dialog first and then
 * calls its listener method, so the listener runs with the dialog already closed.
 */
package com.mimevo.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mimevo.adapters.CheckoutChargesAdapter;
import com.mimevo.adapters.FreshCartItemsAdapter;

import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.white.R;

/**
 * Shown when the prices changed since the cart was filled: the cart items and the bill with the
 * new prices; the user goes on with them or goes back.
 */
public class CheckoutPriceMismatchDialog {

    public interface CheckoutPriceMismatchDialogListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    private final Activity activity;
    private Dialog dialog;

    private CheckoutPriceMismatchDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so newInstance is the only way to create an instance.
     */
    public static CheckoutPriceMismatchDialog newInstance(Activity activity) {
        return new CheckoutPriceMismatchDialog(activity);
    }

    /**
     * Each call builds a new Dialog and replaces the one from any earlier call. The adapters are
     * used as given, so their current contents are what the lists show.
     */
    public CheckoutPriceMismatchDialog setData(final CheckoutPriceMismatchDialogListener listener,
                                               FreshCartItemsAdapter cartItemsAdapter, CheckoutChargesAdapter chargesAdapter, int cartItemCount) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        // Android requires window features to be requested before setContentView, so these two
        // calls must stay in this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_checkout_price_mismatch);
        ((TextView) dialog.findViewById(R.id.textViewCartItems)).setText(
                activity.getString(R.string.checkout_screen_tv_cart_items_format, String.valueOf(cartItemCount)));
        ((NonScrollListView) dialog.findViewById(R.id.listViewCart)).setAdapter(cartItemsAdapter);
        ((NonScrollListView) dialog.findViewById(R.id.listViewCharges)).setAdapter(chargesAdapter);
        dialog.findViewById(R.id.buttonPositive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onPositiveClick();
            }
        });
        dialog.findViewById(R.id.buttonNegative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onNegativeClick();
            }
        });
        return this;
    }

    public void show() {
        // Skips showing when setData has not built a dialog yet, or when the activity is finishing
        // and its window is going away.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }
}
