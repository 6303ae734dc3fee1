package com.ixrira.movie;

import static mediahost.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixrira.movie.base.FragmentHostActivity;
import com.ixrira.movie.ui.bean.AdInfo;
import com.ixrira.movie.ui.main.HomeFragment;
import com.ixrira.movie.ui.main.MainActivity;
import com.ixrira.movie.ui.main.bean.classidinfo;
import com.ixrira.movie.ui.video.PlayVideoFragment;
import com.ixrira.movie.utils.json.JsonUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mediahost.MediaHost;
import mediahost.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs each test against the media API stand-in, with its media urls playable.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected MediaHost host;
    /**
     * Each opened activity is kept so stopHost can take it through pause, stop and destroy.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        host = StartApp.startHost(0);
    }

    @After
    public void stopHost() {
        idle(0); // runs what the test left queued, such as ButterKnife's re-enabling of clicks
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        host.stop();
    }

    /** Lets time pass on the main looper. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** MainActivity over the catalogue's classes, as the start-up leaves it. */
    protected MainActivity openMain() {
        // Set before the activity is built, so its pages are made from the catalogue's classes.
        HomeFragment.setClassInfo(JsonUtils.convert_array(host.catalogue.getJSONArray("classes").toJSONString(), classidinfo.class));
        return open(MainActivity.class, null);
    }

    /** Checks that the app asked for ad "4" and then opened the play screen for the video. */
    protected void assertPlays(String id) {
        Intent intent = startedIntent();
        assertEquals(PlayVideoFragment.class.getName(), intent.getStringExtra(FragmentHostActivity.FRAGMENT_NAME));
        assertEquals(id, intent.getStringExtra("id"));
        // The "ad" extra carries the ad answer as JSON; its id must be the slot that was asked
        // for.
        assertEquals("4", JsonUtils.convert(intent.getStringExtra("ad"), AdInfo.class).id);
    }

    protected Intent startedIntent() {
        // Waits because the start happens only after the ad answer comes back on the main thread;
        // get then consumes the intent that peek saw.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the activity that the app last started, as Android would. */
    protected <T extends Activity> T openStarted(Class<T> cls) {
        Intent intent = startedIntent();
        // Fails if the app started some other screen than the one the test expects.
        if (!intent.getComponent().getClassName().equals(cls.getName())) throw new AssertionError("started " + intent);
        return open(cls, intent);
    }
}
