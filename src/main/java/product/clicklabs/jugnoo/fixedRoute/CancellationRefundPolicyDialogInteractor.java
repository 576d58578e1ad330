/*
 * Builds and shows a full-screen dialog that explains three cancellation-refund tiers and the
 * amount refunded under each. The constructor only stores its arguments. show() replaces the
 * stored model and amount with its own arguments, then inflates the layout and fills the texts
 * from the first PolicyData entry. It then wires the cancel button to dismiss the dialog and call
 * Callback.onCancel. Each refund is that tier's percent of the stored amount, formatted in the
 * currency held by Data.autoData.
 */
package product.clicklabs.jugnoo.fixedRoute;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.fixedRoute.model.CancellationPolicyModel;
import product.clicklabs.jugnoo.fixedRoute.model.PolicyData;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.white.R;

public class CancellationRefundPolicyDialogInteractor {
    private Activity activity;
    private Dialog dialog;
    private CancellationRefundPolicyDialogInteractor.Callback callback;

    public TextView headingText;
    private TextView rule1Text, rule1Value, rule2Text, rule2Value, rule3Text, rule3Value;

    private CancellationPolicyModel policyModel;
    /**
     * Base that every tier's refund percent is applied to; it is filled from the couponDiscount
     * argument of the constructor and of show().
     */
    private Double amount;

    public interface Callback {
        void onCancel();
    }

    public CancellationRefundPolicyDialogInteractor(Activity activity, CancellationPolicyModel model, Double couponDiscount, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.policyModel = model;
        this.amount = couponDiscount;

    }

    /**
     * Each call builds a new Dialog and overwrites the dialog field, and the arguments replace the
     * values given to the constructor. Only this method's model and couponDiscount reach the
     * screen.
     */
    public void show(CancellationPolicyModel model, Double couponDiscount) {
        this.policyModel = model;
        this.amount = couponDiscount;
        dialog = new Dialog(activity, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_cancelation_charges_policy);

        headingText = (TextView) dialog.findViewById(R.id.tvHeadingText);
        headingText.setTypeface(Fonts.headingFont(activity), Typeface.BOLD);

        rule1Text = (TextView) dialog.findViewById(R.id.tvRule1);
        rule1Text.setTypeface(Fonts.bodyFont(activity), Typeface.BOLD);
        rule1Value = (TextView) dialog.findViewById(R.id.tvRuleValue);

        rule2Text = (TextView) dialog.findViewById(R.id.tvRule2);
        rule2Text.setTypeface(Fonts.bodyFont(activity), Typeface.BOLD);
        rule2Value = (TextView) dialog.findViewById(R.id.tvRule2Value);

        rule3Text = (TextView) dialog.findViewById(R.id.tvRule3);
        rule3Text.setTypeface(Fonts.bodyFont(activity), Typeface.BOLD);
        rule3Value = (TextView) dialog.findViewById(R.id.tvRule3Value);

        // All text filling sits in one try block, so an empty policy list, a null amount or a null
        // text stops the filling at that point and prints the exception. The texts set before the
        // failure stay, the rest keep their layout defaults, and the dialog is still shown.
        try {
            rule1Text.setText("Cancelling before ".concat(model.getPolicyData().get(0).getRule1Minutes()).concat(" mins")
                    .concat("\nRefund money will be ").concat(model.getPolicyData().get(0).getRule1RefundText()));
            // refund = percentage of the amount
            Double refund = policyModel.getPolicyData().get(0).getRule1RefundPercent() /100.0 * amount;
            // The 100.0 literal keeps the division in floating point even if the percent getter
            // returns an integer type. For example, percent 50 and amount 200.0 give 50 / 100.0 *
            // 200.0 = 100.0.
            rule1Value.setText(Utils.formatCurrencyAmount(Data.autoData.getCurrency(),  refund, false));

            // The second tier names a window of minutes, built from its start and end values, for
            // example "Cancelling before 30 to 60 mins".
            rule2Text.setText("Cancelling before ".concat(model.getPolicyData().get(0).getRule2StartMinutes()).concat(" to ")
                            .concat(model.getPolicyData().get(0).getRule2EndMinutes()).concat(" mins")
                            .concat("\nRefund money will be ").concat(model.getPolicyData().get(0).getRule2RefundText()));
            Double refund2 = policyModel.getPolicyData().get(0).getRule2RefundPercent() /100.0 * amount;
            rule2Value.setText(Utils.formatCurrencyAmount(Data.autoData.getCurrency(), refund2, false));


            // The third tier's text takes its minutes from the second tier's end value, and its
            // refund text and percent from the third-tier getters.
            rule3Text.setText("Cancelling before ".concat(model.getPolicyData().get(0).getRule2EndMinutes()).concat(" mins")
                    .concat("\nRefund money will be ").concat(model.getPolicyData().get(0).getRule3RefundText()));

            Double refund3 = policyModel.getPolicyData().get(0).getRule3RefundPercent() /100.0 * amount;
            rule3Value.setText(Utils.formatCurrencyAmount(Data.autoData.getCurrency(), refund3, false));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.findViewById(R.id.btn_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        callback.onCancel();
                    }
                });

        // Dims the screen behind the dialog to 60 percent; the dim amount only takes effect
        // together with FLAG_DIM_BEHIND on the next line.
        dialog.getWindow().getAttributes().dimAmount = 0.6f;
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With back-press and outside-touch cancelling turned off, the cancel button is the only
        // way to close the dialog and the only path that reaches onCancel.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


}
