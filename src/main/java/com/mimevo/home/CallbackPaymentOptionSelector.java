package com.mimevo.home;

import product.clicklabs.jugnoo.datastructure.PaymentOption;

/**
 * Callbacks of the payment option pickers (checkout screens, wallet dialogs) to the screen that
 * owns the payment choice: which option is chosen, what amount to offer for a wallet top-up, and
 * the picker's own events. A screen overrides the callbacks it handles; the others do nothing and
 * answer the neutral value.
 */
public interface CallbackPaymentOptionSelector {

    /** The user (or the wallet flow) picked this payment option. */
    void onPaymentOptionSelected(PaymentOption paymentOption);

    /** The option just stored with setSelectedPaymentOption was picked. */
    default void onPaymentOptionSelected() {
        onPaymentOptionSelected(PaymentOption.getPaymentOptionByValue(getSelectedPaymentOption()));
    }

    default void onPaymentOptionPicked(PaymentOption paymentOption) {
    }

    default void onPaymentOptionClicked(PaymentOption paymentOption) {
    }

    default void onPaymentOptionUpdated(PaymentOption paymentOption) {
    }

    /** A wallet of this kind was linked or topped up. */
    default void onWalletAdd(PaymentOption paymentOption) {
    }

    default void onWalletAdd() {
    }

    default void onWalletOptionAdd(PaymentOption paymentOption) {
    }

    default void onPaymentOptionAdded(PaymentOption paymentOption) {
    }

    /** Ordinal (PaymentOption.getOrdinal) of the option chosen now. */
    default int getSelectedPaymentOption() {
        return PaymentOption.NONE.getOrdinal();
    }

    default int getSelectedPaymentOptionInt() {
        return getSelectedPaymentOption();
    }

    default int getSelectedOptionOrdinal() {
        return getSelectedPaymentOption();
    }

    default void setSelectedPaymentOption(int paymentOption) {
    }

    default void setSelectedPaymentOptionInt(int paymentOption) {
    }

    default void onPaymentOptionIndexSelected(int paymentOption) {
    }

    /** Amount text offered for a wallet top-up or shown as the amount to pay. */
    default String getAmountToPrefill() {
        return "";
    }

    /** The amount a wallet recharge opened from the payment options is prefilled with. */
    default String getRechargeAmount() {
        return getAmountToPrefill();
    }

    default String getPayableAmountText() {
        return getAmountToPrefill();
    }

    default String getPaymentInfoText() {
        return "";
    }

    default String getPaymentLabel() {
        return "";
    }

    default String getPGBankCode() {
        return "";
    }

    /** Whether the option may be changed or online payment used at all. */
    default boolean canSelectPaymentOption() {
        return true;
    }

    default boolean canChangePaymentOption() {
        return canSelectPaymentOption();
    }

    default boolean isPaymentEnabled() {
        return true;
    }

    default boolean isRazorpayEnabled() {
        return true;
    }

    default boolean isPaymentRestricted() {
        return false;
    }

    default void refreshPaymentOptions() {
    }

    default void onPaymentOptionsShown() {
    }

    default void onPaymentOptionsRefreshed() {
    }

    default void onPaymentSelectionReset() {
    }

    default void onPaymentModeUpdated() {
    }

    default void onPaymentDialogDismiss() {
    }

    default void onPaymentModeConfirmationClicked() {
    }
}
