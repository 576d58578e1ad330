// Stand-in for the Branch SDK (io.branch.sdk.android:library, not served): io.branch.referral.Branch.
// logout() forgets the identified user; no link service is reached.
package io.branch.referral;

import android.content.Context;

public class Branch {
    private static Branch instance;
    private String identity;

    private Branch() {}

    public static synchronized Branch getInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public void logout() {
        this.identity = null;
    }
}
