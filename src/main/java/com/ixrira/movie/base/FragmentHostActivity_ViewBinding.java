/*
 * Binds FragmentHostActivity's status-bar view and back button, searching the activity's decor
 * view by default, and sends back-button clicks to host_btn_back; unbind clears the field and the
 * listener.
 */
package com.ixrira.movie.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;

public class FragmentHostActivity_ViewBinding implements Unbinder {
    private FragmentHostActivity target;

    private View hostBtnBackView;

    public FragmentHostActivity_ViewBinding(FragmentHostActivity target) {
        // The decor view is the window's root, so every view set by setContentView is searched.
        this(target, target.getWindow().getDecorView());
    }

    public FragmentHostActivity_ViewBinding(final FragmentHostActivity target, View source) {
        this.target = target;

        target.host_status_bar = Utils.findRequiredView(source, R.id.host_status_bar, "field 'host_status_bar'");
        View view;
        // Required: a layout without host_btn_back fails here with a message naming the method.
        view = Utils.findRequiredView(source, R.id.host_btn_back, "method 'host_btn_back'");
        hostBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.host_btn_back();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentHostActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.host_status_bar = null;

        hostBtnBackView.setOnClickListener(null);
        hostBtnBackView = null;
    }
}
