/*
 * Binds PaihangView's gridView and listView from the given layout, each required and type-checked,
 * and nulls both on unbind so the view no longer holds them.
 */
package com.ixrira.movie.ui.main.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrira.movie.R;
import com.ixrira.movie.controls.MyGridView;
import com.ixrira.movie.controls.RecyclerViewV2;

public class PaihangView_ViewBinding implements Unbinder {
    private PaihangView target;

    public PaihangView_ViewBinding(PaihangView target, View source) {
        this.target = target;

        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerViewV2.class);
    }

    @Override
    public void unbind() {
        PaihangView target = this.target;
        // Clearing target first makes a repeated unbind throw rather than null the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.listView = null;
    }
}
