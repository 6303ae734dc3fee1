/*
 * Fills LabelView's three ButterKnife fields from views found under a source view. Clicks on
 * tv_name and btn_del go through debouncing listeners to the LabelView methods of the same names.
 * The constructor sets the fields and the listeners, and unbind undoes both. A second unbind
 * throws IllegalStateException. The two clickable views are also kept here, so their listeners can
 * still be cleared after the target's fields are nulled.
 */
package com.ixrira.movie.ui.main.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;

public class LabelView_ViewBinding implements Unbinder {
    private LabelView target;

    private View tvNameView;
    private View btnDelView;

    /**
     * Searches the label's own children, since the label is also the root of its inflated layout.
     */
    public LabelView_ViewBinding(LabelView target) {
        this(target, target);
    }

    public LabelView_ViewBinding(final LabelView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'tv_name'");
        target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_name();
            }
        });
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'btn_del'");
        target.btn_del = Utils.castView(view, R.id.btn_del, "field 'btn_del'", TextView.class);
        btnDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_del();
            }
        });
    }

    @Override
    public void unbind() {
        LabelView target = this.target;
        // Clearing target just below makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.label = null;
        target.btn_del = null;

        // Removing the listeners drops their captured reference to the label.
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        btnDelView.setOnClickListener(null);
        btnDelView = null;
    }
}
