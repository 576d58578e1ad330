/*
 * Shows the user's contacts in a list, starting from an empty one. startChat, given a row
 * position, returns that contact's phone number to the launching screen as the phone_no extra, and
 * then closes the picker.
 */
package com.mimevo.fatafatchatpay;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.adapters.UserContactAdapter;
import com.mimevo.datastructure.UserContactObject;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

/**
 * Picks a phone contact to start a pay-by-chat conversation with.
 */
public class NewConversationActivity extends AppCompatActivity {

    private UserContactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_conversation);
        RecyclerView contacts = (RecyclerView) findViewById(R.id.rvContacts);
        contacts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserContactAdapter(this, new ArrayList<UserContactObject>());
        contacts.setAdapter(adapter);
    }

    /** Opens the chat with the contact at this row and closes the picker. */
    public void startChat(int position) {
        // An out-of-range position sets no result, so the caller gets RESULT_CANCELED. The picker
        // closes either way.
        if (position >= 0 && position < adapter.getContacts().size()) {
            // The launching intent is reused as the result, so its own extras go back as well.
            setResult(RESULT_OK, getIntent().putExtra("phone_no", adapter.getContacts().get(position).getPhone()));
        }
        finish();
    }
}
