/*
 * Binds the checkout's charge list: each Tax gives a label from getKey and an amount formatted
 * with the checkout currency. The row at the last position is drawn bold and all others normal, so
 * the total is expected as the list's last entry.
 */
package com.mimevo.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimevo.retrofit.model.menus.Tax;
import com.mimevo.utils.Utils;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

/**
 * The bill on the checkout screen: one row per charge (subtotal, discount, taxes, delivery, total)
 * with its amount in the checkout's currency; the last row, the total, is bold.
 */
public class CheckoutChargesAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<Tax> taxes;
    private final String currencyCode;
    private final String currencySymbol;

    public CheckoutChargesAdapter(Activity activity, ArrayList<Tax> taxes, String currencyCode, String currencySymbol) {
        this.activity = activity;
        this.taxes = taxes;
        this.currencyCode = currencyCode;
        this.currencySymbol = currencySymbol;
    }

    @Override
    public int getCount() {
        // A null charge list shows no rows.
        return taxes == null ? 0 : taxes.size();
    }

    @Override
    public Tax getItem(int position) {
        return taxes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_checkout_charge, parent, false);
        }
        Tax tax = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.textViewChargeName);
        TextView value = (TextView) convertView.findViewById(R.id.textViewChargeValue);
        name.setText(tax.getKey());
        value.setText(Utils.formatCurrency(tax.getValue(), currencyCode, currencySymbol));
        // Style is set on both texts on every bind, because a recycled row that once showed the
        // total would otherwise stay bold. With 5 charges, only position 4 is bold.
        int style = position == getCount() - 1 ? Typeface.BOLD : Typeface.NORMAL;
        // A null typeface with a style keeps the default font family.
        name.setTypeface(null, style);
        value.setTypeface(null, style);
        return convertView;
    }
}
