/*
 * Lets the user pick or confirm the drop location for a scheduled ride and returns the choice to
 * the calling activity. onCreate reads the ride and request code from the intent and sets the
 * title and hint. It then either answers at once from the ride's stored drop point when
 * direct_confirm is set, or shows an addresses fragment inside containerLayout. Back handling
 * walks the fragment back stack and guards unsaved edits. addAddress closes the screen through a
 * lazily built API helper whose success callback sets the result.
 */
package product.clicklabs.jugnoo.home.schedulerides;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mimevo.fragments.AddToAddressBookFragment;
import com.mimevo.fragments.DeliveryAddressesFragment;
import com.mimevo.home.TransactionUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import product.clicklabs.jugnoo.BaseFragmentActivity;
import product.clicklabs.jugnoo.apis.ApiAddHomeWorkAddress;
import product.clicklabs.jugnoo.datastructure.SearchResult;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.ProgressWheel;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class UpcomingRideModifyLocation extends BaseFragmentActivity {

    private final String TAG = UpcomingRideModifyLocation.class.getSimpleName();

    private LinearLayout rootLayout;

    private ApiAddHomeWorkAddress addHomeWorkAddress;

    private ImageView backImageView;
    private TextView titleTextView;
    private ImageView deleteImageView;
    private EditText addressEditText;
    private TextView addressTextView;
    private RelativeLayout searchLayout;
    private ImageView crossImageView;
    private ProgressWheel progressWheel;
    private RelativeLayout containerLayout;

    private TransactionUtils transactionUtils;
    private UpcomingRide upcomingRide;
    /**
     * True only when the incoming ride already has a drop address; it is passed on to the address
     * API by the delete handler.
     */
    private boolean isEditing = false;
    private SearchResult searchResult;
    /**
     * Copied from the request_code extra; it stays 0 when that extra is absent.
     */
    private int requestCode;

    /**
     * Reads the ride again from the address extra instead of the upcomingRide field. A missing
     * ride, null or unparsable coordinates, or a null address are all caught and yield an empty
     * Bundle, which onCreate treats as a cancel.
     */
    private Bundle getCurrentLocationBundle() {
        try {
            UpcomingRide newUpcomingRide = (UpcomingRide) this.getIntent().getSerializableExtra("address");
            final double latitude = Double.parseDouble(newUpcomingRide.getOpDropLatitude());
            final double longitude = Double.parseDouble(newUpcomingRide.getOpDropLongitude());

            String itemAddress = newUpcomingRide.getDropLocationAddress();
            // Reversing puts the last comma part first, so parts are taken from the end: pincode,
            // city, area, route, street. For example, "A, B, C, D, E" gives pincode E, city D,
            // area C, route B and street A. Missing or blank parts stay empty.
            List<String> stringList = Arrays.asList(itemAddress.split(","));
            Collections.reverse(stringList);
            String address[] = stringList.toArray(new String[0]);
            String current_street = "";
            String current_route = "";
            String current_area = "";
            String current_city = "";
            String current_pincode = "";


            if (address.length > 0) {
                if (!TextUtils.isEmpty(address[0].trim())) {
                    current_pincode += address[0].trim();
                }
            }
            if (address.length > 1) {
                if (!TextUtils.isEmpty(address[1].trim())) {
                    current_city += address[1].trim();
                }
            }
            if (address.length > 2) {
                if (!TextUtils.isEmpty(address[2].trim())) {
                    current_area += address[2].trim();
                }
            }
            if (address.length > 3) {
                if (!TextUtils.isEmpty(address[3].trim())) {
                    current_route += address[3].trim();
                }
            }
            if (address.length > 4) {
                if (!TextUtils.isEmpty(address[4].trim())) {
                    current_street += address[4].trim();
                }
            }

            // longer addresses: the street gets every part beyond the route
            if(address.length > 5){
                current_street = "";
                // Walking down from the end of the reversed array restores the original order. For
                // "A, B, C, D, E, F", index 5 is A and index 4 is B, so the street becomes "A, B"
                // and the route stays C.
                for(int i = address.length - 1; i > 3; i--){
                    if (current_street.equalsIgnoreCase("")) {
                        current_street = address[i].trim();
                    } else {
                        current_street = current_street + ", " + address[i].trim();
                    }
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("current_street", current_street);
            bundle.putString("current_route", current_route);
            bundle.putString("current_area", current_area);
            bundle.putString("current_city", current_city);
            bundle.putString("current_pincode", current_pincode);
            bundle.putDouble("current_latitude", latitude);
            bundle.putDouble("current_longitude", longitude);
            // searchResult is null when the ride has no drop address; the place id is then left
            // null.
            bundle.putString("placeId", searchResult != null ? searchResult.getPlaceId() : null);

            return bundle;
        }catch (Exception e){
            e.printStackTrace();
        }

        return new Bundle();

    }

    /**
     * Returns the fragment only when it sits on top of the back stack, and null otherwise. With an
     * empty back stack this asks for index -1 and throws, since there is no catch here. It relies
     * on each entry being named with the same string as its fragment tag.
     */
    public AddToAddressBookFragment getAddToAddressBookFragment() {
        FragmentManager manager = getSupportFragmentManager();
        String tag = manager.getBackStackEntryAt(
                manager.getBackStackEntryCount()-1).getName();

        if (tag.equalsIgnoreCase(AddToAddressBookFragment.class.getName()))
            return (AddToAddressBookFragment) manager
                    .findFragmentByTag(tag);
        else return null;
    }

    public void navigateBack() {
        // The && short-circuits, so handleBackPress is reached only when the top fragment is an
        // addresses fragment. Its return value decides whether this press is consumed.
        if(getCurrentFragment() instanceof DeliveryAddressesFragment
                && getDeliveryAddressesFragment().handleBackPress()){
            // the addresses fragment has handled the back press itself
        } else {

            AddToAddressBookFragment addToAddressBookFragment = getAddToAddressBookFragment();
            // Unsaved edits on the top AddToAddressBookFragment need confirmation before leaving;
            // cancel just closes the dialog.
            if(addToAddressBookFragment != null && addToAddressBookFragment.hasUnsavedChanges) {
                DialogPopup.showTwoButtonAlert(this, "",
                        getString(R.string.modify_location_screen_alert_changes_not_updated_exit),
                        getString(R.string.dialog_ok), getString(R.string.dialog_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing the flag first makes the recursive navigateBack skip
                                // this dialog and take the normal back path.
                                addToAddressBookFragment.hasUnsavedChanges = false;
                                navigateBack();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }, false, false);
            } else {
                // When only one entry remains, the activity closes with RESULT_CANCELED and a
                // slide animation instead of popping that entry.
                if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                    setResult(RESULT_CANCELED, new Intent());
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                } else {
                    // This calls super rather than onBackPressed, because onBackPressed is
                    // overridden to call navigateBack and would loop.
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Looks up the top back-stack entry by name. The exception is caught, so this returns null
     * when the stack is empty or the lookup fails.
     */
    public Fragment getCurrentFragment() {
        try {
            FragmentManager manager = getSupportFragmentManager();
            String tag = manager.getBackStackEntryAt(
                            manager.getBackStackEntryCount()-1).getName();

            return manager.findFragmentByTag(tag);
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public TransactionUtils getTransactionUtils() {
        // Created on first use and reused after that.
        if (transactionUtils == null) {
            transactionUtils = new TransactionUtils();
        }
        return transactionUtils;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_ride_modify_location);

        rootLayout = (LinearLayout) findViewById(com.stripe.android.payments.R.id.root);
        new ASSL(this, rootLayout, 1134, 720, false);

        titleTextView = (TextView) findViewById(R.id.textViewTitle); titleTextView.setTypeface(Fonts.titleFont(this));
        backImageView = (ImageView) findViewById(R.id.imageViewBack);
        deleteImageView = (ImageView) findViewById(R.id.imageViewDelete);
            // Delete, the address label and the clear cross start hidden; the public getters below
            // hand them to other code.
            deleteImageView.setVisibility(View.GONE);
        titleTextView.getPaint().setShader(Utils.getTextShader(this, titleTextView));

        addressEditText = (EditText) findViewById(R.id.editTextDeliveryAddress);
        addressEditText.setTypeface(Fonts.inputFont(this));
        addressTextView = (TextView) findViewById(R.id.tvDeliveryAddress);
            addressTextView.setVisibility(View.GONE);
        searchLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSearch);
        crossImageView = (ImageView) findViewById(R.id.ivDeliveryAddressCross);
            crossImageView.setVisibility(View.GONE);
        progressWheel = (ProgressWheel) findViewById(R.id.progressWheelDeliveryAddressPin);
        containerLayout = (RelativeLayout) findViewById(R.id.relativeLayoutContainer);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        crossImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The static accessor reads the field through the outer instance from inside the
                // anonymous listener.
                getAddressEditTextOf(UpcomingRideModifyLocation.this).setText("");
            }
        });

        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogPopup.showTwoButtonAlert(UpcomingRideModifyLocation.this, "", getString(
                        R.string.modify_location_screen_alert_address_delete_confirm_message),
                        getString(R.string.dialog_delete), getString(R.string.dialog_cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A confirmed delete calls addAddress with isAddressDelete true
                                // and the current searchResult, which is null when the ride had no
                                // drop address.
                                addAddress(getSearchResult(), true, 0,
                                        isEditing(), getRequestCode());
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }, false, false);
            }
        });

        // Without request_code nothing below runs: upcomingRide stays null, isEditing stays false
        // and requestCode stays 0. With it, the address extra must hold a ride, or the next check
        // throws.
        if (getIntent().hasExtra("request_code")) {
            requestCode = getIntent().getIntExtra("request_code", 200);
            upcomingRide = (UpcomingRide) this.getIntent().getSerializableExtra("address");

            // TextUtils.isEmpty treats null and "" alike, and such a ride opens in add mode.
            // requestCode then picks the strings: 200, 300 and 400 select the add-home, add-work
            // and add-new-address texts, and any other code keeps the layout's defaults.
            if(TextUtils.isEmpty(upcomingRide.getDropLocationAddress())){
                searchResult = null;
                isEditing = false;

                if (requestCode == 200) {
                    titleTextView.setText(R.string.modify_location_screen_tv_add_home);
                    addressEditText.setHint(R.string.modify_location_screen_et_enter_home_location);
                } else if (requestCode == 300) {
                    titleTextView.setText(R.string.modify_location_screen_tv_add_work);
                    addressEditText.setHint(R.string.modify_location_screen_et_enter_work_location);
                } else if(requestCode == 400){
                    titleTextView.setText(R.string.modify_location_screen_tv_add_new_address);
                    addressEditText.setHint(R.string.modify_location_screen_et_enter_location);
                }
            } else {
                isEditing = true;

                    if(!upcomingRide.getDropLocationAddress().isEmpty()) {
                        titleTextView.setText(getString(R.string.modify_location_screen_tv_edit_format, "Home"));
                        addressEditText.setHint(getString(R.string.modify_location_screen_et_enter_location_format, "home"));
                        // Pre-fills the existing drop address, and the next line puts the cursor
                        // at its end.
                        addressEditText.setText(upcomingRide.getDropLocationAddress().toString());
                        addressEditText.setSelection(addressEditText.getText().length());
                    } else {
                        titleTextView.setText(R.string.modify_location_screen_tv_add_new_address);
                        addressEditText.setHint(R.string.modify_location_screen_et_enter_location);
                    }
            }
        }
        // direct_confirm skips the fragment UI and answers at once from the ride's stored drop
        // point. An empty bundle means building it failed, so the caller gets RESULT_CANCELED.
        if(getIntent().getBooleanExtra("direct_confirm", false)){
            Bundle locationBundle = getCurrentLocationBundle();
            if (locationBundle.isEmpty()) {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            } else {
                returnResult(locationBundle);
            }
        } else {
            attachFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ASSL.releaseViews(rootLayout);
        // System.gc only asks the VM to collect and may do nothing.
        System.gc();
    }

    public void addAddress(final SearchResult searchResult, boolean isAddressDelete,
                           int requestCode, boolean isEditing, int rideType) {
        // The helper and its callback are built on the first call and reused, so every later call
        // reports through that same callback.
        if (addHomeWorkAddress == null) {
            addHomeWorkAddress = new ApiAddHomeWorkAddress(this
                    , new ApiAddHomeWorkAddress.Callback() {
                @Override
                public void onRetry(View view) {

                }

                @Override
                public void onNoRetry(View rootview) {
                }

                @Override
                public void onSuccess(SearchResult searchResult, String placeId, boolean setAlarmVisible,
                               String alarmText) {

                    Intent intent = new Intent();
                    intent.putExtra("PLACE", placeId);
                    // The literal comes first, so a null placeId does not throw; null counts as
                    // success and only an empty id gives RESULT_CANCELED. In both cases PLACE
                    // carries the id and the screen closes.
                    if ("".equalsIgnoreCase(placeId)) {
                        setResult(RESULT_CANCELED, intent);
                    } else {
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                }

                // Failure, retry and no-retry leave the activity open with no result set.
                @Override
                public void onFailure() {

                }
            });
        }
        addHomeWorkAddress.addHomeAndWorkAddress(searchResult, isAddressDelete, requestCode, isEditing, rideType);
    }

    /**
     * Copies only latitude, longitude and route from the bundle; the other keys built by
     * getCurrentLocationBundle are not forwarded.
     */
    public void returnResult(Bundle bundle){
        Intent intent = new Intent();
        intent.putExtra("current_latitude", bundle.getDouble("current_latitude"));
        intent.putExtra("current_longitude", bundle.getDouble("current_longitude"));
        intent.putExtra("current_route", bundle.getString("current_route"));
        // This is the upcomingRide field, which onCreate sets only when request_code was present.
        intent.putExtra("address", upcomingRide);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    static EditText getAddressEditTextOf(UpcomingRideModifyLocation activiy){
        return activiy.addressEditText;
    }

    /**
     * Finds the fragment by its class-name tag, whether or not it is on top; returns null if it
     * was never added.
     */
    public DeliveryAddressesFragment getDeliveryAddressesFragment(){
        return (DeliveryAddressesFragment) getSupportFragmentManager().findFragmentByTag(DeliveryAddressesFragment.class.getName());
    }

    public EditText getAddressEditText(){
        return addressEditText;
    }

    public ImageView getDeleteImageView(){
        return deleteImageView;
    }

    public ImageView getCrossImageView() {
        return crossImageView;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ProgressWheel getProgressWheel() {
        return progressWheel;
    }

    public RelativeLayout getSearchLayout() {
        return searchLayout;
    }

    public SearchResult getSearchResult() {
        return searchResult;
    }

    public TextView getTitleView() {
        return titleTextView;
    }

    public TextView getAddressTextView() {
        return addressTextView;
    }
    public UpcomingRide getUpcomingRide() {
        return upcomingRide;
    }

    @Override
    public void onBackPressed() {
        // Every back press goes through navigateBack's rules.
        navigateBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Fixed in onCreate; the delete handler passes it to addAddress.
     */
    public boolean isEditing() {
        return isEditing;
    }

    /**
     * Runs only when direct_confirm is off, and puts the addresses list into containerLayout
     * through the shared TransactionUtils.
     */
    public void attachFragment(){
        getTransactionUtils().showDeliveryAddresses(this, containerLayout, false);
    }

}
