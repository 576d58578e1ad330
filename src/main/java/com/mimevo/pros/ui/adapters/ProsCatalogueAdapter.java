package com.mimevo.pros.ui.adapters;

import android.content.Context;
import android.util.Pair;

import product.clicklabs.jugnoo.white.R;

/**
 * The pros catalogue list; also turns a pros job status into its step index and label.
 */
public class ProsCatalogueAdapter {

    /**
     * Step (0 upcoming, 1 started, 2 completed, 3 cancelled) and label of a pros job status; an
     * unknown status counts as upcoming.
     */
    public static Pair<Integer, String> getStatusPair(Context context, Integer jobStatus) {
        int status = jobStatus == null ? 0 : jobStatus;
        switch (status) {
            case 1:
                return new Pair<>(1, context.getString(R.string.pros_status_started));
            case 2:
                return new Pair<>(2, context.getString(R.string.pros_status_completed));
            case 3:
                return new Pair<>(3, context.getString(R.string.pros_status_cancelled));
            default:
                return new Pair<>(0, context.getString(R.string.pros_status_upcoming));
        }
    }
}
