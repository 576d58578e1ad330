/*
 * Books a pros service for the product passed in the arguments. The screen shows the host
 * activity's selected address; the user picks a day, then an hourly slot built from that day. The
 * host's place-order button checks address, day and slot before posting the job. selectedDate and
 * selectedSlot are the state every step shares: picking a new day clears the slot, and a slot is
 * kept only if it still starts in the future. On success the checkout is popped and the job's
 * status screen opens.
 */
package com.mimevo.pros.ui.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mimevo.home.FreshActivity;
import com.mimevo.home.TransactionUtils;
import com.mimevo.pros.models.ProsOrderStatusResponse;
import com.mimevo.pros.models.ProsProductData;
import com.mimevo.pros.models.TimeDisplay;
import com.mimevo.pros.ui.adapters.ProsTimeSelectorAdapter;
import com.mimevo.pros.utils.DatePickerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Checkout of a pros service: address, date and time slot, notes and payment.
 */
public class ProsCheckoutFragment extends Fragment {

    /**
     * Views bound by ButterKnife in onCreateView; they are valid only until onDestroyView unbinds
     * them.
     */
    EditText editTextDeliveryInstructions;
    ImageView imageViewAddressType;
    TextView textViewAddressName;
    TextView textViewAddressValue;
    ImageView imageViewDeliveryAddressForward;
    TextView tvNoAddressAlert;
    ImageView imageViewCashRadio;
    LinearLayout llPaymentOptions;
    ScrollView scrollView;
    RelativeLayout linearLayoutRoot;
    TextView tvProductName;
    TextView tvTerms;
    TextView tvRateCard;
    RelativeLayout relativeLayoutDeliveryAddress;
    TextView tvSelectDate;
    TextView tvSelectTimeSlot;
    RelativeLayout relativeLayoutCash;

    /**
     * Kept so the bindings can be released in onDestroyView.
     */
    private Unbinder unbinder;

    /** Slots are whole hours from the first to the last hour of the working day. */
    private static final int FIRST_SLOT_HOUR = 8, LAST_SLOT_HOUR = 20;

    /**
     * The host, cast from getActivity(); its place-order button, address and location drive this
     * screen.
     */
    private FreshActivity activity;
    private ProsProductData.ProsProductDatum productSelected;
    /**
     * selectedDate is midnight of the picked day; selectedSlot is the start of the picked hour on
     * that day and stays null until one is picked.
     */
    private Calendar selectedDate, selectedSlot;
    /**
     * Parallel lists: entry i of timeDisplays is the label for the slot that starts at entry i of
     * slotStarts. Both are rebuilt each time the picker opens.
     */
    private final ArrayList<TimeDisplay> timeDisplays = new ArrayList<>();
    private final ArrayList<Calendar> slotStarts = new ArrayList<>();

