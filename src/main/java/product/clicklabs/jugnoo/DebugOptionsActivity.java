/*
 * Fills four text views from Config and Prefs: server URL, config mode, client id and the saved
 * push token. The token view shows "not_found" when no token was saved. A back arrow leaves the
 * same way as the system back key.
 */
package product.clicklabs.jugnoo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

/**
 * Debug options, opened from the login screen after the debug password: shows the configuration
 * the app runs with (server URL from the one setting, mode, client id) and the device's push token.
 */
public class DebugOptionsActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_options);
        ((TextView) findViewById(R.id.tvServerUrl)).setText(Config.getServerUrl());
        ((TextView) findViewById(R.id.tvConfigMode)).setText(String.valueOf(Config.getConfigMode()));
        ((TextView) findViewById(R.id.tvClientId)).setText(Config.getClientId());
        ((TextView) findViewById(R.id.tvDeviceToken)).setText(Prefs.with(this).getString("sp_device_token", "not_found"));
        // The arrow goes through onBackPressed, so both ways out play the same left_in/left_out
        // slide.
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed has finished the screen, which is when the closing
        // transition is taken.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
