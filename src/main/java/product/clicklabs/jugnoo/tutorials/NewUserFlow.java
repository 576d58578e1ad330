/*
 * Runs a signup tutorial of up to three steps (referral, complete profile, wallets), each shown as
 * a fragment placed in one container under a step bar. The starting step and the skip route come
 * from the step flags in Data.userData's signup tutorial, where 1 means the step is shown. A
 * "menu_signup_tutorial" extra of true replaces that with a profile-only flow and hides the bar.
 * The hosted fragments call back into this activity to set the title, refresh the step icons, mark
 * the wallet tick and close the flow. The shared callbackManager receives every activity result so
 * login callbacks started from a step can finish.
 */
package product.clicklabs.jugnoo.tutorials;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.mimevo.home.TransactionUtils;

import product.clicklabs.jugnoo.BaseFragmentActivity;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.white.R;

public class NewUserFlow extends BaseFragmentActivity {

	private RelativeLayout root, container, progressBar;
	private ImageView back;
	private TextView title, skip;

	private ImageView referralTick, referralLine, profileTick, walletTick, profileLine, referralLineFill, profileLineFill;

	/**
	 * Public and created once in onCreate; onActivityResult dereferences it, so it must be set
	 * before any result can arrive.
	 */
	public CallbackManager callbackManager;

	private TransactionUtils transactionUtils;

