/*
 * Gives code outside Picasso's package access to Picasso's memory cache and to loading into a
 * Target. Both are one-line pass-throughs.
 */
package com.squareup.picasso;

/**
 * Helpers that need Picasso's package-private parts, which is why they live in Picasso's package.
 */
public class PicassoTools {
    private PicassoTools() {}

    /** Empties the picasso's memory cache, so the next load of any URL goes to the network or disk again. */
    public static void clearCache(Picasso picasso) {
        // cache is a package-private field of Picasso, which is why this helper must sit in
        // Picasso's package.
        picasso.cache.clear();
    }

    /** Loads into target (Picasso holds targets weakly; the caller keeps its own reference to it). */
    public static void into(RequestCreator requestCreator, Target target) {
        requestCreator.into(target);
    }
}
