/*
 * Shows the order that is waiting for feedback and sends the user's rating and comment for it.
 * newInstance packs the FeedbackData as a Parcelable argument. onCreateView unpacks it, fills in
 * the order details and wires the submit button to submitFeedback. submitFeedback asks
 * FreshActivity for the client id, shows a loading dialog and calls SendFeedbackQuery. On success
 * the fragment pops itself off the back stack. The host must be FreshActivity, since getActivity()
 * is cast to it.
 */
package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.mimevo.commoncalls.SendFeedbackQuery;
import com.mimevo.home.FreshActivity;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.white.R;

/**
 * Feedback on a delivered order: shows the order of the pending feedback, takes a rating and a
 * comment and sends them through SendFeedbackQuery under the client FreshActivity showed it for.
 */
public class FeedbackFragment extends Fragment {

    private FreshActivity activity;
    private LoginResponse.FeedbackData feedbackData;
    private RatingBar ratingBar;
    private EditText editTextComment;

    /**
     * What a screen that shows feedback and ride or order summaries needs from its host activity
     * (RideTransactionsActivity, BookingActivity, HistoryActivity).
     */
    public interface ParentActivityMethods {
        android.os.Handler getHandler();

        void setToolbarTitle(String title);

        void setKeyboardStateHandler(product.clicklabs.jugnoo.utils.KeyboardLayoutListener.KeyBoardStateHandler keyBoardStateHandler);

        View getContainerView();

        /**
         * The default does nothing, so a host that has no use for the dismissal need not implement
         * it.
         */
        default void onFeedbackDismissed() {
        }
    }

    /**
     * FeedbackData goes in as a Parcelable, so it survives the fragment being recreated from its
     * arguments.
     */
    public static FeedbackFragment newInstance(String message, product.clicklabs.jugnoo.retrofit.model.LoginResponse.FeedbackData feedbackData, boolean allowEmail) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putParcelable("feedback_data", feedbackData);
        args.putBoolean("allow_email", allowEmail);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        activity = (FreshActivity) getActivity();
        // The arguments must be present: a fragment not made through newInstance has null
        // arguments here and fails.
        feedbackData = getArguments().getParcelable("feedback_data");

        ((TextView) rootView.findViewById(R.id.textViewRestaurantName)).setText(feedbackData.getRestaurantName());
        ((TextView) rootView.findViewById(R.id.textViewOrderId)).setText(getString(R.string.feedback_order_id_format, feedbackData.getOrderId()));
        ((TextView) rootView.findViewById(R.id.textViewDeliveryDate)).setText(feedbackData.getDeliveryDate());
        ((TextView) rootView.findViewById(R.id.textViewQuestion)).setText(feedbackData.getQuestion());
        // The rating and comment views are kept in fields because submitFeedback reads them only
        // when the button is tapped.
        ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBarFeedback);
        editTextComment = (EditText) rootView.findViewById(R.id.editTextComment);

        rootView.findViewById(R.id.buttonSubmitFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
        return rootView;
    }

    private void submitFeedback() {
        // The same client id chooses the product type and is passed as the client the feedback is
        // filed under.
        String clientId = activity.getFeedbackClientId();
        DialogPopup.showLoadingDialog(activity, "");
        // The order id string must parse as an integer, or parseInt throws before the request is
        // sent. The rating is rounded to the nearest whole star, so 3.5 becomes 4 and 2.4 becomes
        // 2.
        new SendFeedbackQuery().sendFeedback(Integer.parseInt(feedbackData.getOrderId()), 0, FreshActivity.productTypeOf(clientId),
                Math.round(ratingBar.getRating()), null, editTextComment.getText().toString().trim(), null, activity,
                new SendFeedbackQuery.FeedbackResultListener() {
                    @Override
                    public void onFeedbackResult(boolean success, int ratingGiven) {
                        // On failure nothing happens here, and the screen stays open.
                        if (success) {
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    }

                    @Override
                    public boolean handleServerError(String message, int flag) {
                        // Returning false means this listener does not claim the server error.
                        return false;
                    }
                }, clientId);
    }
}
