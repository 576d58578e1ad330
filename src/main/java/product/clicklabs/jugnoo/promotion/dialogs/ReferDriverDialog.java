/*
 * Builds a cancellable dialog on the first show() and reuses it afterwards, so typed text survives
 * closing and reopening until a referral succeeds. Submit checks the trimmed name, then the phone,
 * flagging the first bad field; only when both pass are they posted, with a loader. On success the
 * fields are cleared, the dialog closes and the server's message appears in an alert.
 */
package product.clicklabs.jugnoo.promotion.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.HashMap;

import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * Refer a driver from the invite screen: the driver's name and phone number go to refer_driver;
 * the server's message is shown and the dialog closes on success.
 */
public class ReferDriverDialog {

	private final Activity activity;
	private final Fragment fragment;
	/**
	 * Null until the first show(); listeners read it only when tapped, by which time it is set.
	 */
	private Dialog dialog;

	public ReferDriverDialog(Activity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	public void show() {
		// Built only once: later calls reshow the same dialog with its views and listeners.
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_refer_driver);
			dialog.setCancelable(true);
			final EditText etDriverName = dialog.findViewById(R.id.etDriverName);
			final EditText etDriverPhone = dialog.findViewById(R.id.etDriverPhone);
			ImageView ivClose = dialog.findViewById(R.id.ivClose);
			ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			Button bSubmit = dialog.findViewById(R.id.bSubmit);
			bSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String name = etDriverName.getText().toString().trim();
					String phone = etDriverPhone.getText().toString().trim();
					// The name is checked first, so a form with both fields bad shows only the
					// name error.
					if (TextUtils.isEmpty(name)) {
						etDriverName.requestFocus();
						etDriverName.setError(activity.getString(R.string.refer_driver_dialog_alert_enter_name));
					} else if (!Utils.isValidPhoneNumber(phone)) {
						etDriverPhone.requestFocus();
						etDriverPhone.setError(activity.getString(R.string.refer_driver_dialog_alert_enter_valid_phone));
					} else {
						referDriver(name, phone, etDriverName, etDriverPhone);
					}
				}
			});
		}
		dialog.show();
	}

	private void referDriver(String name, String phone, final EditText etDriverName, final EditText etDriverPhone) {
		HashMap<String, String> params = new HashMap<>();
		params.put("driver_name", name);
		params.put("driver_phone_no", phone);
		// Only onSuccess is overridden; on any other outcome this code neither clears nor closes
		// the dialog.
		new ApiCommon<FeedCommonResponse>(activity).showLoader(true).execute(params, ApiName.REFER_DRIVER,
				new APICommonCallback<FeedCommonResponse>() {
					@Override
					public void onSuccess(FeedCommonResponse response, String message, int flag) {
						// Cleared because this same dialog instance comes back on the next show().
						etDriverName.setText("");
						etDriverPhone.setText("");
						dialog.dismiss();
						DialogPopup.showSimpleAlert(activity, "", message);
					}
				});
	}
}
