/*
 * Shows one pros job. onCreateView writes the fixed labels, the id and the status handed over by
 * newInstance, then getOrderStatus asks the server for the job and showOrder overwrites the date,
 * status, task details, place and amount with the answer. cancelOrder posts a cancel for the same
 * job and, on success, calls getOrderStatus again, so every refresh of the screen goes through one
 * path. orderId is read from the arguments when the view is made and is the only state both
 * requests share. Each callback first dismisses the loading dialog and then checks isAdded before
 * touching any view.
 */
package com.mimevo.pros.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevo.pros.models.ProsOrderStatusResponse;
import com.mimevo.pros.ui.adapters.ProsCatalogueAdapter;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Status of a pros order: its steps, the place, the amount and the way it was paid, with cancel and help.
 */
public class ProsOrderStatusFragment extends Fragment {

    /**
     * Views of the order status layout; onCreateView writes the labels into them and showOrder
     * writes the values from the server.
     */
    TextView tv2r;
    TextView tv3r;
    ImageView ivDeliveryPlaceFeed;
    TextView tvDeliveryPlace;
    LinearLayout llDeliveryPlaceFeed;
    TextView tvDeliveryToValFeed;
    TextView tvAmountValue;
    ImageView ivPaidVia;
    TextView tvPaidViaValue;
    Button bNeedHelpFeed;
    TextView tv1r;
    TextView tv1l;
    TextView tv2l;
    TextView tv3l;
    TextView tv4l;
    ImageView ivFromPlace;
    TextView tvFromPlace;
    LinearLayout llFromPlace;
    TextView tvFromToVal;
    LinearLayout llFromAddress;
    TextView tv5l;
    TextView tvTaskDetails;
    LinearLayout llAmount;
    LinearLayout llPaidVia;
    Button bCancelOrder;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Job id taken from the "order_id" argument; both the status request and the cancel request
     * send it as job_id.
     */
    private int orderId;

