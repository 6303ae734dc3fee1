/*
 * Stand-in for the KSYun player SDK's KSYMediaPlayer (not served by Maven Central): only the
 * decode mode the app names.
 */
package com.ksyun.media.player;

public class KSYMediaPlayer {
    public enum KSYDecodeMode {
        KSY_DECODE_MODE_AUTO
    }
}
