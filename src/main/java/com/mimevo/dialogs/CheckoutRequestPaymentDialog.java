/*
 * Builds and runs a full-screen dialog for a pending UPI request that the user cannot cancel.
 * setData fills in the amount, the optional address and the cancel reasons, connects the refresh
 * and cancel buttons to the listener, and prepares a countdown to the end of the request. show()
 * displays the dialog and starts that countdown. The owner calls pauseTimer and resumeTimer as the
 * screen goes away and comes back. It calls stopCheckingStatus and setStatusFetched once a refresh
 * it started gets an answer. The end time is kept in timerEndMs, so a resumed countdown is rebuilt
 * from the wall clock rather than from where it stopped.
 */
package com.mimevo.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.white.R;

/**
 * Shown while a UPI payment request waits on the user's UPI app: the amount asked, the time left
 * until the request expires, a refresh that checks the payment status, and a cancel with a reason.
 */
public class CheckoutRequestPaymentDialog {

    public interface CheckoutRequestPaymentListener {
        /** The user asks to check the payment status now. */
        void onRefreshClick();

        /** The request has expired. */
        void onTimerComplete();

        /** The user cancels the order, with the reason picked. */
        void onCancelClick(String reason);
    }

    private final Activity activity;
    private Dialog dialog;
    /**
     * Built in setData and replaced in resumeTimer. Each replacement first cancels the one before,
     * so only one countdown ticks at a time.
     */
    private CountDownTimer timer;
    /**
     * The absolute wall-clock end of the request, equal to start plus timeout. resumeTimer counts
     * down to this time.
     */
    private long timerEndMs;
    /**
     * Kept so that a countdown rebuilt by resumeTimer reports to the same listener as the one
     * setData built.
     */
    private CheckoutRequestPaymentListener timerListener;
    /**
     * True from a refresh click until stopCheckingStatus is called. While it is set, further
     * refresh clicks are ignored.
     */
    private boolean checkingStatus = false;
    private boolean statusFetched = false;
    private ProgressBar progressBar;
    private TextView textViewStatus;

    private CheckoutRequestPaymentDialog(Activity activity) {
        this.activity = activity;
    }

    public static CheckoutRequestPaymentDialog init(Activity activity) {
        return new CheckoutRequestPaymentDialog(activity);
    }

    public CheckoutRequestPaymentDialog setData(String amount, Long timerStartTimeMs, long timeoutMs,
                                                ArrayList<String> reasons, CheckoutRequestPaymentListener listener) {
        return setData(amount, timerStartTimeMs, timeoutMs, reasons, listener, null);
    }

    /**
     * @param timerStartTimeMs when the request was made; the time left is counted from it
     * @param timeoutMs        how long the request stays open
     * @param vpa              the UPI address the request was sent to, shown when given
     */
    public CheckoutRequestPaymentDialog setData(String amount, Long timerStartTimeMs, long timeoutMs,
                                                ArrayList<String> reasons, final CheckoutRequestPaymentListener listener, String vpa) {
        // The dialog is made only once. Later setData calls reuse it and only refresh its views
        // and listeners.
        if (dialog == null) {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_checkout_request_payment);
            // The back key and taps outside do not close it; only dismiss() does.
            dialog.setCancelable(false);
        }
        ((TextView) dialog.findViewById(R.id.textViewAmount)).setText(amount);
        TextView vpaText = (TextView) dialog.findViewById(R.id.textViewVpa);
        // A null or empty address hides the row, so the text set on the next line is not seen.
        vpaText.setVisibility(TextUtils.isEmpty(vpa) ? View.GONE : View.VISIBLE);
        vpaText.setText(vpa);
        textViewStatus = (TextView) dialog.findViewById(R.id.textViewStatus);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBarRefresh);
        // Each setData hides the refresh spinner, but checkingStatus keeps whatever value it had.
        progressBar.setVisibility(View.GONE);

        final Spinner reasonSpinner = (Spinner) dialog.findViewById(R.id.spinnerCancelReason);
        // A null reason list gives an empty spinner, and cancel then reports an empty reason.
        reasonSpinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item,
                reasons == null ? new ArrayList<String>() : reasons));

        Button refresh = (Button) dialog.findViewById(R.id.buttonRefresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against double taps: only one onRefreshClick is sent until the owner
                // calls stopCheckingStatus.
                if (!checkingStatus) {
                    checkingStatus = true;
                    progressBar.setVisibility(View.VISIBLE);
                    listener.onRefreshClick();
                }
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.buttonCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object reason = reasonSpinner.getSelectedItem();
                // getSelectedItem is null when the list is empty, so in that case the listener
                // gets "" rather than null.
                listener.onCancelClick(reason == null ? "" : reason.toString());
            }
        });

        // Any countdown from an earlier setData is stopped before the new one replaces it.
        if (timer != null) {
            timer.cancel();
        }
        // A null start time means the request starts now, which gives the whole timeout.
        long start = timerStartTimeMs == null ? System.currentTimeMillis() : timerStartTimeMs;
        // Example: a request started 30000 ms ago with a 300000 ms timeout leaves 270000, and the
        // first tick shows 04:30. An expired request gives 0, so the timer finishes at once.
        long left = Math.max(0, start + timeoutMs - System.currentTimeMillis());
        timerEndMs = start + timeoutMs;
        timerListener = listener;
        final TextView timeText = (TextView) dialog.findViewById(R.id.textViewTimeLeft);
        // Ticks once a second but is not started here; show() or resumeTimer starts it.
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                // Minutes are not capped at 59: 3900 seconds shows as 65:00.
                timeText.setText(String.format(java.util.Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                timeText.setText("00:00");
                // Reports to the listener that was passed to this setData call.
                listener.onTimerComplete();
            }
        };
        return this;
    }

    public void show() {
        // Nothing is shown, and the timer is not started, before setData has run or once the
        // activity is finishing.
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
            timer.start();
        }
    }

    /** Stops the countdown while the screen is away. */
    public void pauseTimer() {
        if (timer != null) {
            // Cancelling keeps the timer object, so resumeTimer can still rebuild it later.
            timer.cancel();
        }
    }

    /** Goes on counting down; the time left is still counted from when the request was made. */
    public void resumeTimer() {
        // There is nothing to resume until setData has built a countdown.
        if (timer == null || dialog == null) {
            return;
        }
        timer.cancel();
        final TextView timeText = (TextView) dialog.findViewById(R.id.textViewTimeLeft);
        // The time left is read from timerEndMs, not from where the pause stopped. Paused at 04:30
        // and resumed 60 seconds later, it shows 03:30. If the end has already passed, it finishes
        // at once.
        timer = new CountDownTimer(Math.max(0, timerEndMs - System.currentTimeMillis()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timeText.setText(String.format(java.util.Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                timeText.setText("00:00");
                timerListener.onTimerComplete();
            }
        };
        timer.start();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        // The countdown is stopped first, so onTimerComplete cannot fire after the dialog is gone.
        if (timer != null) {
            timer.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isCheckingStatus() {
        return checkingStatus;
    }

    /** The status check has answered (or failed): the refresh spinner stops. */
    public void stopCheckingStatus() {
        // Allows the next refresh click. The owner calls this after each answer or failure.
        checkingStatus = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** Whether the last status check got an answer; a failed check says so on the dialog. */
    public void setStatusFetched(boolean statusFetched) {
        this.statusFetched = statusFetched;
        if (textViewStatus != null) {
            // An empty text clears any earlier not-fetched notice.
            textViewStatus.setText(statusFetched ? "" : activity.getString(R.string.checkout_screen_alert_payment_status_not_fetched));
        }
    }
}
