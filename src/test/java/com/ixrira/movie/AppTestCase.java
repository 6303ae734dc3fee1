package com.ixrira.movie;

import static mediahost.StartApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        host = StartApp.startHost(0);
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : controllers) controller.pause().stop().destroy();
        host.stop();
    }

    /** Lets time pass on the main looper. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the activity that the app last started, as Android would. */
    protected <T extends Activity> T openStarted(Class<T> cls) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(cls.getName())) throw new AssertionError("started " + intent);
        return open(cls, intent);
    }
}
