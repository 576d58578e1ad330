// Stand-in for the Paytm All-in-One SDK (com.paytm.appinvokesdk, not served): com.paytm.pgsdk.PaytmPaymentTransactionCallback,
// under the short names the app implements: a() network not available, b(message, response) transaction cancelled,
// c(message) client authentication failed, d(message) some UI error, e(response) transaction response.
package com.paytm.pgsdk;

import android.os.Bundle;

public interface PaytmPaymentTransactionCallback {
    void a();

    void b(String message, Bundle response);

    void c(String message);

    void d(String message);

    void e(Bundle response);
}
