/*
 * Runs the play screen end to end against the test host and Robolectric's shadow `MediaPlayer`.
 * `play` opens the screen the way a video tap does and waits until the seek bar has a maximum,
 * which means the player is prepared. Every player the app creates is recorded through the
 * shadow's create listener, and the helpers always inspect the newest one. Its data source is
 * compared with paths of the form `media/<movie>/<group>-<episode>.mp4`. The tests cover the
 * pre-roll ad, the controls, switching between groups and episodes, related videos, time
 * formatting, and error messages.
 */
package com.ixrira.movie;

import static mediahost.StartApp.texts;
import static mediahost.StartApp.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrira.movie.base.FragmentHostActivity;
import com.ixrira.movie.controls.CustomDialog;
import com.ixrira.movie.utils.ActivityManagerUtils;
import com.ixrira.movie.ui.video.PlayVideoFragment;
import com.ixrira.movie.utils.ksylive.FloatingPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PlayTest extends AppTestCase {
    /**
     * Players are added in the order they are created, so a switch of episode or movie that builds
     * a new player makes `player()` return it.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private FragmentHostActivity screen;

    @Before
    public void trackPlayers() {
        // This runs before each test so that the first player the screen creates is caught.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** Opens the play screen as a video tap does, once the movie and its player are ready. */
    private void play(String id) {
        ActivityManagerUtils.playVideo(RuntimeEnvironment.getApplication(), id);
        screen = openStarted(FragmentHostActivity.class);
        // The maximum stays 0 until the movie has loaded and a duration is known, so this wait
        // keeps the assertions from running against a half-built screen.
        waitFor(() -> ((SeekBar) view(R.id.seekbar)).getMax() > 0);
    }

    private <T extends View> T view(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    private void assertPlaying(String media) {
        // The expected source is built from the live host address, because the port may differ
        // between runs.
        assertEquals(DataSource.toDataSource("http://" + host.address() + "/" + media), shadowOf(player()).getDataSource());
    }

    private int imageOf(int id) {
        // Returns the resource id the drawable was created from, which lets the play/pause and
        // full-screen icons be checked by id.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        view(id).performClick();
        // The 400 ms idle lets posted UI work and short animations finish before the next
        // assertion.
        idle(400);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, at point (1,1); the tests rely on that alone to toggle the
        // controls.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private void skipAd() {
        // Seven seconds covers the 6-second countdown plus the cover's fade; once it has faded,
        // the alpha is exactly 0.
        idle(7000);
        assertEquals(0f, view(R.id.view_cover).getAlpha(), 0f);
    }

    @Test
    public void aVideoTapShowsTheMovieAndPlaysItsEpisodesAfterThePreRollAd() {
        play("201");
        assertEquals("长安十二时辰记", text(R.id.tv_title));
        assertEquals("2023 | 大陆 | 更新至4集", text(R.id.tv_des));
        assertEquals(View.VISIBLE, view(R.id.lin_play_group).getVisibility());
        assertEquals(List.of("线路一", "线路二"), texts(view(R.id.tab_layout_1)));
        assertEquals(List.of("1", "2", "3", "4"), texts(view(R.id.tab_layout_2)));
        assertPlaying("media/201/1-1.mp4");
        // The seek bar counts in seconds: a maximum of 600 matches the total time of 00:10:00.
        assertEquals(600, ((SeekBar) view(R.id.seekbar)).getMax());
        assertEquals("00:10:00", text(R.id.tv_total_time));
        // The player is prepared but stays paused behind the ad until the countdown ends.
        assertFalse(player().isPlaying());

        skipAd();
        assertTrue(player().isPlaying());
        idle(3000);
        // The played time is a zero-padded HH:MM:SS string, so comparing it as a string also
        // orders it in time.
        waitFor(() -> text(R.id.tv_played_time).compareTo("00:00:02") > 0);

        ((ViewGroup) view(R.id.tab_layout_2)).getChildAt(2).performClick();
        assertPlaying("media/201/1-3.mp4");
        ((ViewGroup) view(R.id.tab_layout_1)).getChildAt(1).performClick();
        assertPlaying("media/201/2-1.mp4");
        assertEquals(List.of("1", "2", "3"), texts(view(R.id.tab_layout_2)));

        // Back is sent both as a key event and through `onBackPressed`, and afterwards the
        // floating player must have dropped its texture view and released the media player, which
        // is now in the END state.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(FloatingPlayer.getInstance().getKSYTextureView());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player()).getState());
    }

    @Test
    public void controlsPauseSeekGoFullScreenHideThemselvesAndOpenInfoAndAds() {
        play("101");
        // Movie 101 has only one group, so the group and episode tabs are hidden.
        assertEquals(View.GONE, view(R.id.lin_play_group).getVisibility());
        skipAd();

        click(R.id.btn_play_and_pause);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.btn_dongtai_nor_bofang, imageOf(R.id.iv_play_and_pause));
        assertEquals(1f, view(R.id.view_cover).getAlpha(), 0f);
        click(R.id.btn_play_and_pause);
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.btn_dongtai_pre_bofang, imageOf(R.id.iv_play_and_pause));
        assertEquals(0f, view(R.id.view_cover).getAlpha(), 0f);

        SeekBar seekbar = view(R.id.seekbar);
        // A drag is simulated by calling the listener's start and stop around `setProgress`,
        // because `setProgress` alone would not report a user touch.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekbar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekbar);
        seekbar.setProgress(120);
        drag.onStopTrackingTouch(seekbar);
        idle(100);
        // Progress 120 on the seconds-based bar must seek to 120 s, that is 120000 ms, and
        // playback must continue.
        assertEquals(120, player().getCurrentPosition() / 1000);
        assertTrue(player().isPlaying());

        // The portrait width is captured first, so that leaving full screen can be checked to
        // restore the video's layout width.
        int portraitWidth = screen.getResources().getDisplayMetrics().widthPixels;
        click(R.id.btn_change_screen);
        // The qualifier change makes the following resource lookups see a landscape configuration,
        // as a real rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, view(R.id.btn_back1).getVisibility());
        assertEquals(R.drawable.ic_dongtai_return_quanping, imageOf(R.id.iv_change_screen));
        click(R.id.btn_back1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(portraitWidth, view(R.id.view_video).getLayoutParams().width);
        assertEquals(View.VISIBLE, view(R.id.btn_back).getVisibility());
        assertEquals(R.drawable.ic_dongtai_quanping, imageOf(R.id.iv_change_screen));
        assertTrue(player().isPlaying());

        // The controls hide by themselves after a delay; the test waits for that before tapping
        // the video to bring them back.
        waitFor(() -> view(R.id.view_bottom).getVisibility() == View.GONE);
        tap(FloatingPlayer.getInstance().getKSYTextureView());
        idle(400);
        assertEquals(View.VISIBLE, view(R.id.view_bottom).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.view_operation).getVisibility());
        // Shown again, the bottom bar and the operation bar hide together after a few seconds
        // without input.
        idle(6000);
        waitFor(() -> view(R.id.view_bottom).getVisibility() == View.GONE && view(R.id.view_operation).getVisibility() == View.GONE);

        click(R.id.btn_pop_desp);
        PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The info popup lists the title, the close label, the director, the actors, the year,
        // region and status line, and the synopsis, in that order.
        assertEquals(List.of("星河往事", "关闭", "导演甲", "演员甲,演员乙", "2023 | 大陆 | HD", "星河往事的剧情简介。"), texts(info.getContentView()));
        info.getContentView().findViewById(R.id.btn_close).performClick();
        assertFalse(info.isShowing());

        // Once the popup is dismissed, the side ads open their links through an external view
        // intent.
        idle(400);
        click(R.id.iv_ad_2);
        assertEquals("https://ads.example/2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        click(R.id.iv_ad_3);
        assertEquals("https://ads.example/3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRelatedVideoTapLoadsThatMovieFromItsFirstGroupAndEpisodeBehindANewAd() {
        play("201");
        ((ViewGroup) view(R.id.tab_layout_1)).getChildAt(1).performClick();
        ((ViewGroup) view(R.id.tab_layout_2)).getChildAt(2).performClick();
        // Group index 1 and episode index 2 select 2-3, the state that the related tap must reset.
        assertPlaying("media/201/2-3.mp4");
        RecyclerView related = view(R.id.rvLike);
        waitFor(() -> texts(related).contains("都市情缘"));
        // Each row of the related list holds its own grid, and the second cell of the first row is
        // the movie tested here.
        ViewGroup grid = related.getChildAt(0).findViewById(R.id.gridView);
        grid.getChildAt(1).performClick();
        CustomDialog loading = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(texts(loading.getWindow().getDecorView()).contains("正在加载..."));
        // The loading dialog stays up until the new movie's title is shown.
        waitFor(() -> text(R.id.tv_title).equals("都市情缘"));
        assertFalse(loading.isShowing());
        // Two ad requests for ad id 4 show that the new movie fetches its pre-roll again, and the
        // countdown starts again at 6 s.
        assertEquals(2, host.requests.stream().filter(r -> r.contains("ac=ads") && r.contains("id=4")).count());
        assertEquals("广告时间 6S", text(R.id.tv_ad_time));
        // The related movie starts at group 1, episode 1, whatever group and episode the previous
        // movie was on.
        waitFor(() -> DataSource.toDataSource("http://" + host.address() + "/media/202/1-1.mp4").equals(shadowOf(player()).getDataSource()));
    }

    @Test
    public void getStrTimeShowsSecondsAsUnwrappedHoursMinutesSeconds() {
        PlayVideoFragment fragment = new PlayVideoFragment();
        assertEquals("00:00:59", fragment.getStrTime(59));
        // 3725 s is 1 h, 2 min and 5 s; 90000 s is 25 h, and the hours do not wrap at 24.
        assertEquals("01:02:05", fragment.getStrTime(3725));
        assertEquals("25:00:00", fragment.getStrTime(90000));
    }

    @Test
    public void aGroupSwitchKeepsTheEpisodeUnlessItIsAtOrPastTheNewGroupsLast() {
        play("201");
        ViewGroup groups = view(R.id.tab_layout_1);
        ViewGroup episodes = view(R.id.tab_layout_2);
        // Episode index 1 exists in both groups, so switching to the second group keeps it and
        // plays 2-2.
        episodes.getChildAt(1).performClick();
        groups.getChildAt(1).performClick();
        assertPlaying("media/201/2-2.mp4");
        assertTrue(episodes.getChildAt(1).isSelected());
        groups.getChildAt(0).performClick();
        // Episode index 3 is past the second group's last index, 2, so the next switch resets to
        // the first episode and selects it.
        episodes.getChildAt(3).performClick();
        assertPlaying("media/201/1-4.mp4");
        groups.getChildAt(1).performClick();
        assertPlaying("media/201/2-1.mp4");
        assertTrue(episodes.getChildAt(0).isSelected());
    }

    @Test
    public void playerErrorsShowTheirMessageInPlaceOfTheVideo() {
        play("101");
        int[] codes = {-1004, -10002, 1, 5};
        // Each error code maps to the reason shown here; a code without a mapping, such as 5, is
        // shown as the number itself.
        String[] reasons = {"片源读取错误", "DNS解析失败", "读取不到片源信息", "5"};
        for (int i = 0; i < codes.length; i++) {
            shadowOf(player()).invokeErrorListener(codes[i], 0);
            assertEquals("播放异常，错误信息：" + reasons[i] + "\n视频无法播放，可切换下方通道", text(R.id.tv_msg));
        }
        // After an error, the message replaces the player view, which stays gone.
        assertEquals(View.GONE, view(R.id.ksyPlayerView).getVisibility());
    }

    @Test
    public void thePreRollAdCountsDownThenFadesAndATapOnItThenTogglesTheControls() {
        play("101");
        assertEquals("广告时间 6S", text(R.id.tv_ad_time));
        // The label counts down once per second, from 6S to 0S.
        idle(1000);
        assertEquals("广告时间 5S", text(R.id.tv_ad_time));
        // During the countdown, a tap on the cover ad opens its link.
        click(R.id.iv_ad_4);
        assertEquals("https://ads.example/4", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        idle(5000);
        assertEquals("广告时间 0S", text(R.id.tv_ad_time));
        assertTrue(player().isPlaying());
        idle(400);
        assertEquals(0f, view(R.id.view_cover).getAlpha(), 0f);
        assertEquals(View.VISIBLE, view(R.id.view_bottom).getVisibility());
        // After the countdown the same view no longer opens the link; a tap toggles the controls
        // instead and hides the bottom bar that was showing.
        click(R.id.iv_ad_4);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, view(R.id.view_bottom).getVisibility());
    }
}
