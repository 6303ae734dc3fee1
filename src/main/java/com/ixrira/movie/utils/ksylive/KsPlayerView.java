/*
 * Wraps the shared KSYTextureView in a FrameLayout and turns player events into CommonCallback
 * calls. Construction calls init, which rebuilds the singleton's view, attaches listeners and
 * applies buffer, timeout, volume and decode settings. startVideo(url) resets the player and
 * prepares it asynchronously. onPrepared then starts playback, records the video size and fires
 * the prepared callback, info code 3 fires the render callback, and errors reach the error
 * callback as a readable message. Because the view belongs to FloatingPlayer, building a second
 * KsPlayerView releases the first one's player.
 */
package com.ixrira.movie.utils.ksylive;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrira.movie.base.CommonCallback;
import com.ixrira.movie.utils.log.log;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYHardwareDecodeWhiteList;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;

public class KsPlayerView extends FrameLayout {

    private KSYTextureView mVideoView;
    /**
     * Reports only ACTION_DOWN to clickCallback, but returns true for every event, so the whole
     * gesture is consumed here and the player view never handles touches itself.
     */
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            FloatingPlayer.getInstance().getKSYTextureView();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                log.write("ksy view click");
                if (clickCallback != null) {
                    clickCallback.apply(null);
                }
            }
            return true;
        }
    };

    private CommonCallback clickCallback;
    private CommonCallback callback; //操作为异步，所以通常用于prepare完成后触发
    private CommonCallback renderCallback; //用于startRender触发
    /**
     * Fired with an empty string at the very start of startVideo(url), before the old playback is
     * stopped and the new source is prepared.
     */
    private CommonCallback startPlayCallback;
    private CommonCallback errorCallback;

    private String videoPath;
    /**
     * Video size in pixels, read in onPrepared; both stay 0 until the first preparation completes.
     */
    public int width;
    public int height;

    /**
     * Volume on a 0 to 1 scale: curVol starts at 1, and preVol is set once to curVol / 5 = 0.2.
     */
    float preVol;
    float curVol;
    float maxVol;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mVideoView.setVideoScalingMode(2);
            // Playback begins here, so a caller only needs startVideo(url); prepareAsync alone
            // leads to playing once this fires.
            mVideoView.start();

            width = mVideoView.getVideoWidth();
            height = mVideoView.getVideoHeight();
            if (callback != null) {
                callback.apply(null);
            }
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            log.write("播放器遇到错误，播放已退出，错误码:" + what);

            // Three codes get a message; any other code is shown as its number, e.g. what = -5
            // gives "-5".
            String errinfo = "";
            switch (what) {
                case -1004:
                    errinfo = "片源读取错误";
                    break;
                case -10002:
                    errinfo = "DNS解析失败";
                    break;
                case 1:
                    errinfo = "读取不到片源信息";
                    break;
                default:
                    errinfo = "" + what;
                    break;
            }

            if (errorCallback != null) {
                errorCallback.apply("播放异常，错误信息：" + errinfo + "\n视频无法播放，可切换下方通道");
            }
            return false;
        }
    };

    private IMediaPlayer.OnInfoListener mOnInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            log.write("player onInfo:"+what);
            // 3: video rendering started
            if (what == 3) {
                if (renderCallback != null) {
                    renderCallback.apply(null);
                }
            }
            return false;
        }
    };

    /**
     * Completion is ignored, so the view simply stays on its last frame with no callback fired.
     */
    private IMediaPlayer.OnCompletionListener mOnCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
        }
    };


    public KsPlayerView(Context context) {
        super(context);
        this.init();
    }

    public KsPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        // Rebuilding the singleton's view releases the player of any earlier KsPlayerView.
        FloatingPlayer.getInstance().init(getContext());
        mVideoView = FloatingPlayer.getInstance().getKSYTextureView();
        addView(mVideoView);

        mVideoView.setOnTouchListener(mTouchListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
        mVideoView.setOnInfoListener(mOnInfoListener);
        mVideoView.setOnCompletionListener(mOnCompletionListener);


        // With decodetype fixed to USESOFT, useHardWareCodec becomes false below and the decode
        // mode is left at the player's default.
        String decodetype = Setting.USESOFT;
        int buffertime = 1;
        int buffersize = 5;
        int starttimeout = 5;
        int continuetimeout = 10;
        boolean useHardWareCodec = false;

        /**
         * 初始化音量调节参数
         */
        AudioManager am = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
        am.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        maxVol = 1.0F;
        curVol = maxVol;
        preVol = curVol / 5;
        mVideoView.setVolume(curVol, curVol);


        // Each setting is applied only when positive; the timeouts are set only when both are
        // positive.
        if (buffertime > 0) {
            mVideoView.setBufferTimeMax(buffertime);
        }
        if (buffersize > 0) {
            mVideoView.setBufferSize(buffersize);
        }
        if (starttimeout > 0 && continuetimeout > 0) {
            mVideoView.setTimeout(starttimeout, continuetimeout);
        }

        // 硬解设置
        useHardWareCodec = decodetype.equals(Setting.USEHARD);
        //使用硬解，
        if (useHardWareCodec &&
                KSYHardwareDecodeWhiteList.getInstance().getCurrentStatus() == 12) {
            /* 在白名单设备上打开硬解，并使能KSYDecodeMode.KSY_DECODE_MODE_AUTO */
            if (KSYHardwareDecodeWhiteList.getInstance().supportHardwareDecodeH264() ||
                    KSYHardwareDecodeWhiteList.getInstance().supportHardwareDecodeH265()) {
                mVideoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_AUTO);
            }
        }
    }

    public void setPreparedCallback(CommonCallback t) {
        callback = t;
    }

    public void setStartRenderCallback(CommonCallback t) {
        renderCallback = t;
    }

    public void setErrorCallback(CommonCallback t) {
        errorCallback = t;
    }

    public void setStartPlayCallback(CommonCallback t) {
        startPlayCallback = t;
    }

    public void setClickListener(CommonCallback t) {
        clickCallback = t;
    }

    public void startVideo(String url) {
        log.write("video url:" + url);

        if (startPlayCallback != null) {
            startPlayCallback.apply("");
        }

        // Stop and reset come before setDataSource so a view that already played a source can take
        // a new one.
        this.mVideoView.stop();
        this.mVideoView.reset();

        this.videoPath = url;
        if (this.mVideoView.isPlaying()) {
            this.stopVideo();
        }

        // Failures here are printed and reported as an unreadable source through the error
        // listener, so the caller's error callback fires.
        try {
            this.mVideoView.setDataSource(this.videoPath);
            this.mVideoView.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();
            mOnErrorListener.onError(mVideoView, 1, 0);
        }
    }

    public void startVideo() {
        log.write("startVideo");

        if (this.mVideoView != null) {
            this.mVideoView.start();
        }
    }

    public void stopVideo() {
        log.write("stopVideo");
        if (this.mVideoView != null) {
            this.mVideoView.stop();
        }
    }

    public void destroy() {
        // Releases the shared player, but mVideoView here still holds the released view; only a
        // new KsPlayerView builds a usable player again.
        FloatingPlayer.getInstance().destroy();
    }

    public void seek(long seconds) {
        log.write("seek to:"+seconds);
        // Converts seconds to the milliseconds the player expects, e.g. 90 becomes 90000.
        mVideoView.seekTo(seconds * 1000);
    }

    public void pauseVideo() {
        log.write("pauseVideo");
        if (this.mVideoView != null) {
            this.mVideoView.pause();
        }
    }

    public boolean isPlaying() {
        boolean result = false;
        if (this.mVideoView != null) {
            result = this.mVideoView.isPlaying();
        }
        return result;
    }

    public float getPreVol() {
        return this.preVol;
    }

    /**
     * Adds a signed delta rather than setting a level, then clamps to 0 to 1; e.g. curVol 0.9 with
     * vol 0.2 gives 1.1, clamped to 1, and both channels get the same value.
     */
    public void setVol(float vol) {
        this.curVol += vol;
        if (this.curVol < 0) {
            this.curVol = 0;
        }
        if (this.curVol > 1) {
            this.curVol = 1;
        }

        this.mVideoView.setVolume(this.curVol, this.curVol);
    }

    public int getCurrentPosition() {
        // Integer division truncates milliseconds to whole seconds, e.g. 90500 becomes 90.
        return (int)(this.mVideoView.getCurrentPosition() / 1000);
    }

    public int getDuration() {
        // Same truncation as getCurrentPosition, so a 61999 ms video reports 61 seconds.
        return (int)(this.mVideoView.getDuration() / 1000);
    }
}
