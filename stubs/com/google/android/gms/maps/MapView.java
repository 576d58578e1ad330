// Stand-in for Google Maps SDK (play-services-maps, not served): com.google.android.gms.maps.MapView.
// A view that draws a plain background; its GoogleMap keeps markers, lines and camera as state.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    static final int BACKGROUND = Color.rgb(0xE8, 0xE6, 0xDF);

    private final GoogleMap map;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BACKGROUND);
        map = new GoogleMap(this);
    }

    /** The map is handed over on the main thread, after the current message, as the SDK does. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (callback == null) throw new NullPointerException("callback must not be null.");
        main.post(() -> callback.onMapReady(map));
    }

    /**
     * These do nothing here, while the real MapView needs every lifecycle call forwarded and shows
     * no map without them.
     */
    public void onCreate(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onLowMemory() {}
    public void onSaveInstanceState(Bundle outState) {}
}
