/*
 * Maps fling gestures to four swipe callbacks for a GestureDetector. onDown claims every touch,
 * and onFling compares the travel between the down and up events to pick one direction and notify
 * the callback.
 */
package com.mimevo.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a fling into a swipe direction: the larger of the horizontal and vertical distance decides
 * the axis, and a fling shorter than the threshold or slower than the minimum speed is ignored.
 */
public class DirectionsGestureListener extends GestureDetector.SimpleOnGestureListener {

    public interface Callback {
        void onSwipeTop();

        void onSwipeBottom();

        void onSwipeLeft();

        void onSwipeRight();
    }

    /**
     * The distance limit is in pixels and the speed limit in pixels per second, as GestureDetector
     * reports them. A fling must exceed a limit, not just equal it.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final Callback callback;

    public DirectionsGestureListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true keeps the gesture, so the detector goes on to receive the move and up
        // events that onFling needs.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling without both events gives no swipe and is not consumed.
        if (e1 == null || e2 == null) {
            return false;
        }
        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();
        // On a tie, such as 120 px both ways, the vertical branch is taken. For example, diffX 150
        // with velocityX 800 reports right, while diffX -80 is under the threshold and returns
        // false.
        if (Math.abs(diffX) > Math.abs(diffY)) {
            if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX > 0) {
                    callback.onSwipeRight();
                } else {
                    callback.onSwipeLeft();
                }
                return true;
            }
        } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
            if (diffY > 0) {
                callback.onSwipeBottom();
            } else {
                callback.onSwipeTop();
            }
            return true;
        }
        return false;
    }
}
