// Stand-in for Google Maps SDK (play-services-maps, not served): com.google.android.gms.maps.UiSettings (kept as state).
package com.google.android.gms.maps;

/**
 * The flags are only stored here; unlike the SDK, setting one shows or hides nothing on a map.
 */
public final class UiSettings {
    private boolean compass = true;
    private boolean myLocationButton = true;
    /**
     * Starts false in this stub, unlike the SDK, where the zoom controls are on by default.
     */
    private boolean zoomControls;
    private boolean zoomGestures = true;
    private boolean scrollGestures = true;
    private boolean tiltGestures = true;
    private boolean rotateGestures = true;
    private boolean mapToolbar = true;

    UiSettings() {}

    public void setAllGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
        scrollGestures = enabled;
        tiltGestures = enabled;
        rotateGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGestures = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }

    public boolean isCompassEnabled() { return compass; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public boolean isZoomGesturesEnabled() { return zoomGestures; }
    public boolean isScrollGesturesEnabled() { return scrollGestures; }
    public boolean isTiltGesturesEnabled() { return tiltGestures; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
}
