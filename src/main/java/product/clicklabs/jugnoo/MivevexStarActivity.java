/*
 * Shows the membership screen: onCreate fills up to two plan rows and a benefits list from
 * Data.userData's subscription data. It then picks the first plan by default. The chosen plan is
 * kept both as a Subscription object and as its Gson JSON, and openCheckout passes that JSON to a
 * checkout fragment added over rlFragment. When the intent carries "checkout_fragment", onCreate
 * opens checkout at once with that plan, and back then closes the whole activity rather than
 * popping the fragment.
 */
package product.clicklabs.jugnoo;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.mimevo.analytics.GAUtils;

import product.clicklabs.jugnoo.adapters.StarMembershipAdapter;
import product.clicklabs.jugnoo.datastructure.StarPurchaseType;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.fragments.StarSubscriptionCheckoutFragment;
import product.clicklabs.jugnoo.utils.ASSL;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.white.R;

public class MivevexStarActivity extends RazorpayBaseActivity implements View.OnClickListener {

    private RelativeLayout rootLayout,plan1Layout,plan2Layout;
    private TextView titleTextView,subTitleTextView,amountTv1,amountTv2,period1,period2,subPlanAmount,subPlanDesc;
    private TextView actualPlanAmount1,actualPlanAmount2;
    private ImageView imageViewBack,radio1,radio2;
    private Button bJoinNow;
    private RelativeLayout rlFragment;
    private StarMembershipAdapter adapter;
    private NonScrollListView rvBenefits;
    /**
     * The plan the user picked, set by selectPlan or parsed from the intent extra; it must stay in
     * step with subscriptionJson, which is what the checkout fragment actually receives.
     */
    private SubscriptionData.Subscription selectedSubscription;
    /**
     * True only when started with the "checkout_fragment" extra; goBack then finishes the activity
     * instead of popping the fragment back stack.
     */
    private boolean fromChekcout;
    private String subscriptionJson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mivevex_star);
        rootLayout = (RelativeLayout) findViewById(R.id.relative);
        new ASSL(MivevexStarActivity.this, rootLayout, 1134, 720, false);
        GAUtils.trackScreen("J Star Home ");

        rlFragment = (RelativeLayout) findViewById(R.id.rlFragment);
        titleTextView = (TextView) findViewById(R.id.textViewTitle);
        titleTextView.setTypeface(Fonts.titleTypeface(MivevexStarActivity.this));

        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(this);

        titleTextView.setText(MyApplication.getInstance().starScreenTitle);

        bJoinNow = (Button)findViewById(R.id.bJoinNow);
        bJoinNow.setTypeface(Fonts.buttonTypeface(this));
        bJoinNow.setOnClickListener(this);

        subTitleTextView = (TextView)findViewById(R.id.tvSubTitle);
        subTitleTextView.setTypeface(Fonts.textTypeface(this));
        subTitleTextView.setText(getString(R.string.mivevex_star_screen_tv_title,getString(com.razorpay.R.string.app_name)));

        plan1Layout = (RelativeLayout)findViewById(R.id.rlPlan1);
        plan1Layout.setOnClickListener(this);
        plan1Layout.setVisibility(View.GONE);

        plan2Layout = (RelativeLayout)findViewById(R.id.rlPlan2);
        plan2Layout.setOnClickListener(this);
        plan2Layout.setVisibility(View.GONE);

        radio1 = (ImageView)findViewById(R.id.ivRadio1);
        radio2 = (ImageView) findViewById(R.id.ivRadio2);

        actualPlanAmount1 = (TextView)findViewById(R.id.tvActualAmount1);
        actualPlanAmount1.setTypeface(Fonts.textTypeface(this));

        actualPlanAmount2 = (TextView)findViewById(R.id.tvActualAmount2);
        actualPlanAmount2.setTypeface(Fonts.textTypeface(this));

        amountTv1 = (TextView)findViewById(R.id.tvAmount1);
        amountTv1.setTypeface(Fonts.textTypeface(this));

        amountTv2 = (TextView)findViewById(R.id.tvAmount2);
        amountTv2.setTypeface(Fonts.textTypeface(this));

        period1 = (TextView)findViewById(R.id.tvPeriod1);
        period1.setTypeface(Fonts.buttonTypeface(this));

        period2 = (TextView)findViewById(R.id.tvPeriod2);
        period2.setTypeface(Fonts.buttonTypeface(this));

        rvBenefits = (NonScrollListView) findViewById(R.id.rvBenefits);

        subPlanAmount = (TextView)findViewById(R.id.tvSubPlanAmount);
        subPlanDesc = (TextView)findViewById(R.id.tvSubPlanDesc);

        // The extra holds one Subscription as JSON; it is parsed here so the fragment opened just
        // below gets that exact plan.
        if(getIntent().hasExtra("checkout_fragment")){
            fromChekcout = true;
            subscriptionJson = getIntent().getStringExtra("checkout_fragment");
            selectedSubscription = new Gson().fromJson(subscriptionJson, SubscriptionData.Subscription.class);
            // Goes through onClick to openCheckout with the JSON from the intent. This runs before
            // the plan rows are filled, so the fragment is built from the intent's plan. The
            // selectPlan call at the end of onCreate later overwrites selectedSubscription and
            // subscriptionJson, but not the fragment already created.
            bJoinNow.performClick();

        }

        // Every read of the subscription data sits in this try. Any exception, such as a null from
        // getSubscriptionData, is printed and skips the rest: plan rows stay GONE and no benefits
        // adapter is set.
        try {
            subTitleTextView.setText(Data.userData.getSubscriptionData().getSubscriptionScreenSubtitle());
            subPlanAmount.setText(Data.userData.getSubscriptionData().getSubPlanAmount());
            subPlanDesc.setText(Data.userData.getSubscriptionData().getSubPlanDescription());


            if(Data.userData.getSubscriptionData().getSubscriptions() != null){
                // Only indices 0 and 1 have rows; with three subscriptions the third is never
                // shown. With one subscription, plan2Layout stays GONE.
                for(int i =0 ;i< Data.userData.getSubscriptionData().getSubscriptions().size(); i++){
                    if(i == 0){
                        plan1Layout.setVisibility(View.VISIBLE);
                        // The actual amount is shown only when non-empty, and then both amount
                        // texts turn green. With no actual amount, the row keeps its layout colour
                        // and the actual-amount view keeps its layout visibility.
                        if(Data.userData.getSubscriptionData().getSubscriptions().get(i).getActualAmount() != null && !TextUtils.isEmpty(Data.userData.getSubscriptionData().getSubscriptions().get(i).getActualAmount())){
                            actualPlanAmount1.setVisibility(View.VISIBLE);
                            actualPlanAmount1.setText(Data.userData.getSubscriptionData().getSubscriptions().get(i).getActualAmount()+" ");
                            actualPlanAmount1.setTextColor(ContextCompat.getColor(this,R.color.green));
                            amountTv1.setTextColor(ContextCompat.getColor(this,R.color.green));
                        }

                        amountTv1.setText(Data.userData.getSubscriptionData().getSubscriptions().get(i).getAmountText());
                        period1.setText(String.valueOf(Data.userData.getSubscriptionData().getSubscriptions().get(i).getPeriod()));
                    }else if(i == 1) {
                        plan2Layout.setVisibility(View.VISIBLE);
                        if(Data.userData.getSubscriptionData().getSubscriptions().get(i).getActualAmount() != null && !TextUtils.isEmpty(Data.userData.getSubscriptionData().getSubscriptions().get(i).getActualAmount())){
                            actualPlanAmount2.setVisibility(View.VISIBLE);
                            actualPlanAmount2.setText(Data.userData.getSubscriptionData().getSubscriptions().get(i).getActualAmount()+" ");
                            actualPlanAmount2.setTextColor(ContextCompat.getColor(this,R.color.green));
                            amountTv2.setTextColor(ContextCompat.getColor(this,R.color.green));
                        }
                        amountTv2.setText(Data.userData.getSubscriptionData().getSubscriptions().get(i).getAmountText());
                        period2.setText(String.valueOf(Data.userData.getSubscriptionData().getSubscriptions().get(i).getPeriod()));
                    }

                }
            }

            // The Callback is implemented with no overrides, so the adapter gets a non-null
            // callback that does nothing extra.
            adapter = new StarMembershipAdapter(MivevexStarActivity.this, Data.userData.getSubscriptionData().getSubscriptionBenefits(), new StarMembershipAdapter.Callback() {
            });
            rvBenefits.setAdapter(adapter);

            // Posting the scroll 200 ms later lets it run after onCreate returns and the filled
            // list is in place, so the screen opens at the top.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ScrollView scroll = (ScrollView) findViewById(R.id.scroll);
                    scroll.scrollTo(0,0);
                }
            }, 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the try above failed, because selectPlan catches its own errors, such as
        // an empty subscription list.
        selectPlan(plan1Layout,radio1,0);
    }

    /**
     * Resets both radios to the normal icon, then marks iv. It takes the pos-th subscription and
     * re-serialises it so openCheckout always sends the latest choice. If the lookup throws, for
     * example pos 1 with only one plan, the error is printed and the previous selectedSubscription
     * and subscriptionJson stay.
     */
    private void selectPlan(RelativeLayout rl, ImageView iv, int pos) {
        try {
            radio1.setImageResource(R.drawable.ic_radio_button_normal);
            radio2.setImageResource(R.drawable.ic_radio_button_normal);
            iv.setImageResource(R.drawable.ic_order_status_green);
            selectedSubscription = Data.userData.getSubscriptionData().getSubscriptions().get(pos);
            subscriptionJson = new Gson().toJson(selectedSubscription);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the back arrow and by the system back key. Coming from the intent extra, the
     * activity closes outright; otherwise an open checkout fragment is popped first, and only then
     * does the activity finish with the left slide animation.
     */
    public void goBack() {
        if (fromChekcout) {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }  else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().getBackStackEntryCount();
            // Calls the superclass directly because this class's onBackPressed routes back into
            // goBack and would loop. The superclass handles the back stack entry that openCheckout
            // added.
            super.onBackPressed();
        } else {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, since this one listener is set on the join button, the back
        // arrow and both plan rows.
        switch (v.getId()){
            case R.id.bJoinNow:
                openCheckout(MivevexStarActivity.this,rlFragment);
                GAUtils.logEvent("SM ", "J Star ","Join Now Click ");
                break;
            case R.id.imageViewBack:
                goBack();
                break;
            case R.id.rlPlan1:
                selectPlan(plan1Layout,radio1,0);
                // analytics failures are silently ignored
                try {
                    // selectedSubscription can still be null here if selectPlan failed before any
                    // plan was stored; the catch then also absorbs that error.
                    GAUtils.logEventWithParams("SM ", "J Star ","Plan Click ","subscription_title",selectedSubscription.getTitle());
                } catch (Exception ignored) {
                }
                break;
            case R.id.rlPlan2:
                selectPlan(plan2Layout,radio2,1);
                try {
                    GAUtils.logEventWithParams("SM ","J Star ","Plan Click ","subscription_title",selectedSubscription.getTitle());
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows the container, then adds the fragment on top of this screen's content rather than
     * replacing it. The fragment gets the current subscriptionJson and the PURCHARE ordinal. It is
     * added to the back stack under its class name so back removes it.
     */
    public void openCheckout(FragmentActivity activity, View viewToReplace) {
        rlFragment.setVisibility(View.VISIBLE);
        Fragment fragment = StarSubscriptionCheckoutFragment.newStarPlanInstance(subscriptionJson, StarPurchaseType.PURCHARE.getOrdinal());
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The four animations are, in order, fade in on enter, hold on exit, hold on pop enter and
        // fade out on pop exit. The checkout fragment fades over a screen that stays still.
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out);
        fragmentTransaction.add(viewToReplace.getId(), fragment, StarSubscriptionCheckoutFragment.class.getName()).addToBackStack(StarSubscriptionCheckoutFragment.class.getName());
        fragmentTransaction.commit();
    }
}
