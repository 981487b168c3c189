// 替身 (stand-in): replacement for FastLib's FastNullException, written from the app's calls.
package com.aries.library.fast.retrofit;

/** Signals that a successful response carried no data. */
public class FastNullException extends RuntimeException {

    public FastNullException() {
        super("response data is null");
    }
}
