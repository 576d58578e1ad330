/*
 * Provides two static package checks: whether a package is installed, and which scheme and host
 * this app's browsable activity declares for a notp link to itself. Both ask the PackageManager.
 * They turn a not-found result into false or null rather than an exception.
 */
package com.sydedex.optless;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

/**
 * Package helpers of the WhatsApp login button.
 */
class Utility {

    static boolean isPackageInstalled(PackageManager pm, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws matters.
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Scheme and host of this app's own browsable link, the one the login page redirects back to
     * (notp://<package>); null when the app declares none.
     */
    static SchemeHostMetaInfo getSchemeHostMetaInfo(Context context) {
        Intent probe = new Intent(Intent.ACTION_VIEW);
        probe.addCategory(Intent.CATEGORY_BROWSABLE);
        // Restricting the probe to this package keeps other apps' handlers out of the results.
        probe.setPackage(context.getPackageName());
        probe.setData(Uri.parse("notp://" + context.getPackageName()));
        PackageManager pm = context.getPackageManager();
        // GET_RESOLVED_FILTER makes each ResolveInfo carry the filter that matched, which the loop
        // reads.
        List<ResolveInfo> infos = pm.queryIntentActivities(probe, PackageManager.GET_RESOLVED_FILTER);
        for (ResolveInfo info : infos) {
            if (info.filter != null && info.filter.countDataSchemes() > 0 && info.filter.countDataAuthorities() > 0) {
                // Returns the first scheme and first authority host of the first filter that
                // declares both.
                return new SchemeHostMetaInfo(info.filter.getDataScheme(0), info.filter.getDataAuthority(0).getHost());
            }
        }
        return null;
    }
}
