/*
 * Builds two lists for picking a payee. The first holds the phone's contacts, read once at
 * creation. The second holds the saved payment addresses, loaded from the server and reloaded
 * after each removal. Both adapters get the same search text on every edit, and a reload applies
 * the current text again so the address list stays filtered. A tap on either list sets RESULT_OK
 * with exactly one of "phone" or "vpa" and finishes. CommonMethods.parsePhoneNumber decides which
 * of the two a contact row becomes.
 */
package com.mivevex.pay.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevex.pay.adapters.ContactsListAdapter;
import com.mivevex.pay.adapters.PaymentAddressAdapter;
import com.mivevex.pay.models.FetchPaymentAddressResponse;
import com.mivevex.pay.models.SelectUser;
import com.mimevo.feed.models.FeedCommonResponse;
import com.mivevex.pay.utils.CommonMethods;
import com.mivevex.pay.utils.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Choosing whom to pay: the phone's contacts (searchable; a typed number or payment address becomes a row of its
 * own) and the payment addresses the server keeps for the user, which can be removed. The choice goes back to the
 * caller as "phone" or "vpa".
 */
public class SelectContactActivity extends AppCompatActivity {

    /**
     * Filled by readContacts before the adapter is built, and read by index when a contact row is
     * tapped.
     */
    private final ArrayList<SelectUser> contacts = new ArrayList<>();
    /**
     * Handed to PaymentAddressAdapter and read by index when an address row is tapped.
     */
    private final ArrayList<FetchPaymentAddressResponse.VpaList> addresses = new ArrayList<>();
    /**
     * Exposed through getAddressScreen; it keeps the address list and its empty view together.
     */
    private AddressScreen addressScreen;
    private ContactsListAdapter contactsAdapter;
    private PaymentAddressAdapter addressAdapter;

    /** The saved-addresses part of the screen: its list and the view shown when nothing matches. */
    public class AddressScreen {
        private final View emptyView;
        private final RecyclerView addressListView;

        AddressScreen(View emptyView, RecyclerView addressListView) {
            this.emptyView = emptyView;
            this.addressListView = addressListView;
        }

        public View getEmptyView() {
            return emptyView;
        }

        public RecyclerView getAddressListView() {
            return addressListView;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs before the adapter is created so the adapter starts with the full contact list;
        // without the permission the contact list stays empty.
        readContacts();
        RecyclerView contactsList = findViewById(R.id.rvContacts);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        contactsAdapter = new ContactsListAdapter(this, contacts, new RecyclerViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // a typed text that is no phone number is a payment address
                String typed = contacts.get(position).getPhone();
                // Example: "+91 98765 43210" gives "9876543210" and goes back as "phone";
                // "name@bank" gives "", so the typed text itself goes back as "vpa".
                String phone = CommonMethods.parsePhoneNumber(typed);
                // The extra is added to the intent that started this screen, which then serves as
                // the result; only one extra is set, so the caller's other payee field becomes
                // null.
                setResult(RESULT_OK, phone.isEmpty() ? getIntent().putExtra("vpa", typed) : getIntent().putExtra("phone", phone));
                finish();
            }
        });
        contactsList.setAdapter(contactsAdapter);

        RecyclerView addressList = findViewById(R.id.rvPaymentAddresses);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressScreen = new AddressScreen(findViewById(R.id.tvNoPaymentAddress), addressList);
        addressAdapter = new PaymentAddressAdapter(this, addresses, new PaymentAddressAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
                // A saved address always goes back as "vpa", never as a phone.
                setResult(RESULT_OK, getIntent().putExtra("vpa", addresses.get(position).getVpa()));
                finish();
            }

            @Override
            public void onRemoveVpa(String vpa) {
                // Removing needs only the token and the address; no progress dialog is shown while
                // it runs.
                HashMap<String, String> params = new HashMap<>();
                params.put("access_token", Data.userData.accessToken);
                params.put("vpa", vpa);
                RestClient.getPayApiService().deletePaymentAddress(params, new Callback<FeedCommonResponse>() {
                    @Override
                    public void success(FeedCommonResponse answer, Response response) {
                        // Any answer, whatever its flag, triggers a reload, so the list shows what
                        // the server now holds instead of dropping the row locally.
                        fetchPaymentAddresses();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        DialogPopup.showSimpleAlert(SelectContactActivity.this, "", getString(R.string.alert_connection_lost_please_try_again));
                    }
                });
            }
        });
        addressList.setAdapter(addressAdapter);
        // First load of the saved addresses; their list stays empty until the answer arrives.
        fetchPaymentAddresses();

        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same text filters both lists, so contacts and saved addresses narrow
                // together.
                contactsAdapter.filter(s.toString());
                addressAdapter.filter(s.toString());
            }
        });
    }

    /** The saved payment addresses as the server lists them, shown filtered by the search text. */
    private void fetchPaymentAddresses() {
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        RestClient.getPayApiService().fetchPaymentAddress(params, new Callback<FetchPaymentAddressResponse>() {
            @Override
            public void success(FetchPaymentAddressResponse answer, Response response) {
                // The new list replaces the adapter's content; filtering again with the current
                // search text keeps a reload after a removal in line with what the user typed.
                addressAdapter.updateList(answer.getVpaList());
                addressAdapter.filter(((EditText) findViewById(R.id.etSearch)).getText().toString());
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.showSimpleAlert(SelectContactActivity.this, "", getString(R.string.alert_connection_lost_please_try_again));
            }
        });
    }

    /** The phone's contacts with a number, when the contacts permission is granted. */
    private void readContacts() {
        // The permission is only checked here, never requested; when it is missing the method
        // returns at once and contacts stays empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Queries phone-number rows, one per number, so a contact with two numbers appears twice,
        // sorted by display name. try-with-resources closes the cursor, and the loop condition
        // skips a null cursor, which query may return.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI}, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                SelectUser user = new SelectUser();
                // Indexes 0, 1 and 2 follow the projection order: name, number, thumbnail URI.
                user.setName(cursor.getString(0));
                user.setPhone(cursor.getString(1));
                user.setThumb(cursor.getString(2));
                contacts.add(user);
            }
        }
    }

    /**
     * Gives holders of this activity the address list and its empty view.
     */
    public AddressScreen getAddressScreen() {
        return addressScreen;
    }
}
