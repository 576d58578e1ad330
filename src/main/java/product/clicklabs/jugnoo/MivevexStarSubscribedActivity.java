/*
 * Shows the member's star subscription. onCreate fills the title, the plan and validity of the
 * first user subscription, and adds the benefits fragment. getSubscriptionList derives the plans
 * that can be bought from the static session in Data.userData, tagging each catalogue object in
 * place with its purchase type. openCheckout shows the checkout fragment for the first of those
 * plans in an overlay container on the back stack.
 */
package product.clicklabs.jugnoo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.datastructure.StarPurchaseType;
import product.clicklabs.jugnoo.datastructure.SubscriptionData;
import product.clicklabs.jugnoo.fragments.StarSubscriptionCheckoutFragment;
import product.clicklabs.jugnoo.fragments.ViewMivevexStarBenefitsFragment;
import product.clicklabs.jugnoo.white.R;

/**
 * The star membership of a member (opened from the menu, a deep link or a notification): the current plan and its
 * validity, the benefits, and renewing or upgrading through the checkout.
 */
public class MivevexStarSubscribedActivity extends RazorpayBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from MyApplication.starScreenTitle, which the application reads from
        // resources when it starts.
        setContentView(R.layout.activity_mivevex_star_subscribed);
        ((TextView) findViewById(R.id.textViewTitle)).setText(MyApplication.getInstance().starScreenTitle);
        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SubscriptionData.UserSubscription current = currentSubscription();
        // Without a current subscription, the plan and validity views keep their layout text.
        if (current != null) {
            ((TextView) findViewById(R.id.tvPlanString)).setText(current.getPlanString());
            ((TextView) findViewById(R.id.tvValidTill)).setText(getString(R.string.mivevex_star_screen_tv_valid_till, current.getValidTill()));
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.rlBenefits, ViewMivevexStarBenefitsFragment.newInstance(), ViewMivevexStarBenefitsFragment.class.getName())
                .commit();
    }

    private SubscriptionData.UserSubscription currentSubscription() {
        // Any null level or an empty list means there is no current plan; otherwise the first user
        // subscription counts as the current one.
        if (Data.userData == null || Data.userData.getSubscriptionData() == null
                || Data.userData.getSubscriptionData().getUserSubscriptions() == null
                || Data.userData.getSubscriptionData().getUserSubscriptions().isEmpty()) {
            return null;
        }
        return Data.userData.getSubscriptionData().getUserSubscriptions().get(0);
    }

    /**
     * The plans the member can buy now: the current plan again (renew) and the dearer ones (upgrade), each marked
     * with its purchase type.
     */
    public ArrayList<SubscriptionData.Subscription> getSubscriptionList() {
        // Always returns a list, empty rather than null when the session has no plan catalogue.
        ArrayList<SubscriptionData.Subscription> list = new ArrayList<>();
        if (Data.userData == null || Data.userData.getSubscriptionData() == null
                || Data.userData.getSubscriptionData().getSubscriptions() == null) {
            return list;
        }
        SubscriptionData.UserSubscription current = currentSubscription();
        // Without a current plan every catalogue plan can be bought. Otherwise a plan with the
        // current plan string is a renewal, a strictly dearer one is an upgrade, and the rest are
        // dropped. Example: current Monthly at 99 with a catalogue of Monthly 99, Quarterly 249
        // and Weekly 49 gives [Monthly RENEW, Quarterly UPGRADE]. setPurchaseType changes the
        // session objects themselves.
        for (SubscriptionData.Subscription subscription : Data.userData.getSubscriptionData().getSubscriptions()) {
            if (current == null) {
                subscription.setPurchaseType(StarPurchaseType.PURCHARE);
                list.add(subscription);
            } else if (current.getPlanString() != null && current.getPlanString().equals(subscription.getPlanString())) {
                subscription.setPurchaseType(StarPurchaseType.RENEW);
                list.add(subscription);
            } else if (subscription.getAmount() != null && current.getAmount() != null
                    && subscription.getAmount() > current.getAmount()) {
                subscription.setPurchaseType(StarPurchaseType.UPGRADE);
                list.add(subscription);
            }
        }
        return list;
    }

    /** Opens the checkout on the first plan the member can buy. */
    public void openCheckout() {
        List<SubscriptionData.Subscription> list = getSubscriptionList();
        // Nothing opens when no plan can be bought.
        if (list.isEmpty()) {
            return;
        }
        findViewById(R.id.rlFragment).setVisibility(View.VISIBLE);
        // The overlay is made visible before the fragment is added. The plan goes in as a JSON
        // string together with its purchase type's ordinal, and the back-stack entry lets Back
        // remove the fragment with the fade out.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.hold, R.anim.hold, R.anim.fade_out)
                .add(R.id.rlFragment, StarSubscriptionCheckoutFragment.newStarPlanInstance(new Gson().toJson(list.get(0)),
                        list.get(0).getPurchaseType().getOrdinal()), StarSubscriptionCheckoutFragment.class.getName())
                .addToBackStack(StarSubscriptionCheckoutFragment.class.getName())
                .commit();
    }
}
