/*
 * Shows the checkout screen for paying an order agreed in chat. The amount and order id come from
 * the launching intent and are passed to the fragment.
 */
package com.mimevo.fatafatchatpay;

import android.os.Bundle;

import product.clicklabs.jugnoo.RazorpayBaseActivity;
import product.clicklabs.jugnoo.fragments.StarSubscriptionCheckoutFragment;
import product.clicklabs.jugnoo.white.R;

/**
 * Paying a delivery order agreed in chat: hosts the checkout (StarSubscriptionCheckoutFragment, which runs its
 * delivery flow for this host) for the order in the "order_id" and "amount" extras.
 */
public class FatafatChatPayActivity extends RazorpayBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fatafat_chat_pay);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.rlFragment, StarSubscriptionCheckoutFragment.newRideEndInstance(
                            getIntent().getDoubleExtra("amount", 0), getIntent().getIntExtra("order_id", 0), false),
                            StarSubscriptionCheckoutFragment.class.getName())
                    .commit();
        }
    }
}
