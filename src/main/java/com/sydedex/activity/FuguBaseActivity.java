/*
 * Common parent of the SDK's screens. Its onCreate hands the application context to CommonData
 * before anything else runs, and the subclasses call its public helpers. Each helper asks a system
 * service and copes with that service being unavailable by doing nothing or answering false.
 */
package com.sydedex.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sydedex.database.CommonData;

/**
 * Base of the chat SDK's screens: gives CommonData its storage, and offers the toolbar, keyboard,
 * network, service and error-dialog helpers the screens share.
 */
public class FuguBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so any CommonData read during the platform's own create
        // step, and in every subclass's onCreate, already goes to the preferences file.
        CommonData.init(getApplicationContext());
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the title on the toolbar, with a back arrow.
     */
    public void setToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        // The support action bar is absent unless the screen installed one; in that case only the
        // toolbar's own title is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // Compares the fully qualified class name against every service the system reports.
            // Returns false when the manager is missing or no name matches.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showErrorMessage(String message, String okText) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(okText, null)
                .show();
    }

    public void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
