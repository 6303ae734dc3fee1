/*
 * Wires a CommomDialog's view fields and click handlers from its inflated layout through
 * ButterKnife's helper calls, and undoes that wiring on unbind. The constructor looks up each
 * required view by id and assigns it into the dialog's fields. It attaches debouncing click
 * listeners that forward to the dialog's handler methods. The three clickable views are kept here
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.ixrira.movie.controls;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;

public class CommomDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private CommomDialog target;

    private View tvCancelView;
    private View tvOkView;
    /**
     * tv_ok_1 has no field on the dialog, so this is the only reference through which its listener
     * can be removed.
     */
    private View tvOk1View;

    public CommomDialog_ViewBinding(CommomDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);

        View view;
        // findRequiredView throws when source has no view with this id, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'tv_cancel_Click'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops a click that arrives before the previous one has finished
        // posting, so a double tap does not run tv_cancel_Click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_cancel_Click(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'tv_ok_Click'");
        target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_ok_Click(p0);
            }
        });


        target.lin_style_1 = Utils.findRequiredViewAsType(source, R.id.lin_style_1, "field 'lin_style_1'", LinearLayout.class);
        target.lin_style_2 = Utils.findRequiredViewAsType(source, R.id.lin_style_2, "field 'lin_style_2'", LinearLayout.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");

        // This view is looked up only for its click handler and is never stored on the dialog.
        view = Utils.findRequiredView(source, R.id.tv_ok_1, "method 'tv_ok_1_Click'");
        tvOk1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_ok_1_Click(p0);
            }
        });

    }

    @Override
    public void unbind() {
        CommomDialog target = this.target;
        // The first unbind nulls target, so any later call fails here instead of touching cleared
        // fields.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_msg = null;
        target.tv_cancel = null;
        target.tv_ok = null;
        target.lin_style_1 = null;
        target.lin_style_2 = null;
        target.view_line = null;

        // Removing the listeners stops these views from keeping the dialog reachable through the
        // anonymous classes.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;

        tvOk1View.setOnClickListener(null);
        tvOk1View = null;

    }
}
