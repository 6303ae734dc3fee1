package com.ixrira.movie.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Application: keeps the app context and the first page index of every paged list.
 */
public class app extends Application {
    /**
     * Set in onCreate, so this is null before the Application is created.
     */
    private static Context context;
    /**
     * Paging is zero-based: refresh reloads page 0, load-more asks 1, 2, ...
     */
    public static int pageIndex = 0;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // The utility library is given the Application before any of its helpers are used.
        Utils.init(this);
    }
}
