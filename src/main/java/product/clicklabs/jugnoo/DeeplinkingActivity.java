/*
 * Routes an incoming deep link to one of the app's service clients by matching keywords in the
 * link path, and picks out a restaurant id for menu links. If user data is already in memory, it
 * hands the chosen client and the last known coordinates to the app switcher. Otherwise it saves
 * the client and forwards the link to the splash screen. The restaurant-id preference is written
 * on every launch, whether or not a link arrived.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;

import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Prefs;

public class DeeplinkingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts from the last client the user opened, so a launch with no link data, or a path
        // matching no keyword, reopens that client.
        String clientId = Prefs.with(this).getString("last_opened_client_id",
                Config.getDefaultClientId());

        Uri data = getIntent().getData();

        String restId = "-1";

        try {
            if(data!=null) {

                Log.i("data","="+data);
                // The checks are substring tests run in order, so the first keyword found wins:
                // "/rides/meals" picks the rides client. Any exception here, such as a null path,
                // is caught and leaves the client chosen so far.
                if (data.getPath().toLowerCase().contains("rides")) {
                    clientId = Config.getDefaultClientId();
                } else if (data.getPath().toLowerCase().contains("fatafat")) {
                    clientId = Config.getFatafatClientId();
                } else if (data.getPath().toLowerCase().contains("meals")) {
                    clientId = Config.getMealsClientId();
                } else if(data.getPath().toLowerCase().contains("menus")) {
                    clientId = Config.getMenusClientId();
                    // Segment index 3 is the fourth segment: "/a/b/menus/42" splits into [a, b,
                    // menus, 42], giving "42". Paths with four or fewer segments keep "-1".
                    if(data.getPathSegments().size() > 3){
                        restId = data.getPathSegments().get(3);
                    }
                } else if (data.getPath().toLowerCase().contains("asklocal")) {
                    clientId = Config.getAskLocalClientId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved on every launch, so a link that is not a menu link, or no link at all, replaces
        // any earlier id with "-1".
        Prefs.with(this).save("sp_restaurant_id_to_deep_link",restId);


        // With user data loaded, the switch happens directly from here, and this branch does not
        // call finish().
        if(Data.userData != null) {
            MyApplication.getInstance().getAppSwitcher().navigateTo(this,
                    clientId, new LatLng(Data.previousLatitude, Data.previousLongitude), false);
        }else{
            // Persisted so the splash flow opens the chosen client after login or loading; the
            // link goes on with it (an invite's referral code opens the gift there).
            Prefs.with(this).save("last_opened_client_id", clientId);
            startActivity(new Intent(this, SplashNewActivity.class).setData(data));
            finish();
        }
    }
}