    /**
     * The product travels as a Serializable argument, so it survives the fragment being recreated.
     */
    public static ProsCheckoutFragment newInstance(com.mimevo.pros.models.ProsProductData.ProsProductDatum productSelected) {
        ProsCheckoutFragment fragment = new ProsCheckoutFragment();
        Bundle args = new Bundle();
        args.putSerializable("product_selected", productSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pros_checkout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Throws ClassCastException if the host is any activity other than FreshActivity.
        activity = (FreshActivity) getActivity();
        productSelected = (ProsProductData.ProsProductDatum) getArguments().getSerializable("product_selected");
        tvProductName.setText(productSelected.getName());
        showAddress();

        // Cash is the only way to pay for a pros job.
        imageViewCashRadio.setImageResource(R.drawable.ic_radio_button_selected);

        // The host's place-order bar places the job.
        activity.buttonPlaceOrder.setVisibility(View.VISIBLE);
        // The checks run in order, so only the first missing piece is reported: address first,
        // then day, then slot.
        activity.buttonPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(activity.getSearchQuery())) {
                    Utils.showAlert(activity, getString(R.string.pros_checkout_tv_no_address));
                } else if (selectedDate == null) {
                    Utils.showAlert(activity, getString(R.string.pros_checkout_alert_select_date));
                } else if (selectedSlot == null) {
                    Utils.showAlert(activity, getString(R.string.home_screen_alert_please_select_a_slot));
                } else {
                    placeOrder();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes visible again; hiding needs no refresh.
        if (!hidden) {
            // back from the address picker: the place picked there, and the host's title and place-order bar
            showAddress();
            activity.setTopBarForFragment(this);
        }
    }

    /** The address is the one the host keeps as the selected delivery address. */
    private void showAddress() {
        // An empty search query means no address has been chosen, so the alert shows instead of
        // the address value.
        if (TextUtils.isEmpty(activity.getSearchQuery())) {
            tvNoAddressAlert.setVisibility(View.VISIBLE);
            textViewAddressValue.setVisibility(View.GONE);
        } else {
            tvNoAddressAlert.setVisibility(View.GONE);
            textViewAddressValue.setVisibility(View.VISIBLE);
            textViewAddressValue.setText(activity.getSearchQuery());
        }
        // The label text comes from the host's feed-sort text and is hidden when that text is
        // empty.
        textViewAddressName.setText(activity.getFeedSortText());
        textViewAddressName.setVisibility(TextUtils.isEmpty(activity.getFeedSortText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dispatches clicks by view id. The slot picker refuses to open until a day is chosen, because
     * slots are built from selectedDate.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectDate:
                new DatePickerFragment().showWithListener(getChildFragmentManager(), DatePickerFragment.class.getName(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // clear() zeroes every field before the day is set, so the
                                // calendar holds that day at 00:00:00.000, and slots built from it
                                // have zero minutes and seconds.
                                selectedDate = Calendar.getInstance();
                                selectedDate.clear();
                                selectedDate.set(year, month, dayOfMonth);
                                // Uses English month abbreviations whatever the device locale.
                                tvSelectDate.setText(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(selectedDate.getTime()));
                                // A new day drops the slot picked for the old one.
                                selectedSlot = null;
                                tvSelectTimeSlot.setText(R.string.pros_checkout_tv_select_time_slot);
                            }
                        });
                break;
            case R.id.tvSelectTimeSlot:
                if (selectedDate == null) {
                    Utils.showAlert(activity, getString(R.string.pros_checkout_alert_select_date));
                } else {
                    showTimeSlots();
                }
                break;
            case R.id.relativeLayoutCash:
                imageViewCashRadio.setImageResource(R.drawable.ic_radio_button_selected);
                break;
            case R.id.relativeLayoutDeliveryAddress:
                activity.openDeliveryAddress();
                break;
        }
    }

    /** Lists the hourly slots of the chosen day that are still ahead; a tap picks one. */
    private void showTimeSlots() {
        // Both lists are cleared together so their indexes stay aligned.
        timeDisplays.clear();
        slotStarts.clear();
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        Calendar now = Calendar.getInstance();
        // Hours 8 to 19 start slots, so a full day gives twelve, from 08:00 AM - 09:00 AM to 07:00
        // PM - 08:00 PM.
        for (int hour = FIRST_SLOT_HOUR; hour < LAST_SLOT_HOUR; hour++) {
            // Cloned so each slot gets its own Calendar and selectedDate stays at midnight.
            Calendar start = (Calendar) selectedDate.clone();
            start.set(Calendar.HOUR_OF_DAY, hour);
            // Drops slots that have already begun: if today is picked at 10:30, the first slot
            // offered is 11:00 AM - 12:00 PM.
            if (start.after(now)) {
                Calendar end = (Calendar) start.clone();
                end.add(Calendar.HOUR_OF_DAY, 1);
                timeDisplays.add(new TimeDisplay(format.format(start.getTime()) + " - " + format.format(end.getTime()),
                        start.equals(selectedSlot)));
                slotStarts.add(start);
            }
        }
        // A past day, or today from 19:00 on, leaves no slots.
        if (timeDisplays.isEmpty()) {
            Utils.showAlert(activity, getString(R.string.please_select_future_date_and_time));
            return;
        }

        final Dialog dialog = new Dialog(activity);
        RecyclerView rvTimeSlots = new RecyclerView(activity);
        rvTimeSlots.setLayoutManager(new LinearLayoutManager(activity));
        rvTimeSlots.setAdapter(new ProsTimeSelectorAdapter(timeDisplays, rvTimeSlots, new ProsTimeSelectorAdapter.Callback() {
            @Override
            public boolean onTimeSelected(TimeDisplay time) {
                // Finds the slot by the position of the tapped TimeDisplay. indexOf uses equals,
                // which TimeDisplay does not override, so it matches only the same object.
                Calendar start = slotStarts.get(timeDisplays.indexOf(time));
                // A slot that has begun meanwhile can no longer be booked.
                if (!start.after(Calendar.getInstance())) {
                    Utils.showAlert(activity, getString(R.string.please_select_future_date_and_time));
                    // Returns false and leaves the dialog open, so the user can pick a later slot.
                    return false;
                }
                // Stores the Calendar from slotStarts itself, so reopening the picker marks it
                // selected through equals.
                selectedSlot = start;
                tvSelectTimeSlot.setText(time.getDisplay());
                dialog.dismiss();
                return true;
            }
        }));
        dialog.setContentView(rvTimeSlots);
        dialog.show();
    }

    /** Posts the job (product, day and slot, address, note, cash) and opens its status. */
    private void placeOrder() {
        // Runs only after the click checks pass, so the address, selectedDate and selectedSlot are
        // all set.
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("product_id", String.valueOf(productSelected.getProductId()));
        params.put("product_name", productSelected.getName());
        // Formats 24-hour time in the device's default zone; a 2 PM slot is sent with the time
        // 14:00:00.
        params.put("job_pickup_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(selectedSlot.getTime()));
        params.put("job_address", activity.getSearchQuery());
        params.put("latitude", String.valueOf(activity.getSelectedLocation().latitude));
        params.put("longitude", String.valueOf(activity.getSelectedLocation().longitude));
        params.put("job_description", editTextDeliveryInstructions.getText().toString().trim());
        // Always cash, matching the only payment row on this screen.
        params.put("payment_mode", String.valueOf(PaymentOption.CASH.getOrdinal()));
        new HomeUtil().putDefaultParams(params);

        // The loading dialog shows before the call and is dismissed first in both callbacks.
        DialogPopup.showLoadingDialog(activity, activity.getString(R.string.progress_wheel_loading));
        RestClient.getProsApi().placeOrder(params, new Callback<ProsOrderStatusResponse>() {
            @Override
            public void success(ProsOrderStatusResponse orderResponse, Response response) {
                DialogPopup.dismissProgressDialog();
                // The reply can arrive after the fragment is gone; in that case nothing else is
                // touched.
                if (!isAdded()) {
                    return;
                }
                // Any other flag shows the server's message and leaves the checkout open for
                // another try.
                if (orderResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                    activity.buttonPlaceOrder.setVisibility(View.GONE);
                    activity.getSupportFragmentManager().popBackStackImmediate(); // the placed job's checkout goes: back from its status is not a second booking
                    // The new job's status and id from the reply open its status screen in the
                    // host's root layout.
                    new TransactionUtils().showProsOrderStatus(activity, activity.getRootLayout(),
                            orderResponse.getData().getJobStatus(), orderResponse.getData().getJobId());
                } else {
                    DialogPopup.showSimpleAlert(activity, "", orderResponse.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                // Network and parse failures both show a generic connection-lost alert.
                if (isAdded()) {
                    DialogPopup.showSimpleAlert(activity, "", activity.getString(R.string.alert_connection_lost_desc));
                }
            }
        });
    }
}
