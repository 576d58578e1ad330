/*
 * Window-less relay that reads a phone number extra, keyed by a string resource, passes it to
 * Utils.openCallIntent and closes at once.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.os.Bundle;

import product.clicklabs.jugnoo.white.R;

public class CallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			if (getIntent().hasExtra(getResources().getString(R.string.call_number))) {
				String number = getIntent().getStringExtra(getResources().getString(R.string.call_number));
				if (number != null) {
					Utils.openCallIntent(this, number);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs in finally, so the activity also closes when the extra is missing or opening
			// the call throws.
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}

}
