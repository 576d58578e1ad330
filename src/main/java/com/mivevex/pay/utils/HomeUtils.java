/*
 * Maps a TransactionInfo's type and status numbers to string and colour resources. Where a number
 * is unknown it returns -1, so callers can leave the text empty.
 */
package com.mivevex.pay.utils;

import android.util.Pair;

import product.clicklabs.jugnoo.wallet.models.TransactionInfo;
import product.clicklabs.jugnoo.wallet.models.TransactionType;
import product.clicklabs.jugnoo.white.R;

/**
 * Texts of the pay (UPI) rows of the wallet transaction list.
 */
public class HomeUtils {

    /** Status of a pay transaction as the server numbers it. */
    public static final int STATUS_SUCCESS = 1;
    /**
     * MainActivity writes SUCCESS or PENDING into the entry it builds; getStatusText reads all
     * four back.
     */
    public static final int STATUS_PENDING = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_DECLINED = 4;

    /** String and colour resource of a pay row's type: money sent or received; -1, -1 when unknown. */
    public Pair<Integer, Integer> getTypeTextAndColor(TransactionInfo info) {
        // txnType is compared with TransactionType ordinals; MainActivity's sent payments are
        // DEBIT and so read as sent, in grey.
        if (info.txnType == TransactionType.CREDIT.getOrdinal()) {
            return new Pair<>(R.string.pay_txn_type_received, R.color.green_transaction_type);
        } else if (info.txnType == TransactionType.DEBIT.getOrdinal()) {
            return new Pair<>(R.string.pay_txn_type_sent, R.color.grey_dark);
        }
        // -1 is no valid resource id, so callers must check for it before looking anything up.
        return new Pair<>(-1, -1);
    }

    /** String resource of a pay row's status, -1 when unknown. */
    public int getStatusText(TransactionInfo info) {
        // Example: status 2 gives the pending text, while 0 or 5 falls to default and gives -1,
        // which TranscCompletedActivity shows as an empty message.
        switch (info.getStatus()) {
            case STATUS_SUCCESS:
                return R.string.pay_txn_status_success;
            case STATUS_PENDING:
                return R.string.pay_txn_status_pending;
            case STATUS_FAILED:
                return R.string.pay_txn_status_failed;
            case STATUS_DECLINED:
                return R.string.pay_txn_status_declined;
            default:
                return -1;
        }
    }
}
