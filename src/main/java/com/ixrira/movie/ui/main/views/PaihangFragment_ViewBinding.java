/*
 * Binds PaihangFragment's listView from the given layout and nulls it again on unbind; a missing
 * or mistyped listView throws in the constructor.
 */
package com.ixrira.movie.ui.main.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrira.movie.R;
import com.ixrira.movie.controls.RecyclerViewV2;

public class PaihangFragment_ViewBinding implements Unbinder {
    private PaihangFragment target;

    public PaihangFragment_ViewBinding(PaihangFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerViewV2.class);
    }

    @Override
    public void unbind() {
        PaihangFragment target = this.target;
        // A second unbind throws here, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
