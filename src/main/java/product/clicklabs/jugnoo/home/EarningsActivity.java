/*
 * Shows the referral earnings screen: a titled host activity with a back button that holds
 * ReferralEarningsFragment. Both the back button and the system back key finish the activity with
 * a slide-out animation.
 */
package product.clicklabs.jugnoo.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import product.clicklabs.jugnoo.BaseFragmentActivity;
import product.clicklabs.jugnoo.home.fragments.ReferralEarningsFragment;
import product.clicklabs.jugnoo.white.R;

public class EarningsActivity extends BaseFragmentActivity {

    TextView titleView;
    View backButton;

    /**
     * The transition is set right after finish() so that it applies to this activity's exit.
     */
    public void finishWithAnimation(){
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings);

        backButton = findViewById(R.id.imageViewBack);
        titleView = (TextView) findViewById(R.id.textViewTitle);
        titleView.setText(R.string.earnings_screen_tv_earnings_caps);

        // The fragment is added only on first creation. After a recreation, the fragment manager
        // restores the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null)
        getSupportFragmentManager()
               .beginTransaction()
               .add(R.id.rlContainer, new ReferralEarningsFragment(), ReferralEarningsFragment.class.getName())
               .addToBackStack(ReferralEarningsFragment.class.getName())
               .commit();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishWithAnimation();
            }
        });
    }

    /**
     * Overridden so that back closes the whole screen instead of popping the fragment that was
     * added to the back stack.
     */
    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }
}
