/*
 * Keeps one KSYTextureView in a lazily created singleton so every KsPlayerView shares the same
 * player. init releases any previous view before building a new one. destroy releases it and
 * clears the field, so getKSYTextureView returns null until init runs again.
 */
package com.ixrira.movie.utils.ksylive;

import android.content.Context;

import com.ksyun.media.player.KSYTextureView;

public class FloatingPlayer {

    private static FloatingPlayer _instance;
    private KSYTextureView mKsyTextureView;

    private FloatingPlayer() {
    }

    public static FloatingPlayer getInstance() {
        if (_instance == null) {
            synchronized (FloatingPlayer.class) {
                if (_instance == null) {
                    _instance = new FloatingPlayer();
                }
            }
        }
        return _instance;
    }

    public void init(Context ct) {
        if (mKsyTextureView != null) {
            mKsyTextureView.release();
            mKsyTextureView = null;
        }
        mKsyTextureView = new KSYTextureView(ct);
    }

    public KSYTextureView getKSYTextureView() {
        return this.mKsyTextureView;
    }

    public void destroy() {
        if (mKsyTextureView != null) {
            mKsyTextureView.release();
        }
        mKsyTextureView = null;
    }
}
