/*
 * Builds the account screen from activity_account and the session user in Data.userData. Most rows
 * just start another screen. Privacy preferences instead adds NotificationSettingFragment over
 * this screen in flAccountContainer on the fragment back stack, and onBackPressed pops it first.
 * Logout clears the session through Data and restarts at the splash screen in a new task.
 */
package product.clicklabs.jugnoo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import product.clicklabs.jugnoo.fragments.NotificationSettingFragment;
import product.clicklabs.jugnoo.white.R;

/**
 * The user's account, opened from the top of the drawer menu: name, email and phone of the
 * session, the language setting, the privacy preferences (notification settings and account
 * deletion) and logout.
 */
public class AccountActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed so an open fragment is popped before the screen
                // itself closes.
                onBackPressed();
            }
        });
        // When no user data is loaded, the three fields keep their layout text.
        if (Data.userData != null) {
            ((TextView) findViewById(R.id.tvAccountName)).setText(Data.userData.userName);
            ((TextView) findViewById(R.id.tvAccountEmail)).setText(Data.userData.userEmail);
            ((TextView) findViewById(R.id.tvAccountPhone)).setText(Data.userData.userPhone);
        }
        findViewById(R.id.tvChangeLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountActivity.this, ChangeLanguageActivity.class));
                // Slide-in on open; onBackPressed plays the matching slide-out.
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });
        findViewById(R.id.tvPrivacyPreferences).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add rather than replace keeps the account views under the fragment;
                // commitAllowingStateLoss lets the commit proceed even after state has been saved.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.flAccountContainer, NotificationSettingFragment.newInstance(true),
                                NotificationSettingFragment.class.getName())
                        .addToBackStack(NotificationSettingFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        });
        // These rows open their screens with the default transition and leave this screen on the
        // stack.
        findViewById(R.id.tvCarPoolPreferences).setOnClickListener(v -> startActivity(new Intent(this,
                product.clicklabs.jugnoo.carpool.poolride.activities.common.activities.CarPoolPreferenceActivity.class)));
        findViewById(R.id.tvOperatorPasscode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountActivity.this, EnterOperatorActivity.class));
            }
        });
        // the drivers the user rated after rides: preferred ones and blocked ones
        findViewById(R.id.tvPreferredDrivers).setOnClickListener(v -> startActivity(new Intent(this, FavouriteDriversActivity.class)));
        findViewById(R.id.tvBlockedDrivers).setOnClickListener(v -> startActivity(new Intent(this, BlockedDriversActivity.class)));
        findViewById(R.id.tvLogout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Session data is cleared through Data before any new screen starts.
                Data.clearSession(AccountActivity.this);
                Intent intent = new Intent(AccountActivity.this, SplashNewActivity.class);
                // NEW_TASK with CLEAR_TASK ends every activity in the task, so back cannot return
                // to the logged-in screens; finish also ends this one directly.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An open fragment is popped first, so back from the preferences returns to the account
        // rows.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
        // Called after super so the closing slide mirrors the one used on opening.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
