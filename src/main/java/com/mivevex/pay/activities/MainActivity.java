package com.mivevex.pay.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.model.LatLng;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.white.R;

/**
 * Home of the pay (UPI) module, opened from the wallet and the checkouts with "go_back" = 1 when the user has no
 * payment address yet. It keeps the user's location for the screens it hosts.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_main);
        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** The user's last known location. */
    public LatLng getLocation() {
        return new LatLng(Data.latitude, Data.longitude);
    }
}
