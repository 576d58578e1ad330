/*
 * Shows the order-placed dialog on the inherited activity and stores it in the inherited dialog
 * field, so getDialog returns the latest one. show() reads the last order from the shared menus
 * data and delegates to showDialog. showDialog fills the order id line, then either the slot or
 * the restaurant name, then a message taken from the argument, the server answer or a default
 * string. The caller hears of any close through Callback.
 */
package com.mimevo.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mimevo.retrofit.model.PlaceOrderResponse;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;

import product.clicklabs.jugnoo.white.R;

/**
 * Tells the user the order is placed: its id and, for slot based orders, the delivery slot;
 * otherwise the restaurant name. Closing it ends the order session.
 */
public class FreshOrderCompleteDialog extends OrderCompletDialog {

    public interface Callback {
        void onDismiss();
    }

    private final Callback callback;

    public FreshOrderCompleteDialog(Activity activity, Callback callback) {
        super(activity);
        this.callback = callback;
    }

    /** Shows the dialog for the last order the menus data names: its id and restaurant. */
    public Dialog show() {
        // Passes showSlot false, no slot time, no response and an empty message, so the dialog
        // shows the restaurant name and the default placed text.
        LoginResponse.Menus menus = Data.getMenus();
        return showDialog(menus.getOrderId(), null, menus.getDeliveryDate(), false, menus.getRestaurantName(),
                null, ProductType.MENUS.getOrdinal(), "");
    }

    public Dialog showDialog(String orderId, String slotTime, String slotDay, boolean showSlot, String restaurantName,
                             PlaceOrderResponse placeOrderResponse, int productType, String message) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_complete);
        ((TextView) dialog.findViewById(R.id.textViewOrderId)).setText(activity.getString(R.string.order_complete_dialog_tv_order_id_format, orderId));
        TextView deliveryText = (TextView) dialog.findViewById(R.id.textViewDeliverySlot);
        if (showSlot) {
            deliveryText.setText(activity.getString(R.string.order_complete_dialog_tv_delivery_slot_format, slotDay, slotTime));
        } else {
            deliveryText.setText(restaurantName);
        }
        TextView messageText = (TextView) dialog.findViewById(R.id.textViewMessage);
        // A non-empty message argument wins; otherwise the server's placed message is used. With
        // message "" and placeOrderResponse null, placedMessage is null and the next line falls
        // back to the default string.
        String placedMessage = !TextUtils.isEmpty(message) ? message
                : (placeOrderResponse != null ? placeOrderResponse.getOrderPlacedMessage() : null);
        messageText.setText(TextUtils.isEmpty(placedMessage) ? activity.getString(R.string.order_complete_dialog_tv_order_placed) : placedMessage);
        Button ok = (Button) dialog.findViewById(R.id.buttonOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Dismissal, not the OK click, triggers the callback, so closing by the back key also
        // reaches it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.onDismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
