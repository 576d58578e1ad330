/*
 * Base activity that lets a chat screen be closed from elsewhere in the app. When the activity is
 * a ChatActivity, onResume first reads the saved "chat_close" flag and finishes at once if it is
 * true. Otherwise it listens for the local "intent_action_chat_close" broadcast while in the
 * foreground. onPause and onDestroy unregister that receiver, so a close request made while the
 * screen is paused can only reach it through the flag. It also opens the support screen and
 * reports whether the toolbar is showing.
 */
package product.clicklabs.jugnoo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import product.clicklabs.jugnoo.utils.Prefs;

public class BaseFragmentActivity extends BaseAppCompatActivity {

    private BroadcastReceiver chatCloseReceiver =new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(BaseFragmentActivity.this instanceof ChatActivity){
                // The flag is reset before finishing so a later chat screen does not close itself
                // on its first resume.
                Prefs.with(context).save("chat_close", false);
                finish();
            }

        }
    };

    /** Opens the help (support) screen over this one. */
    public void openHelp() {
        startActivity(new Intent(this, product.clicklabs.jugnoo.support.SupportActivity.class));
    }

    /** Whether the screen shows the app's toolbar; screens with their own top bar answer false. */
    public boolean isToolbarVisible() {
        return getSupportActionBar() != null && getSupportActionBar().isShowing();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatCloseReceiver);
    }

    @Override protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(chatCloseReceiver);

    }

    @Override protected void onResume() {
        super.onResume();
        if(this instanceof ChatActivity){
            if(Prefs.with(this).getBoolean("chat_close",false)){
                // Cleared here for the same reason: one saved request closes only one chat screen.
                Prefs.with(this).save("chat_close", false);
                finish();
            }else{
                LocalBroadcastManager.getInstance(this).registerReceiver(chatCloseReceiver, new IntentFilter("intent_action_chat_close"));

            }
        }

    }
}
