/*
 * Bottom sheet that asks the user to confirm cancelling a payment, with localized title,
 * description and button texts. No only dismisses the sheet. Yes calls cancelPayment on the
 * hosting PrePaymentActivity and then dismisses. Views are looked up and filled in onViewCreated,
 * after onCreateView has inflated the layout.
 */
package com.sydedex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sydedex.R;
import com.sydedex.activity.PrePaymentActivity;
import com.sydedex.langs.Restring;

public class PaymentCancelDialog extends BottomSheetDialogFragment {
    private Button noButton, yesButton;

    private TextView titleView, descriptionView;

    public static PaymentCancelDialog newInstance() {
        PaymentCancelDialog bottomSheetFragment = new PaymentCancelDialog();
        Bundle bundle = new Bundle();
        bottomSheetFragment.setArguments(bundle);
        return bottomSheetFragment;
    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogTheme;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), this.getTheme());
        // Only inflates the layout here. Finding the views and setting their text happens in
        // onViewCreated, once the view exists.
        View v = inflater.inflate(R.layout.cancel_bottom_sheet, container, false);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noButton = view.findViewById(R.id.hippo_no);
        yesButton = (Button) view.findViewById(R.id.hippo_yes);
        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.description);

        // The cast requires the host to be a PrePaymentActivity; any other host throws
        // ClassCastException here.
        PrePaymentActivity activity = (PrePaymentActivity) getActivity();
        titleView.setText(Restring.getLocalizedString(activity, R.string.hippo_cancel_payment));
        descriptionView.setText(Restring.getLocalizedString(activity, R.string.cancel_payment_text));
        yesButton.setText(Restring.getLocalizedString(activity, R.string.hippo_yes_cancel));
        noButton.setText(Restring.getLocalizedString(activity, R.string.hippo_no));
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception from cancelPayment is printed. The sheet is dismissed either way.
                try {
                    activity.cancelPayment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });


    }
}
