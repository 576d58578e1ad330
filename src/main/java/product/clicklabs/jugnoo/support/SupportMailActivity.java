/*
 * Lets the user type a message and hands it to an email app addressed to customer support. A blank
 * or whitespace-only message shows an alert instead. Otherwise, and only while Data.userData is
 * set, EmailIntentBuilder is given a recipient, a subject and the trimmed text.
 */
package product.clicklabs.jugnoo.support;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import product.clicklabs.jugnoo.BaseAppCompatActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.EmailIntentBuilder;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class SupportMailActivity extends BaseAppCompatActivity implements View.OnClickListener{

	/** The subject a screen that opens this one chose (the shuttle issue picked in ReportActivity). */
	public static final String EXTRA_SUBJECT = "subject";

	private EditText messageEditText;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support_mail);

		((ImageView)findViewById(R.id.imageViewBack)).setOnClickListener(this);

		((TextView)findViewById(R.id.textViewTitle)).setTypeface(Fonts.getRegularTypeface(this), Typeface.BOLD);

		((TextView)findViewById(R.id.tvSendUsMail)).setTypeface(Fonts.getRegularTypeface(this));
		messageEditText = (EditText) findViewById(R.id.etMessage);
		messageEditText.setTypeface(Fonts.getRegularTypeface(this));

		submitButton = (Button) findViewById(R.id.bSubmit);
		submitButton.setTypeface(Fonts.getRegularTypeface(this));
		submitButton.setOnClickListener(this);

		// Any editor action, whatever its actionId, runs the same path as tapping submit.
		// Returning true consumes the event, so no default handling follows.
		messageEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				submitButton.performClick();
				return true;
			}
		});

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.imageViewBack) {
			onBackPressed();
		} else if (id == R.id.bSubmit) {
			// Trimming first means a message of only spaces counts as empty, since it has length 0
			// after trim.
			if (messageEditText.getText().toString().trim().length() == 0) {
				Utils.showAlert(SupportMailActivity.this, getString(R.string.alert_please_enter_something));
			} else {
				// With no Data.userData the tap does nothing at all: no alert and no email.
				if (Data.userData != null) {
					// The recipient and subject come from stored prefs and fall back to string
					// resources. The default subject has the app name filled into it; a subject
					// handed over by the opening screen comes first.
					String subject = getIntent().getStringExtra(EXTRA_SUBJECT);
					// Only a missing subject extra falls back to the stored subject. Any non-null
					// extra string is used as given, and the body is the same trimmed text that
					// passed the empty check.
					EmailIntentBuilder.create(SupportMailActivity.this)
							.to(Prefs.with(SupportMailActivity.this).getString("customer_support_email", getString(R.string.default_support_email)))
							.subject(subject != null ? subject : Prefs.with(SupportMailActivity.this).getString("customer_support_email_subject", getString(R.string.support_screen_tv_support_mail_subject, getString(R.string.app_name))))
							.body(messageEditText.getText().toString().trim())
							.send();
				}
			}
		}
	}
}
