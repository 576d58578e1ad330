/*
 * Builds a title-less dialog in code with a column of buttons and reports each tap to a
 * CallBackCarPool. showDialog picks the enable or disable button from its argument. button() wraps
 * every action so that the dialog is dismissed before the callback runs. Any dismissal, whether by
 * a button, by back or by a touch outside, ends in onDialogClosed.
 */
package product.clicklabs.jugnoo.emergency;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import product.clicklabs.jugnoo.white.R;

/**
 * The help dialog of a live carpool ride: turn emergency mode on (or off, when it is on), contact
 * support, report an incident, send the ride status to contacts, or close. Each choice closes the
 * dialog and is told to the CallBackCarPool.
 */
public class EmergencyDialogOld {

	public interface CallBackCarPool {
		void onDialogClosed();

		void onEnableEmergencyModeClick(View view);

		void onAppSupportClick(View view);

		void onReportIncidentClick(View view);

		void onSendRideStatusClick(View view);

		void onCloseClick(View view);

		void onEmergencyModeDisable(String engagementId);
	}

	private final Activity activity;
	private final String engagementId;
	private final CallBackCarPool callback;

	public EmergencyDialogOld(Activity activity, String engagementId, CallBackCarPool callback) {
		this.activity = activity;
		this.engagementId = engagementId;
		this.callback = callback;
	}

	/** Shows the dialog; emergencyModeEnabled 1 offers turning emergency mode off instead of on. */
	public Dialog showDialog(int emergencyModeEnabled) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		// Only 1 counts as on; 0 or any other value shows the enable button instead.
		if (emergencyModeEnabled == 1) {
			// The disable action ignores the tapped view and passes the engagement id given to the
			// constructor.
			list.addView(button(dialog, R.id.bDisableEmergency, R.string.carpool_sos_disable_emergency_mode,
					v -> callback.onEmergencyModeDisable(engagementId)));
		} else {
			list.addView(button(dialog, R.id.bEnableEmergency, R.string.carpool_sos_enable_emergency_mode,
					callback::onEnableEmergencyModeClick));
		}
		list.addView(button(dialog, R.id.bAppSupport, R.string.carpool_sos_app_support, callback::onAppSupportClick));
		list.addView(button(dialog, R.id.bReportIncident, R.string.carpool_sos_report_incident, callback::onReportIncidentClick));
		list.addView(button(dialog, R.id.bSendRideStatus, R.string.carpool_sos_send_ride_status, callback::onSendRideStatusClick));
		list.addView(button(dialog, R.id.bClose, R.string.carpool_sos_close, callback::onCloseClick));
		dialog.setContentView(list);
		// This listener is set on every dialog, so onDialogClosed follows each button choice too,
		// not only a back press or an outside touch.
		dialog.setOnDismissListener(d -> callback.onDialogClosed());
		dialog.show();
		return dialog;
	}

	private Button button(final Dialog dialog, int id, int text, final View.OnClickListener action) {
		Button button = new Button(activity);
		button.setId(id);
		button.setText(text);
		// Because the dialog is dismissed first, it is already closing when the action runs, so an
		// action that opens another screen or dialog does not leave this one on top of it.
		button.setOnClickListener(v -> {
			dialog.dismiss();
			action.onClick(v);
		});
		return button;
	}
}
