/*
 * Holds one picked image as a URI that must be non-null and is reachable only through
 * Builder.from. Two entries are equal exactly when their URIs are equal.
 */
package com.picker.image.model;

import android.net.Uri;

/** One picked image, by its content or file URI. */
public class ImageEntry {
    /**
     * Never null, since the only constructor call passes the uri that Builder.from has already
     * checked.
     */
    public final Uri uri;

    private ImageEntry(Uri uri) {
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing both use only the URI, so two entries built separately for the same
        // URI count as one image in sets and map keys.
        return o instanceof ImageEntry && uri.equals(((ImageEntry) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    public static class Builder {
        private final Uri uri;

        private Builder(Uri uri) {
            this.uri = uri;
        }

        public static Builder from(Uri uri) {
            if (uri == null) throw new IllegalArgumentException("uri must not be null");
            return new Builder(uri);
        }

        public ImageEntry build() {
            return new ImageEntry(uri);
        }
    }
}
