package com.mimevo.pros.api;

/**
 * The pros (home services) server. No present code calls it.
 */
public interface ProsApi {
}
