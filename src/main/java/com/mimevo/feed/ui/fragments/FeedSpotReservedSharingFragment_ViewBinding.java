/*
 * Binds the eight text views of the spot-reserved sharing screen into the fragment's fields. A
 * missing or wrongly typed view fails with an exception naming the field. unbind() nulls the same
 * fields once, and no listeners are attached here, so nothing else needs detaching.
 */
package com.mimevo.feed.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import product.clicklabs.jugnoo.white.R;

public class FeedSpotReservedSharingFragment_ViewBinding implements Unbinder {
    private FeedSpotReservedSharingFragment target;

    public FeedSpotReservedSharingFragment_ViewBinding(FeedSpotReservedSharingFragment target, View source) {
        this.target = target;

        // Every lookup is required, so a missing id throws during construction rather than leaving
        // a null field for later code to trip over.
        target.tvRankDescription = Utils.findRequiredViewAsType(source, R.id.tvRankDescription, "field 'tvRankDescription'", TextView.class);
        target.tvWantEarlyAccessMessage = Utils.findRequiredViewAsType(source, R.id.tvWantEarlyAccessMessage, "field 'tvWantEarlyAccessMessage'", TextView.class);
        target.tvShareFB = Utils.findRequiredViewAsType(source, R.id.tvShareFB, "field 'tvShareFB'", TextView.class);
        target.tvShareTweet = Utils.findRequiredViewAsType(source, R.id.tvShareTweet, "field 'tvShareTweet'", TextView.class);
        target.tvShareEmail = Utils.findRequiredViewAsType(source, R.id.tvShareEmail, "field 'tvShareEmail'", TextView.class);
        target.tvShareWhatsapp = Utils.findRequiredViewAsType(source, R.id.tvShareWhatsapp, "field 'tvShareWhatsapp'", TextView.class);
        target.tvMoreSharingOptions = Utils.findRequiredViewAsType(source, R.id.tvMoreSharingOptions, "field 'tvMoreSharingOptions'", TextView.class);
        target.tvWantEarlyAccess = Utils.findRequiredViewAsType(source, R.id.tvWantEarlyAccess, "field 'tvWantEarlyAccess'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedSpotReservedSharingFragment target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each bound field leaves the fragment holding none of these views once unbound.
        target.tvRankDescription = null;
        target.tvWantEarlyAccessMessage = null;
        target.tvShareFB = null;
        target.tvShareTweet = null;
        target.tvShareEmail = null;
        target.tvShareWhatsapp = null;
        target.tvMoreSharingOptions = null;
        target.tvWantEarlyAccess = null;
    }
}
