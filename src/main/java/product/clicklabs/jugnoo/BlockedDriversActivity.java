/*
 * Screen listing the drivers the user has blocked. onCreate binds the views, hides the empty-state
 * layout and styles the title, then calls fetchBlockedDrivers. That method posts the access token
 * plus default params to fetchUserDriverMapping. When the response flag equals ACTION_COMPLETE,
 * the drivers of type 0 are copied into a new list. A non-empty list fills the RecyclerView
 * through BlockedDriversAdapter, and an empty or missing list shows the empty-state layout
 * instead. Other flags and failures only log, leaving the screen as it was.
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

import product.clicklabs.jugnoo.adapters.BlockedDriversAdapter;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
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

public class BlockedDriversActivity extends Activity {
    private RecyclerView recyclerView;
    private BlockedDriversAdapter adapter;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout noBlockedDriversLayout;

    private void fetchBlockedDrivers() {
        HashMap<String, String> params = new HashMap<>();
        // Data.userData must already be set, since reading accessToken from a null userData throws
        // before any request is made.
        params.put("access_token", Data.userData.accessToken);
        new HomeUtil().putDefaultParams(params);
        RestClient.getApiService().fetchUserDriverMapping(params, new Callback<FavouriteDriverResponse>() {
            @Override
            public void success(FavouriteDriverResponse blockedFetchUserDriverMappingResponse, Response response) {

                ArrayList<FavoriteDriverInfo> filteredList = new ArrayList<>();
                // The raw body is decoded from the response bytes only for the log line below; all
                // later decisions use the parsed response object.
                String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                Log.i("TAG", "getBlockedFetchUserDriverMapping response = " + responseStr);
                try {

                    int flag = blockedFetchUserDriverMappingResponse.getFlag();
                    // Only ACTION_COMPLETE is handled. With any other flag both the list and the
                    // empty-state layout stay as onCreate left them, so nothing is shown.
                    if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {



                        if (blockedFetchUserDriverMappingResponse.getData() != null && blockedFetchUserDriverMappingResponse.getData().size() > 0) {

                            // only drivers of type 0 are blocked ones
                            for (int i = 0; i < blockedFetchUserDriverMappingResponse.getData().size(); i++) {
                                // Example: for data with types [0, 1, 0], the first and third
                                // drivers are kept in their original order and the second is
                                // skipped.
                                if (blockedFetchUserDriverMappingResponse.getData().get(i).getType() == 0) {
                                    filteredList.add(blockedFetchUserDriverMappingResponse.getData().get(i));
                                }
                            }
                            if (filteredList.size() > 0) {
                                noBlockedDriversLayout.setVisibility(View.GONE);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                recyclerView.setLayoutManager(mLayoutManager);
                                // showNoBlockedDrivers is passed so the adapter can reveal the
                                // empty-state layout after the list has been filled.
                                adapter = new BlockedDriversAdapter(filteredList, BlockedDriversActivity.this, () -> showNoBlockedDrivers());
                                recyclerView.setAdapter(adapter);
                            } else {
                                noBlockedDriversLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            noBlockedDriversLayout.setVisibility(View.VISIBLE);
                        }


                    }
                } catch (Exception e) {
                    // Any exception while filtering or filling the list is only printed, so the
                    // screen keeps whatever visibility it had at that moment.
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is only logged; no empty state or retry is shown.
                Log.i("error", error.getMessage());
            }

            private void showNoBlockedDrivers() {
                noBlockedDriversLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_drivers);
        backButton = findViewById(R.id.imageViewBack);
        titleView = findViewById(R.id.textViewTitle);
        noBlockedDriversLayout = findViewById(R.id.linearLayoutNoblockDriver);
        // The empty-state layout stays hidden until a response shows there is nothing to list, so
        // the empty message does not flash while loading.
        noBlockedDriversLayout.setVisibility(View.GONE);
        titleView.getPaint().setShader(Utils.getTextShader(BlockedDriversActivity.this, titleView));
        recyclerView = findViewById(R.id.recycleViewBlocked);
        titleView.setText(getResources().getString(R.string.blocked_drivers_screen_tv_blocked_drivers));
        titleView.setTypeface(Fonts.titleFont(this));

        backButton.setOnClickListener(v->onBackClicked(v));

        fetchBlockedDrivers();
    }

    private void onBackClicked(View v) {
        finish();
        // Called after finish so the closing screen slides out with the left_in and left_out
        // animations instead of the default transition.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
