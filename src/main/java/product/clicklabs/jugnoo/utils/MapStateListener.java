package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * A helper class for listening to states of {@link GoogleMap} operations
 * in interest for convenience. This class provides simplified
 * state callbacks and guards the move and idle callbacks against repeated calls.
 *
 */
public abstract class MapStateListener {

    /**
     * idle starts false, so onActive fires only after an idle state has been reached at least
     * once.
     */
    private boolean touching = false;
    private boolean idle = false;

    private GoogleMap map;
    private Handler handler;
    private boolean skipCheck = false;
    private CameraPosition lastCameraPosition;
    private Activity activity;


    /**
     * Runs 500 ms after it is posted and marks the map idle only if the camera hasn't moved since
     * lastCameraPosition was recorded. If skipCheck is set, one run is skipped and the flag is
     * cleared.
     */
    private Runnable idleCheckTask = new Runnable() {
        @Override
        public void run() {
            if (skipCheck) {
                skipCheck = false;
                return;
            }
            // lastCameraPosition is null after markActive until a new one is recorded, so this
            // comparison fails in between.
            if (map.getCameraPosition().equals(lastCameraPosition)) {
                markIdle();
            }
        }
    };

    /**
     * Constructs a new listener attached to the given map and fragment.
     *
     * @param map map to listen to.
     */
    public MapStateListener(final GoogleMap map, TouchableMapFragment fragment, Activity activity) {
        this.map = map;
        this.activity = activity;
        handler = new Handler();
        // Every camera change marks the map active. An idle check is scheduled here only when no
        // finger is down, because a release schedules its own.
        map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                onCameraChanged(cameraPosition);
                markActive();
                if (!touching) {
                    // camera changes without touching
                    // probably a result of an animation
                    scheduleIdleCheck();
                }
            }
        });
        fragment.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onRelease() {
                MapStateListener.this.endTouch();
                scheduleIdleCheck();
            }

            @Override
            public void onPress() {
                MapStateListener.this.beginTouch();
                markActive();
            }

            @Override
            public void onCancel() {
                // Sets idle directly, without calling onIdle or onMoveEnd.
                touching = false;
                idle = true;
            }

            @Override
            public void onScaleUp() {
                // Steps zoom by 0.1 levels instantly, without animation and without calling
                // onUserGesture.
                map.moveCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom + 0.1f));
            }

            @Override
            public void onZoomOut() {
                onUserGesture();
                map.animateCamera(CameraUpdateFactory.zoomOut());
            }

            @Override
            public void onScaleDown() {
                map.moveCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom-0.1f));
            }

            @Override
            public void onGesture() {
                onUserGesture();
            }

            @Override
            public void onZoomIn() {
                onUserGesture();
                map.animateCamera(CameraUpdateFactory.zoomIn());
            }
        });
    }

    /**
     * The touching guard makes onMoveEnd fire at most once per touch.
     */
    private synchronized void endTouch() {
        if (touching) {
            touching = false;
            onMoveEnd();
        }
    }

    /**
     * Each call cancels any pending check and restarts the 500 ms wait, so idle is reported only
     * 500 ms after the last change or release.
     */
    private void scheduleIdleCheck() {
        // check if camera position changed since last camera change event
        updateLastCameraPosition();
        if (handler != null) {
            skipCheck = true;
            handler.removeCallbacks(idleCheckTask);
        }
        // Cleared after the removal so that the newly posted check actually runs.
        skipCheck = false;
        handler.postDelayed(idleCheckTask, 500);
    }

    /**
     * Cancels any pending idle check and leaves skipCheck set, so the next check run returns
     * without marking idle.
     */
    private void beginTouch() {
        if (!touching) {
            if (handler != null) {
                skipCheck = true;
                handler.removeCallbacks(idleCheckTask);
            }
            touching = true;
            onMoveStart();
        }
    }

    /**
     * Tells marker we should consider both movement and panning finished.
     * This procedure should be triggered by caution because it entirely
     * ignores current map state and counts on developer's ability to
     * find correct time of triggering.
     */
    public void markIdle() {
        // The guard makes onIdle fire once per change from active to idle.
        if (!idle) {
            idle = true;
            onIdle();
        }
    }

    /**
     * Fires onMoveStart() followed by onMoveEnd() regardless of the
     * current map state.
     */
    public void reset() {
        // Calls both callbacks directly, ignoring and not changing the touching flag.
        onMoveStart();
        onMoveEnd();
    }

    /**
     * Tells marker we should consider a movement to be started.
     * This procedure should be triggered by caution because it entirely
     * ignores current map state and counts on developer's ability to
     * find correct time of triggering.
     */
    public void markActive() {
        // Acts only when leaving the idle state. Clearing lastCameraPosition keeps an old position
        // from triggering idle.
        if (idle) {
            if (handler != null) {
                skipCheck = true;
                handler.removeCallbacks(idleCheckTask);
            }
            idle = false;
            lastCameraPosition = null;
            onActive();
        }
    }

    /**
     * Updates the last camera position variable so we can check always
     * if the map has stopped moving.
     */
    private void updateLastCameraPosition() {
        // GoogleMap must be read on the main thread. Off that thread, the position is recorded
        // later, not at once.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                lastCameraPosition = map.getCameraPosition();
            }
        });
    }
    /**
     * Called when camera changes position. Does not mean the camera
     * is in focus by user.
     *
     * @param cameraPosition newly registered position
     */
    public abstract void onCameraChanged(CameraPosition cameraPosition);

    /**
     * Called when user puts finger to the map while no touch is in progress.
     */
    public abstract void onMoveStart();

    /**
     * Called when user puts finger off the map screen after touching it.
     */
    public abstract void onMoveEnd();

    /**
     * Called when the map starts moving after being idle.
     */
    public abstract void onActive();

    /**
     * Called when the camera position has stayed the same for a while
     * after the map was active.
     */
    public abstract void onIdle();

    /**
     * Called when a zoom or other gesture is detected on the map.
     */
    public abstract void onUserGesture();
}
