/*
 * Runnable that tells an adapter a row was inserted at the position set earlier. Callers set the
 * position and the insert flag before posting it, and with the flag false run does nothing.
 */
package com.sydedex.utils;

import androidx.recyclerview.widget.RecyclerView;

public class ProgressBarDisplayRunnable implements Runnable {
    private boolean isInsert;
    private int position;
    private RecyclerView.Adapter penaltyAdapter;

    public ProgressBarDisplayRunnable(RecyclerView.Adapter penaltyAdapter) {
        this.penaltyAdapter = penaltyAdapter;
    }

    @Override
    public void run() {
        // Both values come from the setters, so the position must be set before this runs; the
        // default position is 0.
        if (isInsert) {
            penaltyAdapter.notifyItemInserted(position);
        }

    }

    public void setInsert(boolean insert) {
        isInsert = insert;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
