/*
 * Shows the user's notification inbox as a paged list with pull-to-refresh. loadNotifications
 * posts the access token and an offset to notificationInbox. A refresh asks for offset 0 and
 * replaces the adapter's items, while "show more" asks from the number of items already held and
 * appends. A successful load also resets the stored unread count and shows or hides the
 * empty-state layout. While resumed, the activity is registered in EventsHolder.displayPushHandler
 * so that display() reloads the list. The settings button swaps the list for a container holding
 * NotificationSettingFragment on the back stack, and handleBack reverses that swap or finishes.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimevo.analytics.GAUtils;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.adapters.NotificationAdapter;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.DisplayPushHandler;
import product.clicklabs.jugnoo.datastructure.UserData;
import product.clicklabs.jugnoo.fragments.NotificationSettingFragment;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.promotion.PromotionActivity;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.NotificationInboxResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.EventsHolder;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationCenterActivity extends BaseFragmentActivity implements DisplayPushHandler, View.OnClickListener {

	private RelativeLayout rootLayout;
	private ImageView backButton;
	private ImageView settingButton;
	private RecyclerView recyclerView;
	private NotificationAdapter adapter;
	private SwipeRefreshLayout swipeRefreshLayout;
	private LinearLayout noNotificationsLayout;
	private TextView titleView;
	private LinearLayout containerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_center);
		Utils.setStatusBarColor(R.color.theme_color, this);
		GAUtils.trackScreen("Inbox ");
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setTypeface(Fonts.titleFont(this));
		titleView.setAllCaps(true);
		backButton = (ImageView) findViewById(R.id.ivBack);
		// Starts hidden; it hosts the settings fragment once toggleSettingsView shows it.
		containerLayout = this.findViewById(R.id.linearLayoutContainer);
		containerLayout.setVisibility(View.GONE);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		swipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
		noNotificationsLayout = this.findViewById(R.id.linearLayoutNoNotifications);
		noNotificationsLayout.setVisibility(View.GONE);
		((TextView)findViewById(R.id.textViewNoNotifications)).setTypeface(Fonts.regularFont(this));
		recyclerView = (RecyclerView) findViewById(R.id.my_request_recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setHasFixedSize(false);
		// "Show more" requests the next page (refresh false), and the promotions callback opens
		// PromotionActivity.
		adapter = new NotificationAdapter(this, R.layout.list_item_notification, 0,
				new NotificationAdapter.Callback() {
					@Override
					public void onPromotionsClicked() {
						Intent intent = new Intent();
						intent.setClass(NotificationCenterActivity.this, PromotionActivity.class);
						NotificationCenterActivity.this.startActivity(intent);
					}

					@Override
					public void onShowMore() {
						loadNotifications(false);
					}
				});
		recyclerView.setAdapter(adapter);
		// Line breaks in the menu name are removed so the title shows on one line.
		titleView.setText(MyApplication.getInstance().inboxMenuName.replace("\n", ""));

		settingButton = (ImageView) findViewById(R.id.imageViewSetting);
		settingButton.setOnClickListener(this);
		UserData userData = Data.userData;
		// The settings button appears when the user's preference flag equals 1 or the resource
		// flag is true; with no user data, only the resource flag decides.
		if ((userData != null && userData.getNotificationPreferenceEnabled() == 1) || getResources().getBoolean(R.bool.show_inbox_preferences)){
			settingButton.setVisibility(View.VISIBLE);
		} else {
			settingButton.setVisibility(View.GONE);
		}
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBack();
			}
		});

		// The first load is a refresh, so it requests offset 0.
		loadNotifications(true);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadNotifications(true);
			}
		});
	}

	private void loadNotifications(final boolean refresh){
		try {
			if (MyApplication.getInstance().isOnline()) {
				// During a pull-to-refresh the swipe spinner already shows progress, so the
				// loading dialog is shown only for other loads.
				if (!swipeRefreshLayout.isRefreshing()) {
					DialogPopup.showLoadingDialog(this, getString(R.string.progress_wheel_loading));
				}

				HashMap<String, String> params = new HashMap<>();
				params.put("access_token", Data.userData.accessToken);
				if (refresh) {
					params.put("offset", "0");
				} else {
					// The offset equals the items already held: with 20 loaded, offset "20" asks
					// for the page after them.
					params.put("offset", String.valueOf(adapter.getDataSize()));
				}
				HomeUtil homeUtil = new HomeUtil();
				// HomeUtil adds its shared default request parameters to the same map.
				homeUtil.putDefaultParams(params);


				RestClient.getApiService().notificationInbox(params, new Callback<NotificationInboxResponse>() {
					@Override
					public void success(NotificationInboxResponse response, Response response2) {
						DialogPopup.dismissProgressDialog();
						try {

							// The spinner is stopped on every successful response, whatever its
							// flag.
							swipeRefreshLayout.setRefreshing(false);
							// Any other flag leaves the list, the unread count and the empty view
							// as they were.
							if (response.getFlag().intValue() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
								// An empty page leaves the adapter untouched when paging; a
								// refresh always replaces the old items, even with nothing.
								if (refresh || response.getNotificationList().size() > 0) {
									adapter.updateItems(response.getTotalCount(), (ArrayList) response.getNotificationList(), refresh);
								}
								// A successful inbox load clears the stored unread counter.
								Prefs.with(NotificationCenterActivity.this).save("notification_unread_count", 0);
								// The empty view follows what the adapter holds after the update,
								// not the size of this page.
								if (adapter.getDataSize() > 0) {
									noNotificationsLayout.setVisibility(View.GONE);
								} else {
									noNotificationsLayout.setVisibility(View.VISIBLE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						DialogPopup.dismissProgressDialog();
						swipeRefreshLayout.setRefreshing(false);
						// Retry repeats the same kind of load, because the refresh flag is
						// captured by this callback.
						DialogPopup.showErrorDialog(NotificationCenterActivity.this, DialogErrorType.CONNECTION_LOST, new Utils.AlertCallBackWithButtonsInterface() {
							@Override
							public void positiveClick(View view) {
								loadNotifications(refresh);
							}

							@Override
							public void negativeClick(View view) {

							}
						});
					}
				});
			} else {
				// When offline, no request is sent; the alert offers the same retry as a failed
				// request.
				DialogPopup.showNoInternetAlert(this, getString(R.string.alert_connection_lost), getString(R.string.alert_connection_lost_desc), new Utils.AlertCallBackWithButtonsInterface() {
					@Override
					public void positiveClick(View view) {
						loadNotifications(refresh);
					}

					@Override
					public void negativeClick(View view) {

					}
				});
			}
		} catch (Exception e) {
			// This dismisses the loading dialog in case an exception escaped after it was shown
			// and before any callback ran.
			DialogPopup.dismissProgressDialog();
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Once paused, incoming pushes no longer trigger a reload here.
		EventsHolder.displayPushHandler = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering on resume lets display() refresh the list while the inbox is in the
		// foreground.
		EventsHolder.displayPushHandler = this;
	}

    @Override
    public void display() {
        // The reload is posted to the UI thread because loadNotifications touches views, so
        // display can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadNotifications(true);
            }
        });
    }

	// Switches between the notification list and the preferences container.
	public void toggleSettingsView() {
		// Which view is showing is judged by the swipe layout: GONE means the settings container
		// is up, so this branch restores the list.
		if (swipeRefreshLayout.getVisibility() == View.GONE) {
			titleView.setText(MyApplication.getInstance().inboxMenuName.replace("\n", ""));
			settingButton.setVisibility(View.VISIBLE);
			containerLayout.setVisibility(View.GONE);
			swipeRefreshLayout.setVisibility(View.VISIBLE);
			// The empty view is restored from the adapter's current items, since showing settings
			// hid it.
			if (adapter.getDataSize() > 0) {
				noNotificationsLayout.setVisibility(View.GONE);
			} else {
				noNotificationsLayout.setVisibility(View.VISIBLE);
			}
		} else {
			titleView.setText(getResources().getString(R.string.set_preferences_caps));
			swipeRefreshLayout.setVisibility(View.GONE);
			settingButton.setVisibility(View.GONE);
			noNotificationsLayout.setVisibility(View.GONE);
			containerLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * An empty back stack means the list is showing, so the activity closes with a slide
	 * animation. Otherwise the settings fragment is open: the view is switched back to the list
	 * and super.onBackPressed pops the fragment.
	 */
	public void handleBack() {
		if(getSupportFragmentManager().getBackStackEntryCount() == 0) {
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		} else {
			toggleSettingsView();
			super.onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imageViewSetting:
				toggleSettingsView();
				// The fragment goes into containerLayout and is added to the back stack, which
				// handleBack relies on to tell settings is open. commitAllowingStateLoss lets the
				// commit go through even after state was saved.
				getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out).add(getContainerLayout().getId(),
						NotificationSettingFragment.newInstance(false), NotificationSettingFragment.class.getName())
						.addToBackStack(NotificationSettingFragment.class.getName()).commitAllowingStateLoss();
				GAUtils.logEvent("SM ",  "Inbox ", "Settings Click ");
				break;
		}
	}

	public LinearLayout getContainerLayout() {
		return containerLayout;
	}
}
