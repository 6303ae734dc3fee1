/*
 * Stand-in for the KSYun player SDK's hardware decode white list (a device query, not rebuilt
 * here): no device is on the list, so it never offers hardware decoding.
 */
package com.ksyun.media.player;

public class KSYHardwareDecodeWhiteList {
    private static final KSYHardwareDecodeWhiteList instance = new KSYHardwareDecodeWhiteList();

    public static KSYHardwareDecodeWhiteList getInstance() {
        return instance;
    }

    public int getCurrentStatus() {
        return 0;
    }

    /**
     * Fixed false; the SDK checks devices.
     */
    public boolean supportHardwareDecodeH264() {
        return false;
    }

    public boolean supportHardwareDecodeH265() {
        return false;
    }
}
