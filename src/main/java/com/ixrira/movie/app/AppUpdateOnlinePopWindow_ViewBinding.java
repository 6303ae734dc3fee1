/*
 * Wires AppUpdateOnlinePopWindow to its inflated layout. The constructor finds the two text views
 * and the two buttons under source, stores the text views in the popup's fields and routes each
 * button's clicks to the matching popup method; unbind undoes all of this. Every lookup is
 * required, so a layout missing any of the four ids fails at construction with a message naming
 * the field or method.
 */
package com.ixrira.movie.app;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;

public class AppUpdateOnlinePopWindow_ViewBinding implements Unbinder {
    private AppUpdateOnlinePopWindow target;

    /**
     * Kept only so unbind can detach the listeners.
     */
    private View btnUpdateView;
    private View btnLaterView;

    public AppUpdateOnlinePopWindow_ViewBinding(final AppUpdateOnlinePopWindow target, View source) {
        this.target = target;

        target.tv_vname = Utils.findRequiredViewAsType(source, R.id.tv_vname, "field 'tv_vname'", TextView.class);
        target.tv_desp = Utils.findRequiredViewAsType(source, R.id.tv_desp, "field 'tv_desp'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'btn_update'");
        btnUpdateView = view;
        // The debouncing listener drops rapid repeat taps, so one tap starts the view intent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_update();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_later, "method 'btn_later'");
        btnLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_later();
            }
        });
    }

    @Override
    public void unbind() {
        AppUpdateOnlinePopWindow target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_vname = null;
        target.tv_desp = null;

        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
        btnLaterView.setOnClickListener(null);
        btnLaterView = null;
    }
}
