/*
 * Reads sizes from the application context's resources and adjusts views' layout params; every
 * size helper depends on app.getContext() returning a context.
 */
package com.ixrira.movie.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.ixrira.movie.app.app;
import com.ixrira.movie.utils.ksylive.KsPlayerView;

/**
 * Screen sizes, unit conversion and layout helpers.
 */
public class UIUtils {
    public static int getStatusHeight() {
        Resources resources = app.getContext().getResources();
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, which yields 0
        // here.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return app.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return app.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose params lack margins are left unchanged; setLayoutParams requests a new
        // layout so the margins take effect.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * app.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The view's height measured without limits, laid out or not.
     */
    public static int getViewHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED spec lets the view report its full wanted height; this measure replaces
        // any earlier measured size.
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * Sizes the player to width x height, which the caller scaled to the video's size.
     */
    public static void setPreviewSize(KsPlayerView view, int width, int height, int videoWidth, int videoHeight) {
        // The view must already have layout params, such as from a parent, or this line fails.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
