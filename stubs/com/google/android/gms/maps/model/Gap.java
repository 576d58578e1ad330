// Stand-in for Google Maps SDK (play-services-maps, not served): com.google.android.gms.maps.model.Gap.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        super(2, Math.max(length, 0f));
        this.length = Math.max(length, 0f);
    }
}
