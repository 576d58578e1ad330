// Stand-in for the Stripe SDK's entry class com.stripe.android.Stripe. The served payments-core 16.10.2 has it, but
// it cannot be built here: its payment controller calls StripeThreeDs2ServiceImpl(Context, boolean), which the linked
// stripe-3ds2-android 6.1.7 lacks (NoSuchMethodError). javac writes this class over the unpacked one; the rest of
// payments-core (cards, card views, models) stays the served one. Only the members the app calls.
// No card is ever confirmed here: a setup intent answers "requires payment method" (card declined), except when a
// test has called confirmNextSetupForTest() first, which makes the next confirmation alone succeed.
package com.stripe.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.ConfirmStripeIntentParams;
import com.stripe.android.model.SetupIntent;
import com.stripe.android.model.StripeIntent;

import java.util.Collections;

public class Stripe {
    /** The request code of a setup-intent confirmation's answer. */
    private static final int SETUP_REQUEST_CODE = 50001;

    private static boolean nextConfirmedForTest;

    public Stripe(Context context, String publishableKey) {
        // Only the pk_ prefix is checked and neither argument is kept, so no Stripe account is
        // ever reached with the key.
        if (publishableKey == null || !publishableKey.startsWith("pk_")) {
            throw new IllegalArgumentException("Invalid Publishable Key: use a key starting with pk_");
        }
    }

    /** For tests only: the next setup intent (one) is confirmed. */
    public static synchronized void confirmNextSetupForTest() {
        nextConfirmedForTest = true;
    }

    private static synchronized boolean takeConfirmedForTest() {
        boolean confirmed = nextConfirmedForTest;
        nextConfirmedForTest = false;
        return confirmed;
    }

    /** Confirms the setup intent of the client secret; the answer comes back to the fragment as an activity result. */
    public void confirmSetupIntent(final Fragment fragment, ConfirmSetupIntentParams params) {
        String clientSecret = ((ConfirmStripeIntentParams) params).getClientSecret();
        int end = clientSecret.indexOf("_secret");
        final Intent answer = new Intent()
                .putExtra("setup_intent_id", end < 0 ? clientSecret : clientSecret.substring(0, end))
                .putExtra("client_secret", clientSecret)
                .putExtra("confirmed", takeConfirmedForTest());
        // No request reaches Stripe and no authentication screen opens; the answer is posted
        // straight to the fragment's onActivityResult on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(SETUP_REQUEST_CODE, Activity.RESULT_OK, answer));
    }

    /** Reads a confirmation's answer: false when the result is not one. */
    public boolean onSetupResult(int requestCode, Intent data, ApiResultCallback<? super SetupIntentResult> callback) {
        if (requestCode != SETUP_REQUEST_CODE || data == null || !data.hasExtra("setup_intent_id")) {
            return false;
        }
        String id = data.getStringExtra("setup_intent_id");
        boolean confirmed = data.getBooleanExtra("confirmed", false);
        SetupIntent intent = new SetupIntent(id, null, System.currentTimeMillis() / 1000, data.getStringExtra("client_secret"), null,
                false, null, confirmed ? "pm_" + id : null, Collections.singletonList("card"),
                confirmed ? StripeIntent.Status.Succeeded : StripeIntent.Status.RequiresPaymentMethod, StripeIntent.Usage.OffSession,
                confirmed ? null : new SetupIntent.Error("card_declined", "generic_decline", null, "Your card was declined.", null, null,
                        SetupIntent.Error.Type.CardError), null);
        // The setup intent is built on the device, and a confirmed one gets pm_ plus its id as
        // payment method, where Stripe would return its own.
        callback.onSuccess(new SetupIntentResult(intent, confirmed ? StripeIntentResult.Outcome.SUCCEEDED : StripeIntentResult.Outcome.FAILED,
                confirmed ? null : "Your card was declined."));
        return true;
    }
}
