/*
 * Switches to the main or splash screen. It starts that screen from the activity
 * ActivityManagerUtils reports as current, then finishes that activity so it leaves the back
 * stack.
 */
package com.ixrira.movie.utils;

import android.app.Activity;

import com.ixrira.movie.ui.SplashActivity;
import com.ixrira.movie.ui.main.MainActivity;

public class LoginUtils {
    public static void startMainActivity() {
        Activity  activity = ActivityManagerUtils.getInstance().getCurrentActivity();
        ActivityManagerUtils.startActivity(activity, MainActivity.class, null);
        // Expects a current activity to exist, since finish is called on it directly.
        activity.finish();
    }

    public static void startSplashActivity() {
        Activity  activity = ActivityManagerUtils.getInstance().getCurrentActivity();
        ActivityManagerUtils.startActivity(activity, SplashActivity.class, null);
        activity.finish();
    }


}
