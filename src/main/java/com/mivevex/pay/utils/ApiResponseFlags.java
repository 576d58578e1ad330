/*
 * Fixed set of named flag numbers with a private constructor, so no other instances exist; callers
 * compare getOrdinal() with a response's flag using ==.
 */
package com.mivevex.pay.utils;

/**
 * The "flag" numbers of the pay server's answers, the same numbers as the core server's flags. Read as
 * getOrdinal() (Kotlin: .ordinal).
 */
public final class ApiResponseFlags {

    public static final ApiResponseFlags ACTION_COMPLETE = new ApiResponseFlags(200);
    public static final ApiResponseFlags ACTION_FAILED = new ApiResponseFlags(201);
    public static final ApiResponseFlags SHOW_MESSAGE = new ApiResponseFlags(202);
    public static final ApiResponseFlags SHOW_ERROR_MESSAGE = new ApiResponseFlags(203);
    public static final ApiResponseFlags TRANSACTION_HISTORY = new ApiResponseFlags(231);
    public static final ApiResponseFlags INVALID_ACCESS_TOKEN = new ApiResponseFlags(401);

    /**
     * The server's number, not a position: ACTION_COMPLETE is 200 and INVALID_ACCESS_TOKEN is 401.
     */
    private final int ordinal;

    private ApiResponseFlags(int ordinal) {
        this.ordinal = ordinal;
    }

    public int getOrdinal() {
        return ordinal;
    }
}
