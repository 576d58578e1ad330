/*
 * Shows one phone field, prefilled from the ride request's stored number. On Done it stores the
 * trimmed number back in Data.autoData's extra params and returns RESULT_OK to the caller.
 */
package product.clicklabs.jugnoo.giftride.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import product.clicklabs.jugnoo.BaseAppCompatActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.white.R;

/**
 * Books the ride for someone else: the phone number entered is kept in the ride request's extra
 * params as "customer_phone_no" (read back by ConfirmOptionsFragment) and the screen closes with OK.
 */
public class GiftRidesListActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_rides_list);
        final EditText etPhone = findViewById(R.id.etGiftRidePhone);
        // Without autoData or a stored number the field starts empty.
        if (Data.autoData != null && Data.autoData.getExtraParams().containsKey("customer_phone_no")) {
            etPhone.setText(Data.autoData.getExtraParams().get("customer_phone_no"));
        }
        findViewById(R.id.bGiftRideDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                // An empty or all-space entry shows the hint as the error and keeps the screen
                // open. No other check is made on the number.
                if (TextUtils.isEmpty(phone)) {
                    etPhone.setError(getString(R.string.gift_ride_phone_hint));
                    return;
                }
                if (Data.autoData != null) {
                    Data.autoData.getExtraParams().put("customer_phone_no", phone);
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
