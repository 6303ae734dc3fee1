/*
 * Binds SearchFragment's search box, history and hot lists, hot title and result list from an
 * inflated layout, and wires the search button to target.btn_search(). unbind() undoes all of it.
 * The constructor needs a layout that holds every id, since each lookup is required, and unbind()
 * may run only once.
 */
package com.ixrira.movie.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrira.movie.R;
import com.ixrira.movie.controls.RecyclerViewUrDl;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    private View btnSearchView;

    public SearchFragment_ViewBinding(final SearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.lin_history = Utils.findRequiredViewAsType(source, R.id.lin_history, "field 'lin_history'", LinearLayout.class);
        target.lin_hot = Utils.findRequiredViewAsType(source, R.id.lin_hot, "field 'lin_hot'", LinearLayout.class);
        target.tv_hot_title = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tv_hot_title'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerViewUrDl.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'btn_search'");
        btnSearchView = view;
        // The debouncing listener ignores further clicks until the main loop runs its posted
        // re-enable, so a double tap calls btn_search() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_search();
            }
        });
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of silently
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_search = null;
        target.lin_history = null;
        target.lin_hot = null;
        target.tv_hot_title = null;
        target.listView = null;

        // Detaching the listener drops its hold on the fragment through the captured target.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
