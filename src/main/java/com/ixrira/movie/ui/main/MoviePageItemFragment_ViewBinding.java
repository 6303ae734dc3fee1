/*
 * Binds MoviePageItemFragment's only view, its RecyclerViewUrDl list, from source, and clears it
 * on unbind.
 */
package com.ixrira.movie.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrira.movie.R;
import com.ixrira.movie.controls.RecyclerViewUrDl;

public class MoviePageItemFragment_ViewBinding implements Unbinder {
    private MoviePageItemFragment target;

    public MoviePageItemFragment_ViewBinding(MoviePageItemFragment target, View source) {
        this.target = target;

        // Fails at bind time if the layout lacks listView or that view is of another class.
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerViewUrDl.class);
    }

    @Override
    public void unbind() {
        MoviePageItemFragment target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
