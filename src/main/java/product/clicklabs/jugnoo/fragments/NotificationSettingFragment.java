/*
 * Shows the user's notification preferences as a list, lets the user toggle each one on the
 * server, and manages the account-deletion link and its cancel button. Settings are requested when
 * the view is inflated and placed into the adapter built in initViews. Toggles come back through
 * onPrefToggled and are sent to the server; the local item changes only after the server confirms.
 * Which of the delete link or the cancel button shows depends on two stored preference flags. It
 * is also updated by the deletion screen's result, by a local broadcast, and by the cancel-request
 * call, which resets the stored flag.
 */
package product.clicklabs.jugnoo.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.analytics.GAUtils;
import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.adapters.NotificationSettingAdapter;
import product.clicklabs.jugnoo.config.Config;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.NotificationSettingResponseModel;
import product.clicklabs.jugnoo.datastructure.PushFlags;
import product.clicklabs.jugnoo.home.DeleteMyAccountActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.NotificationInboxResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.LinearLayoutManagerForResizableRecyclerView;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationSettingFragment extends Fragment implements NotificationSettingAdapter.Callback {

    /**
     * Request code matched in onActivityResult to recognise the return from the deletion screen.
     */
    private static final int REQUEST_CODE_DELETE_ACCOUNT = 15001;

    private Activity activity;
    /**
     * Created in initViews; both the settings fetch callback and the toggle callback read and
     * write its items.
     */
    private NotificationSettingAdapter adapter;
    private TextView deleteAccountView;
    private Button cancelDeleteButton;

    /**
     * Registered in onViewCreated and unregistered in onDestroy; it re-evaluates the delete/cancel
     * controls on the UI thread when the intent's flag extra equals the account-deletion-requested
     * ordinal.
     */
    private final BroadcastReceiver accountDeletionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skipped when the view is gone, because the controls updated later belong to the
            // view.
            if (getView() == null) return;
            requireActivity().runOnUiThread(() -> handleReceive(intent));
        }

        private void handleReceive(Intent intent) {
            // An intent without the flag extra reads as 0.
            if (intent.getIntExtra("flag", 0)
                    == PushFlags.ACCOUNT_DELETION_REQUESTED.getOrdinal()) {
                // Checked again because the posted UI-thread work may run after the view has been
                // destroyed.
                if (getView() == null) return;
                updateDeleteAccountVisibility();
            }
        }
    };

    /**
     * Stores the flag in the arguments; initViews reads it and hides the preference heading when
     * it is true.
     */
    public static NotificationSettingFragment newInstance(boolean isFromPrivacyPreferences) {
        NotificationSettingFragment fragment = new NotificationSettingFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFromPrivacyPreferences", isFromPrivacyPreferences);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification_settings, container, false);
        activity = getActivity();
        // Only starts the request; the result is applied to the adapter later in the network
        // callback.
        fetchNotificationSettings();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        try {
            // A registration failure is only logged, so view setup still completes.
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(accountDeletionReceiver,
                    new IntentFilter("fatafat-cart-broadcast"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onViewCreated.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(accountDeletionReceiver);
    }

    /**
     * Requests preferences with the promotional flag set to "1". When offline, or on a network
     * failure, a dialog's positive button calls this method again, so the user can retry any
     * number of times.
     */
    private void fetchNotificationSettings() {
        try {
            if (MyApplication.getInstance().isOnline()) {
                DialogPopup.showLoadingDialog(activity, getString(R.string.progress_wheel_loading));
                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("client_id", Config.getClientId());
                params.put("show_promotional_message_preferences", "1");

                // Adds the shared default parameters to the same map before sending.
                new HomeUtil().putDefaultParams(params);

                RestClient.getApiService().getNotificationPreferences(params, new Callback<NotificationSettingResponseModel>() {
                    @Override
                    public void success(NotificationSettingResponseModel notificationSettingResponseModel, Response response) {
                        DialogPopup.dismissProgressDialog();
                        try {
                            // Only an ACTION_COMPLETE flag replaces the list; any other flag
                            // leaves it unchanged and shows nothing.
                            if (notificationSettingResponseModel.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                // The cast needs the returned list to be an ArrayList; otherwise
                                // the exception is caught and logged, and the list stays as it
                                // was.
                                adapter.setItems((ArrayList<NotificationSettingResponseModel.NotificationPrefData>) notificationSettingResponseModel.getData());
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.dismissProgressDialog();
                        DialogPopup.showErrorDialog(activity, DialogErrorType.CONNECTION_LOST, new Utils.AlertCallBackWithButtonsInterface() {
                            @Override
                            public void positiveClick(View v) {
                                fetchNotificationSettings();
                            }

                            @Override
                            public void negativeClick(View v) {
                            }
                        });
                    }
                });
            } else {
                DialogPopup.showNoInternetAlert(activity, activity.getString(R.string.alert_connection_lost), activity.getString(R.string.alert_connection_lost_desc), new Utils.AlertCallBackWithButtonsInterface() {
                    @Override
                    public void positiveClick(View v) {
                        fetchNotificationSettings();
                    }

                    @Override
                    public void negativeClick(View v) {

                    }
                });
            }
        } catch (Exception exception) {
            // Dismisses a loader that may already be showing when something inside the try throws.
            DialogPopup.dismissProgressDialog();
            exception.printStackTrace();
        }
    }

    /**
     * Finds the list, headings and delete controls, sets fonts, and creates the adapter with this
     * fragment as its toggle callback. setClickListeners and updateDeleteAccountVisibility run
     * last because they use the views found here.
     */
    private void initViews(View v) {
        RecyclerView rvNotiSettings = v.findViewById(R.id.recycle_noti_settings);
        rvNotiSettings.setLayoutManager(new LinearLayoutManagerForResizableRecyclerView(activity));
        rvNotiSettings.setItemAnimator(new DefaultItemAnimator());
        // Not fixed because the list is filled only after the settings arrive.
        rvNotiSettings.setHasFixedSize(false);
        TextView tvPreference = v.findViewById(R.id.textViewpref);
        tvPreference.setTypeface(Fonts.getHeadingTypeface(activity), Typeface.BOLD);
        TextView tvNotiDesc = v.findViewById(R.id.textViewNotiDesc);
        tvNotiDesc.setTypeface(Fonts.getBodyTypeface(activity));
        deleteAccountView = v.findViewById(R.id.tvDeleteAccount);
        deleteAccountView.setTypeface(Fonts.getBodyTypeface(activity));
        cancelDeleteButton = v.findViewById(R.id.btnCancelDeleteAccountReq);
        cancelDeleteButton.setTypeface(Fonts.getBodyTypeface(activity));
        adapter = new NotificationSettingAdapter(activity, R.layout.list_item_notification_setting, this);
        rvNotiSettings.setAdapter(adapter);
        if (getArguments() != null && getArguments().getBoolean("isFromPrivacyPreferences", false)) {
            tvPreference.setVisibility(View.GONE);
        }
        setClickListeners();
        updateDeleteAccountVisibility();
    }

    /**
     * Flips the status: 0 becomes 1 and any other value becomes 0 (1 → 0, 2 → 0). The item itself
     * is not changed until the server accepts.
     */
    @Override
    public void onPrefToggled(int pos, NotificationSettingResponseModel.NotificationPrefData prefData) {
        int currentStatus = prefData.getStatus();
        int newStatus = currentStatus == 0 ? 1 : 0;
        updatePushPreference(prefData.getPushType(), newStatus, pos);
    }

    /**
     * Sends one push type's new status. On success, the status is written into the adapter item at
     * pos and the list refreshes. A non-complete flag shows the server message if there is one.
     * Being offline, a network failure or an exception in handling opens an error dialog whose
     * retry resends the same values.
     */
    private void updatePushPreference(final String pushType, final int pushStatus, final int pos) {
        try {
            if (MyApplication.getInstance().isOnline()) {
                DialogPopup.showLoadingDialog(activity, getString(R.string.progress_wheel_loading));
                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("client_id", Config.getClientId());
                params.put("push_type", pushType);
                params.put("push_status", String.valueOf(pushStatus));

                new HomeUtil().putDefaultParams(params);

                RestClient.getApiService().updateNotificationPreference(params, new Callback<NotificationInboxResponse>() {
                    @Override
                    public void success(NotificationInboxResponse notificationInboxResponse, Response response) {
                        DialogPopup.dismissProgressDialog();
                        try {
                            if (notificationInboxResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                // pos is the position given by the toggle callback, so it must
                                // still point at the same item when the reply arrives.
                                adapter.getCurrentItems().get(pos).setStatus(pushStatus);
                                adapter.notifyDataSetChanged();
                                // Logs an analytics event that carries the toggled push type.
                                GAUtils.logEventWithParams("SM ", "Inbox Set Preferences ", "Toggled ", "Set Preferences ", pushType);
                            } else {
                                if (!TextUtils.isEmpty(notificationInboxResponse.getMessage())) {
                                    DialogPopup.showSimpleAlert(activity, "", notificationInboxResponse.getMessage());
                                }
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            showPushError(DialogErrorType.SERVER_ERROR, pushType, pushStatus, pos);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.dismissProgressDialog();
                        showPushError(DialogErrorType.CONNECTION_LOST, pushType, pushStatus, pos);
                    }
                });
            } else {
                // When offline, no loader is shown; the retry dialog opens directly.
                showPushError(DialogErrorType.NO_NET, pushType, pushStatus, pos);
            }
        } catch (Exception exception) {
            DialogPopup.dismissProgressDialog();
            exception.printStackTrace();
        }
    }

    /**
     * The positive button replays updatePushPreference with the captured arguments; the negative
     * button does nothing, so the toggle stays as it was.
     */
    private void showPushError(DialogErrorType dialogErrorType, final String pushType, final int pushStatus, final int pos) {
        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View v) {
                updatePushPreference(pushType, pushStatus, pos);
            }

            @Override
            public void negativeClick(View v) {

            }
        });
    }

    private void setClickListeners() {
        deleteAccountView.setOnClickListener(this::openDeleteAccount);
        cancelDeleteButton.setOnClickListener(this::confirmCancelRequest);
    }

    /**
     * Launches the deletion screen for a result and then applies the slide transition to the host
     * activity.
     */
    private void openDeleteAccount(View v) {
        startActivityForResult(
                DeleteMyAccountActivity.newIntent(activity),
                REQUEST_CODE_DELETE_ACCOUNT);
        requireActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    /**
     * There are three states. If the feature is disabled, both controls are hidden. If it is
     * enabled and deletion was already requested, only the cancel button shows. If it is enabled
     * and not requested, only the delete link shows. Both flags read as 0 when absent.
     */
    private void updateDeleteAccountVisibility() {
        if (Prefs.with(activity).getInt("deactivate_account_enabled", 0) == 1) {
            if (Prefs.with(activity).getInt("requested_for_account_deletion", 0) == 1) {
                deleteAccountView.setVisibility(View.GONE);
                cancelDeleteButton.setVisibility(View.VISIBLE);
            } else {
                cancelDeleteButton.setVisibility(View.GONE);
                deleteAccountView.setVisibility(View.VISIBLE);
            }
        } else {
            deleteAccountView.setVisibility(View.GONE);
            cancelDeleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only an OK result for the deletion request code switches to the cancel state; the stored
     * flags are not read here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_DELETE_ACCOUNT
                && resultCode == Activity.RESULT_OK) {
            showCancelRequestState();
        }
    }

    // Account deletion was requested; offer to cancel it
    private void showCancelRequestState() {
        cancelDeleteButton.setVisibility(View.VISIBLE);
        deleteAccountView.setVisibility(View.GONE);
    }

    /**
     * Yes runs onCancelRequestConfirmed, which sends the cancel request; No runs the empty noOp
     * handler.
     */
    private void confirmCancelRequest(View v) {
        DialogPopup.showTwoButtonAlert(
                activity,
                "",
                getString(R.string.notifications_settings_screen_alert_do_you_want_to_cancel_delete_account_request),
                getString(R.string.dialog_yes),
                getString(R.string.dialog_no),
                this::onCancelRequestConfirmed,
                NotificationSettingFragment::noOp,
                false,
                false
        );
    }

    // no-op helper
    private static void noOp(View v) {
    }

    private void onCancelRequestConfirmed(View v) {
        cancelDeleteAccountRequest();
    }

    /**
     * Sends only the access token, and ApiCommon shows a loader. On success, the server's message
     * is shown; its OK button restores the delete link and clears the stored request flag.
     */
    private void cancelDeleteAccountRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);

        new ApiCommon<FeedCommonResponse>(activity)
                .showLoader(true)
                .execute(params,
                        ApiName.CANCEL_DELETE_ACCOUNT_REQUEST,
                        new APICommonCallback<FeedCommonResponse>() {
                            @Override
                            public boolean onError(FeedCommonResponse commonResponse, String message, int flag) {
                                return false;
                            }

                            @Override
                            public void onSuccess(FeedCommonResponse commonResponse, String message,
                                          int flag) {
                                DialogPopup.showOneButtonAlert(
                                        activity,
                                        "",
                                        message,
                                        getString(R.string.dialog_ok),
                                        NotificationSettingFragment.this::showDeleteRequestedState,
                                        false,
                                        false,
                                        false
                                );
                            }
                        });
    }

    /**
     * Saving 0 keeps later calls to updateDeleteAccountVisibility, after a rebuild or a broadcast,
     * in line with the restored delete link.
     */
    private void showDeleteRequestedState(View v) {
        cancelDeleteButton.setVisibility(View.GONE);
        deleteAccountView.setVisibility(View.VISIBLE);
        Prefs.with(activity).save("requested_for_account_deletion", 0);
    }
}