    /**
     * Keeps the status code and the job id in the arguments, so onCreateView can read them again
     * when the fragment is recreated.
     */
    public static ProsOrderStatusFragment newInstance(int status, int orderId) {
        ProsOrderStatusFragment fragment = new ProsOrderStatusFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        args.putInt("order_id", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pros_order_status, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        orderId = getArguments().getInt("order_id");
        tv1l.setText(R.string.order_status_screen_tv_order_id);
        tv1r.setText(String.valueOf(orderId));
        tv2l.setText(R.string.order_status_screen_tv_order_date);
        tv3l.setText(R.string.order_status_screen_tv_order_status);
        // Until the job is fetched, the status handed over by the opener is shown.
        tv3r.setText(ProsCatalogueAdapter.getStatusPair(getActivity(), getArguments().getInt("status")).second);
        // showOrder never writes this view, so the payment way always reads as cash.
        tvPaidViaValue.setText(R.string.payment_options_screen_tv_cash);
        // Runs each time a view is created, so coming back to this fragment fetches the job anew.
        getOrderStatus(getActivity());
        return rootView;
    }

    /** Fetches the job by its id and shows it. */
    private void getOrderStatus(final Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        // Needs a logged-in user, since Data.userData is read without a check.
        params.put("access_token", Data.userData.accessToken);
        params.put("job_id", String.valueOf(orderId));
        new HomeUtil().putDefaultParams(params);

        // Both callbacks dismiss this before their isAdded check, so the dialog closes even when
        // the fragment has gone.
        DialogPopup.showLoadingDialog(activity, activity.getString(R.string.order_status_screen_tv_loading));
        RestClient.getProsApi().getOrderStatus(params, new Callback<ProsOrderStatusResponse>() {
            @Override
            public void success(ProsOrderStatusResponse statusResponse, Response response) {
                DialogPopup.dismissProgressDialog();
                // The answer can arrive after the fragment was removed; this check keeps showOrder
                // from writing into views of a screen that is no longer shown.
                if (!isAdded()) {
                    return;
                }
                // Both conditions must hold: a complete flag with no data still shows the server
                // message instead of the job.
                if (statusResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() && statusResponse.getData() != null) {
                    showOrder(statusResponse.getData());
                } else {
                    DialogPopup.showSimpleAlert(activity, "", statusResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                if (isAdded()) {
                    // Any network or parse failure gives the same connection-lost text.
                    DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_desc));
                }
            }
        });
    }

    /**
     * Fills the screen from one job; a field missing from the answer leaves its row hidden or
     * empty instead of failing.
     */
    private void showOrder(ProsOrderStatusResponse.Datum datum) {
        // The pair's first value decides the cancel button (0 keeps it shown) and its second value
        // is the label shown.
        Pair<Integer, String> statusPair = ProsCatalogueAdapter.getStatusPair(getActivity(), datum.getJobStatus());
        tv2r.setText(datum.getJobPickupDatetime());
        tv3r.setText(statusPair.second);
        // Only a job that has not started can be cancelled.
        bCancelOrder.setVisibility(statusPair.first == 0 ? View.VISIBLE : View.GONE);

        // The product name and the amount come from the job's custom fields.
        String productName = "", amount = "";
        // With no fields or no custom fields both strings stay empty, and the empty amount then
        // hides the amount row below.
        if (datum.getFields() != null && datum.getFields().getCustomFields() != null) {
            for (ProsOrderStatusResponse.CustomField customField : datum.getFields().getCustomFields()) {
                // Labels match regardless of case; if a label appears twice, the later field wins.
                if ("product_name".equalsIgnoreCase(customField.getLabel())) {
                    productName = customField.getData();
                } else if ("job_amount".equalsIgnoreCase(customField.getLabel()) && !TextUtils.isEmpty(customField.getFleetData())) {
                    // The amount comes from the fleet data, not the data; an empty fleet value
                    // fails the check above and leaves any earlier amount in place.
                    amount = customField.getFleetData();
                }
            }
        }
        // For example, product "Sofa cleaning" with description "2 seats" gives two lines; an
        // empty description gives the name alone.
        tvTaskDetails.setText(TextUtils.isEmpty(datum.getJobDescription()) ? productName
                : productName + "\n" + datum.getJobDescription());
        tvDeliveryToValFeed.setText(datum.getJobAddress());
        // TextUtils.isEmpty counts null as empty, so a missing address hides the whole place row.
        llDeliveryPlaceFeed.setVisibility(TextUtils.isEmpty(datum.getJobAddress()) ? View.GONE : View.VISIBLE);
        // The pickup address row is always hidden on this screen.
        llFromAddress.setVisibility(View.GONE);
        tvAmountValue.setText(amount);
        llAmount.setVisibility(TextUtils.isEmpty(amount) ? View.GONE : View.VISIBLE);
    }

    /** Cancels the job and shows it again. */
    private void cancelOrder(final Activity activity) {
        // Uses the same params as getOrderStatus; the reply is read only for its flag and message.
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("job_id", String.valueOf(orderId));
        new HomeUtil().putDefaultParams(params);

        DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
        RestClient.getProsApi().cancelOrder(params, new Callback<SettleUserDebt>() {
            @Override
            public void success(SettleUserDebt settleUserDebt, Response response) {
                DialogPopup.dismissProgressDialog();
                if (!isAdded()) {
                    return;
                }
                // The job is fetched again instead of editing views here, so the new status, and
                // with it the cancel button's visibility, come from the server.
                if (settleUserDebt.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                    getOrderStatus(activity);
                } else {
                    DialogPopup.showSimpleAlert(activity, "", settleUserDebt.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                if (isAdded()) {
                    DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_desc));
                }
            }
        });
    }

    /**
     * Releases the views bound in onCreateView, which always runs before this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends a tap on the cancel button to cancelOrder; taps on any other view id do nothing.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bCancelOrder:
                cancelOrder(getActivity());
                break;
        }
    }
}
