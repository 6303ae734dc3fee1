/*
 * Binds SplashActivity's splash image and skip text and sends clicks on the skip text to
 * tv_skip_Click; unbind clears both fields and the listener.
 */
package com.ixrira.movie.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View tvSkipView;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
        View view;
        // One view is both the tv_skip field and the click source, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'tv_skip_Click'");
        target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        tvSkipView = view;
        // Debouncing drops rapid repeat taps on skip.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_skip_Click();
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_splash = null;
        target.tv_skip = null;

        // Removing the listener stops the view from holding the activity through the anonymous
        // class.
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
    }
}
