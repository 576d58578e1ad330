/*
 * Maps a job status number, as sent in job_status, onto the four steps a pros job shows, and
 * returns the step index with its localized label.
 */
package com.mimevo.pros.ui.adapters;

import android.content.Context;
import android.util.Pair;

import com.mimevo.pros.models.ProsOrderStatus;

import product.clicklabs.jugnoo.white.R;

/**
 * The pros catalogue list; also turns a pros job status into its step index and label.
 */
public class ProsCatalogueAdapter {

    /**
     * Step (0 upcoming, 1 started, 2 completed, 3 cancelled) and label of a pros job status
     * (ProsOrderStatus); started and arrived count as started, failed, cancelled, deleted and
     * ignored as cancelled, any other status as upcoming.
     */
    public static Pair<Integer, String> getStatusPair(Context context, Integer jobStatus) {
        // A null status counts as 0, which is UPCOMING.
        int status = jobStatus == null ? 0 : jobStatus;
        if (status == ProsOrderStatus.STARTED.getOrdinal() || status == ProsOrderStatus.ARRIVED.getOrdinal()) {
            return new Pair<>(1, context.getString(R.string.pros_status_started));
        } else if (status == ProsOrderStatus.ENDED.getOrdinal()) {
            return new Pair<>(2, context.getString(R.string.pros_status_completed));
        } else if (status == ProsOrderStatus.FAILED.getOrdinal() || status == ProsOrderStatus.CANCEL.getOrdinal()
                || status == ProsOrderStatus.DELETED.getOrdinal() || status == ProsOrderStatus.IGNORED.getOrdinal()) {
            return new Pair<>(3, context.getString(R.string.pros_status_cancelled));
        } else {
            // Reached by UPCOMING, UNASSIGNED, ACCEPTED and DECLINE, and by numbers with no
            // constant, such as 5 or 12; for example, 7 gives (0, upcoming label).
            return new Pair<>(0, context.getString(R.string.pros_status_upcoming));
        }
    }
}
