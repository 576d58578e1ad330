/*
 * Builds, shows and dismisses the app's custom dialogs from static methods: one- and two-button
 * alerts, banners, no-internet and error prompts, loading spinners, input and email prompts, ride
 * and payment summaries, and permission notices. Most builders first close whatever sits in the
 * shared currentDialog slot through dismissCurrentDialog, then build a new Dialog from a layout,
 * store it in that slot and show it; the setTemp, banner, input and disclosure paths show dialogs
 * the slot does not track. The alert builders that take free text run it through
 * handleConnectionError first, which swaps in the no-internet dialog when the text carries a
 * connection-lost string. The loading spinner lives in its own progressDialog slot. Each builder
 * catches its own exceptions and prints them, so a failure leaves nothing on screen instead of
 * crashing the caller.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.retrofit.model.ServiceType;
import product.clicklabs.jugnoo.white.R;

public class DialogPopup {

	/**
	 * playServicesDialog is kept so showPlayServicesUpdateDialog can close a previous copy before
	 * building another; termsDialog is assigned by showTermsDialog.
	 */
	public static AlertDialog termsDialog, playServicesDialog;
	/**
	 * Set only after a disclosure dialog has shown, and checked so that a second call while it is
	 * visible returns without stacking a duplicate.
	 */
	private static Dialog locationDisclosureDialog;


	/**
	 * Shared slot for the tracked dialog. Click handlers in several builders call
	 * currentDialog.dismiss() when the click happens, so they act on whatever dialog is in the
	 * slot at that moment. That need not be the dialog that owns the button.
	 */
	public static Dialog currentDialog;
	/**
	 * Spinner slot used by showLoadingDialog; dismissProgressDialog clears it to null after
	 * dismissing.
	 */
	public static ProgressDialog progressDialog;

	/**
	 * Receives the trimmed, non-empty text accepted by submitInput from showInputDialog.
	 */
	public interface ShowInputDialogCallback {
		void onInput(String input);
	}


	/**
	 * Full-screen one-button alert. With setTemp true the dialog is built outside currentDialog,
	 * so a later dismissCurrentDialog will not close it, but the previously tracked dialog is
	 * still dismissed first. With cancelable false, only the button can close it.
	 */
	public static void showOneButtonDialog(final Activity activity, String header, String message, String button,
										   boolean allCaps, final View.OnClickListener okClickListener, boolean setTemp, boolean showHeading, boolean cancelable) {
		try {
			// A false result means the no-internet dialog was already shown in place of this one,
			// with this OK listener wired to its positive action.
			if (!handleConnectionError(activity, message, okClickListener, null, false)) {
				return;
			}
			dismissCurrentDialog();
			// Only an exactly empty header is replaced by the dialog_alert string; a null header
			// fails the equalsIgnoreCase check and is passed through unchanged.
			header = "".equalsIgnoreCase(header) ? activity.getResources().getString(R.string.dialog_alert) : header;
			final Dialog alertDialog;
			if(setTemp) {
				alertDialog = new Dialog(activity, R.style.CustomDialogTheme);
			} else {
				currentDialog = new Dialog(activity, R.style.CustomDialogTheme);
				alertDialog = currentDialog;
			}

			// The fade animation is written into the window attributes before the dialog is shown,
			// so it applies to both entry and exit.
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			alertDialog.setContentView(R.layout.dialog_custom_one_button);


			final RelativeLayout rv = (RelativeLayout) alertDialog.findViewById(R.id.rv);
			new ASSL(activity, rv, 1134, 720, false);

			// Stretching the window to full screen makes rv cover the whole display, so a tap
			// beside the inner card lands on rv rather than outside the window.
			alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			alertDialog.setCancelable(cancelable);
			alertDialog.setCanceledOnTouchOutside(cancelable);

			TextView tvHeader = (TextView) alertDialog.findViewById(R.id.textHead);
			tvHeader.setTypeface(Fonts.textTypeface(activity), Typeface.BOLD);
			final TextView tvMessage = (TextView) alertDialog.findViewById(R.id.textMessage);
			tvMessage.setTypeface(Fonts.textTypeface(activity));
			// LinkMovementMethod lets any link spans in the message text respond to taps.
			tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
			// Caps the message height at 800 times ASSL.yScale() so a long message cannot push the
			// button off screen.
			tvMessage.setMaxHeight((int) (800f * ASSL.yScale()));

			tvHeader.setText(header);
			tvMessage.setText(message);
			// Text starts centred; the posted runnable runs after layout, when getLineCount() is
			// known, and switches to start gravity for longer text. For example, a three-line
			// message ends up start-aligned and a two-line one stays centred.
			tvMessage.setGravity(Gravity.CENTER);
			tvMessage.post(new Runnable() {
				@Override
				public void run() {
					alignFourthMessage(tvMessage);
				}
			});
			tvHeader.setVisibility(showHeading ? View.VISIBLE : View.GONE);

			Button btnOk = (Button) alertDialog.findViewById(R.id.btnOk);
			btnOk.setTypeface(Fonts.buttonTypeface(activity));
			// An empty string keeps the label from the layout; a null button throws here, and the
			// catch below then leaves no dialog shown.
			if (button.length() > 0) {
				btnOk.setText(button);
			}
			btnOk.setAllCaps(allCaps);
			// The dialog is dismissed before the listener runs, so the listener can safely open
			// another dialog.
			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
					if(okClickListener != null){
						okClickListener.onClick(v);
					}
				}
			});

			// When cancelable, a tap on the full-screen rv backdrop closes the dialog. The empty
			// listener on relativeLayoutInner makes the card clickable, so taps on the card are
			// consumed there instead of closing it.
			if(cancelable) {
				rv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});

				alertDialog.findViewById(R.id.relativeLayoutInner).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}

			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Full-screen tap-to-dismiss banner that also closes itself after hideDelay milliseconds. It
	 * dismisses the tracked dialog but is not stored in currentDialog itself.
	 */
	public static void showBannerDialog(final Activity activity, String message, final View.OnClickListener okListener, long hideDelay) {
		try {
			dismissCurrentDialog();

			final Dialog alertDialog = new Dialog(activity, R.style.CustomDialogTheme);
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			alertDialog.setContentView(R.layout.dialog_banner);

			final LinearLayout rv = (LinearLayout) alertDialog.findViewById(R.id.rv);
			new ASSL(activity, rv, 1134, 720, false);

			alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(true);


			final TextView tvMessage = (TextView) alertDialog.findViewById(R.id.textViewBanner);
			tvMessage.setTypeface(Fonts.messageTypeface(activity));


			tvMessage.setText(message);


			// A tap anywhere on the banner root dismisses it first and then calls okListener; with
			// a null listener the tap only dismisses.
			rv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
					if(okListener != null){
						okListener.onClick(v);
					}
				}
			});

			alertDialog.show();

			final Dialog finalAlertDialog = alertDialog;
			// The Handler is bound to the calling thread's Looper, so this must run on a looper
			// thread such as the UI thread. With hideDelay 5000 the banner closes after five
			// seconds even if a tap already dismissed it; any exception from that late dismiss is
			// printed and ignored.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						finalAlertDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, hideDelay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Empty header and titles keep the layout defaults, the dialog is cancelable, and the heading
	 * is hidden; only the OK button reports to the caller.
	 */
	public static void showMessageDialog(Activity activity, String message, final View.OnClickListener okClickListener){
		showTwoButtonDialog(activity, "", message, "", "", okClickListener, null, true, false, null);
	}
	/**
	 *
	 * @param context current context
	 * @param header title to show in dialog box
	 * @param message message to show in dialog to show
	 * @param positiveButtonTitle positive button title
	 * @param negativeButtonTitle negative button title
	 * @param positiveClickListener positive button click listener
	 * @param negativeClickListener negative button click listener
	 * @param isPositiveEnabled true if the dialog can be cancelled
	 * @param isShowHeading true if you wish to show heading otherwise false
	 * @param onCancelListener listener for when the dialog is cancelled
	 */
	public static void showTwoButtonDialog(Activity context, String header, String message,
										   String positiveButtonTitle, String negativeButtonTitle, final View.OnClickListener positiveClickListener,
										   final View.OnClickListener negativeClickListener, boolean isPositiveEnabled,
										   boolean isShowHeading, final DialogInterface.OnCancelListener onCancelListener){
		// isPositiveEnabled controls the back key, outside touch and backdrop tap alike; when it
		// is false, only the two buttons close the dialog.
		try {

			// isPositiveEnabled is also passed on as the cancelable flag of the substitute
			// no-internet dialog.
			if (!handleConnectionError(context, message, positiveClickListener, negativeClickListener, isPositiveEnabled)) {
				return;
			}

			dismissCurrentDialog();

			currentDialog = new Dialog(context, R.style.CustomDialogTheme);
			currentDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			currentDialog.setContentView(R.layout.dialog_custom_two_buttons);

			final RelativeLayout rv = (RelativeLayout) currentDialog.findViewById(R.id.rv);
			new ASSL(context, rv, 1134, 720, true);

			currentDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			currentDialog.setCancelable(isPositiveEnabled);
			currentDialog.setCanceledOnTouchOutside(isPositiveEnabled);

			// The cancel listener fires only on a cancel, such as the back key when cancelable.
			// The buttons and the backdrop tap close the dialog with dismiss and do not trigger
			// it.
			if(onCancelListener != null){
				currentDialog.setOnCancelListener(onCancelListener);
			}

			TextView tvHeader = (TextView) currentDialog.findViewById(R.id.textHead);
			tvHeader.setTypeface(Fonts.textTypeface(context), Typeface.BOLD);
			TextView tvMessage = (TextView) currentDialog.findViewById(R.id.textMessage);
			tvMessage.setTypeface(Fonts.textTypeface(context));
			tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
			tvMessage.setMaxHeight((int) (800f * ASSL.yScale()));

			tvHeader.setText(header);

			// HTML parsing is used only when the message contains a br tag. For example, "Line
			// one<br/>Line two" goes through prepareHtml and fromHtml and shows on two lines,
			// while text without such a tag is set literally.
			if (message.contains("<br/>") || message.contains("<br>")) {
				tvMessage.setText(Utils.fromHtml(Utils.prepareHtml(message)));
			} else {
				tvMessage.setText(message);
			}

			tvMessage.setGravity(Gravity.CENTER);

			final TextView finalTvMessage = tvMessage;
			tvMessage.post(new Runnable() {
				@Override
				public void run() {
					alignThirdMessage(finalTvMessage);
				}
			});

			// The heading shows only when the flag is set and the header is non-empty; unlike the
			// one-button path, an empty header is not replaced with a default here.
			if (isShowHeading && !TextUtils.isEmpty(header)) {
				tvHeader.setVisibility(View.VISIBLE);
			} else {
				tvHeader.setVisibility(View.GONE);
			}

			Button btnOk = (Button) currentDialog.findViewById(R.id.btnOk);
			btnOk.setTypeface(Fonts.buttonTypeface(context));
			// An empty title leaves the button's layout label in place.
			if(!"".equalsIgnoreCase(positiveButtonTitle)){
				btnOk.setText(positiveButtonTitle);
			}

			Button btnCancel = (Button) currentDialog.findViewById(R.id.btnCancel);
			btnCancel.setTypeface(Fonts.buttonTypeface(context));
			if(!"".equalsIgnoreCase(negativeButtonTitle)){
				btnCancel.setText(negativeButtonTitle);
			}

			// Both buttons dismiss through the shared field before calling their listener; a null
			// listener means the click only closes the dialog.
			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					currentDialog.dismiss();
					if(positiveClickListener != null){
						positiveClickListener.onClick(v);
					}
				}
			});


			btnCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					currentDialog.dismiss();
					if(negativeClickListener != null){
						negativeClickListener.onClick(v);
					}
				}
			});


			// The empty listener on the inner card rl1 swallows taps so they do not reach the
			// backdrop handler below.
			currentDialog.findViewById(R.id.rl1).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			// A backdrop tap dismisses only when isPositiveEnabled. It goes through
			// dismissCurrentDialog, which checks isShowing first.
			currentDialog.findViewById(R.id.rv).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(isPositiveEnabled) {
						dismissCurrentDialog();
					}
				}
			});

			currentDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as showTwoButtonDialog with no cancel listener.
	 */
	public static void showTwoButtonAlert(Activity context, String header, String message,
										  String positiveButtonTitle, String negativeButtonTitle, View.OnClickListener positiveClickListener,
										  View.OnClickListener negativeClickListener, boolean isPositiveEnabled, boolean isShowHeading){
		showTwoButtonDialog(context, header, message, positiveButtonTitle, negativeButtonTitle, positiveClickListener,
				negativeClickListener, isPositiveEnabled, isShowHeading, null);
	}

	/**
	 * Displays a one button dialog with a title
	 * @param context
	 * @param header
	 * @param message
	 * @param okClickListener
	 * */
	public static void showSimpleDialog(Activity context, String header, String message, final View.OnClickListener okClickListener){
		// Forwards with the default button label and the dialog tracked in currentDialog. Along
		// the chain below, showHeading ends up false, so the header text is set on a hidden view.
		showOneButtonWithTitle(context, header, message, "", okClickListener, false);
	}
	public static void showOneButtonWithTitle(Activity activity, String header, String message, String button,
											  final View.OnClickListener okClickListener, boolean setTemp) {
		// Fixes showHeading and cancelable to false, so the dialog closes only through its button.
		showOneButtonAlert(activity, header, message, button, okClickListener, setTemp, false, false);

	}
	public static void showOneButtonAlert(Activity activity, String header, String message, String button,
										  final View.OnClickListener okClickListener, boolean setTemp, boolean showHeading, boolean cancelable){
		// Always passes allCaps true to the underlying one-button builder.
		showOneButtonDialog(activity, header, message, button, true, okClickListener, setTemp, showHeading, cancelable);
	}

	/**
	 * Displays a banner type dialog for showing message and auto hide after 5000ms
	 * @param activity context for dialog to be shown in
	 * @param message message to be shown in dialog box
	 * */
	public static void showQuickBanner(Activity activity, String message) {
		// No listener is passed, so tapping the banner only dismisses it.
		showBannerDialog(activity, message, null, 5000L);
	}



	public static void showNoInternetAlert(Activity activity, String title, String message, Utils.AlertCallBackWithButtonsInterface positiveButtonCallback) {
		// Not cancelable, with the close icon visible.
		showNoInternetDialog(activity, title, message, positiveButtonCallback, false, true);
	}
	/**
	 * Builds the no-internet dialog directly, without handleConnectionError, so
	 * handleConnectionError can call this method without looping. The dialog always goes into
	 * currentDialog, and it does not get the ASSL call the other builders make.
	 */
	public static void showNoInternetDialog(final Activity activity, final String header, String message, final Utils.AlertCallBackWithButtonsInterface positiveButtonCallback, final boolean cancelable, final boolean negativeButtonShow) {
		try {
			dismissCurrentDialog();

			currentDialog = new Dialog(activity, R.style.CustomDialogTheme);
			currentDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			currentDialog.setContentView(R.layout.dialog_no_internet);
			currentDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			currentDialog.setCancelable(cancelable);
			currentDialog.setCanceledOnTouchOutside(cancelable);

			TextView tvHeader = (TextView) currentDialog.findViewById(R.id.textHead);
			tvHeader.setTypeface(Fonts.buttonTypeface(activity));
			TextView tvMessage = (TextView) currentDialog.findViewById(R.id.textMessage);
			tvMessage.setTypeface(Fonts.messageTypeface(activity));
			tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

			tvMessage.setMaxHeight((int) (800f * ASSL.yScale()));

			tvHeader.setText(header);
			tvMessage.setText(message);

			Button btnOk = (Button) currentDialog.findViewById(R.id.btnOk);
			btnOk.setTypeface(Fonts.buttonTypeface(activity));

			ImageView imgClose = (ImageView) currentDialog.findViewById(R.id.close);
			// negativeButtonShow decides whether the close icon is visible; a tap on it dismisses
			// the dialog and reports negativeClick to the callback.
			imgClose.setVisibility(negativeButtonShow ? View.VISIBLE : View.GONE);

			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismisses first, then reports positiveClick; a null callback means the
					// button only closes the dialog.
					currentDialog.dismiss();
					if (positiveButtonCallback != null) {
						positiveButtonCallback.positiveClick(v);
					}
				}
			});

			imgClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(negativeButtonShow) {
						currentDialog.dismiss();
					}
					if (positiveButtonCallback != null) {
						positiveButtonCallback.negativeClick(v);
					}
				}
			});

			// The empty listener makes the inner layout consume taps. Combined with cancelable
			// false from the usual callers, that leaves the buttons as the only way out.
			currentDialog.findViewById(R.id.linearLayoutInner).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			currentDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Starts from the connection-lost title and alert_connection_lost_desc text. CONNECTION_LOST
	 * and SERVER_ERROR both switch the text to alert_conn_lost_text, while any other type keeps
	 * the desc text. The comparison uses getOrdinal values, and the dialog is not cancelable and
	 * shows the close icon.
	 */
	public static void showErrorDialog(Activity activity, DialogErrorType dialogErrorType,
									   final Utils.AlertCallBackWithButtonsInterface positiveButtonCallback) {
		String title = activity.getResources().getString(R.string.alert_connection_lost);
		String message = activity.getResources().getString(R.string.alert_connection_lost_desc);
		if (dialogErrorType.getOrdinal() == DialogErrorType.CONNECTION_LOST.getOrdinal()) {
			title = activity.getResources().getString(R.string.alert_connection_lost);
			message = activity.getResources().getString(R.string.alert_conn_lost_text);
		} else if (dialogErrorType.getOrdinal() == DialogErrorType.SERVER_ERROR.getOrdinal()) {
			title = activity.getResources().getString(R.string.alert_connection_lost);
			message = activity.getResources().getString(R.string.alert_conn_lost_text);
		}
		showNoInternetDialog(activity, title, message, positiveButtonCallback, false, true);
	}
	/**
	 * Same title and text mapping as showErrorDialog, but the caller decides whether the close
	 * icon appears.
	 */
	public static void showErrorDialogWithClose(Activity activity, DialogErrorType dialogErrorType,
												final Utils.AlertCallBackWithButtonsInterface positiveButtonCallback, final boolean negativeButtonShow) {
		String title = activity.getResources().getString(R.string.alert_connection_lost);
		String message = activity.getResources().getString(R.string.alert_connection_lost_desc);
		if (dialogErrorType.getOrdinal() == DialogErrorType.CONNECTION_LOST.getOrdinal()) {
			title = activity.getResources().getString(R.string.alert_connection_lost);
			message = activity.getResources().getString(R.string.alert_conn_lost_text);
		} else if (dialogErrorType.getOrdinal() == DialogErrorType.SERVER_ERROR.getOrdinal()) {
			title = activity.getResources().getString(R.string.alert_connection_lost);
			message = activity.getResources().getString(R.string.alert_conn_lost_text);
		}
		showNoInternetDialog(activity, title, message, positiveButtonCallback, false, negativeButtonShow);
	}







	/**
	 * Closes the tracked dialog only if it is showing and silently ignores any exception, for
	 * example when its window is already gone. The field is not cleared, so it keeps pointing at
	 * the dismissed dialog.
	 */
	public static void dismissCurrentDialog() {
		try {
			if(currentDialog != null && currentDialog.isShowing()){
				currentDialog.dismiss();
			}
		} catch(Exception e){
		}
	}

	/**
	 * Nulling the field after dismissing makes isProgressDialogShowing and isProgressDialogActive
	 * report false until a new spinner is shown; a failure is logged and the field is left as it
	 * was.
	 */
	public static void dismissProgressDialog() {
		try {
			if(progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			Log.e("e", "=" + e);
		}
	}

	/**
	 * Checks rental first, then outstation, then airport, so a type that answers true to several
	 * gets the first matching icon; anything else gets the on-demand default. A null serviceType
	 * throws to the caller.
	 */
	public static int getServiceTypeIcon(ServiceType serviceType){

		if(serviceType.isRental()){
			return R.drawable.ic_service_type_rental;
		}else if(serviceType.isOutstation()){
			return R.drawable.ic_service_type_outstation;
		}else  if(serviceType.isAirport()){
			return R.drawable.ic_service_type_airport;
		}else {
			return R.drawable.service_type_ondemand_default_drawable;
		}
	}

	/**
	 * Returns true when the caller should go on building its own dialog. It returns false when the
	 * message contains the connection-lost description or the "please try again" string; in that
	 * case it has already shown the no-internet dialog with the fixed title and description, and
	 * the caller's message is discarded. For example, a server reply that embeds the description
	 * text inside a longer sentence still matches, because the test uses contains. A null message
	 * throws, and the callers' catch blocks handle it.
	 */
	private static boolean handleConnectionError(Activity context, String message,
												 final View.OnClickListener positiveClickListener,
												 final View.OnClickListener negativeClickListener,
												 boolean cancelable) {
		boolean result = true;
		if(message.contains(context.getString(R.string.alert_connection_lost_desc))){
			result = false;
			// Adapts the two View listeners to the callback interface: positiveClick goes to the
			// positive listener and negativeClick to the negative one. The final true keeps the
			// close icon visible.
			showNoInternetDialog(context, context.getString(R.string.alert_connection_lost),
					context.getString(R.string.alert_connection_lost_desc),
					new Utils.AlertCallBackWithButtonsInterface() {
						@Override
						public void positiveClick(View v) {
							if(positiveClickListener != null){
								positiveClickListener.onClick(v);
							}
						}

						@Override
						public void negativeClick(View v) {
							if(negativeClickListener != null){
								negativeClickListener.onClick(v);
							}
						}
					}, cancelable, true);
		} else if(message.contains(context.getString(R.string.alert_connection_lost_please_try_again))){
			result = false;
			showNoInternetDialog(context, context.getString(R.string.alert_connection_lost),
					context.getString(R.string.alert_connection_lost_desc),
					new Utils.AlertCallBackWithButtonsInterface() {
						@Override
						public void positiveClick(View v) {
							if(positiveClickListener != null){
								positiveClickListener.onClick(v);
							}
						}

						@Override
						public void negativeClick(View v) {
							if(negativeClickListener != null){
								negativeClickListener.onClick(v);
							}
						}
					}, cancelable, true);
		} else if(message.contains(context.getString(R.string.alert_connection_lost_please_try_again))){
			result = false;
			showNoInternetDialog(context, context.getString(R.string.alert_connection_lost),
					context.getString(R.string.alert_connection_lost_desc),
					new Utils.AlertCallBackWithButtonsInterface() {
						@Override
						public void positiveClick(View v) {
							if(positiveClickListener != null){
								positiveClickListener.onClick(v);
							}
						}

						@Override
						public void negativeClick(View v) {
							if(negativeClickListener != null){
								negativeClickListener.onClick(v);
							}
						}
					}, cancelable, true);
		}
		return result;
	}

	/**
	 *
	 * @param activity activity where to display dialog
	 * @param okClick clickListener for Yes button
	 * @param cancelClick clickListener for Cancel button
	 * @param fareEstimate estimated fare
	 * @param info information to display in dialog
	 */
	public static void showInRidePaymentConfirmation(final Activity activity, final View.OnClickListener okClick,
													 final View.OnClickListener cancelClick, final String fareEstimate,
													 final String info) {

		// Confirmation for in-ride payment: it is not cancelable, dims the content behind it to
		// 0.7, and closes only through its two buttons.
		try {


			dismissCurrentDialog();

			currentDialog = new Dialog(activity, R.style.CustomDialogTheme);
			currentDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			currentDialog.setContentView(R.layout.dialog_in_ride_payment_confirmation);

			currentDialog.getWindow().setDimAmount(0.7f);
			final RelativeLayout rv = (RelativeLayout) currentDialog.findViewById(R.id.rv);
			new ASSL(activity, rv, 1134, 720, true);

			currentDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			currentDialog.setCancelable(false);
			currentDialog.setCanceledOnTouchOutside(false);

			TextView tvInfo = (TextView) currentDialog.findViewById(R.id.tvInfo);
			tvInfo.setTypeface(Fonts.textTypeface(activity));

			TextView tvEstimate = (TextView) currentDialog.findViewById(R.id.tvEstimate);
			tvEstimate.setTypeface(Fonts.textTypeface(activity), Typeface.BOLD);
			// The estimate line is the label resource, then ": ", then fareEstimate unchanged. For
			// example, a fareEstimate of "120" shows as the label followed by ": 120".
			tvEstimate.setText(activity.getString(R.string.home_screen_dialog_tv_estimated_fare).concat(": ").concat(fareEstimate));

			tvInfo.setText(info);

			Button btnOk = (Button) currentDialog.findViewById(R.id.btnYes);
			btnOk.setTypeface(Fonts.buttonTypeface(activity));

			Button btnCancel = (Button) currentDialog.findViewById(R.id.btnCancel);
			btnCancel.setTypeface(Fonts.buttonTypeface(activity));



			// Both handlers dismiss currentDialog, not a captured reference, before calling the
			// caller's listener.
			btnOk.setOnClickListener(v -> confirmPayment(okClick, v));


			btnCancel.setOnClickListener(v -> cancelPayment(cancelClick, v));


			// The empty lambda makes the backdrop consume taps, so tapping outside the card does
			// nothing.
			currentDialog.findViewById(R.id.rv).setOnClickListener(v -> {

			});

			currentDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null-safe check that also turns any exception from isShowing into false.
	 */
	public static boolean isProgressDialogShowing(){
		try {
			if(progressDialog == null) return false;
			return progressDialog.isShowing();
		} catch (Exception e){
			return false;
		}
	}

	/**
	 * Same test as isProgressDialogShowing, but without the exception guard.
	 */
	public static boolean isProgressDialogActive(){
		return progressDialog != null && progressDialog.isShowing();
	}

	/**
	 * Must run after layout, because getLineCount() is zero before the text is measured. For
	 * example, a message that wraps to three lines switches to start gravity, while one or two
	 * lines stay as set.
	 */
	private static void alignFirstMessage(TextView tvMessage) {
		if (tvMessage.getLineCount() > 2) {
			tvMessage.setGravity(Gravity.START);
		}
	}

	private static void alignSecondMessage(TextView tvMessage) {
		if (tvMessage.getLineCount() > 2) {
			tvMessage.setGravity(Gravity.START);
		}
	}

	/**
	 * Dismisses the dialog passed in, not currentDialog, which suits untracked dialogs such as the
	 * location disclosure.
	 */
	private static void dismissAndInvoke(Dialog dialog, View.OnClickListener listener, View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}

	/**
	 * Same steps as dismissAndInvoke, used for the cancel button of the location disclosure.
	 */
	private static void dismissAndCancel(Dialog dialog, View.OnClickListener listener, View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}

	private static void alignThirdMessage(TextView tvMessage) {
		if (tvMessage.getLineCount() > 2) {
			tvMessage.setGravity(Gravity.START);
		}
	}

	private static void alignFourthMessage(TextView tvMessage) {
		if (tvMessage.getLineCount() > 2) {
			tvMessage.setGravity(Gravity.START);
		}
	}

	/**
	 * Closes through the shared slot, so it relies on the payment dialog still being the current
	 * dialog.
	 */
	private static void confirmPayment(View.OnClickListener listener, View v) {
		currentDialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}

	private static void cancelPayment(View.OnClickListener listener, View v) {
		currentDialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}

	/**
	 * Trims before checking, so "   " counts as empty: it focuses the field, shows an inline error
	 * and leaves the dialog open. Otherwise, for example "  abc ", the callback receives "abc"
	 * before the dialog is dismissed.
	 */
	private static void submitInput(EditText etCode, Activity activity, ShowInputDialogCallback callback, Dialog alertDialog, View v) {
		String text = etCode.getText().toString().trim();
		if("".equals(text)) {
			etCode.requestFocus();
			etCode.setError(activity.getString(R.string.alert_please_enter_something));
		} else {
			if(callback != null){
				callback.onInput(text);
			}
			alertDialog.dismiss();
		}
	}

	/**
	 * With a null listener the button does nothing and the dialog stays open. An empty field or an
	 * address rejected by isEmailValid shows a message and keeps the dialog. Only a valid address
	 * dismisses currentDialog and passes the untrimmed text to onData.
	 */
	private static void validateEmailAndSubmit(Utils.AlertCallBackWithData listener, EditText etEmail, Activity activity, View v) {
		if (listener != null) {
			if (etEmail.getText().toString().isEmpty()) {
				Utils.showMessage(activity, activity.getString(R.string.registration_screen_alert_please_enter_email));
			} else if (!Utils.isEmailValid(etEmail.getText().toString())) {
				Utils.showMessage(activity, activity.getString(R.string.new_user_complete_profile_screen_alert_please_enter_valid_email_id));
			} else {
				currentDialog.dismiss();
				listener.onData(v, etEmail.getText().toString());
			}
		}
	}

	/**
	 * Dismisses through currentDialog, then calls the listener if one was given.
	 */
	private static void dismissAndNotifyListener(View.OnClickListener listener, View v) {
		currentDialog.dismiss();
		if (listener != null) {
			listener.onClick(v);
		}
	}

	/**
	 * Same flow as showOneButtonDialog, including the connection check, the setTemp handling and
	 * the cancelable backdrop, but it adds the trip summary, the fare and the vehicle icon.
	 */
	public static void showRideScheduledDialog(final Activity activity, String header, String message, String button,
										   boolean allCaps, final View.OnClickListener okClickListener, boolean setTemp,
										   boolean showHeading, boolean cancelable,
										   ServiceType selectedServiceType,
											   String fare,
											   String estimatedFare,
											   String destination,
											   String startDateTime,
											   String returnDateTime) {

		try {
			if (!handleConnectionError(activity, message, okClickListener, null, false)) {
				return;
			}
			dismissCurrentDialog();
			header = "".equalsIgnoreCase(header) ? activity.getResources().getString(R.string.dialog_alert) : header;
			final Dialog alertDialog;
			if(setTemp) {
				alertDialog = new Dialog(activity, R.style.CustomDialogTheme);
			} else {
				currentDialog = new Dialog(activity, R.style.CustomDialogTheme);
				alertDialog = currentDialog;
			}



			alertDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			alertDialog.setContentView(R.layout.dialog_ride_scheduled_custom_one_button);


			RelativeLayout rv = (RelativeLayout) alertDialog.findViewById(R.id.rv);
			new ASSL(activity, rv, 1134, 720, false);

			alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			alertDialog.setCancelable(cancelable);
			alertDialog.setCanceledOnTouchOutside(cancelable);


			TextView tvOneWayOrRoundTrip = (TextView) alertDialog.findViewById(R.id.tvOneWayOrRoundTrip);
			tvOneWayOrRoundTrip.setTypeface(Fonts.buttonTypeface(activity), Typeface.BOLD);

			TextView tvDateTime = (TextView) alertDialog.findViewById(R.id.tvDateTime);
			tvDateTime.setTypeface(Fonts.buttonTypeface(activity));

			TextView tvFare = (TextView) alertDialog.findViewById(R.id.tvFare);
			tvFare.setTypeface(Fonts.buttonTypeface(activity), Typeface.BOLD);

			TextView tvEstimatedFare = (TextView) alertDialog.findViewById(R.id.tvEstimatedFare);
			tvEstimatedFare.setTypeface(Fonts.buttonTypeface(activity));


			tvFare.setText(fare);

			// A non-empty returnDateTime makes it a round trip, with a pickup line and a return
			// line joined by a newline. Null or empty gives a one-way trip with the pickup line
			// only. Both times are parsed and reformatted through DateOperations.
			if(!(returnDateTime == null || returnDateTime.isEmpty())){
				tvOneWayOrRoundTrip.setText(activity.getString(R.string.home_screen_dialog_tv_round_trip_to) + " " + destination);
				tvDateTime.setText(activity.getString(R.string.home_screen_dialog_tv_pickup_on_format
						, DateOperations.formatDateTime(DateOperations.parseDateTime(startDateTime)))
						.concat("\n").concat(activity.getString(R.string.home_screen_dialog_tv_return_by_format
									, DateOperations.formatDateTime(DateOperations.parseDateTime(returnDateTime)))));
			} else {
				tvOneWayOrRoundTrip.setText(activity.getString(R.string.home_screen_dialog_tv_one_way_trip_to) + " " + destination);
				tvDateTime.setText(activity.getString(R.string.home_screen_dialog_tv_pickup_on_format
						, DateOperations.formatDateTime(DateOperations.parseDateTime(startDateTime))));
			}



			TextView tvHeader = (TextView) alertDialog.findViewById(R.id.textHead);
			ImageView ivVehicleSelected = (ImageView) alertDialog.findViewById(R.id.ivVehicleSelected);


			tvHeader.setTypeface(Fonts.buttonTypeface(activity), Typeface.BOLD);
			TextView tvMessage = (TextView) alertDialog.findViewById(R.id.textMessage);
			tvMessage.setTypeface(Fonts.buttonTypeface(activity));
			tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
			tvMessage.setMaxHeight((int) (800f * ASSL.yScale()));

			tvHeader.setText(header);
			tvMessage.setText(message);
			// The icon follows the precedence in getServiceTypeIcon.
			ivVehicleSelected.setImageResource(getServiceTypeIcon(selectedServiceType));

			tvHeader.setVisibility(showHeading ? View.VISIBLE : View.GONE);

			Button btnOk = (Button) alertDialog.findViewById(R.id.btnOk);
			btnOk.setTypeface(Fonts.buttonTypeface(activity), Typeface.BOLD);
			if (button.length() > 0) {
				btnOk.setText(button);
			}
			btnOk.setAllCaps(allCaps);
			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
					if(okClickListener != null){
						okClickListener.onClick(v);
					}
				}
			});

			if(cancelable) {
				rv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});

				alertDialog.findViewById(R.id.relativeLayoutInner).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}

			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes any earlier copy, then shows a non-cancelable alert. OK tries to open the Google Play
	 * services store listing, and Cancel finishes the calling activity.
	 */
	public static void showPlayServicesUpdateDialog(final Activity activity) {
		try {
			if(playServicesDialog != null && playServicesDialog.isShowing()){
				playServicesDialog.dismiss();
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.splash_screen_alert_google_play_services_error);
			builder.setCancelable(false);


			builder.setMessage(R.string.splash_screen_alert_google_play_services_outdated_please_update);
			builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, int which) {
					dialog.dismiss();
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
						// Launches only if some activity can handle the intent, so devices without
						// a handler skip it instead of throwing.
						if (intent.resolveActivity(activity.getPackageManager()) != null) {
							activity.startActivity(intent);
						}

					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			});
			builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					activity.finish();
				}
			});
			playServicesDialog = builder.create();
			playServicesDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showLoadingDialog(Context context, String message) {
		try {
			// Replaces a visible spinner rather than stacking a second one on top.
			if (isProgressDialogShowing()) {
				dismissProgressDialog();
			}

			// A finishing activity cannot host a new window, so no spinner is created.
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				return;
			}

			progressDialog = new ProgressDialog(context, R.style.CustomDialogTheme);
			// setContentView is called after show, so the custom loading layout replaces the
			// content the dialog set up while showing.
			progressDialog.show();
			progressDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			progressDialog.setCancelable(false);
			progressDialog.setContentView(R.layout.dialog_loading_box);
			RelativeLayout rv = (RelativeLayout) progressDialog.findViewById(R.id.dlgProgress);
			new ASSL((Activity)context, rv, 1134, 720, false);


			final View ivAnimation = progressDialog.findViewById(R.id.ivAnimation);
			// The frame animation is started in a posted runnable, after the view has been
			// attached, and only when the view really is an ImageView.
			if(ivAnimation instanceof ImageView){
				ivAnimation.setBackgroundResource(R.drawable.loader_new_frame_anim);
				ivAnimation.post(new Runnable() {
					@Override
					public void run() {
						AnimationDrawable frameAnimation = (AnimationDrawable) ivAnimation.getBackground();
						frameAnimation.start();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Builds the same spinner as showLoadingDialog but returns it without touching the static
	 * slot, so the caller must dismiss it. Returns null for a finishing activity or on any
	 * exception.
	 */
	public static ProgressDialog createLoadingDialog(Context context, String message) {
		try {
			if (context instanceof Activity && ((Activity) context).isFinishing()) {
				return null;
			}

			ProgressDialog progressDialog = new ProgressDialog(context, R.style.CustomDialogTheme);
			progressDialog.show();
			progressDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			progressDialog.setCancelable(false);
			progressDialog.setContentView(R.layout.dialog_loading_box);
			RelativeLayout rv = (RelativeLayout) progressDialog.findViewById(R.id.dlgProgress);
			new ASSL((Activity)context, rv, 1134, 720, false);


			final View ivAnimation = progressDialog.findViewById(R.id.ivAnimation);
			if(ivAnimation instanceof ImageView){
				ivAnimation.setBackgroundResource(R.drawable.loader_new_frame_anim);
				ivAnimation.post(new Runnable() {
					@Override
					public void run() {
						AnimationDrawable frameAnimation = (AnimationDrawable) ivAnimation.getBackground();
						frameAnimation.start();
					}
				});
			}
			return progressDialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Not cancelable; the single continue button only dismisses. The app name is read from the
	 * razorpay R class and inserted into both placeholders of the format string.
	 */
	public static void showTermsDialog(Context context) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setCancelable(false);
			String appName = context.getString(com.razorpay.R.string.app_name);
			builder.setMessage(context.getString(R.string.login_screen_alert_accept_term_conditions_and_privacy_policy
					, appName, appName));
			builder.setPositiveButton(R.string.dialog_continue, (dialog, which) -> dialog.dismiss());
			termsDialog = builder.create();
			termsDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Text-entry dialog that neither dismisses nor replaces currentDialog. It uses a translucent
	 * no-title theme with 0.6 dim behind, and inputType is applied to the field as given.
	 */
	public static void showInputDialog(Activity activity, String header, String message, String hint, int inputType,
									   String buttonText, boolean cancelable, final ShowInputDialogCallback callback) {
		try {
			Dialog alertDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			alertDialog.setContentView(R.layout.dialog_edittext_confirm);


			final RelativeLayout rv = (RelativeLayout) alertDialog.findViewById(R.id.rv);
			new ASSL(activity, rv, 1134, 720, true);

			alertDialog.getWindow().getAttributes().dimAmount=0.6f;
			alertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


			alertDialog.setCancelable(cancelable);

			alertDialog.setCanceledOnTouchOutside(cancelable);





			TextView tvHeader = (TextView) alertDialog.findViewById(R.id.textHead);
			tvHeader.setTypeface(Fonts.buttonTypeface(activity), Typeface.BOLD);
			TextView tvMessage = (TextView) alertDialog.findViewById(R.id.textMessage);
			tvMessage.setTypeface(Fonts.messageTypeface(activity));
			EditText etCode = (EditText) alertDialog.findViewById(R.id.etCode);
			etCode.setTypeface(Fonts.textTypeface(activity));
			etCode.setInputType(inputType);

			if(!TextUtils.isEmpty(header)) {
				tvHeader.setText(header);
			}
			// An empty header or message hides its view rather than showing blank space.
			tvHeader.setVisibility(TextUtils.isEmpty(header) ? View.GONE : View.VISIBLE);
			if(!TextUtils.isEmpty(message)) {
				tvMessage.setText(message);
			}
			tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
			if(!TextUtils.isEmpty(hint)) {
				etCode.setHint(hint);
			}

			Button btnOk = (Button) alertDialog.findViewById(R.id.btnConfirm);
			btnOk.setTypeface(Fonts.buttonTypeface(activity));
			if(!TextUtils.isEmpty(buttonText)) {
				btnOk.setText(buttonText);
			}
			// submitInput keeps the dialog open on empty input and dismisses it only after the
			// callback has run.
			btnOk.setOnClickListener(v -> submitInput(etCode, activity, callback, alertDialog, v));

			// Any editor action, such as the keyboard's done key, is routed through the confirm
			// button, and returning true consumes the event.
			etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					btnOk.performClick();
					return true;
				}
			});

			alertDialog.findViewById(R.id.rl1).setOnClickListener(v -> {

			});

			// A tap on the rv backdrop dismisses the dialog; the empty rl1 listener above keeps
			// taps on the card from reaching it.
			rv.setOnClickListener(v -> alertDialog.dismiss());

			alertDialog.show();

			// Posted 100 ms after show so the keyboard request runs once the dialog window is
			// attached and can take focus.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					Utils.showSoftKeyboard(activity, etCode);
				}
			}, 100);
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Email prompt tracked in currentDialog: it is not cancelable, dims the content behind it to
	 * 0.7, and closes only through its buttons.
	 */
	public static void showUpdateEmailDialog(Activity activity, Utils.AlertCallBackWithData listener, View.OnClickListener cancelClick) {
		try {
			dismissCurrentDialog();

			currentDialog = new Dialog(activity, R.style.CustomDialogTheme);
			currentDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			currentDialog.setContentView(R.layout.dialog_update_email);

			currentDialog.getWindow().setDimAmount(0.7f);
			final RelativeLayout rv = (RelativeLayout) currentDialog.findViewById(R.id.rv);
			new ASSL(activity, rv, 1134, 720, true);

			currentDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			currentDialog.setCancelable(false);
			currentDialog.setCanceledOnTouchOutside(false);

			EditText etEmail = (EditText) currentDialog.findViewById(R.id.etEmail);
			etEmail.setTypeface(Fonts.textTypeface(activity));

			TextView tvMessage = (TextView) currentDialog.findViewById(R.id.tvMessage);
			tvMessage.setTypeface(Fonts.textTypeface(activity), Typeface.BOLD);



			Button btnYes = (Button) currentDialog.findViewById(R.id.btnYes);
			btnYes.setTypeface(Fonts.buttonTypeface(activity));

			Button btnCancel = (Button) currentDialog.findViewById(R.id.btnCancel);
			btnCancel.setTypeface(Fonts.buttonTypeface(activity));

			// Validation and dismissal happen in validateEmailAndSubmit; invalid input keeps the
			// dialog open.
			btnYes.setOnClickListener(v -> validateEmailAndSubmit(listener, etEmail, activity, v));

			btnCancel.setOnClickListener(v -> dismissAndNotifyListener(cancelClick, v));


			// The empty lambda makes the backdrop swallow taps, so it never closes the dialog.
			currentDialog.findViewById(R.id.rv).setOnClickListener(v -> {
			});

			currentDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows message as HTML in a WebView, loaded with a null base URL and UTF-8. Back and outside
	 * cancel are always on here; the cancelable flag decides only whether a backdrop tap
	 * dismisses.
	 */
	public static void showHtmlDialog(Activity context, String header, String message, String button,
											   boolean allCaps, final View.OnClickListener okClickListener, boolean setTemp,
											   boolean showHeading, boolean cancelable) {
		try {
			if (!handleConnectionError(context, message, okClickListener, null, false)) {
				return;
			}
			dismissCurrentDialog();
			header = "".equalsIgnoreCase(header) ? context.getResources().getString(R.string.dialog_alert) : header;
			final Dialog alertDialog;
			if (setTemp) {
				alertDialog = new Dialog(context, R.style.CustomDialogTheme);
			} else {
				currentDialog = new Dialog(context, R.style.CustomDialogTheme);
				alertDialog = currentDialog;
			}

			alertDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			alertDialog.setContentView(R.layout.dialog_html_custom_one_button);


			RelativeLayout rv = (RelativeLayout) alertDialog.findViewById(R.id.rv);
			new ASSL(context, rv, 1134, 720, false);

			alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(true);

			TextView tvHeader = (TextView) alertDialog.findViewById(R.id.textHead);
			tvHeader.setTypeface(Fonts.textTypeface(context), Typeface.BOLD);
			WebView tvMessage = (WebView) alertDialog.findViewById(R.id.textMessage);

			tvHeader.setText(header);
			tvMessage.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);


			tvHeader.setVisibility(showHeading ? View.VISIBLE : View.GONE);

			Button btnOk = (Button) alertDialog.findViewById(R.id.btnOk);
			btnOk.setTypeface(Fonts.buttonTypeface(context));
			if (button.length() > 0) {
				btnOk.setText(button);
			}
			btnOk.setAllCaps(allCaps);
			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
					if (okClickListener != null) {
						okClickListener.onClick(v);
					}
				}
			});

			if(cancelable) {
				rv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});

				alertDialog.findViewById(R.id.relativeLayoutInner).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
			}

			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One-button notice without listeners: the heading is always hidden, and both the OK button
	 * and the backdrop close it through currentDialog.
	 */
	public static void showSimpleAlert(Activity context, String header, String message){
		try {
			if (!handleConnectionError(context, message, null, null, false)) {
				return;
			}
			dismissCurrentDialog();
			header = "".equalsIgnoreCase(header) ? context.getResources().getString(R.string.dialog_alert) : header;
			currentDialog = new Dialog(context, R.style.CustomDialogTheme);
			currentDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			currentDialog.setContentView(R.layout.dialog_custom_one_button);

			RelativeLayout rv = (RelativeLayout) currentDialog.findViewById(R.id.rv);
			new ASSL(context, rv, 1134, 720, false);

			currentDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			currentDialog.setCancelable(true);
			currentDialog.setCanceledOnTouchOutside(true);
			// Looked up so it can get the empty listener further down that keeps taps on the card
			// from closing the dialog.
			RelativeLayout relativeLayoutInner = (RelativeLayout) currentDialog.findViewById(R.id.relativeLayoutInner);

			TextView tvHeader = (TextView) currentDialog.findViewById(R.id.textHead);
			tvHeader.setTypeface(Fonts.textTypeface(context), Typeface.BOLD);
			TextView tvMessage = (TextView) currentDialog.findViewById(R.id.textMessage);
			tvMessage.setTypeface(Fonts.textTypeface(context));
			tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
			tvMessage.setMaxHeight((int) (800f * ASSL.yScale()));

			tvMessage.setText(message);

			tvMessage.setGravity(Gravity.CENTER);
			tvMessage.post(new Runnable() {
				@Override
				public void run() {
					alignFirstMessage(tvMessage);
				}
			});



			tvHeader.setVisibility(View.GONE);

			Button btnOk = (Button) currentDialog.findViewById(R.id.btnOk);
			btnOk.setTypeface(Fonts.buttonTypeface(context));

			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					currentDialog.dismiss();

				}
			};

			btnOk.setOnClickListener(onClickListener);
			rv.setOnClickListener(onClickListener);

			relativeLayoutInner.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			currentDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * -1 values and a null typeface mean "leave the layout default" in showStyledAlert, and the
	 * optional header stays hidden.
	 */
	public static void showStyledMessage(Activity activity, String header, String message,
										 boolean leftAlign, boolean margin, boolean html){
		showStyledAlert(activity, header, message, leftAlign, margin, html, false,
				-1, -1, -1, null);
	}
	/**
	 * Styled one-button notice; it does not go through handleConnectionError. Colour and header
	 * size apply only when showOptionalHeader is set, and non-positive sizes or ids are ignored.
	 */
	public static void showStyledAlert(Activity context, String header, String message,
									   boolean leftAlign, boolean margin, boolean html,
									   boolean showOptionalHeader, int colorId, int headerSize, int messageSize, Typeface typeface){
		try {
			dismissCurrentDialog();
			header = "".equalsIgnoreCase(header) ? context.getResources().getString(R.string.dialog_alert) : header;
			currentDialog = new Dialog(context, R.style.CustomDialogTheme);
			currentDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			currentDialog.setContentView(R.layout.dialog_custom_one_button);

			RelativeLayout rv = (RelativeLayout) currentDialog.findViewById(R.id.rv);
			new ASSL(context, rv, 1134, 720, false);

			currentDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			currentDialog.setCancelable(true);
			currentDialog.setCanceledOnTouchOutside(true);
			RelativeLayout relativeLayoutInner = (RelativeLayout) currentDialog.findViewById(R.id.relativeLayoutInner);

			TextView tvHeader = (TextView) currentDialog.findViewById(R.id.textHead);
			tvHeader.setTypeface(Fonts.textTypeface(context), Typeface.BOLD);
			TextView tvMessage = (TextView) currentDialog.findViewById(R.id.textMessage);
			tvMessage.setTypeface(Fonts.textTypeface(context));
			tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
			tvMessage.setMaxHeight((int) (800f * ASSL.yScale()));
			if(margin){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayoutInner.getLayoutParams();
                // Margin scales with the smaller of ASSL.xScale() and ASSL.yScale(). For example,
                // with scales 1.5 and 2.0 the padding is (int)(30 × 1.5) = 45 on every side, with
                // start and end set too for right-to-left layouts.
                int padding = (int) (30f * Math.min(ASSL.xScale(), ASSL.yScale()));
                layoutParams.setMargins(padding, padding, padding, padding);
				layoutParams.setMarginStart(padding);
				layoutParams.setMarginEnd(padding);
                relativeLayoutInner.setLayoutParams(layoutParams);
            }
			if(leftAlign) {
				tvMessage.setGravity(Gravity.START);
				// The cast requires the message view's parent in this layout to be a LinearLayout.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvMessage.getLayoutParams();
				params.gravity = Gravity.START;
				tvMessage.setLayoutParams(params);
			}
			tvHeader.setText(header);

			// If HTML preparation or parsing throws, the raw message is shown instead.
			if (html) {
				try {
					tvMessage.setText(Utils.fromHtml(Utils.prepareHtml(message)));
				}
				catch(Exception e){
					e.printStackTrace();
					tvMessage.setText(message);
				}
			} else {
				tvMessage.setText(message);
			}

			tvHeader.setVisibility(showOptionalHeader ? View.VISIBLE : View.GONE);

			if(showOptionalHeader && colorId > 0) {
				tvHeader.setTextColor(ContextCompat.getColor(context, colorId));
			}
			if(showOptionalHeader && headerSize > 0){
				// The single-argument setTextSize treats the value as scaled pixels.
				tvHeader.setTextSize(headerSize);
			}
			// A given typeface overrides the fonts set earlier on both the header and the message.
			if(typeface != null){
				tvHeader.setTypeface(typeface);
				tvMessage.setTypeface(typeface);
			}
			if(messageSize > 0) {
				tvMessage.setTextSize(messageSize);
			}

			// This resets the text gravity to centre after the leftAlign step, and the posted
			// check restores start gravity only for messages longer than two lines.
			tvMessage.setGravity(Gravity.CENTER);
			tvMessage.post(new Runnable() {
				@Override
				public void run() {
					alignSecondMessage(tvMessage);
				}
			});

			Button btnOk = (Button) currentDialog.findViewById(R.id.btnOk);
			btnOk.setTypeface(Fonts.buttonTypeface(context));

			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					currentDialog.dismiss();

				}
			};

			btnOk.setOnClickListener(onClickListener);
			rv.setOnClickListener(onClickListener);

			relativeLayoutInner.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			currentDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Explains location access before the permission request. It is not cancelable and is not
	 * tracked in currentDialog, and each button dismisses this dialog before calling its own
	 * listener.
	 */
	public static void showLocationPermissionDisclosure(Activity activity, View.OnClickListener okClickListener,
														View.OnClickListener cancelListener) {
		try {
			if (locationDisclosureDialog != null && locationDisclosureDialog.isShowing()) {
				return;
			}

			final Dialog alertDialog = new Dialog(activity, R.style.CustomDialogTheme);
			alertDialog.getWindow().getAttributes().windowAnimations = R.style.Animations_LoadingDialogFade;
			alertDialog.setContentView(R.layout.dialog_background_location_permission_disclosure);



			alertDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);


			TextView tvTitle = (TextView) alertDialog.findViewById(R.id.tvTitle);
			tvTitle.setTypeface(Fonts.textTypeface(activity), Typeface.BOLD);
			TextView tvPermClause1 = (TextView) alertDialog.findViewById(R.id.textPerm1);
			tvPermClause1.setTypeface(Fonts.textTypeface(activity));
			TextView tvPermClause2 = (TextView) alertDialog.findViewById(R.id.textPerm2);
			tvPermClause2.setTypeface(Fonts.textTypeface(activity));


			// Both clauses take the short app name as their format argument.
			tvPermClause1.setText(activity.getString(R.string.location_permission_screen_tv_device_location_permission, activity.getString(R.string.app_name_short)));
			tvPermClause2.setText(activity.getString(R.string.location_permission_screen_tv_location_permission_background, activity.getString(R.string.app_name_short)));


			Button btnOk = (Button) alertDialog.findViewById(R.id.btnOk);
			btnOk.setTypeface(Fonts.textTypeface(activity), Typeface.BOLD);

			Button btnCancel = (Button) alertDialog.findViewById(R.id.btnCancel);
			btnCancel.setTypeface(Fonts.textTypeface(activity));

			btnOk.setOnClickListener(v -> dismissAndInvoke(alertDialog, okClickListener, v));


			btnCancel.setOnClickListener(v -> dismissAndCancel(alertDialog, cancelListener, v));

			alertDialog.show();

			// Recorded only after show returns, so if building throws, the guard above does not
			// block a later attempt.
			locationDisclosureDialog = alertDialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
