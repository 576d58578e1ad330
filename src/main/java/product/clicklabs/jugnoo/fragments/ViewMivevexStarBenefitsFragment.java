/*
 * Fills a non-scrolling list with the subscription's benefits from Data.userData when the view is
 * built, and passes the renew or upgrade action to the host activity. The Unbinder returned by
 * ButterKnife.bind is kept so that onDestroyView can release the bindings.
 */
package product.clicklabs.jugnoo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MivevexStarSubscribedActivity;
import product.clicklabs.jugnoo.adapters.StarMembershipAdapter;
import product.clicklabs.jugnoo.utils.NonScrollListView;
import product.clicklabs.jugnoo.white.R;

/**
 * For a member: the benefits of the star membership, and the button to renew or upgrade it.
 */
public class ViewMivevexStarBenefitsFragment extends Fragment {

    NonScrollListView rvBenefits;
    Button btnUpgradeNow;
    RelativeLayout rootLayout;

    private Unbinder unbinder;

    public static ViewMivevexStarBenefitsFragment newInstance() {
        return new ViewMivevexStarBenefitsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_mivevex_star_benefits, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Without user data or subscription data the list gets no adapter and stays empty.
        if (Data.userData != null && Data.userData.getSubscriptionData() != null) {
            // The adapter's Callback is passed with no methods overridden.
            rvBenefits.setAdapter(new StarMembershipAdapter(requireActivity(),
                    Data.userData.getSubscriptionData().getSubscriptionBenefits(), new StarMembershipAdapter.Callback() {
                    }));
        }
        return rootView;
    }

    /** Renew or upgrade: the host opens the checkout for the member's plans. */
    void onClick() {
        // Any other host ignores the tap, since only that activity type offers openCheckout.
        if (getActivity() instanceof MivevexStarSubscribedActivity) {
            ((MivevexStarSubscribedActivity) getActivity()).openCheckout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unbinding when binding never happened.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
