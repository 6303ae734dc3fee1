/*
 * String keys for clarity levels, hard or soft decoding and debug mode; KsPlayerView compares only
 * the two decode keys.
 */
package com.ixrira.movie.utils.ksylive;

public class Setting {
    public static final String CLARITY_HIGH = "clarity_high";
    public static final String CLARITY_NORMAL = "clarity_normal";
    public static final String CLARITY_SUPER = "clarity_super";
    public static final String USEHARD = "useharddecode";
    public static final String USESOFT = "usesoftdecode";
    public static final String DEBUGON = "debugon";
    public static final String DEBUGOFF = "debugoff";
}
