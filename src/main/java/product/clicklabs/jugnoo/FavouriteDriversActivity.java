/*
 * Shows the user's favourite drivers in a list. onCreate binds and styles the views, hides the
 * empty-state layout and starts one asynchronous fetch of driver mappings using the session's
 * access token. The success callback keeps only mappings of type 1. It then either fills the
 * RecyclerView or reveals the empty-state layout. The adapter can also reveal that layout later
 * through its NoFavDriver callback.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.adapters.FavouriteDriversAdapter;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.FavoriteDriverInfo;
import product.clicklabs.jugnoo.retrofit.model.FavouriteDriverResponse;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Log;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class FavouriteDriversActivity extends Activity {

    private ImageView backButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private FavouriteDriversAdapter adapter;

    /**
     * Reads Data.userData.accessToken directly, so it must run only while user data is loaded. The
     * request is sent in a header map rather than as body parameters.
     */
    private void fetchFavouriteDrivers() {
        HashMap<String, String> header = new HashMap<>();
        header.put("access_token", Data.userData.accessToken);
        RestClient.getApiService().fetchUserDriverMapping(header, new Callback<FavouriteDriverResponse>() {
            @Override
            public void success(FavouriteDriverResponse favouriteDriverResponse, Response response) {
                ArrayList<FavoriteDriverInfo> favoriteDriverInfoList = new ArrayList<>();
                // Logs the raw body by casting it to TypedByteArray, which assumes Retrofit
                // delivered the body in that form.
                Log.i("TAG", "getFavorateFetchUserDriverMapping response = " + new String(((TypedByteArray) response.getBody()).getBytes()));
                try {
                    // When the flag is not ACTION_COMPLETE, nothing on screen changes: the list
                    // stays empty and the empty layout stays hidden.
                    if (favouriteDriverResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {

                        if (favouriteDriverResponse.getData() != null && favouriteDriverResponse.getData().size() > 0) {

                            for (int i = 0; favouriteDriverResponse.getData().size() > i; i++) {
                                // Only entries whose type equals 1 are listed. For example, types
                                // [1, 2, 1] give two rows.
                                if (favouriteDriverResponse.getData().get(i).getType() == 1) {
                                    favoriteDriverInfoList.add(favouriteDriverResponse.getData().get(i));
                                }
                            }
                            if (favoriteDriverInfoList.size() > 0) {
                                emptyLayout.setVisibility(View.GONE);

                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                recyclerView.setLayoutManager(layoutManager);
                                // The layout manager and adapter are built here for each
                                // successful response, not in onCreate. The callback lets the
                                // adapter show the empty state without holding a reference to the
                                // layout.
                                adapter = new FavouriteDriversAdapter(favoriteDriverInfoList, FavouriteDriversActivity.this, new FavouriteDriversAdapter.NoFavDriver() {
                                    @Override
                                    public void onNoFavDriver() {
                                        emptyLayout.setVisibility(View.VISIBLE);
                                    }
                                });
                                recyclerView.setAdapter(adapter);
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network or HTTP failure is ignored, so the screen stays blank with the empty
            // layout hidden.
            @Override
            public void failure(RetrofitError error) {
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_drivers);

        backButton = findViewById(R.id.imageViewBack);
        titleView = findViewById(R.id.textViewTitle);
        emptyLayout = findViewById(R.id.linearLayoutFavkDriver);
        // Hidden at start so the empty message appears only once a response shows there is nothing
        // to list.
        emptyLayout.setVisibility(View.GONE);
        // Applies the shader from Utils to the title's paint, which draws the title text with it.
        titleView.getPaint().setShader(Utils.getTextShader(FavouriteDriversActivity.this, titleView));
        recyclerView = findViewById(R.id.recycleViewFavourite);
        titleView.setText(getResources().getString(R.string.favourite_drivers_screen_tv_favourite_drivers));
        titleView.setTypeface(Fonts.getTitleTypeface(FavouriteDriversActivity.this));

        backButton.setOnClickListener(view -> goBack(view));

        fetchFavouriteDrivers();
    }

    private void goBack(View view) {
        finish();
        // Runs the left-side transition after finish() so the screen slides out in the back
        // direction.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
