package com.mimevo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import product.clicklabs.jugnoo.white.R;

/**
 * Feedback on a delivered order.
 */
public class FeedbackFragment extends Fragment {

    /**
     * What a screen that shows feedback and ride or order summaries needs from its host activity
     * (RideTransactionsActivity, BookingActivity, HistoryActivity; added by helper history).
     */
    public interface ParentActivityMethods {
        android.os.Handler getHandler();

        void setToolbarTitle(String title);

        void setKeyboardStateHandler(product.clicklabs.jugnoo.utils.KeyboardLayoutListener.KeyBoardStateHandler keyBoardStateHandler);

        View getContainerView();

        default void onFeedbackDismissed() {
        }
    }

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
        return rootView;
    }
}
