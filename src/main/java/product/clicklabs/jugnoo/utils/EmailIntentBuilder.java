/*
 * Fluent builder: call create(), then to, subject and body in any order, then build() for the
 * Intent or send() to start it. Each setter returns the same builder.
 */
package product.clicklabs.jugnoo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a mailto: intent (recipients, subject, body) and hands it to the mail app.
 */
public class EmailIntentBuilder {

	private final Context context;
	private final List<String> to = new ArrayList<>();
	private String subject;
	private String body;

	private EmailIntentBuilder(Context context) {
		this.context = context;
	}

	public static EmailIntentBuilder create(Context context) {
		return new EmailIntentBuilder(context);
	}

	public EmailIntentBuilder to(String address) {
		// Null or blank addresses are dropped and the rest are trimmed; duplicates are kept.
		if (address != null && !address.trim().isEmpty()) {
			to.add(address.trim());
		}
		return this;
	}

	public EmailIntentBuilder subject(String subject) {
		this.subject = subject;
		return this;
	}

	public EmailIntentBuilder body(String body) {
		this.body = body;
		return this;
	}

	public Intent build() {
		// Recipients are comma-joined and percent-encoded as one block; with none, the URI starts
		// as just "mailto:".
		StringBuilder uri = new StringBuilder("mailto:").append(Uri.encode(String.join(",", to)));
		// The first query part opens with "?" and any later one with "&". A subject "Hi there"
		// alone gives "mailto:?subject=Hi%20there".
		String sep = "?";
		if (subject != null) {
			uri.append(sep).append("subject=").append(Uri.encode(subject));
			sep = "&";
		}
		if (body != null) {
			uri.append(sep).append("body=").append(Uri.encode(body));
		}
		// ACTION_SENDTO with a mailto: URI is matched only by apps that handle that scheme.
		return new Intent(Intent.ACTION_SENDTO, Uri.parse(uri.toString()));
	}

	/** Starts the mail app; false when there is none. */
	public boolean send() {
		Intent intent = build();
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof android.app.Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}
}
