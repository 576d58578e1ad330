/*
 * Builds and shows the invitation dialog on demand. The constructor only stores its inputs, and
 * each call to showDialog makes a new Dialog. Close saves a flag under the preference key for the
 * current ride stage, while play starts T20Activity; both then dismiss the dialog. Every
 * dismissal, including back and touches outside, reaches the callback.
 */
package product.clicklabs.jugnoo.t20;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.t20.models.Schedule;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.white.R;

/**
 * The T20 game invitation shown before the ride starts or during it. Crossing it out keeps it away
 * for that stage of the ride ("sp_t20_dialog_before_start_crossed" / "sp_t20_dialog_in_ride_crossed");
 * "play" opens the game. The callback hears every dismissal.
 */
public class T20Dialog {

	public interface T20DialogCallback {
		void onDismiss();
	}

	private final Activity activity;
	private final String message;
	private final PassengerScreenMode passengerScreenMode;
	private final Schedule schedule;
	private final T20DialogCallback callback;

	public T20Dialog(Activity activity, String message, PassengerScreenMode passengerScreenMode, Schedule schedule,
					 T20DialogCallback callback) {
		this.activity = activity;
		this.message = message;
		this.passengerScreenMode = passengerScreenMode;
		this.schedule = schedule;
		this.callback = callback;
	}

	public Dialog showDialog() {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_t20);
		dialog.setCancelable(true);

		TextView textViewMessage = dialog.findViewById(R.id.textViewMessage);
		// An empty or null message leaves the layout's own text in place.
		if (!TextUtils.isEmpty(message)) {
			textViewMessage.setText(message);
		}
		ImageView imageViewClose = dialog.findViewById(R.id.imageViewClose);
		imageViewClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every screen mode other than P_IN_RIDE counts as before start, so it writes the
				// before-start key.
				String key = PassengerScreenMode.P_IN_RIDE == passengerScreenMode
						? "sp_t20_dialog_in_ride_crossed" : "sp_t20_dialog_before_start_crossed";
				// The value saved is 1; play does not save anything, so the dialog can appear
				// again after a game is opened.
				Prefs.with(activity).save(key, 1);
				dialog.dismiss();
			}
		});
		Button buttonPlay = dialog.findViewById(R.id.buttonPlay);
		buttonPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, T20Activity.class));
				dialog.dismiss();
			}
		});
		// The listener calls callback without a null check, for close, play and cancel alike.
		dialog.setOnDismissListener(d -> callback.onDismiss());
		dialog.show();
		return dialog;
	}
}
