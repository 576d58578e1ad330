/*
 * Launches the Account Kit login screen from the held activity for a phone login. It builds a
 * configuration that asks for a code response and attaches it to the intent as an extra. The
 * result comes back to that activity's onActivityResult under request code 1.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.content.Intent;

import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import product.clicklabs.jugnoo.white.R;

public class FBAccountKit {

	private Activity activity;

	public FBAccountKit(Activity activity) {
		this.activity = activity;
	}

	private void startLogin(final LoginType loginType, PhoneNumber phoneNumber) {
		Intent intent = new Intent(activity, AccountKitActivity.class);
		AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder;
		configurationBuilder = new AccountKitConfiguration.AccountKitConfigurationBuilder(loginType, AccountKitActivity.ResponseType.CODE);
		configurationBuilder.d(R.style.AppLoginTheme_Salmon);
		configurationBuilder.e(AccountKitActivity.TitleType.LOGIN);
		configurationBuilder.b(Utils.B(activity));
		// A prefilled number is set only when one is given and its text form is not empty.
		if (phoneNumber != null && !phoneNumber.toString().equalsIgnoreCase("")) {
			configurationBuilder.c(phoneNumber);
		}
		AccountKitConfiguration configuration = configurationBuilder.a();
		intent.putExtra(AccountKitActivity.L, configuration);

		// Request code 1 is the value the calling activity must match in onActivityResult to pick
		// up this login's result.
		activity.startActivityForResult(intent, 1);
	}

	public void loginWithPhone(final PhoneNumber phoneNumber) {
		startLogin(LoginType.PHONE, phoneNumber);
	}

}
