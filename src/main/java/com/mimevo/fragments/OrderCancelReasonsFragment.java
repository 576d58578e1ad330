/*
 * Shows the cancellation reasons a server returns for one order, lets the user pick one of them or
 * type a free-text reason, and sends the choice to cancel the order. onCreateView reads the
 * arguments, wires the views and calls fetchCancelReasons. That method calls one of three API
 * services, chosen by product type. A successful reply fills cancelOptions and response, then
 * bindResponse and refreshSelection draw the state. Only one reason can be chosen at a time: the
 * list rows and the "other" row share that choice through each CancelOption's selected flag and
 * otherOptionSelected. The cancel button does nothing until a reply has been stored; after that it
 * calls cancelOrder, which creates ApiCancelOrder on first use.
 */
package com.mimevo.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mimevo.commoncalls.ApiCancelOrder;
import com.mimevo.retrofit.model.OrderCancelReasonsResponse;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.CancelOption;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.ProductType;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class OrderCancelReasonsFragment extends Fragment {

    /**
     * Set in onAttach. It is used for dialogs, the adapter's inflater, broadcasts and the two back
     * presses after a cancellation.
     */
    private Activity activity;
    /**
     * Filled by readArguments from the bundle built in newInstance. productType also decides which
     * API service fetchCancelReasons calls.
     */
    private int orderId, productType, storeId;
    private String clientId;

    /**
     * Backing list for the adapter. It is created empty in onCreateView and its contents are
     * replaced on each successful fetch. Each item's selected flag records whether that reason is
     * chosen.
     */
    private ArrayList<CancelOption> cancelOptions;

    /**
     * Created on the first cancelOrder call and reused for every later call.
     */
    private ApiCancelOrder apiCancelOrder;
    /**
     * Stays null until a fetch succeeds. While it is null, clicks on the cancel button and on the
     * "other" row are ignored.
     */
    private OrderCancelReasonsResponse response;

    /**
     * reason is either the name of a list option or the additional-reasons label from the server.
     * comment is the trimmed free text, or "" when a list option was chosen.
     */
    private void cancelOrder(final String reason, final String comment){
        if(apiCancelOrder == null){
            apiCancelOrder = new ApiCancelOrder(activity, new ApiCancelOrder.Callback() {
                @Override
                public void onSuccess(String message) {
                    DialogPopup.showSimpleDialog(activity, "", message, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Before closing, sends a local broadcast on the
                            // "fatafat-cart-broadcast" action with open_type 10 and a refresh
                            // message, so any receiver registered for that action can update. Then
                            // it goes back twice.
                            Data.isMultiRouteEnabled = true;
                            Intent intent = new Intent("fatafat-cart-broadcast");
                            intent.putExtra("message", getString(R.string.cancel_order_screen_alert_order_cancelled_refresh_inventory));
                            intent.putExtra("open_type", 10);
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                            activity.onBackPressed();
                            activity.onBackPressed();
                        }
                    });
                }

                @Override
                public void onFailure() {

                }

                @Override
                public void onPositiveButton(View v) {
                    // Runs the same cancellation again with the same reason and comment.
                    cancelOrder(reason, comment);
                }

                @Override
                public void onNegativeButton(View v) {

                }
            });
        }
        apiCancelOrder.cancelOrderWithReasons(orderId, clientId, storeId, productType, reason, comment);
    }

    public OrderCancelReasonsFragment() {
    }

    /**
     * Stores the ids in the arguments bundle so the framework keeps them when it recreates the
     * fragment. The keys must match the ones readArguments reads.
     */
    public static OrderCancelReasonsFragment newInstance(int orderId, int productType, int storeId, String clientId) {
        OrderCancelReasonsFragment frag = new OrderCancelReasonsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("order_id", orderId);
        bundle.putInt("product_type", productType);
        bundle.putString("client_id", clientId);
        bundle.putInt("store_id", storeId);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Requires the fragment to have been created through newInstance; otherwise getArguments()
     * returns null. A missing int key reads as 0 and a missing client_id reads as null.
     */
    private void readArguments(){
        orderId = getArguments().getInt("order_id");
        productType = getArguments().getInt("product_type");
        clientId = getArguments().getString("client_id");
        storeId = getArguments().getInt("store_id");
    }


    // ListView cancel options adapter
    private class ViewHolderCancelOption {
        int position;
        TextView titleView;
        ImageView checkView;
        RelativeLayout layout;
    }

    /**
     * A single holder field shared by getView and the row click listeners. Each of them reassigns
     * it before using it.
     */
    ViewHolderCancelOption holder;

    private class CancelOptionsListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        CancelOptionsListAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolderCancelOption();
                convertView = inflater.inflate(R.layout.list_item_order_cancel_option, null);

                holder.titleView = (TextView) convertView.findViewById(R.id.textViewCancelOption);
                holder.checkView = (ImageView) convertView.findViewById(R.id.imageViewCancelOptionCheck);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.relative);

                // The holder is tagged on the clickable layout so the click handler can get the
                // row's current position from the view that was tapped. It is also tagged on
                // convertView so a recycled row can find its child views again.
                holder.layout.setTag(holder);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderCancelOption) convertView.getTag();
            }

            // Set on every bind because a recycled row may now show a different position.
            holder.position = position;
            CancelOption cancelOption = cancelOptions.get(position);
            holder.titleView.setText(cancelOption.getName());

            if(cancelOption.isSelected()){
                holder.layout.setBackgroundColor(Color.WHITE);
                holder.checkView.setImageResource(R.drawable.check_box_checked);
            }
            else{
                holder.layout.setBackgroundColor(Color.TRANSPARENT);
                holder.checkView.setImageResource(R.drawable.check_box_unchecked);
            }

            // Makes the choice single: tapping row 2 of 4 sets selected to true only at index 2
            // and false at 0, 1 and 3. It also clears the "other" choice and hides its error
            // message.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    holder = (ViewHolderCancelOption) view.getTag();
                    for (int i = 0; i < cancelOptions.size(); i++) {
                        cancelOptions.get(i).setSelected(holder.position == i);
                    }
                    otherOptionSelected = false;
                    if (otherErrorText.getVisibility() == View.VISIBLE) {
                        otherErrorText.setVisibility(View.GONE);
                    }
                    refreshSelection();
                }
            });



            return convertView;
        }

        @Override
        public int getCount() {
            // Returns 0 before the list exists, so the ListView can be given this adapter safely.
            return cancelOptions == null ? 0 : cancelOptions.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed, not the CancelOption.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    private CancelOptionsListAdapter adapter;
    private RelativeLayout otherOptionLayout;
    private boolean otherOptionSelected = false;
    private TextView otherOptionText;
    private ImageView otherOptionCheck;
    private EditText otherOptionEdit;
    private TextView otherErrorText;
    private Button cancelButton;
    private TextView cancelInfoText;
    private ScrollView scrollView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_cancel_reasons, container, false);
        // Must run before fetchCancelReasons, because the request uses orderId and productType.
        readArguments();

        cancelOptions = new ArrayList<>();

        NonScrollListView listViewCancelOptions = (NonScrollListView) rootView.findViewById(R.id.listViewCancelOptions);
        adapter = new CancelOptionsListAdapter(activity);
        listViewCancelOptions.setAdapter(adapter);

        otherOptionLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutOtherCancelOptionInner);
        otherOptionText = (TextView) rootView.findViewById(R.id.textViewOtherCancelOption);
        otherOptionCheck = (ImageView) rootView.findViewById(R.id.imageViewOtherCancelOptionCheck);
        otherOptionEdit = (EditText) rootView.findViewById(R.id.editTextOtherCancelOption);
        otherErrorText = (TextView) rootView.findViewById(R.id.textViewOtherError);
        otherErrorText.setVisibility(View.GONE);

        cancelButton = (Button) rootView.findViewById(R.id.buttonCancelRide);

        cancelInfoText = (TextView) rootView.findViewById(R.id.textViewCancelInfo);

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        otherOptionEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // After 200 ms, scrolls the ScrollView so the top of the text field is at the top
                // of the visible area.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, otherOptionEdit.getTop());
                    }
                }, 200);
            }
        });

        otherOptionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on both gaining and losing focus, using the same delayed scroll as a click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, otherOptionEdit.getTop());
                    }
                }, 200);
            }
        });

        otherOptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the "empty reason" error once any text is typed. Clearing the field again
                // does not show the error.
                if (editable.length() > 0) {
                    otherErrorText.setVisibility(View.GONE);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(response != null) {
                    if ("".equalsIgnoreCase(response.getAdditionalReasons())) {
                        otherOptionSelected = false;
                    }
                    // The free text is trimmed, so "  late  " is sent as "late" and
                    // whitespace-only input shows the error instead of cancelling. The server's
                    // label is sent as the reason and the typed text as the comment.
                    if (otherOptionSelected) {
                        String reason = otherOptionEdit.getText().toString().trim();
                        if ("".equalsIgnoreCase(reason)) {
                            otherErrorText.setVisibility(View.VISIBLE);
                        } else {
                            cancelOrder(response.getAdditionalReasons(), reason);
                        }
                    } else {
                        // Sends the name of the first selected option. If none is selected,
                        // selected stays "" and the user is told to pick one.
                        String selected = "";
                        for (int i = 0; i < cancelOptions.size(); i++) {
                            if (cancelOptions.get(i).isSelected()) {
                                selected = cancelOptions.get(i).getName();
                                break;
                            }
                        }

                        if ("".equalsIgnoreCase(selected)) {
                            DialogPopup.showSimpleAlert(activity, "",
                                    activity.getString(R.string.cancel_order_screen_alert_please_select_one_reason));
                        } else {
                            cancelOrder(selected, "");
                        }
                    }
                }
            }
        });

        otherOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "other" row can be selected only once a reply with a non-empty
                // additional-reasons label has arrived.
                if (response != null && !TextUtils.isEmpty(response.getAdditionalReasons())) {
                    otherOptionSelected = true;
                    refreshSelection();
                }
            }
        });

        // Called on every onCreateView, so recreating the view fetches the reasons again.
        fetchCancelReasons();

        return rootView;
    }


    /**
     * Clears every list selection, then shows the cancel-info text only if it is non-empty. The
     * "other" row and its field are shown only when there is an additional-reasons label; the
     * field's hint is the server's placeholder, or "" when none is given. After all selections are
     * reset, refreshSelection redraws. Any exception is caught and printed so a bad reply cannot
     * crash the screen.
     */
    private void bindResponse(){
        try {
            if (response != null) {
                for (int i = 0; i < cancelOptions.size(); i++) {
                    cancelOptions.get(i).setSelected(false);
                }

                if (TextUtils.isEmpty(response.getCancelInfo())) {
                    cancelInfoText.setVisibility(View.GONE);
                } else {
                    cancelInfoText.setVisibility(View.VISIBLE);
                    cancelInfoText.setText(response.getCancelInfo());
                }

                if (TextUtils.isEmpty(response.getAdditionalReasons())) {
                    otherOptionLayout.setVisibility(View.GONE);
                    otherOptionEdit.setVisibility(View.GONE);
                } else {
                    otherOptionLayout.setVisibility(View.VISIBLE);
                    otherOptionEdit.setVisibility(View.VISIBLE);
                    otherOptionText.setText(response.getAdditionalReasons());
                    otherOptionEdit.setHint(TextUtils.isEmpty(response.getCommentPlaceholder())?
                            "" : response.getCommentPlaceholder());
                }

                otherOptionSelected = false;

                refreshSelection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the two kinds of choice apart: choosing "other" clears every list flag and shows the
     * text field; otherwise the field is hidden. notifyDataSetChanged then redraws the list rows
     * from their flags.
     */
    private void refreshSelection(){
        if(otherOptionSelected){
            for (int i = 0; i < cancelOptions.size(); i++) {
                cancelOptions.get(i).setSelected(false);
            }
            otherOptionLayout.setBackgroundColor(Color.WHITE);
            otherOptionCheck.setImageResource(R.drawable.check_box_checked);
            otherOptionEdit.setVisibility(View.VISIBLE);
        }
        else{
            otherOptionLayout.setBackgroundColor(Color.TRANSPARENT);
            otherOptionCheck.setImageResource(R.drawable.check_box_unchecked);
            otherOptionEdit.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * When the device is offline, shows the no-network dialog, whose retry button calls this
     * method again. Otherwise it shows a loading dialog and posts the access token, order id and
     * product type.
     */
    public void fetchCancelReasons() {
        try {
            if (MyApplication.getInstance().isOnline()) {
                DialogPopup.showLoadingDialog(getActivity(), getActivity().getResources().getString(R.string.progress_wheel_loading));

                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("order_id", String.valueOf(orderId));
                params.put("product_type", String.valueOf(productType));


                Callback<OrderCancelReasonsResponse> callback = new Callback<OrderCancelReasonsResponse>() {
                    @Override
                    public void success(OrderCancelReasonsResponse orderCancelReasonsResponse, Response response) {
                        String responseStr = new String(((TypedByteArray)response.getBody()).getBytes());
                        DialogPopup.dismissProgressDialog();
                        try {
                            String message = orderCancelReasonsResponse.getMessage();

                            // The flag is checked only when handleApiErrors returns false. A reply
                            // with a flag other than ACTION_COMPLETE shows the server's message.
                            if (!SplashNewActivity.handleApiErrors(activity, orderCancelReasonsResponse.getFlag(), orderCancelReasonsResponse.getError(), orderCancelReasonsResponse.getMessage())) {
                                if (orderCancelReasonsResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                                    // Order matters here: response is stored and the list is
                                    // refilled before bindResponse runs, because bindResponse
                                    // reads both. The cancel button becomes visible only at this
                                    // point.
                                    OrderCancelReasonsFragment.this.response = orderCancelReasonsResponse;
                                    cancelOptions.clear();
                                    cancelOptions.addAll(orderCancelReasonsResponse.getCancelOptions());
                                    cancelButton.setVisibility(View.VISIBLE);
                                    bindResponse();
                                } else {
                                    DialogPopup.showSimpleAlert(activity, "", message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while reading the reply shows a server-error dialog
                            // that offers a retry.
                            showErrorDialog(DialogErrorType.SERVER_ERROR);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.dismissProgressDialog();
                        showErrorDialog(DialogErrorType.CONNECTION_LOST);
                    }
                };
                // Adds the default parameters after the callback is built but before the request
                // is sent, so they are included in every request.
                new HomeUtil().putDefaultParams(params);
                // MENUS and DELIVERY_CUSTOMER orders use the menus service, FEED uses the fatafat
                // service, and every other product type uses the fresh service.
                if (productType == ProductType.MENUS.getOrdinal() || productType == ProductType.DELIVERY_CUSTOMER.getOrdinal()) {
                    RestClient.getMenusApiService().fetchOrderCancelReasons(params, callback);
                } else {
                    if (productType == ProductType.FEED.getOrdinal()) {
                        RestClient.getFatafatApiService().fetchOrderCancelReasons(params, callback);
                    } else {
                        RestClient.getFreshApiService().fetchOrderCancelReasons(params, callback);
                    }
                }
            } else {
                showErrorDialog(DialogErrorType.NO_NET);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive button runs fetchCancelReasons again; the negative button only closes the
     * dialog.
     */
    private void showErrorDialog(DialogErrorType dialogErrorType){
        DialogPopup.showErrorDialog(activity, dialogErrorType, new Utils.AlertCallBackWithButtonsInterface() {
            @Override
            public void positiveClick(View view) {
                fetchCancelReasons();
            }

            @Override
            public void negativeClick(View view) {

            }
        });
    }

}
