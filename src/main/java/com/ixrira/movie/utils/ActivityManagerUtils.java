package com.ixrira.movie.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixrira.movie.api.http.ApiMovie;
import com.ixrira.movie.base.FragmentHostActivity;
import com.ixrira.movie.ui.video.PlayVideoFragment;

/**
 * Starts screens: an Activity class starts itself, a Fragment class opens in FragmentHostActivity.
 */
public class ActivityManagerUtils {
    private static final ActivityManagerUtils instance = new ActivityManagerUtils();

    public static ActivityManagerUtils getInstance() {
        return instance;
    }

    /**
     * The resumed or most recently created activity, kept by utilcode from lifecycle callbacks.
     */
    public Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * bundle may be null; its keys are copied into the intent as extras.
     */
    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent;
        // A Fragment class cannot be started itself, so FragmentHostActivity opens it by its class
        // name.
        if (Fragment.class.isAssignableFrom(cls)) {
            intent = new Intent(context, FragmentHostActivity.class);
            intent.putExtra(FragmentHostActivity.FRAGMENT_NAME, cls.getName());
        } else {
            intent = new Intent(context, cls);
        }
        if (bundle != null) {
            // A bundle key equal to FragmentHostActivity.FRAGMENT_NAME would overwrite the
            // fragment name set above.
            intent.putExtras(bundle);
        }
        // Starting from an application or service context requires a new task, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks for the pre-roll ad (slot "4"), then opens the play screen with "id" and "ad".
     */
    public static void playVideo(Context context, String id) {
        // Nothing starts until the ad answer arrives, and context is held until then.
        ApiMovie.get_ad("4", res -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("ad", res.data.toString());
            startActivity(context, PlayVideoFragment.class, bundle);
        });
    }
}
