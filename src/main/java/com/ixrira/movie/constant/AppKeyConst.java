/*
 * Holds an app key as a public static string that is not final, so any code can read or reassign
 * it.
 */
package com.ixrira.movie.constant;

public class AppKeyConst {
    public static String UMeng_APP_KEY = "YOUR_UMENG_APP_KEY";
}
