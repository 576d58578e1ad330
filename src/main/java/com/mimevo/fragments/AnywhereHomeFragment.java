/*
 * A form for delivering anything: a task description, optional pictures, a pickup place and
 * contact, one delivery address taken from the host's search location, a delivery time and an
 * optional offer code. Both address cards share one picker: pickingPickup records which card
 * opened it, takePickup claims the result for the pickup, and onHiddenChanged redraws the form
 * when it shows again. The host's place-order button runs onPlaceOrderClicked, which checks the
 * form and opens the category dialog. The host then calls placeOrder, which builds a multipart
 * body and compresses any pictures before sendOrder posts it and, on success, clears the form.
 */
package com.mimevo.fragments;

import android.app.TimePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.mimevo.adapters.DeliveriesAdapter;
import com.mimevo.adapters.EditReviewImagesAdapter;
import com.mimevo.datastructure.AnywhereCategory;
import com.mimevo.dialogs.AnywhereSelectCategoryDialog;
import com.mimevo.home.FreshActivity;
import com.mimevo.pros.utils.TimePickerFragment;
import com.mimevo.retrofit.model.feed.OrderAnywhereResponse;
import com.mimevo.utils.ImageCompression;
import com.picker.image.ImagePicker;
import com.picker.image.model.ImageEntry;
import java.util.ArrayList;
import java.util.Calendar;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DateOperations;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * Delivery anywhere: what to pick up, from where, to where, and when. The pickup card picks where
 * it is picked up (and who hands it over); the delivery goes to the host's delivery address, which
 * the delivery card or the top bar picks. The host's place-order button asks for the categories
 * (AnywhereSelectCategoryDialog, answered by the host through placeOrder) and the order goes to
 * Fatafat's place_order.
 */
public class AnywhereHomeFragment extends Fragment {

    /**
     * References to the form's cards and inputs: task, pickup and its contact, the delivery list,
     * promo, pictures, the time switch and labels, and the place-order area.
     */
    LinearLayout llRoot;
    ImageView ivPickUpAddressType;
    ImageView ivDelAddressType;
    SwitchCompat switchDeliveryTime;
    TextView labelDeliveryInfo;
    TextView labelDeliveryValue;
    EditText edtTaskDescription;
    TextView tvPickupAddress;
    EditText etPickupPhone;
    EditText etPickupName;
    TextView tvDeliveryAddress;
    RecyclerView rvDeliveries;
    TextView tvPromoLabel;
    EditText edtPromo;
    TextView tvPromoError;
    RelativeLayout relativeLayout;
    NestedScrollView nsvAnywhere;
    CardView cvImages;
    RecyclerView rvImages;
    HorizontalScrollView svImages;
    TextView tvOffer;
    RecyclerView rvVehicles;
    TextView rbAsap;
    TextView rbSt;
    CardView cvPickupAddress;
    CardView cvDeliveryAddress;
    RelativeLayout rlDeliveryCharge;
    CardView cvPromo;
    Button tvApplyPromo;
    CardView cvUploadImages;
    ImageView ivUploadImage;

    private Unbinder unbinder;
    private FreshActivity activity;
    /**
     * Holds at most one entry. showHostAddress clears it and adds only the host's current search
     * location, and placeOrder sends only index 0.
     */
    private final ArrayList<SearchResult> deliveryAddresses = new ArrayList<>();
    private DeliveriesAdapter deliveriesAdapter;
    /** Picked delivery time ("yyyy-MM-dd HH:mm:ss", local); null means as soon as possible. */
    private String scheduledTime;
    /** The place picked on the pickup card, null until one is; set while its address picker is up. */
    private SearchResult pickup;
    /**
     * Set only by a pickup-card tap and cleared by a delivery-card tap or by showHostAddress.
     * While it is true, takePickup stores the picker's place as the pickup.
     */
    private boolean pickingPickup;
    /** The offer code applied on the promo card, sent with the order; null when none. */
    private String promoCode;
    /** Pictures of the task (ImageEntry) picked on the upload card, sent with the order. */
    private final ArrayList<Object> images = new ArrayList<>();
    private EditReviewImagesAdapter imagesAdapter;
    /**
     * Each picked URI becomes an ImageEntry appended to images, and the view is then redrawn. The
     * lambda returns null as the picker callback's result.
     */
    private final ImagePicker imagePicker = new ImagePicker(null, this, uris -> {
        for (Uri uri : uris) {
            images.add(ImageEntry.Builder.from(uri).build());
        }
        showImages();
        return null;
    });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_anywhere_home, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        activity = (FreshActivity) getActivity();

