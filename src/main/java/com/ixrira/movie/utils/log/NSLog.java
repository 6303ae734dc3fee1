/*
 * Passes an info-level message straight to android.util.Log under the given tag.
 */
package com.ixrira.movie.utils.log;

import android.util.Log;

public class NSLog {
    public static void i(String tag, String text) {
        Log.i(tag, text);
    }
}
