// Stand-in for Google Maps SDK (play-services-maps, not served): com.google.android.gms.maps.model.BitmapDescriptor.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image this descriptor stands for (not in the SDK; lets the stand-in keep it as state). */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
