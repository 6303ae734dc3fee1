/*
 * Plays one movie in an embedded player, with a timed image ad over the player, episode tabs, a
 * related-video list and a portrait/landscape switch. initView reads a movie id and ad JSON from
 * the arguments, sizes the player, wires the player callbacks and starts a polling thread.
 * loadData then fetches the movie, updateUI builds the group and episode tabs and starts the first
 * URL, and initrvLike fills the related list. SeekBarThread polls the position every 100 ms and
 * posts it to handler, which updates the time label and hides the bars once playback moves more
 * than 5 past the last tap. isPause is shared by the play button, the seek bar and the polling
 * thread, while isAnimationCompleted and isOptAnimationCompleted block taps during bar slides.
 */
package com.ixrira.movie.ui.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrira.movie.R;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.base.BaseFragment;
import com.ixrira.movie.controls.MyGridView;
import com.ixrira.movie.controls.MyTabLayoutV1;
import com.ixrira.movie.controls.RecyclerViewV2;
import com.ixrira.movie.controls.TabLayoutCallback;
import com.ixrira.movie.ui.bean.AdInfo;
import com.ixrira.movie.ui.video.bean.PlayInfoBean;
import com.ixrira.movie.ui.video.bean.VideoInfoBean;
import com.ixrira.movie.ui.video.pop.MovieInfoPopWindow;
import com.ixrira.movie.utils.PicUtils;
import com.ixrira.movie.utils.UIUtils;
import com.ixrira.movie.utils.http.DataUtils;
import com.ixrira.movie.utils.json.JsonUtils;
import com.ixrira.movie.utils.ksylive.KsPlayerView;
import com.ixrira.movie.utils.log.log;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlayVideoFragment extends BaseFragment
{



    /**
     * Player view set up in initView; most methods null-check it before use, and SeekBarThread
     * keeps polling only while this field is non-null.
     */
    @BindView(R.id.ksyPlayerView)
    KsPlayerView ksyPlayerView;

    /**
     * Video size copied from the player in onPreparedPlay; both stay 0 until then, which
     * convertToLandScreen checks before dividing by ksyHeight.
     */
    private int ksyWidth;
    private int ksyHeight;
    @BindView(R.id.lin_loading)
    LinearLayout lin_loading;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    /**
     * Ad cover over the player. Its alpha is the ad state the code reads: onPreparedPlay holds
     * playback while it is 1, and iv_ad_4 treats alpha 0 as a tap on the video.
     */
    @BindView(R.id.view_cover)
    FrameLayout view_cover;
    @BindView(R.id.tv_ad_time)
    TextView tv_ad_time;
    @BindView(R.id.tv_played_time)
    TextView tv_played_time;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.iv_play_and_pause)
    ImageView iv_play_and_pause;
    @BindView(R.id.iv_change_screen)
    ImageView iv_change_screen;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.iv_ad_2)
    ImageView iv_ad_2;
    @BindView(R.id.iv_ad_3)
    ImageView iv_ad_3;
    @BindView(R.id.iv_ad_4)
    ImageView iv_ad_4;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.lin_play_group)
    LinearLayout lin_play_group;

    @BindView(R.id.tab_layout_1)
    MyTabLayoutV1 tab_layout_1;
    @BindView(R.id.tab_layout_2)
    MyTabLayoutV1 tab_layout_2;
    @BindView(R.id.rvLike)
    RecyclerViewV2 rvLike;

    @BindView(R.id.gridView_comment)
    MyGridView gridView_comment;
    @BindView(R.id.view_operation)
    LinearLayout view_operation;
    @BindView(R.id.view_bottom)
    LinearLayout view_bottom;
    @BindView(R.id.system_status_bar)
    LinearLayout system_status_bar;
    @BindView(R.id.view_video)
    FrameLayout view_video;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.btn_back1)
    LinearLayout btn_back1;
    @BindView(R.id.system_status_bar1)
    LinearLayout system_status_bar1;

    private CommonAdapter adapter, adapter_comm;

    com.zhy.adapter.recyclerview.CommonAdapter adapterlike;
    /**
     * Orientation codes compared against screenState; btn_change_screen_Click reads screenState to
     * pick the other orientation.
     */
    int LAND_SCREEN = 0;
    int PORT_SCREEN = 1;
    int screenState = PORT_SCREEN;

    /**
     * True while playback is held by the play button or by a seek bar drag; SeekBarThread only
     * sleeps while it is set, and btn_change_screen_Click resumes only when it is false.
     */
    private boolean isPause = false;

    /**
     * Whether the top and bottom bars are meant to be shown; taps flip it and the auto-hide in
     * handler clears it.
     */
    private boolean isControllerVisible = true;

    /**
     * False while a bottom-bar or top-bar slide runs; onPlayerViewClick ignores taps until both
     * are true, so a toggle never starts in the middle of a slide.
     */
    private boolean isAnimationCompleted=true;
    private boolean isOptAnimationCompleted=true;
    /**
     * Player position recorded at the last accepted tap; handler hides the bars once the position
     * is more than 5 past it.
     */
    private int clickScreenTime=0;



    /**
     * Selected play group (index into downpath) and episode within it; updateUI resets both to 0
     * and the tab callbacks change them.
     */
    private int groupIndex=0;
    private int videoIndex=0;


    /**
     * Ads by slot: 2 and 3 come from showAd, and 4 is the cover over the player, taken from the
     * fragment arguments or from the slot 4 request when a related video is picked.
     */
    private AdInfo adInfo2,adInfo3,adInfo4;

    /**
     * Turns off the base class's status and title bars before returning the layout; the layout has
     * its own status-bar spacers, sized in initView.
     */
    @Override
    public int getLayoutId()
    {
        showStatusBar(false);
        showTitleBar(false);
        return R.layout.fragment_play_video;
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void initView()
    {
        // Without arguments nothing is set up: no player callbacks, no polling thread and no data
        // load.
        Bundle bundle =getArguments();
        if(bundle==null){
            return;
        }
        // id names the movie to load; ad is JSON for the cover ad, and if it converts to null,
        // showPlayerAd hides the cover.
        String id=bundle.getString("id");
        String ad=bundle.getString("ad");
        adInfo4= JsonUtils.convert(ad,AdInfo.class);

        // Puts the state back to portrait, bars shown, no slide running and not paused.
        screenState = PORT_SCREEN;
        isControllerVisible = true;
        clickScreenTime=0;
        isAnimationCompleted=true;
        isOptAnimationCompleted=true;
        isPause = false;

        // Both status-bar spacers take the real status bar height so content starts below it.
        system_status_bar.getLayoutParams().height= UIUtils.getStatusHeight();
        system_status_bar1.getLayoutParams().height= UIUtils.getStatusHeight();
        // Screen size is kept from the portrait start; convertToPortScreen and
        // btn_change_screen_Click restore widths from it. The video area is 1.6 times as wide as
        // high, e.g. 1080 wide gives 1080 / 1.6 = 675 high.
        screenWidth = UIUtils.getScreenWidth();
        screenHeight = UIUtils.getScreenHeight();
        videoHeight = (int) (screenWidth / 1.6);

        view_video.getLayoutParams().height= videoHeight;

        FrameLayout.LayoutParams ksyparams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        ksyPlayerView.setLayoutParams(ksyparams);


        // Player callbacks drive the flow: start of play shows loading, prepared sizes the seek
        // bar and decides on playback, start of render shows the bars, a click toggles them, and
        // an error shows its text.
        ksyPlayerView.setPreparedCallback(this::onPreparedPlay);
        ksyPlayerView.setStartRenderCallback(this::onStartRender);
        ksyPlayerView.setClickListener(this::onPlayerViewClick);

        ksyPlayerView.setErrorCallback(this::onPlayerError);
        ksyPlayerView.setStartPlayCallback(this::onStartPlay);

        view_cover.getLayoutParams().height= videoHeight;
        // The polling thread starts before any URL is set and loops while ksyPlayerView is
        // non-null.
        thread = new Thread(new SeekBarThread());
        thread.start();  // 开启线程

        view_bottom.getLayoutParams().width= UIUtils.getScreenWidth();
        UIUtils.getViewHeight(view_operation);
        new RelativeLayout.LayoutParams(view_operation.getLayoutParams());

        // The movie request and the ad countdown start here without waiting for each other.
        initSeekbar();
        loadData(id);
        showPlayerAd();
        showAd();
    }

    /**
     * Handler for the ad countdown, bound to the looper of the thread that constructs the
     * fragment; position updates go through the separate handler field.
     */
    Handler handle=new Handler();
    /**
     * Countdown seconds, decremented before display, so from 7 the label shows 6 down to 0, one
     * step per second. A related video's click sets it back to 7.
     */
    int times=7;
    /**
     * Each run is one second of countdown. At 0 it fades the cover out over 300 ms and flips
     * playback: it starts the video if it is not playing, otherwise pauses it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            times--;
            if(tv_ad_time!=null){
                tv_ad_time.setText("广告时间 "+times+"S");
            }

            if(times>0){
                handle.postDelayed(this, 1000);
            }else{
                if(view_cover!=null){
                    ObjectAnimator anim = ObjectAnimator.ofFloat(view_cover, "alpha", 1f, 0f);
                    anim.setDuration(300);
                    anim.start();
                }

                if(ksyPlayerView!=null){
                    if(ksyPlayerView.isPlaying()==false){
                        ksyPlayerView.startVideo();
                        log.write("play1");
                    }else{
                        ksyPlayerView.pauseVideo();
                        log.write("pause1");
                    }
                }
                log.write("ok1");
            }
        }
    };
    /**
     * With adInfo4 set, shows the cover with the ad image and starts the countdown; otherwise
     * hides the cover so the video is seen at once.
     */
    private void showPlayerAd() {
        if(adInfo4!=null){
            if(view_cover!=null){
                view_cover.setVisibility(View.VISIBLE);
            }

            PicUtils.loadImage(adInfo4.img ,iv_ad_4);
            showAdTime();
        }else{
            if(view_cover!=null){
                view_cover.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fades the countdown label in and restarts the countdown; removing pending callbacks first
     * keeps a second call from running two countdowns at once.
     */
    private void showAdTime() {
        tv_ad_time.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(tv_ad_time, "alpha", 0f, 1f);
        anim.setDuration(500);
        anim.start();
        handle.removeCallbacks(runnable);
        handle.postDelayed(runnable, 0);

    }
    /**
     * Requests slots 2 and 3 independently; each fills its image and keeps the info for its click
     * handler. A null reply or null conversion leaves the slot empty, and a click on it does
     * nothing.
     */
    private void showAd() {

        ApiMovie.get_ad("2",(res)->{
            if(res==null){
                return;
            }
            AdInfo info= JsonUtils.convert(res.data.toString(),AdInfo.class);
            if(info!=null){
                adInfo2=info;
                PicUtils.loadImage(info.img ,iv_ad_2);
            }
        });

        ApiMovie.get_ad("3",(res)->{
            if(res==null){
                return;
            }
            AdInfo info= JsonUtils.convert(res.data.toString(),AdInfo.class);
            if(info!=null){
                adInfo3=info;
                PicUtils.loadImage(info.img ,iv_ad_3);
            }
        });
    }

    private void initSeekbar()
    {
        // A drag pauses playback and sets isPause so SeekBarThread stops overwriting the progress;
        // release seeks to the dragged position and resumes.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // currpos follows every change, from the user or from SeekBarThread, so
                // onStopTrackingTouch seeks to the last value seen.
                currpos=i;
                String strTime = getStrTime(i);
                if(tv_played_time!=null){
                    tv_played_time.setText(strTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if(ksyPlayerView!=null)
                {
                    isPause = true;
                    ksyPlayerView.pauseVideo();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(ksyPlayerView!=null)
                {
                    seekbar.setProgress(currpos);
                    ksyPlayerView.seek(currpos);
                    ksyPlayerView.startVideo();
                    isPause = false;
                }
            }
        });
    }

    /**
     * The loading view and the player view are shown alternately: onStartPlay calls this, and
     * onPreparedPlay or onPlayerError calls hideVideoLoading.
     */
    private void showVideoLoading()
    {
        if(lin_loading!=null){
            lin_loading.setVisibility(View.VISIBLE);
        }
        if(ksyPlayerView!=null){
            ksyPlayerView.setVisibility(View.GONE);
        }

    }
    private void hideVideoLoading()
    {
        if(lin_loading!=null) {
            lin_loading.setVisibility(View.GONE);
        }
        if(ksyPlayerView!=null){
            ksyPlayerView.setVisibility(View.VISIBLE);
        }

    }

    public void onPreparedPlay(Object obj)
    {
        if(ksyPlayerView==null) {
            return;
        }
        // The seek bar max is the duration, so progress and position share units, and the total
        // label formats the same value with getStrTime.
        int playerDuration = ksyPlayerView.getDuration();
        seekbar.setMax(playerDuration);
        String strTime = getStrTime(playerDuration);
        tv_total_time.setText(strTime);
        // Shows 00:00 until the first position update replaces it with the hh:mm:ss format.
        tv_played_time.setText("00:00");

        tv_msg.setText("");
        hideVideoLoading();
        ksyWidth=ksyPlayerView.width;
        ksyHeight=ksyPlayerView.height;

        if (ksyPlayerView != null)
        {
            if (ksyPlayerView.isPlaying()==false)
            {
                ksyPlayerView.startVideo();
            } else {

                // With a cover ad, only full opacity holds playback: the alpha is truncated to
                // int, so 1.0 gives 1 and pauses, while anything below 1, such as 0.5 during a
                // fade, gives 0 and plays.
                if(adInfo4==null){
                    ksyPlayerView.startVideo();
                }else{
                    int alpha=(int) view_cover.getAlpha();
                    log.write("alpha:"+alpha);
                    if(alpha==0){
                        ksyPlayerView.startVideo();
                    }else{
                        ksyPlayerView.pauseVideo();
                    }
                }

            }
        }

        log.write("ok2");
    }
    /**
     * Once frames render, both bars slide in; each show method returns early if its bar is already
     * visible.
     */
    public void onStartRender(Object obj)
    {
        showOperation();
        showBottom();

    }

    /**
     * Taps are ignored while either bar is sliding. Each accepted tap flips the bars and records
     * the current position, which restarts the auto-hide window in handler. iv_ad_4 also calls
     * this with null.
     */
    public void onPlayerViewClick(Object obj)
    {

        if(isAnimationCompleted==false||isOptAnimationCompleted==false){
            return;
        }

        log.write("onPlayerViewClick");
        isControllerVisible = !isControllerVisible;
        if (isControllerVisible == false)
        {
            hideBottom();
            hideOperation();
        } else {
            showBottom();
            showOperation();
        }

        clickScreenTime=ksyPlayerView.getCurrentPosition();
    }
    
    /**
     * On error the loading view and the player are hidden, the error text is shown and the top bar
     * is brought back.
     */
    public void onPlayerError(Object obj)
    {
        hideVideoLoading();
        if(tv_msg!=null){
            tv_msg.setText(obj.toString());
        }
        if(ksyPlayerView!=null){
            ksyPlayerView.setVisibility(View.GONE);
        }
        showOperation();
    }
    
    /**
     * A new URL starting shows the loading view and clears old error text; onPreparedPlay or
     * onPlayerError ends the loading state.
     */
    public void onStartPlay(Object obj)
    {
        log.write("onStartPlay");

        if(tv_msg!=null){
            tv_msg.setText("");
        }

        showVideoLoading();
    }

    /**
     * Runs on its own thread, waking every 100 ms. While isPause is set it only sleeps, so a drag
     * or a user pause is not overwritten; otherwise it writes the position to the seek bar and
     * posts it to handler for the time label and auto-hide.
     */
    private class SeekBarThread implements Runnable {
        @Override
        public void run() {
            while (ksyPlayerView != null) {
                if (isPause == true) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }
                int pos = ksyPlayerView.getCurrentPosition();
                seekbar.setProgress(pos);
                {
                    Message msg = new Message();
                    msg.what = UPDATE_VIDEO_PLAY_TIME;
                    msg.obj = pos;
                    // onDestroy clears handler while this thread may still be running.
                    Handler h = handler;
                    if (h != null) h.sendMessage(msg);
                }
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    private static final int UPDATE_VIDEO_PLAY_TIME = 1;
    /**
     * Does the view work for SeekBarThread's messages on the looper of the constructing thread.
     * onDestroy sets it to null, which stops further sends.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIDEO_PLAY_TIME: {
                    if(tv_played_time==null) {
                        return true;
                    }
                    int pos = (int) msg.obj;
                    String strTime = getStrTime(pos);
                    tv_played_time.setText(strTime);

                    if(isControllerVisible==true){
                        // Auto-hide: with the bars shown, once the position is more than 5 past
                        // the last tap they slide out; e.g. a tap at 100 hides them when the
                        // position reaches 106.
                        if((pos-clickScreenTime)>5){
                            log.write("hide opt.....");
                            isControllerVisible = !isControllerVisible;
                            hideBottom();
                            hideOperation();
                        }
                    }
                }
            }
            return true;
        }
    });

    private Thread thread;

    /**
     * Splits seconds into hours, minutes and seconds, e.g. 3725 gives hour 1, minute (3725 - 3600)
     * / 60 = 2, second 125 % 60 = 5, so 01:02:05. Hours are not capped: 90000 gives 25:00:00.
     */
    public String getStrTime(int seconds)
    {
        int hour = (seconds / 3600);
        int minute = (seconds - hour * 3600) / 60;
        int second = (seconds - hour * 3600) % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Portrait height of the video area, set in initView; the bar slides also use it as the top of
     * the bottom bar.
     */
    int videoHeight;

    @Override
    public void onDestroy()
    {
        // Interrupting the polling thread wakes it from sleep, nulling handler stops its messages,
        // and removing the runnable from handle ends the countdown.
        log.write("onDestroy");
        if(thread!=null){
            thread.interrupt();
            thread=null;
        }

        if(handler!=null){
            handle.removeCallbacks(runnable);
            handler=null;
        }

        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Releases the player before the base back handling; onDestroy calls releasePlayer again
        // later.
        releasePlayer();
        super.onBackPressed();
    }
    
    @Override
    public void onKeyDown(int keyCode, KeyEvent event)
    {
        // Volume keys pass through unchanged and back releases the player first; every key reaches
        // the base handler afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    break;
                case KeyEvent.KEYCODE_BACK:
                    releasePlayer();
                    break;
            }
        }
        super.onKeyDown(keyCode, event);
    }
    
    public void releasePlayer()
    {
        // Stops, then destroys the player; the field is not nulled, so the same view is reached by
        // each later call from back handling and onDestroy.
        if (ksyPlayerView != null)
        {
            ksyPlayerView.stopVideo();
            ksyPlayerView.destroy();
        }

    }


    private int screenWidth,screenHeight;
    /**
     * Goes fullscreen landscape. The rotation is only requested here, so the screen size read next
     * is still the portrait one: its width becomes the video area's height and its height the
     * area's width, e.g. 1080x1920 gives a 1920x1080 area.
     */
    private void convertToLandScreen() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        UIUtils.getStatusHeight();
        int width = UIUtils.getScreenWidth();
        int height = UIUtils.getScreenHeight();
        // Scales the preview width to the video's aspect ratio at the new height. For example, a
        // 1280x720 video on a screen 1080 wide gives 1280*1080/720 = 1920. This depends on
        // ksyWidth and ksyHeight, which are set in onPreparedPlay; while the video size is not
        // known (0) the preview takes the whole landscape width.
        int vwidth=ksyHeight>0?ksyWidth*width/ksyHeight:height;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_video.getLayoutParams();
        params.height= width;
        params.width= height;
        params.setMargins(0,0,0,0);
        view_video.setLayoutParams(params);

        // Pins the area to all four parent edges; convertToPortScreen removes these same rules.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view_video.setLayoutParams(params);

        UIUtils.setPreviewSize(ksyPlayerView,vwidth,width,ksyWidth,ksyHeight);

        if(view_bottom!=null){
            view_bottom.getLayoutParams().width = height;
        }

        // screenState is what btn_change_screen_Click reads next time; hideKey also hides the
        // navigation bar.
        screenState = LAND_SCREEN;
        hideKey(view_video);
    }

    /**
     * Reverses convertToLandScreen: shows the status bar, requests portrait, restores the area to
     * screenWidth by videoHeight and resets the player to full width at videoHeight, replacing the
     * landscape preview size.
     */
    private void convertToPortScreen() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //显示状态栏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The portrait width saved in initView: the screen still has its landscape size here.
        int width=screenWidth;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_video.getLayoutParams();
        params.height= videoHeight;
        params.width= width;
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view_video.setLayoutParams(params);

        FrameLayout.LayoutParams ksyparams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        ksyPlayerView.setLayoutParams(ksyparams);

        screenState = PORT_SCREEN;
    }

    /**
     * Last seek bar value, written by onProgressChanged and read when a drag ends.
     */
    int currpos;

    /**
     * 返回
     */
    @OnClick(R.id.btn_back)
    public void btn_back_Click(View view)
    {
       onBackPressed();
    }

    /**
     * 播放与暂停
     */
    @OnClick(R.id.btn_play_and_pause)
    public void btn_play_and_pause_Click(View view)
    {
        // Toggles the user pause. Pausing fades the cover back in over 100 ms with the label's
        // plain text, so the ad image shows while paused; resuming fades it out over 300 ms. The
        // flag also stops SeekBarThread's polling.
        if(ksyPlayerView==null) {
            return;
        }
        isPause=!isPause;
        if(isPause==true){
            ksyPlayerView.pauseVideo();
            iv_play_and_pause.setImageResource(R.drawable.btn_dongtai_nor_bofang);
            if(view_cover!=null){
                if(tv_ad_time!=null){
                    tv_ad_time.setText("广告时间");
                }
                ObjectAnimator anim = ObjectAnimator.ofFloat(view_cover, "alpha", 0f, 1f);
                anim.setDuration(100);
                anim.start();
            }
        }else{
            ksyPlayerView.startVideo();
            iv_play_and_pause.setImageResource(R.drawable.btn_dongtai_pre_bofang);
            if(view_cover!=null){
                ObjectAnimator anim = ObjectAnimator.ofFloat(view_cover, "alpha", 1f, 0f);
                anim.setDuration(300);
                anim.start();
            }
        }
    }

    /**
     * 全屏
     */
    @OnClick(R.id.btn_change_screen)
    public void btn_change_screen_Click()
    {

        // Playback is paused across the layout change and resumed afterwards only if the user had
        // not paused it.
        ksyPlayerView.pauseVideo();
        if (screenState == LAND_SCREEN)
        {
            convertToPortScreen();
        } else if (screenState == PORT_SCREEN) {
            convertToLandScreen();
        }

        if(screenState==LAND_SCREEN){
            btn_back1.setVisibility(View.VISIBLE);
            btn_back.setVisibility(View.GONE);
            system_status_bar.setVisibility(View.GONE);
            iv_change_screen.setImageResource(R.drawable.ic_dongtai_return_quanping);
        }else{
            view_bottom.getLayoutParams().width = screenWidth;
            btn_back1.setVisibility(View.GONE);
            btn_back.setVisibility(View.VISIBLE);
            system_status_bar.setVisibility(View.VISIBLE);
            iv_change_screen.setImageResource(R.drawable.ic_dongtai_quanping);
        }
        // Waits 10 ms on the calling thread before resuming; an exception here only skips the
        // resume.
        try{
            Thread.sleep(10);

            if(ksyPlayerView!=null&&isPause==false){
                ksyPlayerView.startVideo();

            }
        }catch (Exception e){}
    }

    /**
     * The landscape back button leaves fullscreen through the same toggle instead of leaving the
     * screen.
     */
    @OnClick(R.id.btn_back1)
    public void  btn_back1(){
        btn_change_screen_Click();
    }

    private boolean isShowBottom=false;
    private boolean isShowTop=true;
    /*
     * 显示底部
     */
    public void showBottom()
    {
        // Does nothing when the bar is missing or already visible, so repeated calls from
        // onStartRender and taps do not restart the slide. The bar is placed at the bottom edge of
        // the video area and moves from its own height below into place over 300 ms.
        if(view_bottom==null) {
            return;
        }
        if(view_bottom.getVisibility()==View.VISIBLE){
            return;
        }
        int rl_bottom_h = UIUtils.getViewHeight(view_bottom);
        view_bottom.setTranslationY(0);
        view_bottom.setLeft(0);
        view_bottom.setTop(0+this.videoHeight);
        view_bottom.setY(0+this.videoHeight);

        if(screenState==LAND_SCREEN){
            view_bottom.setMinimumWidth(UIUtils.getScreenHeight());
        }else{
            view_bottom.setMinimumWidth(UIUtils.getScreenWidth());
        }

        ObjectAnimator anim = ObjectAnimator.ofFloat(view_bottom, "translationY", rl_bottom_h, 0f);
        anim.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(anim);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        // isAnimationCompleted brackets the slide for onPlayerViewClick; the bar is made visible
        // when the slide starts so it can be seen moving.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimationCompleted=false;
                if(view_bottom!=null){
                    view_bottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimationCompleted=true;
                if(view_bottom!=null){
                    isShowBottom=true;
                }
            }
        });
        animatorSet.start();
    }

    /**
     * 隐藏底部
     */
    public void hideBottom()
    {
        // Slides the bar down by its own height over 300 ms and sets it GONE when done, which is
        // what lets the next showBottom pass its visibility check.
        int rl_bottom_h = UIUtils.getViewHeight(view_bottom);
        view_bottom.setTranslationY(0);
        view_bottom.setLeft(0);
        view_bottom.setTop(0+this.videoHeight-rl_bottom_h);
        view_bottom.setY(0+this.videoHeight-rl_bottom_h);

        if(screenState==LAND_SCREEN){
            view_bottom.setMinimumWidth(UIUtils.getScreenHeight());
        }else{
            view_bottom.setMinimumWidth(UIUtils.getScreenWidth());
        }

        ObjectAnimator anim = ObjectAnimator.ofFloat(view_bottom, "translationY", 0f, rl_bottom_h);
        anim.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(anim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimationCompleted=false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimationCompleted=true;
                if(view_bottom!=null){
                    view_bottom.setVisibility(View.GONE);
                    isShowBottom=false;
                }
            }
        });
        animatorSet.start();
    }

    /**
     *显示标题
     */
    public void showOperation()
    {
        // Skips when already visible. Places the top bar one bar height above its spot and slides
        // it down to 0, using isOptAnimationCompleted the way the bottom bar uses
        // isAnimationCompleted.
        if(view_operation==null) {
            return;
        }

        if(view_operation.getVisibility()==View.VISIBLE){
            return;
        }
        int rl_operation_h = UIUtils.getViewHeight(view_operation);
        view_operation.setTranslationY(0);
        view_operation.setLeft(0);
        view_operation.setTop(0 - rl_operation_h);
        view_operation.setY(0-rl_operation_h);

        ObjectAnimator anim = ObjectAnimator.ofFloat(view_operation, "translationY", -rl_operation_h, 0f);
        anim.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(anim);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOptAnimationCompleted=false;
                if(view_operation!=null){
                    view_operation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOptAnimationCompleted=true;
            }
        });
        animatorSet.start();
    }

    /**
     * 隐藏标题
     */
    public void hideOperation()
    {

        // Starts from the bar's resting spot and slides it up by its height, then sets it GONE so
        // showOperation's visibility check passes next time.
        int rl_operation_h = UIUtils.getViewHeight(view_operation);
        view_operation.setTranslationY(0);
        view_operation.setLeft(0);
        view_operation.setTop(0);
        view_operation.setY(0);
        view_operation.setMinimumHeight(rl_operation_h);

        ObjectAnimator anim = ObjectAnimator.ofFloat(view_operation, "translationY", 0f, -rl_operation_h);
        anim.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(anim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isOptAnimationCompleted=false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOptAnimationCompleted=true;
                if(view_operation!=null){
                    view_operation.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
    }


    /**
     * Used for the first movie and again when a related video is picked. hideLoading runs on every
     * reply, even a null one. Only the first item of the returned array is used; an empty array
     * changes nothing.
     */
    private void loadData(String id) {

        ApiMovie.getmovieinfobyid(id,(res)->{
            hideLoading();
            if(res==null){
                return;
            }

            log.write("res.data.toString():"+res.data.toString());

            List<PlayInfoBean>  infos=JsonUtils.convert_array(res.data.toString(),PlayInfoBean.class);

            if(infos==null)
            {
                return;
            }

            if(infos.size()>0)
            {
                PlayInfoBean item=infos.get(0);
                if(item==null){
                    return;
                }
                updateUI(item);
                initrvLike(item.classid);
            }
        });
    }

    PlayInfoBean mItem;
    /**
     * Fills the titles and the year | region | note line, then builds the tabs; with no play
     * groups it stops after the text and nothing is played.
     */
    private void updateUI(PlayInfoBean item)
    {
        mItem=item;
        // A newly loaded movie starts at its first group and first episode.
        groupIndex=0;
        videoIndex=0;
        if(tv_title!=null){
            tv_title.setText(item.title);
        }

        if(tv_title1!=null){
            tv_title1.setText(item.title);
        }

        if(tv_des!=null)
        {
            String msg=String.format("%s | %s | %s",item.year,item.diqu,item.bz);
            tv_des.setText(msg);
        }

        if(item.downpath.size()==0){
            return ;
        }

        // The group tab row is shown only when there are at least two groups.
        if(item.downpath.size()>1){
            if(lin_play_group!=null){
                lin_play_group.setVisibility(View.VISIBLE);
            }
        }else{
            if(lin_play_group!=null){
                lin_play_group.setVisibility(View.GONE);
            }
        }

        // Group tab labels are the groups' names in downpath order.
        String[] listItem=new String[item.downpath.size()];
        for(int i=0;i<item.downpath.size();i++)
        {
            listItem[i]=item.downpath.get(i).name;
        }

        if(tab_layout_1!=null){
            tab_layout_1.setLayoutId(R.layout.p_v_item_style);
            tab_layout_1.setTabData(listItem);
            // Switching group rebuilds the episode tabs and keeps videoIndex unless count - 1 <=
            // videoIndex; e.g. with url_count 4, index 2 is kept but index 3 becomes 0. url_count
            // goes through Integer.parseInt, so a non-numeric value throws NumberFormatException.
            tab_layout_1.setCallback(new TabLayoutCallback() {
                @Override
                public void onClickItem(View v, int pos)
                {
                    groupIndex=pos;
                    changePlayGroup(mItem,pos);
                    String countstr=mItem.downpath.get(pos).url_count;
                    int count= Integer.parseInt(countstr);
                    if((count-1)<=videoIndex){
                        videoIndex=0;
                    }

                    String url=mItem.downpath.get(groupIndex).urls.get(videoIndex).url;

                    if(ksyPlayerView!=null){
                        ksyPlayerView.startVideo(url);
                    }
                    tab_layout_2.setCurrentItem(videoIndex);
                }
            });
        }

        // The first URL played is group 0, episode 0, as reset above.
        changePlayGroup(item,groupIndex);
        String url=item.downpath.get(groupIndex).urls.get(videoIndex).url;
        log.write("url:"+url);

        if(ksyPlayerView!=null){
            ksyPlayerView.startVideo(url);
        }

    }
    /**
     * Episode tabs are labelled 1 to url_count. Each callback keeps the item and group index it
     * was built with, so a group switch installs a new callback for the new group.
     */
    private void changePlayGroup(PlayInfoBean item,int index)
    {
        int count = Integer.parseInt(item.downpath.get(index).url_count);
        String[] listItem=new String[count];
        for(int i=0;i<count;i++)
        {
            listItem[i]=""+(i+1);
        }

        if(tab_layout_2!=null){
            tab_layout_2.setLayoutId(R.layout.p_v_item_style);
            tab_layout_2.setTabData(listItem);
            tab_layout_2.setCallback(new TabLayoutCallback() {
                @Override
                public void onClickItem(View v, int pos)
                {
                    videoIndex=pos;
                    String url=item.downpath.get(index).urls.get(videoIndex).url;
                    log.write("url:"+url);
                    if(ksyPlayerView!=null){
                        ksyPlayerView.startVideo(url);
                    }
                }
            });
        }
    }

    @OnClick(R.id.btn_pop_desp)
    public void btn_pop_desp()
    {
        // Does nothing until a movie has loaded; then shows its details in a popup from the
        // bottom.
        if(mItem==null){
            return;
        }
        MovieInfoPopWindow popWindow=new MovieInfoPopWindow(getActivity(),mItem);
        popWindow.showFromBottom();
    }
    public class ItemInfo
    {
        public String name;
    }

    private List<ItemInfo> data = new ArrayList<>();
    private List<ItemInfo> data_comm = new ArrayList<>();

    /**
     * Related videos drawn by the grid; the same list object is given to the grid adapter and to
     * DataUtils.loadData with the outer adapter.
     */
    List<VideoInfoBean> like;
    List<String> data1;
    private void initrvLike(String classid)
    {
        // The outer recycler holds a single empty-string row, so its convert runs once and hosts a
        // GridView whose adapter draws like. rvLike is set to one column and nested.
        data1=new ArrayList<>();
        data1.add("");
        like=new ArrayList<>();

        if(rvLike==null){
            return ;
        }
        rvLike.setColumns(1);
        rvLike.isNested(true);
        adapterlike =new  com.zhy.adapter.recyclerview.CommonAdapter<String>(getContext(),R.layout.movie_category_fragment_2, data1)
        {
            @Override
            protected void convert(ViewHolder holder, String item, int position)
            {
                GridView gridView=holder.getView(R.id.gridView);
                CommonAdapter<VideoInfoBean> adapter=new CommonAdapter<VideoInfoBean>(getContext(),R.layout.movie_category_fragment_3,like)
                {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, VideoInfoBean itemInfo, int position) {
                        ImageView iv_image=holder.getView(R.id.iv_image);
                        PicUtils.loadImage(itemInfo.getImage(),iv_image);
                        TextView tv_name =holder.getView(R.id.tv_name);
                        tv_name.setText(itemInfo.title);
                        holder.setText(R.id.tv_bz,itemInfo.bz);

                        View view=holder.getConvertView();
                        // Picking a related video first requests slot 4; only when that reply
                        // arrives is the new movie loaded, with times set back to 7 and the cover
                        // made fully opaque so the countdown runs again. A null reply keeps the
                        // current movie and only hides the loading text.
                        view.setOnClickListener((v)->{

                            showLoading("正在加载...");

                            ApiMovie.get_ad("4",(res)->{

                                hideLoading();

                                if(res==null){
                                    return;
                                }

                                AdInfo info= JsonUtils.convert(res.data.toString(),AdInfo.class);
                                adInfo4=info;
                                times=7;
                                view_cover.setAlpha(1f);
                                showPlayerAd();
                                loadData(itemInfo.id);
                            });
                        });

                    }
                };
                gridView.setAdapter(adapter);
            }
        };
        rvLike.setAdapter(adapterlike);


        // Filled after the adapter is set; a null reply leaves the list empty.
        ApiMovie.get_like_video_list(classid,(res)->{
            if(res==null){
                return;
            }

            DataUtils.loadData(res,rvLike,adapterlike,like,VideoInfoBean.class);
            log.write("res.data:"+res.data);
            log.write("like.size:"+like.size());
        });
    }


    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Visibility changes drive the player directly: shown starts playback and hidden pauses
        // it, without changing isPause.
        if(isVisible){
            if(ksyPlayerView!=null){
                ksyPlayerView.startVideo();
            }
        }else{
            if(ksyPlayerView!=null){
                ksyPlayerView.pauseVideo();
            }
        }
    }

    public void hideKey(View decorView) {

        // API levels 12 to 18 get fullscreen with the navigation bar hidden; from KitKat the
        // immersive sticky flag is added, so bars that reappear on a swipe hide again. Level 11
        // and below are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            int uiOptions =  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION ;

            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick(R.id.iv_ad_2)
    public void iv_ad_2(){

        // Opens the ad's url with an ACTION_VIEW intent; until slot 2 has loaded, a click does
        // nothing.
        if(adInfo2==null){
            return;
        }

        Uri uri = Uri.parse(adInfo2.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @OnClick(R.id.iv_ad_3)
    public void iv_ad_3(){
        // Same as iv_ad_2, for slot 3.
        if(adInfo3==null){
            return;
        }

        Uri uri = Uri.parse(adInfo3.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @OnClick(R.id.iv_ad_4)
    public void iv_ad_4(){
        // Once the cover has faded to alpha 0 it no longer acts as an ad: a tap on it toggles the
        // bars like a tap on the video. While it is showing, a tap opens the ad url.
        if(adInfo4==null){
            return;
        }

        if(view_cover.getAlpha()==0f){
            onPlayerViewClick(null);
            return;
        }

        Uri uri = Uri.parse(adInfo4.url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
