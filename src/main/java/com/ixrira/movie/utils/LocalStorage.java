/*
 * Thin wrapper over one private SharedPreferences file for string key/value pairs. The file is
 * named from the app package name plus a suffix. setItem writes through apply, and getItem returns
 * an empty string for unknown keys. The first-launch flag is built on these two methods.
 */
package com.ixrira.movie.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixrira.movie.app.app;
import com.blankj.utilcode.util.AppUtils;

/**
 * 本地存储类
 */


public class LocalStorage {
    private static final String localFileName = AppUtils.getAppPackageName() + "_local_storage";

    public static void setItem(String key, String value) {

        SharedPreferences settings = app.getContext().getSharedPreferences(localFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply updates memory at once and writes to disk in the background, so an immediate
        // getItem already sees the value.
        editor.apply();
    }

    public static String getItem(String key) {
        SharedPreferences settings = app.getContext().getSharedPreferences(localFileName, Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    private static final String local_first_enter_app = "local_first_enter_app";

    public static boolean isFirstEnter() {
        String str = getItem(local_first_enter_app);
        // Any non-empty stored value means the app was entered before; setFirstEnter stores "1".
        if (TextUtils.isEmpty(str))
            return true;
        return false;
    }

    public static void setFirstEnter() {
        setItem(local_first_enter_app, "1");
    }

}
