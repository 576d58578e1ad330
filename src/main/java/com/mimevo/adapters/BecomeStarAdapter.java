/*
 * Adapts a list of subscription plans for a spinner, one row per plan showing only its plan
 * string. A null list is treated as empty, and each row is inflated once and then rebound with the
 * plan at its position.
 */
package com.mimevo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.white.R;

/**
 * The star subscription plans offered at checkout, for the plan spinner.
 */
public class BecomeStarAdapter extends BaseAdapter {

    private final Context context;
    private final List<SubscriptionData.Subscription> subscriptions;

    public BecomeStarAdapter(Context context, List<SubscriptionData.Subscription> subscriptions) {
        this.context = context;
        this.subscriptions = subscriptions;
    }

    @Override
    public int getCount() {
        return subscriptions == null ? 0 : subscriptions.size();
    }

    @Override
    public SubscriptionData.Subscription getItem(int position) {
        return subscriptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so the text view is looked up again on every bind and a recycled row
        // only has its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_become_star, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.textViewPlan)).setText(getItem(position).getPlanString());
        return convertView;
    }
}
