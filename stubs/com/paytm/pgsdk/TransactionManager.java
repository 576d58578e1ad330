// Stand-in for the Paytm All-in-One SDK (com.paytm.appinvokesdk, not served): com.paytm.pgsdk.TransactionManager,
// under the short names the app calls: o(showPaymentUrl) sets the payment page address, r(activity, requestCode)
// starts the transaction. No payment can be made here: every transaction answers unpaid (b: cancelled,
// STATUS=TXN_FAILURE), except when a test has called answerNextTransactionPaidForTest(...) first, which makes the
// next transaction alone answer paid (e: STATUS=TXN_SUCCESS).
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {
    private static String nextPaidTxnIdForTest;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private String showPaymentUrl;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** For tests only: the next transaction (one) answers paid with this transaction id. */
    public static synchronized void answerNextTransactionPaidForTest(String txnId) {
        nextPaidTxnIdForTest = txnId;
    }

    private static synchronized String takePaidForTest() {
        String id = nextPaidTxnIdForTest;
        nextPaidTxnIdForTest = null;
        return id;
    }

    /** Sets the payment page address (setShowPaymentUrl). */
    public void o(String showPaymentUrl) {
        // The address is stored, but r never reads it, so no payment page is shown.
        this.showPaymentUrl = showPaymentUrl;
    }

    /** Starts the transaction (startTransaction); the answer comes on the main thread. */
    public void r(Activity activity, int requestCode) {
        // The activity and request code are ignored and no payment screen opens. The test answer
        // is taken at this call, so answerNextTransactionPaidForTest called after r does not apply
        // to it.
        final String paidTxnId = takePaidForTest();
        new Handler(Looper.getMainLooper()).post(() -> {
            Bundle response = new Bundle();
            response.putString("ORDERID", order.getOrderId());
            response.putString("MID", order.getMid());
            response.putString("TXNAMOUNT", order.getAmount());
            if (paidTxnId != null) {
                response.putString("STATUS", "TXN_SUCCESS");
                response.putString("TXNID", paidTxnId);
                response.putString("RESPCODE", "01");
                response.putString("RESPMSG", "Txn Success");
                callback.e(response);
            } else {
                response.putString("STATUS", "TXN_FAILURE");
                response.putString("RESPCODE", "141");
                response.putString("RESPMSG", "User has not completed transaction.");
                callback.b("User has not completed transaction.", response);
            }
        });
    }
}