        // The adapter is given the same deliveryAddresses instance that showHostAddress and
        // onDeleteAddressClicked change in place.
        deliveriesAdapter = new DeliveriesAdapter(activity, deliveryAddresses);
        rvDeliveries.setLayoutManager(new LinearLayoutManager(activity));
        rvDeliveries.setAdapter(deliveriesAdapter);
        imagesAdapter = new EditReviewImagesAdapter(activity, images, new EditReviewImagesAdapter.Callback() {
            @Override
            public void onRemove(Object image) {
                // Removes the object the adapter hands back. showImages then turns the upload icon
                // back on once the count drops below the limit.
                images.remove(image);
                showImages();
            }

            @Override
            public void onImageClick(Object image) {
                // Only ImageEntry objects are ever added to images, so this cast holds; the viewer
                // opens at index 0 with that picture's URI.
                com.mimevo.dialogs.ReviewImagePagerDialog.newInstanceForImage(0, ((ImageEntry) image).uri.toString())
                        .show(activity.getFragmentManager(), com.mimevo.dialogs.ReviewImagePagerDialog.class.getSimpleName());
            }
        }, rvImages);
        rvImages.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvImages.setAdapter(imagesAdapter);
        // The adapters exist before these calls, and each call needs them. showImages hides the
        // empty pictures card, and setScheduledTime redraws the time kept from before the view was
        // recreated.
        showImages();
        setScheduledTime(scheduledTime);
        showHostAddress();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While hidden, the host's shared place-order button is hidden. Showing the fragment again
        // rebinds the button's click to this form and refreshes both addresses.
        if (hidden) {
            activity.buttonPlaceOrder.setVisibility(View.GONE);
        } else {
            // back from the address picker: the place picked there is the pickup or the host's delivery address
            showHostAddress();
        }
    }

    /** The pickup picked on its card, and the host's delivery address as the delivery; the host's place-order button orders. */
    private void showHostAddress() {
        // Any open pickup-picker session ends here, so a later place picked from the delivery side
        // is never taken as the pickup.
        pickingPickup = false;
        tvPickupAddress.setText(pickup == null ? getString(R.string.fatafat_home_screen_tv_select_pickup_address) : pickup.getAddress());
        deliveryAddresses.clear();
        // The delivery entry exists only when the host has a non-empty search query. Its title
        // comes from getFeedSortText and its position from getSelectedLocation.
        if (!TextUtils.isEmpty(activity.getSearchQuery())) {
            deliveryAddresses.add(new SearchResult(activity.getFeedSortText(), activity.getSearchQuery(), "",
                    activity.getSelectedLocation().latitude, activity.getSelectedLocation().longitude));
        }
        deliveriesAdapter.notifyDataSetChanged();
        activity.setTopBarForFragment(this);
        // setOnClickListener replaces any earlier listener on the host's button, so the button now
        // drives this form.
        activity.buttonPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlaceOrderClicked();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onDeleteAddressClicked(int position) {
        // Removes by index. Once the list is empty, onPlaceOrderClicked asks for a delivery
        // address before going on.
        deliveryAddresses.remove(position);
        deliveriesAdapter.notifyDataSetChanged();
    }

    /** The address picker hands its place here first: taken as the pickup when the pickup card opened the picker. */
    public boolean takePickup(SearchResult place) {
        // Returns whether the place was taken as the pickup, so the caller can tell whether to use
        // it elsewhere.
        if (pickingPickup) {
            pickup = place;
        }
        return pickingPickup;
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_pickup_address:
            case R.id.cv_delivery_address:
                // Both cards open the same picker, and this flag records which one did; a
                // delivery-card tap sets it to false, so takePickup leaves the place alone.
                pickingPickup = view.getId() == R.id.cv_pickup_address;
                activity.openDeliveryAddress();
                break;

            case R.id.cv_promo:
                edtPromo.requestFocus();
                break;

            case R.id.tv_apply:
                // The code is trimmed, so "  ABC " is applied as "ABC". An empty or blank code
                // shows the error, clears promoCode and restores the plain label.
                String code = edtPromo.getText().toString().trim();
                tvPromoError.setText(code.isEmpty() ? getString(R.string.fatafat_home_screen_alert_please_enter_code) : "");
                tvPromoError.setVisibility(code.isEmpty() ? View.VISIBLE : View.GONE);
                promoCode = code.isEmpty() ? null : code;
                tvPromoLabel.setText(promoCode == null ? getString(R.string.fatafat_home_screen_tv_offers_and_coupons)
                        : getString(R.string.fatafat_home_screen_tv_offers_and_coupons_applied_colon) + " " + promoCode);
                break;

            case R.id.cvUploadImages:
            case R.id.ivUploadImage:
                // Asks only for the pictures still allowed; with a limit of 5 and 2 already
                // picked, the chooser allows 3.
                imagePicker.showChooserDialog(maxImages() - images.size());
                break;

            case R.id.rb_asap:
                setScheduledTime(null);
                break;

            case R.id.rb_st:
                TimePickerFragment timePickerFragment = new TimePickerFragment();
                timePickerFragment.setArguments(new Bundle());
                timePickerFragment.showWithListener(getChildFragmentManager(), "timePicker", new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picked time is always taken as today. For example, 9:05 is joined as
                        // today's date plus " 9:5:00", and DateOperations then adds 0 hours to
                        // that string.
                        setScheduledTime(DateOperations.addCalendarFieldValueToDateTime(DateOperations.getCurrentDate()
                                + " " + hourOfDay + ":" + minute + ":00", 0, Calendar.HOUR));
                    }
                });
                break;

            default:
                break;
        }
    }

    /** Pictures an order may carry: the anywhere login data's max_upload_images, else as many as a review. */
    private int maxImages() {
        // A null feed or a null limit falls back to the host's page size.
        return Data.getFeed() == null || Data.getFeed().getMaxUploadImages() == null ? activity.getMaxItemsPerPage()
                : Data.getFeed().getMaxUploadImages();
    }

    private void showImages() {
        // The adapter is given the list again, the card hides when the list is empty, and the
        // upload icon turns off at the limit, for example at 5 of 5.
        imagesAdapter.setItems(images);
        cvImages.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        ivUploadImage.setEnabled(images.size() < maxImages());
    }

    private void setScheduledTime(String time) {
        // Null checks nothing and shows the as-soon-as-possible text; any other value checks the
        // switch and shows that time formatted.
        scheduledTime = time;
        switchDeliveryTime.setChecked(time != null);
        labelDeliveryValue.setText(time == null ? getString(R.string.fatafat_home_screen_tv_as_soon_as_possible)
                : DateOperations.formatDateTime(time));
    }

    /** The host's place-order button: with a task and a delivery address the categories are asked for. */
    private void onPlaceOrderClicked() {
        // The checks run in form order and stop at the first failure: task text, then pickup, then
        // a delivery address. Only when all pass does the category dialog open.
        if (TextUtils.isEmpty(edtTaskDescription.getText().toString().trim())) {
            Utils.showMessage(activity, getString(R.string.fatafat_home_screen_alert_please_enter_some_desc));
        } else if (pickup == null) {
            Utils.showMessage(activity, getString(R.string.fatafat_home_screen_alert_please_select_a_pickup_address));
        } else if (deliveryAddresses.isEmpty()) {
            Utils.showMessage(activity, getString(R.string.fatafat_home_screen_alert_please_select_a_delivery_address));
        } else {
            AnywhereSelectCategoryDialog.Companion.newInstance().show(getChildFragmentManager(), AnywhereSelectCategoryDialog.class.getName());
        }
    }

    /** Places the order with the ticked categories and shows the server's message. */
    public void placeOrder(final ArrayList<AnywhereCategory> categories) {
        // Joins the ids of the selected categories with commas, so selected ids 3 and 7 give
        // "3,7". With none selected, an empty string is still sent.
        StringBuilder categoryIds = new StringBuilder();
        for (AnywhereCategory category : categories) {
            if (category.isSelected()) {
                categoryIds.append(categoryIds.length() > 0 ? "," : "").append(category.getId());
            }
        }
        // Relies on the checks in onPlaceOrderClicked: a non-null pickup and a delivery address at
        // index 0.
        SearchResult delivery = deliveryAddresses.get(0);
        MultipartTypedOutput body = new MultipartTypedOutput();
        body.addPart("access_token", new TypedString(Data.userData.accessToken));
        body.addPart("details", new TypedString(edtTaskDescription.getText().toString().trim()));
        body.addPart("from_address", new TypedString(pickup.getAddress()));
        body.addPart("from_latitude", new TypedString(String.valueOf(pickup.getLatitude())));
        body.addPart("from_longitude", new TypedString(String.valueOf(pickup.getLongitude())));
        body.addPart("pickup_name", new TypedString(etPickupName.getText().toString().trim()));
        body.addPart("pickup_phone", new TypedString(etPickupPhone.getText().toString().trim()));
        body.addPart("to_address", new TypedString(delivery.getAddress()));
        body.addPart("to_latitude", new TypedString(String.valueOf(delivery.getLatitude())));
        body.addPart("to_longitude", new TypedString(String.valueOf(delivery.getLongitude())));
        // An immediate order sends is_immediate=1 and no delivery_time; a scheduled one sends 0
        // plus the stored time string.
        body.addPart("is_immediate", new TypedString(scheduledTime == null ? "1" : "0"));
        if (scheduledTime != null) {
            body.addPart("delivery_time", new TypedString(scheduledTime));
        }
        body.addPart("category_ids", new TypedString(categoryIds.toString()));
        if (promoCode != null) {
            body.addPart("refferal_code", new TypedString(promoCode)); // the name the checkouts send a typed code under
        }
        // HomeUtil adds its common parameters to the body before any pictures are attached.
        new HomeUtil().putDefaultParams(body);

        // The loading dialog stays up until sendOrder gets a reply or compression reports an
        // error, and both paths dismiss it.
        DialogPopup.showLoadingDialog(activity, "");
        // Without pictures the body goes out at once; otherwise compression runs first and the
        // send happens in its callback.
        if (images.isEmpty()) {
            sendOrder(body, categories);
            return;
        }
        // the pictures go as files, shrunk first as a review's are
        ImageEntry[] entries = new ImageEntry[images.size()];
        // Null results are skipped, so a picture that fails to compress is left out while the rest
        // are sent as repeated user_images parts. toArray works only because every element is an
        // ImageEntry.
        new ImageCompression(new ImageCompression.AsyncResponse() {
            @Override
            public void processFinish(ImageCompression.CompressedImageModel[] files) {
                for (ImageCompression.CompressedImageModel file : files) {
                    if (file != null) {
                        body.addPart("user_images", new TypedFile("image/*", file.getFile()));
                    }
                }
                sendOrder(body, categories);
            }

            @Override
            public void onError() {
                // On a compression error only the loading dialog is closed; nothing is sent and
                // the form keeps its data.
                DialogPopup.dismissProgressDialog();
            }
        }, activity).execute(images.toArray(entries));
    }

    /** A placed order leaves the form empty for the next: task, pickup and who hands it over, code, pictures, time, categories. */
    private void clearOrder() {
        // The selected flags on the host's category objects are reset, so the next order starts
        // with no categories ticked.
        for (AnywhereCategory category : activity.getCategories()) category.setSelected(false);
        edtTaskDescription.setText("");
        // Each field is reset together with its label, such as pickup with tvPickupAddress and
        // promoCode with tvPromoLabel, so what is shown matches what would be sent. The delivery
        // address is kept.
        pickup = null;
        tvPickupAddress.setText(R.string.fatafat_home_screen_tv_select_pickup_address);
        etPickupName.setText("");
        etPickupPhone.setText("");
        edtPromo.setText("");
        promoCode = null;
        tvPromoLabel.setText(R.string.fatafat_home_screen_tv_offers_and_coupons);
        images.clear();
        showImages();
        setScheduledTime(null);
    }

    private void sendOrder(MultipartTypedOutput body, final ArrayList<AnywhereCategory> categories) {
        RestClient.getFatafatApiService().placeOrder(body, new Callback<OrderAnywhereResponse>() {
            @Override
            public void success(OrderAnywhereResponse response, Response r) {
                DialogPopup.dismissProgressDialog();
                DialogPopup.showSimpleAlert(activity, "", response.getMessage());
                // The server's message is shown for any reply. The form is cleared only on
                // ACTION_COMPLETE, and only while the view exists, because clearOrder touches
                // views.
                if (response.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal() && getView() != null) {
                    clearOrder();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                DialogPopup.showErrorDialog(activity, DialogErrorType.CONNECTION_LOST, new Utils.AlertCallBackWithButtonsInterface() {
                    @Override
                    public void positiveClick(View v) {
                        // Retry calls placeOrder again, which rebuilds the body and recompresses
                        // the pictures from the form as it is now, rather than resending the old
                        // body.
                        placeOrder(categories);
                    }

                    @Override
                    public void negativeClick(View v) {
                    }
                });
            }
        });
    }
}
