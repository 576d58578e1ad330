// Stand-in for Google Maps SDK (play-services-maps, not served): com.google.android.gms.maps.model.Dot.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
    public Dot() {
        super(1, null);
    }
}
