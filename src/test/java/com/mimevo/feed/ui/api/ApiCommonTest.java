package com.mimevo.feed.ui.api;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;

import product.clicklabs.jugnoo.retrofit.model.ReferralClaimGift;
import stubserver.CoreEndpoints;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The shared call path: a call reaches the stand-in and the answer comes back parsed. */
@RunWith(RobolectricTestRunner.class)
public class ApiCommonTest {

    private static final class Result {
        ReferralClaimGift gift;
        String message;
        int flag;
        boolean success;
        boolean finished;
    }

    private Result claimGift(String referralCode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> params = new HashMap<>();
        params.put("referral_code", referralCode);
        final Result result = new Result();
        new ApiCommon<ReferralClaimGift>(activity).showLoader(false)
                .execute(params, ApiName.CLAIM_GIFT, new APICommonCallback<ReferralClaimGift>() {
                    @Override
                    public void onSuccess(ReferralClaimGift gift, String message, int flag) {
                        result.gift = gift;
                        result.message = message;
                        result.flag = flag;
                        result.success = true;
                    }

                    @Override
                    public boolean onError(ReferralClaimGift gift, String message, int flag) {
                        result.gift = gift;
                        result.message = message;
                        result.flag = flag;
                        return true;
                    }

                    @Override
                    public void onFinish() {
                        result.finished = true;
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (!result.finished && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }

    @Test
    public void callReachesStandInAndCallbackGetsParsedAnswer() {
        StubServer server = StubServer.start();
        CoreEndpoints.User referrer = CoreEndpoints.user("+91", "9800000001");
        referrer.name = "Asha";

        Result result = claimGift(referrer.referralCode);

        assertEquals(referrer.referralCode, server.last("/claim_gift").param("referral_code"));
        assertEquals(200, result.flag);
        assertEquals("Asha sent you a gift", result.gift.getClaimGiftTitle());
        assertEquals("Claim gift", result.gift.getClaimGiftButtonText());
    }

    @Test
    public void otherFlagGoesToOnErrorWithServerMessage() {
        StubServer.start();

        Result result = claimGift("NOSUCHCODE");

        assertFalse(result.success);
        assertEquals(201, result.flag);
        assertEquals("Referral code NOSUCHCODE is not valid", result.message);
        assertNull(result.gift.getClaimGiftTitle());
    }
}
