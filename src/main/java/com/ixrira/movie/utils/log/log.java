/*
 * Forwards each message to NSLog.i under the fixed tag app.log.
 */
package com.ixrira.movie.utils.log;

public class log {
    private static final String TAG = "app.log";
    public static void write(String text) {
        NSLog.i(TAG, text);
    }
}
