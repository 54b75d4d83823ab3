/*
 * Builds plain Throwables whose message is a fixed code string, so callers can tell the two kinds
 * apart by comparing getMessage() with these constants.
 */
package com.ixvolio.commonlibrary.http;

public class ExceptionUtils {

    public static final String ERROR_CODE_ANALYSIS = "1401";
    public static final String ERROR_CODE_REQUEST_FALSE = "1402";

    public static Throwable createAnalysis() {
        return new Throwable(ERROR_CODE_ANALYSIS);
    }


    public static Throwable createRequestFalse() {

        return new Throwable(ERROR_CODE_REQUEST_FALSE);
    }
}
