/*
 * The card list reaches the fragment as a Gson JSON string in its arguments and is decoded again
 * each time the view is created. setCardsList is the one place that stores the list and rebuilds
 * the adapter, so both the first display and a removal go through it. A removal confirmed in the
 * row dialog is sent to the server, and only a success flag changes the shown list and tells the
 * host. The add-card screen is stacked on top while this one is hidden, so going back returns
 * here.
 */
package product.clicklabs.jugnoo.stripe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;
import java.util.HashMap;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.DialogErrorType;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The saved cards of one card mode (Stripe or accept-card): each can be removed; "more" opens the add-card screen.
 * Changes go to the host through StripeCardsStateListener.
 */
public class StripeViewCardFragment extends Fragment {

    /**
     * Holds the cards as JSON text rather than as objects.
     */
    private static final String KEY_CARDS = "cards";
    private static final String KEY_PAYMENT_OPTION = "payment_option";

    TextView textViewTitle;
    ImageView ivMore;
    RecyclerView cardsRecycler;

    private Unbinder unbinder;
    /**
     * Starts empty and is never null, because setCardsList turns a null list into an empty one.
     */
    private ArrayList<StripeCardData> cardsList = new ArrayList<>();
    private PaymentOption paymentOption;
    private StripeCardsStateListener listener;

    public static StripeViewCardFragment newInstance(ArrayList<StripeCardData> cards, PaymentOption paymentOption) {
        StripeViewCardFragment fragment = new StripeViewCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CARDS, new Gson().toJson(cards));
        bundle.putSerializable(KEY_PAYMENT_OPTION, paymentOption);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StripeCardsStateListener) {
            listener = (StripeCardsStateListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_stripe_cards, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        paymentOption = (PaymentOption) requireArguments().getSerializable(KEY_PAYMENT_OPTION);
        // A missing key decodes "[]" into an empty list; the view is then filled through
        // setCardsList.
        ArrayList<StripeCardData> cards = new Gson().fromJson(requireArguments().getString(KEY_CARDS, "[]"),
                new TypeToken<ArrayList<StripeCardData>>() {}.getType());
        textViewTitle.setText(R.string.wallet_screen_tv_view_cards);
        cardsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        setCardsList(cards);
        return rootView;
    }

    public void setCardsList(ArrayList<StripeCardData> cards) {
        // If this is called before the view exists, it only stores the list, and onCreateView
        // later sets the list again from the arguments.
        cardsList = cards == null ? new ArrayList<StripeCardData>() : cards;
        if (cardsRecycler != null) {
            // Each call builds a fresh adapter; the row position that the adapter reports picks
            // the card once removal is confirmed.
            cardsRecycler.setAdapter(new StripeCardsAdapter(getActivity(), cardsList, new callback() {
                @Override
                public void onItemSelected(final int position) {
                    DialogPopup.showTwoButtonAlert(requireActivity(), "",
                            getString(R.string.stripe_view_card_alert_remove_card), getString(R.string.dialog_yes), getString(R.string.dialog_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is looked up in cardsList at the moment of
                                    // confirmation.
                                    deleteCard(position);
                                }
                            }, null, true, false);
                }
            }));
        }
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.imageViewBack) {
            requireActivity().onBackPressed();
        } else if (view.getId() == R.id.ivMore) {
            // Hiding rather than replacing keeps this view and its list, and the back-stack entry
            // brings it back when the add screen closes.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragLayout, StripeAddCardFragment.newInstance(paymentOption), StripeAddCardFragment.class.getName())
                    .addToBackStack(StripeAddCardFragment.class.getName())
                    .hide(this)
                    .commitAllowingStateLoss();
        }
    }

    /** Asks the server to remove the card (the 3D-card call with is_delete=1) and reports the list left. */
    private void deleteCard(final int position) {
        // The card object is captured now, and it is what the success callback removes from a copy
        // of the list.
        final StripeCardData card = cardsList.get(position);
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", Data.userData.accessToken);
        params.put("card_id", card.getId());
        params.put("is_delete", "1");
        params.put("payment_option", String.valueOf(paymentOption.getOrdinal()));
        new HomeUtil().putDefaultParams(params);
        DialogPopup.showLoadingDialog(getActivity(), getString(R.string.progress_wheel_loading));
        RestClient.getApiService().confirmStripe3DCard(params, new Callback<FeedCommonResponse>() {
            @Override
            public void success(FeedCommonResponse response, Response raw) {
                DialogPopup.dismissProgressDialog();
                // A null answer, or any flag other than ACTION_COMPLETE, leaves the list as it is.
                if (response != null && response.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                    // A copy is edited, so the adapter's old list is not changed in place before
                    // it is replaced.
                    ArrayList<StripeCardData> left = new ArrayList<>(cardsList);
                    left.remove(card);
                    setCardsList(left);
                    if (listener != null) {
                        // Passes false here, while the add screen passes true.
                        listener.onCardsUpdated(left, response.getMessage(), false, paymentOption);
                    }
                } else if (getActivity() != null) {
                    // A null answer shows an empty message.
                    DialogPopup.showSimpleAlert(getActivity(), "", response == null ? "" : response.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                DialogPopup.dismissProgressDialog();
                // The dialogs need an attached activity, so a fragment that is already gone shows
                // nothing.
                if (getActivity() != null) {
                    DialogPopup.showErrorDialog(getActivity(), DialogErrorType.CONNECTION_LOST, null);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