	/**
	 * True only when the launch extra asked for the profile-only flow; it also makes skip on the
	 * profile step close the flow.
	 */
	private boolean menuSignupTutorial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_user_info);

		root = findViewById(R.id.rlRoot);
		if(root != null){
			try {
				// Failures while scaling the layout are only logged, so the screen still opens
				// unscaled.
				new ASSL(this, root, 1134, 720, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		title = (TextView) findViewById(R.id.tvTitle);
		back = (ImageView) findViewById(R.id.ivBack);
		skip = (TextView) findViewById(R.id.tvSkip);
		progressBar = (RelativeLayout) findViewById(R.id.rlBar);
		container = (RelativeLayout) findViewById(R.id.rlContainer);

		referralTick = (ImageView) findViewById(R.id.ivTickReferral);
		referralLine = (ImageView)findViewById(R.id.ivLineReferral);
		profileTick = (ImageView)findViewById(R.id.ivTickProfile);
		profileLine = (ImageView)findViewById(R.id.ivLineProfile);
		walletTick = (ImageView)findViewById(R.id.ivTickWallet);
		referralLineFill = (ImageView)findViewById(R.id.ivLineReferralFill);
		// Both fill lines start hidden; refreshSteps shows them only for steps that are enabled.
		referralLineFill.setVisibility(View.GONE);
		profileLineFill = (ImageView)findViewById(R.id.ivLineProfileFill);
		profileLineFill.setVisibility(View.GONE);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitFlow();
			}
		});

		skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skip goes to the next enabled step, judged by the type of the fragment in the
				// container. From referral: step2 0 and step3 0 closes the flow; step2 0 and step3
				// 1 opens wallets; any other step2 value, null included, opens profile.
				if(getCurrentFragment() instanceof NewUserReferralFragment){
					if(Data.userData.getSignupTutorial().getDisplayStep2() != null && Data.userData.getSignupTutorial().getDisplayStep2() == 0
							&& Data.userData.getSignupTutorial().getDisplayStep3() != null && Data.userData.getSignupTutorial().getDisplayStep3() == 0){
						exitFlow();
					} else if(Data.userData.getSignupTutorial().getDisplayStep2() != null && Data.userData.getSignupTutorial().getDisplayStep2() == 0){
						getTransactionUtils().showNewUserWallet(NewUserFlow.this, getContainer());
					} else {
						getTransactionUtils().showNewUserCompleteProfile(NewUserFlow.this, getContainer());
					}
				} else if(getCurrentFragment() instanceof NewUserCompleteProfileFragment){
					// From profile, the flow closes in menu mode or when step3 is 0; otherwise,
					// null step3 included, it opens wallets.
					if (NewUserFlow.this.menuSignupTutorial
							|| (Data.userData.getSignupTutorial().getDisplayStep3() != null && Data.userData.getSignupTutorial().getDisplayStep3() == 0)) {
						exitFlow();
					} else {
						getTransactionUtils().showNewUserWallet(NewUserFlow.this, getContainer());
					}
				} else if(getCurrentFragment() instanceof NewUserWalletFragment){
					exitFlow();
				}
			}
		});

		callbackManager = CallbackManager.Factory.create();

		// When the extra is present but false, no fragment is shown and refreshSteps is not run.
		if (getIntent().hasExtra("menu_signup_tutorial")){
			menuSignupTutorial = getIntent().getExtras().getBoolean("menu_signup_tutorial", false);
			if (menuSignupTutorial) {
				progressBar.setVisibility(View.GONE);
				getTransactionUtils().showNewUserCompleteProfile(NewUserFlow.this, container);
			}
		} else {
			// The bar is set up before the first fragment is added, so that fragment's
			// updateStepIcons call changes icons that already have their final visibility.
			refreshSteps();
			if(Data.userData.getSignupTutorial() != null) {
				// Opens the first step whose flag is exactly 1; null flags are skipped, and if no
				// flag is 1 the container stays empty.
				if (Data.userData.getSignupTutorial().getDisplayStep1() != null && Data.userData.getSignupTutorial().getDisplayStep1() == 1) {
					getTransactionUtils().showNewUserReferral(NewUserFlow.this, container);
				} else if (Data.userData.getSignupTutorial().getDisplayStep2() != null && Data.userData.getSignupTutorial().getDisplayStep2() == 1) {
					getTransactionUtils().showNewUserCompleteProfile(NewUserFlow.this, container);
				} else if (Data.userData.getSignupTutorial().getDisplayStep3() != null && Data.userData.getSignupTutorial().getDisplayStep3() == 1) {
					getTransactionUtils().showNewUserWallet(NewUserFlow.this, container);
				}
			}
		}
	}

	// Shows only the step indicators for the steps enabled in the signup tutorial
	private void refreshSteps(){
		// Every indicator is hidden first, so only the checks below decide what is shown.
		progressBar.setVisibility(View.VISIBLE);

		referralTick.setVisibility(View.GONE);
		referralLine.setVisibility(View.GONE);
		profileTick.setVisibility(View.GONE);
		profileLine.setVisibility(View.GONE);
		walletTick.setVisibility(View.GONE);


		if(Data.userData.getSignupTutorial() != null){
			// The referral marker and its connector appear only when another step follows it;
			// step1 = 1 with steps 2 and 3 both 0 shows no referral marker.
			if(Data.userData.getSignupTutorial().getDisplayStep1() != null && Data.userData.getSignupTutorial().getDisplayStep1() == 1
					&&
					((Data.userData.getSignupTutorial().getDisplayStep2() != null && Data.userData.getSignupTutorial().getDisplayStep2() == 1)
							|| (Data.userData.getSignupTutorial().getDisplayStep3() != null && Data.userData.getSignupTutorial().getDisplayStep3() == 1))){
				referralTick.setVisibility(View.VISIBLE);
				referralLine.setVisibility(View.VISIBLE);
				referralLineFill.setVisibility(View.VISIBLE);

			}

			if(Data.userData.getSignupTutorial().getDisplayStep2() != null && Data.userData.getSignupTutorial().getDisplayStep2() == 1){
				profileTick.setVisibility(View.VISIBLE);
				profileLine.setVisibility(View.VISIBLE);
				profileLineFill.setVisibility(View.VISIBLE);
			}

			// The profile connector leads to the wallet marker, so it is hidden again when step3
			// is not 1. Example: flags 1, 1, 0 show the referral tick and line and the profile
			// tick, but no profile line and no wallet tick.
			if(Data.userData.getSignupTutorial().getDisplayStep3() != null && Data.userData.getSignupTutorial().getDisplayStep3() == 1){
				walletTick.setVisibility(View.VISIBLE);
			} else {
				profileLine.setVisibility(View.GONE);
				profileLineFill.setVisibility(View.GONE);
			}

		}
	}

	
	public Fragment getCurrentFragment() {
		try{
			// Whatever fragment currently sits in the rlContainer view; null when there is none or
			// when the lookup throws.
			Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.rlContainer);
			return currentFragment;
		} catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Created lazily on first use and reused after that.
	 */
	public TransactionUtils getTransactionUtils() {
		if(transactionUtils == null)
			transactionUtils = new TransactionUtils();
		return transactionUtils;
	}

	@Override
	public boolean isToolbarVisible() {
		return false;
	}


	public CallbackManager getCallbackManager(){
		return callbackManager;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to callbackManager after the normal dispatch, so callbacks registered
		// on it can complete.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Back, skip, finish and the system back key all end here, so leaving any step closes the
	 * whole tutorial instead of going back to the previous step.
	 */
	public void exitFlow(){
		finish();
		// Must follow finish() for the exit animation to replace the default transition.
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

	public void updateStepIcons(){
		try {
			// The current step gets the yellow circle, earlier steps get a check and their
			// connector fills turn green; later steps keep their layout icons.
			if (getCurrentFragment() != null) {
				if (getCurrentFragment() instanceof NewUserReferralFragment) {
					referralTick.setImageResource(R.drawable.circle_yellow);
				} else if (getCurrentFragment() instanceof NewUserCompleteProfileFragment) {
					referralTick.setImageResource(R.drawable.ic_bar_check);
					profileTick.setImageResource(R.drawable.circle_yellow);
					referralLineFill.setImageResource(R.drawable.bg_green);
				} else if (getCurrentFragment() instanceof NewUserWalletFragment) {
					referralTick.setImageResource(R.drawable.ic_bar_check);
					profileTick.setImageResource(R.drawable.ic_bar_check);
					walletTick.setImageResource(R.drawable.circle_yellow);
					referralLineFill.setImageResource(R.drawable.bg_green);
					profileLineFill.setImageResource(R.drawable.bg_green);
				}
			}
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	public ImageView getBackButton() {
		return back;
	}

	/**
	 * Wallet fragment sets this tick to a check when any wallet is linked.
	 */
	public ImageView getWalletTick() {
		return walletTick;
	}

	public RelativeLayout getContainer() {
		return container;
	}

	public TextView getTitleView() {
		return title;
	}

	@Override
	public void onBackPressed() {
		exitFlow();
	}

	public boolean isMenuSignupTutorial() {
		return menuSignupTutorial;
	}
}
