/*
 * Handles a push-notification launch: stores the "message" extra, then hands off to HomeActivity
 * when session data exists, or restarts through the splash screen with the same extras when it
 * does not.
 */
package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.utils.Prefs;

public final class BlankActivity extends Activity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same payload is saved under both keys, so either reader finds it.
        Prefs.with(this).save("cp_push_data", getIntent().getStringExtra("message"));
        Prefs.with(this).save("p2p_push_data", getIntent().getStringExtra("message"));
        if (MyApplication.getInstance().getSessionData() != null) {
            HomeActivity.handlePushData(this);
            HomeActivity.bringToFront(BlankActivity.this);
        } else {
            Intent splashIntent = new Intent(BlankActivity.this, SplashNewActivity.class);
            splashIntent.putExtras(getIntent());
            startActivity(splashIntent);
        }

        // Runs on both branches, so this screen never remains on the back stack.
        finish();
    }
}
