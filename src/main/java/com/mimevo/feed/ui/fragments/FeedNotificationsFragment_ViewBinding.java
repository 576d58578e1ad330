/*
 * Looks up the fragment's notification list, pull-to-refresh container and empty-state layout in
 * the given root view and stores them in its fields, then clears those fields again on unbind.
 * Unbind is meant to follow construction once; a second call throws.
 */
package com.mimevo.feed.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class FeedNotificationsFragment_ViewBinding implements Unbinder {
    private FeedNotificationsFragment target;

    public FeedNotificationsFragment_ViewBinding(FeedNotificationsFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or of another type, and the quoted field name
        // labels that failure.
        target.rvNotifications = Utils.findRequiredViewAsType(source, R.id.rvNotifications, "field 'rvNotifications'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llNoNotifications = Utils.findRequiredViewAsType(source, R.id.llNoNotifications, "field 'llNoNotifications'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FeedNotificationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target first makes any repeated unbind hit the check above.
        this.target = null;

        target.rvNotifications = null;
        target.swipeRefreshLayout = null;
        target.llNoNotifications = null;
    }
}
