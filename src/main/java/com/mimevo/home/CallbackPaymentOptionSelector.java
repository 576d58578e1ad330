/*
 * Connects a payment option picker to the screen that holds the payment choice. The picker reads
 * the stored ordinal and the recharge amount, and reports selections, wallet requests and its
 * dialog events back through these calls.
 */
package com.mimevo.home;

import product.clicklabs.jugnoo.datastructure.PaymentOption;

/**
 * Callbacks of the payment option pickers (checkout screens, wallet dialogs) to the screen that
 * owns the payment choice: which option is chosen, what amount to offer for a wallet top-up, and
 * the picker's own events.
 */
public interface CallbackPaymentOptionSelector {

    /** The user (or the wallet flow) picked this payment option. */
    void onPaymentOptionSelected(PaymentOption paymentOption);

    /** The option just stored with setSelectedPaymentOption was picked. */
    void onPaymentOptionSelected();

    /** A wallet of this kind is to be linked or topped up. */
    void onWalletAdd(PaymentOption paymentOption);

    /** The amount a wallet recharge opened from the payment options is prefilled with. */
    String getRechargeAmount();

    /** Ordinal (PaymentOption.getOrdinal) of the option chosen now. */
    int getSelectedPaymentOption();

    /**
     * Takes an ordinal of the same kind getSelectedPaymentOption returns, so a stored value
     * compares directly with PaymentOption.getOrdinal.
     */
    void setSelectedPaymentOption(int paymentOption);

    boolean isPaymentEnabled();

    void onPaymentModeUpdated();

    void onPaymentDialogDismiss();

    void onPaymentModeConfirmationClicked();
}
