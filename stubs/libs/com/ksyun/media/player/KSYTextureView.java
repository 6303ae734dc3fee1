/*
 * Stand-in for the KSYun player SDK's KSYTextureView (not served by Maven Central): a view whose
 * playback hands on to android.media.MediaPlayer. Buffer, timeout, decode and scaling settings
 * are accepted and left to MediaPlayer's defaults; calls after release do nothing, and calls that
 * need a prepared player do nothing before prepare.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.TextureView;

import java.io.IOException;

public class KSYTextureView extends TextureView implements IMediaPlayer {
    /**
     * The player is never given this view's surface, so no video frames are drawn into the view,
     * unlike the SDK's KSYTextureView. Playback state and callbacks still follow MediaPlayer.
     */
    private final MediaPlayer player = new MediaPlayer();
    private volatile boolean prepared;
    private volatile boolean released;

    public KSYTextureView(Context context) {
        super(context);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        // prepared becomes true only here, so if no prepared listener is set, start stays a no-op
        // even after the player is ready.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onPrepared(this);
        });
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
    }

    public void setOnInfoListener(OnInfoListener listener) {
        player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        player.setOnCompletionListener(mp -> listener.onCompletion(this));
    }

    public void setVolume(float left, float right) {
        if (!released) player.setVolume(left, right);
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int size) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setDataSource(String path) throws IOException {
        if (!released) player.setDataSource(path);
    }

    public void prepareAsync() {
        if (!released) player.prepareAsync();
    }

    public void start() {
        if (prepared && !released) player.start();
    }

    public void pause() {
        if (prepared && !released) player.pause();
    }

    public void stop() {
        if (prepared && !released) player.stop();
        prepared = false;
    }

    public void reset() {
        if (!released) player.reset();
        prepared = false;
    }

    public void seekTo(long msec) {
        if (prepared && !released) player.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return prepared && !released && player.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared && !released ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared && !released ? player.getDuration() : 0;
    }

    public int getVideoWidth() {
        return prepared && !released ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared && !released ? player.getVideoHeight() : 0;
    }

    public void release() {
        if (!released) player.release();
        released = true;
        prepared = false;
    }
}
