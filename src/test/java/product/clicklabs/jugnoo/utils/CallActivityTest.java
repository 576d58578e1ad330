package product.clicklabs.jugnoo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import product.clicklabs.jugnoo.white.R;

/**
 * Job 58: a call request (the number under the call_number extra) opens the dialler with that
 * number, and the screen closes itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CallActivityTest {

    @Test
    public void callRequestOpensDiallerWithTheNumberAndCloses() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, CallActivity.class)
                .putExtra(context.getString(R.string.call_number), "+919876543210");
        Activity activity = Robolectric.buildActivity(CallActivity.class, intent).create().get();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876543210", dial.getData().toString());
        assertTrue(activity.isFinishing());
    }
}
