/*
 * Static helpers that read the referral messages from Data.userData and send them out through
 * Android intents. referralText and referralSubject build the shared text and subject, falling
 * back to an empty text and the app name when there is no user data. The public methods either
 * pass the link to a BranchMetricsEventHandler or start ACTION_SEND or ACTION_SENDTO intents. A
 * missing app leads to a toast, a chooser or a false result, depending on the method.
 */
package product.clicklabs.jugnoo.promotion;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ReferralMessages;
import product.clicklabs.jugnoo.utils.BranchMetricsUtils;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

/**
 * The ways the invite screens share the user's referral: the referral link (handed to a caller
 * that shares it its own way, or shared through the system chooser), WhatsApp, e-mail and SMS.
 */
public class ReferralActions {

	private static final String WHATSAPP = "com.whatsapp";

	private static ReferralMessages messages() {
		// Null when no user is loaded; every caller turns that into an empty text, a missing link
		// or the app name.
		return Data.userData == null ? null : Data.userData.getReferralMessages();
	}

	/** The share text: the referral share message followed by the referral link. */
	private static String referralText() {
		ReferralMessages messages = messages();
		if (messages == null) {
			return "";
		}
		String text = messages.shareMessage == null ? "" : messages.shareMessage;
		String link = messages.getLink();
		// The link is appended only when the message does not already contain it. For example,
		// "Join me" with link L gives "Join me L", a message already holding L stays as it is, and
		// an empty message gives just L.
		if (!TextUtils.isEmpty(link) && !text.contains(link)) {
			text = TextUtils.isEmpty(text) ? link : text + " " + link;
		}
		return text;
	}

	private static String referralSubject(Activity activity) {
		ReferralMessages messages = messages();
		// The server's share title is used unless it is null or empty; otherwise the app name
		// becomes the subject.
		return messages != null && !TextUtils.isEmpty(messages.shareTitle) ? messages.shareTitle : activity.getString(R.string.app_name);
	}

	/**
	 * Gives the referral link to the handler; without a handler the referral text goes to the
	 * system share chooser.
	 */
	public static void shareReferralLink(Activity activity, BranchMetricsUtils.BranchMetricsEventHandler handler) {
		ReferralMessages messages = messages();
		// With a handler, the link alone goes out and no intent is started. A null or empty link
		// is reported through onError with the no-link message.
		if (handler != null) {
			String link = messages == null ? null : messages.getLink();
			if (TextUtils.isEmpty(link)) {
				handler.onError(activity.getString(R.string.referrals_screen_alert_no_referral_link));
			} else {
				handler.onSuccess(link);
			}
			return;
		}
		// Without a handler, the whole referral text (message plus link) goes to the chooser
		// together with the subject.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, referralSubject(activity));
		intent.putExtra(Intent.EXTRA_TEXT, referralText());
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.referrals_screen_tv_share_via)));
	}

	/** Opens WhatsApp with the referral text. */
	public static void openWhatsapp(Activity activity) {
		shareViaWhatsapp(activity, referralSubject(activity), referralText());
	}

	/**
	 * True when WhatsApp is installed, in which case the text has been handed to it; false leaves
	 * sharing to the caller.
	 */
	public static boolean isWhatsappInstalled(Activity activity, String text) {
		// Checks the package first so that no intent is started when WhatsApp is absent.
		// startActivity can still throw ActivityNotFoundException, and that case also returns
		// false.
		if (!Utils.isAppInstalled(activity, WHATSAPP)) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.setPackage(WHATSAPP);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		try {
			activity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/** Shares through WhatsApp when installed, else through the system chooser. */
	public static void shareViaWhatsapp(Activity activity, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// The package check chooses between an intent limited to WhatsApp and the system chooser;
		// the subject and text are sent in both cases.
		if (Utils.isAppInstalled(activity, WHATSAPP)) {
			intent.setPackage(WHATSAPP);
			activity.startActivity(intent);
		} else {
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.referrals_screen_tv_share_via)));
		}
	}

	/** An e-mail with the subject and text, to be addressed by the user. */
	public static void shareViaGmail(Activity activity, String subject, String text) {
		// ACTION_SENDTO with a mailto: URI limits the choice to mail apps. When none is installed,
		// a toast is shown instead of starting anything.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Utils.showToast(activity, activity.getString(R.string.referrals_screen_alert_no_app_to_share));
		}
	}

	/** An e-mail inviting a driver, with the referral text. */
	public static void inviteDriverViaGmail(Activity activity) {
		shareViaGmail(activity, activity.getString(R.string.referrals_screen_tv_invite_driver_subject), referralText());
	}

	/** An SMS to the number with the text. */
	public static void sendSms(Activity activity, String phoneNumber, String text) {
		// A null number becomes an empty recipient, so the URI is "smsto:" and the SMS app opens
		// without one. The text goes in the sms_body extra, which SMS apps read as the draft.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber == null ? "" : phoneNumber)));
		intent.putExtra("sms_body", text);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Utils.showToast(activity, activity.getString(R.string.referrals_screen_alert_no_app_to_share));
		}
	}

	/** An SMS inviting a driver, with the referral text. */
	public static void sendInviteSms(Activity activity, String phoneNumber) {
		sendSms(activity, phoneNumber, referralText());
	}
}
